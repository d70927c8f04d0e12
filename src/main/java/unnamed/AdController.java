package unnamed;

import android.app.Activity;
import android.view.View;

import com.mopub.mobileads.MoPubView;

import org.fennevel.taskbomb.R;

/**
 * Shows, hides and releases the ad view (id adView) of an activity's layout; does nothing when the
 * layout has none.
 */
public final class AdController {

	public static void showAds(Activity activity) {
		MoPubView adView = (MoPubView) activity.findViewById(R.id.adView);
		if (adView == null) return;
		adView.setVisibility(View.VISIBLE);
		// The unit id is set again on every show, just before the load.
		adView.setAdUnitId(activity.getString(R.string.adUnitId));
		adView.loadAd();
	}

	public static void hideAds(Activity activity) {
		MoPubView adView = (MoPubView) activity.findViewById(R.id.adView);
		if (adView == null) return;
		// Hiding keeps the view alive; only destroyAds releases it.
		adView.setVisibility(View.GONE);
	}

	public static void destroyAds(Activity activity) {
		MoPubView adView = (MoPubView) activity.findViewById(R.id.adView);
		if (adView == null) return;
		adView.destroy();
	}
}
