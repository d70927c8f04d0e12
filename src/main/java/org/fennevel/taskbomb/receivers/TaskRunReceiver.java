/*
 * Starts a task's action when a broadcast names the task. The task id comes from the intent's data
 * URI, the launcher builds an action intent for that task, and the launch goes through the
 * launcher's static start helper.
 */
package org.fennevel.taskbomb.receivers;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import roboguice.receiver.RoboBroadcastReceiver;

import unnamed.AlarmScheduler;
import com.google.inject.Inject;
import unnamed.Task;
import unnamed.TaskDefinitionSource;

public class TaskRunReceiver extends RoboBroadcastReceiver {

    @Inject
    private TaskDefinitionSource taskRepository;

    @Inject
    private AlarmScheduler taskLauncher;

    @Override
    public void handleReceive(Context context, Intent intent) {
        super.handleReceive(context, intent);

        final Uri taskUri = intent.getData();
        Task task = taskRepository.getTaskDefinition(ContentUris.parseId(taskUri));
        if (task != null) {
            Intent actionIntent = taskLauncher.buildActionIntent(task);
            // A null action intent means there is nothing to start, so the broadcast ends here.
            if (actionIntent != null) {
                // The run_id extra is copied only when the incoming intent has one, so an action
                // started without it carries no run_id.
                if (intent.hasExtra("run_id")) {
                    actionIntent.putExtra("run_id", intent.getExtras().getLong("run_id"));
                }

                AlarmScheduler.startIntentSafely(context, actionIntent);
            }
        }
    }
}
