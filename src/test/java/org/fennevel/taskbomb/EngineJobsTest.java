/*
 * Drives the run engine through its broadcast receivers. Each test builds rows with the Rows
 * helpers and triggers a receiver with Rows.fire or a system broadcast. It then reads back three
 * things: the runs stored in RunStore, the alarms armed on the shadow AlarmManager through
 * Rows.armed, and the activities the shadow application recorded as started. Started activities
 * queue on the ShadowApplication handle, so a test takes them in the order the engine launched
 * them. Trigger times are compared as exact millisecond values built from Rows.now(), HOUR and
 * MINUTE.
 */
package org.fennevel.taskbomb;

import static org.fennevel.taskbomb.Rows.HOUR;
import static org.fennevel.taskbomb.Rows.MINUTE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import java.util.List;
import org.fennevel.taskbomb.activities.ActionRunning;
import org.fennevel.taskbomb.activities.CountdownActivity;
import org.fennevel.taskbomb.activities.ActionStartingActivity;
import org.fennevel.taskbomb.receivers.AlarmRunReceiver;
import org.fennevel.taskbomb.receivers.ScheduleRunReceiver;
import org.fennevel.taskbomb.receivers.ScheduledScheduleRunReceiver;
import org.fennevel.taskbomb.receivers.ScheduledTaskRunReceiver;
import org.fennevel.taskbomb.receivers.TaskRunReceiver;
import org.fennevel.taskbomb.receivers.TaskStopReceiver;
import org.fennevel.taskbomb.receivers.YieldPopReceiver;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import unnamed.RunStore;
import unnamed.AlarmStore;
import unnamed.ScheduledEvent;
import unnamed.SchedulerBase;
import unnamed.SchedulesContract;
import unnamed.TaskTable;

/** One job of the run engine each, as Android delivers its broadcasts. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed")
public class EngineJobsTest {
	/**
	 * Wraps every test in the rule from Rows.utc(), so the times of day the alarms use are read
	 * the same way on each run.
	 */
	@Rule
	public final TestRule utc = Rows.utc();
	/**
	 * Set before each test; its queue of started activities is what getNextStartedActivity pops in
	 * the tests below.
	 */
	private ShadowApplication app;

	@Before
	public void setUp() {
		app = shadowOf(RuntimeEnvironment.getApplication());
	}

	/**
	 * Returns every stored run in the store's order. The tests index into it and rely on a parent
	 * run coming before its children, which the parentId assertions check.
	 */
	private static List<ScheduledEvent> runs() {
		return Rows.get(RunStore.class).getAllRuns();
	}

	/**
	 * Receivers carry a row id as the last path segment of their data URI. ContentUris.parseId
	 * turns that segment back into a number.
	 */
	private static long dataId(Intent intent) {
		return ContentUris.parseId(intent.getData());
	}

	@Test
	public void enabledAlarmRunsItsTaskAndOneShotDisablesWhileRepeatingRearms() {
		long stop = Rows.task("Close page", "http://example.org/close", false, 0, 0);
		long task = Rows.task("Open page", "http://example.org/", false, stop, 5 * MINUTE);
		long oneShot = Rows.alarm(task, 9 * HOUR, 30 * MINUTE, 0);
		// Thursdays and Saturdays (bit 0 is Sunday).
		long repeating = Rows.alarm(task, 10 * HOUR, 0, 1 << 4 | 1 << 6);
		AlarmStore alarms = Rows.get(AlarmStore.class);
		SchedulerBase scheduler = Rows.get(SchedulerBase.class);
		// Enabling each alarm is what arms it on AlarmRunReceiver; creating the rows alone is not
		// relied on here.
		scheduler.setItemEnabled(alarms.getAlarm(oneShot));
		scheduler.setItemEnabled(alarms.getAlarm(repeating));

		// This first fire handles the 9:30 one-shot alarm, as the disabled flag asserted below
		// shows. It stores the task run and also a run for its stop action.
		Rows.fire(AlarmRunReceiver.class);
		List<ScheduledEvent> runs = runs();
		assertEquals(2, runs.size());
		assertTrue(runs.get(0).started);
		assertEquals(task, runs.get(0).getItem().id);
		assertEquals(stop, runs.get(1).getItem().id);
		// The stop run is chained to the task run through parentId, so the two runs form a pair.
		assertEquals(runs.get(0).rowId, runs.get(1).parentId);
		assertFalse(alarms.getAlarm(oneShot).enabled);

		// Starting a run opens ActionStartingActivity first. The actual launch only happens when
		// TaskRunReceiver fires, which then starts ACTION_VIEW on the task's URL with the run's
		// row id in the run_id extra.
		assertEquals(ActionStartingActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
		Rows.fire(TaskRunReceiver.class);
		Intent started = app.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("http://example.org/", started.getDataString());
		assertEquals(runs.get(0).rowId, started.getLongExtra("run_id", 0));

		// Only the repeating alarm is still armed, so index 0 is its trigger time. Firing it must
		// re-arm it rather than disable it.
		long first = Rows.armed(AlarmRunReceiver.class).get(0).triggerAtTime;
		Rows.fire(AlarmRunReceiver.class);
		assertTrue(alarms.getAlarm(repeating).enabled);
		assertEquals(1, Rows.armed(AlarmRunReceiver.class).size());
		// With Thursday and Saturday set, the gap between firings is 48 hours (Thursday to
		// Saturday) or 120 hours (Saturday to Thursday). Expecting +48 hours means the first 10:00
		// trigger falls on a Thursday.
		assertEquals(first + 48 * HOUR, Rows.armed(AlarmRunReceiver.class).get(0).triggerAtTime);
	}

	@Test
	public void scheduleRunExpandsItsEnabledItemsIntoChildRunsAtTheirOffsets() {
		long a = Rows.task("A", "http://example.org/a", false, 0, 0);
		long b = Rows.task("B", "http://example.org/b", false, 0, 0);
		long off = Rows.task("Off", "http://example.org/off", false, 0, 0);
		long schedule = Rows.schedule("Morning");
		Rows.item(schedule, b, 5 * MINUTE, 6 * MINUTE, true);
		Rows.item(schedule, a, MINUTE, 2 * MINUTE, true);
		Rows.item(schedule, off, 3 * MINUTE, 4 * MINUTE, false);
		long start = Rows.now() + HOUR;
		// Stores a pending run of the schedule at start. The third argument is the length of that
		// run.
		Rows.get(SchedulerBase.class).calculatePreciseRunTime(schedule, start, HOUR);

		// Firing the schedule's armed alarm starts the schedule run and expands each enabled item
		// into a child run. Each child starts at start plus the item's first offset.
		Rows.fire(ScheduledScheduleRunReceiver.class);
		List<ScheduledEvent> runs = runs();
		assertEquals(3, runs.size());
		assertEquals(schedule, runs.get(0).getItem().id);
		assertTrue(runs.get(0).started);
		assertEquals(a, runs.get(1).getItem().id);
		assertEquals(start + MINUTE, runs.get(1).startTime);
		assertEquals(b, runs.get(2).getItem().id);
		assertEquals(start + 5 * MINUTE, runs.get(2).startTime);
		assertEquals(runs.get(0).rowId, runs.get(1).parentId);
		assertEquals(runs.get(0).rowId, runs.get(2).parentId);
		List<ShadowAlarmManager.ScheduledAlarm> armed = Rows.armed(ScheduledTaskRunReceiver.class);
		assertEquals(2, armed.size());
		// ScheduledTaskRunReceiver alarms carry the child run's row id in their data. The earliest
		// armed one belongs to A.
		assertEquals(runs.get(1).rowId, dataId(Rows.intentOf(armed.get(0))));
		assertEquals(start + MINUTE, armed.get(0).triggerAtTime);

		Rows.fire(ScheduledTaskRunReceiver.class);
		// When a scheduled run comes due, it arms TaskRunReceiver, whose data carries the task's
		// own id rather than the run's row id.
		assertEquals(a, dataId(Rows.intentOf(Rows.armed(TaskRunReceiver.class).get(0))));
	}

	@Test
	public void bootRearmsPendingRunsAndAlarmsAndRunsBootActionsWhileShutdownRunsShutdownActions() {
		long task = Rows.task("Later", "http://example.org/later", false, 0, 0);
		long onBoot = Rows.task("On boot", "http://example.org/boot", false, 0, 0);
		long onShutdown = Rows.task("On shutdown", "http://example.org/shutdown", false, 0, 0);
		Rows.bootShutdown(onBoot, 0, 0);
		Rows.bootShutdown(onShutdown, 1, 0);
		long pendingStart = Rows.now() + HOUR;
		Rows.get(SchedulerBase.class).calculatePreciseRunTime(task, pendingStart, 0);
		Rows.alarm(task, 9 * HOUR, 0, 0);
		// Empties the shadow AlarmManager, so anything armed after this point comes from handling
		// the boot broadcast.
		Rows.clearAlarms();

		// After boot, the engine must re-arm three things from the stored rows: the pending run at
		// its exact start, the alarm, and a launch of the boot action.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Lets the queued broadcast reach its receiver on the main looper.
		Rows.idle(0);
		assertEquals(pendingStart, Rows.armed(ScheduledTaskRunReceiver.class).get(0).triggerAtTime);
		assertEquals(1, Rows.armed(AlarmRunReceiver.class).size());
		List<ShadowAlarmManager.ScheduledAlarm> launches = Rows.armed(TaskRunReceiver.class);
		assertEquals(1, launches.size());
		assertEquals(onBoot, dataId(Rows.intentOf(launches.get(0))));

		Rows.idle(10000); // past the ten second gap after the boot action
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
		Rows.idle(0);
		// Launches accumulate. The boot action's launch stays at index 0, and the shutdown action
		// adds the second one.
		launches = Rows.armed(TaskRunReceiver.class);
		assertEquals(2, launches.size());
		assertEquals(onShutdown, dataId(Rows.intentOf(launches.get(1))));
	}

	@Test
	public void runTooSoonAfterAnotherIsQueuedAndStartedByYieldPopReceiver() {
		long first = Rows.task("First", "http://example.org/1", false, 0, 0);
		long second = Rows.task("Second", "http://example.org/2", false, 0, 0);
		SchedulerBase scheduler = Rows.get(SchedulerBase.class);
		long firstStart = Rows.now();
		scheduler.calculateDelayedRunTime(first, 0, 0);
		Rows.idle(2000);
		scheduler.calculateDelayedRunTime(second, 0, 0);

		assertEquals(1, Rows.armed(TaskRunReceiver.class).size());
		assertFalse(runs().get(0).started);
		// The gap is measured from the first run's start, not from the second request. A request
		// 2000 ms later therefore waits until firstStart + 10000.
		assertEquals(firstStart + 10000, Rows.armed(YieldPopReceiver.class).get(0).triggerAtTime);

		// When the gap ends, YieldPopReceiver starts the queued run, which adds a second
		// TaskRunReceiver launch for the second task.
		Rows.fire(YieldPopReceiver.class);
		List<ShadowAlarmManager.ScheduledAlarm> launches = Rows.armed(TaskRunReceiver.class);
		assertEquals(2, launches.size());
		assertEquals(second, dataId(Rows.intentOf(launches.get(1))));
	}

	@Test
	public void snoozeableRunPostsOngoingNotificationThatOpensActionRunning() throws Exception {
		long stop = Rows.task("Quiet", "http://example.org/quiet", false, 0, 0);
		long task = Rows.task("Music", "http://example.org/music", true, stop, 0);
		Rows.get(SchedulerBase.class).calculateDelayedRunTime(task, 0, 30 * MINUTE);

		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> posted = shadowOf(nm).getAllNotifications();
		assertEquals(1, posted.size());
		assertTrue((posted.get(0).flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.use_notification_bar), ShadowToast.getTextOfLatestToast());
		// Drops the activities the run start already queued, so the next started activity is the
		// one the notification opens.
		app.clearNextStartedActivities();

		posted.get(0).contentIntent.send();
		Intent opened = app.getNextStartedActivity();
		assertEquals(ActionRunning.class.getName(), opened.getComponent().getClassName());
		ActionRunning screen = Robolectric.buildActivity(ActionRunning.class, opened).setup().get();
		assertEquals("Music", ((TextView) screen.findViewById(R.id.name)).getText().toString());
		// Snoozing finishes the screen, cancels the notification and re-arms the run. The test
		// clock has not moved since the run started, so the re-armed time is exactly now plus 10
		// minutes.
		screen.findViewById(R.id.snooze).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(0, shadowOf(nm).size());
		List<ShadowAlarmManager.ScheduledAlarm> again = Rows.armed(ScheduledTaskRunReceiver.class);
		assertEquals(1, again.size());
		assertEquals(Rows.now() + 10 * MINUTE, again.get(0).triggerAtTime);
	}

	@Test
	public void runWithStartDelayOpensTheCountdownScreen() {
		long task = Rows.task("Later", "http://example.org/later", false, 0, 0);
		long start = Rows.now() + 5 * MINUTE;
		Rows.get(SchedulerBase.class).calculateDelayedRunTime(task, 5 * MINUTE, 0);

		Intent countdown = app.getNextStartedActivity();
		assertEquals(CountdownActivity.class.getName(), countdown.getComponent().getClassName());
		assertEquals(start, countdown.getLongExtra("start_time", 0));
		assertEquals(start, Rows.armed(ScheduledTaskRunReceiver.class).get(0).triggerAtTime);

		// ClockDisplay reads the wall clock through Calendar, which the test clock does not move.
		// The margin leaves room for a slow machine; the timer then runs on the test clock.
		countdown.putExtra("start_time", System.currentTimeMillis() + 30000);
		CountdownActivity screen = Robolectric.buildActivity(CountdownActivity.class, countdown).setup().get();
		// One second in, the countdown is still showing. After 30 more seconds the 30 second
		// target has passed and the screen finishes itself.
		Rows.idle(1000);
		assertFalse(screen.isFinishing());
		Rows.idle(30000);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void scheduleRunAndTaskStopReceiversRunWhatTheirDataAndExtrasName() {
		long task = Rows.task("Child", "http://example.org/child", false, 0, 0);
		long schedule = Rows.schedule("Evening");
		Rows.item(schedule, task, MINUTE, 2 * MINUTE, true);
		long stop = Rows.task("Off", "http://example.org/off", false, 0, 0);
		long stopped = Rows.task("On", "http://example.org/on", false, stop, MINUTE);
		Context context = RuntimeEnvironment.getApplication();
		long now = Rows.now();

		context.sendBroadcast(new Intent().setComponent(new ComponentName(context, ScheduleRunReceiver.class))
				.setData(ContentUris.withAppendedId(SchedulesContract.contentUri, schedule))
				.putExtra("start_time", now).putExtra("stop_time", now + HOUR));
		Rows.idle(0);
		List<ScheduledEvent> runs = runs();
		assertEquals(2, runs.size());
		assertEquals(schedule, runs.get(0).getItem().id);
		// The schedule run keeps the stop_time extra as its stop time, and its child starts at
		// start_time plus the item's 1 minute offset.
		assertEquals(now + HOUR, runs.get(0).stopTime);
		assertEquals(runs.get(0).rowId, runs.get(1).parentId);
		assertEquals(now + MINUTE, runs.get(1).startTime);

		Rows.idle(10000); // past the ten second gap after the schedule run
		// TaskStopReceiver, given the task's URI, launches that task's stop action, not the task
		// itself.
		context.sendBroadcast(new Intent().setComponent(new ComponentName(context, TaskStopReceiver.class))
				.setData(ContentUris.withAppendedId(TaskTable.TASKS_URI, stopped)));
		Rows.idle(0);
		Intent launch = Rows.intentOf(Rows.armed(TaskRunReceiver.class).get(0));
		assertEquals(stop, dataId(launch));
		// A positive run_id shows that a run row was stored for the stop action's launch.
		assertTrue(launch.getLongExtra("run_id", 0) > 0);
	}
}
