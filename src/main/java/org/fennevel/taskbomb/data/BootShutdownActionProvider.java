/*
 * Serves rows of the "boot_shutdown_action" table through a ContentProvider, using a whole-table
 * URI (code 1) and a single-row URI (code 2). Each call matches the URI, takes a database handle
 * from the helper made in onCreate, and works on that table. Reads join each row to its action.
 * The table query is a union of a type 3 join, where dat and cmp are null, and a type 4 join
 * through task_definition that supplies them. Insert and update notify observers, while delete
 * does not.
 */
package org.fennevel.taskbomb.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.HashMap;

import unnamed.BootShutdownActionsContract;
import unnamed.DatabaseHelper;

public class BootShutdownActionProvider extends ContentProvider {

	private DatabaseHelper dbHelper;
	/**
	 * Code 1 is "boot_shutdown_actions" and code 2 adds "/<number>"; any other URI is NO_MATCH and
	 * is rejected.
	 */
	private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	/**
	 * "_id" is qualified because action also has an _id; dat and cmp are null literals so both
	 * halves of the union have the same columns.
	 */
	private static HashMap<String, String> projectionMap;
	/**
	 * Differs from projectionMap only in reading dat and cmp from the type 4 join.
	 */
	private static HashMap<String, String> unionProjectionMap;

	static {
		uriMatcher.addURI("org.fennevel.taskbomb.boot_shutdown_actions", "boot_shutdown_actions", 1);
		uriMatcher.addURI("org.fennevel.taskbomb.boot_shutdown_actions", "boot_shutdown_actions/#", 2);

		projectionMap = new HashMap<String, String>();
		projectionMap.put("_id", "boot_shutdown_action._id AS _id");
		projectionMap.put("action_id", "action_id");
		projectionMap.put("which", "which");
		projectionMap.put("duration", "duration");
		projectionMap.put("enabled", "enabled");
		projectionMap.put("dat", "null AS dat");
		projectionMap.put("cmp", "null AS cmp");

		unionProjectionMap = new HashMap<String, String>();
		unionProjectionMap.put("_id", "boot_shutdown_action._id AS _id");
		unionProjectionMap.put("action_id", "action_id");
		unionProjectionMap.put("which", "which");
		unionProjectionMap.put("duration", "duration");
		unionProjectionMap.put("enabled", "enabled");
		unionProjectionMap.put("dat", "dat");
		unionProjectionMap.put("cmp", "cmp");
	}

	/**
	 * The table URI deletes with the caller's where; the row URI ignores where and deletes by the
	 * parsed id. It returns the number of rows deleted.
	 */
	public int delete(Uri uri, String where, String[] whereArgs) {
		int rows;
		int match = uriMatcher.match(uri);
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		switch (match) {
			case 1:
				rows = database.delete("boot_shutdown_action", where, whereArgs);
				break;
			case 2:
				long id = ContentUris.parseId(uri);
				rows = database.delete("boot_shutdown_action", "_id=" + id, null);
				break;
			default:
				throw new IllegalArgumentException("Unknown URI");
		}

		return rows;
	}

	@Override
	public boolean onCreate() {
		// The helper must exist before any other method runs, because all of them use it without a
		// null check.
		dbHelper = new DatabaseHelper(getContext());
		return true;
	}

	public String getType(Uri uri) {
		String type = null;
		int match = uriMatcher.match(uri);
		switch (match) {
			case 1:
				type = "vnd.taskbomb.cursor.dir/boot_shutdown_actions";
				break;
			case 2:
				type = "vnd.taskbomb.cursor.item/boot_shutdown_actions";
				break;
			default:
				throw new IllegalArgumentException("Unknown URI");
		}

		return type;
	}

	/**
	 * Inserts the values as given and only for the table URI. An id of -1 from
	 * SQLiteDatabase.insert raises SQLException. Otherwise id 5 yields
	 * BootShutdownActionsContract.contentUri with "/5" appended, and observers of it are notified.
	 */
	public Uri insert(Uri uri, ContentValues values) {
		int match = uriMatcher.match(uri);
		if (match != 1) {
			throw new IllegalArgumentException("Cannot insert into URI: " + uri);
		}

		SQLiteDatabase database = dbHelper.getReadableDatabase();
		long id = database.insert("boot_shutdown_action", null, values);
		if (id >= 0) {
			Uri newUri = ContentUris.withAppendedId(BootShutdownActionsContract.contentUri, id);

			getContext().getContentResolver().notifyChange(newUri, null);

			return newUri;
		} else {
			throw new SQLException("Failed to insert row into " + uri);
		}
	}



	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

		Cursor resultCursor = null;

		int match = uriMatcher.match(uri);
		SQLiteDatabase database = dbHelper.getReadableDatabase();

		final SQLiteQueryBuilder intentAlarms = new SQLiteQueryBuilder();
		intentAlarms.setProjectionMap(projectionMap);
		// The two tables are joined only by the condition that appendWhere adds.
		intentAlarms.setTables("boot_shutdown_action,action");

		switch (match) {

			case 1:

				final SQLiteQueryBuilder taskAlarms = new SQLiteQueryBuilder();
				taskAlarms.setProjectionMap(unionProjectionMap);
				taskAlarms.setTables("boot_shutdown_action,action,task_definition");

				intentAlarms.appendWhere("type = 3 AND action._id = action_id");

				// Type 4 rows must have a task_definition row with the same _id as the action.
				taskAlarms.appendWhere("type = 4 AND action._id = action_id AND action._id = task_definition._id");

				// The selection stands in both halves of the union, so its arguments are bound twice.
				String[] unionArgs = selectionArgs == null ? null : new String[selectionArgs.length * 2];
				// For args {"a"} this produces {"a","a"}, because each half of the union repeats
				// the caller's placeholders.
				for (int i = 0; unionArgs != null && i < unionArgs.length; i++) unionArgs[i] = selectionArgs[i % selectionArgs.length];
				// The union is sorted as a whole by sortOrder, with no limit.
				resultCursor = database.rawQuery(intentAlarms.buildUnionQuery(new String[]{intentAlarms.buildQuery(projection, selection, selectionArgs, null, null, null, null),
					taskAlarms.buildQuery(projection, selection, selectionArgs, null, null, null, null)}, sortOrder, null), unionArgs);
				break;

			case 2:

				// A single-row read applies no type filter, so dat and cmp are always null here.
				// The id is concatenated into the SQL as a parsed number.
				intentAlarms.appendWhere("action._id = action_id AND boot_shutdown_action._id =" + ContentUris.parseId(uri));

				resultCursor = intentAlarms.query(database, projection, selection, selectionArgs, null, null, sortOrder);
				break;

			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return resultCursor;
	}

	/**
	 * Accepts only the row URI and ignores where and whereArgs. For "boot_shutdown_actions/3" the
	 * id 3 is segment 1. An id of 0 or less writes nothing and returns 0, and observers are
	 * notified in both cases.
	 */
	public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {


		int modifiedRows;

		int match = uriMatcher.match(uri);

		SQLiteDatabase database = dbHelper.getReadableDatabase();
		switch (match) {

			case 2:

				long id = Long.parseLong(uri.getPathSegments().get(1));

				if (id > 0) {
					modifiedRows = database.update("boot_shutdown_action", values, "_id=" + id, null);
				} else {
					modifiedRows = 0;
				}
				getContext().getContentResolver().notifyChange(uri, null);
				break;

			default:
				throw new UnsupportedOperationException("Cannot update URI: " + uri);
		}
		return modifiedRows;
	}
}
