/*
 * Shows top-level runs by merging rows from the content provider with runs from the repository,
 * and lets the user inspect, edit, snooze, stop or clear them. Changes under the provider URI
 * notify a RefreshContentObserver, and refresh requeries the cursor and rebuilds the adapter. The
 * activity also serves as the InfoContent for its InfoDialog, supplying the message, the title and
 * the OK action. The static accessors give the adapter and observer classes the snooze checker,
 * the refresh dialog and the hasData flag.
 */
package org.fennevel.taskbomb.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.base.AdSupportedTaskBombListActivity;

import roboguice.inject.InjectView;

import unnamed.ActionListObserver;
import unnamed.AlarmListItem;
import unnamed.IdTrackingList;
import com.google.inject.Inject;
import unnamed.InfoContent;
import unnamed.InfoDialog;
import unnamed.ItemFactory;
import unnamed.MessageDialog;
import unnamed.RefreshContentObserver;
import unnamed.RunningActionAdapter;
import unnamed.ScheduleSource;
import unnamed.ScheduledActionProjection;
import unnamed.ScheduledActionsContract;
import unnamed.ScheduledEventStore;
import unnamed.ScheduledEvent;
import unnamed.SchedulerBase;
import unnamed.RunStore;
import unnamed.TaskDefinitionSource;

public class ViewCurrentActions extends
		AdSupportedTaskBombListActivity<RunningActionAdapter> implements InfoContent {

	@Inject private TaskDefinitionSource taskDefinitionRepository;
	
	@Inject private ScheduleSource scheduleRepository;
	@Inject private ItemFactory itemFactory;
	@Inject private RunStore scheduledActionRepository;
	@Inject private SchedulerBase runner;
	@Inject private IdTrackingList snoozeChecker;
	@Inject private ScheduledEventStore cursorMapper;

	
	/**
	 * Set to false when a requery fails, and settable from outside through setHasData.
	 */
	private boolean hasData;
	private Cursor cursor;
	private ActionListObserver cursorObserver;
	private RefreshContentObserver contentObserver;
	private RunningActionAdapter adapter;
	
	@InjectView(android.R.id.empty)
	private TextView emptyView;
	
	private InfoDialog deleteHelper;
	private MessageDialog refreshHelper;

	// Accessors for the adapter and the observer, which live outside this class.

	public static IdTrackingList getSnoozeChecker(ViewCurrentActions owner) {
		return owner.snoozeChecker;
	}

	public static MessageDialog getRefreshHelper(ViewCurrentActions owner) {
		return owner.refreshHelper;
	}

	public static void setHasData(ViewCurrentActions owner, boolean hasData) {
		owner.hasData = hasData;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupContentView(savedInstanceState, R.layout.generic_list_with_delete);
		emptyView.setText(R.string.no_current_actions);
		adapter = new RunningActionAdapter(this, this);
		setListAdapter(adapter);
		deleteHelper = new InfoDialog(this);
		refreshHelper = new MessageDialog();
		// Only rows with no parent are queried, so child runs are left out of this list.
		cursor = getContentResolver().query(
				ScheduledActionsContract.contentUri,
				ScheduledActionProjection.projection, "parent_id is null",
				null, null);
		loadActions();

		// From here on the activity deactivates, requeries and closes the cursor along with its
		// own lifecycle.
		startManagingCursor(cursor);
		contentObserver = new RefreshContentObserver(this);

		cursorObserver = new ActionListObserver(this, null);

		cursor.registerDataSetObserver(cursorObserver);
		// The true flag makes the observer fire for changes to any URI below the contract's
		// content URI as well.
		getContentResolver().registerContentObserver(
				ScheduledActionsContract.contentUri, true, contentObserver);
		hasData = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Both dialogs are dismissed on pause so neither stays attached to a screen that is
		// leaving the foreground.
		deleteHelper.dismiss();
		refreshHelper.dismiss();
	}

	@Override
	protected void onDestroy() {
		// The observer registered in onCreate goes with the screen, so it refreshes no dead list.
		getContentResolver().unregisterContentObserver(contentObserver);
		super.onDestroy();
	}


	private void loadActions() {
		ArrayList<ScheduledEvent> runs = new ArrayList<ScheduledEvent>();

		// moveToFirst returns false on an empty cursor, so no rows are read then.
		if (cursor.moveToFirst()) {
			do {
				runs.add(cursorMapper.fromCursor(cursor));
			} while (cursor.moveToNext());
		}
		
		// Runs already loaded from the cursor are not added twice; duplicates are decided by
		// ScheduledEvent equality.
		for (ScheduledEvent run : scheduledActionRepository.getAllRunsList()) {
			if (!runs.contains(run))
				runs.add(run);
		}

		// Sorting uses the natural order of ScheduledEvent after merging both sources.
		Collections.sort(runs);
		for (ScheduledEvent run : runs){
			AlarmListItem item = itemFactory.createItem(run);
			if (item != null){
				adapter.add(item);
			}
		}
	}

	public void refresh() {
		// requery returns false when it fails, and the list is then left as it was.
		hasData = cursor.requery();
		if (hasData) {
			clearPendingRefresh();
			cursor.moveToFirst();
			// The adapter is cleared first because loadActions only appends.
			adapter.clear();
			loadActions();
		}
	}

	private void clearPendingRefresh() {
		if (refreshHelper.isShowing())
			refreshHelper.dismiss();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		final ScheduledEvent action = getListAdapter().getItem(info.position)
				.getAction();
		// The menu is built only for rows with a non-negative id. View definition comes first,
		// Snooze appears only for runs the snooze checker tracks, and Stop (started runs) or
		// Cancel is placed after whatever is already in the menu.
		if (info.id >= 0) {
			
			menu.setHeaderTitle(action.getItem().name);
			menu.add(0, 14, 0,
					getString(R.string.View_action_definition));
			if (snoozeChecker.containsId(action.rowId))
				menu.add(0, 82, 1, getString(R.string.Snooze));
			menu.add(0, 15, menu.size(),
					action.started ? getString(R.string.Stop)
							: getString(R.string.Cancel));
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getMenuInfo() instanceof AdapterView.AdapterContextMenuInfo) {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo();
			// Item ids 15, 14 and 82 match those added in onCreateContextMenu; any other item goes
			// to the superclass.
			switch (item.getItemId()) {
			case 15:
				getListAdapter().cancelAction(info.position, info.id);
				return true;
			case 14:
				editAction(getListAdapter().getItem(info.position).getAction());
				return true;
			case 82:
				getListAdapter().snoozeAction(info.position, info.id);
				return true;
			}
		}
		return super.onContextItemSelected(item);
	}

	@Override
	protected void onListItemSelected(int position, long id) {
		AlarmListItem item = getListAdapter().getItem(position);
		Intent invokeSubchildActions = new Intent(this, ViewChildActions.class);
		ScheduledEvent action = item.getAction();
		invokeSubchildActions.putExtra("start_time", action.startTime);
		invokeSubchildActions.putExtra("stop_time", action.stopTime);
		// Unlike the child screen, only the started flag decides here whether the row is opened by
		// its run id.
		if (item.getAction().started)
			invokeSubchildActions.putExtra("scheduled_action_id", item.getAction().rowId);
		else
			invokeSubchildActions.putExtra("action_id", item.getAction().getItem().id);

		startActivityForResult(invokeSubchildActions, 7);
	}

	private void editAction(ScheduledEvent action) {
		Intent intent;

		// Type 3 opens the schedule editor and type 4 opens the task editor, both with the
		// definition id; other types do nothing.
		switch (action.getType()) {
		case 3:
			intent = new Intent(this, EditSchedule.class);
			intent.putExtra("id", action.getItem().id);
			startActivityForResult(intent, 0);
			break;
		case 4:
			intent = new Intent(this, DefineTask.class);
			intent.putExtra("id", action.getItem().id);
			startActivityForResult(intent, 0);
			break;
		}

	}

	public void onDeleteClick(View v) {
		deleteHelper.show(this);
	}

	@Override
	public String getMessage() {
		return getString(R.string.delete_all_current);
	}

	@Override
	public void onOk() {
		// Confirming the clear-all dialog calls stopAll on the scheduler and then closes the
		// screen.
		runner.stopAll();
		finish();
		
	}

	@Override
	public String getDialogTitle() {
		return "Clear all";
	}
	

}
