/*
 * Storage contract for boot and shutdown action records. Each record is addressed by its action id
 * for reads, per-field updates and deletion. Lists cover either every record or those of a single
 * BootShutdownOption.
 */
package unnamed;

import java.util.ArrayList;

public interface BootShutdownStore {
	public ArrayList<AlarmRecord> getBootShutdownActions();
	public ArrayList<AlarmRecord> getBootShutdownActionsOf(BootShutdownOption option);
	public AlarmRecord getBootShutdownAction(long actionId);
	void setWhich(long actionId, BootShutdownOption which);
	void setActionBase(long actionId, Action actionBase);
	void setDuration(long actionId, TimeSpan duration);
	void setEnabled(long actionId, boolean enabled);
	void deleteBootShutdownAction(long actionId);
}
