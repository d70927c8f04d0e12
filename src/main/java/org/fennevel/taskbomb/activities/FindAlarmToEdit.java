/*
 * Lists every alarm from the AlarmStore as RunDisplay rows and opens the alarm editor or the
 * alarm's action. The list is rebuilt on onRestart, after a confirmed deletion, and when the
 * adapter calls reloadAlarmsFor. A tap or View/Edit opens EditAlarm with the row id, and Add opens
 * it with no id. View Action picks DefineTask for action type 4 and EditSchedule for type 3.
 * Deleting goes through a ConfirmDialog and then SchedulerBase.removeAlarm. The static accessors
 * let the adapter show toasts, reach the scheduler and force a reload.
 */
package org.fennevel.taskbomb.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Toast;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.base.AdSupportedTaskBombListActivity;

import unnamed.ActivityHelper;
import unnamed.Alarm;
import unnamed.AlarmListAdapter;
import unnamed.AlarmStore;
import unnamed.ConfirmCallbacks;
import unnamed.ConfirmDialog;
import com.google.inject.Inject;
import unnamed.RunDisplay;
import unnamed.SchedulerBase;

public class FindAlarmToEdit extends AdSupportedTaskBombListActivity implements ConfirmCallbacks {

    @Inject private SchedulerBase scheduler;
    @Inject private AlarmStore alarmQuery;
    private ConfirmDialog dialogHelper;

    /*
     Accessors used by the adapter classes
     */

    public static void showAlarmDisabledToastFor(FindAlarmToEdit activity) {
        activity.showAlarmDisabledToast();
    }

    public static void showTimeUntilRunFor(FindAlarmToEdit activity, Alarm alarm) {
        activity.showTimeUntilRun(alarm);
    }

    public static SchedulerBase getScheduler(FindAlarmToEdit activity) {
        return activity.scheduler;
    }

    public static void reloadAlarmsFor(FindAlarmToEdit activity) {
        activity.reloadAlarms();
    }

    @Override
    public ListAdapter getListAdapter() {
        // Overridden so callers get the AlarmListAdapter that getAlarmAdapter returns.
        return getAlarmAdapter();
    }

    /*
 Event handlers and content init
  */
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        dialogHelper = new ConfirmDialog(this);
        setListAdapter(new AlarmListAdapter(this, this, R.layout.alarm_list_item));
        loadAlarms();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen after it was stopped, for example from the editor, rebuilds the
        // list so new, changed or removed alarms show.
        reloadAlarms();
    }

    @Override
    protected void onPause() {
        super.onPause();
        dialogHelper.dismiss();
    }

    private void loadAlarms() {
        for (Alarm alarm : alarmQuery.getAlarms()) {
            getAlarmAdapter().add(new RunDisplay(alarm));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return ActivityHelper.handleMenuSelection(this, item, "alarms");
    }

    /*
     Add new Alarm
  */
    public void onAddNewClick(View v) {
        Intent intent = new Intent(this, EditAlarm.class);
        startActivityForResult(intent, 29);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
        // Rows with a negative id get no context menu.
        if(info.id >= 0) {
            menu.setHeaderTitle(getString(R.string.Alarm));
            menu.add(0, 1, 0, getString(R.string.View_Edit));
            menu.add(0, 2, 1, "View Action");
            menu.add(0, 3, 2, getString(R.string.Delete));
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem aItem) {
        boolean ok = false;
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) aItem.getMenuInfo();
        switch (aItem.getItemId())
        {
            case 1:
                onListItemSelected(info.position, info.id);
                ok = true;
                break;
            case 2:
                viewAction(info.position);
                ok = true;
                break;
            case 3:
                showDeleteConfirm(info.position, info.id);
                ok = true;
                break;
            default:
                ok = super.onContextItemSelected(aItem);
                break;
        }
        return ok;

    }


    /*
    Open the alarm editor
      */
    @Override
    protected void onListItemSelected(int position, long rowId) {
        Intent viewAlarm = new Intent(this, EditAlarm.class);
        viewAlarm.putExtra("id", rowId);
        startActivityForResult(viewAlarm, 1);
    }

    /*
     Delete confirmation
     */
    public void showDeleteConfirm(int position, long rowId) {
        dialogHelper.show(this, position, rowId, 0L);
    }

    @Override
    public String getMessage(int position, long id) {
        return getString(R.string.delete_alarm_confirm);
    }

    private void showTimeUntilRun(Alarm alarm) {
        // The next start is described relative to the current time, so the toast reflects when it
        // is shown.
        String format = alarm.describeNextStart(System.currentTimeMillis());
        Toast.makeText(this, getString(R.string.alarm_will_run_in) + " " + format, Toast.LENGTH_SHORT).show();
    }

    private void showAlarmDisabledToast() {
        Toast.makeText(this, getString(R.string.alarm_disabled), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConfirmed(int position, long id, long extra) {
        // Removes the alarm through the scheduler rather than the store directly, then rebuilds
        // the list.
        scheduler.removeAlarm(id);
        reloadAlarms();
    }

    private void reloadAlarms() {
        getAlarmAdapter().clear();
        loadAlarms();
    }

    /*
      Open edit action activity
    */
    public void viewAction(int position) {
        Alarm alarm = getAlarmAdapter().getItem(position).item;
        Intent intent;
        // The editor is chosen by the action's type; any type other than 4 or 3 throws.
        switch(alarm.action.getType()) {
            case 4:
                intent = new Intent(this, DefineTask.class);
                break;
            case 3:
                intent = new Intent(this, EditSchedule.class);
                break;
            default:
                throw new RuntimeException("Should have been schedule or task.");
        }
        // Both editors receive the action's id under "id".
        intent.putExtra("id", alarm.action.id);
        startActivityForResult(intent, 2);
    }

    public AlarmListAdapter getAlarmAdapter() {
        // Uses super, because this class's getListAdapter calls this method and would otherwise
        // recurse.
        return (AlarmListAdapter)super.getListAdapter();
    }
}
