package unnamed;

import android.os.AsyncTask;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.io.ListSamples;
import org.fennevel.taskbomb.activities.io.SampleIndex;

import com.google.gson.Gson;

/**
 * Downloads an index of all the sample files and displays it.
 *
 */
public class SampleFetchTask extends AsyncTask<Void,SampleIndex.Sample,Void> {
	
	private WeakReference<SampleListAdapter> target;

	public SampleFetchTask(SampleListAdapter adapter) {
		target = new WeakReference<SampleListAdapter>(adapter);
	}
	
	/**
	 * Publishes either the full sample list or a single null array to signal failure;
	 * onProgressUpdate runs on the UI thread.
	 */
	protected Void doInBackground(Void... params) {
		// First we download an index of available files.
		try {
			SampleIndex index = fetchIndex();
			// Converting to an array lets the whole index be delivered in one publishProgress
			// call.
			SampleIndex.Sample[] samples = index.samples.toArray(new SampleIndex.Sample[index.samples.size()]);
			publishProgress(samples);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			publishProgress((SampleIndex.Sample[])null);
		} catch(Exception e) {
			e.printStackTrace();
			publishProgress((SampleIndex.Sample[])null);
		}
		
		return null;
	}
	
	protected void onProgressUpdate(SampleIndex.Sample... values) {
		publishSamples(values);
	}
	
	/**
	 * The adapter is only weakly held, so results are dropped if the list screen has gone away.
	 */
	protected void publishSamples(SampleIndex.Sample... values) {
		// Need to verify that the target adapter is still alive.
		if(target != null) {
			SampleListAdapter adapter = target.get();
			if(adapter != null) {
				// A null array is the failure signal from doInBackground, shown as a toast.
				if(values == null) {
					// An error occurred.
					Utils.showToast(adapter.getContext(), R.string.couldnt_fetch_samples);
				} else {
					// Results to show to user.
					for(SampleIndex.Sample s : values) {
						target.get().add(s);
					}
				}
			}
		}
	}
	
	private SampleIndex fetchIndex() throws IOException {
		String url = ListSamples.getSamplesUrl(target.get().getContext()) + "index.json";
		String data = Utils.download(url);
		return new Gson().fromJson(data, SampleIndex.class);
	}
	
}
