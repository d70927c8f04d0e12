/*
 * Save-as screen: the user browses to a folder, types a name and returns the target through the
 * inherited returnResult. inflateLayout picks the restricted layout when the intent has an
 * allowable-extension list, but the extension button is wired only when includedExtensions is set.
 * On OK its text is appended to the typed name. Clicking an existing file copies its name into the
 * field and does not finish. onOkClick checks for a blank name and invalid characters, refuses the
 * intent's input file as the target, and asks for confirmation when the target already exists.
 */
package org.fennevel.filesaveload;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

import unnamed.CancelClickListener;
import unnamed.ComponentSwitch;
import unnamed.ExtensionPickerClickListener;
import unnamed.FileNameUtils;
import unnamed.LayoutIds2;
import unnamed.SaveClickListener;
import unnamed.ViewIds2;

public class SaveAsFile extends AbstractFileListActivity {
    /**
     * Stays null unless the intent has the allowable-extension extra.
     */
    public String allowableExtensions[];

    private EditText filenameField;

    protected Button extensionButton;

    // Static accessor used by the extension picker listener
    public static void setExtension(SaveAsFile activity, String extension) {
        activity.setExtension(extension);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filenameField = (EditText) findViewById(ViewIds2.filename);
        String filename = null;
        if (getIntent().hasExtra("org.fennevel.ALLOWABLE_OUTPUT_FILE_EXTENSIONS")) {
            allowableExtensions = getIntent().getStringArrayExtra("org.fennevel.ALLOWABLE_OUTPUT_FILE_EXTENSIONS");
        }
        if (getIntent().hasExtra("org.fennevel.EXTRA_FILENAME")) {
            filename = getIntent().getStringExtra("org.fennevel.EXTRA_FILENAME");
            // With an extension filter the extension belongs on the button, so the field shows
            // only the base name.
            String simpleFileName = includedExtensions == null ? filename : FileNameUtils.stripExtension(filename);
            filenameField.setText(simpleFileName);
        }
        if (includedExtensions != null) {
            extensionButton = (Button) findViewById(ViewIds2.extension);
            extensionButton.setText(extensionButton.getText());
            extensionButton.setOnClickListener(new ExtensionPickerClickListener(this));

            // Gives the button the same height as the name field so the two line up.
            ViewGroup.LayoutParams params = extensionButton.getLayoutParams();
            params.height = filenameField.getLayoutParams().height;
            extensionButton.setLayoutParams(params);
            // The extension is preselected only on an exact, case-sensitive match with an allowed
            // entry; return ends onCreate at the first match.
            if (filename != null) {
                final String extension = FileNameUtils.getExtension(filename);
                for (String allowed : allowableExtensions) {
                    if (extension != null && extension.equals(allowed)) {
                        setExtension(allowed);
                        return;
                    }
                }
            }
        }
    }

    @Override
    protected CharSequence getEmptyText() {
        return null;
    }

    private void setExtension(String allowed) {
        if (extensionButton != null) {
            extensionButton.setText("." + allowed);
        }
    }

    @Override
    protected void onFileSelected(String name) {
        // In restricted mode the clicked name's extension goes to the button and only the base
        // name to the field.
        if (extensionButton != null) {
            setExtension(FileNameUtils.getExtension(name));
            name = FileNameUtils.stripExtension(name);
        }
        filenameField.setText(name);
    }

    @Override
    protected void inflateLayout() {
        if (getIntent().hasExtra("org.fennevel.ALLOWABLE_OUTPUT_FILE_EXTENSIONS")) {
            setContentView(LayoutIds2.save_file_restricted_extensions);
        } else {
            setContentView(LayoutIds2.save_file);
        }
    }

    @Override
    protected boolean shouldShowAllDirectories() {
        // Every folder is listed, even ones with no matching files, so the user can save into
        // them.
        return true;
    }

    @Override
    protected boolean isSelectingFiles() {
        // False, so handleItemClick ignores busy on this screen.
        return false;
    }

    public void onOkClick(View button) {
        String extension;
        String message = "File name cannot be blank";
        // Newlines become spaces before the blank check, which also refuses a name of only spaces.
        String fileName = replaceNewlines(filenameField.getText().toString());
        if (isBlank(fileName)) {
            showMessage(message);
        } else {
            if (includedExtensions != null) {
                // setExtension stores a leading dot, so "notes" plus ".txt" becomes notes.txt.
                extension = extensionButton.getText().toString();
                fileName = fileName + extension;
            }
            // hasInvalidCharacter shows its own message, so nothing more is done here when it
            // returns true.
            if (!hasInvalidCharacter(fileName)) {
                File outputDir = new File(currentDir.getAbsolutePath());
                File outputFile = new File(outputDir, fileName);
                if (getIntent().hasExtra("org.fennevel.EXTRA_INPUT_FILE")) {
                    String inputFile = getIntent().getStringExtra("org.fennevel.EXTRA_INPUT_FILE");

                    // A plain string comparison of the absolute output path against the input-file
                    // extra.
                    if (outputFile.getAbsolutePath().equals(inputFile)) {
                        message = "Output file cannot be the same as the input file.";
                        ComponentSwitch.showToast(this, message, Toast.LENGTH_LONG);
                        return;
                    }
                }
                if (outputFile.exists()) {
                    // The dialog's Yes listener takes over from here; nothing is returned until
                    // the user answers.
                    confirmOverwrite(fileName);
                } else {
                    selectFile(fileName);
                }
            }
        }
    }

    private boolean isBlank(String fileName) {
        return fileName.trim().equals("");
    }

    private void confirmOverwrite(final String fileName) {
        Dialog alertDialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("File exists already. Are you sure you want to overwrite it?").setCancelable(false).setPositiveButton("Yes", new SaveClickListener(this, fileName)).setNegativeButton("No", new CancelClickListener(this));
        alertDialog = builder.create();
        alertDialog.show();
    }

    private boolean hasInvalidCharacter(String fileName) {
        boolean invalid = false;
        // Checked in this order, and only the first bad character found is reported.
        char chars[] = "|\\?*<\":>+[]/'".toCharArray();
        for (char badChar : chars) {
            boolean hasBad = fileName.indexOf(badChar) >= 0;
            if (hasBad) {
                showMessage("Invalid character: " + badChar);
                invalid = true;
                break;
            }
        }
        return invalid;
    }

    private void showMessage(String message) {
        final Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        // Places the toast at the top, 32 pixels down, clear of the keyboard area.
        toast.setGravity(Gravity.TOP, 0, 32);
        toast.show();
    }

    public void onCancelClick(View button) {
        setResult(99);
        finish();
    }

    private String replaceNewlines(String fileName) {
        return fileName.replace("\n", " ");
    }
}
