/*
 * Edits one schedule: its name, default duration, snooze settings, and a summary of how many of
 * its items are enabled. A new schedule is inserted through the content resolver during onCreate,
 * so every later step works on a stored row id and the caller gets that id as a RESULT_OK extra
 * straight away. A quick action bar offers calculate, quick run and, when TaskBomb.initialized is
 * set, export. Changes to the duration and snooze preferences are posted through a static Handler
 * to EditScheduleUpdateTask, while name changes go to EditScheduleNameChange. Picker results
 * refresh the items summary and the duration.
 */
package org.fennevel.taskbomb.activities;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.TaskBomb;
import org.fennevel.taskbomb.activities.base.AdSupportedPreferenceActivity;
import org.fennevel.taskbomb.activities.io.ExportToFile;
import org.fennevel.taskbomb.preference.TimePreference;
import org.fennevel.taskbomb.preference.WhiteCheckBoxPreference;
import org.fennevel.taskbomb.preference.WhiteEditTextPreference;
import org.fennevel.taskbomb.preference.WhiteListPreference;
import org.fennevel.taskbomb.preference.WhitePreference;

import roboguice.inject.InjectPreference;

import unnamed.Action;
import unnamed.ActionSource;
import unnamed.ActionStore;
import unnamed.ActivityHelper;
import com.google.inject.Provider;
import unnamed.EditScheduleDurationClick;
import unnamed.EditScheduleItemsClick;
import unnamed.EditScheduleListener;
import unnamed.EditScheduleNameChange;
import unnamed.EditScheduleUpdateTask;
import com.google.inject.Inject;
import unnamed.InfoContent;
import unnamed.InfoDialog;
import unnamed.QuickActionItem;
import unnamed.Schedule;
import unnamed.ScheduleSource;
import unnamed.ScheduleItemCountProjection;
import unnamed.SchedulesContract;
import unnamed.SchedulerBase;
import unnamed.TimeSpan;

public class EditSchedule extends AdSupportedPreferenceActivity implements
        InfoContent, Preference.OnPreferenceChangeListener {

            @InjectPreference("name")
            private WhiteEditTextPreference namePref;

            @InjectPreference("default_duration")
            private TimePreference durationPref;

            @InjectPreference("items")
            private WhitePreference itemsPref;

            @InjectPreference("snooze_enabled")
            private WhiteCheckBoxPreference snoozeEnabledPref;

            @InjectPreference("snooze_length")
            private WhiteListPreference snoozeLengthPref;

            /**
             * Used only for nextScheduleId, which numbers the default name of a new schedule.
             */
            @Inject
            private ActionStore scheduleCounter;

            @Inject
            private ScheduleSource scheduleRepo;

            /**
             * Supplies the Schedule object filled in for a new schedule before it is inserted.
             */
            @Inject
            private Provider<Schedule> scheduleFactory;

            /**
             * Used only for deletion, in onOk.
             */
            @Inject
            private SchedulerBase scheduleWriter;

            /**
             * The row id of the schedule. It is set by onCreate whenever a schedule is created or
             * loaded, so unlike the other edit screens there is no zero case to handle later.
             */
            private long scheduleId;

            private ActionSource quickActionBar;

            private InfoDialog infoDialog;

            /**
             * Shared by every instance; onPreferenceChange posts update tasks to it.
             */
            private static final Handler handler = new Handler();

            // Accessors for the listeners and the update task, which live outside this class.

            public static TimePreference durationPrefOf(EditSchedule editSchedule) {
                return editSchedule.durationPref;
            }

            public static Action buildScheduleStubOf(EditSchedule editSchedule) {
                return editSchedule.buildScheduleStub();
            }

            public static WhiteEditTextPreference namePrefOf(EditSchedule editSchedule) {
                return editSchedule.namePref;
            }

            public static long scheduleIdOf(EditSchedule editSchedule) {
                return editSchedule.scheduleId;
            }

            public static ActionStore scheduleCounterOf(EditSchedule editSchedule) {
                return editSchedule.scheduleCounter;
            }

            public static WhiteCheckBoxPreference snoozeEnabledPrefOf(EditSchedule editSchedule) {
                return editSchedule.snoozeEnabledPref;
            }

            public static WhiteListPreference snoozeLengthPrefOf(EditSchedule editSchedule) {
                return editSchedule.snoozeLengthPref;
            }

            public void onShowBar(View view) {

                // anchor the quick action bar to the clicked view
                quickActionBar.show(view);

            }

            @Override
            protected void onPause() {
                super.onPause();
                infoDialog.dismiss();
            }

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.setupContentWithAds(savedInstanceState, R.layout.edit_schedule);

                TextView titleText = (TextView) super
                    .findViewById(R.id.title_text);

                titleText.setText(getTitle());

                // Preferences are added after the layout and title are set up, and before any
                // preference field is used below.
                addPreferencesFromResource(R.xml.edit_schedule_prefs);

                this.infoDialog = new InfoDialog(this);

                QuickActionItem calculate = new QuickActionItem();
                calculate.setTitle(getString(R.string.Calculate));
                calculate.setIcon(getResources().getDrawable(
                    R.drawable.ic_quick_action_agenda));
                // EditScheduleListener receives these action ids: 44 here, 88 for quick run and 22
                // for export.
                calculate.setActionId(44);

                QuickActionItem quickRun = new QuickActionItem();
                quickRun.setTitle(getString(R.string.quick_run));
                quickRun.setIcon(getResources().getDrawable(
                    R.drawable.ic_quick_action_idle_alarm));
                quickRun.setActionId(88);

                //instantiate quick action bottom bar
                quickActionBar = new ActionSource(this);
                quickActionBar.addActionItem(calculate);
                quickActionBar.addActionItem(quickRun);

                quickActionBar.setOnActionItemClickListener(new EditScheduleListener(this));

                // The export item is added only when TaskBomb.initialized is true, so the bar
                // shows two or three items.
                if (TaskBomb.initialized) {
                    QuickActionItem export = new QuickActionItem();
                    export.setTitle(getString(R.string.Export));
                    export.setIcon(getResources().getDrawable(
                        R.drawable.ic_quick_action_save));
                    export.setActionId(22);
                    quickActionBar.addActionItem(export);
                }

                Schedule schedule = null;

                // Click listeners are attached before the schedule is known. The change listeners
                // wait until a schedule has loaded.
                durationPref.setIntent(new Intent(this, PickTime.class));
                durationPref
                    .setOnPreferenceClickListener(new EditScheduleDurationClick(this));

                itemsPref.setIntent(new Intent(this, EditScheduleItems.class));
                itemsPref
                    .setOnPreferenceClickListener(new EditScheduleItemsClick(this));

                // A restored id always refers to a stored row, because new schedules are inserted
                // during their first onCreate.
                if (savedInstanceState != null) {
                    scheduleId = savedInstanceState.getLong("id");
                    schedule = scheduleRepo.getSchedule(scheduleId);
                } else if (this.getIntent().hasExtra("id")) {
                    scheduleId = this.getIntent().getExtras().getLong("id");
                    schedule = scheduleRepo.getSchedule(scheduleId);
                } else {
                    schedule = scheduleFactory.get();
                    // The default name is the Schedule string, a space, and the next schedule id,
                    // for example "Schedule 4" when nextScheduleId returns 4.
                    schedule.name = (this.getString(R.string.Schedule) + " " + scheduleCounter
                            .nextScheduleId());
                    schedule.snoozeLength = (getDefaultSnooze());

                    ContentValues values = new ContentValues();

                    values.put("name", schedule.name);
                    values.put("snooze_length", getDefaultSnooze());

                    // The insert carries only the name and snooze length. The new row id is parsed
                    // from the returned URI and becomes scheduleId.
                    scheduleId = ContentUris.parseId(getContentResolver()
                            .insert(SchedulesContract.contentUri, values));
                    schedule.id = (scheduleId);
                    // The result is set right away, so the caller learns the new id even if the
                    // user leaves without further changes.
                    setResult(RESULT_OK, new Intent().putExtra("id", scheduleId));

                }

                // A schedule missing from the store ends the screen without setting a result, so
                // the caller gets whatever result is already set.
                if (schedule == null)
                    finish();
                else {
                    namePref.setText(schedule.name);
                    namePref.setSummary(schedule.toString());

                    durationPref.setValue(schedule.defaultDuration);
                    durationPref.setSummary(schedule.defaultDuration.toStringOr(getString(R.string.default_duration_summary)));

                    snoozeEnabledPref.setChecked(schedule.snoozeEnabled);
                    // The snooze length can only be edited while snooze is enabled.
                    snoozeLengthPref.setEnabled(schedule.snoozeEnabled);
                    // The list preference holds strings, so the int is turned into text. For
                    // example, a snooze length of 9 gives the value "9" and a summary of 9
                    // followed by the minutes string.
                    snoozeLengthPref.setValue("" + schedule.snoozeLength);
                    snoozeLengthPref.setSummary(schedule.snoozeLength + " " + getString(R.string.minutes));

                    // snoozeIndex is passed as the item count and snoozeOffset as the enabled
                    // count.
                    setItemsSummary(schedule.snoozeIndex, schedule.snoozeOffset);

                    // Name changes go to their own listener; the other three preferences share
                    // onPreferenceChange.
                    namePref.setOnPreferenceChangeListener(new EditScheduleNameChange(this));
                    durationPref.setOnPreferenceChangeListener(this);
                    snoozeEnabledPref.setOnPreferenceChangeListener(this);
                    snoozeLengthPref.setOnPreferenceChangeListener(this);

                }

            }

            public void exportSchedule() {
                Intent intent = new Intent(this, ExportToFile.class);
                // The export screen gets both the row id and the name currently in the name
                // preference.
                intent.putExtra("schedule_id", scheduleId);
                intent.putExtra("org.fennevel.EXTRA_NAME", namePref.getText());
                startActivity(intent);
            }

            public void launchQuickRun() {
                Intent intent = new Intent(this, QuickRun.class);
                // The schedule id is sent under "action_id".
                intent.putExtra("action_id", scheduleId);
                startActivity(intent);
            }

            public void launchCalculate() {

                Intent intent = new Intent(this, Calculate.class);
                // The stub reflects the current preference values, including edits not yet saved.
                Action stub = buildScheduleStub();
                intent.putExtra("action_stub", stub);
                startActivityForResult(intent, 44);

            }

            public void onDeleteClick(View v) {
                infoDialog.show(this);
            }

            @Override
            public boolean onOptionsItemSelected(MenuItem item) {
                return ActivityHelper.handleMenuSelection(this, item, "schedules");
            }

            @Override
            public boolean onCreateOptionsMenu(Menu menu) {
                menu = ActivityHelper.inflateMainMenu(this, menu);
                return super.onCreateOptionsMenu(menu);
            }

            private int getDefaultSnooze() {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

                // The setting is stored as a string and parsed, with "9" as the fallback when it
                // is absent. A stored value that is not an integer makes parseInt throw
                // NumberFormatException.
                return Integer.parseInt(sharedPreferences.getString("default_snooze", "9"));
            }

            @Override
            protected void onSaveInstanceState(Bundle outState) {
                outState.putLong("id", scheduleId);
                super.onSaveInstanceState(outState);
            }

            private void setItemsSummary(int numItems, int numEnabled) {
                // The text reads enabled count, the "of" string, total, then the "enabled" string.
                // For example, setItemsSummary(5, 3) starts with "3" and puts "5" after the "of"
                // string.
                itemsPref.setSummary(numEnabled + " " + getString(R.string.of)
                        + " " + numItems + " " + getString(R.string.enabled));
            }

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Returning true lets the preference accept the value. The update task runs later,
                // from the Handler queue.
                handler.post(  new EditScheduleUpdateTask(this, preference, newValue) );
                return true;
            }

            @Override
            protected void onActivityResult(int requestCode, int resultCode, Intent data) {

                if (resultCode == RESULT_OK) {

                    switch (requestCode) {

                        // The items screen reports both counts in its extras.
                        case 77:
                            int numItems = data.getExtras().getInt("num_items");
                            int numEnabled = data.getExtras().getInt("num_enabled_items");
                            setItemsSummary(numItems, numEnabled);
                            break;
                        case 66:
                            // The duration arrives as an int under "time" and is shown as a
                            // TimeSpan.
                            int duration = data.getExtras().getInt("time");
                            TimeSpan value = new TimeSpan(duration);
                            durationPref.setValue(value);
                            
                            durationPref.setSummary(value.toStringOr(getString(R.string.default_duration_summary)));
                            break;
                    }

                } else {

                    // When the items screen returns without RESULT_OK, the counts are read back
                    // from the content provider for this schedule's row instead.
                    switch (requestCode) {
                        case 77:
                            Cursor cursor = getContentResolver().query(ContentUris
                                .withAppendedId(SchedulesContract.contentUri, scheduleId),
                                ScheduleItemCountProjection.projection, null, null, null);
                            // An empty cursor leaves the summary unchanged. The first two
                            // projection columns are read as the item count and the enabled count.
                            if (cursor.moveToFirst()) {
                                setItemsSummary(cursor.getInt(0),
                                    cursor.getInt(1));
                            }
                            cursor.close();
                            break;
                    }

                }

            }

            private Action buildScheduleStub() {
                // Builds an Action from the schedule's id, the current name text and the current
                // default duration. launchCalculate and EditScheduleListener, through
                // buildScheduleStubOf, both use it.
                Action action = new Action();
                action.id = scheduleId;
                action.name = namePref.getText();
                action.defaultDuration = durationPref.getValue();
                return action;
            }

            public void onHomeClick(View v) {
                ActivityHelper.openDashboard(this);
            }

            @Override
            public String getMessage() {
                // The current name is quoted inside the message. For a schedule named Morning, the
                // result is the Delete string, then "Morning" in quotes, then the "and all alarms
                // that use it" string.
                return this.getString(R.string.Delete) 
                     + " \"" + namePref.getText() + "\" " 
                     + this.getString(R.string.and_all_alarms_that_use_it);
            }

            @Override
            public void onOk() {
        
                // Removes the schedule by row id through the scheduler.
                scheduleWriter.removeAction(scheduleId, 3);
                // This replaces the RESULT_OK set in onCreate for a new schedule, so after a
                // delete the caller receives RESULT_CANCELED without the id extra.
                setResult(RESULT_CANCELED);
                finish();
            }

            @Override
            public String getDialogTitle() {
                return "Delete schedule";
            }
        }
