/*
 * Declares binding and unbinding of a ServiceConnection, plus access to a base Context, which
 * every implementer must supply.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public interface ServiceBindingContext {
    boolean bindService(Intent aServiceIntent, ServiceConnection aServiceConnection, int aCreateHint);
    Context getBaseContext();
    void unbindService(ServiceConnection aServiceConnection);
}
