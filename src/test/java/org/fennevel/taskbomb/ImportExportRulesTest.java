/*
 * Robolectric tests for the rules and error paths behind the file picker, the save-as screen and
 * the import details screen. They use the shared helpers and constants of ImportExportJobsTest for
 * the folder, clicks, waiting and listings. Each test builds its own folder or JSON text, drives
 * the screen through taps and keys, and checks toasts, listings, results or the rows stored after
 * an import.
 */
package org.fennevel.taskbomb;

import static org.fennevel.taskbomb.ImportExportJobsTest.DIR;
import static org.fennevel.taskbomb.ImportExportJobsTest.FILE;
import static org.fennevel.taskbomb.ImportExportJobsTest.app;
import static org.fennevel.taskbomb.ImportExportJobsTest.await;
import static org.fennevel.taskbomb.ImportExportJobsTest.click;
import static org.fennevel.taskbomb.ImportExportJobsTest.folder;
import static org.fennevel.taskbomb.ImportExportJobsTest.names;
import static org.fennevel.taskbomb.ImportExportJobsTest.next;
import static org.fennevel.taskbomb.ImportExportJobsTest.task;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import java.io.File;
import java.nio.file.Files;
import org.fennevel.filesaveload.SaveAsFile;
import org.fennevel.filesaveload.SelectFile;
import org.fennevel.taskbomb.activities.io.ViewImportDetails;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import unnamed.ScheduleSource;
import unnamed.TaskDefinitionSource;

/** The rules and error paths the import/export and picker jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ImportExportRulesTest {
	/**
	 * Opens the picker on the given folder and returns only once its adapter has been set, so
	 * callers can read or click rows at once.
	 */
	private static SelectFile picker(File dir) throws Exception {
		SelectFile picker = Robolectric.buildActivity(SelectFile.class,
				new Intent().putExtra(DIR, dir.getPath())).setup().get();
		await(() -> picker.adapter != null);
		return picker;
	}

	/**
	 * The JSON goes in as EXTRA_TEXT, and "x.json" is the file name that an error toast reports.
	 */
	private static ViewImportDetails details(String json) {
		Intent intent = new Intent().putExtra(FILE, "x.json").putExtra(Intent.EXTRA_TEXT, json);
		return Robolectric.buildActivity(ViewImportDetails.class, intent).setup().get();
	}

	@Test
	public void aFileGoneUnreadableAfterListingIsRefusedAndThePickerStillAnswers() throws Exception {
		File dir = folder(new File(app().getFilesDir(), "gone"));
		SelectFile picker = picker(dir);
		// The file is deleted after the picker has listed it, so its row is still there when
		// clicked.
		new File(dir, "notes.txt").delete();
		click(picker, "notes.txt");
		assertEquals("Can't open file: notes.txt", ShadowToast.getTextOfLatestToast());
		assertFalse(picker.isFinishing());
		click(picker, "a.json");
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals("a.json", shadowOf(picker).getResultIntent().getStringExtra(FILE));
	}

	@Test
	public void foldersGoUpByRowAndBackKeyAndTheSortIsRemembered() throws Exception {
		File dir = folder(new File(app().getFilesDir(), "walk"));
		// Each entry is stamped one minute after the previous one: old at time+60000 up to a.json
		// at time+240000, so a.json is newest and old oldest.
		long time = 1600000000000L;
		for (String name : new String[] {"old", "backup.json", "notes.txt", "a.json"})
			new File(dir, name).setLastModified(time += 60000);
		SelectFile picker = picker(dir);
		click(picker, "old");
		await(() -> names(picker).equals("[.., inner.txt]"));
		// The back key returns from the subfolder to the walk folder, whose listing is back in
		// name order.
		assertTrue(picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		await(() -> names(picker).equals("[.., a.json, backup.json, notes.txt, old]"));
		picker.findViewById(R.id.sort_by_date).performClick();
		// Date sort puts the newest first: a.json, notes.txt, backup.json, then old.
		assertEquals("[.., a.json, notes.txt, backup.json, old]", names(picker));
		click(picker, "..");
		// Going up from walk lists its parent, which holds the walk folder itself.
		await(() -> names(picker).contains("walk"));

		// A newly opened picker lists by date with no click, so the sort choice outlives the
		// earlier screen.
		assertEquals("[.., a.json, notes.txt, backup.json, old]", names(picker(dir)));
	}

	@Test
	public void equalSizesKeepTheirNameOrderAndARestrictedSaveKeepsANameWithoutAnExtension() throws Exception {
		File dir = folder(new File(app().getFilesDir(), "ties"));
		Files.write(new File(dir, "z.json").toPath(), "{}".getBytes());
		SelectFile picker = picker(dir);
		picker.findViewById(R.id.sort_by_size).performClick();
		// The expected order puts a.json before z.json; going by the test's name these two share a
		// size, so ties keep name order.
		assertEquals("[.., backup.json, notes.txt, a.json, z.json, old]", names(picker));

		// The same one-element array limits both the listed and the allowed output extensions to
		// json.
		String[] json = {"json"};
		SaveAsFile save = Robolectric.buildActivity(SaveAsFile.class, new Intent().putExtra(DIR, dir.getPath()).putExtra(FILE, "plan")
				.putExtra("org.fennevel.INCLUDED_FILE_EXTENSIONS", json).putExtra("org.fennevel.ALLOWABLE_OUTPUT_FILE_EXTENSIONS", json)).setup().get();
		await(() -> save.adapter != null);
		// The name "plan" stays as given, with no json extension added, even though the save is
		// limited to json.
		assertEquals("plan", ((EditText) save.findViewById(R.id.filename)).getText().toString());
	}

	@Test
	public void malformedOrEmptyTextIsNotABackup() {
		// Three cases: JSON cut off mid-object, empty text, and a top-level array where an object
		// is expected; each must close the screen with the same toast.
		for (String text : new String[] {"{\"taskDefinitions\":[{\"id\":1,", "", "[1, 2]"}) {
			assertTrue(details(text).isFinishing());
			assertEquals("Couldn't import from file:\nx.json", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void importMapsStopActionsListedLaterOrToSchedulesAndInsertsDuplicateIdsOnce() {
		// Task 5 points at id 7 and task 7 points at schedule 9, and a second row also uses id 7.
		// Only the first row with id 7 is stored, so two definitions result.
		ViewImportDetails view = details("{\"taskDefinitions\":["
				+ "{\"id\":5,\"name\":\"Start\",\"act\":\"v\",\"saId\":7},{\"id\":7,\"name\":\"Stop\",\"act\":\"v\",\"saId\":9},{\"id\":7,\"name\":\"Again\",\"act\":\"v\"}],"
				+ "\"schedules\":[{\"id\":9,\"name\":\"Later\"}]}");
		view.findViewById(R.id.import_button).performClick();
		assertEquals(2, Rows.get(TaskDefinitionSource.class).getTaskDefinitions().size());
		// Ids are compared through stored rows because the ids in the file need not be the stored
		// ones; the only schedule is the imported one.
		long later = Rows.get(ScheduleSource.class).getSchedules().get(0).id;
		assertEquals(task("Stop").id, task("Start").action.id);
		assertEquals(later, task("Stop").action.id);
	}

	@Test
	public void dependencyRowOpensItsMarketPageAndItsMenuASearch() {
		ViewImportDetails view = details("{\"dependencies\":[{\"pkg\":\"org.example.player\",\"name\":\"Player\"}],"
				+ "\"taskDefinitions\":[{\"id\":5,\"name\":\"Play\",\"act\":\"v\",\"cmp\":\"org.example.player/.Main\"}]}");
		ListView list = view.getListView();
		// header view, Summary, its line, Dependencies, then the dependency row
		list.performItemClick(null, 4, list.getAdapter().getItemId(4));
		assertEquals("market://details?id=org.example.player", next().getDataString());
		// Item id 2 picks the search entry; the menu info names list position 4, the same
		// dependency row, with row id 3.
		view.onContextItemSelected(new RoboMenuItem(2) {
			@Override
			public ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, 4, 3);
			}
		});
		// The search URL puts the package name inside escaped double quotes.
		assertEquals("http://google.com/m?q=%22org.example.player%22", next().getDataString());
	}
}
