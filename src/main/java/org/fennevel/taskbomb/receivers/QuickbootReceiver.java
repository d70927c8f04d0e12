/*
 * Does what the init receiver does: any received broadcast triggers the injected scheduler
 * service's startup, with no check of the intent's action, data or extras.
 */
package org.fennevel.taskbomb.receivers;

import android.content.Context;
import android.content.Intent;

import roboguice.receiver.RoboBroadcastReceiver;

import com.google.inject.Inject;
import unnamed.SchedulerBase;

public class QuickbootReceiver extends RoboBroadcastReceiver {

    @Inject
    private SchedulerBase alarmService;

    @Override
    public void handleReceive(Context context, Intent intent) {
        super.handleReceive(context, intent);

        // Quick startup
        alarmService.startup();

    }
}
