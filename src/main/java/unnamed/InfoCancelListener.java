/*
 * Cancel-button handler for InfoDialog; cancelling also fires the dialog's cancel listener, which
 * clears its reference.
 */
package unnamed;

import android.content.DialogInterface;

class InfoCancelListener implements DialogInterface.OnClickListener 
{
    final InfoDialog owner;

    InfoCancelListener(InfoDialog owner) 
    {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
