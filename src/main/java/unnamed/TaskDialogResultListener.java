package unnamed;

import org.fennevel.taskbomb.activities.DefineTask;

/** Listener for when the dialog result has been determined 
 * so that operations can be performed
 */
public class TaskDialogResultListener implements
  ActionListener {
 /**
  * Forwards the chosen dialog option to the task.
  */
 final DefineTask task;
 public TaskDialogResultListener(DefineTask task) {
  super();
  this.task = task;
 }
 
 @Override
 public void onAction(ActionSource src, int pos, int actionId) {
  // Action ids 44, 55 and 66 pick launch, delete and quick run. Any other action id is ignored.
  switch (actionId) {
  case 44 : task.launchTask();
  break;
  case 55 : task.showInfoDialog();
  break;
  case 66 : task.startQuickRun();
  break;
  }
 }

}
