/*
 * Chooses how to pick a component from the task's current action value, and always reports the
 * click as handled.
 */
package unnamed;

import android.content.Intent;
import android.preference.Preference;

import org.fennevel.taskbomb.activities.DefineTask;

/**
 * Picks the activity for the task according to the current action type.
 */
public class TaskComponentClickListener implements
  Preference.OnPreferenceClickListener {
 
 final DefineTask task;
 public TaskComponentClickListener(DefineTask task) {
  super();
  this.task = task;
 }
 public boolean onPreferenceClick(Preference preference) {

  String action = DefineTask.getActionPreference(task).getValue();
  // For ACTION_MAIN, the data preference value is passed as the package, only its launcher
  // activities are offered, and the choice goes to TaskPickResultListener.
  if (action.equals(Intent.ACTION_MAIN)) { // Launchable activity
   String category = DefineTask.getDataPreference(task).getValue();
   DefineTask.getActivityChooser(task).showLaunchersForPackage(category, task,
     new TaskPickResultListener(this));
  } else if (action.equals("org.fennevel.action.ANY")) {
   String category = DefineTask.getDataPreference(task).getValue();
   DefineTask.getActivityChooser(task).showAllActivitiesForPackage(category, task, new DefineTaskIntentCallback(this));
  } else {
          
   // Any other action uses the system activity picker. It wraps the task's action intent as
   // EXTRA_INTENT, and the pick returns with request code 2.
   Intent baseIntent = DefineTask.createActionIntent(task);
   Intent i = new Intent("android.intent.action.PICK_ACTIVITY");
   i.putExtra(Intent.EXTRA_INTENT, baseIntent);
   task.startActivityForResult(i, 2);                
  }
 
  
        return true;
 }
}
