/*
 * Lists the stored boot and shutdown action records and lets the user add one, open one, delete
 * one or jump to the schedule or task a record runs. onCreate wraps every record from the injected
 * BootShutdownActionStore in an ActiveRunDisplay and fills the list adapter. Each return from a
 * started editor, whatever its request or result code, clears the adapter and reloads from the
 * store. Deletion goes through ConfirmDialog, which calls back getMessage for its text and
 * onConfirmed on acceptance. Static accessors hand the store and the enabled/disabled toasts to
 * other classes.
 */
package org.fennevel.taskbomb.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.base.AdSupportedTaskBombListActivity;

import unnamed.ActiveRunDisplay;
import unnamed.ActivityHelper;
import unnamed.AlarmRecord;
import unnamed.BootShutdownActionStore;
import unnamed.BootShutdownListAdapter;
import unnamed.ConfirmCallbacks;
import unnamed.ConfirmDialog;
import com.google.inject.Inject;

public class FindBootShutdownActionToEdit extends
        AdSupportedTaskBombListActivity<BootShutdownListAdapter> implements ConfirmCallbacks {

	@Inject
	private BootShutdownActionStore actions;

	/**
	 * Created in onCreate, so confirmDelete must not be called before onCreate has run.
	 */
	private ConfirmDialog deleteConfirmer;

	// access to private members for other classes
	public static void notifyEnabled(final FindBootShutdownActionToEdit activity) {
		activity.showEnabledToast();
	}

	public static void notifyDisabled(final FindBootShutdownActionToEdit activity) {
		activity.showDisabledToast();
	}

	/**
	 * Returns the field reference itself, so callers work on the same store this activity loads
	 * from and deletes in.
	 */
	public static BootShutdownActionStore getActions(final FindBootShutdownActionToEdit activity) {
		return activity.actions;
	}

	// ------------------------------------------------------------------------
	// state init
	// ------------------------------------------------------------------------

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		deleteConfirmer = new ConfirmDialog(this);

		// The adapter must be set before loadActions, which fills it through getListAdapter().
		setListAdapter(new BootShutdownListAdapter(this, this,
				R.layout.boot_shutdown_list_item));

		loadActions();
	}

	/**
	 * Appends without clearing; a reload must clear the adapter first, as onActivityResult does,
	 * or every row would appear twice.
	 */
	private void loadActions() {
		final BootShutdownListAdapter adapter = getListAdapter();

		// Each record is wrapped in an ActiveRunDisplay; editAction later reads the record back
		// through its item field.
		for (final AlarmRecord bsa : actions.getBootShutdownActions()) {
			adapter.add(new ActiveRunDisplay(bsa));
		}
	}

	// ------------------------------------------------------------------------
	// keyboard action handling
	// ------------------------------------------------------------------------

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		return ActivityHelper.handleMenuSelection(this, item,
				"bootShutdownActions");
	}

	public void onAddNewClick(final View v) {
		final Intent i = new Intent(this, EditBootShutdownAction.class);
		// Request code 29 marks a new record, but onActivityResult does not check codes, so any
		// return reloads the list.
		startActivityForResult(i, 29);
	}

	// ------------------------------------------------------------------------
	// context menu handling
	// ------------------------------------------------------------------------

	@Override
	public void onCreateContextMenu(final ContextMenu menu, final View v,
			final ContextMenu.ContextMenuInfo menuInfo) {
		final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		// Rows with a negative id get no context menu at all.
		if (info.id >= 0) {
			menu.setHeaderTitle(getString(R.string.boot_shutdown));
			menu.add(Menu.NONE, Menu.FIRST, Menu.NONE,
					getString(R.string.View_Edit));

			// This entry leads to editAction, which opens the schedule or task the record runs;
			// the Menu.FIRST entry opens the record itself.
			menu.add(Menu.NONE, Menu.FIRST + 1, Menu.NONE + 1, "View Action");

			menu.add(Menu.NONE, Menu.FIRST + 2, Menu.NONE + 2,
					getString(R.string.Delete));
		}
	}

	@Override
	public boolean onContextItemSelected(final MenuItem item) {
		final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();

		switch (item.getItemId()) {
		case Menu.FIRST:
			onListItemSelected(info.position, info.id);
			return true;
		case Menu.FIRST + 1:
			editAction(info.position);
			return true;
		case Menu.FIRST + 2:
			confirmDelete(info.position, info.id);
			return true;
		default:
			return super.onContextItemSelected(item);
		}
	}

	// ------------------------------------------------------------------------
	// choice
	// ------------------------------------------------------------------------

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {

		// Runs for every result, including a cancel, so changes made in any of the three editors
		// show up.
		getListAdapter().clear();
		loadActions();
	}

	@Override
	protected void onListItemSelected(final int position, final long id) {
		// The row id goes in the "id" extra so EditBootShutdownAction opens that record;
		// onAddNewClick sends no id.
		final Intent i = new Intent(this, EditBootShutdownAction.class);
		i.putExtra("id", id);
		startActivityForResult(i, 1);
	}

	// ------------------------------------------------------------------------
	// deleting
	// ------------------------------------------------------------------------

	public void confirmDelete(final int position, final long id) {
		// The trailing 0 arrives as extra in onConfirmed and is ignored there.
		deleteConfirmer.show(this, position, id, 0);
	}

	@Override
	public String getMessage(final int position, final long id) {
		// Gives the same text for every row; position and id are not used.
		return getString(R.string.delete_boot_shutdown_action_confirm);
	}

	private void showEnabledToast() {
		Toast.makeText(this, "Enabled", Toast.LENGTH_SHORT).show();
	}

	private void showDisabledToast() {
		Toast.makeText(this, "Disabled", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onConfirmed(final int position, final long id, final long extra) {
		// position and id are the values captured when the dialog was shown; the row is dropped
		// from the adapter first, then the stored record is deleted by id.
		getListAdapter().remove(getListAdapter().getItem(position));
		actions.deleteBootShutdownAction(id);
	}

	// ------------------------------------------------------------------------
	// dispatch
	// ------------------------------------------------------------------------

	public void editAction(final int position) {
		final ActiveRunDisplay ard = getListAdapter().getItem(position);
		final AlarmRecord bsa = ard.item;

		Intent intent;
		// The target's type picks the editor: 3 opens EditSchedule and 4 opens DefineTask, each
		// given the target's id. Any other type throws a RuntimeException out of the menu handler.
		switch (bsa.action.getType()) {
		case 3: // schedule
			intent = new Intent(this, EditSchedule.class);
			break;
		case 4: // task
			intent = new Intent(this, DefineTask.class);
			break;
		default:
			throw new RuntimeException(
					"Should have been schedule or task.");
		}
		intent.putExtra("id", bsa.action.id);

		// Request code 2; like every other result, the return reloads the list.
		startActivityForResult(intent, 2);
	}
}
