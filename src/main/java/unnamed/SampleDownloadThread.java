/*
 * Background thread that downloads a sample file and opens the import details screen, passing the
 * file name and the downloaded text as extras. Failures are reported on the UI thread: an
 * unresolved host shows the connection toast, and any other exception shows the generic toast with
 * its message.
 */
package unnamed;

import android.content.Intent;

import java.net.UnknownHostException;

import org.fennevel.taskbomb.activities.io.ListSamples;
import org.fennevel.taskbomb.activities.io.ViewImportDetails;

/** Downloads a file and loads it into the View Import Details screen. */
public class SampleDownloadThread extends Thread {

	final ListSamples activity;
	final String url;
	final String fileName;
	
	public SampleDownloadThread(ListSamples activity, String url, String fileName) {
		this.activity = activity;
		this.url = url;
		this.fileName = fileName;
	}
	
	public void run() {
		try {
			// This blocking network read runs on this thread, off the UI thread.
			String data = Utils.download(url);
			
			Intent intent = new Intent(activity, ViewImportDetails.class);
			intent.putExtra("org.fennevel.EXTRA_FILENAME", fileName);
			intent.putExtra(Intent.EXTRA_TEXT, data);
			activity.startActivity(intent);
		} catch(UnknownHostException uhe) {
			activity.runOnUiThread(new ConnectionErrorToast(this));
		} catch(Exception e) {
			activity.runOnUiThread(new GenericErrorToast(this, e));
		}
	}

}
