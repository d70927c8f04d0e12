/*
 * Confirmation callback that snoozes the held action; it ignores the position, item id and
 * resource arguments.
 */
package unnamed;

class SnoozeConfirmListener implements
  ConfirmCallback {
 final RunningActionAdapter adapter;
 final ScheduledEvent action;
 SnoozeConfirmListener(RunningActionAdapter adapter, ScheduledEvent action) {
  super();
  this.adapter = adapter;
  this.action = action;
 }
 @Override
 public void onConfirmed(int position, long itemId, long resource) {
  action.snooze();
 }
 
}
