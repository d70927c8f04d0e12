package unnamed;

import com.google.inject.Inject;

/**
 * Shared scheduling logic; subclasses supply the platform alarm calls through the abstract
 * methods.
 */
public abstract class SchedulerBase {

	@Inject protected RunStore actionStore;
	@Inject protected AlarmWriter alarmStore;
	@Inject protected AlarmSource alarmSource;
	@Inject protected IdTrackingList notifier;
	@Inject protected DelayCallback delayCallback;
	@Inject protected Clock clock;
	@Inject protected HandlerPoster taskQueue;
	@Inject protected ActionScheduler actionScheduler;
	@Inject protected BootShutdownStore eventStore;
	@Inject protected ItemRepository repository;
	/**
	 * Calls made through executor go through the injected instance rather than this one.
	 */
	@Inject protected SchedulerBase executor;

	public SchedulerBase () {
		
	}

    private void removeAlarmsFor(long id) {
        // Every stored run of this alarm is cancelled, then its marker row is deleted.
        long[] runIds = alarmStore.getRunIds(id);

        for (long runId : runIds) {
            cancelOne(runId);
        }
    }

    /**
     * Deletes the marker of the alarm run, resumes the alarm and recalculates the run of its action.
     * @param alarmEntry the alarm run that fired
     */
    public void updateTaskRun(AlarmEntry alarmEntry) {
        // The marker is deleted before the alarm is resumed, so resuming can insert a fresh marker
        // without a clash.
        actionStore.deleteAlarmRun(alarmEntry.rowId);

        resumeItem(alarmEntry.alarm);
        calculatePreciseRunTime(alarmEntry.alarm.action.id, alarmEntry.startTime, alarmEntry.alarm.duration.toMillis());
    }

    /**
     * Schedules the next start of the alarm after the current time
     * @param alarm the alarm in question
     */
    public void scheduleItem(Alarm alarm) {
        // Skips enabled and rule checks; scheduleItemAt always sets the alarm.
        scheduleItemAt(alarm, alarm.nextStartAfter(clock.currentTime()));
    }

    /**
     * This will set the alarm for the specified time, overriding any existing alarm for the specified item.
     * No checking is done based on rules or preferences about whether to set the alarm or not.
     *
     * @param alarm the item in question
     * @param startTime the milliseconds since the epoch
     */
    public void scheduleItemAt (Alarm alarm, long startTime) {
        // Inserts a new run row and uses its id as the alarm key.
        long rowId = alarmStore.insertAlarmRun(alarm.id, startTime);
        setAlarmTime(rowId, startTime);
    }

    /**
     * Stores the start time of the alarm and reschedules it
     * @param alarm the alarm to update
     */
    public void updateItemStart(Alarm alarm) {
        // Old runs are removed before the new start is stored, which deletes their markers, so the
        // old start time does not fire as well.
        removeAlarmsFor(alarm.id);
        alarmStore.setStartTime(alarm.id, alarm.startTime);
        scheduleItem(alarm);
    }

    /**
     * Stores the enabled flag; schedules the alarm if enabled, otherwise removes its pending alarms
     * @param alarm the alarm to update
     */
    public void setItemEnabled(Alarm alarm) {
        alarmStore.setEnabled(alarm.id, alarm.enabled);

        if (alarm.enabled) {
            scheduleItem(alarm);
        } else {
            removeAlarmsFor(alarm.id);
        }
    }

    /**
     * Sets the days of week, clears the schedule for the alarm and reschedules it
     * @param alarm the alarm to update
     */
    public void updateItemDaysOfWeek(Alarm alarm) {
        alarmStore.setDaysOfWeek(alarm.id, alarm.daysOfWeek);

        removeAlarmsFor(alarm.id);
        scheduleItem(alarm);
    }

    /**
     * Calculates the run of an action starting startDelay millis from now. A delayed start
     * is passed on to the delay callback.
     *
     * @param actionId Database row Id for action
     * @param startDelay Millis from now to set start time
     * @param duration Millis from start to set stop time
     * @return the result of calculatePreciseRunTime
     */
    public long calculateDelayedRunTime (long actionId, long startDelay, long duration) {
        long startTime = startDelay + clock.currentTime();
        long rowId = calculatePreciseRunTime(actionId, startTime, duration);
        // The delay callback runs only when the start is later than now.
        if (startDelay != 0) {
            delayCallback.onDelayElapsed(startTime);
        }
        return rowId;
    }

    /**
     * Posts the startup work to the task queue.
     */
    public void startup () {
        // Runs asynchronously; the work itself is in SchedulerStartTask.
        taskQueue.post(new SchedulerStartTask(this));
    }

    public void removeAction(long actionId, int actionType) {
        // Runs already created are removed before their scheduled alarms and the action row are
        // deleted.
        for (ScheduledEvent run : actionStore.getRunsOf(actionId)) {
            run.remove();
        }

        long[] ids = actionStore.getScheduledRunIds(actionId);
        for (long id : ids) {
            removeAlarm(id);
        }

        actionStore.deleteByType(actionId, actionType);
    }

    public void removeAlarm (long id) {
        actionStore.deleteAlarm(id);
        removeAlarmsFor(id);
    }

    public void stopAll() {
        // Each run is removed from the action scheduler and notifier before its alarm is cancelled;
        // afterwards all run rows are deleted at once.
        for (ScheduledEvent running : actionStore.getAllRuns()) {
            actionScheduler.removeAction(running);
            notifier.remove(running);
            stopRun(running);
        }

        actionStore.deleteAllRuns();
    }

    public abstract void setScheduleEnabled(ScheduleInstance schedule, boolean enabled);

    public abstract void setAlarmTime(long id, long startTimeMillis);

    public abstract void runAction(ScheduledEvent run);

    public abstract void runTask(TaskInstance task, boolean withTimeout);

    public abstract void cancelAlarm (long rowId);

    public abstract void stopRun(ScheduledEvent run);

    private void cancelOne(long id) {
        // Cancels the platform alarm first, then deletes the marker row.
        cancelAlarm(id);
        actionStore.deleteAlarmRun(id);
    }

    /**
     * Calculates the runs of the actions registered for boot
     */
    final void runBootEvents () {
        for (AlarmRecord alarmRecord : eventStore.getBootShutdownActionsOf(BootShutdownOption.BOOT)) {
            executor.calculateRunTimeNow(alarmRecord.action.id, alarmRecord.duration.toMillis());
        }
    }

    public void onBoot ( ) {
        runBootEvents();
    }

    /**
     * Calculates the run of an action starting now.
     *
     * @param actionId Database row Id for action
     * @param limit Millis from now to set stop time
     * @return the result of calculatePreciseRunTime
     */
    public long calculateRunTimeNow (long actionId, long limit) {
        return calculatePreciseRunTime(actionId, clock.currentTime(), limit);
    }

    public void onShutdown ( ) {
        for (AlarmRecord alarmRecord : eventStore.getBootShutdownActionsOf(BootShutdownOption.SHUTDOWN)) {
            executor.calculateRunTimeNow(alarmRecord.action.id, alarmRecord.duration.toMillis());
        }
    }

    public void resumeItem (Alarm alarm) {
        // An alarm with no days set does not repeat, so after firing it is disabled instead of
        // rescheduled.
        if (alarm.daysOfWeek == null || alarm.daysOfWeek.getBits() == 0) {
            alarmStore.setEnabled(alarm.id, false);
        } else {
            scheduleItemAt(alarm, alarm.nextStartAfter(clock.currentTime()));
        }
    }

    /**
     * Retrieves an item from storage, creates an interval from startTime to startTime + limit
     * and reschedules it.
     *
     * @param actionId Database row Id for action
     * @param startTime start of the interval in millis
     * @param limit length of the interval in millis
     * @return 0 if the item is missing or a placeholder
     */
    public long calculatePreciseRunTime (long actionId, long startTime, long limit) {
        // Returns 0 when the item is missing or is a placeholder, so callers cannot tell that
        // apart from a real result of 0.
        SnoozeableAction action = repository.getItem(actionId);
        if (action == null || action instanceof PlaceholderItem) {
            return 0;
        }
        return action.createInterval(startTime, startTime + limit).reschedule(true);
    }
}
