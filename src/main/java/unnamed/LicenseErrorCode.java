/*
 * Six error codes; ordinal() follows declaration order, with INVALID_PACKAGE_NAME as 0.
 */
package unnamed;

public enum LicenseErrorCode {
	INVALID_PACKAGE_NAME,
	NON_MATCHING_UID,
	NOT_MARKET_MANAGED,
	CHECK_IN_PROGRESS,
	INVALID_PUBLIC_KEY,
	MISSING_PERMISSION,
}
