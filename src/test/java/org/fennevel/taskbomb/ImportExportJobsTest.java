/*
 * Walks import, export, samples and the file pickers through the real screens. A test starts a
 * screen, pops the next started intent from the shadow application and builds the activity that
 * intent names, so each step consumes exactly what the previous screen launched. Export ends at an
 * intent to a class in the pro package carrying the backup as JSON in EXTRA_TEXT, which handedOn
 * parses with Gson. Import feeds JSON or a picked file to ViewImportDetails. TaskBomb.initialized
 * gates import and export, so tests set it where they need them and tearDown clears it again.
 * Picker tests list a folder written to disk, sample tests fetch from a local HttpServer, and
 * background work is waited on with await.
 */
package org.fennevel.taskbomb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceActivity;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.fennevel.filesaveload.AbstractFileListActivity;
import org.fennevel.filesaveload.SaveAsFile;
import org.fennevel.filesaveload.SelectDirectory;
import org.fennevel.filesaveload.SelectFileWithAds;
import org.fennevel.taskbomb.activities.FindScheduleToEdit;
import org.fennevel.taskbomb.activities.io.ExportToFile;
import org.fennevel.taskbomb.activities.io.ImportExport;
import org.fennevel.taskbomb.activities.io.ImportFromFile;
import org.fennevel.taskbomb.activities.io.ListSamples;
import org.fennevel.taskbomb.activities.io.ViewImportDetails;
import org.fennevel.taskbomb.data.DtoObjectsVersion1;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.Alarm;
import unnamed.AlarmSource;
import unnamed.BootShutdownStore;
import unnamed.DatabaseHelper;
import unnamed.Schedule;
import unnamed.ScheduleItem;
import unnamed.ScheduleItemSource;
import unnamed.ScheduleSource;
import unnamed.Task;
import unnamed.TaskDefinitionSource;

/** One job of import/export, samples and the file pickers each, through the screens. */
@RunWith(RobolectricTestRunner.class)
public class ImportExportJobsTest {
	/**
	 * These are the extra keys the file screens use for the chosen file name and its directory,
	 * both in requests and in results.
	 */
	static final String FILE = "org.fennevel.EXTRA_FILENAME", DIR = "org.fennevel.EXTRA_DIRECTORY";
	/**
	 * openPicker sets importer and pick, and choose reads them, so choose only works after
	 * openPicker in the same test.
	 */
	private ImportFromFile importer;
	private Intent pick;

	@After
	public void tearDown() {
		// The flag is static, so leaving it set would unlock import and export in tests that
		// follow.
		TaskBomb.initialized = false;
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Pops the next started activity, or returns null when none was started.
	 */
	static Intent next() {
		return shadowOf(app()).getNextStartedActivity();
	}

	/** Taps the preference row as the list delivers it. */
	static void tap(PreferenceActivity screen, String key) {
		Preference pref = screen.findPreference(key);
		ListAdapter rows = screen.getPreferenceScreen().getRootAdapter();
		for (int i = 0; i < rows.getCount(); i++)
			if (rows.getItem(i) == pref)
				screen.getListView().performItemClick(null, i, i);
	}

	/**
	 * Checks that the intent targets the pro package's export class before reading its JSON.
	 */
	static DtoObjectsVersion1 handedOn(Intent toPro) {
		assertEquals("org.fennevel.taskbomb.pro.ActuallyExportToFile", toPro.getComponent().getClassName());
		return new Gson().fromJson(toPro.getStringExtra(Intent.EXTRA_TEXT), DtoObjectsVersion1.class);
	}

	@Test
	public void exportEverythingThenImportIntoAnEmptyStoreRecreatesRowsWithTheirLinks() {
		long close = Rows.task("Close", "http://example.org/close", false, 0, 0);
		long open = Rows.task("Open", "http://example.org/open", false, close, 60000);
		long morning = Rows.schedule("Morning");
		long lights = Rows.task("Lights", "http://example.org/lights", false, morning, 60000);
		Rows.item(morning, open, 0, 60000, true);
		Rows.item(morning, close, 120000, 180000, false);
		Rows.alarm(open, 9 * Rows.HOUR, 0, 62);
		Rows.bootShutdown(morning, 0, 0);
		TaskBomb.initialized = true;

		tap(Robolectric.buildActivity(ImportExport.class).setup().get(), "export");
		Robolectric.buildActivity(ExportToFile.class, next()).setup();
		Intent toPro = next();
		// The export's file name is TaskBomb_ followed by three underscore-separated numbers.
		assertTrue(toPro.getStringExtra(FILE).matches("TaskBomb_\\d+_\\d+_\\d+\\.json"));
		DtoObjectsVersion1 dto = handedOn(toPro);
		// The five table counts are checked in one list: 3 tasks, 1 schedule, 2 items, 1 alarm and
		// 1 boot action.
		assertEquals(Arrays.asList(3, 1, 2, 1, 1), Arrays.asList(dto.taskDefinitions.size(), dto.schedules.size(),
				dto.scheduleItems.size(), dto.alarms.size(), dto.bootShutdownActions.size()));

		SQLiteDatabase db = new DatabaseHelper(app()).getWritableDatabase();
		// Empties the store before importing. In the action table, rows of type -5 are kept.
		for (String table : new String[] {"task_definition", "schedule", "schedule_item", "alarm", "boot_shutdown_action"})
			db.delete(table, null, null);
		db.delete("action", "type <> -5", null);
		Intent details = new Intent().putExtra(FILE, "backup.json")
				.putExtra(Intent.EXTRA_TEXT, toPro.getStringExtra(Intent.EXTRA_TEXT));
		ViewImportDetails view = Robolectric.buildActivity(ViewImportDetails.class, details).setup().get();
		view.findViewById(R.id.import_button).performClick();
		assertEquals("Import successful", ShadowToast.getTextOfLatestToast());
		assertTrue(view.isFinishing());

		// Rows are looked up by name because the import gives them new ids. The links below must
		// point at those new ids, not the exported ones.
		Task newLights = task("Lights"), newOpen = task("Open"), newClose = task("Close");
		Schedule newMorning = Rows.get(ScheduleSource.class).getSchedules().get(0);
		assertEquals(1, Rows.get(ScheduleSource.class).getSchedules().size());
		assertFalse(newMorning.id == morning || newOpen.id == open || newClose.id == close || newLights.id == lights);
		assertEquals(newClose.id, newOpen.action.id);
		assertEquals(newMorning.id, newLights.action.id);
		List<ScheduleItem> items = Rows.get(ScheduleItemSource.class).getItemsForSchedule(newMorning.id);
		assertEquals(2, items.size());
		// In a schedule item, the field named schedule holds the item's action.
		assertEquals(newOpen.id, items.get(0).schedule.id);
		assertTrue(items.get(0).enabled);
		assertEquals(newClose.id, items.get(1).schedule.id);
		assertFalse(items.get(1).enabled);
		// The disabled item keeps its stop offset of 180000 ms.
		assertEquals(180000, items.get(1).stopAnchor.totalMillisInt());
		Alarm alarm = Rows.get(AlarmSource.class).getAlarms().iterator().next();
		assertEquals(newOpen.id, alarm.action.id);
		assertFalse(alarm.enabled);
		// Start time and day bits are joined into one string, so a single assertion covers both.
		assertEquals(9 * Rows.HOUR + " 62", alarm.startTime.totalMillisInt() + " " + alarm.daysOfWeek.getBits());
		assertEquals(newMorning.id, Rows.get(BootShutdownStore.class).getBootShutdownActions().get(0).action.id);
	}

	@Test
	public void exportOneScheduleFromTheScheduleListHandsOnItWithItsItemsAndTheirTasks() {
		long close = Rows.task("Close", "http://example.org/close", false, 0, 0);
		long open = Rows.task("Open", "http://example.org/open", false, close, 60000);
		Rows.task("Other", "http://example.org/other", false, 0, 0);
		Rows.schedule("Evening");
		long morning = Rows.schedule("Morning");
		Rows.item(morning, open, 0, 60000, true);
		Rows.alarm(open, 9 * Rows.HOUR, 0, 62);
		TaskBomb.initialized = true;

		FindScheduleToEdit list = Robolectric.buildActivity(FindScheduleToEdit.class).setup().get();
		int row = list.getListAdapter().getItem(0).item.id == morning ? 0 : 1;
		// Menu item id 4, with menu info pointing at Morning's row, is the selection that leads
		// onContextItemSelected to ExportToFile.
		list.onContextItemSelected(new RoboMenuItem(4) {
			@Override
			public ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, row, morning);
			}
		});
		Robolectric.buildActivity(ExportToFile.class, next()).setup();
		Intent toPro = next();
		assertEquals("Morning.json", toPro.getStringExtra(FILE));
		DtoObjectsVersion1 dto = handedOn(toPro);
		assertEquals(1, dto.schedules.size());
		assertEquals(morning, dto.schedules.get(0).id);
		assertEquals(1, dto.scheduleItems.size());
		assertEquals(open, dto.scheduleItems.get(0).aId);
		// The export holds Open and Close, because Close is Open's stop action, but not Other. The
		// alarm on Open is also not exported.
		assertEquals(2, dto.taskDefinitions.size());
		assertTrue(dto.alarms.isEmpty() && dto.bootShutdownActions.isEmpty());
	}

	@Test
	public void pickABackupInAFolderOfSeveralSortedByNameAndSizeSeeItsDetailsAndImportIt() throws Exception {
		// Lists the folder in external storage. The hidden file is left out, and the folder old
		// sorts last under both orders.
		File root = folder(Environment.getExternalStorageDirectory());
		SelectFileWithAds picker = openPicker();
		assertEquals(root.getPath(), ((TextView) picker.findViewById(R.id.title_text)).getText());
		assertEquals("[a.json, backup.json, notes.txt, old]", names(picker));
		picker.findViewById(R.id.sort_by_size).performClick();
		// Sorting by size puts the copied sample first, then the short text file, then the
		// two-byte a.json.
		assertEquals("[backup.json, notes.txt, a.json, old]", names(picker));
		picker.findViewById(R.id.sort_alphabetically).performClick();
		assertEquals("[a.json, backup.json, notes.txt, old]", names(picker));

		ViewImportDetails details = choose(picker, "backup.json");
		// The details screen's rows are joined with '|', so the assertions match the title,
		// summary and schedule rows as text.
		String shown = shown(details.getListView());
		assertTrue(shown, shown.startsWith("backup|Exported on "));
		assertTrue(shown, shown.contains("|Summary|3 Tasks, 1 Schedule, 1 Alarm, 1 Boot/shutdown Action|"));
		assertTrue(shown, shown.contains("|Schedules|Morning routine|1 of 2 enabled|"));
		details.findViewById(R.id.import_button).performClick();
		assertEquals(3, Rows.get(TaskDefinitionSource.class).getTaskDefinitions().size());
		assertEquals("Morning routine", Rows.get(ScheduleSource.class).getSchedules().get(0).name);
	}

	@Test
	public void aFileThatIsNotABackupShowsCouldntImportAndImportsNothing() throws Exception {
		folder(Environment.getExternalStorageDirectory());
		ViewImportDetails details = choose(openPicker(), "notes.txt");
		assertEquals("Couldn't import from file:\nnotes.txt", ShadowToast.getTextOfLatestToast());
		assertTrue(details.isFinishing());
		assertTrue(Rows.get(TaskDefinitionSource.class).getTaskDefinitions().isEmpty());
		assertTrue(Rows.get(ScheduleSource.class).getSchedules().isEmpty());
	}

	@Test
	public void importAndExportNeedTheProFlagGoPremiumOpensItsMarketLinkAndDumpSendsTheSql() {
		Rows.task("Open", "http://example.org/open", false, 0, 0);
		ImportExport locked = Robolectric.buildActivity(ImportExport.class).setup().get();
		// Without the flag, both preferences are disabled, and tapping them starts nothing, as the
		// null from next() shows.
		assertFalse(locked.findPreference("import_from_file").isEnabled());
		assertFalse(locked.findPreference("export").isEnabled());
		tap(locked, "import_from_file");
		tap(locked, "export");
		assertNull(next());
		tap(locked, "go_pro");
		Intent market = next();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=org.fennevel.taskbomb.pro", market.getDataString());
		// Adds an index so the database holds more than tables when it is dumped.
		new DatabaseHelper(app()).getWritableDatabase().execSQL("CREATE INDEX task_act ON task_definition(act)");
		tap(locked, "dump_db");
		// dump_db starts a chooser. The ACTION_SEND intent it wraps sits in the EXTRA_INTENT
		// extra.
		Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		String sql = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(sql, sql.startsWith("BEGIN TRANSACTION;\n") && sql.endsWith("COMMIT;\n"));
		// The dump writes rows as INSERT statements with their ids, and the whole dump is wrapped
		// in one transaction.
		assertTrue(sql, sql.contains("INSERT INTO \"task_definition\" VALUES (2,\"http://example.org/open\",\"android.intent.action.VIEW\",NULL,0,0);"));

		// With the flag set, import and export are enabled, go_pro is disabled, and the export
		// summary switches to the purchased text.
		TaskBomb.initialized = true;
		ImportExport pro = Robolectric.buildActivity(ImportExport.class).setup().get();
		assertTrue(pro.findPreference("import_from_file").isEnabled());
		assertTrue(pro.findPreference("export").isEnabled());
		assertFalse(pro.findPreference("go_pro").isEnabled());
		assertEquals(pro.getString(R.string.export_all_data_purchased), pro.findPreference("export").getSummary());
	}

	@Test
	public void saveAsFileRefusesBlankAndBadNamesAndAsksBeforeOverwriting() throws Exception {
		File dir = folder(new File(app().getFilesDir(), "save"));
		SaveAsFile save = Robolectric.buildActivity(SaveAsFile.class,
				new Intent().putExtra(DIR, dir.getPath())).setup().get();
		// The listing loads in the background, so the test waits for the adapter before clicking.
		await(() -> save.adapter != null);
		View ok = save.findViewById(R.id.ok_button);
		ok.performClick();
		assertEquals("File name cannot be blank", ShadowToast.getTextOfLatestToast());
		EditText name = save.findViewById(R.id.filename);
		name.setText("plan:b");
		ok.performClick();
		assertEquals("Invalid character: :", ShadowToast.getTextOfLatestToast());
		assertFalse(save.isFinishing());

		// Clicking a file copies its name into the name field. Saving under that name then asks
		// before overwriting.
		click(save, "notes.txt");
		assertEquals("notes.txt", name.getText().toString());
		ok.performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("File exists already. Are you sure you want to overwrite it?", shadowOf(ask).getMessage());
		assertFalse(save.isFinishing());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work posted by the dialog button before the result is checked.
		Rows.idle(0);
		assertEquals(Activity.RESULT_OK, shadowOf(save).getResultCode());
		assertEquals("notes.txt", shadowOf(save).getResultIntent().getStringExtra(FILE));
		assertEquals(dir.getPath(), shadowOf(save).getResultIntent().getStringExtra(DIR));
	}

	@Test
	public void selectDirectoryReturnsTheFolderChosenAsItsDirectoryExtra() throws Exception {
		File dir = folder(new File(app().getFilesDir(), "pick"));
		SelectDirectory select = Robolectric.buildActivity(SelectDirectory.class,
				new Intent().putExtra(DIR, dir.getPath())).setup().get();
		await(() -> select.adapter != null);
		// Clicking a folder opens it. Its listing then shows .. and the folder's one file.
		click(select, "old");
		await(() -> names(select).equals("[.., inner.txt]"));
		select.findViewById(R.id.ok_button).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
		// OK returns the folder currently open, not the one the screen started in.
		assertEquals(dir.getPath() + "/old", shadowOf(select).getResultIntent().getStringExtra(DIR));
	}

	@Test
	public void samplesListShowsTheServedSamplesAndATapImportsOne() throws Exception {
		HttpServer server = serve();
		// The finally block stops the server even when an assertion fails.
		try {
			tap(Robolectric.buildActivity(ImportExport.class).setup().get(), "import_from_samples");
			ListSamples samples = Robolectric.buildActivity(ListSamples.class, next()).setup().get();
			await(() -> samples.getListAdapter().getCount() == 2);
			String shown = shown(samples.getListView());
			// Each sample row shows a title followed by a description.
			assertTrue(shown, shown.startsWith("Morning routine|News at seven on weekdays, then the radio goes quiet|Evening wind down|"));

			samples.getListView().performItemClick(null, 1, 1);
			// Fetching the chosen sample is background work. The test waits until that work starts
			// the details screen.
			await(() -> shadowOf(app()).peekNextStartedActivity() != null);
			ViewImportDetails details = Robolectric.buildActivity(ViewImportDetails.class, next()).setup().get();
			assertTrue(shown(details.getListView()).startsWith("Evening wind down|Exported on "));
			details.findViewById(R.id.import_button).performClick();
			assertEquals("Soft music", Rows.get(TaskDefinitionSource.class).getTaskDefinitions().get(0).name);
			Schedule evening = Rows.get(ScheduleSource.class).getSchedules().get(0);
			assertEquals("Evening wind down", evening.name);
			// The imported alarm targets the new Evening schedule.
			assertEquals(evening.id, Rows.get(AlarmSource.class).getAlarms().iterator().next().action.id);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void withTheSampleServerDownTheListSaysItCouldntFetchSamples() throws Exception {
		// Starts and then stops the server. samples_url still points at the now-closed port, so
		// the fetch fails.
		serve().stop(0);
		Robolectric.buildActivity(ListSamples.class).setup();
		String message = app().getString(R.string.couldnt_fetch_samples);
		await(() -> message.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Import from file on ImportExport (pro), as far as the picker's listing. */
	private SelectFileWithAds openPicker() throws InterruptedException {
		// Sets the flag, taps import_from_file and builds ImportFromFile, which starts the picker
		// for a result. importer and pick keep that request for choose.
		TaskBomb.initialized = true;
		tap(Robolectric.buildActivity(ImportExport.class).setup().get(), "import_from_file");
		importer = Robolectric.buildActivity(ImportFromFile.class, next()).setup().get();
		pick = shadowOf(importer).getNextStartedActivityForResult().intent;
		SelectFileWithAds picker = Robolectric.buildActivity(SelectFileWithAds.class, pick).setup().get();
		await(() -> picker.adapter != null);
		return picker;
	}

	/** Taps the file in the picker and opens the screen ImportFromFile starts with its answer. */
	private ViewImportDetails choose(SelectFileWithAds picker, String file) {
		// Clicking a file makes the picker finish with RESULT_OK. The test delivers that result to
		// the importer under the original request, and the importer then starts ViewImportDetails.
		click(picker, file);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		shadowOf(importer).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		return Robolectric.buildActivity(ViewImportDetails.class, next()).setup().get();
	}

	static void click(AbstractFileListActivity picker, String name) {
		// Clicks every row whose name matches. If no row matches, nothing is clicked.
		for (int i = 0; i < picker.adapter.getCount(); i++)
			if (picker.adapter.getItem(i).name.equals(name))
				picker.getListView().performItemClick(null, i, i);
	}

	/** Serves stubs/samples on a free localhost port and points the samples_url setting at it. */
	static HttpServer serve() throws IOException {
		// Port 0 lets the system pick a free port. The handler maps the request path under
		// stubs/samples and answers 404 with no body when the file is missing. A body length of -1
		// tells HttpServer that no body follows.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			File file = new File("stubs/samples", exchange.getRequestURI().getPath());
			byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
			exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length > 0 ? body.length : -1);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// commit writes the setting at once, so ListSamples reads the new URL when it starts.
		PreferenceManager.getDefaultSharedPreferences(app()).edit()
				.putString("samples_url", "http://localhost:" + server.getAddress().getPort() + "/").commit();
		return server;
	}

	/** Three files, a hidden one and a folder, holding a sample backup, text and a tiny JSON. */
	static File folder(File dir) throws Exception {
		// Files.copy throws if backup.json already exists, so the folder must not hold one yet.
		dir.mkdirs();
		new File(dir, "old").mkdirs();
		Files.write(new File(dir, "old/inner.txt").toPath(), "x".getBytes());
		Files.copy(new File("stubs/samples/Morning_routine.json").toPath(), new File(dir, "backup.json").toPath());
		Files.write(new File(dir, "notes.txt").toPath(), "Buy milk, call Sam.\n".getBytes());
		Files.write(new File(dir, "a.json").toPath(), "{}".getBytes());
		Files.write(new File(dir, ".hidden").toPath(), "secret".getBytes());
		return dir;
	}

	static String names(AbstractFileListActivity picker) {
		// Returns the names in adapter order as a list string, so a whole listing is compared in
		// one assertion.
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < picker.adapter.getCount(); i++)
			names.add(picker.adapter.getItem(i).name);
		return names.toString();
	}

	/** The texts of every row the list shows, headers included. */
	static String shown(ListView list) {
		// Builds a fresh view for every position and collects its texts in view order, each
		// followed by '|'.
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			texts(list.getAdapter().getView(i, null, list), text);
		return text.toString();
	}

	private static void texts(View view, StringBuilder text) {
		// Walks the view depth first. Any TextView subclass counts as text, and other leaf views
		// are skipped.
		if (view instanceof TextView)
			text.append(((TextView) view).getText()).append('|');
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), text);
	}

	/** Lets background tasks finish and their results reach the main thread. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// Polls up to 3000 times, 10 ms apart, for about 30 seconds in total. Each pass idles the
		// main looper so results posted by background work can run. A timeout fails the final
		// assertion.
		for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static Task task(String name) {
		// Returns the first task with that name, or null if there is none.
		for (Task t : Rows.get(TaskDefinitionSource.class).getTaskDefinitions())
			if (t.name.equals(name))
				return t;
		return null;
	}
}
