/*
 * Applies a picked extension: the dialog's item index selects from allowableExtensions on the
 * activity held by the picker listener.
 */
package unnamed;

import android.content.DialogInterface;

import org.fennevel.filesaveload.SaveAsFile;

class ExtensionSelectedListener implements DialogInterface.OnClickListener {
	
	final ExtensionPickerClickListener clickListener;
	
	ExtensionSelectedListener(ExtensionPickerClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		SaveAsFile.setExtension(clickListener.saveAsFile, clickListener.saveAsFile.allowableExtensions[which]);				
	}

}
