package org.fennevel.taskbomb;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import unnamed.AlarmsContract;
import unnamed.BootShutdownActionsContract;
import unnamed.Clock;
import unnamed.ScheduleItemsContract;
import unnamed.SchedulesContract;
import unnamed.TaskTable;

/** Inserts rows through the app's providers and fires the alarms AlarmManager holds. */
final class Rows {
	/**
	 * MINUTE and HOUR are in milliseconds, the unit of every offset, duration and time these
	 * helpers write.
	 */
	static final long MINUTE = 60000, HOUR = 60 * MINUTE;

	/** Alarm times are local times; the test clock starts at 00:00 UTC on Thursday 1 January 1970. */
	static TestRule utc() {
		return new ExternalResource() {
			// Read when the rule is built, so after() puts back the zone the JVM had before this
			// test changed it.
			private final TimeZone saved = TimeZone.getDefault();

			@Override
			protected void before() {
				// Alarm rows hold times of day, so without a fixed zone the same row would arm at
				// different instants on different machines.
				TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
			}

			@Override
			protected void after() {
				TimeZone.setDefault(saved);
			}
		};
	}

	static <T> T get(Class<T> type) {
		return ((TaskBomb) RuntimeEnvironment.getApplication()).getInjector().getInstance(type);
	}

	static long now() {
		return get(Clock.class).currentTime();
	}

	private static long insert(Uri uri, ContentValues v) {
		// insert must return a URI that ends in the new row's id, which parseId reads back.
		return ContentUris.parseId(RuntimeEnvironment.getApplication().getContentResolver().insert(uri, v));
	}

	/** A task viewing the given data; a stop action id above 0 is run stopAfter ms after it starts. */
	static long task(String name, String data, boolean snooze, long stopActionId, long stopAfter) {
		ContentValues v = new ContentValues();
		v.put("name", name);
		v.put("act", Intent.ACTION_VIEW);
		v.put("dat", data);
		v.put("snooze_enabled", snooze ? 1 : 0);
		v.put("snooze_length", 10);
		v.put("stop_action_id", stopActionId);
		// The column is an int. The cast keeps only the low 32 bits, so stopAfter must stay under
		// Integer.MAX_VALUE ms, about 24.8 days.
		v.put("stop_action_duration", (int) stopAfter);
		return insert(TaskTable.TASKS_URI, v);
	}

	static long schedule(String name) {
		ContentValues v = new ContentValues();
		v.put("name", name);
		return insert(SchedulesContract.contentUri, v);
	}

	/** An item starting and stopping at the given offsets after the schedule run's start. */
	static long item(long scheduleId, long actionId, long start, long stop, boolean enabled) {
		ContentValues v = new ContentValues();
		v.put("schedule_id", scheduleId);
		v.put("action_id", actionId);
		v.put("start_offset", (int) start);
		v.put("stop_offset", (int) stop);
		v.put("enabled", enabled ? 1 : 0);
		return insert(ScheduleItemsContract.contentUri, v);
	}

	static long alarm(long actionId, long timeOfDay, long duration, int days) {
		ContentValues v = new ContentValues();
		v.put("action_id", actionId);
		v.put("start", (int) timeOfDay);
		v.put("duration", (int) duration);
		v.put("days_of_week", days);
		v.put("enabled", 1);
		return insert(AlarmsContract.CONTENT_URI, v);
	}

	/** which: 0 boot, 1 shutdown (BootShutdownOption ordinals). */
	static long bootShutdown(long actionId, int which, long duration) {
		ContentValues v = new ContentValues();
		v.put("action_id", actionId);
		v.put("which", which);
		v.put("duration", (int) duration);
		return insert(BootShutdownActionsContract.contentUri, v);
	}

	static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
	}

	/** The pending alarms whose broadcast goes to the given receiver, earliest first. */
	static List<ScheduledAlarm> armed(Class<?> receiver) {
		List<ScheduledAlarm> result = new ArrayList<ScheduledAlarm>();
		for (ScheduledAlarm a : alarms().getScheduledAlarms()) {
			// Only explicit intents match here. The receiver's class name is compared, not the
			// action.
			if (shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName()))
				result.add(a);
		}
		// A null comparator sorts by ScheduledAlarm's natural ordering, which is by trigger time.
		result.sort(null);
		return result;
	}

	/** AlarmManager forgets every alarm when the device restarts. */
	static void clearAlarms() {
		AlarmManager manager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		for (ScheduledAlarm a : alarms().getScheduledAlarms())
			manager.cancel(a.operation);
	}

	static Intent intentOf(ScheduledAlarm a) {
		return shadowOf(a.operation).getSavedIntent();
	}

	/** Waits until the receiver's earliest alarm is due, then lets AlarmManager fire it. */
	static void fire(Class<?> receiver) {
		// Throws when nothing is armed for the receiver.
		ScheduledAlarm a = armed(receiver).get(0);
		// An alarm that is already due fires without moving the clock. The looper is never asked
		// to idle for a negative time.
		idle(Math.max(0, a.triggerAtTime - now()));
		alarms().fireAlarm(a);
		// Runs the work the broadcast posted, so callers can assert on its effects straight away.
		idle(0);
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The first view under root showing the given text, or null. */
	static View find(View root, String text) {
		// The whole text must match exactly. A view showing the text as part of longer text is not
		// found.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
			return root;
		// Depth first, parent before children. When root is not a ViewGroup the loop ends at once.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = find(((ViewGroup) root).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}
}
