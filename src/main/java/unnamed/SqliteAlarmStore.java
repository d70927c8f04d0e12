/*
 * AlarmWriter that updates alarm rows. The enabled flag and the run-id lookup use a SQLite
 * database opened through DatabaseHelper. Days, start and duration go through the ContentResolver
 * on the alarms URI. Inserting an alarm run is handed to the injected RunStore. The helper is
 * created once, in the constructor, by openDatabase.
 */
package unnamed;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

@Singleton
public class SqliteAlarmStore extends AlarmWriter {
    private DatabaseHelper database;
    private final Provider<Context> contextProvider;

    @Inject
    public SqliteAlarmStore(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
        openDatabase();
    }

    public AlarmWriter openDatabase() {
        database = new DatabaseHelper(contextProvider.get());
        return this;
    }

    @Override
    public void setEnabled(long rowId, boolean enabled) {
        // The writable database is closed after the single update.
        SQLiteDatabase db = database.getWritableDatabase();
        ContentValues args = new ContentValues();
        // The flag is stored as 1 or 0.
        args.put("enabled", enabled ? 1 : 0);
        db.update("alarm", args, "_id=" + rowId, null);
        db.close();
    }

    @Override
    protected long insertAlarmRun(long rowId, long startTime) {
        // Delegates to RunStore.insertAlarmRun, which returns the new scheduled_alarm row id.
        return actionStore.insertAlarmRun(rowId, startTime);
    }

    @Override
    protected void setDaysOfWeek(long id, DaysOfWeek daysOfWeek) {
        Context context = contextProvider.get();
        ContentValues args = new ContentValues();
        // Stored as the DaysOfWeek bit value.
        args.put("days_of_week", daysOfWeek.getBits());
        context.getContentResolver().update(ContentUris.withAppendedId(AlarmsContract.CONTENT_URI, id), args, null, null);
    }

    @Override
    protected void setStartTime(long id, TimeOfDay startTime) {
        Context context = contextProvider.get();
        //changing the alarm time so we should delete all other runs that came from this alarm
        actionStore.deleteRunsForAlarm(id);

        ContentValues args = new ContentValues();
        // Stored as the time of day in milliseconds, cast to int.
        args.put("start", startTime.totalMillisInt());
        context.getContentResolver().update(ContentUris.withAppendedId(AlarmsContract.CONTENT_URI, id), args, null, null);
    }

    @Override
    public void setDuration(long id, TimeSpan duration) {
        Context context = contextProvider.get();
        ContentValues args = new ContentValues();
        // Stored as int milliseconds, so 1:30:00 becomes 5,400,000.
        args.put("duration", duration.totalMillisInt());
        context.getContentResolver().update(ContentUris.withAppendedId(AlarmsContract.CONTENT_URI, id), args, null, null);
    }

    @Override
    protected long[] getRunIds(long alarmId) {
        SQLiteDatabase db = database.getWritableDatabase();
        // Ids come back ordered by start_time, earliest first, and removeAlarmsFor cancels each
        // one.
        Cursor c = db.query("scheduled_alarm", IdProjection.projection, "alarm_id=" + alarmId, null, null, null, "start_time");

        long[] ids;
        // No matching rows gives an empty array.
        if (c.moveToFirst()) {
            ids = new long[c.getCount()];
            int i = 0;
            do {
                ids[i++] = c.getLong(0);
            } while (c.moveToNext());

        } else {
            ids = new long[0];
        }

        c.close();
        return ids;
    }
}
