/*
 * Android implementation of the scheduler. Every run start, run stop and alarm becomes an Intent
 * built by the injected AlarmScheduler, and that same object sets or cancels it. Runs and alarm
 * rows use the schedulable and alarm intents that AlarmScheduler builds for them. Task runs
 * instead send a broadcast to TaskRunReceiver shortly after the current time, optionally while
 * opening ActionStartingActivity.
 */
package unnamed;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import org.fennevel.taskbomb.activities.ActionStartingActivity;
import org.fennevel.taskbomb.receivers.TaskRunReceiver;

@Singleton
public class AndroidScheduler extends SchedulerBase {

    private static final Handler handler = new Handler();
    private final Provider<Context> contextProvider;
    private final AlarmScheduler runFactory;

    @Inject
    public AndroidScheduler(Provider<Context> contextProvider, AlarmScheduler runFactory) {
        this.contextProvider = contextProvider;
        this.runFactory = runFactory;
    }

    @Override
    public void runAction(ScheduledEvent run) {
        // The run's own startTime is the moment its intent is set for.
        scheduleIntent(runFactory.buildSchedulableIntent(run), run.startTime);
    }

    @Override
    public void stopRun(ScheduledEvent run) {
        cancelIntent(runFactory.buildSchedulableIntent(run));
    }

    @Override
    public void setAlarmTime(long rowId, long startTimeMillis) {
        scheduleIntent(runFactory.buildAlarmIntent(rowId), startTimeMillis);
    }

    @Override
    public void cancelAlarm(long rowId) {
        cancelIntent(runFactory.buildAlarmIntent(rowId));
    }

    @Override
    public void setScheduleEnabled(ScheduleInstance schedule, boolean enabled) {
    }

    @Override
    public void runTask(TaskInstance task, boolean withTimeout) {
        // With a timeout, the broadcast is queued and ActionStartingActivity is also opened on a
        // new task. The activity carries the task definition under "action" and the instance row
        // id under "id".
        if (withTimeout) {
            Context context = contextProvider.get();
            scheduleTaskRun(task);
            Intent pendingStart = new Intent(context, ActionStartingActivity.class);
            pendingStart.putExtra("action", task.task);
            pendingStart.putExtra("id", task.rowId);
            pendingStart.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(pendingStart);
        } else {
            scheduleTaskRun(task);
        }
    }

    private void scheduleTaskRun(TaskInstance run) {
        Task task = run.task;
        // With no task definition, no broadcast is scheduled.
        if (task != null) {
            Intent broadcastIntent = new Intent(contextProvider.get(), TaskRunReceiver.class);
            broadcastIntent.setData(ContentUris.withAppendedId(TaskTable.TASKS_URI, task.id));
            // A task whose summary equals the stop action string sends its parentId as run_id. Any
            // other task sends its own rowId.
            if (task.summary.equals("org.fennevel.action.STOP")) {
                broadcastIntent.putExtra("run_id", run.parentId);
            } else {
                broadcastIntent.putExtra("run_id", run.rowId);
            }
            // Uses the clock inherited from SchedulerBase. The broadcast fires 3500 ms later, so a
            // current time of 10,000 gives 13,500.
            long startTime = clock.currentTime() + 3500;
            scheduleIntent(broadcastIntent, startTime);
        }
    }

    public void scheduleIntent(Intent alarmIntent, long startTime) {
        runFactory.setAlarm(alarmIntent, startTime);
    }

    private void cancelIntent(Intent alarmIntent) {
        runFactory.cancelAlarm(alarmIntent);
    }
}
