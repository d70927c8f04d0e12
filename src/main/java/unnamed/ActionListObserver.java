/*
 * Forwards data-set events to the owning ViewCurrentActions: onChanged sets its has-data flag to
 * true and onInvalidated sets it to false.
 */
package unnamed;

import android.database.DataSetObserver;

import org.fennevel.taskbomb.activities.ViewCurrentActions;

public class ActionListObserver extends DataSetObserver {
 final ViewCurrentActions owner;

 private ActionListObserver(ViewCurrentActions viewCurrentActions) {
  super();
  this.owner = viewCurrentActions;
 }
 /**
  * The marker argument is unused; this public constructor only delegates to the private one.
  */
 public ActionListObserver(ViewCurrentActions owner, ConstructorMarker dummy) {
  this(owner);
 }
 public void onChanged() {
  ViewCurrentActions.setHasData(owner, true);
 }
 
 public void onInvalidated() {
  ViewCurrentActions.setHasData(owner, false);
 }
}
