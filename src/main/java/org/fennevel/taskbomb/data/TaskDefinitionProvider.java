/*
 * Exposes task definitions through content URIs, pairing each task_definition row with the action
 * row of the same _id. A query builds its join, then narrows it to one id for item URIs. Insert
 * accepts only the collection URI, forces type to 4 and writes through
 * dbHelper.insertInTransaction. Delete and update accept only item URIs, and a delete also removes
 * the matching schedule_item and action rows. dbHelper is set in onCreate and backs every call.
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
import unnamed.TaskTable;

/**
 * Serves task definitions under org.fennevel.taskbomb.tasks; every read
 * joins each definition with the action row sharing its _id, aliased as A.
 */
public class TaskDefinitionProvider extends ContentProvider {
	private DatabaseHelper dbHelper;
	private static UriMatcher uriMatcher;
	/**
	 * Maps the caller's column names to expressions over the join; name, default_duration,
	 * snooze_enabled and snooze_length come from A, and the other columns are left unqualified.
	 */
	private static HashMap<String, String> projectionMap;

	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("org.fennevel.taskbomb.tasks", "tasks",
				1);
		// # accepts only digits, so tasks/3 gives code 2 and tasks/x gives NO_MATCH.
		uriMatcher.addURI("org.fennevel.taskbomb.tasks", "tasks/#",
				2);

		projectionMap = new HashMap<String, String>();
		// columns are prefixed with their table to avoid ambiguous column names
		projectionMap.put("_id", "task_definition._id AS _id");
		projectionMap.put("name", "A.name AS name");
		projectionMap.put("dat", "dat");
		projectionMap.put("act", "act");
		projectionMap.put("cmp", "cmp");

		projectionMap.put("default_duration",
				"A.default_duration");
		projectionMap.put("snooze_enabled",
				"A.snooze_enabled");
		 projectionMap
		 .put("stop_action_id", "stop_action_id");
		 projectionMap.put("snooze_length",
		 "A.snooze_length");
		 projectionMap.put("stop_action_duration",
		 "stop_action_duration");

	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count;
		// Only item URIs can be deleted; the collection URI falls through to the exception.
		switch (uriMatcher.match(uri)) {
		case 2:// delete task definition item, its associated action,
				// and any schedule items that use it

			long id = ContentUris.parseId(uri);
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			// The three deletes run in this order, and only the last one's count is returned, so
			// removed schedule items and action rows are not counted.
			db.delete("schedule_item", "action_id=" + id, null);// delete
																				// any
																				// scheduling
																				// items
																				// associated
																				// w/
																				// this
																				// action
			db.delete("action", "_id=" + id, null);// delete the
																	// associated
																	// snoozeable
																	// action
			count = db.delete("task_definition", "_id=" + id, null);// then delete
																	// the task
																	// definition
			break;

		default:
			throw new IllegalArgumentException("Unknown URI");
		}

		return count;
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
			type = "vnd.taskbomb.cursor.dir/tasks";
			break;

		case 2:
			type = "vnd.taskbomb.cursor.item/tasks";
			break;

		default:
			throw new IllegalArgumentException("Unknown URI");
		}
		return type;

	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {

		if (uriMatcher.match(uri) != 1)
			throw new IllegalArgumentException("Cannot insert into URI: " + uri);
		// put overwrites any type the caller supplied, so every inserted definition gets 4; the
		// caller's own ContentValues object is changed.
		values.put("type",
				Integer.valueOf(4));

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// A negative id from this helper is treated as a failed insert below.
		long id = dbHelper.insertInTransaction(db, "task_definition", values);

		if (id < 0)
			throw new SQLException("Failed to insert row into " + uri);
		// The returned URI is built on TaskTable.TASKS_URI, not on the incoming uri.
		Uri retUri = ContentUris.withAppendedId(TaskTable.TASKS_URI, id);

		getContext().getContentResolver().notifyChange(retUri, null);
		return retUri;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setProjectionMap(projectionMap);
		// the action table is aliased as A
		builder.setTables("task_definition,action A");
		// This join condition applies to both codes; for tasks/3 the item case extends it to
		// task_definition._id = A._id AND task_definition._id=3.
		builder.appendWhere("task_definition._id = A._id");

		int type = uriMatcher.match(uri);

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		switch (type) {
		case 1:
			// Collection URIs add nothing beyond the join.
			break;
		case 2:
			long itemId = ContentUris.parseId(uri);
			builder.appendWhere(" AND task_definition._id="
					+ itemId);

			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);

		}
	
		// The caller's selection and selectionArgs are applied on top of the join; with a
		// projection map set, a null projection selects every mapped column.
		Cursor c = builder.query(db, projection, selection, selectionArgs, null, null,
				sortOrder);

		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String where,
			String[] selectionArgs) {
		int count;
		int match = uriMatcher.match(uri);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		switch (match) {
		case 2:
			// Segment 1 is the numeric id after "tasks", already checked by # matching.
			String datasetId = uri.getPathSegments().get(1);
			count = db.update("task_definition", values, "_id"
					+ "=" + Long.parseLong(datasetId), null);
			getContext().getContentResolver().notifyChange(uri, null);
			return count;

		default:
			// Collection-wide updates are refused; rows change one id at a time.
			throw new UnsupportedOperationException("Cannot update URI: " + uri);
		}

	}

}
