/*
 * Lists boot and shutdown actions for FindBootShutdownActionToEdit. For each AlarmRecord it shows
 * the state label, the action name, the duration and an ON/OFF indicator. Tapping the indicator
 * runs a BootShutdownToggleListener, which flips the record and calls back into applyEnabledState.
 * Row ids are record ids.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.FindBootShutdownActionToEdit;

public class BootShutdownListAdapter extends ArrayAdapter<ActiveRunDisplay> {
	final FindBootShutdownActionToEdit activity;
	
	public BootShutdownListAdapter( FindBootShutdownActionToEdit activity_, Context context, int layout ) {
		super(context, layout);
		activity = activity_;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The recycled row is reused when the list supplies one; otherwise a new one is inflated.
		View v = convertView;
		if (v == null) {
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService( Activity.LAYOUT_INFLATER_SERVICE );
			v = inflater.inflate( R.layout.boot_shutdown_list_item, null); 
		}
	
		TextView boot_or_shutdown_text = (TextView)v.findViewById(R.id.which);
		TextView nameText = (TextView)v.findViewById(R.id.name);
		TextView durationText = (TextView)v.findViewById(R.id.duration);
		
		ActiveRunDisplay boot_or_shutdown = getItem(position);
		AlarmRecord boot_or_shutdown_action = boot_or_shutdown.item;
		
		TextView enabledText = (TextView)v.findViewById(R.id.enabled_indicator);
		applyEnabledState(enabledText,boot_or_shutdown_action);
		// Rebinding replaces the listener, so a recycled row toggles the record it now shows
		// rather than the one it showed before.
		enabledText.setOnClickListener( new BootShutdownToggleListener(this, boot_or_shutdown_action, enabledText));
		
		ImageView imageView = (ImageView)v.findViewById(R.id.icon);
		imageView.setImageDrawable( boot_or_shutdown.getDrawable(activity));

		boot_or_shutdown_text.setText(boot_or_shutdown_action.state.label);

		nameText.setText(boot_or_shutdown_action.action.name);

		// The text is the Duration string resource, then a colon and space, then the duration's
		// own toString output.
		durationText.setText(activity.getString(R.string.Duration)+": "+boot_or_shutdown_action.duration.toString());
		
		return v;
	}
	
	/**
	 * Package-private for the toggle listener. Text, colour and background all come from one
	 * enabled flag, so they always change together.
	 */
	final void applyEnabledState( TextView indicator, AlarmRecord boot_or_shutdown_action ) {
		indicator.setText(boot_or_shutdown_action.enabled?R.string.ON:R.string.OFF);
		indicator.setTextColor(boot_or_shutdown_action.enabled?-16738048:-3407872);
		indicator.setBackgroundResource(boot_or_shutdown_action.enabled?R.drawable.green_selector:R.drawable.red_selector);
	}

	
	@Override
	public long getItemId(int position) {
		ActiveRunDisplay boot_or_shutdown = getItem(position);
		AlarmRecord boot_or_shutdown_action = boot_or_shutdown.item;
		return boot_or_shutdown_action.id;
	}
}
