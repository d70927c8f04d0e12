package unnamed;

/**
 * Wraps a license check with a ten second timeout and forwards responses to the handler thread.
 */
class TimeoutCallback extends LicenseResultListener {
	final LicenseChecker outer;
	final LicenseCheck callback;
	private Runnable timeoutRunnable;

	public TimeoutCallback(LicenseChecker outer, LicenseCheck callback) {
		this.outer = outer;
		this.callback = callback;

		// Start the timeout counter right away
		timeoutRunnable = new LicenseTimeoutTask(this, outer);
		// Scheduled in the constructor so the timeout counts from creation.
		scheduleTimeout();
	}
	
	/**
	 * Clears the timeout.
	 */
	final void cancelTimeout() {
		// Removes only the pending timeout task posted by this instance.
		this.outer.handler.removeCallbacks(timeoutRunnable);
	}
	
	@Override
	public void verifyLicense(final int responseCode, final String signedData,final String signature) {
		// Handling runs on the handler's thread, not the binder thread that calls here.
		outer.handler.post(new LicenseResponseRunnable(this, responseCode, signedData,
				signature));
	}

	/**
	 * Schedules the timeout task to run after ten seconds.
	 */
	private void scheduleTimeout() {
		outer.handler.postDelayed(timeoutRunnable, 10000L);
	}
}
