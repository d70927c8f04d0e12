/*
 * Abstract TimeSpan subtype whose constructors pass straight to TimeSpan.
 */
package unnamed;

public abstract class BaseDuration extends TimeSpan {
	public BaseDuration (int hours, int minutes, int seconds) {
		super(hours, minutes, seconds);
	}

	public BaseDuration (int millis) {
		super(millis);
	}
}
