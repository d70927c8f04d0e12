/*
 * List activity base that applies the preference base's ad rule, hiding ads when
 * TaskBomb.initialized is true and showing them otherwise, then destroys them before the activity
 * goes.
 */
package org.fennevel.taskbomb.activities.base;

import android.os.Bundle;
import android.widget.ListAdapter;

import org.fennevel.taskbomb.TaskBomb;

import unnamed.AdController;

public abstract class AdSupportedTaskBombListActivity<A extends ListAdapter> extends TaskBombListActivity<A> {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    applyAdState();
  }

  /**
   * Subclasses that call setupContentView skip this class's onCreate, so the ad state has to be
   * applied here as well.
   */
  @Override
  public void setupContentView(Bundle savedInstanceState, int content) {
    super.setupContentView(savedInstanceState, content);
    applyAdState();
  }

  private void applyAdState() {
    if (TaskBomb.initialized) AdController.hideAds(this);
    else AdController.showAds(this);
  }

  @Override
  protected void onDestroy() {
    AdController.destroyAds(this);
    super.onDestroy();
  }
}
