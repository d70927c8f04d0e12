/*
 * Builds a preview of a schedule's runs. Three preference rows hold the chosen schedule, delay and
 * duration as values, and each row opens a picker for a result. onActivityResult writes each
 * answer back through the matching apply method, so the row's value and summary always change
 * together. Choosing a schedule also resets the duration to that schedule's default. The calculate
 * button turns delay and duration into absolute start and stop times and opens ViewChildActions
 * with them and the schedule id.
 */
package org.fennevel.taskbomb.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.base.AdSupportedPreferenceActivity;
import org.fennevel.taskbomb.preference.ActionStubPreference;
import org.fennevel.taskbomb.preference.TimePreference;

import roboguice.inject.InjectPreference;

import unnamed.Action;
import unnamed.DelayClickListener;
import unnamed.IntentPickClickListener;
import unnamed.TimeDurationClickListener;
import unnamed.TimeSpan;

/**
 * Preview of a schedule: starts from the "action_stub" it is given, with that stub's default
 * duration and no delay, and shows in ViewChildActions the runs it would start.
 */
public class Calculate extends AdSupportedPreferenceActivity {

    /**
     * Each field is looked up by the key in its annotation; onCalculateClick reads the values
     * these rows hold.
     */
    @InjectPreference("action") private ActionStubPreference actionPreference;
    @InjectPreference("delay") private TimePreference delayPreference;
    @InjectPreference("duration") private TimePreference durationPreference;

    // Accessors for the click listeners, which live outside this class.

    public static TimePreference getDelayPref(Calculate calculate) {
        return calculate.delayPreference;
    }

    public static TimePreference getDurationPref(Calculate calculate) {
        return calculate.durationPreference;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content and preferences have to be in place before the preference fields are used
        // below.
        setupContentWithAds(savedInstanceState, R.layout.calculate_schedule);
        ((TextView) findViewById(R.id.title_text)).setText(getTitle());
        addPreferencesFromResource(R.xml.calculate_schedule_prefs);

        actionPreference.setIntent(new Intent(this, FindScheduleToSelect.class));
        actionPreference.setOnPreferenceClickListener(new IntentPickClickListener(this));
        delayPreference.setIntent(new Intent(this, PickTime.class));
        delayPreference.setOnPreferenceClickListener(new DelayClickListener(this));
        durationPreference.setIntent(new Intent(this, PickTime.class));
        durationPreference.setOnPreferenceClickListener(new TimeDurationClickListener(this));

        // The starting intent must carry an "action_stub", since applyActionStub dereferences it;
        // applying it also sets the duration, so only the delay needs its own starting value.
        applyActionStub((Action) getIntent().getSerializableExtra("action_stub"));
        applyDelay(new TimeSpan());
    }

    /**
     * Request codes match the click listeners: 5 schedule picker, 8 delay, 13 duration.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves all three values as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 5:
                applyActionStub((Action) data.getSerializableExtra("action_stub"));
                break;
            case 8:
                // Both time pickers answer with an int extra "time", from which the TimeSpan is
                // built.
                applyDelay(new TimeSpan(data.getExtras().getInt("time")));
                break;
            case 13:
                applyDuration(new TimeSpan(data.getExtras().getInt("time")));
                break;
            }
        }
    }

    private void applyActionStub(Action actionStub) {
        actionPreference.setValue(actionStub);
        actionPreference.setSummary(actionStub.toString());
        // Each newly chosen schedule replaces any duration the user picked with that schedule's
        // default.
        applyDuration(actionStub.defaultDuration);
    }

    private void applyDelay(TimeSpan delay) {
        delayPreference.setValue(delay);
        delayPreference.setSummary(delay.toStringOr(getString(R.string.default_delay_summary)));
    }

    private void applyDuration(TimeSpan duration) {
        durationPreference.setValue(duration);
        durationPreference.setSummary(duration.toStringOr(getString(R.string.default_duration_summary)));
    }

    /**
     * Start and stop are absolute epoch millis: now plus the delay, then plus the duration.
     */
    public void onCalculateClick(View v) {
        // Worked example: with a 10 minute delay and a 30 minute duration, start is now + 600000
        // ms and stop is start + 1800000 ms.
        long start = System.currentTimeMillis() + delayPreference.getValue().toMillis();
        long stop = start + durationPreference.getValue().toMillis();

        Intent intent = new Intent(this, ViewChildActions.class);
        // Only the chosen schedule's id is sent, together with the two times as longs.
        intent.putExtra("action_id", actionPreference.getValue().id);
        intent.putExtra("start_time", start);
        intent.putExtra("stop_time", stop);
        startActivity(intent);
    }
}
