/*
 * Stand-in for the MoPub SDK's com.mopub.mobileads.AdView (the WebView that shows one ad): only
 * the members the project's copies call. It loads nothing and contacts no ad server.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.webkit.WebView;

public class AdView extends WebView {
	public MoPubView mMoPubView;
	private boolean loading;
	private String html;
	private String userAgent;
	private String impressionUrl;
	private String clickUrl;

	public AdView(Context context, MoPubView view) {
		super(context);
		mMoPubView = view;
	}

	/** Nothing here destroys an ad view. */
	public boolean isDestroyed() {
		return false;
	}

	/** No ad server here: nothing is loaded. */
	public void loadAd() {
	}

	/** Sets the loading flag. */
	public static void setLoading(AdView view, boolean loading) {
		view.loading = loading;
	}

	/** Sets the ad's HTML. */
	public static void setHtml(AdView view, String html) {
		view.html = html;
	}

	/** The user agent. */
	public static String getUserAgent(AdView view) {
		return view.userAgent;
	}

	/** The impression URL. */
	public static String getImpressionUrl(AdView view) {
		return view.impressionUrl;
	}

	/** The click URL. */
	public static String getClickUrl(AdView view) {
		return view.clickUrl;
	}
}
