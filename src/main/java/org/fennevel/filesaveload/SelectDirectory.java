/*
 * Directory picker on the shared browser: only folders with selectable content are counted and
 * clicks are ignored while busy. OK passes getTitle() as the name to selectFile, and tapping a
 * file returns that file directly.
 */
package org.fennevel.filesaveload;

import android.view.View;

import unnamed.LayoutIds2;
import unnamed.ServiceBindingContext;

public class SelectDirectory extends AbstractFileListActivity implements ServiceBindingContext {
    @Override
    protected void onFileSelected(String name) {
        selectFile(name);
    }

    @Override
    protected void inflateLayout() {
        setContentView(LayoutIds2.save_file);
    }

    @Override
    protected boolean shouldShowAllDirectories() {
        return false;
    }

    @Override
    protected boolean isSelectingFiles() {
        return true;
    }

    @Override
    protected CharSequence getEmptyText() {
        return null;
    }

    public void onOkClick(View button) {
        selectFile(getTitle().toString());
    }

    public void onCancelClick(View button) {
        finish();
    }

}
