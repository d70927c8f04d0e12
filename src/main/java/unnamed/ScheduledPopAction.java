package unnamed;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;
import android.content.Context;
import android.content.Intent;

import org.fennevel.taskbomb.receivers.YieldPopReceiver;

/**
 * Schedules wakeups by setting an alarm that fires YieldPopReceiver
 * when the next thing is scheduled.
 */
@Singleton
public class ScheduledPopAction extends ActionScheduler {

	/**
	 * Both fields are injected after construction, so they are unset inside the constructor.
	 */
	@Inject private AlarmScheduler scheduler;
	@Inject private Provider<Context> context;
	
	/**
	 * Sets an alarm to yield a pop when the next action
	 * is set to run.
	 * @param delay The delay until the next scheduled event.
	 */
	@Override
	protected void scheduleWakeup(long delay) {
		Intent yieldIntent = new Intent(context.get(), YieldPopReceiver.class);
		// The alarm fires at an absolute time: current clock time plus the delay, e.g. 1000 plus
		// 500 gives 1500.
		scheduler.setAlarm(yieldIntent, clock.currentTime() + delay);
	}
	/**
	 * Removes the alarm set to yield a pop when the queue is empty
	 */
	@Override
	protected void onQueueEmpty() {
		// The intent matches the one used when setting the alarm, so the cancel finds it.
		Intent yield = new Intent(context.get(), YieldPopReceiver.class);
		scheduler.cancelAlarm(yield);
	}
}
