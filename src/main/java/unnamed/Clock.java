/*
 * Supplies the current time in milliseconds to schedulers and stores.
 */
package unnamed;

public interface Clock {
	public long currentTime ();
}
