/*
 * Receives the new DaysOfWeek built from the checked boxes when OK is pressed in the days dialog.
 */
package unnamed;

public interface DaysCallback
{
    void onDaysSelected(DaysOfWeek days);
}
