/*
 * Sort fields that the loader switches on, each paired with a default direction: ascending for
 * names, descending for size and date.
 */
package unnamed;

public enum SortMode {
	ALPHABETICALLY(SortDirection.ASCENDING), SIZE(SortDirection.DESCENDING), DATE(SortDirection.DESCENDING);

	/**
	 * The field is public and not final, so assigning it changes the direction for every user of
	 * that enum constant.
	 */
	public SortDirection sortOrder;

	///////////////////////////////////////////////////
	// construtor /////////////////////////////////
	///////////////////////////////////////////////////
	SortMode(SortDirection sortOrder) {
		this.sortOrder = sortOrder;
	}
}
