/*
 * Runnable that calls loadAd on its strongly held view when run.
 */
package unnamed;

import com.mopub.mobileads.AdView;

public class AdReloadTask implements Runnable {
	final AdView adView;

	public AdReloadTask(AdView adView) {
		this.adView = adView;
	}

	@Override
	public void run() {
		adView.loadAd();
	}
}
