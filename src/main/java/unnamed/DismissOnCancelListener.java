/*
 * Clears the InfoDialog's reference on cancel, so isShowing then reports false and the next show
 * builds a new dialog.
 */
package unnamed;

import android.content.DialogInterface;

class DismissOnCancelListener implements 
		android.content.DialogInterface.OnCancelListener 
{
	final InfoDialog owner;

	DismissOnCancelListener(InfoDialog owner) 
	{
		this.owner = owner;
	}
	
	public void onCancel(DialogInterface dialog) 
	{
		owner.dialog = null;
	}
}
