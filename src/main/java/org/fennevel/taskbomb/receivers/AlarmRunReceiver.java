/*
 * Handles an alarm broadcast by looking up the alarm entry named by the intent's data URI and
 * passing it to the injected scheduler service, which updates that entry's task run.
 */
package org.fennevel.taskbomb.receivers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import roboguice.receiver.RoboBroadcastReceiver;

import unnamed.AlarmEntry;
import unnamed.AlarmEntryStore;
import com.google.inject.Inject;
import unnamed.SchedulerBase;

public class AlarmRunReceiver extends RoboBroadcastReceiver {

    @Inject
    private SchedulerBase alarmService;
    @Inject
    private AlarmEntryStore alarmRepository;

    @Override
    public void handleReceive(Context context, Intent intent) {
        super.handleReceive(context, intent);

        final Uri alarmUri = intent.getData();
        AlarmEntry alarm = alarmRepository.getByUri(alarmUri);
        // A URI with no stored entry gives null, and the broadcast is then dropped without error.
        if (alarm != null) {
            alarmService.updateTaskRun(alarm);
        }
    }
}
