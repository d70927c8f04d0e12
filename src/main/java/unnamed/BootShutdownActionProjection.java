/*
 * Names the boot/shutdown action columns in the cursor index order that the store reads.
 */
package unnamed;

public interface BootShutdownActionProjection {
    public final static String[] projection = new String[] { BootShutdownActionsContract._ID, "action_id", "which", "duration", "enabled" };
}
