/*
 * RunStore backed by content providers. Reads of scheduled runs go to the injected
 * ScheduledEventStore, and row counts go to ActionStore. Inserts, updates and deletes go through
 * the context's ContentResolver against the schedule, task, scheduled-action, scheduled-alarm and
 * alarm URIs. Scheduled actions hold the runs of schedules and tasks, while scheduled alarms hold
 * one marker per alarm start. Selections are built by appending the numeric id to a column name.
 */
package unnamed;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;

@Singleton
public class ProviderActionStore extends RunStore {

    /**
     * A Provider is held instead of a Context, so each call fetches the current Context.
     */
    private final Provider<Context> contextProvider;
    private final AlarmEntryStore alarmQuery;
    private final ScheduledEventStore runReader;
    private final ActionStore countingDb;

    @Inject
    public ProviderActionStore(Provider<Context> contextProvider,
                               ActionStore countingDb,
                               ScheduledEventStore runReader,
                               AlarmEntryStore alarmQuery) {
        this.contextProvider = contextProvider;

        this.countingDb = countingDb;
        this.runReader = runReader;
        this.alarmQuery = alarmQuery;
    }

    @Override
    public List<ScheduledEvent> getAllRuns () {
        // Runs come back sorted by start here, whereas getPendingRuns keeps the reader's getAll
        // order.
        return runReader.getAllSortedByStart();
    }

    @Override
    public List<ScheduledEvent> getPendingRuns () {
        return runReader.getAll();
    }

    @Override
    public List<ScheduledEvent> getChildren (ScheduledEvent run) {
        // A run's children are whatever the reader reports as conflicts of that run.
        return runReader.getConflicts(run);
    }

    @Override
    public void deleteByType(long actionId, int actionType) {
        // Type 3 deletes the schedule row and type 4 deletes the task row. Any other type deletes
        // nothing.
        switch (actionType) {
            case 3: //schedule
                contextProvider.get().getContentResolver().delete(ContentUris.withAppendedId(SchedulesContract.contentUri, actionId), null, null);
                break;
            case 4: //task
                contextProvider.get().getContentResolver().delete(ContentUris.withAppendedId(TaskTable.TASKS_URI, actionId), null, null);
                break;
        }
    }

    @Override
    public void deleteAlarmRun(long id) {
        ContentResolver cr = contextProvider.get().getContentResolver();
        cr.delete(ContentUris.withAppendedId(ScheduledAlarmsContract.contentUri, id), null, null);
    }

    @Override
    public long insertAlarmRun(long alarmId, long startTime) {
        ContentValues args = new ContentValues();
        args.put("alarm_id", alarmId);
        args.put("start_time", startTime);
        Uri startResult = contextProvider.get().getContentResolver().insert(ScheduledAlarmsContract.contentUri, args);
        // The new row id is parsed from the Uri the provider returns for the insert.
        return ContentUris.parseId(startResult);
    }

    @Override
    public long insertRun(ScheduledEvent run) {
        ContentValues args = new ContentValues();
        args.put("action_id", run.getItem().id);
        args.put("start_time", run.startTime);
        args.put("stop_time", run.stopTime);
        args.put("intended_start_time", run.intendedStartTime);
        args.put("is_stop_action", run.stopAction);
        // parent_id is written only for positive ids, so a run without a parent leaves that column
        // unset.
        if (run.parentId > 0) {
            args.put("parent_id", run.parentId);
        }

        Uri result = contextProvider.get().getContentResolver().insert(ScheduledActionsContract.contentUri, args);
        return ContentUris.parseId(result);
    }

    @Override
    public boolean hasScheduledAlarm(long actionId) {
        // True when at least one scheduled_action row has this action_id.
        return countingDb.countRows("scheduled_action", "action_id=" + actionId) > 0;
    }

    @Override
    public ScheduledEvent getRun(long runId) {
        return runReader.getById(runId);
    }

    @Override
    public int deleteAllAlarmRuns() {
        ContentResolver cr = contextProvider.get().getContentResolver();
        return cr.delete(ScheduledAlarmsContract.contentUri, null, null);
    }

    @Override
    public int deleteAllRuns() {
        ContentResolver cr = contextProvider.get().getContentResolver();
        // The value returned is the sum of the row counts from both delete calls.
        int result = cr.delete(ScheduledActionsContract.contentUri, null, null);
        cr = contextProvider.get().getContentResolver();
        return cr.delete(ScheduledActionsContract.contentUri, null, null) + result;
    }

    @Override
    public void deleteRunById(long id) {
        ContentResolver cr = contextProvider.get().getContentResolver();
        cr.delete(ScheduledActionsContract.contentUri, "_id=" + id, null);
    }

    @Override
    public void deleteRunsForAlarm(long alarmId) {
        ContentResolver cr = contextProvider.get().getContentResolver();
        // Removes every scheduled_alarm marker stored for this alarm.
        cr.delete(ScheduledAlarmsContract.contentUri, "alarm_id=" + alarmId, null);
    }

    @Override
    public long countChildren(long runId) {
        // Counts scheduled_action rows whose parent_id is this run. RunStore.removeRun deletes a
        // run only when this count is zero.
        return countingDb.countRows("scheduled_action", "parent_id=" + runId);
    }

    @Override
    public void markStarted(ScheduledEvent run) {
        Context context = contextProvider.get();

        ContentValues values = new ContentValues();
        // Only the started flag changes, and the row is addressed by the run's rowId.
        values.put("started", 1);
        context.getContentResolver().update(ContentUris.withAppendedId(ScheduledActionsContract.contentUri, run.rowId), values, null, null);
    }

    @Override
    public void deleteAlarm(long id) {
        contextProvider.get().getContentResolver().delete(AlarmsContract.CONTENT_URI, "_id=" + id, null);
    }

    @Override
    public List<ScheduledEvent> getRunsOf(long actionId) {
        return runReader.getByActionId(actionId);
    }

    @Override
    public long[] getScheduledRunIds(long actionId) {
        ContentResolver cr = contextProvider.get().getContentResolver();
        long[] ids;

        // Reads the first projection column of alarm rows whose action_id matches. The ids
        // returned are therefore alarm row ids, which removeAction passes to removeAlarm.
        Cursor c = cr.query(AlarmsContract.CONTENT_URI, IdProjection.projection, "action_id=" + actionId, null, null);
        // An empty cursor yields a zero-length array rather than null.
        if (c.moveToFirst()) {
            ids = new long[c.getCount()];
            int i = 0;
            do {
                ids[i++] = c.getLong(0);
            } while (c.moveToNext());

        }else {
            ids = new long[0];
        }

        // The cursor is closed on both paths before returning.
        c.close();
        return ids;
    }
}
