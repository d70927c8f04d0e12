/*
 * Robolectric tests of the pickers, preference screens and quick-action bar, each run through the
 * screen that uses it. The static helpers open activities, check the next request for a result,
 * hand a finished picker's result back to its caller, and tap preference rows, text views, list
 * rows or context menu entries. Each test seeds rows through Rows, opens an editor, follows its
 * request into the picker, answers it, and then checks both the editor's summaries and the stored
 * rows. A UTC rule runs around every test.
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
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.ContentUris;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.fennevel.taskbomb.activities.DefineTask;
import org.fennevel.taskbomb.activities.EditAlarm;
import org.fennevel.taskbomb.activities.EditSchedule;
import org.fennevel.taskbomb.activities.EditScheduleItem;
import org.fennevel.taskbomb.activities.FindActionToSelect;
import org.fennevel.taskbomb.activities.FindStopAction;
import org.fennevel.taskbomb.activities.PickRelativeTime;
import org.fennevel.taskbomb.activities.PickTime;
import org.fennevel.taskbomb.activities.PickTimeOfDay;
import org.fennevel.taskbomb.activities.QuickRun;
import org.fennevel.taskbomb.activities.SelectNewActionType;
import org.fennevel.taskbomb.receivers.AlarmRunReceiver;
import org.fennevel.taskbomb.receivers.ScheduledTaskRunReceiver;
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
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import unnamed.Action;
import unnamed.ActionStore;
import unnamed.RunStore;
import unnamed.AlarmStore;
import unnamed.ScheduleItem;
import unnamed.ScheduleItemSource;
import unnamed.ScheduleItemsContract;
import unnamed.SchedulerBase;
import unnamed.Task;
import unnamed.TaskDefinitionSource;
import unnamed.TimeOfDay;
import unnamed.TimeSpan;

/** One job of the pickers, preferences and quick-action bar each, through the screens that use them. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed")
public class PickersJobsTest {
	/**
	 * Comes from Rows; it fixes the time zone so that times of day and durations format the same
	 * on every machine.
	 */
	@Rule
	public final TestRule utc = Rows.utc();

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Takes the next activity started for a result, checks its request code, and checks that the
	 * intent resolves to an activity the package manager knows.
	 */
	static IntentForResult request(Activity screen, int requestCode) {
		IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(requestCode, request.requestCode);
		assertNotNull(screen.getPackageManager().resolveActivity(request.intent, 0));
		return request;
	}

	/** Hands the finished screen's result back to the screen that asked for it. */
	static void answer(Activity caller, IntentForResult request, Activity finished) {
		// Only a finished picker has a final result to hand back.
		assertTrue(finished.isFinishing());
		ShadowActivity result = shadowOf(finished);
		shadowOf(caller).receiveResult(request.intent, result.getResultCode(), result.getResultIntent());
		// Runs queued main-thread work so the caller has handled the result before the test checks
		// it.
		Rows.idle(0);
	}

	/**
	 * Finds a preference's position by comparing adapter items to the Preference object itself, by
	 * identity. It throws when the key has no row.
	 */
	static int position(PreferenceActivity screen, String key) {
		ListAdapter rows = screen.getListView().getAdapter();
		for (int i = 0; i < rows.getCount(); i++)
			if (rows.getItem(i) == screen.findPreference(key))
				return i;
		throw new AssertionError("no row " + key);
	}

	/** Taps the preference row with the given key. */
	static void tap(PreferenceActivity screen, String key) {
		int i = position(screen, key);
		screen.getListView().performItemClick(null, i, screen.getListView().getAdapter().getItemId(i));
	}

	/** The row the preference list shows for the key. */
	static View row(PreferenceActivity screen, String key) {
		// Builds a fresh view for the row rather than reading one already on screen, so it shows
		// the current summary and colours.
		return screen.getListView().getAdapter().getView(position(screen, key), null, screen.getListView());
	}

	/** Taps the first view under root that shows the text, where it takes the tap. */
	static boolean tap(View root, String text) {
		// Searches depth first; on a matching text view it climbs parents until one has a click
		// listener, and clicks that, since the label itself often has none.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			while (!root.hasOnClickListeners())
				root = (View) root.getParent();
			return root.performClick();
		}
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				if (tap(((ViewGroup) root).getChildAt(i), text))
					return true;
		return false;
	}

	/**
	 * Looks the text up from a string resource and fails if no view on the screen shows it.
	 */
	static void tap(Activity screen, int textId) {
		assertTrue(tap(screen.getWindow().getDecorView(), screen.getString(textId)));
	}

	static void tapRow(ListView list, int position) {
		list.performItemClick(null, position, list.getAdapter().getItemId(position));
	}

	/** Long-presses the row and picks the context menu entry with the given title. */
	static void contextMenu(ListView list, int position, String entry) {
		Rows.idle(0); // lays the rows out
		// The context menu appears as an alert dialog listing its entries, which the next line
		// reads.
		assertTrue(list.showContextMenuForChild(list.getChildAt(position)));
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		for (int i = 0; i < menu.getListView().getCount(); i++)
			if (entry.equals(shadowOf(menu).getAdapter().getItem(i).toString())) {
				shadowOf(menu).clickOnItem(i);
				return;
			}
		throw new AssertionError("no entry " + entry);
	}

	/** What each row shows in the given text view. */
	static List<String> rows(ListView list, int textId) {
		// Builds each row's view through the adapter, so rows scrolled off screen are read too.
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			shown.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
		return shown;
	}

	static String title(Activity picker) {
		// Non-breaking spaces in the title become plain spaces so assertions can use ordinary
		// strings.
		return ((TextView) picker.findViewById(R.id.title)).getText().toString().replace('\u00A0', ' ');
	}

	static Task taskRow(long id) {
		return Rows.get(TaskDefinitionSource.class).getTaskDefinition(id);
	}

	@Test
	public void durationPickerOpensAtTheTaskDurationAndSetSavesItThroughTheTimePreference() {
		long stop = Rows.task("Quiet", "http://example.org/quiet", false, 0, 0);
		long task = Rows.task("Music", "http://example.org/music", false, stop, 90 * 1000);
		DefineTask editor = open(DefineTask.class, new Intent().putExtra("id", task));
		Preference duration = editor.findPreference("stop_action_duration");
		// 90 * 1000 ms is one minute thirty seconds, shown as 00:01:30.
		assertEquals("00:01:30", duration.getSummary());

		tap(editor, "stop_action_duration");
		IntentForResult request = request(editor, 9);
		PickTime picker = open(PickTime.class, request.intent);
		assertEquals("Run for 00:01:30", title(picker));
		// One step on the minutes' ones digit adds a minute: 90000 ms becomes 150000 ms, 00:02:30.
		picker.findViewById(R.id.minute_ones).findViewById(R.id.increment).performClick();
		assertEquals("Run for 00:02:30", title(picker));
		tap(picker, R.string.set);
		assertEquals(150000, shadowOf(picker).getResultIntent().getIntExtra("time", 0));

		answer(editor, request, picker);
		View row = row(editor, "stop_action_duration");
		TextView summary = (TextView) row.findViewById(android.R.id.summary);
		assertEquals("00:02:30", summary.getText().toString());
		// A set duration is shown in the secondary text colour.
		assertEquals(editor.getResources().getColorStateList(R.color.secondary_text).getDefaultColor(), summary.getCurrentTextColor());
		// The stop-action duration is stored in the task's snoozeDuration field.
		assertEquals(150000, taskRow(task).snoozeDuration.totalMillisInt());
	}

	@Test
	public void durationPickerCancelKeepsTheDurationAndZeroOutClearsIt() {
		long stop = Rows.task("Quiet", "http://example.org/quiet", false, 0, 0);
		long task = Rows.task("Music", "http://example.org/music", false, stop, 0);
		// TimeSpan(0, 30, 0) is thirty minutes, shown as 00:30:00.
		Rows.get(ActionStore.class).setDefaultDuration(task, new TimeSpan(0, 30, 0));
		DefineTask editor = open(DefineTask.class, new Intent().putExtra("id", task));

		tap(editor, "default_duration");
		IntentForResult request = request(editor, 7);
		PickTime picker = open(PickTime.class, request.intent);
		assertEquals("Run for 00:30:00", title(picker));
		// This hour change is made and then dropped by Cancel, so the stored thirty minutes
		// remain.
		picker.findViewById(R.id.hour_ones).findViewById(R.id.increment).performClick();
		tap(picker, R.string.Cancel);
		answer(editor, request, picker);
		assertEquals("00:30:00", editor.findPreference("default_duration").getSummary());

		tap(editor, "default_duration");
		request = request(editor, 7);
		picker = open(PickTime.class, request.intent);
		tap(picker, R.string.zero_out);
		// After zero_out the title shows the preference title in place of a duration.
		assertEquals(editor.getString(R.string.default_duration_title), title(picker));
		tap(picker, R.string.set);
		answer(editor, request, picker);
		// A zero default duration is shown by the preference's standard summary rather than
		// 00:00:00.
		assertEquals(editor.getString(R.string.default_duration_summary), editor.findPreference("default_duration").getSummary());
		assertTrue(taskRow(task).defaultDuration.isZeroSpan());
	}

	@Test
	public void relativePickerOpensAtTheStopOffsetWithItsAnchorAndReturnsBoth() {
		long task = Rows.task("Lights", "http://example.org/lights", false, 0, 0);
		long schedule = Rows.schedule("Evening");
		// The item's stop offset is ten minutes, stored as a negative value.
		long row = Rows.item(schedule, task, 0, -10 * MINUTE, true);
		ContentValues before = new ContentValues();
		before.put("stop_anchor", 2);
		// The stop anchor is written straight through the content provider, so the editor opens on
		// a value its own screens did not set.
		RuntimeEnvironment.getApplication().getContentResolver().update(ContentUris.withAppendedId(ScheduleItemsContract.contentUri, row), before, null, null);
		ScheduleItemSource items = Rows.get(ScheduleItemSource.class);
		EditScheduleItem editor = open(EditScheduleItem.class, new Intent().putExtra("schedule_id", schedule).putExtra("schedule_item", items.getItem(row)));

		tap(editor, "stop_time");
		IntentForResult request = request(editor, 6);
		PickRelativeTime picker = open(PickRelativeTime.class, request.intent);
		// Anchor 2 with the negative ten-minute offset reads "before stop".
		assertEquals("00:10:00 before stop", title(picker));
		assertTrue(((RadioButton) picker.findViewById(R.id.before_stop)).isChecked());
		picker.findViewById(R.id.after_start).performClick();
		assertEquals("00:10:00 after start", title(picker));
		tap(picker, R.string.set);

		answer(editor, request, picker);
		assertEquals("00:10:00 after start", editor.findPreference("stop_time").getSummary().toString().replace('\u00A0', ' '));
		ScheduleItem saved = items.getItem(row);
		// Choosing "after start" stores anchor 1 and a positive ten-minute offset.
		assertEquals(1, saved.stopAnchor.anchor);
		assertEquals(10 * MINUTE, saved.stopAnchor.totalMillisInt());
	}

	@Test
	public void timeOfDayPickerOpensAtTheAlarmTimeAndReturnsTheTimeSet() {
		long task = Rows.task("Radio", "http://example.org/radio", false, 0, 0);
		long alarm = Rows.alarm(task, 9 * HOUR, 0, 0);
		EditAlarm editor = open(EditAlarm.class, new Intent().putExtra("id", alarm));

		tap(editor, "start_time");
		IntentForResult request = request(editor, 77);
		PickTimeOfDay picker = open(PickTimeOfDay.class, request.intent);
		// 9 * HOUR from midnight is shown in 12-hour form as 9:00 AM.
		assertEquals("9:00 AM", title(picker));
		TimePicker clock = (TimePicker) picker.findViewById(R.id.time_picker);
		clock.setCurrentHour(22);
		clock.setCurrentMinute(15);
		// Hour 22 and minute 15 show as 10:15 PM, and the title follows the clock without waiting
		// for Set.
		assertEquals("10:15 PM", title(picker));
		tap(picker, R.string.set);

		answer(editor, request, picker);
		TimeOfDay start = Rows.get(AlarmStore.class).getAlarm(alarm).startTime;
		assertEquals(22, start.hours);
		assertEquals(15, start.minutes);
	}

	@Test
	public void actionPickerListsStoredTasksAndSchedulesAndReturnsThePickedOne() {
		Rows.task("Radio", "http://example.org/radio", false, 0, 0);
		long schedule = Rows.schedule("Morning");
		Rows.task("Alarm clock", "http://example.org/clock", false, 0, 0);
		FindActionToSelect picker = open(FindActionToSelect.class, new Intent());
		ListView list = picker.getListView();
		// Rows are listed by name, not in the order they were made: Radio, Morning, Alarm clock.
		assertEquals(Arrays.asList("Alarm clock", "Morning", "Radio"), rows(list, R.id.name));
		// Position 1 is the Morning schedule, so its View/Edit entry opens the schedule editor on
		// that id.
		contextMenu(list, 1, "View/Edit");
		IntentForResult edit = request(picker, 1);
		assertEquals(EditSchedule.class.getName(), edit.intent.getComponent().getClassName());
		assertEquals(schedule, edit.intent.getLongExtra("id", 0));

		tapRow(list, 1);
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		Action picked = (Action) result.getSerializableExtra("action_stub");
		assertEquals(schedule, picked.id);
		// A picked schedule comes back with type 3, and its id is also appended to the result's
		// data URI.
		assertEquals(3, picked.getType());
		assertEquals(schedule, ContentUris.parseId(result.getData()));
		assertTrue(picker.isFinishing());
	}

	@Test
	public void stopActionPickerOffersNoActionFirstAndItsChoiceTurnsTheTimingOff() {
		long other = Rows.task("Quiet", "http://example.org/quiet", false, 0, 0);
		long task = Rows.task("Music", "http://example.org/music", false, other, MINUTE);
		DefineTask editor = open(DefineTask.class, new Intent().putExtra("id", task));
		assertTrue(editor.findPreference("stop_action_duration").isEnabled());

		tap(editor, "stop_action");
		IntentForResult request = request(editor, 49);
		FindStopAction picker = open(FindStopAction.class, request.intent);
		ListView list = picker.getListView();
		// A "no action" row comes first, and Music, the task being edited, is not listed among the
		// choices.
		assertEquals(Arrays.asList(picker.getString(R.string.no_action), "Quiet"), rows(list, R.id.name));
		tapRow(list, 0);
		// The "no action" choice returns a result with no data URI.
		assertNull(shadowOf(picker).getResultIntent().getData());

		answer(editor, request, picker);
		assertEquals(picker.getString(R.string.no_action), editor.findPreference("stop_action").getSummary());
		// With no stop action set, the duration preference is disabled and the stored action id is
		// 0.
		assertFalse(editor.findPreference("stop_action_duration").isEnabled());
		assertEquals(0, taskRow(task).action.id);
	}

	@Test
	public void newActionTypeCreatesATaskOrAScheduleAndHandsItBack() {
		FindActionToSelect list = open(FindActionToSelect.class, new Intent());
		// With no actions stored, the action picker asks at once for a new one with request 88.
		IntentForResult chooser = request(list, 88);
		SelectNewActionType types = open(SelectNewActionType.class, chooser.intent);
		assertEquals(Arrays.asList("Task", "Schedule"), rows(types.getListView(), android.R.id.text1));
		tapRow(types.getListView(), 0);
		IntentForResult define = request(types, 69);
		DefineTask editor = open(DefineTask.class, define.intent);
		// The editor is closed right away; going by the checks below, even an unchanged new task
		// is stored and returned with type 4.
		editor.finish();
		answer(types, define, editor);

		Action created = (Action) shadowOf(types).getResultIntent().getSerializableExtra("action_stub");
		assertEquals(4, created.getType());
		assertEquals(created.name, taskRow(created.id).name);
		answer(list, chooser, types);
		// Once the chooser answers, the new task is the only row in the action picker.
		assertEquals(Arrays.asList(created.name), rows(list.getListView(), R.id.name));

		types = open(SelectNewActionType.class, new Intent());
		tapRow(types.getListView(), 1);
		// Row 1 creates a schedule through EditSchedule with request 59.
		IntentForResult edit = request(types, 59);
		EditSchedule schedules = open(EditSchedule.class, edit.intent);
		schedules.finish();
		answer(types, edit, schedules);
		Intent result = shadowOf(types).getResultIntent();
		assertEquals(3, ((Action) result.getSerializableExtra("action_stub")).getType());
		// The returned schedule's id matches the id at the end of the result's data URI.
		assertEquals(ContentUris.parseId(result.getData()), ((Action) result.getSerializableExtra("action_stub")).id);
	}

	@Test
	public void backingOutOfTheNewActionScreenWithNothingToPickClosesThePicker() {
		FindActionToSelect list = open(FindActionToSelect.class, new Intent());
		IntentForResult chooser = request(list, 88);
		SelectNewActionType types = open(SelectNewActionType.class, chooser.intent);
		types.onBackPressed();
		answer(list, chooser, types);
		assertTrue(list.isFinishing());
		// Backing out of the chooser closes the empty picker as cancelled, and no new chooser is
		// started in its place.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(list).getResultCode());
		assertNull(shadowOf(list).getNextStartedActivityForResult());
	}

	@Test
	public void durationPickerKeepsTheTimeSetThroughAStateSavedInAParcel() {
		// 3723000 ms is one hour, two minutes and three seconds, 01:02:03.
		Intent intent = new Intent().putExtra("time", 3723000).putExtra("prefix", "Run for");
		ActivityController<PickTime> first = Robolectric.buildActivity(PickTime.class, intent).setup();
		first.get().findViewById(R.id.minute_ones).findViewById(R.id.increment).performClick();
		Bundle saved = new Bundle();
		first.saveInstanceState(saved);
		Parcel parcel = Parcel.obtain();
		// Sending the saved bundle through a Parcel and back makes the state survive serialisation
		// the way it would across a process restart.
		saved.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
		// The restored bundle needs the app's class loader to read back the picker's own classes.
		restored.setClassLoader(PickTime.class.getClassLoader());
		PickTime again = Robolectric.buildActivity(PickTime.class, intent).setup(restored).get();
		// The restored value, 01:03:03 after the one-minute step, wins over the 01:02:03 passed in
		// the intent.
		assertEquals("Run for 01:03:03", title(again));
	}

	@Test
	public void quickActionBarShowsTheTaskActionsAndRunsTheOneTapped() {
		long task = Rows.task("Music", "http://example.org/music", false, 0, 0);
		DefineTask editor = open(DefineTask.class, new Intent().putExtra("id", task));
		tap(editor, R.string.more);
		PopupWindow bar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(bar.isShowing());
		ViewGroup items = (ViewGroup) bar.getContentView().findViewById(R.id.tracks);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < items.getChildCount(); i++)
			titles.add(((TextView) items.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
		// The bar lists Launch, Delete and Quick run, in that order.
		assertEquals(Arrays.asList("Launch", "Delete", "Quick run"), titles);

		assertTrue(tap(items, "Quick run"));
		// Picking an item closes the bar before the chosen action runs.
		assertFalse(bar.isShowing());
		Intent started = shadowOf(editor).getNextStartedActivity();
		assertEquals(QuickRun.class.getName(), started.getComponent().getClassName());
		assertEquals(task, started.getLongExtra("action_id", 0));
	}

	@Test
	public void deletingFromTheContextMenuRemovesTheActionWithItsRunsAndAlarms() {
		Rows.task("Keep", "http://example.org/keep", false, 0, 0);
		long gone = Rows.task("Gone", "http://example.org/gone", false, 0, 0);
		long alarm = Rows.alarm(gone, 9 * HOUR, 0, 0);
		SchedulerBase scheduler = Rows.get(SchedulerBase.class);
		scheduler.setItemEnabled(Rows.get(AlarmStore.class).getAlarm(alarm));
		// Enabling the alarm and working out a run one hour ahead each arm one pending alarm, and
		// the next two lines check both.
		scheduler.calculatePreciseRunTime(gone, Rows.now() + HOUR, 0);
		assertEquals(1, Rows.armed(ScheduledTaskRunReceiver.class).size());
		assertEquals(1, Rows.armed(AlarmRunReceiver.class).size());
		FindActionToSelect picker = open(FindActionToSelect.class, new Intent());
		ListView list = picker.getListView();
		assertEquals(Arrays.asList("Gone", "Keep"), rows(list, R.id.name));

		contextMenu(list, 0, "Delete");
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The confirmation names the action and warns that its alarms go too.
		assertEquals("Delete \"Gone\" and all alarms that use it?", shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the queued work so the list and the stores reflect the deletion before they are
		// checked.
		Rows.idle(0);

		assertEquals(Arrays.asList("Keep"), rows(list, R.id.name));
		assertNull(taskRow(gone));
		assertNull(Rows.get(AlarmStore.class).getAlarm(alarm));
		// Deleting the action removes its runs and alarms from the stores and disarms the pending
		// alarms of both receivers.
		assertTrue(Rows.get(RunStore.class).getAllRuns().isEmpty());
		assertTrue(Rows.armed(ScheduledTaskRunReceiver.class).isEmpty());
		assertTrue(Rows.armed(AlarmRunReceiver.class).isEmpty());
	}
}
