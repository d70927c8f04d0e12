/*
 * OK-button handler for MessageDialog that passes the choice id and the two values fixed at show
 * time to the dialog's callback.
 */
package unnamed;

import android.content.DialogInterface;

class MessageConfirmListener implements DialogInterface.OnClickListener
{
	final MessageDialog owner;
	final int which;
	final long data1;
	final long data2;

	MessageConfirmListener(MessageDialog owner, int which, long data1, long data2)
	{
		this.owner = owner;
		this.which = which;
		this.data1 = data1;
		this.data2 = data2;
	}
	
    public void onClick(DialogInterface dialog, int id) 
    {
		// The callback is read at click time, so a setCallback made while the dialog is open takes
		// effect.
		owner.callback.onConfirmed(which, data1, data2);
    }
}
