/*
 * OK-button handler for ConfirmDialog that forwards the choice id and both values captured at show
 * time to the dialog's callbacks.
 */
package unnamed;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener
{
	final ConfirmDialog owner;
	final int which;
	final long data1;
	final long data2;

	ConfirmClickListener(ConfirmDialog owner, int which, long data1, long data2)
	{
		this.owner = owner;
		this.which = which;
		this.data1 = data1;
		this.data2 = data2;
	}
	
    public void onClick(DialogInterface dialog, int id) 
    {
		owner.listener.onConfirmed(which, data1, data2);
    }
}
