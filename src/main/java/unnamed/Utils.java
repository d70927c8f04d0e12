package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Collection of helpful methods.
 */
abstract class Utils {

	/**
	 * Downloads a file from the specified URL into a String buffer.
	 */
	public static String download(String url) throws IOException {
		// Reads the whole response line by line with the platform default charset.
		URL urlObj = new URL(url);
		InputStream responseStream = urlObj.openStream();
		InputStreamReader reader = new InputStreamReader(responseStream);
		BufferedReader bufReader = new BufferedReader(reader);
		
		String data = "";
		String line;
		try {
			while( (line = bufReader.readLine()) != null ) {
				// Line breaks are replaced by single spaces, so the result always ends in a trailing
				// space when anything was read.
				data += line + " ";
			}
		} finally {
			bufReader.close();
			reader.close();
			responseStream.close();
		}
		
		return data;
	}
	
	/**
	 * Displays the specified message (from the resources) to the user with a pop-up toast.
	 */
	public static void showToast(Context c, int resourceId) {
		Toast toast = Toast.makeText(c, resourceId, Toast.LENGTH_LONG);
		// Centers the toast rather than using the default bottom position.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

}
