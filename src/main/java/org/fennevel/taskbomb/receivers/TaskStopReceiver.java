/*
 * Creates a run of a task when a broadcast names it, stamps the run with the injected clock's
 * current time, and reschedules it.
 */
package org.fennevel.taskbomb.receivers;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import roboguice.receiver.RoboBroadcastReceiver;

import unnamed.Clock;
import com.google.inject.Inject;
import unnamed.RunFactory;
import unnamed.Task;
import unnamed.TaskDefinitionSource;

public class TaskStopReceiver extends RoboBroadcastReceiver {

    @Inject
    TaskDefinitionSource taskRepository;

    @Inject
    RunFactory taskRunner;

    @Inject
    Clock clock;

    @Override
    public void handleReceive(Context context, Intent intent) {
        super.handleReceive(context, intent);

        final Uri taskUri = intent.getData();
        Task task = taskRepository.getTaskDefinition(ContentUris.parseId(taskUri));
        if (task != null) {
            // A task without an action returns here, and an unknown id ends at the null check. In
            // both cases no run is created.
            if (!task.hasAction()) {
                return;
            }
            long now = clock.currentTime();
            // Here reschedule is passed true, while the schedule receiver passes false for its
            // instances.
            taskRunner.createRun(task, now).reschedule(true);
        }
    }
}
