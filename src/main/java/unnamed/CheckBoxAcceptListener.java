/*
 * Closes the GettingStarted screen on click. If the given check box is ticked, it first records
 * that GettingStarted should be switched off.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import org.fennevel.taskbomb.activities.GettingStarted;

public class CheckBoxAcceptListener implements View.OnClickListener {
	final GettingStarted activity;
	final CheckBox checkBox;
	public CheckBoxAcceptListener( GettingStarted activity, CheckBox checkBox ) {
		this.activity = activity;
		this.checkBox = checkBox;
	}
	
	@Override
	public void onClick(View v) {
		// When the box is unticked nothing is written, so the stored setting keeps its earlier
		// value.
		if (checkBox.isChecked()) {
			GettingStarted.setGettingStartedSwitchedOff(activity,GettingStarted.getConditionsPrefs(activity),true);
		}
		activity.finish();
	}
}
