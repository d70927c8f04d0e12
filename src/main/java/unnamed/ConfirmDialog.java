/*
 * Shows an OK/Cancel alert whose message comes from ConfirmCallbacks and reports an OK press back
 * to them with the values passed to show.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

public class ConfirmDialog
{
    ConfirmCallbacks listener;
    private AlertDialog dialog;

    public ConfirmDialog(ConfirmCallbacks listener)
    {
        this.listener = listener;
    }

    public void show(Context context, int which, long data1, long data2)
    {
        // A call while the dialog is visible is ignored, so the values of the first call stay in
        // effect.
        if (!isShowing())
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(listener.getMessage(which, data2))
            .setPositiveButton(context.getString(android.R.string.ok), new ConfirmClickListener(this, which, data1, data2))
            .setNegativeButton(context.getString(android.R.string.cancel), new ConfirmDialogCancelListener(this));
            dialog = builder.create();
            dialog.show();
        }
    }
    
    public boolean isShowing()
    {
        return (dialog != null && dialog.isShowing());
    }
    
    /**
     * Cancel closes the dialog but keeps the reference; isShowing then returns false.
     */
    public void dismiss()
    {
    	if (dialog != null)
    		dialog.cancel();
    }
}
