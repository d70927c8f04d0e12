/*
 * Robolectric tests that drive the app's content providers through the application's
 * ContentResolver and check the rows that come back. Each test builds rows with the task and
 * schedule helpers, reads them back through id URIs, then updates and deletes them, checking the
 * returned row counts. The row counts assume each test starts from empty tables. One test also
 * reads a RunStore from the application's injector, to check it agrees with rows inserted through
 * the resolver.
 */
package org.fennevel.taskbomb.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.fennevel.taskbomb.TaskBomb;

import unnamed.RunStore;
import unnamed.ScheduledAlarmsContract;
import unnamed.AlarmsContract;
import unnamed.BootShutdownActionsContract;
import unnamed.ScheduleItemsContract;
import unnamed.ScheduledActionsContract;
import unnamed.SchedulesContract;
import unnamed.TaskTable;

/** Each provider inserts, queries (with its joined columns), updates and deletes through a resolver. */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {
	/**
	 * Set before each test and shared by all helpers, so every call goes to the same providers.
	 */
	private ContentResolver resolver;

	@Before
	public void setUp() {
		// The cast in anActionHasAScheduledRunWhenARunRowCarriesItsId relies on this application
		// being a TaskBomb.
		resolver = RuntimeEnvironment.getApplication().getContentResolver();
	}

	/**
	 * Takes alternating key and value arguments, so values("name", "x", "n", 1) maps name to "x"
	 * and n to 1; an odd count throws at pairs[i + 1].
	 */
	private static ContentValues values(Object... pairs) {
		ContentValues v = new ContentValues();
		for (int i = 0; i < pairs.length; i += 2) {
			Object value = pairs[i + 1];
			// The int literals passed in box to Integer and the 1000L-style literals box to Long;
			// any other value type fails the Integer cast with a ClassCastException.
			if (value instanceof String) v.put((String) pairs[i], (String) value);
			else if (value instanceof Long) v.put((String) pairs[i], (Long) value);
			else v.put((String) pairs[i], (Integer) value);
		}
		return v;
	}

	/**
	 * Every task gets the same dat "org.example" and a default_duration of 60000, which the joined
	 * queries below look for.
	 */
	private long task(String name) {
		// parseId reads the new row's id from the last segment of the URI that insert returns.
		return ContentUris.parseId(resolver.insert(TaskTable.TASKS_URI, values("name", name,
				"act", "android.intent.action.MAIN", "dat", "org.example", "default_duration", 60000)));
	}

	private long schedule(String name) {
		return ContentUris.parseId(resolver.insert(SchedulesContract.contentUri, values("name", name)));
	}

	/**
	 * An empty projection is sent as null, which asks for the provider's full column list. The
	 * cursor is left open and already on its first row.
	 */
	private Cursor query(Uri uri, String... projection) {
		Cursor c = resolver.query(uri, projection.length == 0 ? null : projection, null, null, null);
		// Fails the test at once if the id URI matched no row.
		assertTrue(c.moveToFirst());
		return c;
	}

	/**
	 * Closes its cursor, unlike query, since only the count is needed.
	 */
	private int count(Uri uri) {
		Cursor c = resolver.query(uri, null, null, null, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	@Test
	public void tasksJoinTheirActionRow() {
		long id = task("Open mail");
		Uri uri = ContentUris.withAppendedId(TaskTable.TASKS_URI, id);
		// The column order in the projection fixes the indexes read below, so index 3 is dat and
		// index 4 is default_duration.
		Cursor c = query(uri, "_id", "name", "act", "dat", "default_duration");
		assertEquals("Open mail", c.getString(1));
		assertEquals("org.example", c.getString(3));
		assertEquals(60000, c.getInt(4));
		// Update through an id URI with no selection should touch exactly the one row.
		assertEquals(1, resolver.update(uri, values("dat", "org.other"), null, null));
		assertEquals("org.other", query(uri, "dat").getString(0));
		assertEquals(1, resolver.delete(uri, null, null));
		assertEquals(0, count(TaskTable.TASKS_URI));
	}

	@Test
	public void schedulesCountTheirItems() {
		long scheduleId = schedule("Morning");
		long taskId = task("Radio");
		resolver.insert(ScheduleItemsContract.contentUri, values("schedule_id", scheduleId, "action_id", taskId, "enabled", 1));
		resolver.insert(ScheduleItemsContract.contentUri, values("schedule_id", scheduleId, "action_id", taskId, "enabled", 0));
		Uri uri = ContentUris.withAppendedId(SchedulesContract.contentUri, scheduleId);
		// ni and nei come from the provider's join over the schedule's items rather than from
		// stored columns.
		Cursor c = query(uri, "name", "ni", "nei");
		assertEquals("Morning", c.getString(0));
		// Two items were inserted for Morning, so ni is 2; only the first has enabled 1, so nei is
		// 1.
		assertEquals(2, c.getInt(1));
		assertEquals(1, c.getInt(2));
		// Deleting a schedule takes its own items and the items that run it in other schedules.
		long outerId = schedule("Week");
		resolver.insert(ScheduleItemsContract.contentUri, values("schedule_id", outerId, "action_id", scheduleId));
		resolver.insert(ScheduleItemsContract.contentUri, values("schedule_id", outerId, "action_id", taskId));
		// Morning has two items and Week has two, giving 4.
		assertEquals(4, count(ScheduleItemsContract.contentUri));
		// Deleting Morning removes its own two items and the Week item whose action_id is Morning.
		// That leaves only Week's Radio item, so the next two counts are 1 each.
		assertEquals(1, resolver.delete(uri, null, null));
		assertEquals(1, count(SchedulesContract.contentUri));
		assertEquals(1, count(ScheduleItemsContract.contentUri));
	}

	@Test
	public void scheduleItemsJoinTheirActionNameAndType() {
		long scheduleId = schedule("Evening");
		long taskId = task("Lights");
		Uri uri = resolver.insert(ScheduleItemsContract.contentUri, values("schedule_id", scheduleId,
				"action_id", taskId, "start_offset", 5000, "repeat", 0));
		Uri item = ContentUris.withAppendedId(ScheduleItemsContract.contentUri, ContentUris.parseId(uri));
		Cursor c = query(item, "name", "type", "start_offset");
		assertEquals("Lights", c.getString(0));
		// The type column is joined in from the action that the item points to; here that action
		// is the task.
		assertEquals(4, c.getInt(1));
		assertEquals(5000, c.getInt(2));
		assertEquals(1, resolver.update(item, values("enabled", 0), null, null));
		assertEquals(0, query(item, "enabled").getInt(0));
		assertEquals(1, resolver.delete(item, null, null));
		assertEquals(0, count(ScheduleItemsContract.contentUri));
	}

	@Test
	public void alarmsListTaskAndScheduleActionsWithTheTaskData() {
		long taskId = task("Wake");
		long scheduleId = schedule("Week");
		Uri taskAlarm = resolver.insert(AlarmsContract.CONTENT_URI, values("action_id", taskId, "start", 25200000, "duration", 60000, "days_of_week", 3));
		resolver.insert(AlarmsContract.CONTENT_URI, values("action_id", scheduleId, "start", 0, "duration", 0, "days_of_week", 0));
		Cursor all = resolver.query(AlarmsContract.CONTENT_URI, new String[] {"_id", "action_id", "dat"}, null, null, null);
		// Both the task's alarm and the schedule's alarm are listed, so the join must keep rows
		// whose action has no task data.
		assertEquals(2, all.getCount());
		boolean sawTaskData = false;
		while (all.moveToNext()) sawTaskData |= "org.example".equals(all.getString(2));
		// At least one of the two rows must carry the task's dat.
		assertTrue(sawTaskData);
		assertEquals(1, resolver.update(taskAlarm, values("enabled", 0), null, null));
		assertEquals(0, query(taskAlarm, "enabled").getInt(0));
		assertEquals(1, resolver.delete(taskAlarm, null, null));
		assertEquals(1, count(AlarmsContract.CONTENT_URI));
	}

	@Test
	public void bootShutdownActionsListTheirActions() {
		long taskId = task("Sync");
		Uri uri = resolver.insert(BootShutdownActionsContract.contentUri, values("action_id", taskId, "which", 1, "duration", 0));
		Cursor c = resolver.query(BootShutdownActionsContract.contentUri, new String[] {"action_id", "which", "dat"}, null, null, null);
		assertTrue(c.moveToFirst());
		assertEquals(taskId, c.getLong(0));
		assertEquals("org.example", c.getString(2));
		assertEquals(1, resolver.update(uri, values("which", 2), null, null));
		assertEquals(2, query(uri, "which").getInt(0));
		assertEquals(1, resolver.delete(uri, null, null));
		assertEquals(0, count(BootShutdownActionsContract.contentUri));
	}

	@Test
	public void scheduledActionsJoinTheirActionAndKeepTheirParent() {
		long taskId = task("Music");
		Uri parent = resolver.insert(ScheduledActionsContract.contentUri, values("action_id", taskId, "start_time", 1000L, "stop_time", 2000L, "intended_start_time", 1000L));
		resolver.insert(ScheduledActionsContract.contentUri, values("action_id", taskId, "parent_id", ContentUris.parseId(parent), "start_time", 1500L, "stop_time", 1800L, "intended_start_time", 1500L));
		// With no projection, the indexes 1, 4 and 6 depend on the provider's default column
		// order.
		Cursor c = query(ContentUris.withAppendedId(ScheduledActionsContract.contentUri, ContentUris.parseId(parent)));
		assertEquals(taskId, c.getLong(1));
		assertEquals(2000L, c.getLong(4));
		// Column 6 must read zero on a fresh row.
		assertFalse(c.getInt(6) != 0);
		assertEquals(1, resolver.update(parent, values("started", 1), null, null));
		assertEquals(1, query(parent, "started").getInt(0));
		// The count is taken first, giving 2; delete then returns 1. Removing the parent should
		// delete only its own row.
		assertEquals(1, count(ScheduledActionsContract.contentUri) - resolver.delete(parent, null, null));
	}

	@Test
	public void listsAndBulkChangesBindTheCallersArgumentsAndNameTheTaskColumns() {
		long taskId = task("Wake");
		long scheduleId = schedule("Week");
		String[] task = {String.valueOf(taskId)};
		resolver.insert(AlarmsContract.CONTENT_URI, values("action_id", scheduleId, "start", 0, "duration", 0, "days_of_week", 0));
		long alarmId = ContentUris.parseId(resolver.insert(AlarmsContract.CONTENT_URI, values("action_id", taskId, "start", 0, "duration", 0, "days_of_week", 0)));
		// The caller's selection and its bound argument must reach the query, so only the alarm
		// whose action is the task comes back. Columns are found by name, so the projection order
		// does not matter.
		Cursor c = resolver.query(AlarmsContract.CONTENT_URI, new String[] {"action_id", "dat", "cmp"}, "action_id=?", task, null);
		assertTrue(c.moveToFirst());
		assertEquals(1, c.getCount());
		assertEquals("org.example", c.getString(c.getColumnIndexOrThrow("dat")));
		// A row for the schedule comes first, so the filtered query and delete below have to skip
		// it.
		resolver.insert(BootShutdownActionsContract.contentUri, values("action_id", scheduleId, "which", 0, "duration", 0));
		resolver.insert(BootShutdownActionsContract.contentUri, values("action_id", taskId, "which", 1, "duration", 0));
		c = resolver.query(BootShutdownActionsContract.contentUri, new String[] {"which", "dat", "cmp"}, "action_id=?", task, null);
		assertTrue(c.moveToFirst());
		assertEquals(1, c.getCount());
		assertEquals("org.example", c.getString(c.getColumnIndexOrThrow("dat")));
		// Bulk delete with a selection rather than an id URI.
		assertEquals(1, resolver.delete(BootShutdownActionsContract.contentUri, "action_id=?", task));

		resolver.insert(ScheduledAlarmsContract.contentUri, values("alarm_id", alarmId, "start_time", 5000L));
		// The second marker points at a different alarm id, so filtering on alarmId below matches
		// one row.
		resolver.insert(ScheduledAlarmsContract.contentUri, values("alarm_id", alarmId + 1, "start_time", 9000L));
		// The sort order is passed through, so a descending sort puts 9000 before 5000.
		c = resolver.query(ScheduledAlarmsContract.contentUri, new String[] {"start_time"}, null, null, "start_time DESC");
		assertTrue(c.moveToFirst());
		assertEquals(9000L, c.getLong(0));
		c = resolver.query(ScheduledAlarmsContract.contentUri, new String[] {"start_time"}, "alarm_id=?", new String[] {String.valueOf(alarmId)}, null);
		assertEquals(1, c.getCount());
		resolver.insert(ScheduledActionsContract.contentUri, values("action_id", taskId, "start_time", 1000L, "stop_time", 2000L, "intended_start_time", 1000L));
		// Bulk update by selection, matching only the run row just inserted for the task.
		assertEquals(1, resolver.update(ScheduledActionsContract.contentUri, values("started", 1), "action_id=?", task));
		resolver.insert(ScheduleItemsContract.contentUri, values("schedule_id", scheduleId, "action_id", taskId));
		// The delete returns 1, showing the selection reached the items table.
		assertEquals(1, resolver.delete(ScheduleItemsContract.contentUri, "action_id=?", task));
		assertEquals(1, resolver.delete(AlarmsContract.CONTENT_URI, "action_id=?", task));
	}

	@Test
	public void anActionHasAScheduledRunWhenARunRowCarriesItsId() {
		long first = task("First");
		long second = task("Second");
		resolver.insert(ScheduledActionsContract.contentUri, values("action_id", second, "start_time", 1000L, "stop_time", 2000L, "intended_start_time", 1000L));
		// The store is taken from the application's injector, so it reads the same data the
		// resolver wrote.
		RunStore store = ((TaskBomb) RuntimeEnvironment.getApplication()).getInjector().getInstance(RunStore.class);
		// Only second has a run row, so the check must hold per action id and not just because
		// some row exists.
		assertTrue(store.hasScheduledAlarm(second));
		assertFalse(store.hasScheduledAlarm(first));
	}

	@Test
	public void scheduledAlarmsJoinTheirAlarmAndAction() {
		// The alarm is created so the marker has an alarm and an action to join to.
		long alarmId = ContentUris.parseId(resolver.insert(AlarmsContract.CONTENT_URI, values("action_id", task("Coffee"), "start", 0, "duration", 0, "days_of_week", 0)));
		Uri marker = resolver.insert(ScheduledAlarmsContract.contentUri, values("alarm_id", alarmId, "start_time", 5000L));
		Cursor c = query(marker, "alarm_id", "start_time");
		assertEquals(alarmId, c.getLong(0));
		assertEquals(5000L, c.getLong(1));
		// Updating start_time through the marker's own URI changes only that row, which the next
		// read confirms.
		assertEquals(1, resolver.update(marker, values("start_time", 9000L), null, null));
		assertEquals(9000L, query(marker, "start_time").getLong(0));
		assertEquals(1, resolver.delete(marker, null, null));
		assertEquals(0, count(ScheduledAlarmsContract.contentUri));
	}
}
