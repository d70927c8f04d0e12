/*
 * Shows an alert with a title and message from InfoContent and calls its onOk when OK is pressed.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

public class InfoDialog
{
    AlertDialog dialog;
    InfoContent content;
    
    public InfoDialog(InfoContent content)
    {
        this.content = content;
    }

    public void show(Context context)
    {
        // While the dialog is visible, further calls do nothing.
        if (!isShowing())
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // The title is the string returned by getDialogTitle.
            builder.setTitle(content.getDialogTitle());
            builder.setIcon(DrawableIds.ic_dialog_alert);
            builder.setMessage(content.getMessage())
            	.setPositiveButton(context.getString(android.R.string.ok), new InfoOkListener(this))
            		.setNegativeButton(context.getString(android.R.string.cancel), new InfoCancelListener(this))
            		.setOnCancelListener(new DismissOnCancelListener(this));

            // builder.show creates and displays in one step; a touch outside then cancels it,
            // which through DismissOnCancelListener nulls the dialog field.
            dialog = builder.show();
            dialog.setCanceledOnTouchOutside(true);
        }
    }

	public boolean isShowing() 
	{
		return (dialog != null && dialog.isShowing()); 
	}

	/**
	 * Cancelling fires the cancel listener, so the dialog field becomes null afterwards.
	 */
	public void dismiss() 
	{
    	if (dialog != null)
			dialog.cancel();
	}
}
