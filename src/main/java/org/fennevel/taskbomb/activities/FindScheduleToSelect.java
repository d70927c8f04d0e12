/*
 * Lets the user pick a schedule and hands it back to the caller, reusing the FindSchedule list and
 * its menu handling. A Select entry with item id Menu.NONE is added above the base entries and is
 * the only id handled here. Tapping a row or choosing Select puts the schedule's action under
 * "action_stub" and finishes with RESULT_OK.
 */
package org.fennevel.taskbomb.activities;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import org.fennevel.taskbomb.R;
import org.fennevel.taskbomb.activities.base.FindSchedule;


public class FindScheduleToSelect extends FindSchedule {
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo) {
        final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        if( info.id >= 0 ) {
            menu.setHeaderTitle(getString(R.string.Schedule));
            // Menu.NONE is 0 and Menu.FIRST is 1, so this id never collides with the entries
            // passed on to FindSchedule.
            menu.add(Menu.NONE, Menu.NONE, Menu.NONE, getString(R.string.Select));
            menu.add(Menu.NONE, Menu.FIRST, Menu.NONE+1, getString(R.string.View_Edit));
            menu.add(Menu.NONE, Menu.FIRST+1, Menu.NONE+2, "Calculate Schedule");
            menu.add(Menu.NONE, Menu.FIRST+2, Menu.NONE+3, getString(R.string.Delete));
        }
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        
        switch( item.getItemId() ) {
        case Menu.NONE :
            onListItemSelected(info.position, info.id);
            return true;
        default : return super.onContextItemSelected(item);
        }
    }
    
    @Override
    protected void onListItemSelected(int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("action_stub", getListAdapter().getItem(position).item.toAction() );
        setResult(RESULT_OK, intent);
        finish();
    }
    
}
