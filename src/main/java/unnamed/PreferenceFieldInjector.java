package unnamed;

import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import java.lang.reflect.Field;

import roboguice.inject.ContextScope;
import roboguice.inject.InjectPreference;

public class PreferenceFieldInjector<T> implements MemberInjector<T>
{
    protected Field field;
    protected InjectPreference annotation;
    protected ContextProvider<Context> contextProvider;
    protected ContextScope scope;
    protected T target;

    public PreferenceFieldInjector(Field field, ContextProvider<Context> contextProvider, InjectPreference annotation, ContextScope scope)
    {
        this.field = field;
        this.annotation = annotation;
        this.contextProvider = contextProvider;
        this.scope = scope;
    }

    @Override
    public void attach(T injectee)
    {
        target = injectee;
        // Only records the target. injectPreference must run later and needs target to be set.
        scope.a(this);
    }

    public void injectPreference()
    {
        Preconditions.checkNotNull(target);

        Preference res = null;
        try
        {
            // The provided context must be a PreferenceActivity, otherwise the cast throws
            // ClassCastException.
            res = ((PreferenceActivity)contextProvider.get()).findPreference(annotation.a());
            // A missing preference may be injected only into a field annotated @Nullable.
            if (res == null && field.getAnnotation(Nullable.class) == null)
            {
                throw new NullPointerException(String.format("Can't inject null value into %s.%s when field is not @Nullable", field.getDeclaringClass(), field.getName()));
            } else
            {
                // Needed so private fields can be set.
                field.setAccessible(true);
                field.set(target, res);
                return;
            }
        } catch (IllegalAccessException e)
        {
            throw new RuntimeException(e);
        } catch (IllegalArgumentException e)
        {
            // Thrown when the preference's type does not fit the field. The message lists both
            // types, or "(null)".
            throw new IllegalArgumentException(String.format("Can't assign %s value %s to %s field %s", new Object[] {
                res != null ? ((Object) (res.getClass())) : "(null)", res, field.getType(), field.getName()
            }));
        }
    }

}
