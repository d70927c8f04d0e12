/*
 * Checks the rules the engine's jobs depend on. These cover how nested schedule runs chain to
 * their ancestors, that moving or deleting an alarm touches only its own armed alarm, how
 * getLinkedItems walks items and stop actions and ends on cycles, how BoundedLinkedList keeps its
 * bound, and the starting and running screens. Each test builds rows with the Rows helpers and
 * reads RunStore, the shadow AlarmManager and the screens back.
 */
package org.fennevel.taskbomb;

import static org.fennevel.taskbomb.Rows.HOUR;
import static org.fennevel.taskbomb.Rows.MINUTE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.widget.TextView;
import java.util.HashSet;
import java.util.List;
import org.fennevel.taskbomb.activities.ActionRunning;
import org.fennevel.taskbomb.activities.ActionStartingActivity;
import org.fennevel.taskbomb.receivers.AlarmRunReceiver;
import org.fennevel.taskbomb.receivers.ScheduledTaskRunReceiver;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPowerManager;
import unnamed.RunStore;
import unnamed.Alarm;
import unnamed.AlarmStore;
import unnamed.BoundedLinkedList;
import unnamed.EventScheduler;
import unnamed.ScheduledEvent;
import unnamed.SchedulerBase;
import unnamed.SnoozeableAction;
import unnamed.TimeOfDay;

/** The rules the engine's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed")
public class EngineRulesTest {
	@Rule
	public final TestRule utc = Rows.utc();

	/**
	 * Returns the first stored run for the action, or null if there is none. The tests rely on
	 * each action having at most one run.
	 */
	private static ScheduledEvent runOf(long actionId) {
		for (ScheduledEvent run : Rows.get(RunStore.class).getAllRuns())
			if (run.getItem().id == actionId)
				return run;
		return null;
	}

	@Test
	public void nestedScheduleRunsAreChainedToTheirAncestorsOnlyAndSkipTheGap() {
		long leaf = Rows.task("Leaf", "http://example.org/leaf", false, 0, 0);
		long inner = Rows.schedule("Inner");
		Rows.item(inner, leaf, MINUTE, 2 * MINUTE, true);
		long outer = Rows.schedule("Outer");
		Rows.item(outer, inner, 0, 10 * MINUTE, true);
		long other = Rows.task("Other", "http://example.org/other", false, 0, 0);
		SchedulerBase scheduler = Rows.get(SchedulerBase.class);
		scheduler.calculatePreciseRunTime(other, Rows.now() + HOUR, 0);
		scheduler.calculateDelayedRunTime(outer, 0, HOUR);

		ScheduledEvent outerRun = runOf(outer), innerRun = runOf(inner), leafRun = runOf(leaf);
		// Due at once, the inner schedule is not held back by the ten second gap.
		assertTrue(innerRun.started);
		assertEquals(innerRun.rowId, leafRun.parentId);
		// isPrecededBy follows the parent chain upward, so Leaf is preceded by both its parent and
		// its grandparent. It is false for an unrelated run and false in the reverse direction.
		assertTrue(leafRun.isPrecededBy(innerRun));
		assertTrue(leafRun.isPrecededBy(outerRun));
		assertFalse(runOf(other).isPrecededBy(innerRun));
		assertFalse(innerRun.isPrecededBy(leafRun));
	}

	@Test
	public void movingOrDeletingAnAlarmCancelsOnlyItsOwnMarkers() {
		long a = Rows.task("A", "http://example.org/a", false, 0, 0);
		long b = Rows.task("B", "http://example.org/b", false, 0, 0);
		long alarmA = Rows.alarm(a, 9 * HOUR, 0, 0);
		long alarmB = Rows.alarm(b, 10 * HOUR, 0, 0);
		AlarmStore store = Rows.get(AlarmStore.class);
		SchedulerBase scheduler = Rows.get(SchedulerBase.class);
		// B's marker takes the number that A's alarm row has.
		scheduler.setItemEnabled(store.getAlarm(alarmB));
		scheduler.setItemEnabled(store.getAlarm(alarmA));
		// Index 1 is B's 10:00 alarm, which the assertions after the move compare against.
		ScheduledAlarm armedB = Rows.armed(AlarmRunReceiver.class).get(1);

		Alarm moved = store.getAlarm(alarmA);
		moved.startTime = new TimeOfDay(11, 0);
		// Moving A to 11:00 re-arms only A. B's 10:00 alarm now comes first, and A's comes one
		// hour later.
		scheduler.updateItemStart(moved);
		List<ScheduledAlarm> armed = Rows.armed(AlarmRunReceiver.class);
		assertEquals(2, armed.size());
		assertEquals(armedB.triggerAtTime, armed.get(0).triggerAtTime);
		assertEquals(armedB.triggerAtTime + HOUR, armed.get(1).triggerAtTime);

		// Removing task A takes its alarm off the AlarmManager. The one left is B's, which is
		// identified by its data URI.
		scheduler.removeAction(a, 4);
		armed = Rows.armed(AlarmRunReceiver.class);
		assertEquals(1, armed.size());
		assertEquals(Rows.intentOf(armedB).getData(), Rows.intentOf(armed.get(0)).getData());
	}

	@Test
	public void linkedItemsFollowATasksStopScheduleWithoutLookingItUpAsATask() {
		long leaf = Rows.task("Leaf", "http://example.org/leaf", false, 0, 0);
		long stopSchedule = Rows.schedule("Wind down");
		Rows.item(stopSchedule, leaf, 0, MINUTE, true);
		long starter = Rows.task("Starter", "http://example.org/start", false, stopSchedule, MINUTE);
		long root = Rows.schedule("Root");
		Rows.item(root, starter, 0, MINUTE, true);

		HashSet<SnoozeableAction> linked = Rows.get(EventScheduler.class).getLinkedItems(root);
		// A stop action looked up in the wrong table would come back as null, so the set must not
		// hold a null entry.
		assertFalse(linked.contains(null));
		HashSet<Long> ids = new HashSet<Long>();
		for (SnoozeableAction action : linked)
			ids.add(action.id);
		assertEquals(new HashSet<Long>(java.util.Arrays.asList(root, starter, stopSchedule, leaf)), ids);
	}

	/**
	 * Collects the ids of every action that getLinkedItems returns for root.
	 */
	private static HashSet<Long> linkedIds(long root) {
		HashSet<Long> ids = new HashSet<Long>();
		for (SnoozeableAction action : Rows.get(EventScheduler.class).getLinkedItems(root))
			ids.add(action.id);
		return ids;
	}

	@Test
	public void linkedItemsEndWhenSchedulesReachEachOtherAsItemsOrStopActions() {
		long a = Rows.schedule("A"), b = Rows.schedule("B");
		Rows.item(a, b, 0, MINUTE, true);
		Rows.item(b, a, 0, MINUTE, true);
		assertEquals(new HashSet<Long>(java.util.Arrays.asList(a, b)), linkedIds(a));

		long c = Rows.schedule("C"), d = Rows.schedule("D");
		long toD = Rows.task("To D", "http://example.org/d", false, d, MINUTE);
		long toC = Rows.task("To C", "http://example.org/c", false, c, MINUTE);
		Rows.item(c, toD, 0, MINUTE, true);
		Rows.item(d, toC, 0, MINUTE, true);
		assertEquals(new HashSet<Long>(java.util.Arrays.asList(c, d, toD, toC)), linkedIds(c));
	}

	@Test
	public void boundedListKeepsOnlyTheNewestItemsOnABulkAdd() {
		BoundedLinkedList<Integer> list = new BoundedLinkedList<Integer>(3);
		list.add(1);
		list.addAll(java.util.Arrays.asList(2, 3, 4, 5, 6));
		assertEquals(java.util.Arrays.asList(4, 5, 6), list);
	}

	@Test
	public void startingScreenShowsTheTaskUntilItsLaunchAndKeepsTheScreenOnUnlessTurnedOff() {
		long task = Rows.task("Radio", "http://example.org/radio", false, 0, 0);
		Rows.get(SchedulerBase.class).calculateDelayedRunTime(task, 0, 0);
		Intent starting = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

		ActionStartingActivity screen = Robolectric.buildActivity(ActionStartingActivity.class, starting).setup().get();
		assertEquals("Radio", ((TextView) screen.findViewById(R.id.name)).getText().toString());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		Rows.idle(3400);
		assertFalse(screen.isFinishing());
		Rows.idle(100);
		assertTrue(screen.isFinishing());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

		// Sets dont_wake_screen in the user_conditions preferences. A new starting screen must
		// then not leave a held wake lock.
		RuntimeEnvironment.getApplication().getSharedPreferences("user_conditions", 0).edit().putBoolean("dont_wake_screen", true).commit();
		Robolectric.buildActivity(ActionStartingActivity.class, starting).setup();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void runningScreenDismissRemovesAPendingRunAndClosesOnceTheRunIsGone() {
		long task = Rows.task("Later", "http://example.org/later", true, 0, 0);
		long row = Rows.get(SchedulerBase.class).calculatePreciseRunTime(task, Rows.now() + HOUR, 0);
		Intent open = new Intent(RuntimeEnvironment.getApplication(), ActionRunning.class).putExtra("id", row);

		ActionRunning screen = Robolectric.buildActivity(ActionRunning.class, open).setup().get();
		// Dismissing deletes the pending run and cancels its armed ScheduledTaskRunReceiver alarm.
		screen.findViewById(R.id.dismiss).performClick();
		assertTrue(screen.isFinishing());
		assertTrue(Rows.get(RunStore.class).getAllRuns().isEmpty());
		assertTrue(Rows.armed(ScheduledTaskRunReceiver.class).isEmpty());
		// Opening the screen again with the same id finds no run, so the screen finishes at once.
		assertTrue(Robolectric.buildActivity(ActionRunning.class, open).setup().get().isFinishing());
	}
}
