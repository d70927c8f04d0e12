package unnamed;

/**
 * Stand-in for a third-party quick-action popup: the listener told which item of an ActionSource
 * was tapped.
 */
public interface ActionListener {
	void onAction(ActionSource source, int pos, int actionId);
}
