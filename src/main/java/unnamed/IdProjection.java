/*
 * Query projection that requests only the _ID column.
 */
package unnamed;

import android.provider.BaseColumns;

public interface IdProjection {
    String[] projection = new String[] { BaseColumns._ID };
}
