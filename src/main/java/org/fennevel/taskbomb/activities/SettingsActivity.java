/*
 * Shows the app's settings and keeps them in the "user_conditions" shared preferences instead of
 * the default ones. The checkbox values are loaded from that store in onCreate. Each change is
 * handed to a SettingsChangeRunnable posted on a handler, which reaches the preferences and the
 * store through the static accessors.
 */
package org.fennevel.taskbomb.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.View;
import android.widget.TextView;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.base.AdSupportedPreferenceActivity;
import org.fennevel.taskbomb.preference.WhiteCheckBoxPreference;
import org.fennevel.taskbomb.preference.WhiteListPreference;

import roboguice.inject.InjectPreference;

import unnamed.ActivityHelper;
import unnamed.SettingsChangeRunnable;

public class SettingsActivity extends AdSupportedPreferenceActivity implements Preference.OnPreferenceChangeListener {

	/**
	 * Static, so one handler is shared by every instance of this screen.
	 */
	private static final Handler uiHandler = new Handler();	
	@InjectPreference("show_getting_started") private WhiteCheckBoxPreference gettingStartedPref;
	@InjectPreference("default_snooze") private WhiteListPreference defaultSnoozePref;
	@InjectPreference("dont_wake_screen") private WhiteCheckBoxPreference dontWakeScreenPref;
	
	private SharedPreferences prefs;
	
	// access to the preferences for SettingsChangeRunnable
	public static WhiteCheckBoxPreference getGettingStartedPref(SettingsActivity activity) {
		return activity.gettingStartedPref;
	}
	
	public static WhiteListPreference getDefaultSnoozePref(SettingsActivity activity) {
		return activity.defaultSnoozePref;
	}
	
	public static WhiteCheckBoxPreference getDontWakeScreenPref(SettingsActivity activity) {
		return activity.dontWakeScreenPref;
	}
	
	public static SharedPreferences getPrefs(SettingsActivity activity) {
		return activity.prefs;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupContentWithAds(savedInstanceState, R.layout.generic_list_with_about);
		((TextView)findViewById(R.id.title_text)).setText(getTitle());
		addPreferencesFromResource(R.xml.settings);
		getListView().setSelector(R.drawable.selector);
		prefs = getSharedPreferences("user_conditions", Context.MODE_PRIVATE);
		// The getting-started state comes from GettingStarted's own reading of the store, while
		// dont_wake_screen defaults to false when it was never saved.
		gettingStartedPref.setChecked(GettingStarted.isGettingStartedEnabled(prefs));
		gettingStartedPref.setOnPreferenceChangeListener(this);
		boolean dontWakeScreen = prefs.getBoolean("dont_wake_screen", false);
		dontWakeScreenPref.setChecked(dontWakeScreen);
		dontWakeScreenPref.setOnPreferenceChangeListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		updateSnoozeSummary();
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// Returning true lets the preference keep its new value at once; the posted runnable runs
		// afterwards on the handler's thread, after the change has been applied.
		uiHandler.post(new SettingsChangeRunnable(this, preference, newValue));
        return true;
	}
	
	private void updateSnoozeSummary(){
		// Runs on every resume so the summary shows the label of the current snooze entry, also
		// after returning from elsewhere; the listener is set again each time, replacing the
		// earlier one.
		ListPreference listPref = (ListPreference) findPreference("default_snooze");
		listPref.setSummary(listPref.getEntry());
		listPref.setOnPreferenceChangeListener(this);
	}
	
	public void onHomeClick(View v) {
		ActivityHelper.openDashboard(this);
	}

	public void onAboutClick(View v) {
		startActivity(new Intent(this, AboutActivity.class));
	}
	
}
