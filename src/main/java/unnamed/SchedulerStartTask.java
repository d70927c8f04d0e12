/*
 * Startup work posted by SchedulerBase.startup. It runs boot actions, purges stale runs and clears
 * all alarm markers. It then reschedules pending runs and schedules every active alarm.
 */
package unnamed;

class SchedulerStartTask implements Runnable {

    final SchedulerBase scheduler;

    SchedulerStartTask(SchedulerBase scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        scheduler.runBootEvents();
        scheduler.actionStore.purgeStaleRuns();

        // Markers are cleared first, so old ones do not remain beside those that scheduleItem
        // inserts below.
        scheduler.actionStore.deleteAllAlarmRuns();

        for (ScheduledEvent pendingItem : scheduler.actionStore.getPendingRuns()) {
            pendingItem.scheduleOrRun(true);
        }

        for (Alarm pendingItem : scheduler.alarmSource.getActiveAlarms()) {
            scheduler.executor.scheduleItem(pendingItem);
        }

    }
}
