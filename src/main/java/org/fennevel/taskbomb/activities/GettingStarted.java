/*
 * Opening screen that shows the license agreement until it has been accepted, then hands control
 * to StartupNavigator. Acceptance and the getting-started switch are kept in the "user_conditions"
 * preferences, which the static helpers read and write for other classes. The OK button's listener
 * gets the check box, and the dialog's OK and Cancel listeners get this activity.
 */
package org.fennevel.taskbomb.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.view.BottomButton;

import roboguice.activity.RoboActivity;

import unnamed.CheckBoxAcceptListener;
import unnamed.ComponentSwitch;
import unnamed.DialogAcceptListener;
import unnamed.DialogCancelListener;
import com.google.inject.Inject;
import unnamed.StartupNavigator;

public class GettingStarted extends RoboActivity { 
    
    @Inject private StartupNavigator startupNavigator;
    /**
     * Set in onCreate; getConditionsPrefs returns null before that.
     */
    private SharedPreferences conditionsPrefs;

    // access to the preferences for other classes
    public static SharedPreferences getConditionsPrefs(GettingStarted started) {
        return started.conditionsPrefs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.getting_started);
        CheckBox checkBox = (CheckBox) findViewById(R.id.check_box);
        
        LinearLayout buttonBar = ((LinearLayout)findViewById(R.id.button_bar));
        buttonBar.addView(new BottomButton(this, android.R.string.ok, new CheckBoxAcceptListener(this, checkBox)));
        
        // Mode 0 is Context.MODE_PRIVATE.
        conditionsPrefs = getSharedPreferences("user_conditions", 0);
        
        // Once "accepted" is true, the navigator decides what to show next, and the early return
        // keeps the license dialog from opening as well.
        if( conditionsPrefs.getBoolean("accepted", false) ) {
            startupNavigator.checkAndShow(this, conditionsPrefs);
            return;
        }
        
        showLicenseDialog();
    }

    private void showLicenseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        
        // With setCancelable(false) the back key cannot dismiss the dialog, so it closes through
        // its OK or Cancel button.
        builder.setTitle(R.string.license_agreement_title)
               .setIcon(R.drawable.clock_ball)
               .setMessage(R.string.license_agreement)
               .setCancelable(false)
               .setPositiveButton(android.R.string.ok, new DialogAcceptListener(this))
               .setNegativeButton(android.R.string.cancel, new DialogCancelListener(this));
        
        AlertDialog alert = builder.create();
        alert.show();
    }
    
    static public boolean isGettingStartedEnabled(SharedPreferences conditionsPrefs) {
        // A stored 0, which is also the default when the key is missing, means enabled; any other
        // value means switched off.
        return conditionsPrefs.getInt("getting_started_switched_off", 0) == 0;
    }
    
    static public void setGettingStartedSwitchedOff(Context ctxt, SharedPreferences conditionsPrefs, boolean newValue) {
        SharedPreferences.Editor prefsEditor = conditionsPrefs.edit();
        // Switching off stores this build's version code from ComponentSwitch, switching on stores
        // 0; commit writes synchronously.
        prefsEditor.putInt("getting_started_switched_off", 
                newValue ? ComponentSwitch.getVersionCode(ctxt, GettingStarted.class) : 0 );
        prefsEditor.commit();
    }
    
}
