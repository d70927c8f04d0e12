/*
 * File picker: tapping a readable file returns it and finishes. An unreadable one shows a toast
 * and clears busy so the list takes clicks again. Folders count only when they hold selectable
 * content.
 */
package org.fennevel.filesaveload;

import android.widget.Toast;

import java.io.File;

import unnamed.ComponentSwitch;
import unnamed.LayoutIds2;

public class SelectFile extends AbstractFileListActivity {
    @Override
    protected void onFileSelected(String name) {
        if (new File(currentDir, name).canRead()) {
            selectFile(name);
        } else {
            final String message = "Can't open file: " + name;
            ComponentSwitch.showToast(this, message, Toast.LENGTH_LONG);
            setBusy(this, false);
        }
    }

    @Override
    protected void inflateLayout() {
        setContentView(LayoutIds2.select_file);
    }

    @Override
    protected boolean shouldShowAllDirectories() {
        return false;
    }

    @Override
    protected boolean isSelectingFiles() {
        return true;
    }
}
