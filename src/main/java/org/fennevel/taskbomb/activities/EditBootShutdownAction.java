/*
 * Edits one boot or shutdown record: its action, whether it belongs to boot or shutdown, a
 * duration and an enabled checkbox, each held in a preference. onCreate takes the record from
 * saved state, from the launching intent's "id" extra, or creates a new one, and a new one opens
 * the action picker at once. Picker results arrive in onActivityResult. Preference changes are
 * posted through a static Handler to EditBootShutdownUpdateTask, which reaches private fields and
 * methods through the public static accessors. An actionId of 0 marks a record not stored yet.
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
import org.fennevel.taskbomb.preference.TimePreference;
import org.fennevel.taskbomb.preference.WhiteCheckBoxPreference;
import org.fennevel.taskbomb.preference.WhiteListPreference;

import roboguice.inject.InjectPreference;

import unnamed.Action;
import unnamed.ActivityHelper;
import unnamed.AlarmRecord;
import unnamed.BootShutdownOption;
import unnamed.BootShutdownStore;
import unnamed.EditBootShutdownClick;
import unnamed.EditBootShutdownDurationClick;
import unnamed.EditBootShutdownUpdateTask;
import com.google.inject.Inject;
import unnamed.InfoContent;
import unnamed.InfoDialog;
import unnamed.ServiceBindingContext;
import unnamed.TimeSpan;

public class EditBootShutdownAction extends AdSupportedPreferenceActivity
        implements InfoContent, Preference.OnPreferenceChangeListener, ServiceBindingContext {

    @Inject
    private BootShutdownStore bootActionRepo;

    @InjectPreference("action")
    private ActionStubPreference actionPref;

    @InjectPreference("which")
    private WhiteListPreference whichPref;

    @InjectPreference("duration")
    private TimePreference durationPref;

    @InjectPreference("enabled")
    private WhiteCheckBoxPreference enabledPref;

    private InfoDialog infoDialog;

    /**
     * Id of the edited record, or 0 for one not stored yet. It is saved under "id" and tested in
     * onActivityResult for request code 49.
     */
    private long actionId;

    private static final Handler handler = new Handler();

    // Accessors for the listeners and the update task, which live outside this class.

    public static long setActionId(EditBootShutdownAction editAction, long actionId) {
        // Returns the id it stored, so a caller can assign it and use it in one expression.
        editAction.actionId = actionId;
        return actionId;
    }

    public static TimePreference durationPrefOf(EditBootShutdownAction editAction) {
        return editAction.durationPref;
    }

    public static void announceEnabledOf(EditBootShutdownAction editAction, boolean enabled) {
        editAction.announceEnabled(enabled);
    }

    public static WhiteCheckBoxPreference enabledPrefOf(EditBootShutdownAction editAction) {
        return editAction.enabledPref;
    }

    public static void applyEnabledOf(EditBootShutdownAction editAction, boolean enabled) {
        editAction.applyEnabled(enabled);
    }

    public static long actionIdOf(EditBootShutdownAction editAction) {
        return editAction.actionId;
    }

    public static BootShutdownStore bootActionRepoOf(EditBootShutdownAction editAction) {
        return editAction.bootActionRepo;
    }

    public static ActionStubPreference actionPrefOf(EditBootShutdownAction editAction) {
        return editAction.actionPref;
    }

    public static WhiteListPreference whichPrefOf(EditBootShutdownAction editAction) {
        return editAction.whichPref;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.edit_boot_shutdown_action);
        super.addPreferencesFromResource(R.xml.edit_boot_shutdown_action_prefs);

        TextView titleText = (TextView) super
                .findViewById(R.id.title_text);

        titleText.setText(getTitle());
        infoDialog = new InfoDialog(this);

        actionPref.setIntent(new Intent(this, FindActionToSelect.class));
        actionPref.setOnPreferenceClickListener(new EditBootShutdownClick(this));

        AlarmRecord bootShutdownAction = null;

        if (savedInstanceState != null) {
            // Only the id comes back from saved state. The preferences are refilled from the
            // stored record, or from a new AlarmRecord when the id is 0.
            actionId = savedInstanceState.getLong("id");
            // A record not stored yet (0) starts anew; the action picker it opened answers here.
            bootShutdownAction = actionId == 0 ? new AlarmRecord() : bootActionRepo.getBootShutdownAction(actionId);
        } else if (this.getIntent().hasExtra("id")) {
            actionId = this.getIntent().getExtras().getLong("id");
            bootShutdownAction = bootActionRepo.getBootShutdownAction(actionId);
        } else {
            bootShutdownAction = new AlarmRecord();
            // A new record has no action yet, so the picker is opened by running the action
            // preference's click listener directly. If the user backs out, onActivityResult
            // cancels the screen, because actionId is still 0.
            actionPref.getOnPreferenceClickListener().onPreferenceClick(
                    actionPref);
        }

        // A null record ends the screen with RESULT_CANCELED, and no listeners are attached.
        if (bootShutdownAction == null)
            cancelAndFinish();
        else {

            // The same two strings serve as labels and stored values. setWhichValue picks one by
            // BootShutdownOption ordinal, so ordinal 0 maps to "Boot" and 1 to "Shutdown", and the
            // enum order must match this array.
            CharSequence[] whichValues = {"Boot", "Shutdown"};
            whichPref.setEntries(whichValues);
            whichPref.setEntryValues(whichValues);

            durationPref.setIntent(new Intent(this, PickTime.class));
            durationPref.setOnPreferenceClickListener(
                            new EditBootShutdownDurationClick(this));

            // Runs after the entries are set, because setValueIndex looks up the stored value in
            // the entry values.
            loadBootAction(bootShutdownAction);
            // All four preferences share onPreferenceChange.
            actionPref.setOnPreferenceChangeListener(this);
            whichPref.setOnPreferenceChangeListener(this);
            durationPref.setOnPreferenceChangeListener(this);
            enabledPref.setOnPreferenceChangeListener(this);

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the delete confirmation whenever the screen pauses.
        infoDialog.dismiss();
    }

    public void onDeleteClick(View v) {
        infoDialog.show(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putLong("id", actionId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The third argument is null here, unlike the "alarms" and "schedules" values the other
        // edit screens pass.
        return ActivityHelper.handleMenuSelection(this, item, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu = ActivityHelper.inflateMainMenu(this, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void loadBootAction(AlarmRecord bootShutdownAction) {

        setActionStub(bootShutdownAction.action);
        setWhichValue(bootShutdownAction.state);
        setDurationSummary(bootShutdownAction.duration);
        // Setting the checkbox here does not go through applyEnabled, so loading shows no toast.
        enabledPref.setChecked(bootShutdownAction.enabled);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PICK ACTION STUB AND DURATION
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Unlike EditAlarm, no follow-up step runs after a result here. The new values are
                // only shown in the preferences.
                case 49:
                    //returned from FindActionToSelect
                    Action action = (Action) data.getSerializableExtra("action_stub");
                    setActionStub(action);

                    // The action's default duration replaces the current one only when it is
                    // non-null.
                    TimeSpan timeSpan = action.defaultDuration;
                    if (timeSpan != null)
                        setDurationSummary(timeSpan);
                    break;
                case 5:
                    // The duration arrives as an int under "time".
                    int duration = data.getExtras().getInt("time");
                    setDurationSummary(new TimeSpan(duration));
                    break;
            }
        } else if (requestCode == 49 && actionId == 0) {
            //Being here means we got a result from FindActionToSelect, but the user
            //backed out and selected nothing for a new record, so we have no point in going forward
            cancelAndFinish();
        }
    }

    private void cancelAndFinish() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning true lets the preference accept the value. The update task runs later, from
        // the Handler queue.
        handler.post(new EditBootShutdownUpdateTask(this, preference, newValue));
        return true;
    }

    private void announceEnabled(boolean enabled) {
        if (enabled)
            showEnabledToast();
        else showDisabledToast();
    }

    private void showEnabledToast() {
        Toast.makeText(this, "Enabled", Toast.LENGTH_SHORT).show();
    }

    private void showDisabledToast() {
        Toast.makeText(this, "Disabled", Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getMessage() {
        return this.getString(R.string.delete_boot_shutdown_action_confirm);
    }

    @Override
    public void onOk() {

        // Deletes the record straight through the store and reports RESULT_OK before closing.
        bootActionRepo.deleteBootShutdownAction(actionId);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public String getDialogTitle() {
        return "Delete";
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

    private void setDurationSummary(TimeSpan timeSpan) {
        durationPref.setValue(timeSpan);
        durationPref.setSummary(timeSpan.toStringOr(getString(R.string.default_duration_summary)));
    }

    private void setWhichValue(BootShutdownOption state) {

        // The index is the enum constant's ordinal, which relies on the order of the entries set
        // in onCreate. The summary shows the constant's label, not the entry string.
        whichPref.setValueIndex(state.ordinal());
        whichPref.setSummary(state.label);
    }

    private void applyEnabled(boolean enabled) {
        // A toast appears only when the value actually changes. For example, with the box checked,
        // applyEnabled(false) shows "Disabled" and unchecks it, while applyEnabled(true) shows
        // nothing.
        if (enabledPref.isChecked() != enabled) {
            announceEnabled(enabled);
        }
        enabledPref.setChecked(enabled);
    }
}
