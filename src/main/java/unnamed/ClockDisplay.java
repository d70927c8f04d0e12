/*
 * Binds six digit ImageViews of an activity and loads the ten seven-segment digit images. It then
 * starts a one-second countdown toward a given epoch time, handing itself and the listener to
 * CountdownDisplay.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.Calendar;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.view.SevenSegmentNumberPicker;

public class ClockDisplay {

    ImageView hourTens, hourOnes, minuteTens, minuteOnes, secondTens, secondOnes;
    final Drawable[] digitImages = new Drawable[10];
    ClockDisplayListener listener;

    public ClockDisplay(Activity activity, long then, ClockDisplayListener handler) {
        hourTens = (ImageView) activity.findViewById(R.id.hour_tens);
        hourOnes = (ImageView) activity.findViewById(R.id.hour_ones);
        minuteTens = (ImageView) activity.findViewById(R.id.minute_tens);
        minuteOnes = (ImageView) activity.findViewById(R.id.minute_ones);
        secondTens = (ImageView) activity.findViewById(R.id.second_tens);
        secondOnes = (ImageView) activity.findViewById(R.id.second_ones);

        // The countdown length is then minus now. For example, a target 90,000 ms ahead gives a
        // 90,000 ms countdown, and a past target gives a negative length.
        long now = Calendar.getInstance().getTimeInMillis();

        this.listener = handler;

        // digitImages[d] holds the drawable for digit d, 0 through 9.
        for (int i = 0; i < 10; i++) {
            digitImages[i] = activity.getResources().getDrawable(SevenSegmentNumberPicker.getDigitDrawableId(i));
        }

        CountdownDisplay countDownTimer = new CountdownDisplay(this, then - now, 1000);
        countDownTimer.start();
    }
}
