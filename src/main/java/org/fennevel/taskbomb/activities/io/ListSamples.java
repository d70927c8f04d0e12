/*
 * Shows the downloadable samples. The list starts empty with a fetching message until
 * SampleFetchTask fills the adapter, and picking a row starts a SampleDownloadThread for that
 * sample's JSON file.
 */
package org.fennevel.taskbomb.activities.io;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.base.AdSupportedTaskBombListActivity;

import unnamed.SampleDownloadThread;
import unnamed.SampleFetchTask;
import unnamed.SampleListAdapter;

public class ListSamples extends AdSupportedTaskBombListActivity<SampleListAdapter> {
	/**
	 * Folder the sample index and files are read from: the default-prefs key samples_url, else the
	 * published samples folder.
	 */
	public static String getSamplesUrl(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("samples_url", "https://samples.example/taskbomb/files/samples/1/");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Goes through setupContentView, so the ad base's override of it applies the ad rule.
		super.setupContentView(savedInstanceState, R.layout.generic_list_with_empty_message);

		SampleListAdapter listAdapter = new SampleListAdapter(this, this, R.layout.sample_list_item);

		((TextView) findViewById(android.R.id.empty)).setText("Fetching samples from the internet");
		setListAdapter(listAdapter);

		// grab them from the interwebs
		new SampleFetchTask(listAdapter).execute();
	}

	@Override
	protected void onListItemSelected(int position, long id) {
		// The name becomes a file name by turning spaces into underscores and adding .json, so
		// "Morning Routine" is fetched as Morning_Routine.json under the samples folder.
		String name = getListAdapter().getItem(position).name.replace(" ", "_");
		String url = getSamplesUrl(this) + name + ".json";

		new SampleDownloadThread(this, url, name).start();
	}
}
