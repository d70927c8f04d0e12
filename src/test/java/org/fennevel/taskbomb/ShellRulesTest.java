/*
 * Robolectric tests for the start-up screens. Each test drives Dashboard, GettingStarted or
 * SettingsActivity through helpers shared with ShellJobsTest, then checks which activity was
 * started next, which dialog title shows or which toast appears. Stored flags set through
 * conditions() and time moved on with Rows.idle steer each screen into the branch under test.
 * Within a test the steps must stay in order, because each one builds on the flags, time and
 * dialogs the earlier steps left.
 */
package org.fennevel.taskbomb;

import static org.fennevel.taskbomb.ShellJobsTest.DAY;
import static org.fennevel.taskbomb.ShellJobsTest.click;
import static org.fennevel.taskbomb.ShellJobsTest.clickRow;
import static org.fennevel.taskbomb.ShellJobsTest.conditions;
import static org.fennevel.taskbomb.ShellJobsTest.dashboard;
import static org.fennevel.taskbomb.ShellJobsTest.dialogTitle;
import static org.fennevel.taskbomb.ShellJobsTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.LinearLayout;
import org.fennevel.taskbomb.activities.Dashboard;
import org.fennevel.taskbomb.activities.GettingStarted;
import org.fennevel.taskbomb.activities.SettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.SchedulerBase;

/** The rules and branches the start screens rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed")
public class ShellRulesTest {
	/**
	 * The class name the assertions expect nextStarted() to report when GettingStarted is the
	 * activity launched.
	 */
	private static final String GETTING_STARTED = GettingStarted.class.getName();

	/**
	 * Tapping the first button-bar child finishes the screen without ticking its box, so the next
	 * Dashboard start still opens GettingStarted; later, tapping the first Settings row turns it
	 * on again after dashboard() had it off.
	 */
	@Test
	public void gettingStartedStaysOnUntilItsBoxIsTickedAndSettingsTurnItBackOn() {
		conditions().edit().putBoolean("accepted", true).commit();
		Robolectric.buildActivity(Dashboard.class).setup();
		assertEquals(GETTING_STARTED, nextStarted());
		GettingStarted screen = Robolectric.buildActivity(GettingStarted.class).setup().get();
		assertNull(dialogTitle());
		click(((LinearLayout) screen.findViewById(R.id.button_bar)).getChildAt(0));
		assertTrue(screen.isFinishing());
		Robolectric.buildActivity(Dashboard.class).setup();
		assertEquals(GETTING_STARTED, nextStarted());

		dashboard();
		// At this point dashboard() starts nothing, so GettingStarted is off before the Settings
		// row is tapped.
		assertNull(nextStarted());
		clickRow(Robolectric.buildActivity(SettingsActivity.class).setup().get(), 0);
		Robolectric.buildActivity(Dashboard.class).setup();
		assertEquals(GETTING_STARTED, nextStarted());
	}

	/**
	 * The go-premium prompt needs both the elapsed wait and an active network; the negative button
	 * restarts the wait from the moment it is tapped.
	 */
	@Test
	public void goPremiumWaitsForANetworkAndNotPremiumAndMaybeLaterRestartsTheWait() {
		dashboard();
		// Moves time to 3 * DAY + 1000, which is past the wait that the prompt is checked against
		// at the end of this test.
		Rows.idle(3 * DAY + 1000);
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo connected = network.getActiveNetworkInfo();
		// The connected NetworkInfo is saved first so it can be put back once the no-network case
		// has been checked.
		shadowOf(network).setActiveNetworkInfo(null);
		dashboard();
		assertNull(dialogTitle());
		shadowOf(network).setActiveNetworkInfo(connected);

		// The pro key installed: GettingStarted asks the navigator too (the Dashboard would start the licence check).
		PackageInfo key = new PackageInfo();
		key.packageName = "org.fennevel.taskbomb.pro";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(key);
		// Resets the switched-off count to 0 so GettingStarted runs with the key installed; it
		// must still show no dialog.
		conditions().edit().putInt("getting_started_switched_off", 0).commit();
		Robolectric.buildActivity(GettingStarted.class).setup();
		assertNull(dialogTitle());
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(key.packageName);

		dashboard();
		assertEquals("Go premium!", dialogTitle());
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
		// Clears the recorded dialog so the next dialogTitle() cannot pick up the one just
		// dismissed.
		ShadowAlertDialog.reset();
		// 3 * DAY - 1000 after the tap is too early for the prompt; 2000 more makes 3 * DAY +
		// 1000, which brings it back.
		Rows.idle(3 * DAY - 1000);
		dashboard();
		assertNull(dialogTitle());
		Rows.idle(2000);
		dashboard();
		assertEquals("Go premium!", dialogTitle());
	}

	@Test
	public void newsSkipsAFreshInstallAndShowsAgainUntilItsBoxIsTicked() {
		// Sets the installed versionCode to 61; on a fresh install no news shows and 61 is stored
		// as the last version with news turned off.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 61;
		dashboard();
		assertNull(dialogTitle());
		assertEquals(61, conditions().getInt("last_dont_show_news_version", 0));

		// With 57 stored, news for version 61 is due; the loop shows it on two starts in a row,
		// and the positive button leaves 57 in place.
		conditions().edit().putInt("last_dont_show_news_version", 57).commit();
		Rows.get(SchedulerBase.class).calculateDelayedRunTime(Rows.task("Page", "http://example.org/", false, 0, 0), Rows.MINUTE, 0);
		for (int start = 0; start < 2; start++) {
			ShadowAlertDialog.reset();
			dashboard();
			assertEquals("News", dialogTitle());
			click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
			assertEquals(57, conditions().getInt("last_dont_show_news_version", 0));
		}
	}

	@Test
	public void linksWithNoAppToOpenThemSayWhatIsMissing() {
		Dashboard dashboard = dashboard();
		// With activity checks on, Robolectric fails any start that no installed activity
		// resolves, so both menu links end in their toasts.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(dashboard).clickMenuItem(R.id.go_pro);
		assertEquals(dashboard.getString(R.string.android_market_not_found), ShadowToast.getTextOfLatestToast());
		shadowOf(dashboard).clickMenuItem(R.id.help);
		assertEquals(dashboard.getString(R.string.browser_not_found), ShadowToast.getTextOfLatestToast());
	}
}
