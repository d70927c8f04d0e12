/*
 * Loads the stored HTML string into the ad view when run. It does nothing once clear() has nulled
 * the string or once the view is gone or destroyed.
 */
package unnamed;

import com.mopub.mobileads.AdView;

public class HtmlLoadTask extends AdLoadTask {
	protected String html;

	HtmlLoadTask(AdView adView, String html) {
		super(adView);
		this.html = html;
	}

	@Override
	public void load() {
		if (html != null) {
			AdView adView = viewRef.get();
			if (adView == null || adView.isDestroyed())
				return;

			// The HTML is recorded on the view before it is loaded.
			AdView.setHtml(adView, html);
			adView.loadDataWithBaseURL("http://ads.mopub.com/", html, "text/html", "utf-8", null);
		}
	}

	@Override
	public void clear() {
		html = null;
	}
}
