/*
 * Mirrors a flag's state into the global TaskBomb.initialized field: enabling sets it true and
 * disabling sets it false, while init and destroy do nothing.
 */
package unnamed;

import org.fennevel.taskbomb.TaskBomb;
import org.fennevel.taskbomb.activities.Dashboard;

public class DashboardFlagListener implements FlagListener {
 final Dashboard dashboard;
 public DashboardFlagListener(Dashboard dashboard) {
  super();
  this.dashboard = dashboard;
 }
 @Override
 public void onInit() {
 }
 @Override
 public void onEnable() {
  TaskBomb.initialized = true;
 }
 @Override
 public void onDisable() {
  TaskBomb.initialized = false;
 }
 @Override
 public void onDestroy() {
 }

}
