/*
 * OK-button handler that runs the InfoDialog content's onOk action.
 */
package unnamed;

import android.content.DialogInterface;

class InfoOkListener implements DialogInterface.OnClickListener 
{
  	final InfoDialog owner;
  	    
  	InfoOkListener(InfoDialog owner)
  	{
  		this.owner = owner;
  	}
  	    
    public void onClick(DialogInterface dialog, int id) 
    {
        owner.content.onOk();
    }
}
