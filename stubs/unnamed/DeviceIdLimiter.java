/*
 * Stand-in for the licensing library's device-bound policy: keeps the last answer that is not
 * RETRY, in memory only, and allows access only after LICENSED.
 */
package unnamed;

import android.content.Context;

public class DeviceIdLimiter implements DeviceLimiter {
	private LicenseResponse lastResponse;

	public DeviceIdLimiter(DeviceIdentifier deviceIdentifier, Context context) {
	}

	@Override
	public boolean isAllowed() {
		return lastResponse == LicenseResponse.LICENSED;
	}

	@Override
	public void applyPolicy(String responseData, LicenseResponse response) {
		if (response != LicenseResponse.RETRY) {
			lastResponse = response;
		}
	}
}
