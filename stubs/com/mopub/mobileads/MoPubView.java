/*
 * Stand-in for the MoPub SDK's com.mopub.mobileads.MoPubView (the ad banner placed in layouts):
 * only the members the project calls. It stays empty; no ad is loaded.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;

public class MoPubView extends FrameLayout {
	private String adUnitId;

	public MoPubView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/** No ad server here: nothing is loaded. */
	public void loadAd() {
	}

	public void destroy() {
		removeAllViews();
	}

	/** No native ad SDKs here: nothing is loaded. */
	public void loadNativeSDK(HashMap<String, String> params) {
	}
}
