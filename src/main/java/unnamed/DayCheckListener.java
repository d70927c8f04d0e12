/*
 * Keeps a boolean array in step with a multi-choice dialog by storing each toggled item's new
 * state at that item's index.
 */
package unnamed;

import android.content.DialogInterface;

final class DayCheckListener implements DialogInterface.OnMultiChoiceClickListener
{
    final boolean[] checked;

    DayCheckListener(boolean[] checked)
    {
        this.checked = checked;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean val)
    {
        // The same array is read by DaysPositiveListener when OK is pressed.
        checked[which] = val;
    }
}
