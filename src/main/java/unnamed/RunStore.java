/*
 * Base store for scheduled runs. Subclasses supply row access, and this class adds the removal
 * chain, the purge of stale runs and list helpers built on those abstract calls. It keeps an
 * injected IdTrackingList of run ids in step with stored rows on removal. It uses an injected
 * Clock to judge how late a pending run is.
 */
package unnamed;

import com.google.inject.Inject;
import java.util.ArrayList;
import java.util.List;

public abstract class RunStore {

    /**
     * Tracked ids are read by getAllRunsList and dropped by removeRun.
     */
    @Inject
    protected IdTrackingList runStore;
    @Inject
    protected Clock clock;

    public RunStore() {

    }
    public abstract ScheduledEvent getRun (long runId);

    public abstract List<ScheduledEvent> getAllRuns();

    public abstract List<ScheduledEvent> getPendingRuns();

    public abstract List<ScheduledEvent> getChildren (ScheduledEvent run);

    public abstract void deleteAlarmRun(long id);

    public abstract void deleteRunById(long id);

    public abstract int deleteAllAlarmRuns ();

    public abstract int deleteAllRuns();

    public abstract void deleteRunsForAlarm(long alarmId);

    public abstract void deleteByType(long actionId, int actionType);

    /**
     * True when the event isPrecededBy any run in either list. purgeStaleRuns removes started runs
     * for which this is false.
     */
    private boolean overlapsAny(ScheduledEvent event, List<ScheduledEvent> running, List<ScheduledEvent> pending) {
        for (ScheduledEvent other : running) {
            if (event.isPrecededBy(other)) return true;
        }
        for (ScheduledEvent other : pending) {
            if (event.isPrecededBy(other)) return true;
        }
        return false;
    }

    /**
     * Marks the run as started.
     *
     * @param run the scheduled action to run
     */
    public abstract void markStarted(ScheduledEvent run);

    public abstract long countChildren(long runId);

    public List<ScheduledEvent> getAllRunsList() {
        // Each tracked id is looked up again through getRun. The list follows the tracked order
        // and holds whatever getRun returns for each id.
        List<Long> ids = runStore.getIds();
        ArrayList<ScheduledEvent> scheduledEvents = new ArrayList<ScheduledEvent>();
        for (Long id : ids) {
            scheduledEvents.add(getRun(id));
        }
        return scheduledEvents;
    }

    public void removeRun(ScheduledEvent run) {
        // Only a run with no children is detached and deleted. Its parent is then checked, so
        // removal climbs the chain until a parent still has children.
        if (countChildren(run.rowId) == 0) {
            runStore.remove(run);
            deleteRunById(run.rowId);
            if (run.parentId > 0) {
                ScheduledEvent parent = getRun(run.parentId);
                if (parent != null) {
                    removeIfNoChildren(parent);
                }
            }
        }
    }

    /**
     * For example, removing the last child of run 5 leads here for run 5. Run 5 is then removed
     * only if countChildren(5) is now 0.
     */
    public void removeIfNoChildren(ScheduledEvent parentRun) {
        if (countChildren(parentRun.rowId) == 0) {
            removeRun(parentRun);
        }
    }

    /**
     * Removes started runs that follow no other run and pending runs that should have
     * started more than 30 seconds ago.
     *
     * @return always 0
     */
    public int purgeStaleRuns() {
        // All runs are split once by the started flag, so both passes below work from the same
        // snapshot.
        List<ScheduledEvent> allEvents = getAllRuns();

        List<ScheduledEvent> currentRuns = new ArrayList<ScheduledEvent>();
        List<ScheduledEvent> pendingRuns = new ArrayList<ScheduledEvent>();

        for (ScheduledEvent run : allEvents) {
            if (run.started) {
                currentRuns.add(run);
            } else {
                pendingRuns.add(run);
            }
        }

        // Removing a run does not change these local lists, so later checks still compare against
        // it.
        for (ScheduledEvent active : currentRuns) {
            if (!overlapsAny(active, currentRuns, pendingRuns)) {
                removeRun(active);
            }
        }

        for (ScheduledEvent pending : pendingRuns) {
            // A pending run is removed only when strictly more than 30 s late. For example,
            // startTime 100,000 is removed at 130,001 but kept at 130,000.
            if (pending.startTime + 30000 < clock.currentTime()) {
                removeRun(pending);
            }
        }

        return 0;
    }

    public List<ScheduledEvent> getRunsForAction(long actionId) {
        List<ScheduledEvent> all = getAllRuns();
        ArrayList<ScheduledEvent> result = new ArrayList<ScheduledEvent>();
        for (ScheduledEvent run : all) {
            // Scans every run and keeps those whose parentId equals the given id.
            if (run.parentId == actionId) {
                result.add(run);
            }
        }
        return result;
    }

    public abstract List<ScheduledEvent> getRunsOf(long actionId);

    public abstract long[] getScheduledRunIds(long actionId);

    public abstract void deleteAlarm(long id);

    public abstract long insertAlarmRun(long alarmId, long startTime);

    public abstract long insertRun(ScheduledEvent run);

    public abstract boolean hasScheduledAlarm(long actionId);
}
