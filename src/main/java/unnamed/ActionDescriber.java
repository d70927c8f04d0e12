/*
 * Builds a readable label for an anchored offset: a formatted span followed by a phrase saying
 * whether it counts after the start or before the stop, or just the at-start or at-stop text when
 * the span is zero.
 */
package unnamed;

import android.content.Context;

import org.fennevel.taskbomb.R;

public class ActionDescriber {
    public static String describeAction(Context context, AnchoredOffset offset) {
        String result = "";
        if (!offset.isZeroSpan()) {
            result = TimeSpan.format(offset.hours, offset.minutes, offset.seconds);
        }
        // 1: relative to the start, 2: relative to the stop
        switch (offset.anchor) {
        case 1:
            // A zero span leaves result as the empty literal, so the bare at-start text is used;
            // otherwise a space and the after-start phrase follow the span.
            result = result + (result == "" ? context.getString(R.string.At_Start) : " " + context.getString(R.string.after_start));
            break;
        case 2:
            result = result + (result == "" ? context.getString(R.string.At_Stop) : " " + context.getString(R.string.before_stop));
        }
        // Non-breaking spaces keep a layout from wrapping the label between words.
        result = result.replace(' ', (char)160); // Non-breaking space.
        return result;
    }
}
