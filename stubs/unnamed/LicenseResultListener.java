/*
 * Stand-in for the licensing library's ILicenseResultListener.Stub: the binder through which the
 * service answers a check.
 */
package unnamed;

import android.os.Binder;

public abstract class LicenseResultListener extends Binder {
	public abstract void verifyLicense(int responseCode, String signedData, String signature);
}
