/*
 * Stand-in for the MoPub SDK's com.mopub.mobileads.MoPubView (the ad banner placed in layouts):
 * only the members the project calls. No ad is loaded: loadAd shows a plain grey "Ad" bar.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;

public class MoPubView extends FrameLayout {
	private String adUnitId;

	public MoPubView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/** No ad server here: a plain placeholder, 50dip high, stands where the ad would be. */
	public void loadAd() {
		if (getChildCount() > 0) return;
		TextView placeholder = new TextView(getContext());
		placeholder.setText("Ad");
		placeholder.setGravity(Gravity.CENTER);
		placeholder.setTextColor(0xFFFFFFFF);
		placeholder.setBackgroundColor(0xFF555555);
		addView(placeholder, new LayoutParams(LayoutParams.FILL_PARENT,
				(int) (50 * getResources().getDisplayMetrics().density)));
	}

	public void destroy() {
		removeAllViews();
	}

	/** No native ad SDKs here: nothing is loaded. */
	public void loadNativeSDK(HashMap<String, String> params) {
	}
}
