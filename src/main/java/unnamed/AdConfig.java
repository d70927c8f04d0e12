package unnamed;

import android.app.Activity;

/**
 * Hides the activity's ads while the licence gate is enabled (pro) and shows them otherwise. The
 * licence answer may come on a background thread, so the views are changed on the UI thread.
 */
public class AdConfig implements FlagListener {
	final Activity activity;

	public AdConfig(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Before the answer arrives, the ad view keeps whatever visibility the layout gives it.
	 */
	@Override
	public void onInit() {
	}

	@Override
	public void onEnable() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				AdController.hideAds(activity);
			}
		});
	}

	@Override
	public void onDisable() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				AdController.showAds(activity);
			}
		});
	}

	/**
	 * Releasing the ad view is left to the activity; this only hears of detach.
	 */
	@Override
	public void onDestroy() {
	}
}
