/*
 * Touch listener that consumes move events and leaves every other action unhandled.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.mopub.mobileads.AdView;

public class AdTouchListener implements View.OnTouchListener {
	final AdView adView;

	public AdTouchListener(AdView adView) {
		this.adView = adView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes the event; false lets other handlers see it.
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			return true;
		default:
			return false;
		}
	}
}
