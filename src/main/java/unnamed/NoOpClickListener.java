/*
 * Click listener that does nothing; the days dialog uses it for Cancel, so the button only closes
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
