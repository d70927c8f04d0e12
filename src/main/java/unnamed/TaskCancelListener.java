/*
 * Finishes the DefineTask activity when its dialog is cancelled, so cancelling the dialog also
 * closes that screen.
 */
package unnamed;

import android.content.DialogInterface;

import org.fennevel.taskbomb.activities.DefineTask;

/** Listener for if the dialog gets cancelled
 */
public class TaskCancelListener implements DialogInterface.OnCancelListener {

 final DefineTask task;
 public TaskCancelListener(DefineTask task) {
  super();
  this.task = task;
 }

 public void onCancel(DialogInterface dialog) {
  task.finish();
  
 }
}
