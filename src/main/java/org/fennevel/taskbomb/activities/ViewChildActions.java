/*
 * Lists the child runs of one action or of one started run over the time window given by the
 * "start_time" and "stop_time" extras. Type 3 items show their stored runs or their occurrences in
 * the window. Type 4 tasks show themselves plus, when they have an action, the run of that action
 * at the window's end. Selecting a row opens another instance of this screen for that row, so the
 * user can drill down level by level.
 */
package org.fennevel.taskbomb.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.base.AdSupportedTaskBombListActivity;

import roboguice.inject.InjectView;

import unnamed.AlarmListItem;
import unnamed.EventScheduler;
import com.google.inject.Inject;
import unnamed.ItemFactory;
import unnamed.ItemRepository;
import unnamed.RunFactory;
import unnamed.RunStore;
import unnamed.ScheduledEvent;
import unnamed.SnoozeableAction;
import unnamed.Task;
import unnamed.ViewChildActionsAdapter;

public class ViewChildActions extends AdSupportedTaskBombListActivity<ViewChildActionsAdapter> {

	private boolean isScheduled;

	@InjectView(android.R.id.empty)
	private TextView emptyView;

	@Inject EventScheduler childActionQuery;
	@Inject ItemFactory itemFactory;
	@Inject RunFactory occurrenceFactory;
	@Inject RunStore scheduleRepository;
	@Inject ItemRepository actionRepository;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupContentView(savedInstanceState, R.layout.generic_list_with_empty_message);
		ViewChildActionsAdapter adapter = new ViewChildActionsAdapter(this, this);
		long id;
		// "scheduled_action_id" takes precedence and marks a stored run; an intent with neither
		// extra fails at once.
		if (getIntent().hasExtra("scheduled_action_id")) {
			id = getIntent().getExtras().getLong("scheduled_action_id");
			isScheduled = true;
		}else if (getIntent().hasExtra("action_id")){
			id = getIntent().getExtras().getLong("action_id");
		}else
			throw new RuntimeException("Should have scheduled_action_id or action_id");
		long startTime = getIntent().getExtras().getLong("start_time");
		long endTime = getIntent().getExtras().getLong("stop_time");
		List<ScheduledEvent> results;

		SnoozeableAction action = null;
		if (isScheduled){
			ScheduledEvent currentAction = scheduleRepository.getRun(id);
			if (currentAction != null)
				action = currentAction.getItem();
		}else
			action = actionRepository.getItem(id);
		
		// A missing run or definition closes the screen before any view is filled.
		if (action == null){
			finish();
			return;
		}
		
		((TextView) findViewById(R.id.title_text)).setText(action.name);
		emptyView.setText(R.string.no_items);

		switch (action.getType()) {
		case 3:
			// For a stored run, its recorded child runs are read by the run id; for a definition,
			// the scheduler generates occurrences between startTime and endTime.
			results = isScheduled ? scheduleRepository.getRunsForAction(id) : childActionQuery.getOccurrences(action.id, startTime, endTime);
			break;
		case 4:
			results = new ArrayList<ScheduledEvent>();
			Task task = (Task) action;
			if (isScheduled){
				ScheduledEvent taskAction = scheduleRepository.getRun(id);
				if (taskAction != null){
					results.add(taskAction);
				}
			}else
				results.add(task.createInstance(startTime, endTime));
		
			// The action's run is created at endTime and is added after the task's own entry.
			if (task.hasAction()) 
				results.add(occurrenceFactory.createRun(task, endTime));
			
			break;
		default:
			throw new RuntimeException("Illegal type: " + action.getType());
		}

		for (ScheduledEvent occurrence : results) {
			AlarmListItem item = itemFactory.createItem(occurrence);
			// Runs the factory cannot turn into a list item are skipped rather than shown.
			if (item != null){
				adapter.add(item);
			}
		}
		
		setListAdapter(adapter);
	}

	@Override
	protected void onListItemSelected(int position, long id) {
		AlarmListItem item = getListAdapter().getItem(position);
		
		Intent invokeSubchildActions = new Intent(this, ViewChildActions.class);
		ScheduledEvent action = item.getAction();
		invokeSubchildActions.putExtra("start_time", action.startTime);
		invokeSubchildActions.putExtra("stop_time", action.stopTime);
		// A row is opened as a stored run only if it has a positive row id and has started;
		// otherwise its definition id is passed.
		if (item.getAction().rowId > 0 && item.getAction().started)
			invokeSubchildActions.putExtra("scheduled_action_id", item.getAction().rowId);
		else
			invokeSubchildActions.putExtra("action_id", item.getAction().getItem().id);

		startActivityForResult(invokeSubchildActions, 7);
	}
}
