/*
 * Serializable alarm record; a new one starts enabled, in BOOT state, with a fresh TimeSpan
 * duration.
 */
package unnamed;

import java.io.Serializable;

public class AlarmRecord implements Serializable {

	public long id;
	
	public SnoozeableAction action;
	
	public TimeSpan duration = new TimeSpan();
    
    public boolean enabled = true;
    
    public BootShutdownOption state = BootShutdownOption.BOOT;
    
}
