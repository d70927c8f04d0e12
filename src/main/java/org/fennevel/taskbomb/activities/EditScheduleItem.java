/*
 * Edits one schedule item of a parent schedule on a preference screen with rows for its action,
 * start time, stop time, repeat length and enabled flag. onCreate loads the item from saved state,
 * from an intent extra, or as a new empty item, fills every row, and only then registers this
 * activity as the change listener. Each later change is posted to the shared handler as a
 * ScheduleItemUpdater. Picker results come back through onActivityResult under request codes 3, 4,
 * 6 and 5 for action, start, stop and repeat. A new start or stop is checked against the other end
 * using the chosen action's default duration, and the other end may be moved. The static accessors
 * let the separate listener classes read and change this activity's private state.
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

import roboguice.inject.InjectPreference;

import unnamed.ActivityHelper;
import unnamed.ActionDescriber;
import unnamed.Action;
import unnamed.AnchoredOffset;
import unnamed.EditScheduleItemAnchorClick;
import unnamed.EditScheduleItemExcludeClick;
import com.google.inject.Inject;
import unnamed.InfoContent;
import unnamed.InfoDialog;
import unnamed.RepeatClickListener;
import unnamed.ScheduleItem;
import unnamed.ScheduleItemSource;
import unnamed.ScheduleItemUpdater;
import unnamed.ScheduleItemsContract;
import unnamed.TimeClickListener;
import unnamed.TimeSpan;

public class EditScheduleItem extends AdSupportedPreferenceActivity implements Preference.OnPreferenceChangeListener, InfoContent {

    @InjectPreference("action") private ActionStubPreference actionPreference;
    @InjectPreference("start_time") private TimePreference startTimePreference;
    @InjectPreference("stop_time") private TimePreference stopTimePreference;
    @InjectPreference("repeat") private TimePreference repeatPreference;
    @InjectPreference("enabled") private WhiteCheckBoxPreference enabledPreference;
    private InfoDialog dialogHelper;
    @Inject private ScheduleItemSource scheduleDao;
    /**
     * Row id of the item being edited; -1 means it has not been stored yet. It survives recreation
     * through onSaveInstanceState.
     */
    private long scheduleItemId;
    /**
     * One handler is shared by every instance; onPreferenceChange posts its updates here so they
     * run after the change callback has returned, not inside it.
     */
    private static final Handler handler = new Handler();
    /**
     * Id of the parent schedule, read from the "schedule_id" extra on every creation, including
     * recreation.
     */
    private long scheduleId;

    /*
     Accessors used by the listener classes
     */

    public static long getScheduleId(EditScheduleItem activity) {
        return activity.scheduleId;
    }

    /**
     * Returns the id it stored, so a listener can assign the id and go on using it in one
     * expression.
     */
    public static long setScheduleItemId(EditScheduleItem activity, long id) {
        activity.scheduleItemId = id;
        return id;
    }

    public static TimePreference getStartTimePreference(EditScheduleItem activity) {
        return activity.startTimePreference;
    }

    public static TimePreference getStopTimePreference(EditScheduleItem activity) {
        return activity.stopTimePreference;
    }

    public static TimePreference getRepeatPreference(EditScheduleItem activity) {
        return activity.repeatPreference;
    }

    public static WhiteCheckBoxPreference getEnabledPreference(EditScheduleItem activity) {
        return activity.enabledPreference;
    }

    public static void notifyActionEnabled(EditScheduleItem activity) {
        activity.showActionEnabledToast();
    }

    public static void notifyActionDisabled(EditScheduleItem activity) {
        activity.showActionDisabledToast();
    }

    public static long getScheduleItemId(EditScheduleItem activity) {
        return activity.scheduleItemId;
    }

    public static ActionStubPreference getActionPreference(EditScheduleItem activity) {
        return activity.actionPreference;
    }

    /**
     * The click listeners must be attached before an item is loaded, because the new-item branch
     * below calls the action row's click listener directly.
     */
    @Override
    public void onCreate(Bundle icicle) {
        setupContentWithAds(icicle, R.layout.edit_schedule_item);
        ((TextView)findViewById(R.id.title_text)).setText(getTitle());
        addPreferencesFromResource(R.xml.edit_schedule_item_prefs);
        dialogHelper = new InfoDialog(this);
        actionPreference.setIntent(new Intent(this, FindActionToSelect.class));
        actionPreference.setOnPreferenceClickListener(new EditScheduleItemExcludeClick(this));
        startTimePreference.setIntent(new Intent(this, PickRelativeTime.class));
        startTimePreference.setOnPreferenceClickListener(new EditScheduleItemAnchorClick(this));
        stopTimePreference.setIntent(new Intent(this, PickRelativeTime.class));
        stopTimePreference.setOnPreferenceClickListener(new TimeClickListener(this));
        repeatPreference.setIntent(new Intent(this, PickTimeNoSeconds.class));
        repeatPreference.setOnPreferenceClickListener(new RepeatClickListener(this));

        ScheduleItem item;
        scheduleId = getIntent().getExtras().getLong("schedule_id");

        // A saved instance state takes priority: the item is read back from the store by its id
        // and not from the intent extra, so a recreated activity sees stored changes. An item not
        // stored yet (-1) starts empty again; the result of the action picker it opened comes here.
        if(icicle != null) {
            scheduleItemId = icicle.getLong("id");
            item = scheduleItemId == -1 ? new ScheduleItem() : scheduleDao.getItem(scheduleItemId);
        } else if(getIntent().hasExtra("schedule_item")) {
            // An existing item arrives whole as a serialized extra, and its rowId becomes the id
            // used for saves and deletion.
            item = (ScheduleItem) getIntent().getSerializableExtra("schedule_item");
            scheduleItemId = item.rowId;
        } else {
            item = new ScheduleItem();
            scheduleItemId = -1l;
            // A new item opens the action picker at once, as if the action row had been clicked.
            // Backing out of that picker finishes this screen in onActivityResult, because the id
            // is still -1.
            actionPreference.getOnPreferenceClickListener().onPreferenceClick(actionPreference);
        }

        // If no item is found for the saved id, the screen closes as cancelled and no row is
        // filled.
        if (item == null) {
            cancel();
        } else {
            actionPreference.setValue(item.schedule);
            actionPreference.setSummary(item.getName());

            enabledPreference.setChecked(item.enabled);
            startTimePreference.setValue(item.startAnchor);
            startTimePreference.setSummary(ActionDescriber.describeAction(this, item.startAnchor));
            repeatPreference.setValue(item.duration);
            repeatPreference.setSummary(item.duration.toStringOr(getString(R.string.default_repeat_summary)));
            stopTimePreference.setValue(item.stopAnchor);
            stopTimePreference.setSummary(ActionDescriber.describeAction(this, item.stopAnchor));
            // The change listeners are attached only after every row holds its loaded value, so
            // filling the screen posts no updates.
            actionPreference.setOnPreferenceChangeListener(this);
            startTimePreference.setOnPreferenceChangeListener(this);
            enabledPreference.setOnPreferenceChangeListener(this);
            repeatPreference.setOnPreferenceChangeListener(this);
            stopTimePreference.setOnPreferenceChangeListener(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the removal confirmation when the activity leaves the foreground, so the dialog
        // does not stay attached to a paused screen.
        dialogHelper.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return ActivityHelper.handleMenuSelection(this, item, "schedule-items");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(ActivityHelper.inflateMainMenu(this, menu));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores -1 for an unsaved item, which onCreate turns back into a fresh empty item.
        outState.putLong("id", scheduleItemId);
        super.onSaveInstanceState(outState);
    }

    /*
      * Activity Result
      */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a failed result from the action picker (code 3) is acted on; failed results from
        // the time and repeat pickers leave every row unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3:
                    Action stub = (Action)intent.getSerializableExtra("action_stub");
                    actionPreference.setValue(stub);
                    actionPreference.setSummary(stub.toString());
                    // When the new action has a default duration and start and stop are both
                    // anchored to the start, stop becomes start plus that duration. Otherwise the
                    // current stop is kept, but it is still set and saved again.
                    if(!stub.defaultDuration.isZeroSpan()) {
                        AnchoredOffset start = (AnchoredOffset)startTimePreference.getValue();
                        AnchoredOffset stop = (AnchoredOffset)stopTimePreference.getValue();
                        if(start.isAnchoredToStart() && stop.isAnchoredToStart()){
                            stop = AnchoredOffset.addOffset(start, stub.defaultDuration);
                        }
                        stopTimePreference.setValue(stop);
                        stopTimePreference.setSummary(ActionDescriber.describeAction(this, stop));
                        // setValue has already called the change listener, so this call saves
                        // the stop value a second time, which does no harm.
                        stopTimePreference.getOnPreferenceChangeListener().onPreferenceChange(stopTimePreference, true);
                    }
                    break;
                case 4:
                    // The old start is read before the new one is set, because adjustStopTime
                    // needs both values to tell whether stop was still at its default distance.
                    AnchoredOffset oldStart = (AnchoredOffset)startTimePreference.getValue();
                    // The picker returns an offset under "time" and an anchor under "anchor", and
                    // these are combined into one AnchoredOffset.
                    int startOffset = intent.getExtras().getInt("time");
                    int startAnchor = intent.getExtras().getInt("anchor");
                    AnchoredOffset newStart = new AnchoredOffset(startOffset, startAnchor);
                    startTimePreference.setValue(newStart);
                    startTimePreference.setSummary(ActionDescriber.describeAction(this, newStart));
                    adjustStopTime(oldStart, newStart);
                    break;
                case 6:
                    // The mirror of the start case: the old stop is kept, so that adjustStartTime
                    // can compare it with the new stop.
                    AnchoredOffset oldStop = (AnchoredOffset)stopTimePreference.getValue();
                    int stopOffset = intent.getExtras().getInt("time");
                    int stopAnchor = intent.getExtras().getInt("anchor");
                    AnchoredOffset newStop = new AnchoredOffset(stopOffset, stopAnchor);
                    stopTimePreference.setValue(newStop);
                    stopTimePreference.setSummary(ActionDescriber.describeAction(this, newStop));
                    adjustStartTime(oldStop, newStop);
                    break;
                case 5:
                    // The repeat length is not checked against start or stop; only its row and
                    // summary change.
                    int repeatLength = intent.getExtras().getInt("time");
                    TimeSpan duration = new TimeSpan(repeatLength);
                    repeatPreference.setValue(duration);
                    repeatPreference.setSummary(duration.toStringOr(getString(R.string.default_repeat_summary)));
                    break;
            }
        }else if (requestCode == 3 && scheduleItemId == -1) {
            // Backing out of the action picker drops only an item that was never stored.
            cancel();
        }
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Keeps stop consistent with a new start. Without a default duration, stop is only pulled up
     * to equal the new start when it would otherwise fall before it. With a duration, stop is
     * recomputed only for a start with anchor 1, and only if stop was earlier than the new start,
     * anchored to the start, or exactly one default duration after the old start. The new stop is
     * then the new start plus the duration.
     */
    private void adjustStopTime(AnchoredOffset oldStart, AnchoredOffset newStart) {
        AnchoredOffset oldStop = ((AnchoredOffset)stopTimePreference.getValue());
        TimeSpan defaultDuration = actionPreference.getValue().defaultDuration;
        int c = oldStop.compareAnchored(newStart);
        if(defaultDuration.isZeroSpan()) {
            if(c < 0) {
                stopTimePreference.setValue(newStart);
                stopTimePreference.setSummary(ActionDescriber.describeAction(this, newStart));
                stopTimePreference.getOnPreferenceChangeListener().onPreferenceChange(stopTimePreference, true);
            }
        } else if(newStart.anchor == 1 && ( c < 0 || oldStop.isAnchoredToStart() || AnchoredOffset.compareByTime(oldStart, oldStop) == defaultDuration.totalMillisInt() )) {
            AnchoredOffset stop = AnchoredOffset.addOffset(newStart, actionPreference.getValue().defaultDuration);
            // A recomputed stop whose total is above 359941059 is dropped, and the old stop stays
            // in place.
            if(stop.totalMillisInt() <= 359941059) {
                stopTimePreference.setValue(stop);
                stopTimePreference.setSummary(ActionDescriber.describeAction(this, stop));
                stopTimePreference.getOnPreferenceChangeListener().onPreferenceChange(stopTimePreference, true);
            }
        }
    }


    /**
     * Mirror of adjustStopTime. Without a default duration, start is only pulled back to equal a
     * new stop that falls before it. With a duration and a stop with anchor 2, start becomes the
     * stop minus the duration when that move is called for. A result whose total is above
     * 359941059 is dropped.
     */
    private void adjustStartTime(AnchoredOffset oldStop, AnchoredOffset newStop) {
        AnchoredOffset oldStart = ((AnchoredOffset)startTimePreference.getValue());
        TimeSpan defaultDuration = actionPreference.getValue().defaultDuration;
        int c = newStop.compareAnchored(oldStart);
        if(defaultDuration.isZeroSpan()) {
            if(c < 0) {
                startTimePreference.setValue(newStop);
                startTimePreference.setSummary(ActionDescriber.describeAction(this, newStop));
                startTimePreference.getOnPreferenceChangeListener().onPreferenceChange(startTimePreference, true);
            }
        } else if(newStop.anchor == 2 && ( c < 0 || oldStart.isAnchoredToStart() && !defaultDuration.isZeroSpan() || AnchoredOffset.compareByTime(oldStart, oldStop) == defaultDuration.totalMillisInt() )) {
            AnchoredOffset start = AnchoredOffset.subtractOffset(newStop, actionPreference.getValue().defaultDuration);
            if(start.totalMillisInt() <= 359941059) {
                startTimePreference.setValue(start);
                startTimePreference.setSummary(ActionDescriber.describeAction(this, start));
                startTimePreference.getOnPreferenceChangeListener().onPreferenceChange(startTimePreference, true);
            }
        }
    }


    /*
      Handle Preferences
     */

    @Override
    public boolean onPreferenceChange(Preference preference, Object object) {
        // Returning true accepts the new value. The posted ScheduleItemUpdater runs later on the
        // handler, after this callback has returned.
        handler.post(new ScheduleItemUpdater(this, preference));
        return true;
    }


    /*
     Removal confirmation
    */

    public void onDeleteClick(View v) {
        dialogHelper.show(this);
    }

    public void onDoneClick(View v) {
        // Done saves nothing itself; each edit has already been posted through onPreferenceChange.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public String getMessage() {
        return getString(R.string.remove_schedule_item_confirm);
    }

    @Override
    public void onOk() {
        // Deletes the stored row whose _id matches the edited item, then reports RESULT_OK so the
        // caller rebuilds its list.
        getContentResolver().delete(ScheduleItemsContract.contentUri, "_id=" + scheduleItemId, null);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public String getDialogTitle() {
        return "Remove";
    }

    private void showActionEnabledToast() {
        Toast.makeText(this, getString(R.string.action_enabled), Toast.LENGTH_SHORT).show();
    }

    private void showActionDisabledToast() {
        Toast.makeText(this, getString(R.string.action_disabled), Toast.LENGTH_SHORT).show();
    }

    public void onHomeClick(View view) {
        ActivityHelper.openDashboard(this);
    }
}
