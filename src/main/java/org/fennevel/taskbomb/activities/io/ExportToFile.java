/*
 * Builds a backup and sends it out as JSON text, then finishes without showing a screen. With
 * schedule_id it includes only the items linked to that schedule; otherwise it includes
 * everything. The JSON goes to an export activity in a separate package, along with optional
 * directory and name extras, and the name is turned into a file name.
 */
package org.fennevel.taskbomb.activities.io;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashSet;

import org.fennevel.taskbomb.data.DtoObjectsVersion1;

import roboguice.activity.RoboActivity;

import unnamed.BackupExporter;
import unnamed.ComponentSwitch;
import unnamed.EventScheduler;
import com.google.inject.Inject;
import com.google.gson.GsonBuilder;
import unnamed.SnoozeableAction;

public class ExportToFile extends RoboActivity {
	@Inject
	private BackupExporter exporter;
	@Inject
	private EventScheduler scheduleItemLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final DtoObjectsVersion1 dto;

		if (getIntent().hasExtra("schedule_id")) {
			long scheduleId = getIntent().getExtras().getLong("schedule_id");
			HashSet<SnoozeableAction> actions = scheduleItemLoader.getLinkedItems(scheduleId);
			dto = exporter.buildPartialBackup(actions);
		} else {
			dto = exporter.buildBackup();
		}

		// Gson's version filter drops any field whose @Since value is newer than this app's
		// version code.
		final int version = ComponentSwitch.getVersionCode(this, this.getClass());
		final String backupContents = new GsonBuilder().setVersion(version).create().toJson(dto);

		final Intent exportToFile = new Intent();
		// Explicit component in another package; the JSON travels as EXTRA_TEXT.
		exportToFile.setComponent(new ComponentName("org.fennevel.taskbomb.pro", "org.fennevel.taskbomb.pro.ActuallyExportToFile"));

		if (getIntent().hasExtra("org.fennevel.EXTRA_DIRECTORY")) {
			exportToFile.putExtra("org.fennevel.EXTRA_DIRECTORY", getIntent().getStringExtra("org.fennevel.EXTRA_DIRECTORY"));
		}

		if (getIntent().hasExtra("org.fennevel.EXTRA_NAME")) {
			exportToFile.putExtra("org.fennevel.EXTRA_FILENAME", sanitizeFileName(getIntent().getStringExtra("org.fennevel.EXTRA_NAME")));
		}

		exportToFile.putExtra(Intent.EXTRA_TEXT, backupContents);
		startActivity(exportToFile);

		finish();
	}

	/**
	 * Each character in the set below becomes an underscore, then spaces do too, and .json is
	 * appended, so "Work/Home list" becomes "Work_Home_list.json".
	 */
	private String sanitizeFileName(String name) {
		int len = name.length();
		for (int i = 0; i < len; i++) {
			for (char c : "|\\?*<\":>+[]/'".toCharArray()) {
				if (name.charAt(i) == c) {
					name = name.replace(c, '_');
				}
			}
		}
		name = name.replace(" ", "_");
		return name + ".json";
	}
}
