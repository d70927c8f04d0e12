/*
 * Creates and upgrades the SQLite schema and inserts rows that span the shared action table and a
 * per-kind table. insertRow stores each action as a row in action, holding name, duration, snooze
 * settings and type. It adds a row with the same _id to the named per-kind table, which holds that
 * kind's own columns. onCreate uses insertRow to seed the no-action stop row, and nextId gives one
 * past the highest id in a table.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

public class DatabaseHelper extends SQLiteOpenHelper
{
	public DatabaseHelper(Context context)
	{
		// Opens the database file named data at schema version 2. Android calls onCreate for a new
		// file and onUpgrade when the stored version is lower.
		super(context, DB_FILE_NAME, null, DB_FILE_VERSION);
	}

	private static final String DB_FILE_NAME = "data";
	private static final int DB_FILE_VERSION = 2;
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// Schema creation runs in one transaction. On SQLException the error is printed and the
		// transaction ends without being marked successful, so none of these statements are
		// committed.
		db.beginTransaction();

		try
		{
			String ddlActionTable = "CREATE TABLE action (_id integer PRIMARY KEY autoincrement, "
						+ "name text, "
						+ "default_duration integer, "
						+ "snooze_enabled boolean DEFAULT 0, "
						+ "snooze_length integer, "
						+ "type integer NOT NULL);";

			db.execSQL(ddlActionTable);

			// _id is both the primary key and a reference to action, so a row here shares its id
			// with its action row; schedule and task_definition use the same pattern.
			String ddlSpecialStopActionTable = "CREATE TABLE special_stop_action (_id integer PRIMARY KEY CONSTRAINT _id REFERENCES action(_id) ON DELETE CASCADE, "
					+ "FOREIGN KEY(_id) REFERENCES action(_id));";
			db.execSQL(ddlSpecialStopActionTable);


			String ddlSchedulesTable = "CREATE TABLE schedule (_id integer PRIMARY KEY CONSTRAINT _id REFERENCES action(_id) ON DELETE CASCADE, "
					+ "FOREIGN KEY(_id) REFERENCES action(_id));";
			db.execSQL(ddlSchedulesTable);


			// stop_action_id defaults to 0 when no stop action is set and, like _id, references
			// action.
			String ddlTasksTable = "CREATE TABLE task_definition (_id integer PRIMARY KEY CONSTRAINT _id REFERENCES action(_id) ON DELETE CASCADE, "
					+ "dat text, "
					+ "act text, "
					+ "cmp text, "
					+ "stop_action_id integer DEFAULT 0, "
					+ "stop_action_duration integer, "
					+ "FOREIGN KEY(_id) REFERENCES action(_id), "
					+ "FOREIGN KEY(stop_action_id) REFERENCES action(_id));";

			db.execSQL(ddlTasksTable);


			// Each item refers to two action rows, the scheduled one and the owning schedule.
			// Anchors default to 1 and offsets to 0.
			String ddlScheduleItemTable = "CREATE TABLE schedule_item (_id integer PRIMARY KEY autoincrement, "
					+ "action_id integer NOT NULL, "
					+ "schedule_id integer NOT NULL, "
					+ "start_offset integer DEFAULT 0, "
					+ "start_anchor integer DEFAULT 1, "
					+ "stop_offset integer DEFAULT 0, "
					+ "stop_anchor integer DEFAULT 1, "
					+ "repeat integer, "
					+ "enabled boolean DEFAULT 1, "
					+ "FOREIGN KEY(action_id) REFERENCES action(_id), "
					+ "FOREIGN KEY(schedule_id) REFERENCES action(_id));";

			db.execSQL(ddlScheduleItemTable);

			String ddlAlarmActionTable = "CREATE TABLE alarm (_id integer PRIMARY KEY autoincrement, "
					+ "action_id integer NOT NULL, "
					+ "start integer, "
					+ "duration integer, "
					+ "days_of_week integer, "
					+ "enabled boolean DEFAULT 1, "
					+ "FOREIGN KEY(action_id) REFERENCES action(_id));";
					

			db.execSQL(ddlAlarmActionTable);
			
			// parent_id points at another scheduled_action row, so entries can nest.
			String scheduledActionTable = "CREATE TABLE scheduled_action (_id integer PRIMARY KEY autoincrement, "
					+ "action_id integer NOT NULL, "
					+ "parent_id integer, "
					+ "start_time integer NOT NULL, "
					+ "stop_time integer NOT NULL, "
					+ "intended_start_time integer NOT NULL, "
					+ "started boolean DEFAULT 0, "
					+ "is_stop_action boolean DEFAULT 0, "
					+ "FOREIGN KEY(action_id) REFERENCES action(_id), "
					+ "FOREIGN KEY(parent_id) REFERENCES scheduled_action(_id));";
					
			db.execSQL(scheduledActionTable);
			
			String ddlScheduledAlarmTable = "CREATE TABLE scheduled_alarm (_id integer PRIMARY KEY autoincrement, "
					+ "alarm_id integer NOT NULL, "
					+ "start_time integer, "
					+ "FOREIGN KEY(alarm_id) REFERENCES alarm(_id));";
					

			db.execSQL(ddlScheduledAlarmTable);
			
			createBootShutdownTable(db);

			// Seeds the built-in no-action row through insertRow, so it lands in action and
			// special_stop_action with a shared id.
			ContentValues stop = new ContentValues();
			stop.put("name", "No Action");
			// Type of the special stop action
			int type = -5;
			stop.put("type", type);
			insertRow(db, "special_stop_action", stop);
			
			db.setTransactionSuccessful();
		} catch(SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}
	
	/**
	 * Wraps insertRow so the action row and the per-kind row commit together. Returns -1 when an
	 * SQLException is thrown, and otherwise whatever insertRow returned.
	 */
	public long insertInTransaction(SQLiteDatabase db, String tableName, ContentValues valuesForName) {
		db.beginTransaction();
		long result = -1;
		try {
			result = insertRow(db, tableName, valuesForName);
			db.setTransactionSuccessful();
		} catch(SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		return result;
	}

	private long insertRow(SQLiteDatabase db, String suffixTable,
			ContentValues valsForName) {
		// Moves the shared columns out of the caller's values into a fresh set for the action
		// table. What remains, plus the new _id, goes to the per-kind table, so the caller's
		// ContentValues is changed in place.
		ContentValues vals = new ContentValues();
		copyString("name", valsForName, vals);
		copyInteger("default_duration", valsForName, vals);
		copyInteger("snooze_enabled", valsForName, vals);
		copyInteger("snooze_length", valsForName, vals);
		copyInteger("type", valsForName, vals);

		// Inserts into action first. If that fails with -1, the per-kind insert is skipped and -1
		// is returned. For example, action row 9 makes the per-kind row's _id also 9.
		long id = db.insert("action", null, vals);
		if(id != -1) {
			valsForName.put("_id", id);
			id = db.insert(suffixTable, null, valsForName);
		}
		return id;
	}

	private void copyInteger(String colName, ContentValues valsForName,
			ContentValues vals) {
		// Copies only when the key is present, converting with getAsInteger, so absent columns
		// keep their table defaults.
		if(valsForName.containsKey(colName)) {
			vals.put(colName, valsForName.getAsInteger(colName));
			valsForName.remove(colName);
		}
	}

	private void copyString(String colName, ContentValues valsForName,
			ContentValues vals) {
		// Copies unconditionally, so an absent name is written as null.
		vals.put(colName, valsForName.getAsString(colName));
		valsForName.remove(colName);
	}
	
	/** Max(id) + 1 */
	public long nextId(SQLiteDatabase db, String tableName) {
		long id;
		String sql = "SELECT MAX(_id) FROM " + tableName;
		SQLiteStatement statement = db.compileStatement(sql);
		long maxId = statement.simpleQueryForLong();
		statement.close();
		// For example, with ids 3, 7 and 8 present, MAX is 8 and the result is 9.
		id = maxId+1;
		return id;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Creates the boot/shutdown table whatever oldVersion is; new databases already get it in
		// onCreate.
		createBootShutdownTable(db);
	}

	private void createBootShutdownTable(SQLiteDatabase db) {
		String ddlBootShutdownTable = "CREATE TABLE boot_shutdown_action (_id integer PRIMARY KEY autoincrement, "
				+ "action_id integer NOT NULL, "
				+ "which integer DEFAULT 0, "
				+ "duration integer, "
				+ "enabled boolean DEFAULT 1, "
				+ "FOREIGN KEY(action_id) REFERENCES action(_id));";
				

		db.execSQL(ddlBootShutdownTable);
	}

}
