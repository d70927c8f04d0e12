/*
 * Cancel-button handler for ConfirmDialog: cancels the dialog and reports nothing to the
 * callbacks.
 */
package unnamed;

import android.content.DialogInterface;

class ConfirmDialogCancelListener implements DialogInterface.OnClickListener 
{
    final ConfirmDialog owner;

    ConfirmDialogCancelListener(ConfirmDialog owner) 
    {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
