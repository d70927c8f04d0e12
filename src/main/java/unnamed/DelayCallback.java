/*
 * Callback for the end of a delay; it receives a long timeQueued.
 */
package unnamed;

public interface DelayCallback {

	public abstract void onDelayElapsed(long timeQueued);

}
