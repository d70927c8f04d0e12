/*
 * A CountDownTimer that draws the remaining time on a ClockDisplay as six digit images (tens and
 * ones for hours, minutes and seconds). It writes straight to the owner's image views and
 * digitImages table. When the countdown ends it sets every digit to digitImages[0] and notifies
 * the owner's listener.
 */
package unnamed;

import android.os.CountDownTimer;
import android.text.format.DateUtils;

public class CountdownDisplay extends CountDownTimer
{
    final ClockDisplay owner;

    public CountdownDisplay(ClockDisplay owner, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }
    
    public void onTick(long millisLeft)
    {
        // Drops the sub-second part plus one millisecond. For 3,723,500 ms this gives 3,722,999,
        // so the display reads 01:02:02; for 500 ms it gives -1, and every digit comes out 0.
        long millisUntilFinished = millisLeft - (millisLeft % 1000L + 1L);
        int hours = (int)(millisUntilFinished / DateUtils.HOUR_IN_MILLIS);
        int hourRemain = (int)(millisUntilFinished - DateUtils.HOUR_IN_MILLIS * hours);
        int mins = hourRemain / 60000;
        // Subtracting whole minutes leaves the milliseconds of the current minute, and dividing by
        // 1000 turns them into seconds.
        int secs = (hourRemain - mins * 60000) / 1000;
        owner.hourTens.setImageDrawable(owner.digitImages[hours / 10]);
        owner.hourOnes.setImageDrawable(owner.digitImages[hours % 10]);
        owner.minuteTens.setImageDrawable(owner.digitImages[mins / 10]);
        owner.minuteOnes.setImageDrawable(owner.digitImages[mins % 10]);
        owner.secondTens.setImageDrawable(owner.digitImages[secs / 10]);
        owner.secondOnes.setImageDrawable(owner.digitImages[secs % 10]);
    }

    public void onFinish()
    {
        owner.hourTens.setImageDrawable(owner.digitImages[0]);
        owner.hourOnes.setImageDrawable(owner.digitImages[0]);
        owner.minuteTens.setImageDrawable(owner.digitImages[0]);
        owner.minuteOnes.setImageDrawable(owner.digitImages[0]);
        owner.secondTens.setImageDrawable(owner.digitImages[0]);
        owner.secondOnes.setImageDrawable(owner.digitImages[0]);
        // The listener is called only after all digits show zero.
        owner.listener.onFinish();
    }
}
