/*
 * Called with the choice id and two values given to MessageDialog.show when OK is pressed.
 */
package unnamed;

public interface ConfirmCallback
{
	void onConfirmed(int which, long data1, long data2);
}
