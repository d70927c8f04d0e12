/*
 * Loads one scheduled-alarm row from a content URI and builds an AlarmEntry from it. The alarm id
 * stored in the row is turned into a full Alarm through the injected alarm store.
 */
package unnamed;

import com.google.inject.Inject;
import com.google.inject.Provider;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class AlarmEntryStore {
	private final Provider<Context> contextProvider;
    private final AlarmStore alarmMapper;

	@Inject
	public AlarmEntryStore(Provider<Context> contextProvider, AlarmStore alarmMapper) {
		this.contextProvider = contextProvider;
        this.alarmMapper = alarmMapper;
    }
	
    public AlarmEntry getByUri(Uri uri) {
		Cursor cursor = contextProvider.get().getContentResolver().query(uri, ScheduledAlarmProjection.projection, null, null, null);
		AlarmEntry entry = null;
		// An empty result leaves entry null, so a missing row gives the caller null.
		if (cursor.moveToFirst())
        	entry = fromCursor(cursor);
		cursor.close();
		return entry;
	}
	
	/**
	 * Indexes follow ScheduledAlarmProjection: _id, alarm_id, start_time.
	 */
	private AlarmEntry fromCursor(Cursor cursor) {
		AlarmEntry entry = new AlarmEntry();
		entry.rowId = cursor.getLong(0);
		// Each read also calls the alarm store to turn the stored alarm_id into an Alarm.
		entry.alarm = alarmMapper.getAlarm(cursor.getLong(1));
		entry.startTime = cursor.getLong(2);
		return entry;
	}
}
