package unnamed;

/**
 * Answer of a pro licence check.
 */
public interface ProLicenseCallback {
	/**
	 * LicenseGateBase calls one of these for each answer it gets.
	 */
	void onLicensed();

	void onNotLicensed();
}
