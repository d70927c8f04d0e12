/*
 * Supplies an InfoDialog's title and message and handles its OK press.
 */
package unnamed;

public interface InfoContent
{
	String getMessage();
	void onOk();
	String getDialogTitle();
}
