/*
 * Works as PickTime, then disables the picker's seconds field once the base onCreate has set up
 * the picker.
 */
package org.fennevel.taskbomb.activities;

import android.os.Bundle;

public class PickTimeNoSeconds extends PickTime {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        timePicker.disableSeconds();
    }

}
