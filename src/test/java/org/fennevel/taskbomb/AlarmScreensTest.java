/*
 * Robolectric tests that drive the alarm and boot/shutdown screens as a user would. Each picker is
 * opened from the intent its caller started for a result, filled in, and its result handed back
 * through answer. The assertions then read the list rows, the stored rows and the alarms armed
 * through the alarm manager shadow, so each test checks the screens, the storage and the
 * scheduling engine together. Armed times are compared as plain sums of DAY, HOUR and MINUTE
 * counted from the start of the test clock.
 */
package org.fennevel.taskbomb;

import static org.fennevel.taskbomb.Rows.HOUR;
import static org.fennevel.taskbomb.Rows.MINUTE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;
import java.util.List;
import org.fennevel.taskbomb.activities.EditAlarm;
import org.fennevel.taskbomb.activities.EditBootShutdownAction;
import org.fennevel.taskbomb.activities.FindActionToSelect;
import org.fennevel.taskbomb.activities.FindAlarmToEdit;
import org.fennevel.taskbomb.activities.FindBootShutdownActionToEdit;
import org.fennevel.taskbomb.activities.PickTime;
import org.fennevel.taskbomb.activities.PickTimeOfDay;
import org.fennevel.taskbomb.activities.ViewChildActions;
import org.fennevel.taskbomb.receivers.AlarmRunReceiver;
import org.fennevel.taskbomb.receivers.TaskRunReceiver;
import org.fennevel.taskbomb.view.SevenSegmentTimePicker;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.AlarmStore;
import unnamed.BootShutdownStore;
import unnamed.ItemDisplay;
import unnamed.SchedulerBase;

/** The alarm and boot/shutdown screens' jobs, through the screens and the engine. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed")
public class AlarmScreensTest {
	/**
	 * One day in the units of Rows.HOUR and MINUTE, used to place armed times on the right
	 * weekday.
	 */
	static final long DAY = 24 * HOUR;

	@Rule
	public final TestRule utc = Rows.utc();

	/** Clicks the view showing the given text, or the item holding it. */
	private static void click(View root, String text) {
		View view = Rows.find(root, text);
		// Climbs from the view that shows the text to the first ancestor with a click listener,
		// for example from a label inside a clickable row.
		while (!view.hasOnClickListeners())
			view = (View) view.getParent();
		view.performClick();
		// Lets work posted by the click run before the caller asserts on its effects.
		Rows.idle(0);
	}

	private static void click(Activity a, int text) {
		click(a.getWindow().getDecorView(), a.getString(text));
	}

	/** Taps the preference row with the given key. */
	private static void clickPref(PreferenceActivity a, String key) {
		// The rows are walked and clicked through the list rather than fetched with
		// findPreference, because the preference's click listener fires only through the list's
		// item click.
		ListAdapter rows = a.getListView().getAdapter();
		for (int i = 0; i < rows.getCount(); i++)
			if (key.equals(((android.preference.Preference) rows.getItem(i)).getKey()))
				a.getListView().performItemClick(null, i, i);
		Rows.idle(0);
	}

	/** Opens the screen the caller started for a result. */
	private static <T extends Activity> T open(Activity caller, Class<T> type) {
		// peek leaves the request queued, so answer can still find it later.
		Intent intent = shadowOf(caller).peekNextStartedActivityForResult().intent;
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// The screen is built from the caller's own intent, so it receives the same extras.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Hands the finished screen's result back to the caller (the latest requests come first). */
	private static void answer(Activity caller, Activity screen) {
		assertTrue(screen.isFinishing());
		ShadowActivity.IntentForResult request;
		// getNext removes each request it reads, so older requests for other screens are skipped
		// until one for this screen's class is reached.
		do
			request = shadowOf(caller).getNextStartedActivityForResult();
		while (!request.intent.getComponent().getClassName().equals(screen.getClass().getName()));
		// Hands the screen's result code and data to the caller's onActivityResult.
		shadowOf(caller).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		Rows.idle(0);
	}

	private static void pickAction(Activity editor, long actionId) {
		FindActionToSelect finder = open(editor, FindActionToSelect.class);
		ListAdapter actions = finder.getListAdapter();
		for (int i = 0; i < actions.getCount(); i++)
			if (((ItemDisplay) actions.getItem(i)).getSchedule().id == actionId)
				finder.getListView().performItemClick(null, i, actions.getItemId(i));
		answer(editor, finder);
	}

	private static void pickStart(EditAlarm editor, int hour, int minute) {
		clickPref(editor, "start_time");
		PickTimeOfDay picker = open(editor, PickTimeOfDay.class);
		TimePicker time = (TimePicker) picker.findViewById(R.id.time_picker);
		// The hour and minute are set on the widget before Set is clicked, as a user would set
		// them.
		time.setCurrentHour(hour);
		time.setCurrentMinute(minute);
		click(picker, R.string.set);
		answer(editor, picker);
	}

	/** Opens the duration picker, which must show the current minutes, and sets new ones. */
	private static void pickDuration(Activity editor, int current, int minutes) {
		clickPref((PreferenceActivity) editor, "duration");
		PickTime picker = open(editor, PickTime.class);
		SevenSegmentTimePicker time = (SevenSegmentTimePicker) picker.findViewById(R.id.time_picker);
		// Checking the shown minutes first proves that the editor passed its stored duration to
		// the picker.
		assertEquals(current, (int) time.getMinutes());
		time.setCurrentMinute(minutes);
		click(picker, R.string.set);
		answer(editor, picker);
	}

	/** Ticks the given days (0 is Sunday) in the days dialog and presses OK. */
	private static void pickDays(EditAlarm editor, int... days) {
		clickPref(editor, "repeat_days");
		// The days dialog is taken from the shadow's latest dialog, so no other dialog may open
		// between the row click and this line.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		for (int day : days)
			shadowOf(dialog).clickOnItem(day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Rows.idle(0);
	}

	private static View row(ListActivity list, int position) {
		// Makes the list lay out its rows; without this, getChildAt has no child views to return.
		shadowOf(list.getListView()).populateItems();
		return list.getListView().getChildAt(position);
	}

	/** Taps the first row, as the user does to edit it. */
	private static void openRow(ListActivity list) {
		row(list, 0);
		// Goes through the shadow so that the activity's own item click handler runs.
		shadowOf(list.getListView()).performItemClick(0);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static List<ScheduledAlarm> armed() {
		return Rows.armed(AlarmRunReceiver.class);
	}

	/** The local time an alarm is armed for, to the minute. */
	private static long minute(ScheduledAlarm a) {
		// Drops the seconds and milliseconds, so 9:30:42 becomes 9:30 and the tests compare whole
		// minutes.
		return a.triggerAtTime - a.triggerAtTime % MINUTE;
	}

	@Test
	public void createdAlarmIsListedArmedOnItsNextWeekdayAndTurnedOffFromTheList() {
		long task = Rows.task("Wake", "http://example.org/wake", false, 0, 0);
		ActivityController<FindAlarmToEdit> listing = Robolectric.buildActivity(FindAlarmToEdit.class).setup();
		FindAlarmToEdit list = listing.get();
		click(list, R.string.add_new);
		EditAlarm editor = open(list, EditAlarm.class);
		pickAction(editor, task);
		pickStart(editor, 9, 30);
		pickDuration(editor, 0, 30);
		pickDays(editor, 1, 3); // Monday and Wednesday
		click(editor, android.R.string.ok);
		assertTrue(editor.isFinishing());
		// Cycling the list activity makes it show the alarm that was just stored before its row is
		// read.
		listing.pause().stop().restart().start().resume();

		View row = row(list, 0);
		assertEquals("9:30\u00a0AM - 10:00\u00a0AM", text(row, R.id.time));
		assertEquals("Wake", text(row, R.id.name));
		assertEquals("Mon, Wed", text(row, R.id.days));
		assertEquals("ON", text(row, R.id.enabled_indicator));
		// The clock starts on Thursday 1 January 1970; the next Monday is the 5th.
		assertEquals(1, armed().size());
		// The next Monday is four days after the clock's start, so the alarm is armed for 4 * DAY
		// plus 9:30.
		assertEquals(4 * DAY + 9 * HOUR + 30 * MINUTE, minute(armed().get(0)));

		// Tapping the indicator turns the alarm off; the test checks the toast, the cancelled
		// alarm, the stored flag and the refreshed row.
		row.findViewById(R.id.enabled_indicator).performClick();
		assertEquals(list.getString(R.string.alarm_disabled), ShadowToast.getTextOfLatestToast());
		assertEquals(0, armed().size());
		assertFalse(Rows.get(AlarmStore.class).getAlarms().iterator().next().enabled);
		assertEquals("OFF", text(row(list, 0), R.id.enabled_indicator));
	}

	@Test
	public void editingTheStartTimeRearmsAtTheNewTimeOnly() {
		long task = Rows.task("Wake", "http://example.org/wake", false, 0, 0);
		// Days form a bit mask: 1 << 1 | 1 << 3 is 2 + 8 = 10, which is Monday and Wednesday.
		long alarm = Rows.alarm(task, 9 * HOUR, 0, 1 << 1 | 1 << 3);
		// Arms the stored alarm directly, before any screen is opened.
		Rows.get(SchedulerBase.class).setItemEnabled(Rows.get(AlarmStore.class).getAlarm(alarm));
		assertEquals(4 * DAY + 9 * HOUR, minute(armed().get(0)));
		ActivityController<FindAlarmToEdit> listing = Robolectric.buildActivity(FindAlarmToEdit.class).setup();
		FindAlarmToEdit list = listing.get();
		openRow(list);
		EditAlarm editor = open(list, EditAlarm.class);
		pickStart(editor, 7, 15);
		// Picking a new time shows how long until the alarm runs, even before OK is pressed.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(list.getString(R.string.alarm_will_run_in)));
		click(editor, android.R.string.ok);
		listing.pause().stop().restart().start().resume();

		assertEquals("7:15\u00a0AM", text(row(list, 0), R.id.time));
		// There is still only one armed alarm, so the 9:00 one was replaced and not added to.
		assertEquals(1, armed().size());
		assertEquals(4 * DAY + 7 * HOUR + 15 * MINUTE, minute(armed().get(0)));
	}

	@Test
	public void oneTimeAlarmFiresOnceAndTurnsItselfOff() {
		long task = Rows.task("Wake", "http://example.org/wake", false, 0, 0);
		ActivityController<FindAlarmToEdit> listing = Robolectric.buildActivity(FindAlarmToEdit.class).setup();
		FindAlarmToEdit list = listing.get();
		click(list, R.string.add_new);
		EditAlarm editor = open(list, EditAlarm.class);
		pickAction(editor, task);
		pickStart(editor, 9, 0);
		click(editor, android.R.string.ok);
		listing.pause().stop().restart().start().resume();
		assertEquals(list.getString(R.string.run_once), text(row(list, 0), R.id.days));
		// With no days ticked, the alarm is armed for 9:00 on the clock's first day.
		assertEquals(9 * HOUR, minute(armed().get(0)));

		// Firing the alarm disarms it and arms one task launch whose data URI ends in the task id.
		Rows.fire(AlarmRunReceiver.class);
		assertEquals(0, armed().size());
		List<ScheduledAlarm> launches = Rows.armed(TaskRunReceiver.class);
		assertEquals(1, launches.size());
		assertEquals(task, ContentUris.parseId(Rows.intentOf(launches.get(0)).getData()));
		listing.pause().stop().restart().start().resume();
		assertEquals("OFF", text(row(list, 0), R.id.enabled_indicator));
	}

	/** Adds a boot/shutdown action from the list; which: 1 picks Shutdown; off unticks Enabled. */
	private static void addBootShutdown(FindBootShutdownActionToEdit list, long task, int which, boolean off) {
		click(list, R.string.add_new);
		EditBootShutdownAction editor = open(list, EditBootShutdownAction.class);
		pickAction(editor, task);
		// Zero keeps the default choice, so the dialog is needed only to pick Shutdown.
		if (which > 0) {
			clickPref(editor, "which");
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
			Rows.idle(0);
		}
		// Toggles the Enabled checkbox, whose toast the test below reads.
		if (off)
			clickPref(editor, "enabled");
		click(editor, android.R.string.ok);
		answer(list, editor);
	}

	private static long launched(int index) {
		return ContentUris.parseId(Rows.intentOf(Rows.armed(TaskRunReceiver.class).get(index)).getData());
	}

	@Test
	public void bootRunsOnlyTheBootActionAndShutdownOnlyTheShutdownActionNeitherTheDisabledOne() {
		long atBoot = Rows.task("At boot", "http://example.org/boot", false, 0, 0);
		long atShutdown = Rows.task("At shutdown", "http://example.org/shutdown", false, 0, 0);
		long never = Rows.task("Never", "http://example.org/never", false, 0, 0);
		FindBootShutdownActionToEdit list = Robolectric.buildActivity(FindBootShutdownActionToEdit.class).setup().get();
		addBootShutdown(list, atBoot, 0, false);
		addBootShutdown(list, atShutdown, 1, false);
		addBootShutdown(list, never, 0, true);
		assertEquals("Disabled", ShadowToast.getTextOfLatestToast());
		assertEquals(3, list.getListAdapter().getCount());
		// The list does not keep insertion order: the shutdown action, added second, is row 2, and
		// the disabled action, added third, is row 1.
		assertEquals("Shutdown", text(row(list, 2), R.id.which));
		assertEquals("OFF", text(row(list, 1), R.id.enabled_indicator));

		Context context = RuntimeEnvironment.getApplication();
		// A boot broadcast arms a launch only for the enabled boot action.
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		Rows.idle(0);
		assertEquals(1, Rows.armed(TaskRunReceiver.class).size());
		assertEquals(atBoot, launched(0));
		Rows.idle(10000); // past the ten second gap after a run
		context.sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
		Rows.idle(0);
		// There are now two launches: the boot launch is still armed and the new shutdown launch
		// is at index 1.
		assertEquals(2, Rows.armed(TaskRunReceiver.class).size());
		assertEquals(atShutdown, launched(1));
	}

	@Test
	public void alarmTurnedBackOnFromTheListOrByEditingIsArmedOnItsDays() {
		long task = Rows.task("Wake", "http://example.org/wake", false, 0, 0);
		long alarm = Rows.alarm(task, 9 * HOUR, 30 * MINUTE, 1 << 1 | 1 << 3);
		ActivityController<FindAlarmToEdit> listing = Robolectric.buildActivity(FindAlarmToEdit.class).setup();
		FindAlarmToEdit list = listing.get();
		// Off, on again, off.
		row(list, 0).findViewById(R.id.enabled_indicator).performClick();
		row(list, 0).findViewById(R.id.enabled_indicator).performClick();
		// Turning the alarm back on shows the time until it runs and arms it for Monday at 9:00.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(list.getString(R.string.alarm_will_run_in)));
		assertEquals(4 * DAY + 9 * HOUR, minute(armed().get(0)));
		row(list, 0).findViewById(R.id.enabled_indicator).performClick();
		assertFalse(Rows.get(AlarmStore.class).getAlarm(alarm).enabled);

		openRow(list);
		EditAlarm editor = open(list, EditAlarm.class);
		// The editor shows the stored 30 minutes before 45 are set, and editing the disabled alarm
		// turns it back on, as the toast and the ON row confirm.
		pickDuration(editor, 30, 45);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(list.getString(R.string.alarm_will_run_in)));
		click(editor, android.R.string.ok);
		listing.pause().stop().restart().start().resume();
		View row = row(list, 0);
		assertEquals("ON", text(row, R.id.enabled_indicator));
		assertEquals("9:00\u00a0AM - 9:45\u00a0AM", text(row, R.id.time));
		assertEquals("Mon, Wed", text(row, R.id.days));
		assertEquals(1, armed().size());
		// The start time did not change, so the alarm is still armed for Monday at 9:00.
		assertEquals(4 * DAY + 9 * HOUR, minute(armed().get(0)));
	}

	@Test
	public void editingABootActionTurnedOffInTheListTurnsItBackOnInStorage() {
		long task = Rows.task("At boot", "http://example.org/boot", false, 0, 0);
		long id = Rows.bootShutdown(task, 0, 0);
		FindBootShutdownActionToEdit list = Robolectric.buildActivity(FindBootShutdownActionToEdit.class).setup().get();
		row(list, 0).findViewById(R.id.enabled_indicator).performClick();
		assertEquals("Disabled", ShadowToast.getTextOfLatestToast());
		assertFalse(Rows.get(BootShutdownStore.class).getBootShutdownAction(id).enabled);

		openRow(list);
		EditBootShutdownAction editor = open(list, EditBootShutdownAction.class);
		// Changing only the duration turns the action back on, with an Enabled toast and a ticked
		// checkbox.
		pickDuration(editor, 0, 5);
		assertEquals("Enabled", ShadowToast.getTextOfLatestToast());
		assertTrue(((CheckBoxPreference) editor.findPreference("enabled")).isChecked());
		click(editor, android.R.string.ok);
		answer(list, editor);
		assertEquals("ON", text(row(list, 0), R.id.enabled_indicator));
		// Five minutes is shown as hours, minutes and seconds.
		assertEquals("Duration: 00:05:00", text(row(list, 0), R.id.duration));

		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		Rows.idle(0);
		// The boot broadcast now launches the re-enabled task.
		assertEquals(task, launched(0));
	}

	@Test
	public void backingOutOfTheFirstActionPickClosesTheEditorsAndStoresNothing() {
		FindAlarmToEdit alarms = Robolectric.buildActivity(FindAlarmToEdit.class).setup().get();
		click(alarms, R.string.add_new);
		EditAlarm alarmEditor = open(alarms, EditAlarm.class);
		// A new editor opens the action picker by itself, before anything is clicked.
		Activity finder = open(alarmEditor, FindActionToSelect.class);
		// Finishing with no result stands for the user pressing back.
		finder.finish();
		answer(alarmEditor, finder);
		assertTrue(alarmEditor.isFinishing());
		assertTrue(Rows.get(AlarmStore.class).getAlarms().isEmpty());

		FindBootShutdownActionToEdit boots = Robolectric.buildActivity(FindBootShutdownActionToEdit.class).setup().get();
		click(boots, R.string.add_new);
		EditBootShutdownAction bootEditor = open(boots, EditBootShutdownAction.class);
		finder = open(bootEditor, FindActionToSelect.class);
		finder.finish();
		answer(bootEditor, finder);
		assertTrue(bootEditor.isFinishing());
		assertTrue(Rows.get(BootShutdownStore.class).getBootShutdownActions().isEmpty());
	}

	@Test
	public void newEditorsRecreatedWhileTheActionPickerIsOpenStayOpen() {
		ActivityController<EditAlarm> alarm = Robolectric.buildActivity(EditAlarm.class).setup();
		// Recreating a fresh editor while its picker is pending must not finish the editor.
		assertFalse(alarm.recreate().get().isFinishing());
		ActivityController<EditBootShutdownAction> boot = Robolectric.buildActivity(EditBootShutdownAction.class).setup();
		assertFalse(boot.recreate().get().isFinishing());
	}

	@Test
	public void alarmIsDeletedAfterConfirmingFromTheListOrTheEditorsQuickBarWhichAlsoCalculates() {
		long task = Rows.task("Wake", "http://example.org/wake", false, 0, 0);
		AlarmStore store = Rows.get(AlarmStore.class);
		long first = Rows.alarm(task, 8 * HOUR, 0, 0);
		long second = Rows.alarm(task, 9 * HOUR, 30 * MINUTE, 1 << 1 | 1 << 3);
		Rows.get(SchedulerBase.class).setItemEnabled(store.getAlarm(first));
		Rows.get(SchedulerBase.class).setItemEnabled(store.getAlarm(second));
		FindAlarmToEdit list = Robolectric.buildActivity(FindAlarmToEdit.class).setup().get();
		final View row = row(list, 0);
		final long rowId = list.getListAdapter().getItemId(0);
		// Context menu item 3 asks to delete the row named by the faked menu info, and the confirm
		// dialog's positive button carries out the delete.
		list.onContextItemSelected(new RoboMenuItem(3) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(row, 0, rowId);
			}
		});
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Rows.idle(0);
		assertEquals(1, list.getListAdapter().getCount());
		assertEquals(null, store.getAlarm(first));
		// Only the second alarm is still armed.
		assertEquals(1, armed().size());

		// The editor is opened directly, with the alarm's id as its "id" extra.
		EditAlarm editor = Robolectric.buildActivity(EditAlarm.class, new Intent().putExtra("id", second)).setup().get();
		click(editor, R.string.more);
		// The More button opens a popup bar whose content view holds the Calculate and Delete
		// entries.
		PopupWindow bar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		click(bar.getContentView(), editor.getString(R.string.Calculate));
		Intent window = shadowOf(editor).getNextStartedActivity();
		assertEquals(ViewChildActions.class.getName(), window.getComponent().getClassName());
		assertEquals(task, window.getLongExtra("action_id", 0));
		// Stop minus start equals the alarm's 30 minute duration, whatever the delay is.
		assertEquals(30 * MINUTE, window.getLongExtra("stop_time", 0) - window.getLongExtra("start_time", 0));
		click(editor, R.string.more);
		click(bar.getContentView(), editor.getString(R.string.Delete));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Rows.idle(0);
		assertTrue(editor.isFinishing());
		// Deleting from the editor finishes it with RESULT_OK, removes the last stored alarm and
		// disarms it.
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
		assertTrue(store.getAlarms().isEmpty());
		assertEquals(0, armed().size());
	}
}
