/*
 * Stand-in for the licensing library's LicenseValidator: one pending check. Only a LICENSED answer
 * whose SHA1withRSA signature verifies against the key, and whose signed data carries this check's
 * nonce and package name, allows access; every other answer refuses it.
 */
package unnamed;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.Signature;

public class LicenseCheck {
	static final int LICENSED = 0x0;
	static final int NOT_LICENSED = 0x1;

	private final DeviceLimiter deviceLimiter;
	private final LicenseCallback callback;
	private final int nonce;
	private final String packageName;

	public LicenseCheck(Context context, DeviceLimiter deviceLimiter, ValidationPolicy policy,
			LicenseCallback callback, int nonce) {
		this.deviceLimiter = deviceLimiter;
		this.callback = callback;
		this.nonce = nonce;
		this.packageName = context.getPackageName();
	}

	public int getNonce() {
		return nonce;
	}

	public String getPackageName() {
		return packageName;
	}

	public LicenseCallback getCallback() {
		return callback;
	}

	public LicenseCheck getTracker() {
		return this;
	}

	/** Nothing reads the timeout mark here. */
	public void markTimedOut() {
	}

	public void onLicenseResult(int responseCode, String signedData, String signature, PublicKey publicKey) {
		// Every code but LICENSED is refused here, while the library also accepts LICENSED_OLD_KEY
		// and gives RETRY for server errors.
		if (responseCode == LICENSED && verifies(signedData, signature, publicKey)) {
			deviceLimiter.applyPolicy(signedData, LicenseResponse.LICENSED);
			callback.allow(true);
		} else {
			deviceLimiter.applyPolicy(signedData, LicenseResponse.NOT_LICENSED);
			callback.dontAllow(false);
		}
	}

	/** Signed data reads "responseCode|nonce|packageName|...". */
	private boolean verifies(String signedData, String signature, PublicKey publicKey) {
		if (signedData == null || signature == null) return false;
		try {
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(publicKey);
			sig.update(signedData.getBytes());
			if (!sig.verify(Base64Decoder.decode(signature))) return false;
		} catch (GeneralSecurityException e) {
			return false;
		} catch (Base64DecoderException e) {
			return false;
		}
		String[] fields = signedData.split("\\|");
		return fields.length > 2 && fields[1].equals(String.valueOf(nonce)) && fields[2].equals(packageName);
	}
}
