/*
 * When an intent is picked, hands it to DefineTask to apply its short component to the listener's
 * task.
 */
package unnamed;

import android.content.Intent;

import org.fennevel.taskbomb.activities.DefineTask;

class DefineTaskIntentCallback implements IntentCallback
{
	final TaskComponentClickListener owner;

	DefineTaskIntentCallback(TaskComponentClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onIntentChosen(Intent i)
	{
		DefineTask.applyShortComponent(owner.task, i);
	}
}
