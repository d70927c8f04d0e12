/*
 * Runs a stored scheduled event when a broadcast names it by URI. The store's result is cast to a
 * schedule instance and run with the flags true and false.
 */
package org.fennevel.taskbomb.receivers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import roboguice.receiver.RoboBroadcastReceiver;

import com.google.inject.Inject;
import unnamed.ScheduleInstance;
import unnamed.ScheduledEventStore;

public class ScheduledScheduleRunReceiver extends RoboBroadcastReceiver {

    @Inject
    private ScheduledEventStore eventRepository;

    @Override
    public void handleReceive(Context context, Intent intent) {
        super.handleReceive(context, intent);

        final Uri data = intent.getData();
        ScheduleInstance event = (ScheduleInstance) eventRepository.getByUri(data);
        // A URI with no stored event gives null, so nothing runs.
        if (event != null) {
            event.run(true, false);
        }
    }
}
