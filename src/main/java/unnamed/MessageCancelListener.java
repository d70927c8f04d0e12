/*
 * Cancel-button handler for MessageDialog: cancels the dialog without calling its callback.
 */
package unnamed;

import android.content.DialogInterface;

class MessageCancelListener implements DialogInterface.OnClickListener 
{
    final MessageDialog owner;

    MessageCancelListener(MessageDialog owner) 
    {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
