/*
 * Loads schedules through the content resolver, either all of them sorted by name without regard
 * to case, or one by id. Each row becomes a new Schedule from the injected provider, with its
 * fields filled by position from ScheduleProjection. An empty table gives an empty list.
 */
package unnamed;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

@Singleton
public class ScheduleStore implements ScheduleSource {

	private final Provider<Context> contextProvider;
	private final Provider<Schedule> scheduleFactory;

	@Inject
	public ScheduleStore(Provider<Context> contextProvider, Provider<Schedule> scheduleFactory) {
		this.contextProvider = contextProvider;
        this.scheduleFactory = scheduleFactory;
	}

	public ArrayList<Schedule> getSchedules() {
		ArrayList<Schedule> schedules = new ArrayList<Schedule>();
		Cursor cursor = contextProvider.get().getContentResolver().
                query(SchedulesContract.contentUri, ScheduleProjection.projection, null, null, "name COLLATE NOCASE");
		if (cursor.moveToFirst())
	        do {
	        	schedules.add(fromCursor(cursor));
	        } while(cursor.moveToNext());
		cursor.close();

		return schedules;
	}

	public Schedule getSchedule(long id) {
		// Returns null when no row has this id.
		Cursor cursor = contextProvider.get().getContentResolver().query(ContentUris.withAppendedId(SchedulesContract.contentUri, id), ScheduleProjection.projection, null, null, null);
		Schedule schedule = null;
		if (cursor.moveToFirst())
        	schedule = fromCursor(cursor);
		cursor.close();
		return schedule;
	}

	public Schedule fromCursor(Cursor cursor) {
		// The schedule comes from the provider rather than from new, so it receives its injected
		// item source and instance provider.
		Schedule schedule = scheduleFactory.get();
		schedule.id = cursor.getLong(0);
		schedule.name = cursor.getString(1);
        schedule.defaultDuration = new TimeSpan(cursor.getInt(2));
        schedule.snoozeEnabled = cursor.getInt(3) == 1;
        schedule.snoozeLength = cursor.getInt(4);
		// Columns 5 and 6 fill snoozeIndex and snoozeOffset as raw integers.
		schedule.snoozeIndex = cursor.getInt(5);
		schedule.snoozeOffset = cursor.getInt(6);
		return schedule;
	}
}
