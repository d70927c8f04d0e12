/*
 * Stand-in for the licensing service interface of the Android Market licensing library
 * (ILicensingService): only the call LicenseChecker makes.
 */
package unnamed;

import android.os.RemoteException;

public interface LicensingService {
	void checkLicense(long nonce, String packageName, LicenseResultListener listener) throws RemoteException;
}
