/*
 * Supplies the name for the no-action entry, reading the localized string through the Context
 * provider on each call.
 */
package unnamed;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;
import android.content.Context;

import org.fennevel.taskbomb.R;

@Singleton
public class NoActionLabel implements NameSource
{
    private final Provider<Context> context;

    @Inject
    public NoActionLabel(Provider<Context> context)
    {
        this.context = context;
    }

    @Override
    public String getName()
    {
        // This default is returned when the lookup throws NullPointerException, for example when
        // the provider yields null.
        String name = "No action";
        try
        {
            name = context.get().getString(R.string.no_action);
        } catch (NullPointerException e)
        {
            // Falls back to the default label
        }
        return name;
    }
}
