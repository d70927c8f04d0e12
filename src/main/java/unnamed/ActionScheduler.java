package unnamed;

import com.google.inject.Inject;
import java.util.ArrayList;

/**
 * Holds events that may not start yet, ordered by shouldPrecede, and starts them one at a time at
 * least ten seconds after the active action started.
 */
public abstract class ActionScheduler {
	private ArrayList<ScheduledEvent>queue = new ArrayList<ScheduledEvent>();
	public ScheduledEvent activeAction;
	@Inject protected RunStore conflictChecker;
	@Inject protected Clock clock;
	
	/**
	 * Removing the action first keeps each one in the queue at most once, so offering it again
	 * only moves it.
	 */
	private void enqueue(ScheduledEvent action) {
		// Remove it if already in there
		if (queue.contains(action))
			queue.remove(action);
		
		int i =0;
		// Inserts the action before the first queued event it should precede. Events that tie keep
		// their arrival order.
		for (ScheduledEvent act : queue) {
			if ((action.shouldPrecede(act))) {
				queue.add(i,action);
				
				return;
			}
			i++;
		}
		
		queue.add(action);
		
		// The wakeup is sized by getDelay so that runNext fires when the ten second gap has
		// passed.
		scheduleWakeup(getDelay());
	}
	
	/**
	 * Puts an action on the queue.
	 * @return True if the action should start immediately, 
	 * or false if it shouldn't start immediately.
	 */
	public boolean offer(ScheduledEvent action) {
		boolean shouldStart = true;
		
		// If there is something in the queue which precedes this action...
		if ((queue.size() > 0) && ((queue.get(0)).shouldPrecede(action))) {
			enqueue(action);
			return false;
		}
		if (isTooSoon(action)) {
			enqueue(action);
			return false;
		} else {
			// Check running items in the events store
			conflictChecker.purgeStaleRuns();
			// Running items in the events store can also hold the action back. Stale runs are
			// purged first so that they do not block it.
			for (ScheduledEvent actionInQueue: conflictChecker.getChildren(action)) {
				if (actionInQueue.shouldPrecede(action)) {
					enqueue(action);
					return false;
				}
			}
		}
		
		return shouldStart;
	}
	
	/**
	 * True only while another action is active, is not chained to this one, and started under
	 * 10000 ms ago.
	 */
	private boolean isTooSoon(ScheduledEvent action) {
		return (
				// This is not the first action being run
				(activeAction != null) &&
				// And the starting action is not chained to the runtime action
				!activeAction.isChainedTo(action) &&
				// And it is less than ten seconds since the initiation of the active action
				((activeAction.startTime + 10000) > clock.currentTime())
				);
	}

	/**
	 * Starts the head of the queue if the gap allows, otherwise sets a wakeup to try again.
	 */
	public void runNext() {
		if (hasPending()) {
			// Don't start if too close to previous action
			if (isTooSoon(queue.get(0))) {
				scheduleWakeup(getDelay());
			} else {
				ScheduledEvent nextAction = queue.remove(0);
				
				// If another action is queued, set a wake alarm
				if (hasPending()) {
					// The alarm is set before running, so a remaining event is retried even if run
					// does not return normally.
					scheduleDefaultDelay();
				}
				nextAction.run(true, true);
			}
		}
	}
	private void scheduleDefaultDelay() {
		scheduleWakeup(10000);
	}
	
	protected abstract void scheduleWakeup(long delay);
	
	
	/**
	 * Called only by removeAction, when that removal leaves the queue empty.
	 */
	protected abstract void onQueueEmpty();
	
	public void removeAction(ScheduledEvent act) {
		if (queue.contains(act)){ 
			queue.remove(act);
			if (queue.isEmpty()) {
				onQueueEmpty();
			}
		}
	}
	
	/**
	 * Milliseconds until the ten second gap ends, capped at 10000. For example, an action started
	 * 3000 ms ago gives 7000. After 12000 ms the result is 10000, not 0.
	 */
	public long getDelay() {
		long delay;
		if (activeAction == null) {
			delay = 0;
		} else {
			delay = clock.currentTime() - activeAction.startTime;
			if (delay > 10000) {
				delay = 10000;
			} else {
				delay = 10000 - delay;
			}
		}
		return delay;
	}
	
	public boolean hasPending() {
		return !queue.isEmpty();
	}
	
}
