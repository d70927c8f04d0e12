/*
 * Starts the clicked preference's intent for a result with request code 5 on the Calculate
 * activity, and reports the click as handled.
 */
package unnamed;

import android.preference.Preference;

import org.fennevel.taskbomb.activities.Calculate;

/** Caller for intent picking 
 */
public class IntentPickClickListener implements
  Preference.OnPreferenceClickListener {
 final Calculate calculate;
 public IntentPickClickListener(Calculate calculate) {
  super();
  this.calculate = calculate;
 }
 public boolean onPreferenceClick(Preference preference) {
  calculate.startActivityForResult(preference.getIntent(), 5);
  return true;
 }

}
