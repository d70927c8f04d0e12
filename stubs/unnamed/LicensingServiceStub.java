/*
 * Stand-in for the licensing library's ILicensingService.Stub: no licensing server answers here,
 * so for any binder (null included) the service answers every check with NOT_LICENSED.
 */
package unnamed;

import android.os.IBinder;

public class LicensingServiceStub implements LicensingService {

	public static LicensingService asInterface(IBinder binder) {
		return new LicensingServiceStub();
	}

	@Override
	public void checkLicense(long nonce, String packageName, LicenseResultListener listener) {
		listener.verifyLicense(LicenseCheck.NOT_LICENSED, null, null);
	}
}
