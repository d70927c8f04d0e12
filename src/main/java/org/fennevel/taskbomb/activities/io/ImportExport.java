/*
 * Import/export preference screen. Each preference row is injected by key, given a click listener
 * that receives this activity, and enabled or relabelled according to TaskBomb.initialized. File
 * import and export start disabled and the upgrade entry starts enabled; once initialized is true
 * this flips, and all three summaries switch to their purchased texts. The class also implements
 * ServiceBindingContext and offers getExportData, a full database dump as a string.
 */
package org.fennevel.taskbomb.activities.io;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.TaskBomb;
import org.fennevel.taskbomb.activities.AboutActivity;
import org.fennevel.taskbomb.activities.base.AdSupportedPreferenceActivity;
import org.fennevel.taskbomb.preference.WhitePreference;

import roboguice.inject.InjectPreference;

import unnamed.ActivityHelper;
import unnamed.DatabaseDumper;
import unnamed.DatabaseHelper;
import unnamed.DumpDatabaseClickListener;
import unnamed.ExportClickListener;
import unnamed.ImportFileClickListener;
import unnamed.ListSamplesClickListener;
import unnamed.ProUpgradeClickListener;
import unnamed.ServiceBindingContext;

public class ImportExport extends AdSupportedPreferenceActivity implements ServiceBindingContext {
  @InjectPreference("import_from_file") private WhitePreference importFromFilePref;
  @InjectPreference("import_from_samples") private WhitePreference importSamplesPref;
  @InjectPreference("export") private WhitePreference exportPref;
  @InjectPreference("go_pro") private WhitePreference goProPref;
	@InjectPreference("dump_db") private WhitePreference dumpDbPref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Calls the inherited onCreate directly rather than setupContentWithAds, so the base's
		// show-or-hide ad step does not run on this screen, while onDestroy still releases ads.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.generic_list_with_about);
		((TextView) findViewById(R.id.title_text)).setText(getTitle());

    // Loads the preference entries whose keys the injected fields name.
    addPreferencesFromResource(R.xml.import_export_prefs);
    getListView().setSelector(R.drawable.selector);

		importFromFilePref.setOnPreferenceClickListener(new ImportFileClickListener(this));
		importSamplesPref.setOnPreferenceClickListener(new ListSamplesClickListener(this));
		exportPref.setOnPreferenceClickListener(new ExportClickListener(this));
		goProPref.setOnPreferenceClickListener(new ProUpgradeClickListener(this));
		dumpDbPref.setOnPreferenceClickListener(new DumpDatabaseClickListener(this));

		// Defaults for an app that is not initialized; the block below overrides all three when
		// TaskBomb.initialized is true.
		importFromFilePref.setEnabled(false);
		exportPref.setEnabled(false);
		goProPref.setEnabled(true);

		
		if (TaskBomb.initialized) {
			importFromFilePref.setEnabled(true);
			exportPref.setEnabled(true);
			goProPref.setEnabled(false);

			importFromFilePref.setSummary(R.string.import_from_file_purchased);
			exportPref.setSummary(R.string.export_all_data_purchased);
			goProPref.setSummary(R.string.get_premium_summary_purchased);
		}
	}
	
	public String getExportData() {
		// Opens a writable database on every call, dumps its contents as a string and closes it.
		DatabaseHelper helper = new DatabaseHelper(ImportExport.this);
		SQLiteDatabase database = helper.getWritableDatabase();
		DatabaseDumper databaseDumper = new DatabaseDumper(database);
		
		String dump = databaseDumper.dumpDatabase();
		// Closing the helper closes the database it handed out, so the dump has to be built before
		// this line.
		helper.close();
		return dump;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return ActivityHelper.handleMenuSelection(this, item, null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(ActivityHelper.inflateMainMenu(this, menu));
	}
	
  public void onAboutClick(View v) {
    startActivity(new Intent(this, AboutActivity.class));
  }
  
  public void onHomeClick(View v) {
    ActivityHelper.openDashboard(this);
  }
}
