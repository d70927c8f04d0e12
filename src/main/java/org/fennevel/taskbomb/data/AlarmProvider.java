/*
 * Serves rows of the "alarm" table through a ContentProvider, using two URI shapes: the whole
 * table (match code 1) and one row by numeric id (code 2). Each entry point matches the URI, takes
 * a database handle from the helper created in onCreate, and then acts on that table. Reads join
 * each alarm to its action row. The table query unions two joins: one for type 3 actions, where
 * dat and cmp are null, and one for type 4 actions, which reads them through task_definition.
 * Insert and update notify observers, while delete does not.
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

import unnamed.AlarmsContract;
import unnamed.DatabaseHelper;

public class AlarmProvider extends ContentProvider {


	private DatabaseHelper dbHelper;

	/**
	 * Code 1 is "alarms" and code 2 is "alarms/<number>"; any other URI matches NO_MATCH, and
	 * every method rejects that with an exception.
	 */
	private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	/**
	 * Maps each requested column to its SQL; "_id" is qualified because action also has an _id,
	 * and dat and cmp are null literals so the type 3 half has the same columns as the type 4
	 * half.
	 */
	private static HashMap<String, String> projectionMap;
	/**
	 * Same columns as projectionMap, except that dat and cmp are read from the joined tables of
	 * the type 4 half.
	 */
	private static HashMap<String, String> unionProjectionMap;

	static {
		uriMatcher.addURI("org.fennevel.taskbomb.alarms", "alarms", 1);
		uriMatcher.addURI("org.fennevel.taskbomb.alarms", "alarms/#", 2);

		projectionMap = new HashMap<String, String>();
		projectionMap.put("_id", "alarm._id AS _id");
		projectionMap.put("action_id", "action_id");
		projectionMap.put("start", "start");
		projectionMap.put("duration", "duration");
		projectionMap.put("days_of_week", "days_of_week");
		projectionMap.put("enabled", "enabled");
		projectionMap.put("dat", "null AS dat");
		projectionMap.put("cmp", "null AS cmp");

		unionProjectionMap = new HashMap<String, String>();
		unionProjectionMap.put("_id", "alarm._id AS _id");
		unionProjectionMap.put("action_id", "action_id");
		unionProjectionMap.put("start", "start");
		unionProjectionMap.put("duration", "duration");
		unionProjectionMap.put("days_of_week", "days_of_week");
		unionProjectionMap.put("enabled", "enabled");
		unionProjectionMap.put("dat", "dat");
		unionProjectionMap.put("cmp", "cmp");

	}


	/**
	 * Code 1 passes the caller's where through; code 2 ignores where and whereArgs and deletes by
	 * the id in the last path segment. It returns the number of rows removed.
	 */
	public int delete(Uri uri, String where, String[] whereArgs) {
		int rows;
		int match = uriMatcher.match(uri);
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		switch (match) {
			case 1:
				rows = database.delete("alarm", where, whereArgs);
				break;
			case 2:
				long alarmId = ContentUris.parseId(uri);
				rows = database.delete("alarm", "_id=" + alarmId, null);
				break;
			default:
				throw new IllegalArgumentException("Unknown URI");
		}

		return rows;
	}


	@Override
	public boolean onCreate() {
		// Every other method dereferences dbHelper, so it depends on the platform calling onCreate
		// before anything else.
		dbHelper = new DatabaseHelper(getContext());
		return true;
	}


	public String getType(Uri uri) {
		String type = null;
		int match = uriMatcher.match(uri);
		switch (match) {
			case 1:
				type = "vnd.taskbomb.cursor.dir/alarms";
				break;
			case 2:
				type = "vnd.taskbomb.cursor.item/alarms";
				break;
			default:
				throw new IllegalArgumentException("Unknown URI");
		}

		return type;
	}


	/**
	 * Only the table URI is accepted. SQLiteDatabase.insert returns -1 on failure, so a negative
	 * id becomes an SQLException. For id 7 the result is AlarmsContract.CONTENT_URI with "/7"
	 * appended, and observers of that URI are notified.
	 */
	public Uri insert(Uri uri, ContentValues values) {
		int match = uriMatcher.match(uri);
		if (match != 1) {
			throw new IllegalArgumentException("Cannot insert into URI: " + uri);
		}

		SQLiteDatabase database = dbHelper.getReadableDatabase();
		long id = database.insert("alarm", null, values);
		if (id >= 0) {
			Uri newUri = ContentUris.withAppendedId(AlarmsContract.CONTENT_URI, id);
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
		// The two tables are joined only by the condition that appendWhere adds below.
		intentAlarms.setTables("alarm,action");

		switch (match) {

			case 1:

				final SQLiteQueryBuilder taskAlarms = new SQLiteQueryBuilder();
				taskAlarms.setProjectionMap(unionProjectionMap);
				taskAlarms.setTables("alarm,action,task_definition");

				intentAlarms.appendWhere("type = 3 AND action._id = action_id");

				// Type 4 rows also need a task_definition row that shares the action's _id.
				taskAlarms.appendWhere("type = 4 AND action._id = action_id AND action._id = task_definition._id");

				// The selection stands in both halves of the union, so its arguments are bound twice.
				String[] unionArgs = selectionArgs == null ? null : new String[selectionArgs.length * 2];
				// For selectionArgs {"1","2"} this gives {"1","2","1","2"}, one copy for the
				// placeholders in each SELECT, in order.
				for (int i = 0; unionArgs != null && i < unionArgs.length; i++) unionArgs[i] = selectionArgs[i % selectionArgs.length];
				// buildUnionQuery applies sortOrder to the combined result with no limit, and
				// rawQuery binds the doubled arguments.
				resultCursor = database.rawQuery(intentAlarms.buildUnionQuery(new String[]{intentAlarms.buildQuery(projection, selection, selectionArgs, null, null, null, null),
					taskAlarms.buildQuery(projection, selection, selectionArgs, null, null, null, null)}, sortOrder, null), unionArgs);
				break;

			case 2:

				// A single-row read has no type filter, so it uses the null dat and cmp of
				// projectionMap whatever the action's type. The id is appended as a number parsed
				// from the URI.
				intentAlarms.appendWhere("action._id = action_id AND alarm._id =" + ContentUris.parseId(uri));

				resultCursor = intentAlarms.query(database, projection, selection, selectionArgs, null, null, sortOrder);
				break;

			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return resultCursor;
	}


	/**
	 * Only "alarms/<id>" is accepted, and where and whereArgs are ignored. For "alarms/12" the id
	 * is segment 1, which is 12. An id of 0 or less skips the write and returns 0, yet observers
	 * are notified either way.
	 */
	public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {

		int modifiedRows;

		int match = uriMatcher.match(uri);

		SQLiteDatabase database = dbHelper.getReadableDatabase();
		switch (match) {

			case 2:

				long id = Long.parseLong(uri.getPathSegments().get(1));

				if (id > 0) {
					modifiedRows = database.update("alarm", values, "_id=" + id, null);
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
