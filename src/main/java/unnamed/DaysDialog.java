/*
 * Shows a multi-choice dialog of weekday names, starting with Sunday, with boxes set from a
 * DaysOfWeek. One boolean array is shared: DayCheckListener updates it on each toggle, and
 * DaysPositiveListener turns it into a new DaysOfWeek for the callback on OK. Cancel uses a
 * listener that does nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import org.fennevel.taskbomb.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public abstract class DaysDialog
{
    /**
     * Item i is the i-th day counted from Sunday, so index i of the checked array must mean the
     * same day.
     */
    private static final CharSequence[] dayNames;

    public static void showDaysDialog(
        final Context context, 
        final DaysOfWeek daysOfWeek, 
        final DaysCallback callback
    )
    {
        // The clone keeps toggles out of the array that getDays returned.
        final boolean[] daysChecked = daysOfWeek.getDays().clone();
    	final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        DialogInterface.OnMultiChoiceClickListener checkListener = 
            new DayCheckListener(daysChecked);
        DialogInterface.OnClickListener posListener = 
            new DaysPositiveListener(callback, daysChecked);
        DialogInterface.OnClickListener negListener =
            new NoOpClickListener();

        builder.setTitle(R.string.Days);

    	builder.setMultiChoiceItems(dayNames, daysChecked, checkListener)
            .setPositiveButton(android.R.string.ok, posListener)
            .setNegativeButton(android.R.string.cancel, negListener);

        builder.create().show();
    }

    /**
     * Built once, when the class loads, from the default locale's DateFormatSymbols; getWeekdays
     * is indexed by the Calendar constants (1 to 7), so each day is picked by its constant.
     */
    static
    {
        DateFormatSymbols symbols = new DateFormatSymbols();
        String weekdays[] = symbols.getWeekdays();
        dayNames = new CharSequence[] { 
            weekdays[Calendar.SUNDAY],
            weekdays[Calendar.MONDAY],
            weekdays[Calendar.TUESDAY],
            weekdays[Calendar.WEDNESDAY],
            weekdays[Calendar.THURSDAY],
            weekdays[Calendar.FRIDAY],
            weekdays[Calendar.SATURDAY],
        };
    }
}
