/*
 * Creates and shows a dialog from a builder, so that AppListListener can post this work to the UI
 * thread.
 */
package unnamed;

import android.app.AlertDialog;

class ShowDialogRunnable implements Runnable
{
    final AppListListener listener;
    final AlertDialog.Builder builder;

    ShowDialogRunnable(AppListListener listener, AlertDialog.Builder builder)
    {
        this.listener = listener;
        this.builder = builder;
    }

    @Override
    public void run()
    {
        builder.create().show();
    }
}
