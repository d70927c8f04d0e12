/*
 * Reads schedule item rows through the content resolver and maps each one to a ScheduleItem.
 * Offsets are rebuilt as AnchoredOffset values, and the referenced item is resolved through the
 * repository. The list queries return rows in start anchor, then start offset order, and leave out
 * any row whose item resolves to null.
 */
package unnamed;

import com.google.inject.Inject;
import com.google.inject.Provider;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

public class ScheduleItemStore implements ScheduleItemSource {

	private final Provider<Context> contextProvider;
	/**
	 * Only the id column is fetched here, because these queries need just a row count.
	 */
	private static final String[] projection = new String[]{ScheduleItemsContract._ID};

    private final ItemRepository repository;

    @Inject
    public ScheduleItemStore(Provider<Context> contextProvider, ItemRepository repository) {
		this.contextProvider = contextProvider;
        this.repository = repository;
    }

	/**
	 * Counts type 3 and type 4 items with two separate queries and adds the counts; items of any
	 * other type are not counted.
	 */
	public int countItemsForSchedule(long id) {
		Context context = contextProvider.get();
		Cursor cursor = context.getContentResolver().query(ScheduleItemsContract.contentUri, projection, "schedule_id=" + id + " AND type=3", null, null);
		int numItems = cursor.getCount();
		cursor.close();
		cursor = context.getContentResolver().query(ScheduleItemsContract.contentUri, projection, "schedule_id=" + id + " AND type=4", null, null);
		numItems += cursor.getCount();
		cursor.close();
		return numItems;
	}

    public ScheduleItem getItem(long id) {
        // Returns null when no row has this id. Unlike the list queries, it still returns an item
        // whose reference resolves to null.
        Cursor itemCursor = contextProvider.get().getContentResolver().query(ScheduleItemsContract.contentUri, ScheduleItemProjection.projection, "schedule_item._id=" + id, null, "start_anchor, start_offset");
        ScheduleItem item = null;
        if (itemCursor.moveToFirst()) {
            item = fromCursor(itemCursor);
        }
        itemCursor.close();
        return item;
    }

	public ArrayList<ScheduleItem> getItemsForSchedule(long scheduleId) {
		Context context = contextProvider.get();
		ArrayList<ScheduleItem> items = new ArrayList<ScheduleItem>();
		Cursor itemCursor = context.getContentResolver().query(ScheduleItemsContract.contentUri, ScheduleItemProjection.projection,
                "schedule_id=" + scheduleId, null, "start_anchor, start_offset");
		if (itemCursor.moveToFirst()) {
			do {
				ScheduleItem item = fromCursor(itemCursor);
				if (item.schedule != null)
					items.add(item);
			} while (itemCursor.moveToNext());
		}
		itemCursor.close();
		return items;
	}

    public ArrayList<ScheduleItem> getEnabledItemsForSchedule(long scheduleId) {
        Context context = contextProvider.get();
        ArrayList<ScheduleItem> items = new ArrayList<ScheduleItem>();
        Cursor itemCursor = context.getContentResolver().query(ScheduleItemsContract.contentUri, ScheduleItemProjection.projection,
                "schedule_id=" + scheduleId + " AND enabled = 1", null, "start_anchor, start_offset");
        if (itemCursor.moveToFirst()) {
            do {
                ScheduleItem item = fromCursor(itemCursor);
                if (item.schedule != null)
                    items.add(item);
            } while (itemCursor.moveToNext());
        }
        itemCursor.close();
        return items;
    }

	private ScheduleItem fromCursor(Cursor cursor) {
		ScheduleItem item = new ScheduleItem();
		// Start offset and anchor sit at indexes 1 and 2, and stop offset and anchor at 3 and 4.
		// The AnchoredOffset constructor keeps only each offset's magnitude.
		int anchor = cursor.getInt(2);
		int offset = cursor.getInt(1);
		item.startAnchor = new AnchoredOffset(offset, anchor);
		offset = cursor.getInt(3);
		anchor = cursor.getInt(4);
		item.stopAnchor = new AnchoredOffset(offset, anchor);
		item.rowId = cursor.getLong(0);
		item.enabled = cursor.getInt(6) == 1;
        // Index 5 is the repeat column, read here as the duration.
        item.duration = new TimeSpan(cursor.getInt(5));
        // Index 7 is action_id; the name and type columns are not read.
        item.schedule = repository.getItem(cursor.getLong(7));
		return item;
	}
}
