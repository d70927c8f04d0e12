/*
 * On any broadcast it receives, asks the injected scheduler service to start up, without reading
 * the intent's action, data or extras.
 */
package org.fennevel.taskbomb.receivers;

import android.content.Context;
import android.content.Intent;

import roboguice.receiver.RoboBroadcastReceiver;

import com.google.inject.Inject;
import unnamed.SchedulerBase;

public class InitReceiver extends RoboBroadcastReceiver {

    @Inject
    private SchedulerBase alarmService;

    @Override
    public void handleReceive(Context context, Intent intent) {
        super.handleReceive(context, intent);

        alarmService.startup();
    }
}
