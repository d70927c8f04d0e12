package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks the licence of a key package and tells a FlagListener whether the pro features are on.
 * The check runs in the key package's context; any failure counts as not licensed.
 */
public abstract class LicenseGateBase implements ProLicenseCallback, LicenseCallback {
	private ProLicenseCallback callback;
	private FlagListener listener;

	protected abstract String getLicensedPackage();

	public void checkLicense(ServiceBindingContext context, ProLicenseCallback callback) {
		// Stored first so that allow, dontAllow and applicationError can answer this callback.
		this.callback = callback;
		try {
			Context licensedContext = context.getBaseContext().createPackageContext(getLicensedPackage(), 0);
			new LicenseChecker(licensedContext, ComponentSwitch.isNetworkAvailable(context.getBaseContext()))
					.checkAccess(this);
		} catch (PackageManager.NameNotFoundException e) {
			// A missing key package answers not licensed at once, on the calling thread.
			callback.onNotLicensed();
		}
	}

	public void attach(ServiceBindingContext context, FlagListener listener) {
		this.listener = listener;
		// onInit fires before the check starts, so it always comes before any answer.
		listener.onInit();
		// The gate is its own callback, so answers reach the listener through onLicensed and
		// onNotLicensed.
		checkLicense(context, this);
	}

	public void detach() {
		listener.onDestroy();
		listener = null;
	}

	@Override
	public void onLicensed() {
		// The answer may come after detach.
		if (listener != null) listener.onEnable();
	}

	@Override
	public void onNotLicensed() {
		if (listener != null) listener.onDisable();
	}

	@Override
	public void allow(boolean b) {
		// The boolean is ignored; any allow counts as licensed.
		callback.onLicensed();
	}

	@Override
	public void dontAllow(boolean b) {
		callback.onNotLicensed();
	}

	@Override
	public void onCheckStarted() {
	}

	@Override
	public void applicationError(LicenseErrorCode errorCode) {
		callback.onNotLicensed();
	}
}
