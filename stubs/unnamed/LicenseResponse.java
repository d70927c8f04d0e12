/*
 * Stand-in for the licensing library's policy response codes.
 */
package unnamed;

public enum LicenseResponse {
	LICENSED,
	NOT_LICENSED,
	RETRY,
}
