/*
 * Shows an OK/Cancel alert with a preset message and reports an OK press to a ConfirmCallback
 * together with the values given to show.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

public class MessageDialog
{
    /**
     * Must be set before OK is pressed, since the confirm listener reads it on click.
     */
    ConfirmCallback callback;
    private String message;
    private AlertDialog dialog;

    public void setCallback(ConfirmCallback callback)
    {
    	this.callback = callback;
    }
    
    public void setMessage(String message)
    {
        this.message = message;
    }

    public void show(Context context, int which, long data1, long data2)
    {
        // Calls while the dialog is visible are ignored, so a message or values set in between
        // apply only to the next show.
        if (!isShowing())
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setIcon(DrawableIds.ic_dialog_alert);
            builder.setMessage(message)
            .setPositiveButton(context.getString(android.R.string.ok), new MessageConfirmListener(this, which, data1, data2))
            .setNegativeButton(context.getString(android.R.string.cancel), new MessageCancelListener(this));
            dialog = builder.create();
            dialog.show();
        }
    }
    
    public boolean isShowing()
    {
        return (dialog != null && dialog.isShowing());
    }
    
    /**
     * The dialog field is kept after cancel; isShowing then returns false.
     */
    public void dismiss()
    {
    	if (dialog != null)
    		dialog.cancel();
    }
}
