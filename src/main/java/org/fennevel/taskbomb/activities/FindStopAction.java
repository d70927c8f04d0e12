/*
 * Extends the action picker with a fixed no-action row at the top of the list. loadActions puts
 * the injected NoActionItem at position 0 before the base class appends the real actions. A row
 * whose id is 0 gets a menu with only Select; other rows get the base class menu.
 */
package org.fennevel.taskbomb.activities;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import org.fennevel.taskbomb.R;

import com.google.inject.Inject;
import unnamed.NoActionItem;

public class FindStopAction extends FindActionToSelect {

	@Inject
	private NoActionItem noActionItem;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void loadActions() {
		// Inserting before the base load keeps this row at index 0 whatever the base class adds
		// after it.
		getListAdapter().insert(noActionItem, 0);
		
		super.loadActions();
	}

	@Override
	public void onCreateContextMenu(final ContextMenu menu, final View v,
			final ContextMenu.ContextMenuInfo menuInfo) {
		final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		
		// no-action menu item is clicked
		if( info.id == 0 ) {
			menu.setHeaderTitle(getString(R.string.no_action));
			menu.add(Menu.NONE, Menu.NONE, Menu.NONE, getString(R.string.Select));
		}
		else {
			super.onCreateContextMenu(menu, v, menuInfo);
		}
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		return super.onContextItemSelected(item);
	}
}
