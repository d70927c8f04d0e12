/*
 * Reads and updates boot/shutdown action rows through the content resolver, mapping each row to an
 * AlarmRecord. Every read goes through fromCursor, which depends on the column order of
 * BootShutdownActionProjection and resolves the action id through the item repository. Each setter
 * writes a single column on the row URI built from the id. The which column stores a
 * BootShutdownOption ordinal, so reordering that enum changes the meaning of rows already stored.
 */
package unnamed;

import com.google.inject.Inject;
import com.google.inject.Provider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

public class BootShutdownActionStore implements BootShutdownStore {
    private final Provider<Context> contextProvider;
    private final ItemRepository repository;

    @Inject
    public BootShutdownActionStore(Provider<Context> contextProvider, ItemRepository repository) {
        this.contextProvider = contextProvider;
        this.repository = repository;
    }

    /**
     * Returns every row, enabled or not, ordered by the which column. An empty table gives an
     * empty list.
     */
    public ArrayList<AlarmRecord> getBootShutdownActions() {
        Context context = contextProvider.get();
        ArrayList<AlarmRecord> actions = new ArrayList<AlarmRecord>();
        Cursor cursor = context.getContentResolver().query(BootShutdownActionsContract.contentUri, BootShutdownActionProjection.projection, null, null, "which");
        if (cursor.moveToFirst())
            do {
                actions.add(fromCursor(cursor));
            } while (cursor.moveToNext());
        cursor.close();
        return actions;
    }

    public ArrayList<AlarmRecord> getBootShutdownActionsOf(BootShutdownOption which) {
        Context context = contextProvider.get();
        ArrayList<AlarmRecord> actions = new ArrayList<AlarmRecord>();
        // Keeps only enabled rows of the given option, matched by ordinal, which is the same value
        // setWhich writes.
        Cursor cursor = context.getContentResolver().query(BootShutdownActionsContract.contentUri, BootShutdownActionProjection.projection, "enabled=1 AND which=" + which.ordinal(), null, "which");
        if (cursor.moveToFirst())
            do {
                actions.add(fromCursor(cursor));
            } while (cursor.moveToNext());
        cursor.close();
        return actions;
    }

    /**
     * Deletes by appending the id to the table URI; the number of deleted rows is not returned.
     */
    public void deleteBootShutdownAction(long id) {
        contextProvider.get().getContentResolver().delete(ContentUris.withAppendedId(BootShutdownActionsContract.contentUri, id), null, null);
    }

    /**
     * Only the action_id column changes; the other columns keep their values.
     */
    public void setActionBase(long id, Action action) {
        ContentValues values = new ContentValues();
        values.put("action_id", action.id);
        contextProvider.get().getContentResolver().update(ContentUris.withAppendedId(BootShutdownActionsContract.contentUri, id), values, null, null);
    }

    public void setWhich(long id, BootShutdownOption which) {
        ContentValues values = new ContentValues();
        values.put("which", which.ordinal());
        contextProvider.get().getContentResolver().update(ContentUris.withAppendedId(BootShutdownActionsContract.contentUri, id), values, null, null);
    }

    public void setDuration(long id, TimeSpan duration) {
        ContentValues values = new ContentValues();
        // Stored as total milliseconds, which fromCursor passes back into the TimeSpan
        // constructor.
        values.put("duration", duration.totalMillisInt());
        contextProvider.get().getContentResolver().update(ContentUris.withAppendedId(BootShutdownActionsContract.contentUri, id), values, null, null);
    }

    public void setEnabled(long id, boolean enabled) {
        ContentValues values = new ContentValues();
        // Booleans are stored as 1 or 0, and fromCursor treats only 1 as enabled.
        values.put("enabled", enabled ? 1 : 0);
        contextProvider.get().getContentResolver().update(ContentUris.withAppendedId(BootShutdownActionsContract.contentUri, id), values, null, null);
    }

    /**
     * Returns null when no row has this id.
     */
    public AlarmRecord getBootShutdownAction(final long id) {
        Cursor cursor = contextProvider.get().getContentResolver().query(ContentUris.withAppendedId(BootShutdownActionsContract.contentUri, id), BootShutdownActionProjection.projection, null, null, null);
        AlarmRecord action = null;
        if (cursor.moveToFirst())
            action = fromCursor(cursor);
        cursor.close();
        return action;
    }

    /**
     * Indexes follow BootShutdownActionProjection: _id, action_id, which, duration, enabled.
     */
    public AlarmRecord fromCursor(Cursor cursor) {
        AlarmRecord action = new AlarmRecord();
        action.id = cursor.getLong(0);
        action.action = repository.getItem(cursor.getLong(1));
        // A stored ordinal outside the enum's range throws ArrayIndexOutOfBoundsException.
        action.state = BootShutdownOption.values()[cursor.getInt(2)];
        action.duration = new TimeSpan(cursor.getInt(3));
        action.enabled = cursor.getInt(4) == 1;
        return action;
    }
}
