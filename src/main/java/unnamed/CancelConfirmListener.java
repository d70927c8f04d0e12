/*
 * Confirmation callback for cancelling one listed action: a started action is stopped, one not yet
 * started is removed, and its row then leaves the adapter.
 */
package unnamed;

class CancelConfirmListener implements
  ConfirmCallback {
 final RunningActionAdapter adapter;
 final ScheduledEvent action;
 CancelConfirmListener(RunningActionAdapter adapter, ScheduledEvent action) {
  super();
  this.adapter = adapter;
  this.action = action;
 }
 @Override
 public void onConfirmed(int position, long itemId, long resource) {
  AlarmListItem item = adapter.getItem(position);
  if (action.started) action.stop();
  else action.remove();
  adapter.remove(item);
  
 }
 


}
