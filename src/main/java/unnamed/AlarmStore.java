/*
 * Reads alarms from the alarms content provider and turns each row into an Alarm, looking its
 * action up by id through the injected repository. Every query uses the same projection, so
 * readAlarm can read columns by position; each one walks the cursor from the first row and closes
 * it before returning. The context is fetched from the provider on each call rather than held.
 * getActiveAlarms returns only rows with enabled=1 ordered by start, getAlarms returns all rows
 * ordered by start, and getAlarm returns one row by id or null.
 */
package unnamed;

import com.google.inject.Inject;
import com.google.inject.Provider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collection;

public class AlarmStore implements AlarmSource {
	
	private final Provider<Context> contextProvider;
	private final ItemRepository actionLookup;

	@Override
	public Collection getActiveAlarms() {
	    return queryEnabledAlarms();
	}
	
	@Inject
	public AlarmStore(Provider<Context> contextProvider, ItemRepository actionLookup) {
		this.contextProvider = contextProvider;
		this.actionLookup = actionLookup;
	}
	
	@Override
	public Collection<Alarm> getAlarms() {
	    Context context = contextProvider.get();
	    ArrayList<Alarm> alarms = new ArrayList<Alarm>();
        Cursor c = context.getContentResolver().query(AlarmsContract.CONTENT_URI, AlarmProjection.PROJECTION, null, null, "start");
        // moveToFirst is false on an empty result, so no row is read and an empty list is
        // returned.
        if (c.moveToFirst()) {
            do {
                alarms.add(readAlarm(c));
            } while (c.moveToNext());
        }
        c.close();
        return alarms;
	}
	
    public ArrayList<Alarm> queryEnabledAlarms() {
        Context context = contextProvider.get();
        ArrayList<Alarm> results = new ArrayList<Alarm>();
        // Only select the enabled schedules
        Cursor c = context.getContentResolver().query(AlarmsContract.CONTENT_URI, AlarmProjection.PROJECTION, "enabled=1", null, "start");
        if (c.moveToFirst()) {
            do {
                results.add(readAlarm(c));
            } while (c.moveToNext());
        }
        c.close();
        return results;
    }
    
    public Alarm getAlarm(long alarmId) {
        Context context = contextProvider.get();
        ContentResolver resolver = context.getContentResolver();
        // The id is appended to the content URI and only the first returned row is read; when
        // there is no row, the method returns null.
        Cursor c = resolver.query(ContentUris.withAppendedId(AlarmsContract.CONTENT_URI, alarmId), AlarmProjection.PROJECTION, null, null, null);
        Alarm result = null;
        if (c.moveToFirst()) {
            result = readAlarm(c);
        }
        c.close();
        return result;
    }

    /**
     * Reads columns by position, so the order must match AlarmProjection.PROJECTION: id, action
     * id, start, duration, days, enabled.
     */
    public Alarm readAlarm(Cursor c) {
        // The Alarm is seeded from the current time, and every field that constructor sets is then
        // overwritten from the cursor.
        Alarm result = new Alarm(System.currentTimeMillis());
        
        result.id = c.getLong(0);
        // The action is resolved now through the repository, so each alarm read costs one lookup.
        result.action = this.actionLookup.getItem(c.getLong(1));
        result.daysOfWeek = new DaysOfWeek(c.getInt(4));
        result.startTime = new TimeOfDay(c.getInt(2));
        result.duration = new TimeSpan(c.getInt(3));
        // Only a stored 1 counts as enabled; any other value reads as disabled.
        result.enabled = c.getInt(5) == 1;
        
        return result;
    }
}
