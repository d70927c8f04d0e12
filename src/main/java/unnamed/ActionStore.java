/*
 * Item repository that combines the action table with the schedule and task-definition sources.
 * Item lookups and lists come from the two sources, and full lists are merged and sorted by name.
 * Direct reads, field updates, counts and id queries go through a database handle that each such
 * method opens on first use. getAction falls back to the injected placeholder when no row matches.
 */
package unnamed;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collection;

@Singleton
public class ActionStore implements ItemRepository {

	private final Provider<Context> contextProvider;
	/**
	 * Created by openDatabase together with database, and null until then.
	 */
	private DatabaseHelper databaseHelper;
	private final ScheduleSource scheduleSource;
	private final TaskDefinitionSource taskDefinitionSource;
	private final Provider<PlaceholderItem> noActionProvider;
	

	/**
	 * Writable handle. Every SQL method checks it for null and opens it first, so callers need no
	 * explicit open call.
	 */
	private SQLiteDatabase database;
	
	@Override
	public Collection getAllItems()
	{
		return loadAllActions();
	}
	
	@Override
	public Collection getItemsForParent(long parentId)
	{
		return loadAllExcluding(parentId);
	}
	
	@Inject
	public ActionStore(Provider<Context> contextProvider, ScheduleSource scheduleSource,
				TaskDefinitionSource taskDefinitionSource, Provider<PlaceholderItem> noActionProvider)
	{
		this.contextProvider = contextProvider;
		this.scheduleSource = scheduleSource;
		this.taskDefinitionSource = taskDefinitionSource;
		this.noActionProvider = noActionProvider;
	}

	/**
	 * Appends the id to the base Uri for the type; for example, id 12 with type 3 gives the
	 * schedules Uri plus /12. Any type other than 3 or 4 returns null.
	 */
	public static Uri uriForType(long id, int type) {
		Uri result = null;
		switch(type)
		{
		case 3: // schedule
			result = Uri.parse(SchedulesContract.contentUri.toString() + "/" + id);
			break;
		case 4: // task definition
			result = Uri.parse(TaskTable.TASKS_URI.toString() + "/" + id);
			break;
		}
		return result;
	}

	public void openDatabase() {
		databaseHelper = new DatabaseHelper(contextProvider.get());
		database = databaseHelper.getWritableDatabase();
	}
	
	@Override
	public SnoozeableAction getItem(long actionId) {
		SnoozeableAction action;
		// Positive ids are tried as a schedule first, then as a task definition. Zero or negative
		// ids give the placeholder.
		if(actionId > 0) {
			action = scheduleSource.getSchedule(actionId);
			if(action == null)
				action = taskDefinitionSource.getTaskDefinition(actionId);
		} else {
			action = noActionProvider.get();
		}
		return action;
	}
	
	@Override
	public Action getAction(long actionId) {
		if(database == null) openDatabase();
		Action a;
		// Filters on the id with a limit of 1; a missing row yields the placeholder instead of
		// null.
		Cursor cursor = database.query("action", ActionProjection.projection, "_id="+actionId,
				null, null, null, null, "1");
		if(cursor.moveToFirst()) {
			a = readAction(cursor);
		} else {
			a = noActionProvider.get();
		}
		cursor.close();
		return a;
	}
	
	/**
	 * Reads by column position, so it depends on the ActionProjection order: id, name, type, then
	 * the default duration stored as integer milliseconds.
	 */
	private Action readAction(Cursor c) {
		Action a = new Action();
		a.id = c.getLong(0);
		a.name = c.getString(1);
		a.setType(c.getInt(2));
		a.defaultDuration = new TimeSpan(c.getInt(3));
		return a;
	}
	
	/** Places all actions in a single list, sorted by name */
	public ArrayList<SnoozeableAction> loadAllActions() {
		ArrayList<SnoozeableAction> actions = new ArrayList<SnoozeableAction>();
		actions.addAll(scheduleSource.getSchedules());
		actions.addAll(taskDefinitionSource.getTaskDefinitions());
		// Sorts with Action.compareTo, so schedules and task definitions interleave by
		// case-insensitive name.
		java.util.Collections.sort(actions);
		return actions;
	}
	
	/** Removes every entry with the excluded id, stepping back after each removal. */
	public ArrayList<SnoozeableAction> loadAllExcluding(long excludedId) {
		ArrayList<SnoozeableAction> actions = loadAllActions();
		for(int i=0;i<actions.size();i++) {
			if(actions.get(i).id == excludedId) {
				actions.remove(i--);
			}
		}
		return actions;
	}
	
	public boolean setName(long actionId, String name) {
		if(database == null) openDatabase();
		ContentValues values = new ContentValues();
		values.put("name", name);
		// Returns true when at least one row changed; an unknown id updates nothing and returns
		// false. The other setters below behave the same way.
		int rowsAffected = database.update("action", values, "_id="+actionId, null);
		return rowsAffected > 0;
	}
	
	public boolean setDefaultDuration(long actionId, TimeSpan duration) {
		if(database == null) openDatabase();
		ContentValues values = new ContentValues();
		// Stored as whole milliseconds, the same form readAction turns back into a TimeSpan.
		values.put("default_duration", duration.totalMillisInt());
		int rowsAffected = database.update("action", values, "_id="+actionId, null);
		return rowsAffected > 0;
	}
	
	public boolean setSnoozeEnabled(long actionId, boolean snoozeEnabled) {
		if(database == null) openDatabase();
		ContentValues values = new ContentValues();
		values.put("snooze_enabled",snoozeEnabled);
		int rowsAffected = database.update("action", values, "_id="+actionId, null);
		return rowsAffected > 0;
	}
	
	public boolean setSnoozeLength(long actionId, String snoozeDuration) {
		if(database == null) openDatabase();
		ContentValues values = new ContentValues();
		values.put("snooze_length",snoozeDuration);
		int rowsAffected = database.update("action", values, "_id="+actionId, null);
		return rowsAffected > 0;
	}
	

	public long countRows(String tableName, String whereClause) {
		if(database == null) openDatabase();
		// Both arguments become part of the SQL text, so whereClause must be a non-empty, valid
		// condition or the statement fails to compile.
		String sql = "SELECT COUNT(*) FROM " + tableName + " WHERE " + whereClause;
		SQLiteStatement statement = database.compileStatement(sql);
		long count = statement.simpleQueryForLong();
		statement.close();
		return count;
	}
	
	public long nextScheduleId() {
		if(database == null) openDatabase();
		// One past the largest _id in the schedule table, computed by DatabaseHelper.nextId.
		return databaseHelper.nextId(database, "schedule");
	}
	
	public long nextTaskDefinitionId() {
		if(database == null) openDatabase();
		return databaseHelper.nextId(database, "task_definition");
	}

	public long getLastSequence(String tableName) {
		long value = 0;
		if(database == null) openDatabase();
		SQLiteStatement statement = null;
		try {
			// Reads the AUTOINCREMENT counter that SQLite keeps for each table in SQLITE_SEQUENCE.
			String sql = "SELECT seq from SQLITE_SEQUENCE where name=?";
			statement = database.compileStatement(sql);
			statement.bindString(1, String.valueOf(tableName));
			// A table with no sequence row makes simpleQueryForLong throw SQLiteDoneException, a
			// subclass of SQLException. The exception is caught, so the method returns 0.
			value = statement.simpleQueryForLong();
		} catch(android.database.SQLException e) {
		} finally {
			if(statement != null) statement.close();
		}
		return value;
	}
	
}
