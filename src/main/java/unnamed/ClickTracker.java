package unnamed;

import android.util.Log;

import com.mopub.mobileads.AdView;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ClickTracker implements Runnable {
  final AdView adView;

  public ClickTracker(AdView adView) {
    this.adView = adView;
  }

  @Override
  public void run() {
    // The same pattern as ImpressionTracker, but with the URL from AdView.getClickUrl. The client is shut
    // down in finally whatever the outcome.
    DefaultHttpClient httpclient = new DefaultHttpClient();
    HttpGet httpget = new HttpGet(AdView.getClickUrl(adView));
    httpget.addHeader("User-Agent", AdView.getUserAgent(adView));
    try {
      // This blocks on the network. The response is discarded and failures are only logged.
      httpclient.execute(httpget);
    } catch (ClientProtocolException e) {
      Log.i("MoPub", "Click tracking failed: " + AdView.getClickUrl(adView));
    } catch (IOException e) {
      Log.i("MoPub", "Click tracking failed: " + AdView.getClickUrl(adView));
    } finally {
      httpclient.getConnectionManager().shutdown();
    }
  }
}
