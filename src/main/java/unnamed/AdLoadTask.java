/*
 * Base for deferred ad loads; holds the view weakly so a pending task won't keep it alive.
 */
package unnamed;

import com.mopub.mobileads.AdView;

import java.lang.ref.WeakReference;

public abstract class AdLoadTask {
	WeakReference<AdView> viewRef;

	public AdLoadTask(AdView adView) {
		viewRef = new WeakReference<AdView>(adView);
	}

	abstract void load();

	abstract void clear();
}
