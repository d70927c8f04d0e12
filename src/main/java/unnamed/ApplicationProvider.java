/*
 * Guice provider that supplies the RoboApplication given at construction as the Context; get and
 * getContext return that same instance.
 */
package unnamed;

import com.google.inject.Provider;
import android.content.Context;

import roboguice.application.RoboApplication;

public class ApplicationProvider implements Provider<Context>
{
    final RoboApplication application;

    public ApplicationProvider(RoboApplication application)
    {
        this.application = application;
    }
    
    @Override
    public Context get()
    {
        return getContext();
    }

    public Context getContext()
    {
        return application;
    }
}
