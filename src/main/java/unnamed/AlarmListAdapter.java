/*
 * Renders alarm rows for FindAlarmToEdit. Each RunDisplay supplies the alarm, its icon and a time
 * summary, and the row also shows the action name, repeat days and an enabled indicator. Each bind
 * gives the indicator a fresh AlarmEnabledClickListener, which later calls back into
 * applyEnabledState and reads the adapter's activity field. Row ids are alarm ids.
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
import org.fennevel.taskbomb.activities.FindAlarmToEdit;

public class AlarmListAdapter extends ArrayAdapter<RunDisplay> {

	final FindAlarmToEdit activity;
	/**
	 * Fetched once in the constructor and reused for every inflation.
	 */
	private LayoutInflater inflater;
	
	public AlarmListAdapter( FindAlarmToEdit activity, Context context, int layout_id ) {
		super(context, layout_id);
		this.activity = activity;
		inflater = (LayoutInflater)activity.getSystemService( Activity.LAYOUT_INFLATER_SERVICE );
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate( R.layout.alarm_list_item, null); 
		}
	
		TextView timeText = (TextView)convertView.findViewById(R.id.time);
		
		TextView nameText = (TextView)convertView.findViewById(R.id.name);
		
		TextView daysOfWeekText = (TextView)convertView.findViewById(R.id.days);
		
		RunDisplay runItem = getItem(position);
		Alarm alarm = runItem.item;
		
		TextView enabledText = (TextView)convertView.findViewById(R.id.enabled_indicator);
		applyEnabledState(enabledText,alarm);
		// Each bind sets a new listener, replacing the one left by the row's previous alarm. This
		// way a recycled row toggles the alarm it now shows.
		enabledText.setOnClickListener( new AlarmEnabledClickListener(this, alarm, enabledText));
		
		ImageView imageView = (ImageView)convertView.findViewById(R.id.icon);
		imageView.setImageDrawable( runItem.getDrawable(activity));

		timeText.setText(runItem.getSummary());

		nameText.setText(alarm.action.name);

		daysOfWeekText.setText(DaysFormatter.formatRepeatDays(activity, alarm.daysOfWeek, true));
		
		return convertView;
	}
	
	/**
	 * Package-private so the click listener can repaint the indicator after a toggle. Text, colour
	 * and background are all chosen from the same enabled flag, so the three always change
	 * together.
	 */
	final void applyEnabledState( TextView indicator, Alarm alarm ) {
		indicator.setText(alarm.enabled?R.string.ON:R.string.OFF);
		indicator.setTextColor(alarm.enabled?-16738048:-3407872);
		indicator.setBackgroundResource(alarm.enabled?R.drawable.green_selector:R.drawable.red_selector);
	}

	
	@Override
	public long getItemId(int position) {
		RunDisplay runItem = getItem(position);
		Alarm alarm = runItem.item;
		return alarm.id;
	}
}
