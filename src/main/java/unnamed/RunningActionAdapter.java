/*
 * Lists actions one row each, with icon, name, time text, an optional snooze button and a cancel
 * or stop button. The row buttons call snoozeAction or cancelAction. These set a message and a
 * confirm callback on the owner's refresh helper and then show it. The confirm listeners then
 * snooze, stop or remove the action.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.ViewCurrentActions;

/**
 * Adapter listing the running actions.
 */
public class RunningActionAdapter extends ArrayAdapter<AlarmListItem> {
  final ViewCurrentActions owner;
  
  public RunningActionAdapter (ViewCurrentActions owner, Context context) {
   super(context,R.layout.running_action);
   this.owner = owner;
  }
  
  public View getView(int position, View convertView, ViewGroup parent) {
   // Reuses the recycled row if one is given; otherwise it inflates running_action with no parent.
   View retval = convertView;
   if (retval == null) {
    LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    retval = vi.inflate(R.layout.running_action, null); 
   }
   AlarmListItem item = this.getItem(position);
   ScheduledEvent action = item.getAction();
   
   if (item != null) {
     
     ImageView image = (ImageView) retval.findViewById(R.id.icon);
     TextView name = (TextView) retval.findViewById(R.id.name);
     TextView time = (TextView) retval.findViewById(R.id.time);
     
     image.setImageDrawable(item.getIcon(owner)); 
     name.setText(action.getItem().name);
     
     ImageView snoozeButton = (ImageView)retval.findViewById(R.id.snooze);
     // The snooze button appears only for actions whose row id the owner's snooze checker
     // contains; other rows hide it entirely.
     if (ViewCurrentActions.getSnoozeChecker(owner).containsId(action.rowId)) {
      snoozeButton.setVisibility(View.VISIBLE);
      snoozeButton.setOnClickListener(new SnoozeClickListener(this, position, action));
     } else {
      snoozeButton.setVisibility(View.GONE);
     }
     
     ImageView cancelButton = (ImageView)retval.findViewById(R.id.cancel);
     // A started action shows the stop icon and an unstarted one the x icon; the message in
     // cancelAction follows the same split.
     cancelButton.setImageResource(
       (action.started) ? R.drawable.stop : R.drawable.x);
     cancelButton.setOnClickListener(new RunningActionCancelListener(this, position, action));
     time.setText(item.getTitle(owner));
    }
    return retval;
  
  }
 
  public void snoozeAction(int position, long itemId) {
   
   ScheduledEvent snoozedAction = owner.getListAdapter().getItem(position).getAction();
   
   ViewCurrentActions.getRefreshHelper(owner).setMessage(
     owner.getString(
       R.string.Snooze)
       + " \"" + snoozedAction.getItem().name + "\"?"); 
   ViewCurrentActions.getRefreshHelper(owner).setCallback(new SnoozeConfirmListener(this,snoozedAction));
   ViewCurrentActions.getRefreshHelper(owner).show(owner,position,itemId, R.id.snooze);
  }
  
  public void cancelAction(int position, long itemId) {
   
   final ScheduledEvent canceledAction = owner.getListAdapter().getItem(position).getAction();
   
   // The message is Stop or Cancel followed by the quoted action name, so a started action named
   // Alarm reads Stop "Alarm"?.
   ViewCurrentActions.getRefreshHelper(owner).setMessage(
     (canceledAction.started)
     ? (owner.getString(
       R.string.Stop)
       + " \"" + canceledAction.getItem().name + "\"?")
     : (owner.getString(
       R.string.Cancel)
       + " \"" + canceledAction.getItem().name + "\"?")
     );
   
   // CancelConfirmListener holds the action object itself. On confirm it stops or removes that
   // object and drops the row at the confirmed position.
   ViewCurrentActions.getRefreshHelper(owner).setCallback(new CancelConfirmListener(this,canceledAction));
   
   ViewCurrentActions.getRefreshHelper(owner).show(owner, position, itemId, R.id.cancel);
  }

 }
