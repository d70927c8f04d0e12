/*
 * Robolectric tests for the rules the picker screens and views follow: the digit arrows of the
 * time pickers, the seven-segment picker's enabled state, the relative time picker's button text
 * size, and the delete and select entries of the action lists. Screens are opened and driven
 * through helpers shared from PickersJobsTest, and rows are inserted through Rows, which reaches
 * the app's injector for the stores it checks.
 */
package org.fennevel.taskbomb;

import static org.fennevel.taskbomb.PickersJobsTest.contextMenu;
import static org.fennevel.taskbomb.PickersJobsTest.open;
import static org.fennevel.taskbomb.PickersJobsTest.rows;
import static org.fennevel.taskbomb.PickersJobsTest.tap;
import static org.fennevel.taskbomb.PickersJobsTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TimePicker;
import java.util.Arrays;
import org.fennevel.taskbomb.activities.FindActionToSelect;
import org.fennevel.taskbomb.activities.FindStopAction;
import org.fennevel.taskbomb.activities.PickTime;
import org.fennevel.taskbomb.activities.PickTimeNoSeconds;
import org.fennevel.taskbomb.view.RelativeTimePicker;
import org.fennevel.taskbomb.view.SevenSegmentTimePicker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import unnamed.Action;
import unnamed.ActivityHelper;
import unnamed.TaskDefinitionSource;

/** The rules the pickers' jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed")
public class PickersRulesTest {

	@Test
	public void eachDigitsArrowsMoveItsOwnPlaceAndWrapAtTheEndOfItsRange() {
		// Starts at 0 ms, so every digit begins at 0, and the title shows the prefix followed by
		// HH:MM:SS.
		PickTime picker = open(PickTime.class, new Intent().putExtra("time", 0).putExtra("prefix", "Run for"));
		// One increment per place turns each digit from 0 to 1, giving 11:11:11, because an arrow
		// changes only its own digit and never carries into the next.
		for (int digit : new int[] {R.id.hour_tens, R.id.hour_ones, R.id.minute_tens, R.id.minute_ones, R.id.second_tens, R.id.second_ones})
			picker.findViewById(digit).findViewById(R.id.increment).performClick();
		assertEquals("Run for 11:11:11", title(picker));
		// Minute tens runs 0 to 5, so two decrements go 1 to 0, then wrap to 5. Second ones then
		// goes 1 to 0, giving 11:51:10.
		for (int i = 0; i < 2; i++)
			picker.findViewById(R.id.minute_tens).findViewById(R.id.decrement).performClick();
		picker.findViewById(R.id.second_ones).findViewById(R.id.decrement).performClick();
		assertEquals("Run for 11:51:10", title(picker));
		tap(picker, R.string.set);
		// The result is milliseconds: (11*60+51)*60+10 = 42670 s, which is 42,670,000 ms.
		assertEquals(((11 * 60 + 51) * 60 + 10) * 1000, shadowOf(picker).getResultIntent().getIntExtra("time", 0));

		// The repeat picker turns its seconds off, and zeroing out leaves them as they were.
		picker = open(PickTimeNoSeconds.class, new Intent().putExtra("time", 3723000).putExtra("prefix", "Every"));
		// 3723000 ms is 3723 s, which is 1 h 2 min 3 s, shown as 01:02:03.
		assertEquals("Every 01:02:03", title(picker));
		assertFalse(picker.findViewById(R.id.second_ones).findViewById(R.id.increment).isEnabled());
		// Zeroing clears the hours and minutes but leaves the disabled seconds at 03.
		tap(picker, R.string.zero_out);
		assertEquals("Every 00:00:03", title(picker));
	}

	@Test
	public void timePickerNeedsNoListenerAndPassesItsEnabledStateToEachDigit() {
		// Built straight from the application context with no listener set, so setCurrentHour must
		// work without one.
		SevenSegmentTimePicker time = new SevenSegmentTimePicker(RuntimeEnvironment.getApplication());
		time.setCurrentHour(7);
		time.setEnabled(false);
		View digit = time.findViewById(R.id.hour_ones);
		assertFalse(digit.findViewById(R.id.increment).isEnabled());
		time.setEnabled(true);
		assertTrue(digit.findViewById(R.id.increment).isEnabled());
		// Hour 7 puts 7 in the hour ones place, so its image must be created from ss7.
		assertEquals(R.drawable.ss7, shadowOf(((ImageView) digit.findViewById(R.id.number)).getDrawable()).getCreatedFromResId());
	}

	/**
	 * Returns the first view whose class is exactly Button, skipping subclasses. Returns null if
	 * there is none.
	 */
	private static Button button(ViewGroup picker) {
		for (View view : ActivityHelper.collectChildViews(picker))
			if (view.getClass() == Button.class)
				return (Button) view;
		return null;
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void relativeTimePickersAnchorButtonHasTheTextSizeOfTheButtonItReplaces() {
		float size = button(new TimePicker(RuntimeEnvironment.getApplication())).getTextSize();
		// A delta of 0 demands exactly the same pixel size as the stock TimePicker's button.
		assertEquals(size, button(new RelativeTimePicker(RuntimeEnvironment.getApplication())).getTextSize(), 0);
	}

	@Test
	public void deleteWaitsForConfirmationAndTheNoActionRowOffersOnlySelect() {
		long task = Rows.task("Radio", "http://example.org/radio", false, 0, 0);
		FindActionToSelect list = open(FindActionToSelect.class, new Intent());
		// Chooses Delete, then presses the dialog's negative button. The row and the stored task
		// definition must both survive.
		contextMenu(list.getListView(), 0, "Delete");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(Arrays.asList("Radio"), rows(list.getListView(), R.id.name));
		assertNotNull(Rows.get(TaskDefinitionSource.class).getTaskDefinition(task));

		FindStopAction stop = open(FindStopAction.class, new Intent());
		// Row 0 of the stop action list is the no-action row. Its menu holds only one entry, and
		// choosing it returns an Action with id 0 as the result.
		contextMenu(stop.getListView(), 0, stop.getString(R.string.Select));
		assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
		assertEquals(0, ((Action) shadowOf(stop).getResultIntent().getSerializableExtra("action_stub")).id);
	}
}
