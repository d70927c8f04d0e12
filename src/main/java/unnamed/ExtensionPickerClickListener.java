package unnamed;

import android.app.AlertDialog;
import android.view.View;

import org.fennevel.filesaveload.SaveAsFile;

/**
 * Opens a list dialog of the activity's allowable extensions when the picker view is clicked.
 */
public class ExtensionPickerClickListener implements View.OnClickListener {

	final SaveAsFile saveAsFile;

	/**
	 * Constructor, given the "parent" {@link SaveAsFile} activity
	 * @param saveAsFile the activity we're inside of
	 */
	public ExtensionPickerClickListener(SaveAsFile saveAsFile) {
		this.saveAsFile = saveAsFile;
	}

    @Override
    public void onClick(View view) {
        // The activity serves as the dialog context, so the dialog is tied to that activity's
        // window.
        AlertDialog.Builder builder = new AlertDialog.Builder(saveAsFile);
        // The adapter and the selection listener both index the same allowableExtensions array, so
        // a tapped row maps straight to its extension.
        builder.setAdapter(new ExtensionAdapter(saveAsFile, saveAsFile.allowableExtensions), new ExtensionSelectedListener(this));
        builder.show();        
    }	
}
