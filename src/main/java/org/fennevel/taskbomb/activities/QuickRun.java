/*
 * Shows a preference screen for choosing an action, a duration and a delay, either to calculate or
 * run it or, when launched to create a shortcut, to build one. The button listeners and preference
 * click listeners are separate classes that reach the injected preferences and scheduler through
 * the static accessors. Each preference opens a picker activity, and onActivityResult writes the
 * returned value back into the matching preference together with a summary.
 */
package org.fennevel.taskbomb.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.preference.ActionStubPreference;
import org.fennevel.taskbomb.preference.TimePreference;
import org.fennevel.taskbomb.view.BottomButton;

import roboguice.activity.RoboPreferenceActivity;
import roboguice.inject.InjectPreference;

import unnamed.ActivityHelper;
import unnamed.Action;
import unnamed.DelayPreferenceClickListener;
import unnamed.DurationPreferenceClickListener;
import com.google.inject.Inject;
import unnamed.ItemRepository;
import unnamed.QuickRunAddShortcutListener;
import unnamed.QuickRunOpenPreferenceListener;
import unnamed.QuickRunPostListener;
import unnamed.QuickRunStartListener;
import unnamed.SchedulerBase;
import unnamed.TimeSpan;

public class QuickRun extends RoboPreferenceActivity {
	
	@Inject private SchedulerBase runner;
	@Inject private ItemRepository actionRepository;
	
	@InjectPreference("action") private ActionStubPreference actionPreference;
	@InjectPreference("duration") private TimePreference durationPreference;
	@InjectPreference("delay") private TimePreference delayPreference;
	
	// Accessors for the listeners, which live outside this class.

	public static ActionStubPreference getActionPreference(QuickRun run) {
		return run.actionPreference;
	}

	public static TimePreference getDelayPreference(QuickRun run) {
		return run.delayPreference;
	}

	public static TimePreference getDurationPreference(QuickRun run) {
		return run.durationPreference;
	}

	public static SchedulerBase getRunner(QuickRun run) {
		return run.runner;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.generic_list_with_bottom_buttons);
		((TextView) findViewById(R.id.title_text)).setText(getTitle());
		// The injected preference fields are used only after this call has loaded the screen they
		// are looked up from.
		addPreferencesFromResource(R.xml.quick_run_prefs);
		

		
		// In shortcut-creation mode only a "Create shortcut" button is added and no action or
		// duration is preset; otherwise the screen gets Calculate and Run buttons.
		boolean addShortcut = Intent.ACTION_CREATE_SHORTCUT.equals(getIntent()
				.getAction());
		LinearLayout bottomButtonBar = (LinearLayout) findViewById(R.id.button_bar);
		if (addShortcut) {

			BottomButton addShortcutButton = new BottomButton(this,
					"Create shortcut",
					new QuickRunAddShortcutListener(this));
			
			bottomButtonBar.addView(addShortcutButton);
		} else {

			// An "action_id" extra preloads that action and its default duration; without it the
			// duration starts as an empty TimeSpan shown with the default summary.
			if (getIntent().hasExtra("action_id")) {
				long actionId = getIntent().getExtras().getLong("action_id");
				applyActionStub(actionRepository.getAction(actionId));
			} else {
				durationPreference.setValue(new TimeSpan());
				durationPreference.setSummary(getString(R.string.default_duration_summary));
			}

			BottomButton calculateButton = new BottomButton(this,
					R.string.Calculate, new QuickRunStartListener(this));
			bottomButtonBar.addView(calculateButton);

			BottomButton runButton = new BottomButton(this, R.string.Run,
					new QuickRunPostListener(this, bottomButtonBar));
			
			bottomButtonBar.addView(runButton);
		}

		
		actionPreference.setIntent(new Intent(this, FindActionToSelect.class));
		actionPreference.setOnPreferenceClickListener(new QuickRunOpenPreferenceListener(this));

		durationPreference.setIntent(new Intent(this, PickTime.class));
		durationPreference.setOnPreferenceClickListener(new DurationPreferenceClickListener(this));
		
		delayPreference.setIntent(new Intent(this, PickTime.class));
		delayPreference.setOnPreferenceClickListener(new DelayPreferenceClickListener(this));
		// The delay is reset to an empty TimeSpan in both modes.
		delayPreference.setValue(new TimeSpan());
		delayPreference.setSummary(getString(R.string.default_delay_summary));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return ActivityHelper.handleMenuSelection(this, item, "quick-run");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(ActivityHelper.inflateMainMenu(this,
				menu));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Cancelled results leave every preference as it was.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Request code 5 returns the chosen Action as the serializable "action_stub" extra.
			case 5:
				applyActionStub(((Action)data.getSerializableExtra("action_stub")));
				break;
			case 13:
				// The picked time comes back as an int "time" extra and is wrapped in a TimeSpan;
				// toStringOr is given the default summary as its fallback text.
				int duration = data.getExtras().getInt("time");
				TimeSpan span = new TimeSpan(duration);
				durationPreference.setValue(span);
				durationPreference.setSummary(span.toStringOr(getString(R.string.default_duration_summary)));
				break;
			case 8:
				int delay = data.getExtras().getInt("time");
				TimeSpan delaySpan = new TimeSpan(delay);
				delayPreference.setValue(delaySpan);
				delayPreference.setSummary(delaySpan.toStringOr(getString(R.string.default_delay_summary)));
				Context context = getInjector().getInstance(Context.class);
				break;
			// Request code 398 hands the returned intent on unchanged as this activity's own
			// result and closes the screen.
			case 398:
				setResult(RESULT_OK, data);
				finish();
			}
		}
	}

	private void applyActionStub(Action actionStub) {
		actionPreference.setValue(actionStub);
		actionPreference.setSummary(actionStub.toString());
		// The duration preference is replaced only when the action has a default duration, so a
		// null one keeps whatever duration was set before.
		TimeSpan duration = actionStub.defaultDuration;
		if (duration != null){
			durationPreference.setValue(duration);
			durationPreference.setSummary(duration.toStringOr(getString(R.string.default_duration_summary)));
		}
	}

	public void onHomeClick(View v) {
		ActivityHelper.openDashboard(this);

	}
	
}
