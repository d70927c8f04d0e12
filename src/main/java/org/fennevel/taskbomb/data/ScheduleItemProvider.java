/*
 * Serves schedule_item rows through a ContentProvider, using a whole-table URI (code 1) and a
 * single-row URI (code 2). Every read joins each item to its action row, so the action's name and
 * type come back with the item columns. Writes go straight to the schedule_item table. Each call
 * depends on the helper that onCreate creates. Insert and update notify observers, while delete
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

import unnamed.AlarmsContract;
import unnamed.DatabaseHelper;

public class ScheduleItemProvider extends ContentProvider {

	private DatabaseHelper dbHelper;

	private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	/**
	 * "_id" is qualified to the item table; name and type are action columns reached through the
	 * join.
	 */
	private static HashMap<String, String> projectionMap;

	static {
		uriMatcher.addURI("org.fennevel.taskbomb.schedule_items", "schedule_items", 1);
		uriMatcher.addURI("org.fennevel.taskbomb.schedule_items", "schedule_items/#", 2);

		projectionMap = new HashMap<String, String>();
		projectionMap.put("_id", "schedule_item._id AS _id");
		projectionMap.put("start_offset", "start_offset");
		projectionMap.put("start_anchor", "start_anchor");
		projectionMap.put("stop_offset", "stop_offset");
		projectionMap.put("stop_anchor", "stop_anchor");
		projectionMap.put("repeat", "repeat");
		projectionMap.put("enabled", "enabled");
		projectionMap.put("action_id", "action_id");
		projectionMap.put("name", "name");
		projectionMap.put("type", "type");
	}

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		int rows;
		switch (uriMatcher.match(uri)) {
			case 2:
				long id = ContentUris.parseId(uri);
				rows = dbHelper.getReadableDatabase().delete("schedule_item", "_id=" + id, null);
				break;
			case 1:
				rows = dbHelper.getReadableDatabase().delete("schedule_item", where, whereArgs);
				break;
			default:
				throw new IllegalArgumentException("Unknown URI");
		}

		return rows;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new DatabaseHelper(getContext());
		return true;
	}


	@Override
	public String getType(Uri uri) {
		String type;
		switch (uriMatcher.match(uri)) {
			case 1:
				type = "vnd.taskbomb.cursor.dir/schedule_items";
				break;
			case 2:
				type = "vnd.taskbomb.cursor.item/schedule_items";
				break;
			default:
				throw new IllegalArgumentException("Unknown URI");
		}

		return type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Only the table URI is accepted. A negative id from insert means failure and raises
		// SQLException; otherwise the new id is appended to the returned URI and observers of it
		// are notified.
		if (uriMatcher.match(uri) != 1) {
			throw new IllegalArgumentException("Cannot insert into URI: " + uri);
		}

		SQLiteDatabase database = dbHelper.getReadableDatabase();
		long id = database.insert("schedule_item", null, values);
		if (id >= 0) {
			Uri newUri = ContentUris.withAppendedId(AlarmsContract.CONTENT_URI, id);
			getContext().getContentResolver().notifyChange(newUri, null);
			return newUri;
		} else {
			throw new SQLException("Failed to insert row into " + uri);
		}

	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor resultCursor;
		int match = uriMatcher.match(uri);
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables("action,schedule_item");
		qb.setProjectionMap(projectionMap);
		// Joins each item to the action it names in action_id.
		qb.appendWhere("action._id = schedule_item.action_id");

		switch (match) {
			case 1:

				// Grouping by schedule_item._id yields one row per item.
				resultCursor = qb.query(database, projection, selection, selectionArgs, "schedule_item._id", null, sortOrder);
				break;

			case 2:
				long id = ContentUris.parseId(uri);
				// The leading " AND" is required because appendWhere adds text directly, with no
				// conjunction. For id 5 the result is "action._id = schedule_item.action_id AND
				// schedule_item._id=5".
				qb.appendWhere(" AND schedule_item._id=" + id);
				resultCursor = qb.query(database, projection, selection, selectionArgs, null, null, sortOrder);
				break;

			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		}

		return resultCursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
		int modifiedRows;
		int match = uriMatcher.match(uri);
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		switch (match) {

			case 2:

				long id = Long.parseLong(uri.getPathSegments().get(1));
				modifiedRows = database.update("schedule_item", values, "_id=" + id, null);
				getContext().getContentResolver().notifyChange(uri, null);

				break;
			default:

				throw new UnsupportedOperationException("Cannot update URI: " + uri);
		}

		return modifiedRows;
	}
}
