/*
 * Runs a stored task event when a broadcast names it by URI, and picks the second run flag from
 * the summary of the event's task.
 */
package org.fennevel.taskbomb.receivers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import roboguice.receiver.RoboBroadcastReceiver;

import com.google.inject.Inject;
import unnamed.ScheduledEventStore;
import unnamed.TaskInstance;

public class ScheduledTaskRunReceiver extends RoboBroadcastReceiver {

    @Inject
    ScheduledEventStore eventRepository;

    @Override
    public void handleReceive(Context context, Intent intent) {
        super.handleReceive(context, intent);

        final Uri data = intent.getData();
        TaskInstance event = (TaskInstance) eventRepository.getByUri(data);
        if (event != null) {
            String action = event.task.summary;
            // A summary equal to the stop action string runs with the second flag false. Any other
            // summary runs with it true, and a null summary would throw here.
            if (action.equals("org.fennevel.action.STOP")) {
                event.run(true, false);
            } else {
                event.run(true, true);
            }
        }
    }
}
