/*
 * Runnable that SampleDownloadThread posts to the UI thread for any failure other than an unknown
 * host; it shows the exception's message in a long toast and prints the stack trace.
 */
package unnamed;

import android.widget.Toast;

class GenericErrorToast implements Runnable {

	final SampleDownloadThread thread;
	final Exception error;
	
	GenericErrorToast(SampleDownloadThread thread, Exception error) {
		this.thread = thread;
		this.error = error;
	}
	
	public void run() {
		Toast.makeText(thread.activity, "Something went wrong. " + error.getMessage(), 
			Toast.LENGTH_LONG).show();
		error.printStackTrace();
	}
	
}
