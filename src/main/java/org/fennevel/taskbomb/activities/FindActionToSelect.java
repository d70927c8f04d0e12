/*
 * A picker that lists actions and returns the chosen one to its caller. The chosen action goes
 * under "action_stub", together with a data URI when the action id is positive. With an
 * "excluded_action_id" extra, the list holds the items that getItemsForParent returns for that id;
 * otherwise it holds every action. An empty list opens the new-action type screen at once (request
 * 88). Returning from any child rebuilds the list. Long-pressing a row offers select, open and
 * delete; a confirmed delete removes actions of type 4 or 3 through SchedulerBase.
 */
package org.fennevel.taskbomb.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.base.AdSupportedTaskBombListActivity;

import unnamed.Action;
import unnamed.ActionStore;
import unnamed.ActionToSelectAdapter;
import unnamed.ConfirmCallbacks;
import unnamed.ConfirmDialog;
import unnamed.DisplayFactory;
import com.google.inject.Inject;
import unnamed.ItemDisplay;
import unnamed.ItemRepository;
import unnamed.SchedulerBase;
import unnamed.SnoozeableAction;

/**
 * Finds Actions for selection.
 */
public class FindActionToSelect extends AdSupportedTaskBombListActivity<ActionToSelectAdapter> implements ConfirmCallbacks {

  @Inject ItemRepository actionRepository;
  @Inject DisplayFactory actionItemFactory;
  @Inject SchedulerBase actionDeleter;

  /*
  Delete confirmation
   */
  private ConfirmDialog dialogHelper;

  @Override
  protected void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    dialogHelper = new ConfirmDialog(this);
    setListAdapter(new ActionToSelectAdapter(this, this, R.layout.action_list_item));
    loadActions();
  }


  @Override
  protected void onPause() {
    super.onPause();
    dialogHelper.dismiss();
  }
  /*
   Initial List Display
   */
  protected void loadActions() {
    // The extra decides the query: a parent-filtered lookup when it is present, every item
    // otherwise.
    for (SnoozeableAction action : getIntent().hasExtra("excluded_action_id") ?
                              actionRepository.getItemsForParent(getIntent().getExtras().getLong("excluded_action_id")) :
                              actionRepository.getAllItems()) {
      getListAdapter().add(actionItemFactory.create(action));
    }
    // With nothing to choose from, the user is taken straight to creating an action.
    if (getListAdapter().getCount() == 0) {
      startNewActionSelection();
    }
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
    menu.setHeaderTitle(getString(R.string.Action));
    menu.add(0, 0, 0, getString(R.string.Select));
    menu.add(0, 1, 1, getString(R.string.View_Edit));
    menu.add(0, 2, 2, getString(R.string.Delete));
  }

  @Override
  public boolean onContextItemSelected(MenuItem aItem) {
    boolean ok = false;
    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) aItem.getMenuInfo();
    switch (aItem.getItemId())
    {
      case 0:
        onListItemSelected(info.position, info.id);
        ok = true;
        break;
      case 1:
        getListAdapter().openAction(info.position);
        ok = true;
        break;
      case 2:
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
   Clicked on an Item
  */
  @Override
  protected void onListItemSelected(int position, long rowId) {
    Intent resultIntent = new Intent();
    // The row's schedule is turned into an Action, which is what the caller reads from
    // "action_stub".
    Action action = getListAdapter().getItem(position).getSchedule().toAction();
    resultIntent.putExtra("action_stub", action);
    // The URI is built from the list row id and the action's type, and only for actions whose id
    // is above zero.
    if(action.id > 0) resultIntent.setData(ActionStore.uriForType(rowId, action.getType()));
    setResult(RESULT_OK, resultIntent);
    finish();
  }

  public void showDeleteConfirm(int position, long id) {
    dialogHelper.show(this, position, id, 0L);
  }

  /*
   Delete confirmation handlers
   */
  @Override
  public String getMessage(int position, long id) {
    return getString(R.string.Delete) + " \"" + getListAdapter().getItem(position).getSchedule() + "\" " + getString(R.string.and_all_alarms_that_use_it);
  }

  /*
  Delete existing record.
   */
  @Override
  public void onConfirmed(int position, long rowId, long extra) {
    ItemDisplay action = getListAdapter().getItem(position);
    // Only types 4 and 3 are deleted. Any other type returns early, and its row stays in the list.
    switch(action.getSchedule().getType()) {
      case 4:
        actionDeleter.removeAction(rowId, 4);
        break;
      case 3:
        actionDeleter.removeAction(rowId, 3);
        break;
      default:
        return;
    }

    // Only the deleted entry is dropped from the adapter, without a reload from the repository.
    getListAdapter().remove(action);
  }

  /**
   * Coming back from any child, including creating a new action, rebuilds the list so new or
   * changed actions appear. Backing out of the new-action screen while there is still nothing to
   * pick closes this picker as cancelled, instead of opening that screen again.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    if (requestCode == 88 && resultCode != RESULT_OK && getListAdapter().getCount() == 0) {
      finish();
      return;
    }
    getListAdapter().clear();
    loadActions();
  }

  public void onAddNewClick(View v) {
    startNewActionSelection();
  }


  private void startNewActionSelection() {
    startActivityForResult(new Intent(this, SelectNewActionType.class), 88);
  }
}
