package unnamed;

import java.util.Map;

import roboguice.inject.ContextScope;

public class ScopedProvider implements ContextProvider<Object>
{
	final ContextScope scope;
	final Key key;
	final ContextProvider unscopedProvider;

	public ScopedProvider(ContextScope scope, Key key, ContextProvider unscopedProvider) 
	{
		this.scope = scope;
		this.key = key;
		this.unscopedProvider = unscopedProvider;
	}

	@Override
	public Object get() 
	{
        final Map<Key<?>, Object> scopedObjects = scope.a(key);

        @SuppressWarnings({ "unchecked" })
        Object current = scopedObjects.get(key);
        // The containsKey test keeps a stored null from being created again. The unscoped provider
        // runs once per key in this map.
        if(current == null && !scopedObjects.containsKey(key)) 
		{
        	current = unscopedProvider.get();
            scopedObjects.put(key, current);
        }
        return current;
    }
}
