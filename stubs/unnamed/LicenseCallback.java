/*
 * Stand-in for the licensing library's LicenseCheckerCallback: how LicenseChecker answers its
 * caller.
 */
package unnamed;

public interface LicenseCallback {
	void allow(boolean b);

	void dontAllow(boolean b);

	void onCheckStarted();

	void applicationError(LicenseErrorCode errorCode);
}
