/*
 * Reads task definitions from the tasks content URI and builds each Task from one cursor row. The
 * task's action is resolved through ItemRepository. List results are sorted by name ignoring case.
 * A single lookup returns null when its row is missing.
 */
package unnamed;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

@Singleton
public class TaskRepository implements TaskDefinitionSource {
	private final Provider<Context> contextProvider;
	private final ItemRepository actionStore;
    private final Provider<Task> taskFactory;

    @Inject
    public TaskRepository(Provider<Context> contextProvider, ItemRepository actionStore, Provider<Task> taskFactory) {
		this.contextProvider = contextProvider;
		this.actionStore = actionStore;
        this.taskFactory = taskFactory;
	}

    @Override
    public ArrayList<Task> getTaskDefinitions() {
        Context context = contextProvider.get();

        ArrayList<Task> items = new ArrayList<Task>();
        Cursor c = context.getContentResolver().query(TaskTable.TASKS_URI, TaskColumns.COLUMNS, null, null, "name COLLATE NOCASE");
        if (c.moveToFirst()) {
            do {
                items.add(singleFromCursor(c));
            } while (c.moveToNext());
        }

        c.close();
        return items;
    }

    @Override
    public ArrayList<Task> getDependentTaskDefinitions(long excludeId) {
        Context context = contextProvider.get();

        ArrayList<Task> items = new ArrayList<Task>();
        Cursor c = context.getContentResolver().query(TaskTable.TASKS_URI, TaskColumns.COLUMNS,
                "task_definition._id != " + excludeId, null, "name COLLATE NOCASE");

        if (c.moveToFirst()) {
            do {
                items.add(singleFromCursor(c));
            } while (c.moveToNext());
        }

        c.close();
        return items;
    }

    @Override
    public Task getTaskDefinition(long id) {
        Context context = contextProvider.get();
        Cursor cursor = context.getContentResolver().query(ContentUris.withAppendedId(TaskTable.TASKS_URI, id), TaskColumns.COLUMNS, null, null, null);
        Task result = null;
        // No matching row leaves the result null.
        if (cursor.moveToFirst()) {
            result = singleFromCursor(cursor);
        }
        cursor.close();
        return result;
    }

    public Task singleFromCursor(Cursor c) {
        // Each row fills a fresh Task from the injected Provider.
        Task t = taskFactory.get();
        // Indexes follow TaskColumns.COLUMNS, where 0 is _id, 1 name, 2 dat, 3 act, 4 cmp and so
        // on.
        t.id = c.getLong(0);
        t.name = c.getString(1);
        // Title reads column 2, category column 4 and summary column 3, so assignment order
        // differs from index order.
        t.title = c.getString(2);
        t.category = c.getString(4);
        t.summary = c.getString(3);
        // Durations are stored as milliseconds, so 90,000 becomes 0:01:30.
        t.defaultDuration = new TimeSpan(c.getInt(5));
        // Only the stored value 1 counts as enabled.
        t.snoozeEnabled = c.getInt(6) == 1;
        // Column 7 is a row id looked up through ItemRepository.getAction.
        t.action = actionStore.getAction(c.getLong(7));
        t.snoozeLength = c.getInt(8);
        t.snoozeDuration = new TimeSpan(c.getInt(9));
        return t;
    }
}
