/*
 * Queues a Runnable for later; HandlerPosterImpl does this with a Handler.
 */
package unnamed;

public interface HandlerPoster {
	void post(Runnable r);
}
