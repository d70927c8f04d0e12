package unnamed;

import android.view.View;

/**
 * Handles a row's cancel button: a click asks the adapter to confirm cancelling, passing the row
 * position captured at bind time and the action's row id.
 */
class RunningActionCancelListener implements
  View.OnClickListener {
 final RunningActionAdapter adapter;
 final int position;
 final ScheduledEvent action;
 RunningActionCancelListener(RunningActionAdapter adapter, int position, ScheduledEvent action) {
  super();
  this.adapter = adapter;
  this.position = position;
  this.action = action;
 }

 public void onClick(View v) {
  adapter.cancelAction(position, action.rowId);
  
 }

}
