/*
 * Builds broadcast Intents aimed at receiver classes and arms or disarms them with AlarmManager.
 * It also starts activities and shows a toast when a launch fails. Each builder appends a row id
 * to a contract content URI and sets that URI as the Intent's data. setAlarm and cancelAlarm wrap
 * an Intent in a PendingIntent built the same way in both, so cancelling finds the alarm that an
 * equal Intent armed. The Context is fetched from the provider on every call rather than held.
 */
package unnamed;

import com.google.inject.Inject;
import com.google.inject.Provider;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.receivers.AlarmRunReceiver;
import org.fennevel.taskbomb.receivers.ScheduledScheduleRunReceiver;
import org.fennevel.taskbomb.receivers.ScheduledTaskRunReceiver;

public class AlarmScheduler {
    private final Provider<Context> contextProvider;

    @Inject
    public AlarmScheduler(final Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public void setAlarm(final Intent aIntent, final long time) {
        final Context context = contextProvider.get();
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // With request code 0 and the same flag in both methods, a PendingIntent is told apart
        // only by its Intent, so the row-id data URI keeps one row's alarm separate from
        // another's; setting an equal Intent again replaces the earlier alarm.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, aIntent, PendingIntent.FLAG_ONE_SHOT);
        // RTC_WAKEUP reads time as wall-clock milliseconds since the epoch and wakes the device
        // when the alarm fires.
        alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
    }

    public void cancelAlarm(final Intent aIntent) {
        final Context context = contextProvider.get();
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, aIntent, PendingIntent.FLAG_ONE_SHOT);
        alarmManager.cancel(pendingIntent);
    }

    public static void startIntentSafely(final Context context, final Intent intent) {
        // A null intent does nothing, so a factory result can be passed in unchecked.
        if (intent != null) {
            try {
                // setFlags replaces any flags already on the intent; NEW_TASK lets a Context that
                // is not an activity start one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (IllegalStateException ise) {
                Toast.makeText(context, ise.getMessage(), Toast.LENGTH_LONG).show();
            } catch (ActivityNotFoundException e) {
                // With no explicit component the intent was resolved from its action and data, so
                // the failure is reported as missing data rather than a missing activity.
                if (intent.getComponent() == null) {
                    Toast.makeText(context, context.getString(R.string.data_not_found), Toast.LENGTH_LONG).show();
                }
                else {
                    Toast.makeText(context, context.getString(R.string.activity_not_found), Toast.LENGTH_LONG).show();
                }
            } catch (SecurityException e) {
                Toast.makeText(context, context.getString(R.string.security_exception), Toast.LENGTH_LONG).show();
            }
        }
    }
    

    /**
     * Creates the intent for the given action, component and data and starts it safely.
     * 
     * @param context
     * @param action
     * @param component
     * @param data
     */
    public static void startAction(final Context context, final String action, final String component, final String data) {
        startIntentSafely(context, IntentFactory.createIntent(context, action, component, data));
    }

    /**
     * Returns an Intent that can be used to run the Task.
     */
    public Intent buildActionIntent(final Task task) {
        final Context context = contextProvider.get();
        // Arguments map by position to action, component and data: summary is the action, title
        // the component and category the data.
        return IntentFactory.createIntent(context, task.summary, task.title, task.category);
    }

    public Intent buildSchedulableIntent(final ScheduledEvent schedulableItem) {
        final Intent result;
        // A null item fails both instanceof tests and reaches the exception.
        if (schedulableItem instanceof ScheduleInstance) {
            result = buildScheduleIntent((ScheduleInstance)schedulableItem);
        } else if (schedulableItem instanceof TaskInstance) {
            result = buildTaskIntent((TaskInstance)schedulableItem);
        } else {
            throw new RuntimeException("Should have been SchedulableSchedule or SchedulableTask");
        }
        return result;
    }
    public Intent buildTaskIntent(final TaskInstance task) {
        final Context context = contextProvider.get();
        Intent taskIntent = new Intent(context, ScheduledTaskRunReceiver.class);

        // For rowId 7 this gives the contract URI with /7 appended; task and schedule intents
        // share this base and differ only in receiver class.
        final Uri taskUri = ContentUris.withAppendedId(ScheduledActionsContract.contentUri, task.rowId);
        taskIntent.setData(taskUri);
        return taskIntent;
    }

    public Intent buildScheduleIntent(final ScheduleInstance schedule) {
        final Context context = contextProvider.get();
        Intent scheduleIntent = new Intent(context, ScheduledScheduleRunReceiver.class);

        final Uri schedulableScheduleUri = ContentUris.withAppendedId(ScheduledActionsContract.contentUri, schedule.rowId);
        scheduleIntent.setData(schedulableScheduleUri);
        return scheduleIntent;
    }

    public Intent buildAlarmIntent(final long rowId) {
        final Context context = contextProvider.get();
        final Intent alarmIntent = new Intent(context, AlarmRunReceiver.class);
        // Alarms use their own contract URI, so an alarm row and an action row with the same id
        // still give unequal intents.
        final Uri alarmUri = ContentUris.withAppendedId(ScheduledAlarmsContract.contentUri, rowId);
        alarmIntent.setData(alarmUri);
        return alarmIntent;
    }
}
