/*
 * Handles a row's snooze button: a click asks the adapter to confirm snoozing, passing the
 * position captured when the row was bound and the action's row id.
 */
package unnamed;

import android.view.View;

class SnoozeClickListener implements View.OnClickListener {
  final RunningActionAdapter adapter;
  final int position;
  final ScheduledEvent action;
  SnoozeClickListener(RunningActionAdapter adapter, int position, ScheduledEvent action) {
   super();
   this.adapter = adapter;
   this.position = position;
   this.action = action;
  }

  public void onClick(View v) {
   adapter.snoozeAction(this.position, action.rowId);
  }

 }
