/*
 * Marker interface for the action table's columns; it adds nothing to the standard BaseColumns
 * fields.
 */
package unnamed;

import android.provider.BaseColumns;

public interface ActionColumns extends BaseColumns {
}
