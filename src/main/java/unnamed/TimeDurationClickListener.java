/*
 * Opens a time picker for the duration preference: the current duration in milliseconds, a
 * "Duration:" prefix and a default title go into the preference's own intent, which is started
 * with request code 13.
 */
package unnamed;

import android.preference.Preference;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.Calculate;

/** Launch a Duration picker
 */
public class TimeDurationClickListener implements
  Preference.OnPreferenceClickListener {
 final Calculate calculate;
 public TimeDurationClickListener(Calculate calculate) {
  super();
  this.calculate = calculate;
 }
 public boolean onPreferenceClick(Preference preference) {
  preference.getIntent().putExtra("time", Calculate.getDurationPref(calculate).getValue().totalMillisInt());
  preference.getIntent().putExtra("prefix", "Duration:");
  preference.getIntent().putExtra("defaultString", calculate.getString(R.string.default_duration_title));
  calculate.startActivityForResult(preference.getIntent(), 13);
  
  return true;
 }

}
