/*
 * Opens the task's action dialog when the preference is clicked.
 */
package unnamed;

import android.preference.Preference;

import org.fennevel.taskbomb.activities.DefineTask;

/** Shows the task dialog unless it is already showing.
 */
public class TaskPreferenceClickListener implements
  Preference.OnPreferenceClickListener {
 final DefineTask task;
 public TaskPreferenceClickListener(DefineTask task) {
  super();
  this.task = task;
 }
 public boolean onPreferenceClick(Preference preference) {
        // Prevents a second action dialog; returning false leaves the click unhandled while one is
        // already showing.
        if (!task.isDialogShowing()) {  
         DefineTask.openActionDialog(task);
         return true;
        }
        return false;
  
   
 }
 
}
