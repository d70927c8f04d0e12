/*
 * Base preference screen whose subclasses call setupContentWithAds in place of super.onCreate, so
 * the layout is set and ads are shown, or hidden once TaskBomb.initialized is true; onDestroy
 * releases the ads.
 */
package org.fennevel.taskbomb.activities.base;

import android.os.Bundle;
import android.view.View;

import org.fennevel.taskbomb.TaskBomb;

import roboguice.activity.RoboPreferenceActivity;

import unnamed.AdController;

public class AdSupportedPreferenceActivity extends RoboPreferenceActivity {

  public void setupContentWithAds(Bundle bundle, int content) {
    super.onCreate(bundle);
    setContentView(content);

    if (TaskBomb.initialized) AdController.hideAds(this);
    else AdController.showAds(this);
  }

  @Override
  protected void onDestroy() {
    AdController.destroyAds(this);
    super.onDestroy();
  }

  public void onOkClick(View v) {
    finish();
  }
}
