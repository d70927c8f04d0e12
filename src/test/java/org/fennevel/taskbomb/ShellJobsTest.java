/*
 * Checks one job each of the start screens and the shell: the Dashboard's gating on the
 * "user_conditions" preferences, the licence, news and go-premium dialogs, the dashboard grid and
 * options menu, settings, and the pro check held in TaskBomb.initialized. The helpers read
 * Robolectric's shared queue of started activities, turning each intent into a class name, or into
 * "action data" for links, so screens and links compare as plain strings. Time-gated prompts are
 * reached by advancing the clock with Rows.idle and then building a new Dashboard. tearDown resets
 * the static pro flag after each test.
 */
package org.fennevel.taskbomb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.CheckBoxPreference;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import org.fennevel.taskbomb.activities.AboutActivity;
import org.fennevel.taskbomb.activities.Dashboard;
import org.fennevel.taskbomb.activities.DefineTask;
import org.fennevel.taskbomb.activities.FindAlarmToEdit;
import org.fennevel.taskbomb.activities.FindBootShutdownActionToEdit;
import org.fennevel.taskbomb.activities.FindScheduleToEdit;
import org.fennevel.taskbomb.activities.FindTaskToEdit;
import org.fennevel.taskbomb.activities.GettingStarted;
import org.fennevel.taskbomb.activities.QuickRun;
import org.fennevel.taskbomb.activities.SettingsActivity;
import org.fennevel.taskbomb.activities.ViewCurrentActions;
import org.fennevel.taskbomb.activities.io.ImportExport;
import org.fennevel.taskbomb.activities.io.ListSamples;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import unnamed.SchedulerBase;
import unnamed.TaskTable;

/** One job of the start screens and the shell each, through the screens as the user meets them. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed")
public class ShellJobsTest {
	/**
	 * Used with an extra 1000 ms so the clock lands just past the two- and three-day marks.
	 */
	static final long DAY = 24 * Rows.HOUR;
	/**
	 * Prefix that matches nextStarted's "action data" form for link intents.
	 */
	static final String VIEW = Intent.ACTION_VIEW + " ";

	static SharedPreferences conditions() {
		// The preferences file where the app keeps licence acceptance, the getting-started switch
		// and the last news version.
		return RuntimeEnvironment.getApplication().getSharedPreferences("user_conditions", Context.MODE_PRIVATE);
	}

	/** The Dashboard of a user who accepted the licence and turned getting started off. */
	static Dashboard dashboard() {
		// commit() writes synchronously, so the Dashboard sees these values while it is being set
		// up.
		conditions().edit().putBoolean("accepted", true).putInt("getting_started_switched_off", 1).commit();
		return Robolectric.buildActivity(Dashboard.class).setup().get();
	}

	static void click(View view) {
		view.performClick();
		Rows.idle(0);
	}

	/** The class of the next started screen, or the action and data of a link; null for none. */
	static String nextStarted() {
		// Pops one intent from the application's queue, so each call consumes it; link intents
		// have no component and are described by action and data instead.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next == null) return null;
		return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction() + " " + next.getDataString();
	}

	static String dialogTitle() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Null when no dialog has been shown since the shadow's last reset.
		return dialog == null ? null : shadowOf(dialog).getTitle().toString();
	}

	/** The menu key opens the options menu. */
	static Menu menu(Activity activity) {
		activity.openOptionsMenu();
		Rows.idle(0);
		return shadowOf(activity).getOptionsMenu();
	}

	/** A tap on a settings row. */
	static void clickRow(SettingsActivity settings, int position) {
		ListView list = settings.getListView();
		// The position also serves as the id, and the row view is built from the adapter, matching
		// what a tap on the settings list passes.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Rows.idle(0);
	}

	@Test
	public void firstStartShowsLicenceThenGettingStartedAndTickingItsBoxLeadsStraightToDashboard() {
		// With empty preferences, the Dashboard's first act is to start GettingStarted.
		Robolectric.buildActivity(Dashboard.class).setup();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(GettingStarted.class.getName(), started.getComponent().getClassName());

		GettingStarted screen = Robolectric.buildActivity(GettingStarted.class, started).setup().get();
		AlertDialog licence = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(screen.getString(R.string.license_agreement_title), dialogTitle());
		// Accepting stores "accepted" but keeps GettingStarted open for its own screen.
		click(licence.getButton(AlertDialog.BUTTON_POSITIVE));
		assertTrue(conditions().getBoolean("accepted", false));
		assertFalse(screen.isFinishing());

		((CheckBox) screen.findViewById(R.id.check_box)).setChecked(true);
		// Ticking the box and pressing the first bar button finishes GettingStarted; a new
		// Dashboard then starts nothing and stays open.
		click(((LinearLayout) screen.findViewById(R.id.button_bar)).getChildAt(0));
		assertTrue(screen.isFinishing());

		Dashboard again = Robolectric.buildActivity(Dashboard.class).setup().get();
		assertNull(nextStarted());
		assertFalse(again.isFinishing());
	}

	@Test
	public void decliningTheLicenceClosesTheApp() {
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		GettingStarted screen = Robolectric.buildActivity(GettingStarted.class, started).setup().get();
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
		assertTrue(screen.isFinishing());
		// Declining finishes GettingStarted with result code 999 and leaves "accepted" unset.
		assertEquals(999, shadowOf(screen).getResultCode());
		assertFalse(conditions().getBoolean("accepted", false));

		// The Dashboard finishes itself when 999 comes back from the request it started.
		shadowOf(dashboard).receiveResult(started, 999, null);
		assertTrue(dashboard.isFinishing());
	}

	@Test
	public void eachDashboardItemOpensItsScreen() {
		GridView grid = (GridView) dashboard().findViewById(R.id.grid);
		Class<?>[] screens = {FindAlarmToEdit.class, FindScheduleToEdit.class, FindTaskToEdit.class,
				FindBootShutdownActionToEdit.class, ViewCurrentActions.class, QuickRun.class};
		assertEquals(screens.length, grid.getCount());
		for (int i = 0; i < screens.length; i++) {
			// Position i is both clicked and expected to open screens[i], and each opened screen's
			// title matches the label of its grid cell.
			grid.performItemClick(grid.getChildAt(i), i, i);
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup().get();
			assertEquals(((TextView) grid.getChildAt(i)).getText().toString(), screen.getTitle().toString());
			assertFalse(screen.isFinishing());
		}
	}

	@Test
	public void eachMainMenuEntryOpensItsScreenOrLinkAndRateComesAfterTwoDays() {
		Dashboard dashboard = dashboard();
		Menu menu = menu(dashboard);
		// Before two days have passed, the menu has eight entries and no rate entry.
		assertEquals(8, menu.size());
		assertNull(menu.findItem(R.id.rate));
		int[] ids = {R.id.import_export, R.id.samples, R.id.settings, R.id.go_pro, R.id.help, R.id.tutorials, R.id.addons, R.id.about};
		String[] opened = {ImportExport.class.getName(), ListSamples.class.getName(), SettingsActivity.class.getName(),
				VIEW + "market://details?id=org.fennevel.taskbomb.pro", VIEW + "http://help.example/taskbomb/help",
				VIEW + "http://help.example/taskbomb/tutorials", VIEW + "market://search?q=TaskBomb+add-on&c=apps",
				AboutActivity.class.getName()};
		for (int i = 0; i < ids.length; i++) {
			assertTrue(shadowOf(dashboard).clickMenuItem(ids[i]));
			assertEquals(opened[i], nextStarted());
		}
		// About's home button returns to the Dashboard, as every screen's does.
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("About", ((TextView) about.findViewById(R.id.title_text)).getText().toString());
		about.onHomeClick(null);
		Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Dashboard.class.getName(), home.getComponent().getClassName());
		// The flags are compared exactly, so the home intent carries CLEAR_TOP and nothing else.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());

		// Two days and a second later, a new Dashboard's menu has a ninth entry, rate.
		Rows.idle(2 * DAY + 1000);
		dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
		assertEquals(9, menu(dashboard).size());
		assertTrue(shadowOf(dashboard).clickMenuItem(R.id.rate));
		assertEquals(VIEW + "market://details?id=org.fennevel.taskbomb", nextStarted());
	}

	@Test
	public void newsShowsOnceForANewVersion() {
		// The user has run something before the update from version 57 to 61.
		conditions().edit().putInt("last_dont_show_news_version", 57).commit();
		// Storing a delayed run gives the user a run before the update, and the package's
		// versionCode is set above the stored news version.
		Rows.get(SchedulerBase.class).calculateDelayedRunTime(Rows.task("Page", "http://example.org/", false, 0, 0), Rows.MINUTE, 0);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 61;

		dashboard();
		AlertDialog news = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("News", dialogTitle());
		((CheckBox) news.findViewById(R.id.check_box)).setChecked(true);
		// With the box ticked, OK closes the news and stores the current versionCode, so a later
		// Dashboard shows no news.
		click(news.getButton(AlertDialog.BUTTON_POSITIVE));
		assertFalse(news.isShowing());
		assertEquals(61, conditions().getInt("last_dont_show_news_version", 0));

		// Clears the record of shown dialogs, so a null title afterwards means no new dialog was
		// shown.
		ShadowAlertDialog.reset();
		dashboard();
		assertNull(dialogTitle());
	}

	@Test
	public void goPremiumShowsAfterThreeDaysWithANetworkWhenNotPremium() {
		dashboard();
		assertNull(dialogTitle());
		// No prompt on the first open; three days and a second later, a new Dashboard shows the
		// go-premium dialog, whose OK opens the pro store page.
		Rows.idle(3 * DAY + 1000);
		dashboard();
		AlertDialog goPro = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Go premium!", dialogTitle());
		click(goPro.getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals(VIEW + "market://details?id=org.fennevel.taskbomb.pro", nextStarted());
		assertFalse(goPro.isShowing());
	}

	@Test
	public void settingsChangesPersistAndTakeEffect() {
		conditions().edit().putBoolean("accepted", true).commit();
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		CheckBoxPreference gettingStarted = (CheckBoxPreference) settings.findPreference("show_getting_started");
		assertTrue(gettingStarted.isChecked());
		// Row 0 toggles the getting-started switch; row 1 opens a list dialog, and its item at
		// position 6 sets the default snooze summary to "15 minutes".
		clickRow(settings, 0);
		assertFalse(gettingStarted.isChecked());
		clickRow(settings, 1);
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 6, 6);
		Rows.idle(0);
		assertEquals("15 minutes", settings.findPreference("default_snooze").getSummary().toString());

		Robolectric.buildActivity(Dashboard.class).setup();
		// With getting started turned off, a new Dashboard starts nothing.
		assertNull(nextStarted());
		settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertFalse(((CheckBoxPreference) settings.findPreference("show_getting_started")).isChecked());
		assertEquals("15 minutes", settings.findPreference("default_snooze").getSummary().toString());
		// A new task takes the default snooze.
		DefineTask task = Robolectric.buildActivity(DefineTask.class).setup().get();
		// Built with no intent, DefineTask stores a new task at once and returns its id; the
		// stored row takes the 15-minute default snooze.
		long id = shadowOf(task).getResultIntent().getLongExtra("id", 0);
		Cursor row = task.getContentResolver().query(ContentUris.withAppendedId(TaskTable.TASKS_URI, id), null, null, null, null);
		assertTrue(row.moveToFirst());
		assertEquals(15, row.getInt(row.getColumnIndexOrThrow("snooze_length")));
		row.close();
	}

	@Test
	public void proCheckAnswersNotLicensedAndTheAdAreaShows() {
		// The test's own call: as if an earlier answer had been licensed.
		TaskBomb.initialized = true;
		dashboard();
		// Setting up the Dashboard runs the pro check, which puts the flag back to false.
		assertFalse(TaskBomb.initialized);
		FindTaskToEdit list = Robolectric.buildActivity(FindTaskToEdit.class).setup().get();
		ViewGroup ad = (ViewGroup) list.findViewById(R.id.adView);
		assertEquals(View.VISIBLE, ad.getVisibility());
		// While the flag is false, the ad area is visible and holds one view, on the list and
		// settings screens alike.
		assertEquals(1, ad.getChildCount());
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertEquals(View.VISIBLE, settings.findViewById(R.id.adView).getVisibility());

		// Only a licensed answer would hide it.
		TaskBomb.initialized = true;
		list = Robolectric.buildActivity(FindTaskToEdit.class).setup().get();
		// With the flag true, a newly built screen hides the ad area.
		assertEquals(View.GONE, list.findViewById(R.id.adView).getVisibility());
	}

	@After
	public void tearDown() {
		// The flag is static and this test leaves it true, so it is reset for later tests.
		TaskBomb.initialized = false;
	}
}
