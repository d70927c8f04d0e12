package unnamed;

import com.google.inject.Singleton;
import android.os.Handler;

/**
 * Posts runnables to a shared Handler.
 */
@Singleton
public class HandlerPosterImpl implements HandlerPoster {
	
	/**
	 * Created when the class loads, so it binds to the looper of the loading thread; all posts run
	 * there.
	 */
	private static Handler handler = new Handler();
	@Override
	public void post(Runnable r) {
		handler.post(r);
	}
}
