/*
 * Adapter over the activity's allowed extension strings, used as the item list of the extension
 * picker dialog. Each row is either inflated from simple_dialog_item_1 or reused from convertView.
 * Its text1 view shows the extension in black with a dot in front, so "txt" becomes ".txt".
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.fennevel.filesaveload.SaveAsFile;

public class ExtensionAdapter extends ArrayAdapter<String> {
	
	final SaveAsFile saveAsFile;
	
	 public ExtensionAdapter(SaveAsFile context, String[] objects) {
		super(context, android.R.layout.simple_spinner_item, objects);
		this.saveAsFile = context;
		// The inflater is set in the constructor, so getView can use it on the first call.
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private LayoutInflater inflater;
	
	 /*
	  * Shows each extension with a leading dot in black text.
	  */
	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) 
	 {
		 View row = null;
		 if (convertView == null) {
			 // Inflating with a null parent skips the parent's layout params; reused rows skip
			 // inflation entirely.
			 row = inflater.inflate(LayoutIds2.simple_dialog_item_1, null);
		 } else {
			 row = convertView;
		 }

		 String item = getItem(position);
		 TextView textView = (TextView) row.findViewById(ViewIds2.text1);
		 textView.setText("." + item);
		 textView.setTextColor(Color.BLACK);
		 return row;
	 }
	 
}
