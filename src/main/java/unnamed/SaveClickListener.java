package unnamed;

import android.content.DialogInterface;

import org.fennevel.filesaveload.SaveAsFile;

/**
 * Confirms saving under the file name captured when the dialog was built.
 */
public class SaveClickListener implements DialogInterface.OnClickListener {
	
	final SaveAsFile saveAsFile;
	final String fileName;
	
	public SaveClickListener(final SaveAsFile saveAsFile, final String fileName) {
		this.saveAsFile = saveAsFile; 
		this.fileName = fileName;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The file is selected before the dialog closes, so the name is handed over even if
		// closing the dialog triggers further handlers.
		saveAsFile.selectFile(fileName);
		dialog.cancel();
	}
}
