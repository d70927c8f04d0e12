/*
 * Gives a ConfirmDialog its message from the choice id and second value, and receives the
 * confirmation.
 */
package unnamed;

public interface ConfirmCallbacks
{
	void onConfirmed(int which, long data1, long data2);
	String getMessage(int which, long data2);
}
