package unnamed;

import com.mopub.mobileads.AdView;

import java.util.HashMap;

public class NativeLoadTask extends AdLoadTask {
	protected HashMap<String, String> params;

	NativeLoadTask(AdView adView, HashMap<String, String> params) {
		super(adView);
		this.params = params;
	}

	@Override
	public void load() {
		AdView adView = viewRef.get();
		// The weak reference may already be empty, or the view destroyed, by the time load runs.
		if (adView == null || adView.isDestroyed())
			return;

		AdView.setLoading(adView, false);
		adView.mMoPubView.loadNativeSDK(params);
	}

	@Override
	public void clear() {
		// Drops the map so the task no longer holds it.
		params = null;
	}
}
