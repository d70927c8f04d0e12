/*
 * Lets the user pick a file in SelectFileWithAds, reads the chosen file as text, and forwards it
 * with its name to ViewImportDetails. A preset filename extra is passed on to the picker, and
 * whatever the picker returns, this activity finishes.
 */
package org.fennevel.taskbomb.activities.io;

import android.content.Intent;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.fennevel.filesaveload.SelectFileWithAds;

import roboguice.activity.RoboActivity;

public class ImportFromFile extends RoboActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent load = new Intent(this, SelectFileWithAds.class);
    if (getIntent().hasExtra("org.fennevel.EXTRA_FILENAME"))
      load.putExtra("org.fennevel.EXTRA_FILENAME", getIntent().getStringExtra("org.fennevel.EXTRA_FILENAME"));
    startActivityForResult(load, 908732);
  }

  /**
   * Joins directory and file with a slash, so "/sdcard" and "plan.json" give "/sdcard/plan.json".
   */
  public void openImportDetails(String directory, String file) {
    String fullPath = directory + "/" + file;
    String data = readFile(fullPath);
    Intent intent = new Intent(this, ViewImportDetails.class);
    intent.putExtra("org.fennevel.EXTRA_FILENAME", file);
    intent.putExtra(Intent.EXTRA_TEXT, data);
    startActivity(intent);
    finish();
  }

  /**
   * Rebuilds the text line by line with a newline after each line, so a file without a trailing
   * newline gains one. On an open or read failure it prints the stack trace and returns whatever
   * was read so far, possibly an empty string.
   */
  private String readFile(String fileName) {
    String fullString = "";
    try (FileReader fileReader = new FileReader(fileName);
         BufferedReader reader = new BufferedReader(fileReader)) {
      String line;
      while ((line = reader.readLine()) != null) {
        fullString += line + "\n";
      }
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return fullString;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      openImportDetails(
              data.getStringExtra("org.fennevel.EXTRA_DIRECTORY"),
              data.getStringExtra("org.fennevel.EXTRA_FILENAME"));
    }
    finish();
  }
}
