package unnamed;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.ActionRunning;

@Singleton
public class ActionNotifier extends IdTrackingList {

	private final Provider<Context> contextProvider;
	
	@Inject
	public ActionNotifier(Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	/**
	 * Cancels the notification of the event.
	 */
	@Override
	public void detachItem(ScheduledEvent event) {
		// The row id is the notification id, so cancelling by it removes the matching
		// notification.
		cancelActionNotification(event.rowId);
	}
	@Override
	public void attachItem(ScheduledEvent event) {
		postActionNotification(event);
		// Display a message to tell users where to find the notification.
		Context context = contextProvider.get();
		Toast toast = Toast.makeText(
				context, 
				context.getString(R.string.use_notification_bar), 
				Toast.LENGTH_LONG);
		// Raised to the top, 42 pixels down, so it does not cover the notification area it points
		// to.
		toast.setGravity(Gravity.TOP, 0, 42);
		toast.show();
	}
	/**
	 * Posts an ongoing notification that opens the running action.
	 * @param event
	 */
	private void postActionNotification(ScheduledEvent event) {
		Context context = contextProvider.get();
		// The row id is cut to int for the notification id, so ids above the int range can
		// collide.
		int notificationId = (int)event.rowId;
		long when = System.currentTimeMillis();
		String title = event.getItem().name;
		
		// This starts the activity
		Intent intent = new Intent(context, ActionRunning.class);
		intent.putExtra("id", event.rowId);
		// Reorder to front brings an already open running screen forward instead of starting a
		// second one.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// The notification id is the request code, keeping each event's pending intent separate.
		PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent, 0);
		
		NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		// Set the icon, scrolling text and timestamp
		Notification n = new Notification(R.drawable.stat_notify_alarm, title, when);
		
		// Set the info for the views that show in the notification panel.
		
		n.setLatestEventInfo(context, 
				title,
				context.getString(R.string.notification_info), 
				contentIntent);
		n.when = when;
		// Ongoing and no-clear keep the notification until it is cancelled by its id.
		n.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;

		// Send the notification.
		// The row id is the notification id, so it can be cancelled later.
		mNM.notify(notificationId, n);
	}
	
	public void cancelActionNotification(long idTag) {
		// Ask the notification manager to cancel the notification with this id
		((NotificationManager)contextProvider.get().getSystemService(Context.NOTIFICATION_SERVICE)).cancel((int) idTag);
	}
}
