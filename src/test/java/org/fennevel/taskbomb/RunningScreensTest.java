/*
 * Drives the running actions list, the quick run screen and the launcher shortcut screens through
 * Robolectric, then checks what the scheduling engine did. Actions are inserted through the Rows
 * helpers, and runs are started with SchedulerBase.calculateDelayedRunTime(action, delay,
 * duration). Rows.idle moves the main looper's clock forward so that posted work and due alarms
 * take effect. Results are read back from RunStore, from the alarms armed for each receiver, from
 * the dialogs shown and from the activities started. Every test runs with the default time zone
 * set to UTC, because the engine works in local times.
 */
package org.fennevel.taskbomb;

import static org.fennevel.taskbomb.Rows.HOUR;
import static org.fennevel.taskbomb.Rows.MINUTE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.fennevel.taskbomb.activities.CountdownActivity;
import org.fennevel.taskbomb.activities.DefineTask;
import org.fennevel.taskbomb.activities.EditSchedule;
import org.fennevel.taskbomb.activities.FindActionToSelect;
import org.fennevel.taskbomb.activities.NameQuickRunShortcut;
import org.fennevel.taskbomb.activities.QuickRun;
import org.fennevel.taskbomb.activities.RunQuickRunShortcut;
import org.fennevel.taskbomb.activities.ViewChildActions;
import org.fennevel.taskbomb.activities.ViewCurrentActions;
import org.fennevel.taskbomb.receivers.ScheduledTaskRunReceiver;
import org.fennevel.taskbomb.receivers.TaskRunReceiver;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import unnamed.ActionStore;
import unnamed.RunStore;
import unnamed.ScheduledEvent;
import unnamed.ScheduledActionsContract;
import unnamed.SchedulerBase;
import unnamed.SchedulesContract;
import unnamed.TaskTable;
import unnamed.TimeSpan;

/** The running actions list, quick run and launcher shortcuts, through their screens and the engine. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed")
public class RunningScreensTest {
	/**
	 * Sets the default zone to UTC before each test and restores the previous zone afterwards.
	 */
	@Rule
	public final TestRule utc = Rows.utc();

	private static ShadowApplication app() {
		return shadowOf(RuntimeEnvironment.getApplication());
	}

	/**
	 * Every run in the store, started or still pending.
	 */
	private static List<ScheduledEvent> runs() {
		return Rows.get(RunStore.class).getAllRuns();
	}

	/**
	 * Keeps the runs whose item id equals the given action id.
	 */
	private static List<ScheduledEvent> runsOf(long actionId) {
		List<ScheduledEvent> result = new ArrayList<ScheduledEvent>();
		for (ScheduledEvent run : runs())
			if (run.getItem().id == actionId)
				result.add(run);
		return result;
	}

	/**
	 * Clicks the first view under the window that shows exactly this text; a missing view throws.
	 * It then drains the looper so that the click's posted work runs.
	 */
	private static void click(Activity screen, String text) {
		Rows.find(screen.getWindow().getDecorView(), text).performClick();
		Rows.idle(0);
	}

	/**
	 * Presses OK on the newest dialog and drains the looper so that the confirmed change reaches
	 * the store and the list.
	 */
	private static void confirm() {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Rows.idle(0);
	}

	/** The row of the list showing the named action. */
	private static View row(ViewCurrentActions screen, String name) {
		// Each row is built fresh from the adapter with no recycled view, so the lookup does not
		// depend on layout. It returns null if no row has the name.
		ListView list = screen.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (name.equals(((TextView) row.findViewById(R.id.name)).getText().toString()))
				return row;
		}
		return null;
	}

	/**
	 * Row names in adapter order, built the same way as in row.
	 */
	private static List<String> names(ListView list) {
		List<String> result = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			result.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name)).getText().toString());
		return result;
	}

	/** A schedule whose one item runs a task a minute in. */
	private static long evening() {
		// The item runs Child from one to two minutes into the schedule run, and it is enabled.
		long schedule = Rows.schedule("Evening");
		Rows.item(schedule, Rows.task("Child", "http://example.org/child", false, 0, 0), MINUTE, 2 * MINUTE, true);
		return schedule;
	}

	/** Starts an hour-long run of the schedule. */
	private static long startSchedule() {
		long schedule = evening();
		// Delay 0 and duration of one hour, so the schedule run starts at once.
		Rows.get(SchedulerBase.class).calculateDelayedRunTime(schedule, 0, HOUR);
		Rows.idle(10000); // past the ten second gap after the schedule run
		return schedule;
	}

	/** Starts a snoozeable task for 30 minutes, with a stop action. */
	private static long startMusic() {
		// Quiet is Music's stop action, with a stop delay of 0. Music is snoozeable, with the
		// snooze length of 10 that Rows sets.
		long quiet = Rows.task("Quiet", "http://example.org/quiet", false, 0, 0);
		long music = Rows.task("Music", "http://example.org/music", true, quiet, 0);
		Rows.get(SchedulerBase.class).calculateDelayedRunTime(music, 0, 30 * MINUTE);
		return music;
	}

	/** Long-presses the row at the position and returns the context menu it opens. */
	private static AlertDialog contextMenu(ViewCurrentActions screen, int position) {
		// Uses getChildAt, so the position counts among laid-out children. It relies on the
		// activity's setup having laid out the list.
		ListView list = screen.getListView();
		list.showContextMenuForChild(list.getChildAt(position));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static List<String> titles(AlertDialog menu) {
		List<String> result = new ArrayList<String>();
		for (int i = 0; i < menu.getListView().getAdapter().getCount(); i++)
			result.add(menu.getListView().getAdapter().getItem(i).toString());
		return result;
	}

	/** Taps the preference row at the position and answers its picker with the given result. */
	private static void pick(QuickRun screen, int position, Intent result) {
		// Passes a null view and uses the position as the id. It then feeds the result straight
		// back as the answer to the picker the tap started.
		screen.getListView().performItemClick(null, position, position);
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
	}

	/**
	 * Row 0 picks the action through a real FindActionToSelect, whose result is returned to the
	 * screen. Row 1 sets the duration and row 2 sets the delay, each as an int "time" extra in ms.
	 */
	private static QuickRun quickRun(Intent intent, long actionId, long delay, long duration) {
		QuickRun screen = Robolectric.buildActivity(QuickRun.class, intent).setup().get();
		Rows.idle(0);
		screen.getListView().performItemClick(null, 0, 0);
		ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
		FindActionToSelect picker = Robolectric.buildActivity(FindActionToSelect.class, request.intent).setup().get();
		// Clicks only the entry whose schedule id matches, so the picker's result names that
		// action.
		for (int i = 0; i < picker.getListAdapter().getCount(); i++)
			if (picker.getListAdapter().getItem(i).getSchedule().id == actionId)
				picker.getListView().performItemClick(null, i, actionId);
		shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		pick(screen, 1, new Intent().putExtra("time", (int) duration));
		pick(screen, 2, new Intent().putExtra("time", (int) delay));
		return screen;
	}

	/** The moment lies offset after a time between before and now (clicks move Robolectric's clock a little). */
	private static void assertAfter(long offset, long before, long moment) {
		// Example: with before = 1000 and an offset of 5 min (300000), the moment must lie between
		// 301000 and now + 300000.
		assertTrue(moment >= before + offset && moment <= Rows.now() + offset);
	}

	@Test
	public void listShowsRunningScheduleAndTaskAndStopRemovesOne() {
		// Starts Evening and waits 10 s, so only one row shows until Music starts.
		long schedule = startSchedule();
		ViewCurrentActions screen = Robolectric.buildActivity(ViewCurrentActions.class).setup().get();
		assertEquals(List.of("Evening"), names(screen.getListView()));
		long music = startMusic();
		// Lets the list's observer refresh after the new run is stored.
		Rows.idle(0);
		assertEquals(List.of("Evening", "Music"), names(screen.getListView()));

		// Stopping Music removes its runs but leaves the schedule's single run in place.
		row(screen, "Music").findViewById(R.id.cancel).performClick();
		confirm();
		assertEquals(List.of("Evening"), names(screen.getListView()));
		assertTrue(runsOf(music).isEmpty());
		assertEquals(1, runsOf(schedule).size());
	}

	@Test
	public void snoozeConfirmedOnASnoozeableRowPostponesItsRun() {
		// Evening is a schedule, which has no snooze, so its snooze control is hidden while
		// Music's is used.
		long[] ids = {startSchedule(), startMusic()};
		ViewCurrentActions screen = Robolectric.buildActivity(ViewCurrentActions.class).setup().get();
		assertEquals(View.GONE, row(screen, "Evening").findViewById(R.id.snooze).getVisibility());

		long before = Rows.now();
		row(screen, "Music").findViewById(R.id.snooze).performClick();
		// A confirmed snooze returns Music to a single unstarted run whose start is 10 minutes
		// after the click. It stays listed.
		confirm();
		List<ScheduledEvent> music = runsOf(ids[1]);
		assertEquals(1, music.size());
		assertFalse(music.get(0).started);
		long start = music.get(0).startTime;
		assertAfter(10 * MINUTE, before, start);
		// Alarms are sorted earliest first, so the snoozed start is expected second among this
		// receiver's alarms.
		assertEquals(start, Rows.armed(ScheduledTaskRunReceiver.class).get(1).triggerAtTime);
		assertEquals(List.of("Evening", "Music"), names(screen.getListView()));
	}

	@Test
	public void aRunningTaskKeepsItsSnoozeAndNotificationWhenAnotherActionStarts() {
		startMusic();
		Rows.idle(10000); // past the ten second gap, so the next action starts and purges stale runs
		// Starting another task after the gap must not strip Music of its snooze control. Exactly
		// one notification must remain.
		Rows.get(SchedulerBase.class).calculateDelayedRunTime(Rows.task("Page", "http://example.org/page", false, 0, 0), 0, HOUR);
		ViewCurrentActions screen = Robolectric.buildActivity(ViewCurrentActions.class).setup().get();
		assertEquals(View.VISIBLE, row(screen, "Music").findViewById(R.id.snooze).getVisibility());
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
	}

	@Test
	public void clearAllConfirmedStopsEveryRun() {
		startSchedule();
		startMusic();
		ViewCurrentActions screen = Robolectric.buildActivity(ViewCurrentActions.class).setup().get();
		// Clear, once confirmed, empties the run store, unarms every ScheduledTaskRunReceiver
		// alarm and closes the screen.
		click(screen, "Clear");
		confirm();
		assertTrue(runs().isEmpty());
		assertTrue(Rows.armed(ScheduledTaskRunReceiver.class).isEmpty());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void closedListStopsWatchingTheRuns() {
		ActivityController<ViewCurrentActions> screen = Robolectric.buildActivity(ViewCurrentActions.class).setup();
		// After the full teardown, no content observer may stay registered on the scheduled
		// actions URI.
		screen.pause().stop().destroy();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getContentObservers(ScheduledActionsContract.contentUri).isEmpty());
	}

	@Test
	public void tapOpensTheRunsChildrenAndMenuOpensTheEditorOfItsType() {
		long[] ids = {startSchedule(), startMusic()};
		ViewCurrentActions screen = Robolectric.buildActivity(ViewCurrentActions.class).setup().get();
		ListView list = screen.getListView();
		// Tapping the started schedule passes its run's row id, and the child list then shows the
		// item Child.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent children = shadowOf(screen).getNextStartedActivity();
		assertEquals(runsOf(ids[0]).get(0).rowId, children.getLongExtra("scheduled_action_id", 0));
		ViewChildActions view = Robolectric.buildActivity(ViewChildActions.class, children).setup().get();
		assertEquals(List.of("Child"), names(view.getListView()));

		// The schedule's menu has no Snooze entry. Its first entry opens EditSchedule and the
		// task's opens DefineTask, each with the action id.
		AlertDialog menu = contextMenu(screen, 0);
		assertEquals(List.of("View action definition", "Stop"), titles(menu));
		shadowOf(menu).clickOnItem(0);
		Intent editor = shadowOf(screen).getNextStartedActivity();
		assertEquals(EditSchedule.class.getName(), editor.getComponent().getClassName());
		assertEquals(ids[0], editor.getLongExtra("id", 0));
		menu = contextMenu(screen, 1);
		assertEquals(List.of("View action definition", "Snooze", "Stop"), titles(menu));
		shadowOf(menu).clickOnItem(0);
		editor = shadowOf(screen).getNextStartedActivity();
		assertEquals(DefineTask.class.getName(), editor.getComponent().getClassName());
		assertEquals(ids[1], editor.getLongExtra("id", 0));
	}

	@Test
	public void pendingRunOffersCancelWhichUnarmsItAndItsTapCalculatesItsWindow() {
		long task = Rows.task("Later", "http://example.org/later", false, 0, 0);
		// A one-hour delay leaves the run pending, so its menu offers Cancel instead of Stop.
		Rows.get(SchedulerBase.class).calculateDelayedRunTime(task, HOUR, 10 * MINUTE);
		ViewCurrentActions screen = Robolectric.buildActivity(ViewCurrentActions.class).setup().get();
		assertEquals(List.of("View action definition", "Cancel"), titles(contextMenu(screen, 0)));
		ListView list = screen.getListView();
		// A pending run has no run row to show yet, so the tap passes the action id and the start
		// time, and the children are worked out from those.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent children = shadowOf(screen).getNextStartedActivity();
		assertEquals(task, children.getLongExtra("action_id", 0));
		assertEquals(runs().get(0).startTime, children.getLongExtra("start_time", 0));
		assertEquals(List.of("Later"), names(Robolectric.buildActivity(ViewChildActions.class, children).setup().get().getListView()));

		row(screen, "Later").findViewById(R.id.cancel).performClick();
		// The confirmation message quotes the action's name.
		assertEquals("Cancel \"Later\"?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		confirm();
		assertTrue(names(list).isEmpty());
		assertTrue(runs().isEmpty());
		assertTrue(Rows.armed(ScheduledTaskRunReceiver.class).isEmpty());
	}

	@Test
	public void quickRunWithoutDelayStartsTheActionNow() {
		long task = Rows.task("Page", "http://example.org/page", false, 0, 0);
		// No delay and a 30-minute duration. Run arms a TaskRunReceiver alarm whose data URI ends
		// in the task id, and nothing goes to ScheduledTaskRunReceiver.
		QuickRun screen = quickRun(new Intent(), task, 0, 30 * MINUTE);
		click(screen, "Run");
		assertTrue(screen.isFinishing());
		Intent launch = Rows.intentOf(Rows.armed(TaskRunReceiver.class).get(0));
		assertEquals(task, ContentUris.parseId(launch.getData()));
		assertTrue(Rows.armed(ScheduledTaskRunReceiver.class).isEmpty());
	}

	@Test
	public void quickRunWithDelayArmsTheStartAndOpensTheCountdown() {
		long task = Rows.task("Page", "http://example.org/page", false, 0, 0);
		// With a 5-minute delay, the run stays unstarted, its stop lies 30 minutes after its
		// start, and its start alarm is armed for that start.
		QuickRun screen = quickRun(new Intent(), task, 5 * MINUTE, 30 * MINUTE);
		long before = Rows.now();
		click(screen, "Run");
		ScheduledEvent run = runs().get(0);
		assertFalse(run.started);
		assertAfter(5 * MINUTE, before, run.startTime);
		assertEquals(run.startTime + 30 * MINUTE, run.stopTime);
		assertEquals(run.startTime, Rows.armed(ScheduledTaskRunReceiver.class).get(0).triggerAtTime);
		// The countdown is started through the application and carries the pending run's start
		// time.
		Intent countdown = app().getNextStartedActivity();
		assertEquals(CountdownActivity.class.getName(), countdown.getComponent().getClassName());
		assertEquals(run.startTime, countdown.getLongExtra("start_time", 0));
	}

	@Test
	public void calculateListsTheRunsWithoutStartingAny() {
		long a = Rows.task("A", "http://example.org/a", false, 0, 0);
		long b = Rows.task("B", "http://example.org/b", false, 0, 0);
		long schedule = Rows.schedule("Morning");
		// B is inserted before A but starts later, and the calculated list must show A first.
		Rows.item(schedule, b, 5 * MINUTE, 6 * MINUTE, true);
		Rows.item(schedule, a, MINUTE, 2 * MINUTE, true);
		QuickRun screen = quickRun(new Intent(), schedule, 0, HOUR);
		// Calculate keeps the screen open, stores no run and arms no alarm of any kind.
		click(screen, "Calculate");
		assertFalse(screen.isFinishing());
		Intent calculated = shadowOf(screen).getNextStartedActivity();
		assertEquals(schedule, calculated.getLongExtra("action_id", 0));
		// The window passed on spans exactly the chosen hour.
		assertEquals(HOUR, calculated.getLongExtra("stop_time", 0) - calculated.getLongExtra("start_time", 0));
		ViewChildActions list = Robolectric.buildActivity(ViewChildActions.class, calculated).setup().get();
		assertEquals(List.of("A", "B"), names(list.getListView()));
		assertTrue(runs().isEmpty());
		assertTrue(Rows.alarms().getScheduledAlarms().isEmpty());
	}

	@Test
	public void runOrCalculateWithNoActionPickedDoesNothing() {
		// With no action chosen, both buttons leave the screen open, start nothing and store
		// nothing.
		QuickRun screen = Robolectric.buildActivity(QuickRun.class).setup().get();
		click(screen, "Run");
		click(screen, "Calculate");
		assertFalse(screen.isFinishing());
		assertNull(app().getNextStartedActivity());
		assertTrue(runs().isEmpty());
	}

	@Test
	public void shortcutFlowReturnsANamedShortcutThatRunsTheAction() {
		long task = Rows.task("Page", "http://example.org/page", false, 0, 0);
		// A create-shortcut intent hides Run and offers Create shortcut in its place.
		QuickRun screen = quickRun(new Intent(Intent.ACTION_CREATE_SHORTCUT), task, 5 * MINUTE, 30 * MINUTE);
		assertNull(Rows.find(screen.getWindow().getDecorView(), "Run"));
		click(screen, "Create shortcut");
		ShadowActivity.IntentForResult naming = shadowOf(screen).getNextStartedActivityForResult();
		NameQuickRunShortcut name = Robolectric.buildActivity(NameQuickRunShortcut.class, naming.intent).setup().get();
		TextView field = (TextView) name.findViewById(R.id.name);
		// The naming screen is prefilled with the action's name, which is then changed.
		assertEquals("Page", field.getText().toString());
		field.setText("Read later");
		click(name, "OK");
		shadowOf(screen).receiveResult(naming.intent, Activity.RESULT_OK, shadowOf(name).getResultIntent());
		assertTrue(screen.isFinishing());
		Intent result = shadowOf(screen).getResultIntent();
		assertEquals("Read later", result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent shortcut = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		// The shortcut's data is the task's content URI, and the result carries the new name.
		assertEquals(ContentUris.withAppendedId(TaskTable.TASKS_URI, task), shortcut.getData());

		long before = Rows.now();
		// Opening the shortcut starts the run with the same 5-minute delay and 30-minute duration,
		// closes at once and opens the countdown.
		assertTrue(Robolectric.buildActivity(RunQuickRunShortcut.class, shortcut).setup().get().isFinishing());
		ScheduledEvent run = runs().get(0);
		assertEquals(task, run.getItem().id);
		assertAfter(5 * MINUTE, before, run.startTime);
		assertEquals(run.startTime + 30 * MINUTE, run.stopTime);
		assertEquals(CountdownActivity.class.getName(), app().getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void quickRunFromAnEditorPreloadsTheActionAndItsDefaultDuration() {
		long schedule = evening();
		// The editor's default duration of two hours is what QuickRun preloads, and with no delay
		// Run starts the run at once.
		Rows.get(ActionStore.class).setDefaultDuration(schedule, new TimeSpan(2, 0, 0));
		QuickRun screen = Robolectric.buildActivity(QuickRun.class, new Intent().putExtra("action_id", schedule)).setup().get();
		assertEquals("Evening", screen.findPreference("action").getSummary().toString());
		click(screen, "Run");
		ScheduledEvent run = runs().get(0);
		assertEquals(schedule, run.getItem().id);
		assertTrue(run.started);
		assertEquals(2 * HOUR, run.stopTime - run.startTime);
	}

	@Test
	public void scheduleShortcutRunsItAtOnceAndShortcutsToNothingCloseQuietly() {
		long schedule = evening();
		// Opens the naming screen directly, with no delay and a duration of one hour.
		Intent naming = new Intent().putExtra("action_id", schedule).putExtra("delay", 0).putExtra("duration", (int) HOUR);
		NameQuickRunShortcut name = Robolectric.buildActivity(NameQuickRunShortcut.class, naming).setup().get();
		click(name, "OK");
		Intent result = shadowOf(name).getResultIntent();
		Intent.ShortcutIconResource icon = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		// A schedule shortcut gets the pack_of_dynamite icon, and its data is the schedule's
		// content URI.
		assertEquals(name.getResources().getResourceName(R.drawable.pack_of_dynamite), icon.resourceName);
		Intent shortcut = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(ContentUris.withAppendedId(SchedulesContract.contentUri, schedule), shortcut.getData());
		// Clears earlier starts, so the null check below sees only what the shortcut opens.
		app().clearNextStartedActivities();

		// Zero delay starts the run at once, for one hour, and opens no countdown.
		Robolectric.buildActivity(RunQuickRunShortcut.class, shortcut).setup();
		ScheduledEvent run = runs().get(0);
		assertTrue(run.started);
		assertEquals(HOUR, run.stopTime - run.startTime);
		assertNull(app().getNextStartedActivity());

		// An unknown action id and a run intent with no data each make their screen close at once.
		assertTrue(Robolectric.buildActivity(NameQuickRunShortcut.class, new Intent().putExtra("action_id", 99L)).setup().get().isFinishing());
		assertTrue(Robolectric.buildActivity(RunQuickRunShortcut.class, new Intent("org.fennevel.taskbomb.RUN_ACTION")).setup().get().isFinishing());
		assertEquals(2, runs().size());
	}
}
