/*
 * Represents a time offset tied to anchor 1 or anchor 2. On anchor 2 the offset counts backwards,
 * so its signed millisecond total is negative. The add and subtract helpers rebuild an offset from
 * the signed sum, and toMillis applies an offset to a reference time.
 */
package unnamed;

public class AnchoredOffset extends BaseDuration {

    public int anchor;

    /**
     * The default is a zero offset on anchor 1.
     */
    public AnchoredOffset() {
        super(0, 0, 0);
        this.anchor = 1;
    }

    /**
     * Only the magnitude is stored and the anchor carries the sign; e.g. (-2000, 2) stores 2000 ms
     * on anchor 2.
     */
    public AnchoredOffset(int time, int anchor) {
        super(Math.abs(time));
        this.anchor = anchor;
    }

    public AnchoredOffset(int hours, int minutes, int seconds, int anchor) {
        super(hours, minutes, seconds);
        this.anchor = anchor;
    }

    /**
     * Subtracts a from b, so larger signed totals sort first; e.g. a at 1000 and b at 3000 gives
     * 2000.
     */
    public static int compareByTime(AnchoredOffset a, AnchoredOffset b) {
        return b.totalMillisInt() - a.totalMillisInt();
    }

    public static AnchoredOffset addOffset(AnchoredOffset offset, TimeSpan duration) {
        // The sign of the sum picks the anchor; e.g. 5000 + 3000 gives 8000 ms, anchor 1, and
        // -5000 + 3000 gives 2000 ms, anchor 2. A zero sum keeps the offset's anchor.
        int millis = offset.totalMillisInt() + duration.totalMillisInt();
        return new AnchoredOffset(millis, millis == 0 ? offset.anchor : millis < 0 ? 2 : 1);
    }

    /**
     * Uses the same sign rule as addOffset; e.g. 1000 - 4000 gives 3000 ms on anchor 2.
     */
    public static AnchoredOffset subtractOffset(AnchoredOffset offset, TimeSpan duration) {
        int millis = offset.totalMillisInt() - duration.totalMillisInt();
        return new AnchoredOffset(millis, millis == 0 ? offset.anchor : millis < 0 ? 2 : 1);
    }

    /**
     * Anchor-1 offsets come before anchor-2 ones. Anchor-1 offsets rise with their seconds and
     * anchor-2 offsets fall; e.g. an anchor-2 offset of 10 s against one of 30 s gives 30 - 10 =
     * 20.
     */
    public int compareAnchored(AnchoredOffset other) {
        if (anchor == 1)
            return (other.anchor == 1) ? toSeconds() - other.toSeconds() : -1;
        else
            return (other.anchor == 2) ? other.toSeconds() - toSeconds() : 1;
    }

    /**
     * Anchor 1 adds the offset to the reference time and anchor 2 subtracts it; e.g. 90 s on
     * anchor 2 with time 100000 gives 10000. Any other anchor throws.
     */
    public long toMillis(long alarmTime) {
        switch (anchor) {
            case 1:
                return toSeconds() * 1000 + alarmTime;
            case 2:
                return alarmTime - toSeconds() * 1000;
            default:
                throw new RuntimeException("Illegal anchor value: " + anchor);
        }
    }

    public boolean isAnchoredToStart() {
        return isZeroSpan() && anchor == 1;
    }

    /**
     * Negates the total on anchor 2, so addOffset and subtractOffset work on a signed value.
     */
    @Override
    public int totalMillisInt() {
        int millis = super.totalMillisInt();
        return (anchor == 2) ? -millis : millis;
    }

    /**
     * Two offsets are equal only when their anchors match and the base duration's equals also
     * holds.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof AnchoredOffset && anchor == ((AnchoredOffset) o).anchor && super.equals(o);
    }

    @Override
    public int hashCode() {
        return anchor == 2 ? -totalMillisInt() - 1 : totalMillisInt();
    }

}
