/*
 * Turns a DaysOfWeek bitmask into display text. No days and all seven days get fixed strings.
 * Otherwise the set days are listed in bit order, with the full name for a single day and short
 * names joined by ", " for several.
 */
package unnamed;

import android.content.Context;

import org.fennevel.taskbomb.R;

import java.text.DateFormatSymbols;

public class DaysFormatter
{
    public static String formatRepeatDays(Context context, DaysOfWeek days, boolean ifRunOnce)
    {
        StringBuilder builder = new StringBuilder();
        // 127 is the low seven bits all set, meaning every day.
        if (days.bits == 0)
        {
            return ifRunOnce ? context.getText(R.string.run_once).toString() : "";

        } else if (days.bits == 127)
        {
            return context.getText(R.string.every_day).toString();
        }

        int dayNum;
        int remainingBits = days.bits;
        // Counts the set bits; for example, bits 5 (binary 101) gives dayNum 2.
        for (dayNum = 0; remainingBits > 0; remainingBits >>= 1)
        {
            if ((remainingBits & 0x1) == 1)
            {
                dayNum++;
            }
        }

        // Get day names
        DateFormatSymbols dfs = new DateFormatSymbols();
        // A single day uses the full name, and two or more use the short names.
        String[] dayList = (dayNum > 1) ? dfs.getShortWeekdays() : dfs.getWeekdays();

        // Format days into a String
        for (int i = 0; i < 7; i++)
        {
            if ((days.bits & (1 << i)) != 0)
            {
                // DAY_NUMBERS maps bit i to an index into the DateFormatSymbols array.
                builder.append(dayList[DaysOfWeek.DAY_NUMBERS[i]]);
                dayNum--;
                // dayNum counts the days still to be written, so no separator follows the last
                // one.
                if (dayNum > 0)
                    builder.append(", ");
            }
        }
        return builder.toString();
    }
}
