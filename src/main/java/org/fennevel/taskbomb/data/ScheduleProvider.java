/*
 * Serves schedules through a ContentProvider, using a whole-table URI (code 1) and a single-row
 * URI (code 2). Reads come from the action table filtered to type 3 and add counts of the
 * schedule's items. Inserts force type 3 and go through the helper's transactional insert into
 * "schedule". Update writes the schedule table, and delete removes the schedule's items, its
 * action row and its schedule row. Insert and update notify observers.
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

import unnamed.DatabaseHelper;
import unnamed.SchedulesContract;

public class ScheduleProvider extends ContentProvider {

	private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	private static HashMap<String, String> projectionMap;

	private DatabaseHelper dbHelper;

	static {
		uriMatcher.addURI("org.fennevel.taskbomb.schedules", "schedules", 1);
		uriMatcher.addURI("org.fennevel.taskbomb.schedules", "schedules/#", 2);

		projectionMap = new HashMap<String, String>();
		// _id comes from action. ni counts the schedule_item rows whose schedule_id is this
		// action, and nei counts only those with enabled = 1.
		projectionMap.put("_id", "action._id AS _id");
		projectionMap.put("name", "name");
		projectionMap.put("default_duration", "default_duration");
		projectionMap.put("snooze_enabled", "snooze_enabled");
		projectionMap.put("snooze_length", "snooze_length");
		projectionMap.put("ni", "(SELECT COUNT(*) FROM schedule_item WHERE schedule_item.schedule_id = action._id)");
		projectionMap.put("nei", "(SELECT COUNT(*) FROM schedule_item WHERE schedule_item.schedule_id = action._id AND enabled = 1)");

	}

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		int rows = 0;

		switch (uriMatcher.match(uri)) {
			case 2:
				long id = ContentUris.parseId(uri);
				SQLiteDatabase database = dbHelper.getReadableDatabase();
				database.delete("schedule_item", "action_id=" + id + " OR schedule_id=" + id, null);
				database.delete("action", "_id=" + id, null);
				rows = database.delete("schedule", "_id=" + id, null);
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
				type = "vnd.taskbomb.cursor.dir/schedules";
				break;
			case 2:
				type = "vnd.taskbomb.cursor.item/schedules";
				break;
			default:
				throw new IllegalArgumentException("Unknown URI");
		}

		return type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (uriMatcher.match(uri) != 1) {
			throw new IllegalArgumentException("Cannot insert into URI: " + uri);
		}

		// Writes into the caller's ContentValues and overrides any type it gave, so the new row
		// matches the type=3 filter in query.
		values.put("type", Integer.valueOf(3));

		SQLiteDatabase database = dbHelper.getReadableDatabase();
		// The id comes from the helper; a negative value is treated as a failed insert.
		long id = dbHelper.insertInTransaction(database, "schedule", values);
		if (id >= 0) {
			Uri newUri = ContentUris.withAppendedId(SchedulesContract.contentUri, id);
			getContext().getContentResolver().notifyChange(newUri, null);
			return newUri;

		} else {
			throw new SQLException("Failed to insert row into " + uri);
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		queryBuilder.setTables("action");
		queryBuilder.setProjectionMap(projectionMap);
		queryBuilder.appendWhere("type=3");


		int match = uriMatcher.match(uri);
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		Cursor result;

		switch (match) {
			case 1:

				break;
			case 2:
				long id = ContentUris.parseId(uri);
				// The leading " AND" joins this onto "type=3", because appendWhere adds no
				// conjunction.
				queryBuilder.appendWhere(" AND action._id =" + id);
				break;
			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// Both URI shapes share this single query and differ only in the where text added above.
		result = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);

		return result;
	}

	@Override
	public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {

		int modifiedRows;

		int match = uriMatcher.match(uri);

		SQLiteDatabase database = dbHelper.getReadableDatabase();
		switch (match) {

			case 2:

				long id = Long.parseLong(uri.getPathSegments().get(1));

				modifiedRows = database.update("schedule", values, "_id=" + id, null);
				getContext().getContentResolver().notifyChange(uri, null);
				break;

			default:
				throw new UnsupportedOperationException("Cannot update URI: " + uri);
		}
		return modifiedRows;
	}

}
