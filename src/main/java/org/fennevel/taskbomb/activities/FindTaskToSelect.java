/*
 * Lists task definitions so the caller can pick one, while also offering edit, launch and delete
 * as the editing list does. When the launching intent carries "excludedTaskId", the list comes
 * from getDependentTaskDefinitions for that id instead of from all definitions. Tapping a row or
 * choosing Select returns the row id under "id" with RESULT_OK and finishes. The other entries
 * start DefineTask or the confirm dialog, and every return from DefineTask reloads the list.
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
import unnamed.TaskSelectListAdapter;

public class FindTaskToSelect extends
        AdSupportedTaskBombListActivity<TaskSelectListAdapter> implements ConfirmCallbacks {

	@Inject
	private TaskDefinitionSource taskDefinitions;
	
	@Inject
	private SchedulerBase taskDeleter;
	
	/**
	 * Built in onCreate; onPause dismisses it, so an open confirmation is closed whenever the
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
		
		setListAdapter(new TaskSelectListAdapter(this, this,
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

	private void loadTasks() {
		Iterable<Task> tasks;

		// hasExtra checks only that the key is present; getLong then yields 0 if the stored value
		// is not a long.
		if (getIntent().hasExtra("excludedTaskId")) {
			tasks = taskDefinitions.getDependentTaskDefinitions(
					getIntent().getExtras().getLong("excludedTaskId")
			); 
		} else {
			tasks = taskDefinitions.getTaskDefinitions();
		}

		// Appends without clearing; onActivityResult clears the adapter before calling this.
		for (final Task t : tasks) {
			getListAdapter().add( new TaskListItem(t) );
		}
	}

	// ------------------------------------------------------------------------
	// choice
	// ------------------------------------------------------------------------

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {

		// Rebuilding calls loadTasks again, so the same exclusion filter is applied after an edit.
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
			// Select uses item id Menu.NONE (0), below Menu.FIRST (1), so it cannot clash with the
			// other three entries.
			menu.add(Menu.NONE, Menu.NONE,	Menu.NONE,
				getString(R.string.Select));
			menu.add(Menu.NONE, Menu.FIRST,	Menu.NONE+1,
					getString(R.string.View_Edit));
			menu.add(Menu.NONE, Menu.FIRST+1, Menu.NONE+2,
					getString(R.string.Launch));
			menu.add(Menu.NONE, Menu.FIRST+2, Menu.NONE+3,
					getString(R.string.Delete));
		}
	}

	@Override
	public boolean onContextItemSelected(final MenuItem item) {
		final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		
		switch( item.getItemId() ) {
		case Menu.NONE : 
			onListItemSelected(info.position, info.id);
			return true;
		case Menu.FIRST : 
			editTask(info.position);
			return true;
		case Menu.FIRST+1 :
			launchTask(info.position, info.id);
			return true;
		case Menu.FIRST+2 :
			confirmDelete(info.position, info.id);
			return true;
		default : return super.onContextItemSelected(item);
		}
	}

	@Override
	protected void onListItemSelected(final int position, final long id) {
		// The caller receives only the list row id, with no other task data.
		final Intent i = new Intent();
		i.putExtra("id", id);
		setResult(RESULT_OK, i);
		finish();
	}

	// ------------------------------------------------------------------------
	// task related
	// ------------------------------------------------------------------------

	private void editTask(final int position) {
		final TaskListItem t = getListAdapter().getItem(position);
		final Intent i = new Intent(this, DefineTask.class);
		// Uses the task's own id rather than the row id; request code 1 is not checked on return,
		// which only reloads the list.
		i.putExtra("id", t.item.id);
		startActivityForResult(i, 1);
	}

	private void launchTask(int position, long id) {
		final Task t = getListAdapter().getItem( position ).item;
		// Starts the task immediately through AlarmScheduler; the id argument is not used.
		AlarmScheduler.startAction(this, t.summary, t.title, t.category);
	}

	public void onAddNewClick(final View v) {
		final Intent i = new Intent(this, DefineTask.class);
		// No "id" extra, so DefineTask starts a new task; code 29 only leads to the usual reload.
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
		// For a task named Laundry the text is the Delete string, "Laundry" in quotes, then the
		// and_all_alarms_that_use_it string.
		return	getString(R.string.Delete) + " \"" + t.item.name + "\" " 
					+ getString(R.string.and_all_alarms_that_use_it);
	}

	@Override
	public void onConfirmed(final int position, final long id, final long unused) {
		// Removes through SchedulerBase with task type code 4 before dropping the row at position
		// from the adapter.
		taskDeleter.removeAction(id, 4);
		getListAdapter().remove(getListAdapter().getItem(position));
	}
}
