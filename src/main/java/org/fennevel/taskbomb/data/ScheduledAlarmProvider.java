/*
 * Exposes the scheduled_alarm SQLite table through content URIs, choosing each branch from the
 * code the static UriMatcher returns. dbHelper is created in onCreate, which the platform runs
 * before the other calls, and every operation opens the database through it. Whole-table URIs
 * support query, insert and filtered delete, while single-row URIs support query, delete and
 * update by the numeric id. A single-row query joins scheduled_alarm with alarm and action through
 * projectionMap, while a whole-table query reads the table alone. Insert and update notify
 * observers of the row URI; delete sends no notification.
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

import unnamed.ScheduledAlarmsContract;
import unnamed.ScheduledAlarmProjection;
import unnamed.DatabaseHelper;

/**
 * Serves scheduled_alarm rows under the org.fennevel.taskbomb.scheduled_alarms authority: code
 * 1 is the whole table, code 2 a single row by numeric id.
 */
public class ScheduledAlarmProvider extends ContentProvider{
	private DatabaseHelper dbHelper;
	/**
	 * Built once for all instances; any URI other than the two patterns gives NO_MATCH, and every
	 * switch below then throws.
	 */
	private static UriMatcher uriMatcher;
	/**
	 * Used only by the single-row query, where three tables are joined; _id is qualified with
	 * scheduled_alarm because alarm and action also have an _id column.
	 */
	private static HashMap<String,String> projectionMap;
	
	static{
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("org.fennevel.taskbomb.scheduled_alarms", "scheduled_alarms", 1);
		// # matches only a numeric segment, so scheduled_alarms/7 gives code 2 and
		// scheduled_alarms/abc gives NO_MATCH.
		uriMatcher.addURI("org.fennevel.taskbomb.scheduled_alarms", "scheduled_alarms/#", 2);
	
		
		projectionMap = new HashMap<String,String>();
		projectionMap.put("_id", "scheduled_alarm._id");
		
		projectionMap.put("alarm_id", "alarm_id");
		projectionMap.put("start_time", "start_time");
		
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count;
		switch (uriMatcher.match(uri)) {
		case 1:
			count = dbHelper.getReadableDatabase().delete("scheduled_alarm", selection, selectionArgs);//dunno why we need getReadableDatabase
			break;
			
		case 2:
			// parseId reads the last path segment, so for .../scheduled_alarms/7 the where clause
			// becomes _id=7.
			long id = ContentUris.parseId(uri);
			count = dbHelper.getReadableDatabase().delete("scheduled_alarm",
					"_id=" + id, selectionArgs);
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
			type = "vnd.taskbomb.cursor.dir/scheduled_alarms";
			break;
			
		case 2:
			type = "vnd.taskbomb.cursor.item/scheduled_alarms";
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
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		long id = db.insert("scheduled_alarm",null,values);
		// SQLiteDatabase.insert returns -1 on failure, which is turned into an SQLException here.
		if(id < 0)
			throw new SQLException("Failed to insert row into " + uri);
		// The returned URI is built on ScheduledAlarmsContract.contentUri, not on the URI passed in, and the
		// change is announced on that row URI.
		Uri newUri = ContentUris.withAppendedId(ScheduledAlarmsContract.contentUri, id);
		getContext().getContentResolver().notifyChange(newUri,null);
		return newUri;
	}

	@SuppressWarnings("deprecation")
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		
		Cursor c;
		int type = uriMatcher.match(uri);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		switch(type){
		case 1:
			c =  db.query("scheduled_alarm", projection, selection, selectionArgs, null, null, sortOrder);
			break;
		case 2:
			SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
			builder.setTables("scheduled_alarm, alarm, action");
			builder.setProjectionMap(projectionMap);

			long itemId = ContentUris.parseId(uri);
			// appendWhere concatenates its pieces, so the second piece must start with " AND ";
			// for id 7 the clause reads scheduled_alarm._id=7 AND alarm_id = alarm._id AND
			// action_id = action._id.
			builder.appendWhere("scheduled_alarm._id=" + itemId);
			builder.appendWhere(" AND alarm_id = alarm._id AND action_id = action._id");
		
			
	          /* If no columns specified, return all columns */
            if (projection == null) {
                // With a projection map set, a null projection would select every mapped column;
                // ScheduledAlarmProjection.projection limits it to that fixed set.
                projection = ScheduledAlarmProjection.projection;
            }
			// The caller's selection and selectionArgs are not passed, so the row is chosen by the
			// appended where clause alone.
			c = builder.query(db,projection,null,null,null,null,sortOrder);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		
		}
		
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
                // Segment 1 is the id after "scheduled_alarms", e.g. 7, and # matching has already
                // checked that it is numeric.
                String datasetId = uri.getPathSegments().get(1);
                count = db.update("scheduled_alarm", values, "_id=" +  Long.parseLong(datasetId), null);
                getContext().getContentResolver().notifyChange(uri, null);
                return count;
                
            default:
                // Whole-table URIs are refused, so changes go one row at a time.
                throw new UnsupportedOperationException("Cannot update URI: " + uri);
        }

}

}
