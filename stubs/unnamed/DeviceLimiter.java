/*
 * Stand-in for the licensing library's Policy interface: decides from stored answers whether
 * access is allowed.
 */
package unnamed;

public interface DeviceLimiter {
	boolean isAllowed();

	void applyPolicy(String responseData, LicenseResponse response);
}
