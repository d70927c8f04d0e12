/*
 * Reads stored runs through the content resolver and rebuilds each one as a ScheduleInstance or a
 * TaskInstance, depending on whether the referenced item is a Schedule or a Task. After loading,
 * every list is sorted in memory by start time. getConflicts is the one query that also filters in
 * Java, dropping runs linked to the target through schedule parentage.
 */
package unnamed;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Singleton
public class ScheduledEventStore {
	private final Provider<Context> contextProvider;
	private final Provider<ScheduleInstance> scheduleFactory;
	private final Provider<TaskInstance> taskFactory;
    private final ItemRepository repository;
	public final static String[] projection = {ScheduledActionsContract._ID};

    @Inject
    public ScheduledEventStore(Provider<Context> contextProvider, Provider<TaskInstance> taskFactory, ItemRepository repository, Provider<ScheduleInstance> scheduleFactory) {
		this.contextProvider = contextProvider;
		this.repository = repository;
        this.taskFactory = taskFactory;
		this.scheduleFactory = scheduleFactory;
	}

	/**
	 * Returns only runs that have not started.
	 */
	public List<ScheduledEvent> getAll() {
		ArrayList<ScheduledEvent> instances = new ArrayList<ScheduledEvent>();
		Cursor cursor = contextProvider.get().getContentResolver().query(ScheduledActionsContract.contentUri, ScheduledActionProjection.projection, "started=0", null, null);
		// The finally block closes the cursor even when fromCursor throws on an item that is
		// neither a Schedule nor a Task.
		try {
			if (cursor.moveToFirst())
		        do {
		        	instances.add(fromCursor(cursor));
		        } while(cursor.moveToNext());
		} finally {
			cursor.close();
		}
		Collections.sort(instances);
		return instances;
	}

	/**
	 * Candidates are other unstarted runs intended to start no later than the target; e.g. a
	 * target intended at 5000 matches rows at 5000 or earlier, but never itself.
	 */
	public List<ScheduledEvent> getConflicts(ScheduledEvent target) {
		ArrayList<ScheduledEvent> instances = new ArrayList<ScheduledEvent>();
		Cursor cursor = contextProvider.get().getContentResolver().query(ScheduledActionsContract.contentUri, ScheduledActionProjection.projection,
                "started=0 AND scheduled_action._id!=" + target.rowId +
                        " AND intended_start_time<=" +  target.intendedStartTime, null,	null);
		try {
			if (cursor.moveToFirst())
		        do {
		        	ScheduledEvent event = fromCursor(cursor);
		        	// A run linked to the target through a schedule parent chain, in either
		        	// direction, does not count as a conflict.
		        	if (!event.isChainedTo(target) && !target.isChainedTo(event))
	        			instances.add(event);
		        } while(cursor.moveToNext());
		} finally {
			cursor.close();
		}
		Collections.sort(instances);
		return instances;
	}

	/**
	 * Includes both started and unstarted runs, and the in-memory sort keeps them ordered by
	 * startTime.
	 */
	public ArrayList<ScheduledEvent> getAllSortedByStart() {
		ArrayList<ScheduledEvent> instances = new ArrayList<ScheduledEvent>();
		Cursor cursor = contextProvider.get().getContentResolver().
                query(ScheduledActionsContract.contentUri, ScheduledActionProjection.projection, null, null, "start_time");

		try {
			if (cursor.moveToFirst())
		        do {
		        	instances.add(fromCursor(cursor));
		        } while(cursor.moveToNext());
		} finally {
			cursor.close();
		}
		Collections.sort(instances);
		return instances;
	}
	
	/**
	 * Returns null when no row has this id.
	 */
	public ScheduledEvent getById(long id) {
		Cursor cursor = contextProvider.get().getContentResolver().query(ContentUris.withAppendedId(ScheduledActionsContract.contentUri, id), ScheduledActionProjection.projection, null, null, null);
		ScheduledEvent event = null;
		try {
			if (cursor.moveToFirst())
	        	event = fromCursor(cursor);
		} finally {
			cursor.close();
		}
		return event;
	}
	
	/**
	 * Returns every run of one item, started or not, ordered by start time.
	 */
	public List<ScheduledEvent> getByActionId(long actionId) {
		ArrayList<ScheduledEvent> instances = new ArrayList<ScheduledEvent>();
		Cursor cursor = contextProvider.get().getContentResolver().query(ScheduledActionsContract.contentUri, ScheduledActionProjection.projection,
                "action_id=" + actionId, null, "start_time");
		try {
			if (cursor.moveToFirst())
		        do {
		        	instances.add(fromCursor(cursor));
		        } while(cursor.moveToNext());
		} finally {
			cursor.close();
		}
		Collections.sort(instances);
		return instances;
	}

	public ScheduledEvent fromCursor(Cursor cursor) {
		long actionId = cursor.getLong(1);

        // The item type decides the subclass. Anything other than a Schedule or a Task, including
        // a null lookup result, throws.
        SnoozeableAction action = repository.getItem(actionId);

        ScheduledEvent event;
        if (action instanceof Schedule)
            event = scheduleFactory.get();
        else if (action instanceof Task)
            event = taskFactory.get();
        else
            throw new RuntimeException("Should have been schedule or task.");

		// Indexes follow ScheduledActionProjection, from _id at 0 to is_stop_action at 7.
		event.setItem(action);
		event.rowId = cursor.getLong(0);
		event.parentId = cursor.getLong(2);
		event.startTime = cursor.getLong(3);
		event.stopTime = cursor.getLong(4);
		event.intendedStartTime = cursor.getLong(5);
		// Both flags count as set only when stored as 1.
		event.started = cursor.getInt(6) == 1;
		event.stopAction = cursor.getInt(7) == 1;
		return event;
	}

	/**
	 * Works like getById but takes a full row URI, and returns null when the query finds nothing.
	 */
	public ScheduledEvent getByUri(Uri uri) {
		Cursor cursor = contextProvider.get().getContentResolver().query(uri, ScheduledActionProjection.projection, null, null, null);
		ScheduledEvent event = null;
		try {
			if (cursor.moveToFirst())
	        	event = fromCursor(cursor);
		} finally {
			cursor.close();
		}
		return event;
	}
}
