/*
 * Edits one alarm, made of an action, a start time, a duration and repeat days, each held in a
 * preference. The alarm is not kept as a field: it is rebuilt from those preferences whenever it
 * is saved, shown as a next run time or handed to ViewChildActions. onCreate takes the alarm from
 * saved state, from the launching intent's "id" extra, or creates a new one, and a new one opens
 * the action picker at once. Picker screens answer through onActivityResult. Preference changes
 * are posted through a static Handler to EditAlarmUpdateTask, and the public static accessors let
 * that task and the click listeners reach private fields and methods.
 */
package org.fennevel.taskbomb.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.base.AdSupportedPreferenceActivity;
import org.fennevel.taskbomb.preference.ActionStubPreference;
import org.fennevel.taskbomb.preference.RepeatPreference;
import org.fennevel.taskbomb.preference.TimePreference;

import roboguice.inject.InjectPreference;

import unnamed.ActionSource;
import unnamed.Action;
import unnamed.AlarmWriter;
import unnamed.Alarm;
import unnamed.AlarmStore;
import unnamed.ActivityHelper;
import unnamed.DaysOfWeek;
import unnamed.DaysFormatter;
import unnamed.EditAlarmActionClick;
import unnamed.EditAlarmDurationClick;
import unnamed.EditAlarmListener;
import unnamed.EditAlarmRepeatClick;
import unnamed.EditAlarmTimeClick;
import unnamed.EditAlarmUpdateTask;
import com.google.inject.Inject;
import unnamed.InfoContent;
import unnamed.InfoDialog;
import unnamed.QuickActionItem;
import unnamed.SchedulerBase;
import unnamed.TimeOfDay;
import unnamed.TimeSpan;

public class EditAlarm extends AdSupportedPreferenceActivity implements
        InfoContent, Preference.OnPreferenceChangeListener {

    @Inject
    private AlarmWriter actionRepo;

    /**
     * Every write made in this class goes through this one: start-time updates, the enabled state
     * and removal.
     */
    @Inject
    private SchedulerBase alarmWriter;

    /**
     * Only read here: onCreate loads the stored alarm from it by id.
     */
    @Inject
    private AlarmStore alarmRepo;

    @InjectPreference("action")
    private ActionStubPreference actionPref;

    @InjectPreference("start_time")
    private TimePreference startTimePref;

    @InjectPreference("duration")
    private TimePreference durationPref;

    @InjectPreference("repeat_days")
    private RepeatPreference repeatPref;

    private ActionSource quickActionBar;

    private InfoDialog infoDialog;

    /**
     * Copied from the loaded alarm. applyAlarmState uses it to choose between just showing the
     * next run time and enabling the alarm, and saveEnabled keeps it in step with what was
     * written.
     */
    private boolean enabled;

    /**
     * Id of the edited alarm, or 0 for one not stored yet. onCreate and the request-code-49 branch
     * of onActivityResult both test for 0, and onSaveInstanceState saves it under "id".
     */
    private long alarmId;

    /**
     * Shared by every instance. onPreferenceChange posts its update tasks here instead of running
     * them inside the change callback.
     */
    private static final Handler handler = new Handler();

    // Accessors for the listeners and the update task, which live outside this class.

    public static long setAlarmId(EditAlarm editAlarm, long alarmId) {
        // Returns the id it stored, so a caller can assign it and use it in one expression.
        editAlarm.alarmId = alarmId;
        return alarmId;
    }

    public static TimePreference startTimePrefOf(EditAlarm editAlarm) {
        return editAlarm.startTimePref;
    }

    public static void saveStartTimeOf(EditAlarm editAlarm, TimeOfDay time) {
        editAlarm.saveStartTime(time);
    }

    public static void setRepeatSummaryOf(EditAlarm editAlarm, DaysOfWeek daysOfWeek) {
        editAlarm.setRepeatSummary(daysOfWeek);
    }

    public static RepeatPreference repeatPrefOf(EditAlarm editAlarm) {
        return editAlarm.repeatPref;
    }

    public static void applyAlarmStateOf(EditAlarm editAlarm) {
        editAlarm.applyAlarmState();
    }

    public static TimePreference durationPrefOf(EditAlarm editAlarm) {
        return editAlarm.durationPref;
    }

    public static ActionStubPreference actionPrefOf(EditAlarm editAlarm) {
        return editAlarm.actionPref;
    }

    public static long alarmIdOf(EditAlarm editAlarm) {
        return editAlarm.alarmId;
    }

    public static AlarmWriter actionRepoOf(EditAlarm editAlarm) {
        return editAlarm.actionRepo;
    }

    public static SchedulerBase alarmWriterOf(EditAlarm editAlarm) {
        return editAlarm.alarmWriter;
    }

    public void onShowBar(View view) {

        // anchor the quick action bar to the clicked view
        quickActionBar.show(view);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the delete confirmation whenever the screen pauses, so the user has to reopen it
        // after coming back.
        infoDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.edit_alarm);
        // Loaded before any of the preference fields is used further down in onCreate.
        super.addPreferencesFromResource(R.xml.edit_alarm_prefs);

        TextView titleText = (TextView) super
                .findViewById(R.id.title_text);

        titleText.setText(getTitle());
        infoDialog = new InfoDialog(this);

        QuickActionItem calculate = new QuickActionItem();
        calculate.setTitle(getString(R.string.Calculate));
        calculate.setIcon(getResources().getDrawable(
                R.drawable.ic_quick_action_agenda));
        // EditAlarmListener sees these action ids, 44 here and 55 for delete, when a bar item is
        // picked.
        calculate.setActionId(44);

        QuickActionItem deleteAction = new QuickActionItem();
        deleteAction.setTitle(getString(R.string.Delete));
        deleteAction.setIcon(getResources().getDrawable(
                R.drawable.ic_quick_action_delete));
        deleteAction.setActionId(55);

        //instantiate quick action bottom bar
        quickActionBar = new ActionSource(this);
        quickActionBar.addActionItem(calculate);
        quickActionBar.addActionItem(deleteAction);

        quickActionBar.setOnActionItemClickListener(new EditAlarmListener(this));

        // Tapping the action preference leads to FindActionToSelect, whose result comes back as
        // request code 49.
        actionPref.setIntent(new Intent(this, FindActionToSelect.class));
        actionPref.setOnPreferenceClickListener(new EditAlarmActionClick(this));

        Alarm alarm = null;

        if (savedInstanceState != null) {
            // Only the id is restored. The preferences are refilled from the stored alarm, or from
            // a new Alarm when the id is 0.
            alarmId = savedInstanceState.getLong("id");
            // An alarm not stored yet (0) starts anew; the action picker it opened answers here.
            alarm = alarmId == 0 ? new Alarm(System.currentTimeMillis()) : alarmRepo.getAlarm(alarmId);
        } else if (this.getIntent().hasExtra("id")) {
            // A null from getAlarm is caught by the check below, which closes the screen.
            alarmId = this.getIntent().getExtras().getLong("id");
            alarm = alarmRepo.getAlarm(alarmId);
        } else {
            alarm = new Alarm(System.currentTimeMillis());
            // A new alarm has no action yet, so the action preference's click listener is run
            // directly, as if it had been tapped. If the user backs out of the picker,
            // onActivityResult sees request code 49 with alarmId still 0 and cancels the screen.
            actionPref.getOnPreferenceClickListener().onPreferenceClick(
                    actionPref);
        }

        // Nothing to edit: the screen reports RESULT_CANCELED and finishes without attaching any
        // listeners.
        if (alarm == null)
            cancelAndFinish();
        else {
            // Values are loaded before the change listeners below are attached. loadAlarm also
            // records the alarm's enabled flag.
            loadAlarm(alarm);

            startTimePref.setIntent(new Intent(this, PickTimeOfDay.class));
            startTimePref
                    .setOnPreferenceClickListener(new EditAlarmTimeClick(this));

            repeatPref
                    .setOnPreferenceClickListener(new EditAlarmRepeatClick(this));

            durationPref.setIntent(new Intent(this, PickTime.class));

            durationPref
                    .setOnPreferenceClickListener(new EditAlarmDurationClick(
                            this));

            // All four preferences share onPreferenceChange, which hands each change to
            // EditAlarmUpdateTask.
            actionPref.setOnPreferenceChangeListener(this);
            startTimePref.setOnPreferenceChangeListener(this);
            durationPref.setOnPreferenceChangeListener(this);
            repeatPref.setOnPreferenceChangeListener(this);

        }

    }

    public void viewChildActions() {

        Action action = actionPref.getValue();
        // With no action chosen there is nothing to show, so the method returns without starting a
        // screen.
        if (action == null)
            return;

        long now = System.currentTimeMillis();
        Alarm alarm = new Alarm(now);
        alarm.startTime = (TimeOfDay) startTimePref.getValue();
        alarm.daysOfWeek = repeatPref.getValue();
        // A throwaway alarm with only a start time and repeat days is enough to find the next
        // start after now.
        long start = alarm.nextStartAfter(now);
        long duration = durationPref.getValue().toMillis();
        // The stop time is the start plus the duration's toMillis value. For example, a start of
        // 1,000,000 and a duration of 1,800,000 give a stop of 2,800,000.
        long stop = start + duration;

        Intent intent = new Intent(this, ViewChildActions.class);
        intent.putExtra("action_id", action.id);
        intent.putExtra("start_time", start);
        intent.putExtra("stop_time", stop);
        startActivity(intent);

    }

    public void confirmDelete() {
        infoDialog.show(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving 0 for an unstored alarm makes onCreate build a new Alarm again instead of loading
        // one.
        outState.putLong("id", alarmId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return ActivityHelper.handleMenuSelection(this, item, "alarms");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu = ActivityHelper.inflateMainMenu(this, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void loadAlarm(Alarm alarm) {

        // setActionStub ignores a null action, so when the alarm has none the action preference
        // keeps its current value.
        setActionStub(alarm.action);
        setStartTimeSummary(alarm.startTime);
        setDurationSummary(alarm.duration);
        setRepeatSummary(alarm.daysOfWeek);

        // Copied only into the field here; it takes effect the next time applyAlarmState runs.
        enabled = alarm.enabled;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PICK ACTION STUB AND DURATION
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 5:
                    // The duration arrives as an int under "time" and is wrapped in a TimeSpan.
                    int duration = data.getExtras().getInt("time");
                    setDurationSummary(new TimeSpan(duration));
                    break;
                case 49:
                    //returned from FindActionToSelect
                    Action action = (Action) data.getSerializableExtra("action_stub");
                    setActionStub(action);

                    // The chosen action's default duration replaces the current duration only when
                    // it is non-null. A null default keeps the duration already shown.
                    TimeSpan timeSpan = action.defaultDuration;
                    if (timeSpan != null)
                        setDurationSummary(timeSpan);
                    break;
                case 77:
                    TimeOfDay time = (TimeOfDay) data
                            .getSerializableExtra("time");
                    startTimePref.setValue(time);
                    startTimePref.setSummary(time.toString());
                    break;
            }
            applyAlarmState();
        } else if (requestCode == 49 && alarmId == 0) {
            //Being here means we got a result from FindActionToSelect, but the user
            //backed out and selected nothing for a new alarm, so we have no point in going forward
            cancelAndFinish();
        }
    }

    private void applyAlarmState() {
        // An enabled alarm only gets the next-run toast. A disabled one is enabled and written
        // through saveEnabled(true), which then shows the same toast.
        if (enabled)
            showNextRunTime();
        else
            saveEnabled(true);
    }

    private void cancelAndFinish() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void saveStartTime(TimeOfDay time) {

        // The id ties the update to the stored alarm. Duration and repeat days are read from their
        // preferences so the alarm carries the screen's current values alongside the new time.
        Alarm alarm = new Alarm(System.currentTimeMillis());
        alarm.id = alarmId;
        alarm.startTime = time;
        alarm.duration = durationPref.getValue();
        alarm.daysOfWeek = repeatPref.getValue();

        alarmWriter.updateItemStart(alarm);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning true lets the preference take the new value. The update itself runs later,
        // from the Handler queue.
        handler.post(new EditAlarmUpdateTask(this, preference, newValue));
        return true;
    }

    private void saveEnabled(boolean enabled) {

        // The field is set before the toast so a later applyAlarmState sees the new state.
        this.enabled = enabled;
        showEnabledStatus(enabled);

        Alarm alarm = new Alarm(System.currentTimeMillis());
        alarm.id = alarmId;
        alarm.enabled = enabled;
        alarm.startTime = (TimeOfDay) startTimePref.getValue();
        alarm.duration = durationPref.getValue();
        alarm.daysOfWeek = repeatPref.getValue();

        // The written alarm carries every current preference value along with the enabled flag and
        // id.
        alarmWriter.setItemEnabled(alarm);

    }

    private void showEnabledStatus(boolean enabled) {
        if (enabled)
            showNextRunTime();
        else
            showDisabledToast();
    }

    private void showNextRunTime() {

        // Only the start time and repeat days feed describeNextStart; the id and duration play no
        // part in the next-run text.
        Alarm alarm = new Alarm(System.currentTimeMillis());
        alarm.startTime = (TimeOfDay) startTimePref.getValue();
        alarm.daysOfWeek = repeatPref.getValue();

        String nextRunTime = alarm
                .describeNextStart(System.currentTimeMillis());
        Toast.makeText(this,
                getString(R.string.alarm_will_run_in) + " " + nextRunTime,
                Toast.LENGTH_LONG).show();
    }

    private void showDisabledToast() {
        Toast.makeText(this, getString(R.string.alarm_disabled),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public String getMessage() {
        return this.getString(R.string.delete_alarm_confirm);
    }

    @Override
    public void onOk() {

        // Removes the alarm by id and reports RESULT_OK to the caller before closing. onOk is
        // called by InfoDialog once the user confirms.
        alarmWriter.removeAlarm(alarmId);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public String getDialogTitle() {
        return "Delete alarm";
    }

    public void onHomeClick(View v) {
        ActivityHelper.openDashboard(this);
    }

    private void setActionStub(Action action) {
        // A null action leaves the preference's value and summary as they were.
        if (action == null)
            return;
        actionPref.setValue(action);
        actionPref.setSummary(action.toString());
    }

    private void setStartTimeSummary(TimeOfDay time) {
        startTimePref.setValue(time);
        startTimePref.setSummary(time.toString());
    }

    private void setDurationSummary(TimeSpan timeSpan) {
        durationPref.setValue(timeSpan);
        // toStringOr is given the default-duration text to use as the fallback summary.
        durationPref.setSummary(timeSpan.toStringOr(getString(R.string.default_duration_summary)));
    }

    private void setRepeatSummary(DaysOfWeek daysOfWeek) {
        repeatPref.setValue(daysOfWeek);
        // The summary text is built by DaysFormatter from the days and this context; the value is
        // stored first so the preference and its summary agree.
        String summary = DaysFormatter.formatRepeatDays(this,
                daysOfWeek, true);
        repeatPref.setSummary(summary);
    }
}
