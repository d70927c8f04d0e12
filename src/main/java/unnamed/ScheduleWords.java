package unnamed;

public interface ScheduleWords {
	/**
	 * Fixed two-entry word list.
	 */
	public static final String[] words = new String[] { "ni", "nei" };
}
