/*
 * Drives the schedule screens under Robolectric the way a user clicks through them, then checks
 * both what the screens show and what landed in the stores reached through Rows. The helpers form
 * a chain: a tap or menu pick makes a screen start another, started() pops that request and checks
 * its class, open() builds the child from the request's intent, and back() or result() hands the
 * child's result code and data to the parent. Every helper idles the main looper after acting, so
 * posted work and dialogs settle before the next assertion. The pro state lives in the static
 * TaskBomb.initialized, and tearDown puts it back to false after each test.
 */
package org.fennevel.taskbomb;

import static org.fennevel.taskbomb.Rows.HOUR;
import static org.fennevel.taskbomb.Rows.MINUTE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.android.internal.view.menu.ContextMenuBuilder;
import java.util.List;
import org.fennevel.taskbomb.activities.Calculate;
import org.fennevel.taskbomb.activities.DefineTask;
import org.fennevel.taskbomb.activities.EditSchedule;
import org.fennevel.taskbomb.activities.EditScheduleItem;
import org.fennevel.taskbomb.activities.EditScheduleItems;
import org.fennevel.taskbomb.activities.FindActionToSelect;
import org.fennevel.taskbomb.activities.FindScheduleToEdit;
import org.fennevel.taskbomb.activities.FindScheduleToSelect;
import org.fennevel.taskbomb.activities.PickRelativeTime;
import org.fennevel.taskbomb.activities.PickTime;
import org.fennevel.taskbomb.activities.PickTimeNoSeconds;
import org.fennevel.taskbomb.activities.QuickRun;
import org.fennevel.taskbomb.activities.ViewChildActions;
import org.fennevel.taskbomb.activities.io.ExportToFile;
import org.fennevel.taskbomb.receivers.AlarmRunReceiver;
import org.fennevel.taskbomb.receivers.ScheduledScheduleRunReceiver;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import unnamed.Action;
import unnamed.RunStore;
import unnamed.ActionStore;
import unnamed.ActivityHelper;
import unnamed.AlarmListItem;
import unnamed.AlarmStore;
import unnamed.AnchoredOffset;
import unnamed.EventScheduler;
import unnamed.Schedule;
import unnamed.ScheduleItem;
import unnamed.ScheduleItemSource;
import unnamed.ScheduleItemsContract;
import unnamed.ScheduleSource;
import unnamed.ScheduledEvent;
import unnamed.SchedulerBase;
import unnamed.TimeSpan;

/** The schedule screens' jobs, clicked through as a user does. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed")
public class ScheduleScreensTest {
	@Rule
	public final TestRule utc = Rows.utc();
	/**
	 * Shadow of the application, used to reach the latest popup window and the shared queue of
	 * started activities; setUp replaces it for each test.
	 */
	private ShadowApplication app;

	@Before
	public void setUp() {
		app = shadowOf(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		// The flag is static, so it would survive into the next test in the same JVM; the
		// quick-action test sets it to true and relies on this reset.
		TaskBomb.initialized = false;
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start and resume and makes it visible, so its
		// lists and preferences exist before any tap.
		T screen = Robolectric.buildActivity(type, intent).setup().get();
		// idle(0) runs the queued main-looper work without moving the clock; the day-sized values
		// used in ShellJobsTest do move it.
		Rows.idle(0);
		return screen;
	}

	/** The screen the given one started last, which must be of the given type. */
	private IntentForResult started(Activity from, Class<?> type) {
		// Pops the request from the shadow's queue, so each start can be taken only once; with
		// nothing started, next is null and the following line fails.
		IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(type.getName(), next.intent.getComponent().getClassName());
		return next;
	}

	private static void result(Activity to, IntentForResult request, int code, Intent data) {
		shadowOf(to).receiveResult(request.intent, code, data);
		Rows.idle(0);
	}

	/** Closes the child the way its own code does and hands its result to the screen that started it. */
	private static void back(Activity to, IntentForResult request, Activity child) {
		// Screens that finish themselves on Done or Delete are not finished twice; the code and
		// intent read next are whatever the child last passed to setResult.
		if (!child.isFinishing())
			child.finish();
		result(to, request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	private static void tap(Activity screen, String text) {
		// The label is passed as the assertion message, so a missing button names itself in the
		// failure.
		View view = Rows.find(screen.getWindow().getDecorView(), text);
		assertNotNull(text, view);
		view.performClick();
		Rows.idle(0);
	}

	/** Taps the preference and hands the picker's result back. */
	private void pick(PreferenceActivity screen, String key, Class<?> picker, Intent data) {
		tapPreference(screen, key);
		// Assumes the tap started exactly the given picker; the data intent then stands in for the
		// picker's own reply.
		result(screen, started(screen, picker), Activity.RESULT_OK, data);
	}

	/** Taps a preference's row in the screen's list. */
	private static void tapPreference(PreferenceActivity screen, String key) {
		Preference preference = screen.findPreference(key);
		ListView list = screen.getListView();
		// The preference's position is looked up by identity in the list's adapter rather than
		// assumed; if the key is not in the list, nothing is clicked.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i) == preference)
				list.performItemClick(null, i, 0);
		Rows.idle(0);
	}

	private static void tapRow(ListView list, int position) {
		// The adapter's id is passed along with the position, because click handlers on these
		// lists read the stored row id from it.
		list.performItemClick(null, position, list.getAdapter().getItemId(position));
		Rows.idle(0);
	}

	private static View row(ListView list, int position) {
		// Builds a fresh row view from the adapter instead of reading the ListView's children, so
		// it works whether or not the list has been laid out; clicks on its widgets still reach
		// the adapter's handlers.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static Intent time(long millis) {
		// Pickers return "time" as an int extra, so millis are narrowed: 20 minutes is 1,200,000
		// and fits, while spans past about 24.8 days would wrap.
		return new Intent().putExtra("time", (int) millis);
	}

	private static Intent offset(long millis, int anchor) {
		return time(millis).putExtra("anchor", anchor);
	}

	/** An item with its own anchors (1 after start, 2 before stop) and repeat interval. */
	private static long item(long schedule, long action, long start, int startAnchor, long stop, int stopAnchor, long repeat) {
		// Rows.item stores the item enabled; the update below then writes the anchor and repeat
		// columns straight through the content provider for that row id.
		long id = Rows.item(schedule, action, start, stop, true);
		ContentValues v = new ContentValues();
		v.put("start_anchor", startAnchor);
		v.put("stop_anchor", stopAnchor);
		v.put("repeat", (int) repeat);
		RuntimeEnvironment.getApplication().getContentResolver().update(ContentUris.withAppendedId(ScheduleItemsContract.contentUri, id), v, null, null);
		return id;
	}

	private static long task(String name, long duration) {
		// A duration of 0 leaves the task without a default duration, as the stop-before-start
		// test relies on.
		long id = Rows.task(name, "http://example.org/" + name, false, 0, 0);
		Rows.get(ActionStore.class).setDefaultDuration(id, new TimeSpan((int) duration));
		return id;
	}

	/** Long-presses a list row and picks the context menu item with the given title, if it is enabled. */
	private static MenuItem menu(Activity screen, ListView list, int position, String title) {
		// The menu is built as a long press would build it; the info carries the row view,
		// position and id that the screen's handlers read.
		ContextMenuBuilder menu = new ContextMenuBuilder(screen);
		AdapterContextMenuInfo info = new AdapterContextMenuInfo(row(list, position), position, list.getAdapter().getItemId(position));
		menu.setCurrentMenuInfo(info);
		screen.onCreateContextMenu(menu, list, info);
		MenuItem item = menu.getItem(0);
		// Walks the items by title; an absent title runs off the end of the menu and fails the
		// test.
		for (int i = 0; !title.equals(item.getTitle().toString()); )
			item = menu.getItem(++i);
		// A disabled item is returned without being selected, so callers can assert isEnabled() is
		// false and that nothing started.
		if (item.isEnabled())
			screen.onContextItemSelected(item);
		Rows.idle(0);
		return item;
	}

	/** Opens the screen's quick-action bar and taps the item with the given title; false if it has none. */
	private boolean bar(Activity screen, String title) {
		tap(screen, "More");
		// The popup content is searched by text and the popup dismissed before the click, so the
		// next call finds a freshly opened one.
		View item = Rows.find(app.getLatestPopupWindow().getContentView(), title);
		app.getLatestPopupWindow().dismiss();
		if (item == null)
			return false;
		((View) item.getParent()).performClick();
		Rows.idle(0);
		return true;
	}

	private static Action stub(long id) {
		// Only the id is filled in; screens given it as "action_stub" get nothing else about the
		// schedule from it.
		Action stub = new Action();
		stub.id = id;
		return stub;
	}

	private static EditScheduleItems items(long schedule) {
		return open(EditScheduleItems.class, new Intent().putExtra("action_stub", stub(schedule)));
	}

	private static void confirm() {
		// Presses OK on the newest dialog; with no dialog shown since the last reset, this throws.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Rows.idle(0);
	}

	private EditScheduleItem editFirstItem(long schedule) {
		EditScheduleItems items = items(schedule);
		tapRow(items.getListView(), 0);
		// The items list fires the editor request when a row is tapped; the editor is built from
		// that request's intent.
		return open(EditScheduleItem.class, started(items, EditScheduleItem.class).intent);
	}

	@Test
	public void newScheduleWithTwoItemsShowsTheirEnabledCountInTheList() {
		long lights = task("Lights", 0);
		task("Music", 0);
		FindScheduleToEdit list = open(FindScheduleToEdit.class, null);
		tap(list, "Add new");
		IntentForResult toSchedule = started(list, EditSchedule.class);
		EditSchedule schedule = open(EditSchedule.class, toSchedule.intent);
		tapPreference(schedule, "items");
		IntentForResult toItems = started(schedule, EditScheduleItems.class);
		EditScheduleItems items = open(EditScheduleItems.class, toItems.intent);

		// Each round, the item editor starts the action picker as soon as it opens, so a new item
		// begins with choosing its action; row n picks the nth listed task.
		for (int n = 0; n < 2; n++) {
			tap(items, "Add new");
			IntentForResult toItem = started(items, EditScheduleItem.class);
			EditScheduleItem item = open(EditScheduleItem.class, toItem.intent);
			IntentForResult toAction = started(item, FindActionToSelect.class);
			FindActionToSelect actions = open(FindActionToSelect.class, toAction.intent);
			tapRow(actions.getListView(), n);
			back(item, toAction, actions);
			if (n == 0) {
				// First item: start 5 minutes after start (anchor 1) and repeat every 20 minutes;
				// its stored stop below also reads 5 minutes after start.
				pick(item, "start_time", PickRelativeTime.class, offset(5 * MINUTE, 1));
				pick(item, "repeat", PickTimeNoSeconds.class, time(20 * MINUTE));
			} else {
				// Second item: stop is set before start, both to 10 minutes before stop (anchor
				// 2), and both are stored that way.
				pick(item, "stop_time", PickRelativeTime.class, offset(10 * MINUTE, 2));
				pick(item, "start_time", PickRelativeTime.class, offset(10 * MINUTE, 2));
			}
			tap(item, "Done");
			back(items, toItem, item);
		}
		assertEquals("ON", text(row(items.getListView(), 1), R.id.enabled_indicator));
		back(schedule, toItems, items);
		back(list, toSchedule, schedule);
		// Both new items are enabled, and the list's summary counts them once the schedule screen
		// has returned.
		assertEquals("2 of 2 items enabled", text(row(list.getListView(), 0), R.id.num_tasks));
		long id = list.getListView().getAdapter().getItemId(0);
		List<ScheduleItem> stored = Rows.get(ScheduleItemSource.class).getItemsForSchedule(id);
		// On a stored item, the field named schedule holds the picked action, so it is compared
		// with the Lights task id.
		assertEquals(lights, stored.get(0).schedule.id);
		assertEquals(new AnchoredOffset(5 * 60000, 1), stored.get(0).startAnchor);
		assertEquals(new AnchoredOffset(5 * 60000, 1), stored.get(0).stopAnchor);
		// The repeat picked above is stored in the item's duration field: 20 minutes.
		assertEquals(20 * MINUTE, stored.get(0).duration.toMillis());
		assertEquals(new AnchoredOffset(10 * 60000, 2), stored.get(1).startAnchor);
		assertEquals(new AnchoredOffset(10 * 60000, 2), stored.get(1).stopAnchor);

		tapRow(list.getListView(), 0);
		toSchedule = started(list, EditSchedule.class);
		schedule = open(EditSchedule.class, toSchedule.intent);
		tapPreference(schedule, "items");
		toItems = started(schedule, EditScheduleItems.class);
		items = open(EditScheduleItems.class, toItems.intent);
		View music = row(items.getListView(), 1);
		// Tapping the indicator in the row flips the item without opening its editor; the schedule
		// screen's summary and the list's summary word the same count differently.
		music.findViewById(R.id.enabled_indicator).performClick();
		assertEquals("OFF", text(music, R.id.enabled_indicator));
		back(schedule, toItems, items);
		assertEquals("1 of 2 enabled", schedule.findPreference("items").getSummary().toString());
		back(list, toSchedule, schedule);
		assertEquals("1 of 2 items enabled", text(row(list.getListView(), 0), R.id.num_tasks));
	}

	@Test
	public void calculateAndViewChildActionsListTheRunsAtTheirTimes() {
		long lights = task("Lights", 0);
		long music = task("Music", 0);
		long schedule = Rows.schedule("Evening");
		// The schedule's default duration sets the run's length: one hour from the calculated
		// start.
		Rows.get(ActionStore.class).setDefaultDuration(schedule, new TimeSpan((int) HOUR));
		// Lights starts 5 minutes after start and repeats every 20 minutes, giving 5, 25 and 45; a
		// 65-minute run would fall past the hour.
		item(schedule, lights, 5 * MINUTE, 1, 5 * MINUTE, 1, 20 * MINUTE);
		// Music starts 10 minutes before the stop at 60, so at 50, and its stop anchor of 0 before
		// stop ends it with the run.
		item(schedule, music, 10 * MINUTE, 2, 0, 2, 0);
		FindScheduleToEdit list = open(FindScheduleToEdit.class, null);
		menu(list, list.getListView(), 0, "Calculate schedule");
		Calculate calculate = open(Calculate.class, started(list, Calculate.class).intent);
		assertEquals("Evening", calculate.findPreference("action").getSummary());
		// A two-hour delay puts the start at the click time plus two hours, hence the before and
		// after bracket around the tap.
		pick(calculate, "delay", PickTime.class, time(2 * HOUR));
		long before = System.currentTimeMillis();
		tap(calculate, "Calculate");
		long after = System.currentTimeMillis();

		Intent request = started(calculate, ViewChildActions.class).intent;
		long start = request.getLongExtra("start_time", 0);
		assertTrue(start >= before + 2 * HOUR && start <= after + 2 * HOUR);
		assertEquals(start + HOUR, request.getLongExtra("stop_time", 0));
		ViewChildActions runs = open(ViewChildActions.class, request);
		ListAdapter rows = runs.getListView().getAdapter();
		// Expected minutes after start for the four rows, sorted by time: three Lights runs, then
		// Music.
		long[] at = { 5, 25, 45, 50 };
		assertEquals(at.length, rows.getCount());
		for (int i = 0; i < at.length; i++) {
			ScheduledEvent run = ((AlarmListItem) rows.getItem(i)).getAction();
			assertEquals(start + at[i] * MINUTE, run.startTime);
			assertEquals(i < 3 ? "Lights" : "Music", text(row(runs.getListView(), i), R.id.name));
			// Lights rows show only their start because their stop equals it; the Music row also
			// shows the run's end.
			assertEquals(ActivityHelper.formatDate(run.startTime) + (i < 3 ? "" : " -\n" + ActivityHelper.formatDate(start + HOUR)),
					text(row(runs.getListView(), i), R.id.time));
		}
		// Tapping the Music row opens another ViewChildActions holding just that run.
		tapRow(runs.getListView(), 3);
		ViewChildActions child = open(ViewChildActions.class, started(runs, ViewChildActions.class).intent);
		assertEquals("Music", ((TextView) child.findViewById(R.id.title_text)).getText().toString());
		assertEquals(start + 50 * MINUTE, ((AlarmListItem) child.getListView().getAdapter().getItem(0)).getAction().startTime);
	}

	@Test
	public void repeatsOfAnItemThatStartsBeforeTheRunAreListedInsideIt() {
		long schedule = Rows.schedule("Afternoon");
		// Start is 70 minutes before stop with a 30-minute repeat; for a run from one to two hours
		// the first start is 50 minutes, before the run, so only 80 and 110 are listed, while 140
		// is past the stop.
		item(schedule, task("Tea", 0), 70 * MINUTE, 2, 0, 2, 30 * MINUTE);
		List<ScheduledEvent> runs = Rows.get(EventScheduler.class).getOccurrences(schedule, HOUR, 2 * HOUR);
		assertEquals(2, runs.size());
		assertEquals(HOUR + 20 * MINUTE, runs.get(0).startTime);
		assertEquals(HOUR + 50 * MINUTE, runs.get(1).startTime);
	}

	@Test
	public void offsetsKeepTheirAnchorWhenADurationIsAddedOrTakenAndNeverEqualNull() {
		TimeSpan five = new TimeSpan((int) (5 * MINUTE));
		// Adding 5 minutes to 10 minutes before stop gives 5 minutes before stop, and subtracting
		// 5 from 10 minutes after start gives 5 after; the anchor is kept in both.
		assertEquals(new AnchoredOffset((int) (5 * MINUTE), 2), AnchoredOffset.addOffset(new AnchoredOffset((int) (10 * MINUTE), 2), five));
		assertEquals(new AnchoredOffset((int) (5 * MINUTE), 1), AnchoredOffset.subtractOffset(new AnchoredOffset((int) (10 * MINUTE), 1), five));
		assertFalse(new AnchoredOffset().equals(null));
	}

	@Test
	public void movingAnItemsStartMovesItsStopByTheActionsDefaultDurationAndSavesBoth() {
		long schedule = Rows.schedule("Morning");
		// Radio's default duration is 30 minutes; the item runs from 0 to 30 minutes after start.
		long row = item(schedule, task("Radio", 30 * MINUTE), 0, 1, 30 * MINUTE, 1, 0);
		EditScheduleItem editor = editFirstItem(schedule);
		tapPreference(editor, "start_time");
		IntentForResult pick = started(editor, PickRelativeTime.class);
		// The picker opens on the current start, 0 ms.
		assertEquals(0, pick.intent.getIntExtra("time", -1));
		result(editor, pick, Activity.RESULT_OK, offset(10 * MINUTE, 1));

		// Moving the start to 10 minutes carries the stop to 10 + 30 = 40 minutes; the summary
		// uses non-breaking spaces.
		assertEquals("00:40:00\u00a0after\u00a0start", editor.findPreference("stop_time").getSummary());
		// The store is read without tapping Done, so the change is saved as soon as the pick is
		// returned.
		ScheduleItem stored = Rows.get(ScheduleItemSource.class).getItem(row);
		assertEquals(new AnchoredOffset((int) (10 * MINUTE), 1), stored.startAnchor);
		assertEquals(new AnchoredOffset((int) (40 * MINUTE), 1), stored.stopAnchor);
	}

	@Test
	public void movingAnItemsStopBeforeItsStartPullsTheStartBackWhenTheActionHasNoDefaultDuration() {
		long schedule = Rows.schedule("Morning");
		// Radio has no default duration; the item runs from 10 to 20 minutes after start.
		long row = item(schedule, task("Radio", 0), 10 * MINUTE, 1, 20 * MINUTE, 1, 0);
		EditScheduleItem editor = editFirstItem(schedule);
		pick(editor, "stop_time", PickRelativeTime.class, offset(5 * MINUTE, 1));

		// Putting the stop at 5 minutes, before the 10-minute start, pulls the start to 5 as well.
		assertEquals("00:05:00\u00a0after\u00a0start", editor.findPreference("start_time").getSummary());
		ScheduleItem stored = Rows.get(ScheduleItemSource.class).getItem(row);
		assertEquals(new AnchoredOffset((int) (5 * MINUTE), 1), stored.startAnchor);
		assertEquals(new AnchoredOffset((int) (5 * MINUTE), 1), stored.stopAnchor);
	}

	@Test
	public void deletingAScheduleRemovesItFromTheListWithItsRunsAndAlarms() {
		long task = task("Lights", 0);
		long schedule = Rows.schedule("Evening");
		Rows.item(schedule, task, MINUTE, MINUTE, true);
		Rows.schedule("Kept");
		// Storing a run arms one ScheduledScheduleRunReceiver, and enabling the alarm built on the
		// schedule arms one AlarmRunReceiver, as the counts below check.
		Rows.get(SchedulerBase.class).calculatePreciseRunTime(schedule, Rows.now() + HOUR, HOUR);
		long alarm = Rows.alarm(schedule, 9 * HOUR, 0, 0);
		Rows.get(SchedulerBase.class).setItemEnabled(Rows.get(AlarmStore.class).getAlarm(alarm));
		assertEquals(1, Rows.armed(ScheduledScheduleRunReceiver.class).size());
		assertEquals(1, Rows.armed(AlarmRunReceiver.class).size());
		FindScheduleToEdit list = open(FindScheduleToEdit.class, null);
		// Row 0 is the Evening schedule; Delete only acts once the dialog is confirmed.
		menu(list, list.getListView(), 0, "Delete");
		confirm();

		assertEquals(1, list.getListView().getAdapter().getCount());
		assertEquals("Kept", text(row(list.getListView(), 0), R.id.schedule_name));
		// The run, its armed receiver, the alarm and its armed receiver all go along with the
		// schedule row.
		assertEquals(0, Rows.get(RunStore.class).getAllRuns().size());
		assertEquals(0, Rows.armed(ScheduledScheduleRunReceiver.class).size());
		assertNull(Rows.get(AlarmStore.class).getAlarm(alarm));
		assertEquals(0, Rows.armed(AlarmRunReceiver.class).size());
		assertNull(Rows.get(ScheduleSource.class).getSchedule(schedule));
	}

	@Test
	public void quickActionBarsStartCalculateAndQuickRunWhileExportNeedsTheProFlag() {
		long task = task("Lights", 0);
		long schedule = Rows.schedule("Evening");
		Rows.item(schedule, task, MINUTE, MINUTE, true);
		// The second item is stored disabled, which matters for the Calculate count at the end.
		Rows.item(schedule, task, 2 * MINUTE, 2 * MINUTE, false);
		EditSchedule editor = open(EditSchedule.class, new Intent().putExtra("id", schedule));
		assertTrue(bar(editor, "Calculate"));
		// Calculate gets the schedule as an Action stub, while QuickRun gets its bare id as
		// "action_id".
		assertEquals(schedule, ((Action) started(editor, Calculate.class).intent.getSerializableExtra("action_stub")).id);
		assertTrue(bar(editor, "Quick run"));
		assertEquals(schedule, started(editor, QuickRun.class).intent.getLongExtra("action_id", 0));
		assertFalse(bar(editor, "Export"));
		FindScheduleToEdit list = open(FindScheduleToEdit.class, null);
		// The queue is emptied so the null check below sees only starts from the Export menu pick.
		app.clearNextStartedActivities();
		assertFalse(menu(list, list.getListView(), 0, "Export").isEnabled());
		assertNull(app.getNextStartedActivity());

		// Screens opened or menus built after this see the pro flag; the list's context menu is
		// rebuilt on each long press.
		TaskBomb.initialized = true;
		assertTrue(bar(open(EditSchedule.class, new Intent().putExtra("id", schedule)), "Export"));
		assertEquals(schedule, app.getNextStartedActivity().getLongExtra("schedule_id", 0));
		menu(list, list.getListView(), 0, "Export");
		assertEquals(schedule, started(list, ExportToFile.class).intent.getLongExtra("schedule_id", 0));

		// The items screen lists the disabled item too; its Calculate leaves it out.
		EditScheduleItems items = items(schedule);
		assertEquals("OFF", text(row(items.getListView(), 1), R.id.enabled_indicator));
		assertTrue(bar(items, "Quick run"));
		assertEquals(schedule, started(items, QuickRun.class).intent.getLongExtra("action_id", 0));
		assertTrue(bar(items, "Calculate"));
		// The items screen's bar opens Calculate with the same schedule; with the disabled item
		// left out, the one enabled item at one minute gives a single run.
		Calculate calculate = open(Calculate.class, started(items, Calculate.class).intent);
		tap(calculate, "Calculate");
		assertEquals(1, open(ViewChildActions.class, started(calculate, ViewChildActions.class).intent).getListView().getAdapter().getCount());
	}

	@Test
	public void newScheduleReturnsItsIdAndSavesItsSettingsAndItsDeleteButtonRemovesIt() {
		EditSchedule editor = open(EditSchedule.class, null);
		// Opened with no intent, the editor stores a new schedule at once and returns its id with
		// RESULT_OK.
		long id = shadowOf(editor).getResultIntent().getLongExtra("id", 0);
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
		assertEquals("Schedule 1", Rows.get(ScheduleSource.class).getSchedule(id).name);
		tapPreference(editor, "default_duration");
		IntentForResult pick = started(editor, PickTime.class);
		// The duration picker opens on the current default duration, 0 ms.
		assertEquals(0, pick.intent.getIntExtra("time", -1));
		result(editor, pick, Activity.RESULT_OK, time(45 * MINUTE));
		assertEquals("00:45:00", editor.findPreference("default_duration").getSummary());
		tapPreference(editor, "name");
		((EditTextPreference) editor.findPreference("name")).getEditText().setText("Night");
		confirm();
		// Ticking snooze enables the snooze length row; all three settings are read back from the
		// store without leaving the screen.
		tapPreference(editor, "snooze_enabled");
		assertTrue(editor.findPreference("snooze_length").isEnabled());
		Schedule stored = Rows.get(ScheduleSource.class).getSchedule(id);
		assertEquals(45 * MINUTE, stored.defaultDuration.toMillis());
		assertEquals("Night", stored.name);
		assertTrue(stored.snoozeEnabled);

		// Delete asks first; after confirming, the editor finishes and the schedule row is gone.
		tap(editor, "Delete");
		confirm();
		assertTrue(editor.isFinishing());
		assertNull(Rows.get(ScheduleSource.class).getSchedule(id));
	}

	@Test
	public void itemsShowTheirActionAndGoOnlyAfterConfirmingWhileANewItemWithoutAnActionIsDropped() {
		long task = task("Lights", 0);
		long schedule = Rows.schedule("Evening");
		Rows.item(schedule, task, MINUTE, MINUTE, true);
		Rows.item(schedule, task, 2 * MINUTE, 2 * MINUTE, true);
		EditScheduleItems items = items(schedule);
		tap(items, "Add new");
		IntentForResult toItem = started(items, EditScheduleItem.class);
		EditScheduleItem editor = open(EditScheduleItem.class, toItem.intent);
		// Backing out of the action picker without a choice makes the new item's editor finish
		// itself, and no item is stored, so the count stays at two.
		result(editor, started(editor, FindActionToSelect.class), Activity.RESULT_CANCELED, null);
		assertTrue(editor.isFinishing());
		back(items, toItem, editor);
		assertEquals(2, items.getListView().getAdapter().getCount());
		menu(items, items.getListView(), 0, "View action definition");
		// The definition screen is opened with the row's action id.
		assertEquals(task, started(items, DefineTask.class).intent.getLongExtra("id", 0));

		// The context-menu Delete and the editor's Delete button both remove an item only after
		// their dialog is confirmed.
		menu(items, items.getListView(), 0, "Delete");
		confirm();
		assertEquals(1, items.getListView().getAdapter().getCount());
		tapRow(items.getListView(), 0);
		toItem = started(items, EditScheduleItem.class);
		editor = open(EditScheduleItem.class, toItem.intent);
		tap(editor, "Delete");
		confirm();
		back(items, toItem, editor);
		assertEquals(0, items.getListView().getAdapter().getCount());
		assertEquals(0, Rows.get(ScheduleItemSource.class).getItemsForSchedule(schedule).size());
	}

	@Test
	public void newItemRecreatedWhileItsActionPickerIsOpenIsStoredWithThePickedAction() {
		long lights = task("Lights", 0);
		long schedule = Rows.schedule("Evening");
		// The controller is kept so that the editor can be recreated while its action picker is
		// still open.
		ActivityController<EditScheduleItem> editor = Robolectric.buildActivity(EditScheduleItem.class, new Intent().putExtra("schedule_id", schedule)).setup();
		IntentForResult toAction = started(editor.get(), FindActionToSelect.class);
		// The recreated instance must not finish itself, since it has not yet received its action.
		EditScheduleItem item = editor.recreate().get();
		assertFalse(item.isFinishing());
		FindActionToSelect actions = open(FindActionToSelect.class, toAction.intent);
		tapRow(actions.getListView(), 0);
		// The picker's reply is delivered to the new instance under the first instance's request
		// code; the item is then stored with the Lights action.
		shadowOf(item).callOnActivityResult(toAction.requestCode, Activity.RESULT_OK, shadowOf(actions).getResultIntent());
		Rows.idle(0);
		assertEquals(lights, Rows.get(ScheduleItemSource.class).getItemsForSchedule(schedule).get(0).schedule.id);
	}

	@Test
	public void calculateTakesAScheduleFromFindScheduleToSelectWithItsDefaultDuration() {
		long first = Rows.schedule("A");
		// B is second in the select list and has a two-hour default duration; Calculate starts out
		// on A.
		long picked = Rows.schedule("B");
		Rows.get(ActionStore.class).setDefaultDuration(picked, new TimeSpan((int) (2 * HOUR)));
		Calculate calculate = open(Calculate.class, new Intent().putExtra("action_stub", stub(first)));
		tapPreference(calculate, "action");
		IntentForResult pick = started(calculate, FindScheduleToSelect.class);
		FindScheduleToSelect select = open(FindScheduleToSelect.class, pick.intent);
		tapRow(select.getListView(), 1);
		back(calculate, pick, select);
		// Picking B replaces the schedule and takes its default duration as the run's duration.
		assertEquals("B", calculate.findPreference("action").getSummary());
		assertEquals("02:00:00", calculate.findPreference("duration").getSummary());
		tap(calculate, "Calculate");
		assertEquals(picked, started(calculate, ViewChildActions.class).intent.getLongExtra("action_id", 0));
		pick(calculate, "duration", PickTime.class, time(30 * MINUTE));
		tap(calculate, "Calculate");
		Intent request = started(calculate, ViewChildActions.class).intent;
		// A 30-minute duration set by hand replaces B's two hours in the span sent to
		// ViewChildActions.
		assertEquals(30 * MINUTE, request.getLongExtra("stop_time", 0) - request.getLongExtra("start_time", 0));
	}

	@Test
	public void startedScheduleRunListsItsStoredChildRuns() {
		long task = task("Lights", 0);
		long schedule = Rows.schedule("Evening");
		Rows.item(schedule, task, MINUTE, MINUTE, true);
		Rows.get(SchedulerBase.class).calculatePreciseRunTime(schedule, Rows.now() + HOUR, HOUR);
		// Firing the armed receiver starts the schedule run; the store then holds that run at
		// index 0 and its child run at index 1.
		Rows.fire(ScheduledScheduleRunReceiver.class);
		List<ScheduledEvent> runs = Rows.get(RunStore.class).getAllRuns();

		ViewChildActions children = open(ViewChildActions.class, new Intent().putExtra("scheduled_action_id", runs.get(0).rowId));
		assertEquals(runs.get(1).rowId, ((AlarmListItem) children.getListView().getAdapter().getItem(0)).getAction().rowId);
	}
}
