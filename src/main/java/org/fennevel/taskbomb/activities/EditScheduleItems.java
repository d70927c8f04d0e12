/*
 * Lists every schedule item that belongs to one action and offers to add, edit, inspect and delete
 * them. The action arrives as the "action_stub" extra; its id selects the items, which are sorted
 * and wrapped as ActionRowItem rows in a ScheduleItemsAdapter. A quick action bar with Calculate
 * (id 44) and Run (id 66) entries hands clicks to ScheduleItemsActionListener, which calls back
 * into launchCalculate or launchQuickRun. Adding an item opens EditScheduleItem with the action id
 * as "schedule_id". Any child result, and any confirmed deletion, clears the adapter and reloads
 * it from the store.
 */
package org.fennevel.taskbomb.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.base.AdSupportedPreferenceActivity;

import unnamed.ActionRowItem;
import unnamed.ActionSource;
import unnamed.ActivityHelper;
import unnamed.Action;
import unnamed.ConfirmCallbacks;
import unnamed.ConfirmDialog;
import com.google.inject.Inject;
import unnamed.QuickActionItem;
import unnamed.ScheduleItem;
import unnamed.ScheduleItemSource;
import unnamed.ScheduleItemsActionListener;
import unnamed.ScheduleItemsAdapter;
import unnamed.ScheduleItemsContract;

public class EditScheduleItems extends AdSupportedPreferenceActivity implements ConfirmCallbacks {

    @Inject private ScheduleItemSource scheduleItemDao;
    private ActionSource quickActionBar;

    private ConfirmDialog dialogHelper;
    /**
     * Set from the intent in onCreate before the first load; loading, adding, Run and Calculate
     * all read its id or the whole stub.
     */
    private Action actionStub;

    /*
    Accessors used by the listener and adapter classes
    */

    public static ConfirmDialog getDialogHelper(EditScheduleItems activity) {
        return activity.dialogHelper;
    }

    public static Action getActionStub(EditScheduleItems activity) {
        return activity.actionStub;
    }

    @Override
    public ListAdapter getListAdapter() {
        // Overridden so every caller gets the same adapter instance that getScheduleItemAdapter
        // returns.
        return getScheduleItemAdapter();
    }

    public void onShowBar(View v) {
        quickActionBar.show(v);
    }

    /*
    Event handlers and content init
    */

    @Override
    protected void onPause() {
        super.onPause();
        dialogHelper.dismiss();
    }

    @Override
    protected void onCreate(Bundle icicle) {
        setupContentWithAds(icicle, R.layout.edit_schedule_items);
        ((TextView)findViewById(R.id.title_text)).setText(getTitle());
        dialogHelper = new ConfirmDialog(this);
        QuickActionItem calculateItem = new QuickActionItem();
        calculateItem.setTitle(getString(R.string.Calculate));
        calculateItem.setIcon(getResources().getDrawable(R.drawable.ic_quick_action_agenda));
        // The action ids 44 and 66 are what the bar's click listener receives to tell the two
        // entries apart.
        calculateItem.setActionId(44);

        QuickActionItem runItem = new QuickActionItem();
        runItem.setTitle(getString(R.string.quick_run));
        runItem.setIcon(getResources().getDrawable(R.drawable.ic_quick_action_idle_alarm));
        runItem.setActionId(66);
        quickActionBar = new ActionSource(this);
        quickActionBar.addActionItem(calculateItem);
        quickActionBar.addActionItem(runItem);
        quickActionBar.setOnActionItemClickListener(new ScheduleItemsActionListener(this));
        // Must come before loadScheduleItems, which queries by actionStub.id.
        actionStub = (Action)getIntent().getExtras().getSerializable("action_stub");
        setListAdapter(new ScheduleItemsAdapter(this, this, R.layout.schedule_item));
        loadScheduleItems();
    }

    public void launchQuickRun()
    {
        Intent i = new Intent(this, QuickRun.class);
        i.putExtra("action_id", actionStub.id);
        startActivity(i);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return ActivityHelper.handleMenuSelection(this, item, "schedule_items");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(ActivityHelper.inflateMainMenu(this, menu));
    }

    /*
     List Items
    */

    private void loadScheduleItems() {
        List<ScheduleItem> items = scheduleItemDao.getItemsForSchedule(actionStub.id);
        // Sorted by ScheduleItem's own ordering before being wrapped, so the list order does not
        // depend on the store's order.
        Collections.sort(items);
        for (ScheduleItem scheduleItem : items) {
            getScheduleItemAdapter().add(new ActionRowItem(scheduleItem));
        }
        registerForContextMenu(getListView());
    }

    /*
     Add new ScheduleItem
     */

    public void onAddNewClick(View v) {
        Intent scheduleItem = new Intent(this, EditScheduleItem.class);
        scheduleItem.putExtra("schedule_id", this.actionStub.id);
        // The result of request 35 is not inspected: onActivityResult reloads on every return,
        // saved or cancelled.
        startActivityForResult(scheduleItem, 35);
    }

    /*
     Confirmed removal of ScheduleItem
     */

    @Override
    public String getMessage(int position, long id) {
        return getString(R.string.remove_schedule_item_confirm);
    }

    @Override
    public void onConfirmed(int position, long id, long extra) {
        // After the row is deleted, the whole list is rebuilt from the store rather than one entry
        // being removed from the adapter.
        getContentResolver().delete(ScheduleItemsContract.contentUri, "_id=" + id, null);
        getScheduleItemAdapter().clear();
        loadScheduleItems();
    }

    /*
    Context Item Select
     */

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
            // The menu is built only for rows with a non-negative id, so other rows get no menu.
            if(info.id >= 0) {
                menu.setHeaderTitle(getString(R.string.Schedule_item));
                menu.add(0, 1, 0, getString(R.string.View_Edit));
                menu.add(0, 2, 1, R.string.View_action_definition);
                menu.add(0, 35, 2, getString(R.string.Delete));
            }
    }

    @Override
    public boolean onContextItemSelected(MenuItem aItem) {
        boolean ok = false;
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) aItem.getMenuInfo();
        switch (aItem.getItemId())
        {
          case 1:
            ScheduleItemsAdapter.openEditorFor(getScheduleItemAdapter(), info.position, info.id);
            ok = true;
            break;
          case 2:
              getScheduleItemAdapter().onItemClick(info.position);
              ok = true;
              break;
          case 35:
              // Menu id 35 is the Delete entry added in onCreateContextMenu; it is passed to the
              // adapter together with the row's position and id.
              getScheduleItemAdapter().dispatchAction(info.position, info.id);
            ok = true;
            break;
          default:
            ok = super.onContextItemSelected(aItem);
            break;
        }
        return ok;

    }

    public void launchCalculate() {
        List<ScheduleItem> scheduleItems = new ArrayList<ScheduleItem>();
        for(int i=0; i < getScheduleItemAdapter().getCount(); i++)
        {
            scheduleItems.add(getScheduleItemAdapter().getItem(i).item);
        }
        // Calculate gets the whole action stub. Its result, like any other, triggers the reload in
        // onActivityResult.
        Intent calculateIntent = new Intent(this, Calculate.class);
        calculateIntent.putExtra("action_stub", actionStub);
        startActivityForResult(calculateIntent, 44);
    }


    /*
     * Activity Result: reload the list
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request and result codes are ignored, so any child screen coming back rebuilds the list.
        getScheduleItemAdapter().clear();
        loadScheduleItems();
    }
    /*
      * Clicking on an Item Edits the Item
      */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        ScheduleItemsAdapter.openEditorFor(getScheduleItemAdapter(), position, id);
     }

    public void onHomeClick(View view) {
        ActivityHelper.openDashboard(this);
    }

    public ScheduleItemsAdapter getScheduleItemAdapter() {
        // Goes to super, because this class's getListAdapter calls this method; calling the
        // overridden one here would recurse without end.
        return (ScheduleItemsAdapter)super.getListAdapter();
    }
}
