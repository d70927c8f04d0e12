/*
 * Adds no members, so it behaves exactly as its FindSchedule base class does.
 */
package org.fennevel.taskbomb.activities;

import org.fennevel.taskbomb.activities.base.FindSchedule;

public class FindScheduleToEdit extends FindSchedule {
}
