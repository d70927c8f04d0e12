package unnamed;

/**
 * Index 0 is the item count and index 1 the enabled item count.
 */
public interface ScheduleItemCountProjection {
	/**
	 * The schedule's item count and enabled item count.
	 */
	public static final String[] projection = new String[] { "ni", "nei" };
}
