/*
 * Lists every task definition so the user can view, edit, launch or delete it. Tasks from the
 * injected TaskDefinitionSource are wrapped in TaskListItem rows, and any return from DefineTask,
 * for a new or an existing task, clears and reloads the list. Launch passes the task's summary,
 * title and category to AlarmScheduler.startAction. Deletion shows ConfirmDialog, which asks
 * getMessage for its text and calls onConfirmed, where SchedulerBase removes the task before the
 * row is dropped.
 */
package org.fennevel.taskbomb.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.base.AdSupportedTaskBombListActivity;

import unnamed.ActivityHelper;
import unnamed.AlarmScheduler;
import unnamed.ConfirmCallbacks;
import unnamed.ConfirmDialog;
import unnamed.TaskListItem;
import com.google.inject.Inject;
import unnamed.SchedulerBase;
import unnamed.Task;
import unnamed.TaskDefinitionSource;
import unnamed.TaskEditListAdapter;

public class FindTaskToEdit extends
        AdSupportedTaskBombListActivity<TaskEditListAdapter> implements ConfirmCallbacks {

	@Inject
	TaskDefinitionSource taskDefinitions;
	
	@Inject
	SchedulerBase taskDeleter;
	
	/**
	 * Built in onCreate and dismissed in onPause, so an open confirmation is closed whenever the
	 * activity pauses.
	 */
	private ConfirmDialog deleteConfirmer;

	// ------------------------------------------------------------------------
	// state init
	// ------------------------------------------------------------------------

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		deleteConfirmer = new ConfirmDialog(this);
		
		setListAdapter(new TaskEditListAdapter(this, this,
				R.layout.task_definition_list_item));

		loadTasks();
	}
	
    @Override
    protected void onPause() {
        super.onPause();
        
        deleteConfirmer.dismiss();
    }
    
	// ------------------------------------------------------------------------
	// keyboard action handling
	// ------------------------------------------------------------------------

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		return ActivityHelper.handleMenuSelection(this, item, "task-definitions");
	}

	/**
	 * Appends only; onActivityResult clears the adapter first so rows are not duplicated.
	 */
	private void loadTasks() {
		// Each task is wrapped in a TaskListItem; launchTask and getMessage read the task back
		// through its task field.
		for (final Task t : taskDefinitions.getTaskDefinitions()) {
			getListAdapter().add( new TaskListItem(t) );
		}
	}

	// ------------------------------------------------------------------------
	// choice
	// ------------------------------------------------------------------------

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {

		// Runs for every result code, including a cancel, so the list is re-read from the source
		// after DefineTask returns.
		getListAdapter().clear();
		loadTasks();
	}

	// context menu for task definitions
	@Override
	public void onCreateContextMenu(final ContextMenu menu, final View v,
			final ContextMenu.ContextMenuInfo menuInfo) {
		final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		// Rows with a negative id get no context menu.
		if( info.id >= 0 ) {
			menu.setHeaderTitle(getString(R.string.Task));
			menu.add(Menu.NONE, Menu.FIRST,	Menu.NONE,
				getString(R.string.View_Edit));
			menu.add(Menu.NONE, Menu.FIRST + 1, Menu.NONE + 1,
				"Launch");
			menu.add(Menu.NONE, Menu.FIRST + 2, Menu.NONE + 2,
				getString(R.string.Delete));
		}
	}

	@Override
	public boolean onContextItemSelected(final MenuItem item) {
		final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		
		switch( item.getItemId() ) {
		case Menu.FIRST : 
			onListItemSelected(info.position, info.id);
			return true;
		case Menu.FIRST + 1 :
			// launchTask ignores the id; only the row at position is used.
			launchTask(info.position, info.id);
			return true;
		case Menu.FIRST + 2 :
			confirmDelete(info.position, info.id);
			return true;
		default : return super.onContextItemSelected(item);
		}
	}

	@Override
	protected void onListItemSelected(final int position, final long id) {
		final Intent i = new Intent(this, DefineTask.class);
		// With an "id" extra DefineTask opens that task; onAddNewClick starts it without one to
		// create a task.
		i.putExtra("id", id);
		startActivityForResult(i, 1);
	}

	// ------------------------------------------------------------------------
	// task related
	// ------------------------------------------------------------------------

	private void launchTask(int position, long id) {
		final Task t = getListAdapter().getItem( position ).item;
		// Starts the task straight away through AlarmScheduler, without opening an editor.
		AlarmScheduler.startAction(this, t.summary, t.title, t.category);
	}

	public void onAddNewClick(final View v) {
		final Intent i = new Intent(this, DefineTask.class);
		startActivityForResult(i, 29);
	}

	// ------------------------------------------------------------------------
	// deleting
	// ------------------------------------------------------------------------

	public void confirmDelete(final int position, final long id) {
		deleteConfirmer.show(this, position, id, 0);
	}

	@Override
	public String getMessage(final int position, final long id) {
		final TaskListItem t = getListAdapter().getItem( position );
		// For a task named Laundry the text is the Delete string, then "Laundry" in quotes, then
		// the and_all_alarms_that_use_it string.
		return	getString(R.string.Delete) + " \"" + t.item.name + "\" " 
					+ getString(R.string.and_all_alarms_that_use_it);
	}

	@Override
	public void onConfirmed(final int position, final long id, final long unused) {
		// Type code 4 is the one the other lists label as task; the stored task is removed first,
		// then the row at position.
		taskDeleter.removeAction(id, 4);
		getListAdapter().remove(getListAdapter().getItem(position));
	}
}
