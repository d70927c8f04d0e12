/*
 * Serves scheduled_action rows through a ContentProvider, using a whole-table URI (code 1) and a
 * single-row URI (code 2). Reads join each row to its action, and writes go to scheduled_action
 * alone. Unlike the other URI-based writes, the row URI adds its id to the caller's where instead
 * of replacing it. Insert and update notify observers, while delete does not.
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
import unnamed.ScheduledActionProjection;
import unnamed.ScheduledActionsContract;

public class ScheduledActionProvider extends ContentProvider {

	public static String[] defaultProjection = new String[]{"_id", "name"};

	private DatabaseHelper dbHelper;

	private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	/**
	 * "_id" is qualified to scheduled_action because the joined action table also has an _id.
	 */
	private static HashMap<String, String> projectionMap;

	static {
		uriMatcher.addURI("org.fennevel.taskbomb.scheduled_actions", "scheduled_actions", 1);
		uriMatcher.addURI("org.fennevel.taskbomb.scheduled_actions", "scheduled_actions/#", 2);


		projectionMap = new HashMap<String, String>();
		projectionMap.put("_id", "scheduled_action._id AS _id");
		projectionMap.put("action_id", "action_id");
		projectionMap.put("parent_id", "parent_id");
		projectionMap.put("start_time", "start_time");
		projectionMap.put("stop_time", "stop_time");
		projectionMap.put("intended_start_time", "intended_start_time");
		projectionMap.put("started", "started");
		projectionMap.put("is_stop_action", "is_stop_action");
	}


	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {

		int rows;

		switch (uriMatcher.match(uri)) {

			case 2:
				if (where == null) {
					where = "_id=" + ContentUris.parseId(uri);
				} else {
					where = "(" + where + ") AND _id=" + ContentUris.parseId(uri);
				}
				break;
		}

		// A null where deletes every row, as SQLiteDatabase.delete does. It returns the number of
		// rows removed.
		rows = dbHelper.getReadableDatabase().delete("scheduled_action", where, whereArgs);

		return rows;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new DatabaseHelper(getContext());
		return true;
	}

	@Override
	public String getType(Uri uri) {
		String type = null;
		int match = uriMatcher.match(uri);
		switch (match) {
			case 1:
				type = "vnd.taskbomb.cursor.dir/scheduled_actions";
				break;
			case 2:
				type = "vnd.taskbomb.cursor.item/scheduled_actions";
				break;
			default:
				throw new IllegalArgumentException("Unknown URI");
		}

		return type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues contentValues) {
		if (uriMatcher.match(uri) != 1) {
			throw new IllegalArgumentException("Cannot insert into URI: " + uri);
		}

		SQLiteDatabase database = dbHelper.getReadableDatabase();
		long id = database.insert("scheduled_action", null, contentValues);
		if (id >= 0) {
			Uri newUri = ContentUris.withAppendedId(ScheduledActionsContract.contentUri, id);
			getContext().getContentResolver().notifyChange(newUri, null);
			return newUri;
		} else {
			throw new SQLException("Failed to insert row into " + uri);
		}

	}

	@Override
	public Cursor query(Uri uri, String[] projection, String where, String[] whereArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables("scheduled_action,action");
		qb.setProjectionMap(projectionMap);
		// Joins each scheduled action to the action it names in action_id.
		qb.appendWhere("action._id = action_id");

		Cursor result;
		int match = uriMatcher.match(uri);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		switch (match) {
			case 1:

				break;
			case 2:
				// The leading " AND" is needed because appendWhere adds no conjunction of its own.
				qb.appendWhere(" AND scheduled_action._id=" + ContentUris.parseId(uri));
				break;
			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// A null projection is replaced with ScheduledActionProjection.projection instead of being
		// passed on.
		if (projection == null) {
			result = qb.query(db, ScheduledActionProjection.projection, where, whereArgs, null, null, sortOrder);
		} else {
			result = qb.query(db, projection, where, whereArgs, null, null, sortOrder);
		}

		return result;

	}

	@Override
	public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {

		int modifiedRows;
		int match = uriMatcher.match(uri);
		SQLiteDatabase database = dbHelper.getReadableDatabase();

		switch (match) {

			case 1:
				// the given selection is used unchanged
				break;

			case 2:

				long id = Long.parseLong(uri.getPathSegments().get(1));

				if (where == null) {
					where = "_id=" + id;
				} else {
					where = "(" + where + ") AND _id=" + id;
				}
				break;

			default:
				throw new UnsupportedOperationException("Cannot update URI: " + uri);
		}

		modifiedRows = database.update("scheduled_action", values, where, whereArgs);
		// Observers of the request URI are notified even when no row changed.
		getContext().getContentResolver().notifyChange(uri, null);

		return modifiedRows;
	}
}
