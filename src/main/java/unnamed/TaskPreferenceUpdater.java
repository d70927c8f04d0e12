/*
 * Saves one changed preference of the task being defined. It finds the branch by comparing the
 * preference with each of the task's preference objects by identity. Each branch casts the value
 * to the type its preference produces. It then writes the value through the task's action store or
 * into one column of the task's row under the tasks content URI. A preference that matches no
 * branch is ignored.
 */
package unnamed;

import android.content.ContentUris;
import android.content.ContentValues;
import android.preference.Preference;

import org.fennevel.taskbomb.activities.DefineTask;

/** Applies a changed preference value to the task and saves it.
 */
public class TaskPreferenceUpdater implements Runnable {
 final DefineTask task;
 final Preference preference;
 final Object value;
 public TaskPreferenceUpdater(DefineTask task, Preference preference,
   Object value) {
  super();
  this.task = task;
  this.preference = preference;
  this.value = value;
 }
 public void run() {

  // Identity comparison means only the exact preference instances held by DefineTask match; each
  // branch casts the value, so a value of another type throws ClassCastException.
  if (preference == DefineTask.getNamePreference(task)) {
   DefineTask.getActionStore(task).setName(DefineTask.getDefinedTaskId(task), (String)value);
          } else if (preference == DefineTask.getActionPreference(task)) {
           // Update the summary
           String action = DefineTask.getActionPreference(task).getValue();
           // Sets the summary to the title of the choice whose value equals the current action. If
           // several match the last one wins, and if none match the summary stays as it was.
           for (DefineTaskChoice choice: DefineTask.getChoices(task)) {
            if (action.equals(choice.value)) {
             DefineTask.getActionPreference(task).setSummary(choice.title);
            }
           }  
           
           // If the action has changed, update the database
           if (!DefineTask.getPreviousAction(task).equals(value)) {
            // Runs only when the new value differs from the previous action, so choosing the same
            // action again writes nothing and leaves the data fields as they are.
            ContentValues values = new ContentValues();
            values.put("act", (String)value);
            task.getContentResolver().update(
              ContentUris.withAppendedId(TaskTable.TASKS_URI, DefineTask.getDefinedTaskId(task)),
              values,
              null,
              null);
            // The data fields are refreshed only after the act column has been written.
            DefineTask.updateDataFields(task);
           }     
          } else if (preference == DefineTask.getDataPreference(task)) {
           // The component field is refreshed before the database write, so the UI updates even if
           // the write fails.
           DefineTask.updateComponentField(task);
     
           // Update the database
           ContentValues values = new ContentValues();
           values.put("dat", (String)value);
           task.getContentResolver().update(ContentUris.withAppendedId(TaskTable.TASKS_URI, DefineTask.getDefinedTaskId(task)),
             values, null, null);
          } else if (preference == DefineTask.getComponentPreference(task)) {
           // Save the value to the database
           String str = DefineTask.getComponentPreference(task).getValue();
           ContentValues values = new ContentValues();
           values.put("cmp", str);
           task.getContentResolver().update(ContentUris.withAppendedId(TaskTable.TASKS_URI, DefineTask.getDefinedTaskId(task)),
             values, null, null);
          } else if (preference == DefineTask.getStopActionPreference(task)) {
           // This preference yields an Action object; only its id is stored, in stop_action_id.
           Action stopAction = (Action)value;
     
           // Update the database
           ContentValues values = new ContentValues();
           values.put("stop_action_id", stopAction.id);
           task.getContentResolver().update(ContentUris.withAppendedId(TaskTable.TASKS_URI, DefineTask.getDefinedTaskId(task)),
             values, null, null);    
          } else if (preference == DefineTask.getSnoozeLengthPreference(task)) {
           String newInterval = (String)value;
           // The summary shows the entry label of the chosen snooze length, while the store
           // receives the raw value string.
           DefineTask.getSnoozeLengthPreference(task).setSummary(DefineTask.getSnoozeLengthPreference(task).getEntry());
           DefineTask.getActionStore(task).setSnoozeLength(DefineTask.getDefinedTaskId(task), newInterval);
          } else if (preference == DefineTask.getDefaultDurationPreference(task)) {
           DefineTask.getActionStore(task).setDefaultDuration(DefineTask.getDefinedTaskId(task),(TimeSpan)value);
          } else if (preference == DefineTask.getStopDurationPreference(task)) {
           // Update database
           ContentValues values = new ContentValues();
           // The stop duration is stored in whole milliseconds, so a 90-second span writes 90000.
           values.put("stop_action_duration", ((TimeSpan)value).totalMillisInt());
           task.getContentResolver().update(ContentUris.withAppendedId(TaskTable.TASKS_URI, DefineTask.getDefinedTaskId(task)),
             values, null, null);    
          } else if (preference == DefineTask.getSnoozeEnabledPreference(task)) {
           boolean newValue = (Boolean)value;
           DefineTask.getActionStore(task).setSnoozeEnabled(DefineTask.getDefinedTaskId(task),(newValue));
           // Turning snooze off also disables the snooze length preference, and turning it on
           // enables it again.
           DefineTask.getSnoozeLengthPreference(task).setEnabled(newValue);
          }
 }
}
