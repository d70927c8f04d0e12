/*
 * Two fixed options, each carrying a display label. fromLabel maps a label back to its constant by
 * exact, case-sensitive match and throws when nothing matches.
 */
package unnamed;

public enum BootShutdownOption {
	BOOT("Boot"),SHUTDOWN("Shutdown");
	
	public String label;
	BootShutdownOption(String label) {
		this.label = label;
	}
	
	public static BootShutdownOption fromLabel(String label) {
		for (BootShutdownOption e : BootShutdownOption.values()) {
			if (e.label.equals(label)) {
				return e;
			}
		}
		throw new RuntimeException(label+" is not a valid option.");
	}
}
