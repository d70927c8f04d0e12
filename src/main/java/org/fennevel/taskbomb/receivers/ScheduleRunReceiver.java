/*
 * Creates and reschedules one instance of a stored schedule when a broadcast arrives. The schedule
 * id is parsed from the last path segment of the intent's data URI, and the instance's time window
 * comes from the start_time and stop_time extras.
 */
package org.fennevel.taskbomb.receivers;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import roboguice.receiver.RoboBroadcastReceiver;

import com.google.inject.Inject;
import unnamed.Schedule;
import unnamed.ScheduleSource;

public class ScheduleRunReceiver extends RoboBroadcastReceiver {

    @Inject
    ScheduleSource scheduleRepository;

    @Override
    public void handleReceive(Context context, Intent intent) {
        super.handleReceive(context, intent);

        final Uri data = intent.getData();
        Schedule schedule = scheduleRepository.getSchedule(ContentUris.parseId(data));
        if (schedule != null) {
            // Bundle.getLong gives 0 for a missing key, so an absent extra reads as time 0.
            long startTime = intent.getExtras().getLong("start_time");
            long stopTime = intent.getExtras().getLong("stop_time");
            // Equal start and stop times are accepted; only a stop before the start throws, and
            // the exception leaves handleReceive.
            if (stopTime < startTime) {
                throw new RuntimeException("Start time should not be later than stop time.");
            }

            schedule.createInstance(startTime, stopTime).reschedule(false);
        }
    }
}
