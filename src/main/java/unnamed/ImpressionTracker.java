/*
 * Sends one GET to the view's impression URL, carrying the view's user agent, and logs at info
 * level if the request throws. The client's connection manager is shut down in finally.
 */
package unnamed;

import android.util.Log;

import com.mopub.mobileads.AdView;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ImpressionTracker implements Runnable {
  final AdView adView;

  public ImpressionTracker(AdView adView) {
    this.adView = adView;
  }

  @Override
  public void run() {
    DefaultHttpClient httpclient = new DefaultHttpClient();
    HttpGet httpget = new HttpGet(AdView.getImpressionUrl(adView));
    httpget.addHeader("User-Agent", AdView.getUserAgent(adView));
    try {
      // The response is neither read nor checked, so only a thrown exception counts as failure.
      httpclient.execute(httpget);
    } catch (ClientProtocolException e) {
      // ClientProtocolException is an IOException subtype, so both branches log the same message.
      Log.i("MoPub", "Impression tracking failed: " + AdView.getImpressionUrl(adView));
    } catch (IOException e) {
      Log.i("MoPub", "Impression tracking failed: " + AdView.getImpressionUrl(adView));
    } finally {
      // Runs whether or not execute threw.
      httpclient.getConnectionManager().shutdown();
    }
  }
}
