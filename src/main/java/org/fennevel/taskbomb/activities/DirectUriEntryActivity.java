/*
 * Lets the user type a URI, prefilled from an optional "url" extra with the text selected. OK
 * returns the URI as the result's data, cancel returns RESULT_CANCELED, and a button press puts
 * that button's label into the field.
 */
package org.fennevel.taskbomb.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import org.fennevel.taskbomb.R;

public class DirectUriEntryActivity extends Activity {

	private EditText uriText;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.direct_uri_entry);
		uriText = (EditText) findViewById(R.id.uri);
		if (getIntent().hasExtra("url")) {
			uriText.setText(getIntent().getStringExtra("url"));
		}
		uriText.selectAll();
	}

	public void onOkClick(View view) {
		Intent result = new Intent();
		String uriString = uriText.getText().toString();
		// Empty text still returns RESULT_OK, but with no data.
		if (!uriString.equals("")) {
			result.setData(Uri.parse(uriString));
		}
		setResult(RESULT_OK, result);
		finish();
	}

	public void onCancelClick(View view) {
		setResult(RESULT_CANCELED);
		finish();
	}

	public void onAutoFillButtonClick(View view) {
		Button button = (Button) view;
		// Clearing and then appending replaces the text and leaves the cursor after the button's
		// label.
		uriText.setText("");
		uriText.append(button.getText());
	}

}
