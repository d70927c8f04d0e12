/*
 * Edits one stored task definition through a preference screen. onCreate picks the task in one of
 * three ways: restored state, an "id" extra, or a newly inserted database row. It copies the
 * task's values into the preferences and only then registers change listeners, whose updates are
 * posted to a handler and applied by TaskPreferenceUpdater. Results from picker activities come
 * back through onActivityResult, keyed by request code. The chosen action value decides the data
 * field's title and whether the data and component fields are enabled. The public static accessors
 * give the separate listener classes access to the private fields and methods.
 */
package org.fennevel.taskbomb.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import org.fennevel.common.ValuePreference;
import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.base.AdSupportedPreferenceActivity;
import org.fennevel.taskbomb.preference.ActionStubPreference;
import org.fennevel.taskbomb.preference.StringPreference;
import org.fennevel.taskbomb.preference.TimePreference;
import org.fennevel.taskbomb.preference.WhiteCheckBoxPreference;
import org.fennevel.taskbomb.preference.WhiteEditTextPreference;
import org.fennevel.taskbomb.preference.WhiteListPreference;

import roboguice.inject.InjectPreference;

import unnamed.ActivityChooser;
import unnamed.ActionSource;
import unnamed.ActionStore;
import unnamed.ActivityHelper;
import unnamed.AlarmScheduler;
import unnamed.AppLoader;
import unnamed.AppPickerLauncher;
import com.google.inject.Provider;
import unnamed.DefineTaskChoice;
import unnamed.DefineTaskChoiceAdapter;
import unnamed.DefineTaskChoiceClick;
import unnamed.DefineTaskDurationClick;
import unnamed.DefineTaskIntervalClick;
import unnamed.DefineTaskNameChange;
import unnamed.ExcludeActionPrefListener;
import com.google.inject.Inject;
import unnamed.InfoContent;
import unnamed.InfoDialog;
import unnamed.MimeTypeResolver;
import unnamed.QuickActionItem;
import unnamed.SchedulerBase;
import unnamed.TaskComponentClickListener;
import unnamed.TaskCancelListener;
import unnamed.TaskDataClickListener;
import unnamed.TaskDefinitionSource;
import unnamed.TaskDialogResultListener;
import unnamed.TaskPreferenceClickListener;
import unnamed.TaskPreferenceUpdater;
import unnamed.TaskTable;
import unnamed.Task;
import unnamed.Action;
import unnamed.TimeSpan;

public class DefineTask extends AdSupportedPreferenceActivity implements Preference.OnPreferenceChangeListener, InfoContent {
    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that first
     * loads the class; onPreferenceChange posts every update here.
     */
    private static final Handler handler = new Handler();
    /**
     * Both intents are static, so every instance and every caller of the two getters shares the
     * same objects.
     */
    private static final Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
    private static final Intent createShortcutIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
    static {
        // Restricts picking to content that can be opened as a stream, of any MIME type.
        getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        getContentIntent.setType("*/*");
    }


    /**
     * Built in onCreate from three parallel string arrays; read by loadTaskFields to find the
     * action's display title and handed to the action-type dialog.
     */
    private DefineTaskChoice[] choices;
    /**
     * Set by refreshDataFields to the action it just applied, saved under "old_act" and restored
     * in onCreate.
     */
    private String previousAction;
    /**
     * Row id of the task being edited; saved under "id" and sent as the result extra when a new
     * row is created.
     */
    private long taskId;
    private ActionSource quickActionBar;
    /**
     * Kept so onDestroy can dismiss it and isDialogShowing can check it; null until the action
     * dialog is first shown.
     */
    private Dialog actionDialog;

    /**
     * Each field is injected from the preference with the given key in define_task_prefs.
     */
    @InjectPreference(value="name") private WhiteEditTextPreference namePreference;
    @InjectPreference(value="action") private StringPreference actionPreference;
    @InjectPreference(value="default_duration") private TimePreference defaultDurationPreference;
    @InjectPreference(value="stop_action_duration") private TimePreference stopDurationPreference;
    @InjectPreference(value="snooze_enabled") private WhiteCheckBoxPreference snoozeEnabledPreference;
    @InjectPreference(value="snooze_length") private WhiteListPreference snoozeLengthPreference;
    @InjectPreference(value="data") private StringPreference dataPreference;
    @InjectPreference(value="component") private StringPreference componentPreference;
    @InjectPreference(value="stop_action") private ActionStubPreference stopActionPreference;

    @Inject private ActionStore actionStore;
    @Inject private TaskDefinitionSource taskDefinitionSource;
    @Inject private Provider<Task> taskProvider;
    @Inject private SchedulerBase scheduler;
    @Inject private ActivityChooser activityChooser;
    @Inject private AppPickerLauncher appPicker;
    @Inject private AppLoader appLoader;
    private InfoDialog infoDialog;

    // static accessors used by the listener classes
    public static void openActionDialog(DefineTask task) {
        task.showActionDialog();
    }

    public static void applyComponentIntent(DefineTask task, Intent intent) {
        task.setComponentFromIntent(intent);
    }

    public static boolean checkLauncherAction(DefineTask task, String action) {
        return task.isLauncherAction(action);
    }

    public static StringPreference getActionPreference(DefineTask task) {
        return task.actionPreference;
    }

    public static void applyShortComponent(DefineTask task, Intent intent) {
        task.setShortComponent(intent);
    }

    public static ActivityChooser getActivityChooser(DefineTask task) {
        return task.activityChooser;
    }

    public static StringPreference getDataPreference(DefineTask task) {
        return task.dataPreference;
    }

    public static long getDefinedTaskId(DefineTask task) {
        return task.taskId;
    }

    public static AppPickerLauncher getAppPicker(DefineTask task) {
        return task.appPicker;
    }

    public static Intent createActionIntent(DefineTask task) {
        return task.buildActionIntent();
    }

    /**
     * Returns the shared static intent, not a copy.
     */
    public static Intent getContentPickIntent() {
        return getContentIntent;
    }

    public static TimePreference getDefaultDurationPreference(DefineTask task) {
        return task.defaultDurationPreference;
    }

    public static Intent getShortcutCreationIntent() {
        return createShortcutIntent;
    }

    public static TimePreference getStopDurationPreference(DefineTask task) {
        return task.stopDurationPreference;
    }

    public static WhiteEditTextPreference getNamePreference(DefineTask task) {
        return task.namePreference;
    }

    public static DefineTaskChoice[] getChoices(DefineTask task) {
        return task.choices;
    }

    public static ActionStore getActionStore(DefineTask task) {
        return task.actionStore;
    }

    public static String getPreviousAction(DefineTask task) {
        return task.previousAction;
    }

    public static void updateDataFields(DefineTask task) {
        task.refreshDataFields();
    }

    public static void updateComponentField(DefineTask task) {
        task.refreshComponentField();
    }

    public static StringPreference getComponentPreference(DefineTask task) {
        return task.componentPreference;
    }

    public static ActionStubPreference getStopActionPreference(DefineTask task) {
        return task.stopActionPreference;
    }

    public static WhiteListPreference getSnoozeLengthPreference(DefineTask task) {
        return task.snoozeLengthPreference;
    }

    public static WhiteCheckBoxPreference getSnoozeEnabledPreference(DefineTask task) {
        return task.snoozeEnabledPreference;
    }

    /**
     * quickActionBar only exists once onCreate has run, so this must not be reached earlier.
     */
    public void onShowBar(View view) {
        quickActionBar.show(view);
    }

    @SuppressWarnings({"SuspiciousMethodCalls"})
    @Override protected void onCreate(Bundle savedInstanceState) {
	    // The layout must be in place before the title view is looked up on the next line.
	    super.setupContentWithAds(savedInstanceState, R.layout.define_task);
        ((TextView)findViewById(R.id.title_text)).setText(getTitle());
        addPreferencesFromResource(R.xml.define_task_prefs);

        infoDialog = new InfoDialog(this);

        // The listener set below tells the three items apart by these action ids (44, 55 and 66).
        QuickActionItem start = new QuickActionItem();
        start.setTitle(getString(R.string.Launch));
        start.setIcon(getResources().getDrawable(R.drawable.ic_quick_action_play_clip));
        start.setActionId(44);

        QuickActionItem delete = new QuickActionItem();
        delete.setTitle(getString(R.string.Delete));
        delete.setIcon(getResources().getDrawable(R.drawable.ic_quick_action_delete));
        delete.setActionId(55);

        QuickActionItem test = new QuickActionItem();
        test.setTitle(getString(R.string.quick_run));
        test.setIcon(getResources().getDrawable(R.drawable.ic_quick_action_idle_alarm));
        test.setActionId(66);

        quickActionBar = new ActionSource(this);
        quickActionBar.addActionItem(start);
        quickActionBar.addActionItem(delete);
        quickActionBar.addActionItem(test);
        quickActionBar.setOnActionItemClickListener(new TaskDialogResultListener(this));

        // build choice dialog properties
        Resources resources = getResources();
        String[] entries = resources.getStringArray(R.array.action_entries);
        String[] descriptions = resources.getStringArray(R.array.action_descriptions);
        String[] values = resources.getStringArray(R.array.action_values);
        // The count comes from entries only, so the descriptions and values arrays must be at
        // least as long, or the loop throws ArrayIndexOutOfBoundsException.
        int count = entries.length;
        choices = new DefineTaskChoice[count];
        for (int i = 0; i < count; i++) {
            choices[i] = new DefineTaskChoice(this, entries[i], descriptions[i], values[i]);
        }


        // associate intents with preferences
        actionPreference.setOnPreferenceClickListener(new TaskPreferenceClickListener(this));
        dataPreference.setOnPreferenceClickListener(new TaskDataClickListener(this));
        componentPreference.setOnPreferenceClickListener(new TaskComponentClickListener(this));
        stopActionPreference.setIntent(new Intent(this, FindStopAction.class));

        stopActionPreference.setOnPreferenceClickListener(new ExcludeActionPrefListener(this));

        defaultDurationPreference.setIntent(new Intent(this, PickTime.class));
        defaultDurationPreference.setOnPreferenceClickListener(new DefineTaskDurationClick(this));
        stopDurationPreference.setIntent(new Intent(this, PickTime.class));
        stopDurationPreference.setOnPreferenceClickListener(new DefineTaskIntervalClick(this));

        // load task
        Task task;
        // Restored state takes priority over the launch intent, so a recreated activity reopens
        // the row it was editing and keeps its previous action.
        if (savedInstanceState != null) {
            taskId = savedInstanceState.getLong("id");
            previousAction = savedInstanceState.getString("old_act");
            task = taskDefinitionSource.getTaskDefinition(taskId);
        } else if (getIntent().hasExtra("id")) {
            taskId = getIntent().getExtras().getLong("id");
            task = taskDefinitionSource.getTaskDefinition(taskId);
        } else {
            task = taskProvider.get();
            // The name is the "Task" string, a space, and the next definition id, e.g. "Task 5"
            // when the store returns 5.
            task.name = getString(R.string.Task) + " " + actionStore.nextTaskDefinitionId();
            // The action lives in task.summary and is stored in the "act" column; a new task
            // starts with ACTION_VIEW.
            task.summary = Intent.ACTION_VIEW;
            task.snoozeLength = getDefaultSnoozeLength();
            ContentValues taskValues = new ContentValues();
            taskValues.put("name", task.name);
            taskValues.put("act", task.summary);
            taskValues.put("snooze_length", getDefaultSnoozeLength());
            // The row is inserted at once so the task has an id; parseId reads the row id from the
            // returned URI. The result returns that id even if the user leaves without changes.
            taskId = ContentUris.parseId(getContentResolver().insert(TaskTable.TASKS_URI, taskValues));
            task.id = taskId;
            setResult(RESULT_OK, new Intent().putExtra("id", taskId));
        }

        // finish() does not return, so appLoader.clear() below still runs when the lookup found no
        // task.
        if (task == null) finish();
        else {
            // load the preferences with the task values
            loadTaskFields(task);

            // Lets focusable widgets inside the preference rows receive focus.
            getListView().setItemsCanFocus(true);

            // listen for preference changes
            namePreference.setOnPreferenceChangeListener(new DefineTaskNameChange(this));
            // Registered after loadTaskFields, so the values set during loading are already in
            // place before any change handler exists.
            actionPreference.setOnPreferenceChangeListener(this);
            dataPreference.setOnPreferenceChangeListener(this);
            componentPreference.setOnPreferenceChangeListener(this);
            stopActionPreference.setOnPreferenceChangeListener(this);
            snoozeLengthPreference.setOnPreferenceChangeListener(this);
            defaultDurationPreference.setOnPreferenceChangeListener(this);
            stopDurationPreference.setOnPreferenceChangeListener(this);
            snoozeEnabledPreference.setOnPreferenceChangeListener(this);
        }

        appLoader.clear();
    }

    /**
     * Not a managed dialog: its reference is kept in actionDialog so that onDestroy can dismiss
     * it. Item clicks go to DefineTaskChoiceClick, and cancelling goes to TaskCancelListener.
     */
    private void showActionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(DefineTask.this);
        builder.setTitle(R.string.action_type);
        builder.setIcon(R.drawable.ic_dialog_menu_generic);
        builder.setAdapter(new DefineTaskChoiceAdapter(DefineTask.this, this, choices), new DefineTaskChoiceClick(this));
        builder.setOnCancelListener(new TaskCancelListener(this));
        actionDialog = builder.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops pending app loading and closes the info dialog so neither outlives the visible
        // activity.
        appLoader.cancel();
        infoDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // The action type dialog is not managed by the activity, so it goes with it here.
        if (isDialogShowing()) actionDialog.dismiss();
        // Dismissal comes first so the dialog does not outlive its window.
        super.onDestroy();
    }

    public void launchTask() {
        // Uses the current preference values rather than the stored row, so unsaved edits are what
        // gets launched.
        AlarmScheduler.startAction(this, actionPreference.getValue(), dataPreference.getValue(), componentPreference.getValue());
    }

    public void showInfoDialog() {
        infoDialog.show(this);
    }

    public void startQuickRun() {
        Intent intent = new Intent(this, QuickRun.class);
        // The receiving activity reads the task id from the "action_id" extra.
        intent.putExtra("action_id", taskId);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return ActivityHelper.handleMenuSelection(this, item, "task-definitions");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(ActivityHelper.inflateMainMenu(this, menu));
    }

    private Intent buildActionIntent() {
        String actionString = actionPreference.getValue();
        Intent result;
        if (actionString.equals("org.fennevel.action.ANY")) {
            result = new Intent(Intent.ACTION_MAIN);
        } else {
            result = new Intent(actionString);
        }
        if (isLauncherAction(actionString)) {
            result.addCategory(Intent.CATEGORY_LAUNCHER);
        } else if (canEditPreference(dataPreference)) {
            if (dataPreference.getValue() != null && !dataPreference.getValue().equals("")) {
                Uri uri = Uri.parse(dataPreference.getValue());
                result.setDataAndType(uri, MimeTypeResolver.getMimeType(this, uri));
            }
        }
        return result;
    }

    /**
     * refreshDataFields clears the data and component fields, so it must run before the task's
     * data and component are set; in the reverse order the loaded values would be wiped.
     * refreshComponentField then re-evaluates the component's enabled state.
     */
    private void loadTaskFields(Task task) {
        namePreference.setText(task.name);
        namePreference.setSummary(task.name);

        actionPreference.setValue(task.summary);

        // If no choice matches the stored action, the summary is left as it was.
        for (DefineTaskChoice choice : choices) {
            if (task.summary.equals(choice.value)) actionPreference.setSummary(choice.title);
        }
        refreshDataFields();

        dataPreference.setValue(task.title);
        dataPreference.setSummary(task.title == null ? "" : task.title);

        refreshComponentField();

        componentPreference.setValue(task.category);
        componentPreference.setSummary(task.category);

        stopActionPreference.setValue(task.action);
        // task.action must be non-null here and at the id check below.
        stopActionPreference.setSummary(task.action.toString());

        // The list stores string values, so the int is converted to a string; getEntry then
        // returns the label shown for that value.
        snoozeLengthPreference.setValue("" + task.snoozeLength);
        snoozeLengthPreference.setSummary(snoozeLengthPreference.getEntry());

        defaultDurationPreference.setValue(task.defaultDuration);
        defaultDurationPreference.setSummary(task.defaultDuration.toStringOr(getString(R.string.default_duration_summary)));

        stopDurationPreference.setValue(task.snoozeDuration);
        stopDurationPreference.setSummary(task.snoozeDuration.toStringOr(getString(R.string.default_duration_summary)));

        snoozeEnabledPreference.setChecked(task.snoozeEnabled);

        // A stop action with id 0 disables the duration and snooze fields.
        setTimeFieldsEnabled(task.action.id != 0);
    }

    private int getDefaultSnoozeLength() {
        // Reads the "default_snooze" setting, falling back to "9"; a non-numeric stored value
        // makes parseInt throw NumberFormatException.
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("default_snooze", "9"));
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        // These two keys are read back in onCreate's restored-state branch.
        state.putLong("id", taskId);
        state.putString("old_act", previousAction);
        super.onSaveInstanceState(state);
    }

    /**
     * The snooze-length field follows the checkbox's checked state, not the enabled argument.
     */
    private void setTimeFieldsEnabled(boolean enabled) {
        stopDurationPreference.setEnabled(enabled);
        defaultDurationPreference.setEnabled(enabled);
        snoozeEnabledPreference.setEnabled(enabled);
        snoozeLengthPreference.setEnabled(snoozeEnabledPreference.isChecked());
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data are ignored, as are request codes not listed
        // below.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
            case 1:
                // Code 1 expects the chosen shortcut's own intent in EXTRA_SHORTCUT_INTENT.
                setDataFromIntent((Intent)data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT));
                break;
            case 2:
                // choose component
                setShortComponent(data);
                break;
            case 7:
                // Codes 7 and 9 both carry an int under "time", wrapped in a TimeSpan; an absent
                // extra reads as 0.
                int defaultLength = data.getExtras().getInt("time");
                TimeSpan span = new TimeSpan(defaultLength);
                defaultDurationPreference.setValue(span);
                defaultDurationPreference.setSummary(span.toStringOr(getString(R.string.default_duration_summary)));
                break;
            case 9:
                int idleLength = data.getExtras().getInt("time");
                TimeSpan stopSpan = new TimeSpan(idleLength);
                stopDurationPreference.setValue(stopSpan);
                stopDurationPreference.setSummary(stopSpan.toStringOr(getString(R.string.default_duration_summary)));
                break;
            case 411:
                // choose data
                setDataFromDataString(data);
                break;
            case 49:
                // Code 49 carries an Action under "action_stub"; its id decides again whether the
                // time fields are enabled.
                Action stop = (Action)data.getSerializableExtra("action_stub");
                stopActionPreference.setValue(stop);
                stopActionPreference.setSummary(stop.toString());
                setTimeFieldsEnabled(stop.id != 0);
                break;
            }
        }
    }

    private void setDataFromIntent(Intent dataIntent) {
        // The whole shortcut intent is serialised to a URI string and stored as the task's data.
        String intentString = dataIntent.toURI();
        dataPreference.setValue(intentString);
        dataPreference.setSummary(intentString);
        refreshComponentField();
    }

    private void setDataFromDataString(Intent data) {
        // A result without a data string keeps the old value, but the component field's enabled
        // state is still re-evaluated.
        String val = data.getDataString();
        if (val != null) {
            dataPreference.setValue(val);
            dataPreference.setSummary(val);
        }
        refreshComponentField();
    }

    /**
     * Splits a component into the package name, which goes to the data field, and the flattened
     * short name, which goes to the component field. For example, com.example/.Main gives data
     * "com.example" and component "com.example/.Main". Each field is written only when its value
     * changes.
     */
    private void setComponentFromIntent(Intent compIntent) {
        ComponentName comp = compIntent.getComponent();
        if (comp != null) {
            String packageName = comp.getPackageName();
            if (!packageName.equals(dataPreference.getValue())) {
                dataPreference.setValue(packageName);
                dataPreference.setSummary(packageName);
            }
            String shortName = comp.flattenToShortString();
            if (shortName != null && !shortName.equals(componentPreference.getValue())) {
                componentPreference.setValue(shortName);
                componentPreference.setSummary(shortName);
            }
        }
    }

    /**
     * Like setComponentFromIntent, but leaves the data field untouched.
     */
    private void setShortComponent(Intent compIntent) {
        ComponentName comp = compIntent.getComponent();
        if (comp != null) {
            String shortName = comp.flattenToShortString();
            if (!shortName.equals(componentPreference.getValue())) {
                componentPreference.setValue(shortName);
                componentPreference.setSummary(shortName);
            }
        }
    }


    /**
     * && binds tighter than ||. The component field is editable for the STOP action, or for any
     * action other than "Shortcut" when the data field is non-empty. For example, ACTION_VIEW with
     * empty data gives a disabled component, while STOP gives an enabled component and a disabled
     * data field. Any other preference throws.
     */
    private boolean canEditPreference(Preference preference) {
        String action = actionPreference.getValue();
        if (preference == dataPreference) {
            return !action.equals("org.fennevel.action.STOP");
        } else if (preference == componentPreference) {
            return action.equals("org.fennevel.action.STOP")
                    || !action.equals("Shortcut")
                    && (dataPreference.getValue() != null && !dataPreference.getValue().equals(""));
        } else {
            throw new RuntimeException(getString(R.string.something_went_wrong));
        }
    }

    /**
     * Leaves the field with a null value and an empty summary.
     */
    private void clearPreference(ValuePreference<?> preference) {
        preference.setValue(null);
        preference.setSummary("");
    }

    /**
     * setEnabled is called only when the computed state differs from the current one.
     */
    private void refreshPreferenceEnabled(ValuePreference<?> preference) {
        if (preference.isEnabled()) {
            if (!canEditPreference(preference)) {
                preference.setEnabled(false);
            }
        } else {
            if (canEditPreference(preference)) {
                preference.setEnabled(true);
            }
        }
    }

    /**
     * The enabled check for the component runs before the fields are cleared, so it sees the old
     * data value. Callers that set new data afterwards call refreshComponentField to re-evaluate
     * it.
     */
    private void refreshDataFields() {
        String action = actionPreference.getValue();

        // Launcher actions title the data field as the app, the "Shortcut" action as a shortcut,
        // and all other actions as plain data.
        if (isLauncherAction(action)) {
            dataPreference.setTitle(R.string.app);
        } else if (action.equals("Shortcut")) {
            dataPreference.setTitle("Shortcut");
        } else {
            dataPreference.setTitle(R.string.data);
        }

        refreshPreferenceEnabled(dataPreference);
        refreshPreferenceEnabled(componentPreference);

        clearPreference(dataPreference);
        clearPreference(componentPreference);
        previousAction = action;
    }

    private boolean isLauncherAction(String action) {
        // A null action returns false rather than throwing.
        return action != null && (action.equals(Intent.ACTION_MAIN) || action.equals("org.fennevel.action.ANY"));
    }

    private void refreshComponentField() {
        refreshPreferenceEnabled(componentPreference);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The update is posted, so it runs after this callback returns. Returning true lets the
        // preference keep the new value.
        handler.post(new TaskPreferenceUpdater(this, preference, newValue));
        return true;
    }

    @Override
    public String getMessage() {
        // The text reads as: Delete "<task name>" followed by the "and all alarms that use it"
        // string.
        return getString(R.string.Delete) + " \"" + namePreference.getText() + "\" " + getString(R.string.and_all_alarms_that_use_it);
    }

    @Override
    public void onOk() {
        // Removes the task through the scheduler; setting RESULT_CANCELED on finish replaces the
        // RESULT_OK set when the row was created.
        scheduler.removeAction(taskId, 4);
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public String getDialogTitle() {
		// A literal string, unlike the resource-based message above.
		return "Delete task";
	}

	public void onHomeClick(View v) {
		ActivityHelper.openDashboard(this);
	}

    public boolean isDialogShowing() {
        return actionDialog != null && actionDialog.isShowing();
    }
}
