/*
 * SelectFile with an ad layout: the base onCreate inflates select_file_with_ad, then a
 * ProLicenseGate is attached using the config from the overridable createAdConfig. onDestroy
 * detaches it and destroys the ads before the base teardown.
 */
package org.fennevel.filesaveload;

import android.os.Bundle;

import unnamed.AdConfig;
import unnamed.AdController;
import unnamed.LayoutIds2;
import unnamed.ProLicenseGate;
import unnamed.ServiceBindingContext;

public class SelectFileWithAds extends SelectFile implements ServiceBindingContext {
    private ProLicenseGate adManager;

    protected AdConfig createAdConfig() {
        return new AdConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adManager = new ProLicenseGate();
        AdConfig config = createAdConfig();
        adManager.attach(this, config);
    }

    @Override
    protected void onDestroy() {
        adManager.detach();
        AdController.destroyAds(this);
        super.onDestroy();
    }

    @Override
    protected void inflateLayout() {
        setContentView(LayoutIds2.select_file_with_ad);
    }
}
