/*
 * Picks data for a task according to its action: launcher actions get an app picker, VIEW gets a
 * content chooser and Shortcut gets the shortcut launcher.
 */
package unnamed;

import android.content.Intent;
import android.preference.Preference;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.DefineTask;

/** Listener for when the data preference is clicked upon
 * 
 */
public class TaskDataClickListener implements
  Preference.OnPreferenceClickListener {
 
 public TaskDataClickListener(DefineTask task) {
  super();
  this.task = task;
 }
 final DefineTask task;
 public boolean onPreferenceClick(Preference preference) {
  

   
   // checkLauncherAction decides whether the app picker applies; the intent it returns is applied
   // through TaskDataResultListener.
   if (DefineTask.checkLauncherAction(task, DefineTask.getActionPreference(task).getValue())) {
    DefineTask.getAppPicker(task).showAppPicker(task, 
      new TaskDataResultListener(this)
      );
   } else {
    Intent i;
    if (DefineTask.getActionPreference(task).getValue().equals(Intent.ACTION_VIEW) ) {
     i = DefineTask.getContentPickIntent();
    } else if (DefineTask.getActionPreference(task).getValue().equals("Shortcut")) {
     i = DefineTask.getShortcutCreationIntent();
    } else {
     // Past the launcher case only VIEW and Shortcut are handled; any other action throws here.
     throw new RuntimeException("Something went wrong");
    }
    // A non-null, non-empty data value is passed on as the url extra, along with the task id
    // below.
    if (DefineTask.getDataPreference(task).getValue() != null && !DefineTask.getDataPreference(task).getValue().equals("")) {
     i.putExtra("url", DefineTask.getDataPreference(task).getValue());
    }
    i.putExtra("taskDefinitionId", DefineTask.getDefinedTaskId(task));
    if (DefineTask.getActionPreference(task).getValue().equals(Intent.ACTION_VIEW)) {
     // A VIEW pick goes through a chooser titled select_data_using and returns with request code
     // 411.
     task.startActivityForResult(Intent.createChooser(i,task.getString(R.string.select_data_using)), 411);
    } else if (DefineTask.getActionPreference(task).getValue().equals("Shortcut")) {
     ShortcutLauncher.launch(task, new ShortcutLaunchListener(this));
    }

   }
   
  
    
        return true;
 }
}
