/*
 * Base list activity with two ways in: onCreate uses the generic list-with-add layout, while
 * setupContentView lets a subclass pick its own layout and calls RoboListActivity's onCreate
 * directly, skipping this one. Both paths end in initViews, which titles the screen and registers
 * the list for long-press menus. Clicks are routed to the abstract onListItemSelected.
 */
package org.fennevel.taskbomb.activities.base;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.fennevel.taskbomb.R;

import roboguice.activity.RoboListActivity;

import unnamed.ActivityHelper;

public abstract class TaskBombListActivity<A extends ListAdapter> extends RoboListActivity {
  public void setupContentView(Bundle savedInstanceState, int content) {
    super.onCreate(savedInstanceState);
    setContentView(content);
    initViews();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.generic_list_with_add);
    initViews();
  }

  /**
   * Every layout used here must contain title_text, or findViewById returns null and setText
   * throws.
   */
  private void initViews() {
    final TextView titleText = (TextView) findViewById(R.id.title_text);
    titleText.setText(getTitle());

    registerForContextMenu(getListView());
    getListView().setSelector(R.drawable.selector);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return ActivityHelper.handleMenuSelection(this, item, null);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return super.onCreateOptionsMenu(ActivityHelper.inflateMainMenu(this, menu));
  }

  @Override
  protected void onListItemClick(ListView l, View v, int position, long id) {
    onListItemSelected(position, id);
  }

  protected abstract void onListItemSelected(int position, long id);

  public void onHomeClick(View v) {
    ActivityHelper.openDashboard(this);
  }

  /**
   * Unchecked cast: a subclass has to set an adapter of type A, or callers get a
   * ClassCastException where they use the result.
   */
  @SuppressWarnings({"unchecked"})
  @Override
  public A getListAdapter() {
    return (A)super.getListAdapter();
  }
}
