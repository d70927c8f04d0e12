/*
 * Each received broadcast makes the injected action scheduler run its next item. The intent's
 * contents are not read.
 */
package org.fennevel.taskbomb.receivers;

import android.content.Context;
import android.content.Intent;

import roboguice.receiver.RoboBroadcastReceiver;

import unnamed.ActionScheduler;
import com.google.inject.Inject;

public class YieldPopReceiver extends RoboBroadcastReceiver {

    @Inject
    private ActionScheduler yieldService;

    @Override
    public void handleReceive(Context context, Intent intent) {
        super.handleReceive(context, intent);

        yieldService.runNext();
    }


}
