/*
 * Two sort orders; SortMode gives each mode a default one.
 */
package unnamed;

public enum SortDirection {
	DESCENDING, ASCENDING;
}
