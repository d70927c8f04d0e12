/*
 * Column list for action queries; readers index the cursor by this order.
 */
package unnamed;

public interface ActionProjection {

	String[] projection = {"_id", "name", "type", "default_duration"};
	
}
