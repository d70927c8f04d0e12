/*
 * OK-button handler that builds a new DaysOfWeek from the shared checked array as it stands at the
 * tap and passes it to the callback.
 */
package unnamed;

import android.content.DialogInterface;

final class DaysPositiveListener implements DialogInterface.OnClickListener
{
    final DaysCallback callback;
    final boolean[] checked;

    DaysPositiveListener(DaysCallback callback, boolean[] checked)
    {
        this.callback = callback;
        this.checked = checked;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        callback.onDaysSelected(new DaysOfWeek(checked));
    }
}
