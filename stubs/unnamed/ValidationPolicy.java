/*
 * Stand-in for the licensing library's validation settings: a plain holder with nothing to set.
 */
package unnamed;

public class ValidationPolicy {
	public ValidationPolicy() {
	}
}
