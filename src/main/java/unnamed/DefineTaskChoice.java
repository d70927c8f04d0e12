package unnamed;

import org.fennevel.taskbomb.activities.DefineTask;

/**
 * An item offered in the choice dialog of DefineTask.
 */
public class DefineTaskChoice {

	final DefineTask task;

	/**
	 * Construct a simple choice. The text parameters do not accept 
	 * string resources.
	 * @param task
	 * @param title
	 * @param subtitle
	 * @param value
	 */
	public DefineTaskChoice(DefineTask task, String title, String subtitle, String value) {
		super();
		// The task reference is held but not read in this class.
		this.task = task;
		this.title = title;
		this.subtitle = subtitle;
		this.value = value;
	}

	public final String title;
	public final String subtitle;
	/**
	 * value is what gets stored in the action preference; title becomes its summary.
	 */
	public final String value;
}
