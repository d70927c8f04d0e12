/*
 * Lists schedules from the injected store, and each row can be opened, calculated, deleted or
 * exported by a click or from the long-press menu. Each child activity is started for a result,
 * and any result, whatever its request code, clears the adapter and refills it from the store, so
 * edits made elsewhere show on return. Deletion goes through a ConfirmDialog, which calls back
 * into getMessage and onConfirmed with the row's position and id.
 */
package org.fennevel.taskbomb.activities.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.TaskBomb;
import org.fennevel.taskbomb.activities.Calculate;
import org.fennevel.taskbomb.activities.EditSchedule;
import org.fennevel.taskbomb.activities.io.ExportToFile;

import unnamed.ActivityHelper;
import unnamed.ConfirmCallbacks;
import unnamed.ConfirmDialog;
import com.google.inject.Inject;
import unnamed.PackListItem;
import unnamed.Schedule;
import unnamed.ScheduleListAdapter;
import unnamed.ScheduleSource;
import unnamed.SchedulerBase;

public class FindSchedule extends AdSupportedTaskBombListActivity<ScheduleListAdapter> implements ConfirmCallbacks {
  @Inject protected ScheduleSource scheduleStore;
  @Inject protected SchedulerBase scheduleDeleter;

  /**
   * Created in onCreate and dismissed in onPause, so it has to exist before the activity can
   * pause.
   */
  private ConfirmDialog deleteDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    deleteDialog = new ConfirmDialog(this);

    setListAdapter(new ScheduleListAdapter(this, this, R.layout.schedule_list_item));
    loadSchedules();
  }

  @Override
  protected void onPause() {
    super.onPause();
    deleteDialog.dismiss();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return ActivityHelper.handleMenuSelection(this, item, "schedules");
  }

  /**
   * Appends one PackListItem per stored schedule without clearing first; callers that refresh go
   * through reloadSchedules.
   */
  private void loadSchedules() {
    for (Schedule s : scheduleStore.getSchedules()) {
      getListAdapter().add(new PackListItem(s));
    }
  }

  private void reloadSchedules() {
    getListAdapter().clear();
    loadSchedules();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    reloadSchedules();
  }

  public void onAddNewClick(View view) {
    startActivityForResult(new Intent(this, EditSchedule.class), 19);
  }

  /**
   * Hands the schedule id and display name to ExportToFile, which builds a partial backup for that
   * id and turns the name into a file name.
   */
  public void exportSchedule(int position, long id) {
    PackListItem item = getListAdapter().getItem(position);
    Intent ex = new Intent(this, ExportToFile.class);
    ex.putExtra("schedule_id", id);
    ex.putExtra("org.fennevel.EXTRA_NAME", item.item.name);
    startActivity(ex);
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

    // Only rows with a non-negative id get the menu.
    if (info.id >= 0) {
      menu.setHeaderTitle(getString(R.string.Schedule));

      menu.add(0, 1, 0, R.string.View_Edit);
      menu.add(0, 2, 1, R.string.Calculate_schedule);
      menu.add(0, 3, 2, R.string.Delete);
      // Export is listed but stays disabled unless TaskBomb.initialized is true, the same flag
      // ImportExport uses to enable its export entry.
      final MenuItem item = menu.add(0, 4, 3, R.string.Export);
      item.setEnabled(TaskBomb.initialized);
    }
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
    boolean handled = true;

    // Item ids 1 to 4 match those added in onCreateContextMenu, so changing one side means
    // changing the other.
    switch (item.getItemId()) {
      case 1:
        onListItemSelected(info.position, info.id);
        break;

      case 2:
        calculateSchedule(info.position, info.id);
        break;

      case 3:
        showDeleteDialog(info.position, info.id);
        break;

      case 4:
        exportSchedule(info.position, info.id);
        break;

      default:
        handled = super.onContextItemSelected(item);
        break;
    }

    return handled;
  }

  @Override
  protected void onListItemSelected(int position, long id) {
    openEditSchedule(id);
  }

  private void openEditSchedule(long id) {
    Intent intent = new Intent(this, EditSchedule.class);
    intent.putExtra("id", id);
    startActivityForResult(intent, 1);
  }

  /**
   * Passes the schedule's toAction() result to Calculate as the action_stub extra; the result that
   * comes back only triggers a reload.
   */
  private void calculateSchedule(int position, long id) {
    Schedule schedule = getListAdapter().getItem(position).item;
    Intent intent = new Intent(this, Calculate.class);
    intent.putExtra("action_stub", schedule.toAction());
    startActivityForResult(intent, 2);
  }

  public void showDeleteDialog(int position, long id) {
    deleteDialog.show(this, position, id, 0L);
  }

  /**
   * Joins the Delete string, the item's text in quotes and the trailing warning string, for
   * example Delete "Weekdays" followed by the warning.
   */
  @Override
  public String getMessage(int position, long id) {
    return getString(R.string.Delete) + " \"" +
            getListAdapter().getItem(position).item +
            "\" " + getString(R.string.and_all_alarms_that_use_it);
  }

  @Override
  public void onConfirmed(int position, long id, long similarRowCount) {
    // Removes the schedule through the scheduler, then rebuilds the list from the store so the
    // adapter matches what remains.
    scheduleDeleter.removeAction(id, 3);
    getListAdapter().remove(getListAdapter().getItem(position));
    reloadSchedules();
  }
}
