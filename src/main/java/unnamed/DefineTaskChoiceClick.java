/*
 * Applies a choice picked in the dialog to the activity's action preference, storing the choice's
 * value and showing its title as the summary.
 */
package unnamed;

import android.content.DialogInterface;

import org.fennevel.taskbomb.activities.DefineTask;

public class DefineTaskChoiceClick implements DialogInterface.OnClickListener {

	final DefineTask activity;
	
	public DefineTaskChoiceClick(DefineTask activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The `which` index must follow the same array order the dialog showed.
		DefineTaskChoice c = DefineTask.getChoices(activity)[which];
		DefineTask.getActionPreference(activity).setValue(c.value);
		DefineTask.getActionPreference(activity).setSummary(c.title);
	}
}
