/*
 * Opens a time picker for the delay preference: the current delay in milliseconds, a "Delay:"
 * prefix and a default title go into the preference's own intent, which is started with request
 * code 8.
 */
package unnamed;

import android.preference.Preference;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.Calculate;

public class DelayClickListener implements
  Preference.OnPreferenceClickListener {
 final Calculate calculate;
 public DelayClickListener(Calculate calculate) {
  super();
  this.calculate = calculate;
 }
 public boolean onPreferenceClick(Preference preference) {
  preference.getIntent().putExtra("time", Calculate.getDelayPref(calculate).getValue().totalMillisInt());
  preference.getIntent().putExtra("prefix", "Delay:");
  preference.getIntent().putExtra("defaultString", calculate.getString(R.string.default_delay_title));
  calculate.startActivityForResult(preference.getIntent(), 8);
  
  return true;
 }
 
}
