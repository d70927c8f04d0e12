/*
 * Robolectric tests for the task list and editor screens. Each test drives FindTaskToEdit,
 * FindTaskToSelect, DefineTask or DirectUriEntryActivity the way a user would. It then checks what
 * TaskDefinitionSource, AlarmStore and RunStore hold, or which intent was started. The private
 * helpers do the tapping: click and tap find a preference row or a view and click it, and
 * pickInDialog waits for a list dialog and taps a row. Each helper ends with settle, so posted
 * main-thread work is done before the next step. When a screen expects a result from another
 * activity, the test hands it in with receiveResult, using the intent the screen itself started.
 */
package org.fennevel.taskbomb;

import static org.fennevel.taskbomb.Rows.HOUR;
import static org.fennevel.taskbomb.Rows.MINUTE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ListActivity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import org.fennevel.common.ValuePreference;
import org.fennevel.taskbomb.activities.DefineTask;
import org.fennevel.taskbomb.activities.DirectUriEntryActivity;
import org.fennevel.taskbomb.activities.FindTaskToEdit;
import org.fennevel.taskbomb.activities.FindTaskToSelect;
import org.fennevel.taskbomb.activities.QuickRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import unnamed.Action;
import unnamed.RunStore;
import unnamed.ActivityLabels;
import unnamed.AlarmStore;
import unnamed.SchedulerBase;
import unnamed.Task;
import unnamed.TaskDefinitionSource;
import unnamed.TaskTable;
import unnamed.TimeSpan;

/** One job of the task screens each, as the user goes through them, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed")
public class TaskScreensTest {
	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the main thread's due work; a screen that keeps posting more fails instead of hanging. */
	private static void settle() {
		// Only the main looper is drained here; pickInDialog adds the waiting needed for work that
		// other threads post. The cap of 1000 single tasks is what turns a screen that keeps
		// posting work into a failure.
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		for (int i = 0; i < 1000 && !main.isIdle(); i++) main.runOneTask();
		assertTrue("the screen keeps posting work", main.isIdle());
	}

	/**
	 * Reads the task back through the task source; the tests expect null here after a delete.
	 */
	private static Task stored(long id) {
		return Rows.get(TaskDefinitionSource.class).getTaskDefinition(id);
	}

	/**
	 * Inserts through the content resolver and takes the new id from the last path segment of the
	 * returned URI; parseLong throws if that segment is not a number.
	 */
	private static long insertTask(String name, String act, String dat, String cmp) {
		ContentValues v = new ContentValues();
		v.put("name", name);
		v.put("act", act);
		v.put("dat", dat);
		v.put("cmp", cmp);
		return Long.parseLong(app().getContentResolver().insert(TaskTable.TASKS_URI, v).getLastPathSegment());
	}

	/** Installs a package with one launcher activity, PKG.Main. */
	private static void install(String pkg, String label) {
		// The ApplicationInfo is shared by the package and its activity; the label set on both,
		// such as "Notes", is the text the pickers show.
		ApplicationInfo application = new ApplicationInfo();
		application.packageName = pkg;
		application.nonLocalizedLabel = label;
		ActivityInfo activity = new ActivityInfo();
		activity.packageName = pkg;
		activity.name = pkg + ".Main";
		activity.nonLocalizedLabel = label;
		activity.applicationInfo = application;
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = application;
		ShadowPackageManager pm = shadowOf(app().getPackageManager());
		pm.installPackage(info);
		pm.addOrUpdateActivity(activity);
		// The MAIN plus LAUNCHER filter makes PKG.Main match launcher queries for the package.
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(new ComponentName(pkg, activity.name), launcher);
	}

	/** Taps the preference row with the given key, as the list does. */
	private static void click(PreferenceActivity screen, String key) {
		// Settles first so the list reflects earlier changes. A row matches only when it holds the
		// very Preference object found under the key.
		settle();
		ListView list = screen.getListView();
		for (int i = 0; i < list.getCount(); i++) {
			if (list.getItemAtPosition(i) == screen.findPreference(key)) {
				// A null view and id 0 are enough here; the list's click path looks up the row by
				// position.
				list.performItemClick(null, i, 0);
				settle();
				return;
			}
		}
		fail("no row " + key);
	}

	@SuppressWarnings("unchecked")
	private static <X> X value(PreferenceActivity screen, String key) {
		// The cast is unchecked because X is erased, so a wrong type shows up only where the
		// caller uses the value, as a ClassCastException.
		return ((ValuePreference<X>) screen.findPreference(key)).getValue();
	}

	/** Waits for the dialog that (background) work shows, then taps the row showing the text. */
	private static void pickInDialog(String text) throws InterruptedException {
		// Polls at most 300 times, sleeping 10 ms and settling each time, so background work has
		// about three seconds to post the dialog. The dialog must be both present and showing.
		for (int i = 0; i < 300 && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); i++) {
			Thread.sleep(10);
			settle();
		}
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue("no dialog for " + text, dialog.isShowing());
		ListView rows = dialog.getListView();
		// Each row view is built fresh from the adapter and searched for the text, so rows
		// off-screen are found too; the first match is clicked.
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			if (Rows.find(rows.getAdapter().getView(i, null, rows), text) != null) {
				shadowOf(dialog).clickOnItem(i);
				settle();
				return;
			}
		}
		fail("no row " + text);
	}

	private static void confirm() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
	}

	/** Taps the clickable view that shows the given text, or holds a view that does. */
	private static void tap(View root, String text) {
		// Fails when no view shows the text; otherwise climbs to the nearest clickable ancestor,
		// since the text itself is often inside a row or button.
		View found = Rows.find(root, text);
		if (found == null) fail("no " + text);
		while (!found.isClickable()) found = (View) found.getParent();
		found.performClick();
		settle();
	}

	/** Opens DefineTask's quick-action bar and taps an entry. */
	private static void quickBar(DefineTask editor, String entry) {
		// The bar's entries live in a popup window, so they are looked up in the latest popup's
		// content and not in the activity's views.
		tap(editor.getWindow().getDecorView(), "More");
		tap(shadowOf(app()).getLatestPopupWindow().getContentView(), entry);
	}

	/** Long-presses a list row and taps the context menu entry with the given title. */
	private static void contextMenu(ListActivity screen, int row, String title) throws InterruptedException {
		ListView list = screen.getListView();
		// Laying the list out at 480 by 800 gives it child views to long-press. getChildAt counts
		// visible children, which match adapter rows while the list is at the top.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		list.getChildAt(row).performLongClick();
		pickInDialog(title);
	}

	private static int rowOf(ListActivity screen, long taskId) {
		// A linear search over the adapter ids; it returns -1 when the id is absent, and that
		// makes any later row access fail.
		for (int i = 0; i < screen.getListAdapter().getCount(); i++)
			if (screen.getListAdapter().getItemId(i) == taskId) return i;
		return -1;
	}

	private static String label(ListActivity screen, int row) {
		// Builds the row view fresh from the adapter and reads the description text, which is the
		// label the list shows for that task.
		View view = screen.getListAdapter().getView(row, null, screen.getListView());
		return ((TextView) view.findViewById(R.id.description)).getText().toString();
	}

	@Test
	public void newTaskLaunchingAnInstalledAppReadsBackEveryFieldWhenReopened() throws Exception {
		install("com.example.notes", "Notes");
		long stop = Rows.task("Quiet", "http://example.org/quiet", false, 0, 0);
		FindTaskToEdit list = Robolectric.buildActivity(FindTaskToEdit.class).setup().get();
		tap(list.getWindow().getDecorView(), "Add new");
		IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
		DefineTask editor = Robolectric.buildActivity(DefineTask.class, add.intent).setup().get();
		// The editor's result already carries the new task's id before any field has been filled
		// in.
		long id = shadowOf(editor).getResultIntent().getLongExtra("id", 0);

		click(editor, "action");
		pickInDialog("Launch app");
		click(editor, "data");
		pickInDialog("Notes"); // the app picker
		click(editor, "component");
		pickInDialog("Notes"); // its launchers
		click(editor, "name");
		EditTextPreference name = (EditTextPreference) editor.findPreference("name");
		// Types into the name dialog's EditText and presses its positive button, as the user
		// would.
		name.getEditText().setText("Notes at nine");
		((AlertDialog) name.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		click(editor, "stop_action");
		IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
		// The stop-action picker is not run; its OK result is handed in carrying the stored Quiet
		// task as an Action.
		shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("action_stub", stored(stop).toAction()));
		click(editor, "default_duration");
		pick = shadowOf(editor).getNextStartedActivityForResult();
		// Durations come back as an int "time" extra; 30 * MINUTE is read back below as
		// TimeSpan(0, 30, 0).
		shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("time", (int) (30 * MINUTE)));
		click(editor, "stop_action_duration");
		pick = shadowOf(editor).getNextStartedActivityForResult();
		shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("time", (int) (5 * MINUTE)));
		click(editor, "snooze_enabled");
		click(editor, "snooze_length");
		pickInDialog("3 minutes");
		tap(editor.getWindow().getDecorView(), "OK");
		assertTrue(editor.isFinishing());
		// The list gets the editor's result as if the editor had returned, then holds two rows,
		// Quiet and the new task.
		shadowOf(list).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());

		int row = rowOf(list, id);
		assertEquals(2, list.getListAdapter().getCount());
		// The row label is the app label "Notes", not the typed name "Notes at nine".
		assertEquals("Notes", label(list, row));
		list.getListView().performItemClick(null, row, id);
		DefineTask again = Robolectric.buildActivity(DefineTask.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
		assertEquals("Notes at nine", ((EditTextPreference) again.findPreference("name")).getText());
		assertEquals(Intent.ACTION_MAIN, value(again, "action"));
		assertEquals("com.example.notes", value(again, "data"));
		// The component reads back in short form, package/.Main, for the launcher picked earlier.
		assertEquals("com.example.notes/.Main", value(again, "component"));
		assertEquals(stop, ((Action) value(again, "stop_action")).id);
		assertEquals(new TimeSpan(0, 30, 0), value(again, "default_duration"));
		assertEquals(new TimeSpan(0, 5, 0), value(again, "stop_action_duration"));
		assertTrue(((CheckBoxPreference) again.findPreference("snooze_enabled")).isChecked());
		assertEquals("3", ((ListPreference) again.findPreference("snooze_length")).getValue());
		click(again, "default_duration"); // the picker opens at the stored duration
		assertEquals(30 * MINUTE, shadowOf(again).getNextStartedActivityForResult().intent.getIntExtra("time", -1));
	}

	@Test
	public void activityPickerSortsAPackagesActivitiesByTheirLabels() throws Exception {
		install("com.example.notes", "Notes");
		ActivityInfo other = new ActivityInfo();
		other.packageName = "com.example.notes";
		// The second activity has only a MAIN filter and no label; row 0 must still be it, ahead
		// of Main.
		other.name = "com.example.notes.z.Archive";
		other.applicationInfo = app().getPackageManager().getApplicationInfo("com.example.notes", 0);
		shadowOf(app().getPackageManager()).addOrUpdateActivity(other);
		shadowOf(app().getPackageManager()).addIntentFilterForActivity(new ComponentName("com.example.notes", other.name), new IntentFilter(Intent.ACTION_MAIN));
		// A null component leaves the component row for the picker to fill.
		long task = insertTask("Notes", Intent.ACTION_MAIN, "com.example.notes", null);
		DefineTask editor = Robolectric.buildActivity(DefineTask.class, new Intent().putExtra("id", task)).setup().get();
		click(editor, "component");
		ListView rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		assertEquals(other.name, ((ResolveInfo) rows.getAdapter().getItem(0)).activityInfo.name);
		pickInDialog("Main");
		assertEquals("com.example.notes/.Main", value(editor, "component"));
	}

	@Test
	public void viewTaskWithTypedUriLaunchesActionViewWithThatUri() {
		DefineTask editor = Robolectric.buildActivity(DefineTask.class).setup().get();
		// The component row starts out disabled on a new editor and becomes enabled once data is
		// set.
		assertFalse(editor.findPreference("component").isEnabled());
		click(editor, "data");
		IntentForResult chooser = shadowOf(editor).getNextStartedActivityForResult();
		// The data row starts a chooser wrapping ACTION_GET_CONTENT; the entry screen is built
		// from that inner intent, as if the user had chosen it.
		Intent getContent = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
		DirectUriEntryActivity entry = Robolectric.buildActivity(DirectUriEntryActivity.class,
				new Intent(getContent).setClass(app(), DirectUriEntryActivity.class)).setup().get();
		tap(entry.getWindow().getDecorView(), "http://");
		((EditText) entry.findViewById(R.id.uri)).append("example.org/menu");
		tap(entry.getWindow().getDecorView(), "OK");
		shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, shadowOf(entry).getResultIntent());
		settle();
		// The typed URI is stored in the task's title field.
		assertEquals("http://example.org/menu", stored(DefineTask.getDefinedTaskId(editor)).title);
		assertTrue(editor.findPreference("component").isEnabled());

		quickBar(editor, "Launch");
		Intent started = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("http://example.org/menu", started.getDataString());
	}

	@Test
	public void launchNowStartsTheTaskAndDeleteRemovesItWithItsRunsAndAlarms() throws Exception {
		long task = Rows.task("Radio", "http://example.org/radio", false, 0, 0);
		long other = Rows.task("Other", "http://example.org/other", false, 0, 0);
		SchedulerBase scheduler = Rows.get(SchedulerBase.class);
		// One enabled alarm and one precise run time make two scheduled alarms before the delete.
		scheduler.setItemEnabled(Rows.get(AlarmStore.class).getAlarm(Rows.alarm(task, 9 * HOUR, 0, 0)));
		scheduler.calculatePreciseRunTime(task, Rows.now() + HOUR, 0);
		assertEquals(2, Rows.alarms().getScheduledAlarms().size());
		FindTaskToEdit list = Robolectric.buildActivity(FindTaskToEdit.class).setup().get();

		contextMenu(list, rowOf(list, task), "Launch");
		Intent started = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("http://example.org/radio", started.getDataString());

		// Delete asks first. After confirm() the task, its alarms, its runs and its scheduled
		// alarms are all gone, and only Other is left in the list.
		contextMenu(list, rowOf(list, task), "Delete");
		confirm();
		assertEquals(1, list.getListAdapter().getCount());
		assertEquals(other, list.getListAdapter().getItemId(0));
		assertNull(stored(task));
		assertTrue(Rows.get(AlarmStore.class).getAlarms().isEmpty());
		assertTrue(Rows.get(RunStore.class).getAllRuns().isEmpty());
		assertTrue(Rows.alarms().getScheduledAlarms().isEmpty());
	}

	@Test
	public void selectReturnsThePickedTaskId() {
		Rows.task("A", "http://example.org/a", false, 0, 0);
		long b = Rows.task("B", "http://example.org/b", false, 0, 0);
		FindTaskToSelect select = Robolectric.buildActivity(FindTaskToSelect.class).setup().get();
		// Tapping a row finishes the screen with RESULT_OK and the row's id in the "id" extra.
		select.getListView().performItemClick(null, rowOf(select, b), b);
		assertTrue(select.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
		assertEquals(b, shadowOf(select).getResultIntent().getLongExtra("id", 0));
	}

	@Test
	public void blankDataShowsItsLabelAndAMissingAppFailsWithTheCodesToast() throws Exception {
		// An empty-data task from Rows.task is labelled "No activity: No data" and a blank
		// Shortcut task "Shortcut: No data". A MAIN task whose package is not installed is
		// labelled "Unknown activity".
		long blank = Rows.task("Blank", "", false, 0, 0);
		long shortcut = insertTask("Blank shortcut", "Shortcut", "", null);
		long gone = insertTask("Gone", Intent.ACTION_MAIN, "com.example.gone", "com.example.gone/.Main");
		// With activity checks on, launching the missing component fails, so the list shows the
		// activity_not_found toast and stays open.
		shadowOf(app()).checkActivities(true);
		FindTaskToEdit list = Robolectric.buildActivity(FindTaskToEdit.class).setup().get();
		assertEquals("No activity: No data", label(list, rowOf(list, blank)));
		assertEquals("Shortcut: No data", label(list, rowOf(list, shortcut)));
		assertEquals("Unknown activity", label(list, rowOf(list, gone)));

		contextMenu(list, rowOf(list, gone), "Launch");
		assertEquals(app().getString(R.string.activity_not_found), ShadowToast.getTextOfLatestToast());
		assertFalse(list.isFinishing());
	}

	@Test
	public void contentDataLabelsCloseTheirCursorWithATitleOrWithout() {
		MatrixCursor news = new MatrixCursor(new String[] {"title"}), none = new MatrixCursor(new String[] {"title"});
		news.addRow(new Object[] {"Morning news"});
		// The stub provider returns the one-row cursor for path /1 and the empty cursor for any
		// other path.
		ShadowContentResolver.registerProviderInternal("org.example.media", new ContentProvider() {
			public boolean onCreate() { return true; }
			public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return uri.getPath().equals("/1") ? news : none; }
			public String getType(Uri uri) { return null; }
			public Uri insert(Uri uri, ContentValues v) { return null; }
			public int delete(Uri uri, String s, String[] a) { return 0; }
			public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
		});
		// The label takes the row's title, and falls back to "Missing data" when the cursor has no
		// row; both cursors must be closed afterwards.
		assertEquals("No activity: Morning news", ActivityLabels.getLabel(app(), Intent.ACTION_VIEW, "content://org.example.media/1", null));
		assertEquals("No activity: Missing data", ActivityLabels.getLabel(app(), Intent.ACTION_VIEW, "content://org.example.media/2", null));
		assertTrue(news.isClosed() && none.isClosed());
	}

	@Test
	public void quickBarDeletesAfterConfirmingAndOpensQuickRunWithTheTask() {
		long task = Rows.task("Lamp", "http://example.org/lamp", false, 0, 0);
		Rows.get(SchedulerBase.class).setItemEnabled(Rows.get(AlarmStore.class).getAlarm(Rows.alarm(task, 9 * HOUR, 0, 0)));
		DefineTask editor = Robolectric.buildActivity(DefineTask.class, new Intent().putExtra("id", task)).setup().get();

		// Quick run starts QuickRun with the task id in the "action_id" extra.
		quickBar(editor, "Quick run");
		Intent quickRun = shadowOf(app()).getNextStartedActivity();
		assertEquals(QuickRun.class.getName(), quickRun.getComponent().getClassName());
		assertEquals(task, quickRun.getLongExtra("action_id", 0));

		// Delete starts nothing and keeps the task until the dialog is confirmed. The editor then
		// finishes with RESULT_CANCELED, and the task and its alarm are removed.
		quickBar(editor, "Delete");
		assertNull(shadowOf(app()).getNextStartedActivity());
		assertTrue(stored(task) != null);
		confirm();
		assertTrue(editor.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
		assertNull(stored(task));
		assertTrue(Rows.get(AlarmStore.class).getAlarms().isEmpty());
	}

	@Test
	public void changingTheActionTypeClearsTheStaleDataAndComponent() throws Exception {
		install("com.example.notes", "Notes");
		long task = insertTask("Notes", Intent.ACTION_MAIN, "com.example.notes", "com.example.notes/.Main");
		DefineTask editor = Robolectric.buildActivity(DefineTask.class, new Intent().putExtra("id", task)).setup().get();

		// Switching a Launch app task to "View data" empties data and component and disables
		// component. The change is saved at once: summary holds ACTION_VIEW, and title and
		// category read back null.
		click(editor, "action");
		pickInDialog("View data");
		settle();
		assertEquals("Data", editor.findPreference("data").getTitle().toString());
		assertNull(value(editor, "data"));
		assertNull(value(editor, "component"));
		assertFalse(editor.findPreference("component").isEnabled());
		Task changed = stored(task);
		assertEquals(Intent.ACTION_VIEW, changed.summary);
		assertNull(changed.title);
		assertNull(changed.category);
	}

	@Test
	public void shortcutTaskStoresTheChosenShortcutAndLaunchesItsIntent() throws Exception {
		DefineTask editor = Robolectric.buildActivity(DefineTask.class).setup().get();
		click(editor, "action");
		pickInDialog("Shortcut");
		click(editor, "data");
		// For a shortcut task the data row starts a chooser with request code 1 wrapping
		// ACTION_CREATE_SHORTCUT.
		IntentForResult chooser = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(1, chooser.requestCode);
		assertEquals(Intent.ACTION_CREATE_SHORTCUT, ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:123"));
		// The returned EXTRA_SHORTCUT_INTENT is what Launch starts, here ACTION_DIAL on tel:123,
		// while the stored summary stays "Shortcut".
		shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_SHORTCUT_INTENT, call));
		settle();

		quickBar(editor, "Launch");
		Intent started = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, started.getAction());
		assertEquals("tel:123", started.getDataString());
		assertEquals("Shortcut", stored(DefineTask.getDefinedTaskId(editor)).summary);
	}
}
