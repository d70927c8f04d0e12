package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URISyntaxException;

/**
 * Creates intents from stored action, data and component strings.
 */

public abstract class IntentFactory
{
    /**
     * Parses an intent from its URI string. Returns null if the intent string
     * is empty or malformed.
     */
    public static Intent parseIntent(Context context, String rawIntent)
    {
        Intent intent = null;

        try
        {
            // A null or empty string returns null without parsing.
            if (rawIntent != null && !rawIntent.equals(""))
                intent = Intent.getIntent(rawIntent);
        } 
        catch (URISyntaxException e) { }
        
        return intent;
    }

	/**
	 * Creates an intent from the given information. A null action creates an intent that launches
	 * an application, and the "Shortcut" action parses a serialized intent from the rawData field.
	 * 
	 * @param rawData If the action is ACTION_VIEW, the rawData part will be resolved to a uri and 
	 *                the mime type will be determined using MimeTypeResolver.
	 */
    public static Intent createIntent(Context context, String action, String rawData, String componentString)
	{
    	Intent i = null;
    	
    	// The checks run in order: a null action means launch, then "Shortcut", then any other
    	// action, which needs data or a component.
    	if (action == null)
    		i = createLaunchIntent(context, rawData, componentString);
    	
    	else if (action.equals("Shortcut"))
    		i = parseIntent(context, rawData);
    	
    	else if ((rawData != null && !rawData.equals("")) || componentString != null)
    	{
    		i = new Intent(action);
    		
    		// Only view intents get data and a mime type; other actions ignore the data.
    		if (action.equals(Intent.ACTION_VIEW))
    		{
    			/* A view intent without data cannot be created: */
    			
				if (rawData == null)
					return null;
    			
				Uri data = Uri.parse(rawData);

    			i.setDataAndType(data, MimeTypeResolver.getMimeType(context, data));
    		}

    		// An explicit component is applied to every action type.
    		if (componentString != null)
    		{
    			i.setComponent(ComponentName.unflattenFromString(componentString));
    		}
		}

    	return i;
	}

	/**
	 * Creates an intent that will launch an application. Will return null if there
	 * is not enough information to launch the activity.
	 */
	public static Intent createLaunchIntent(Context context, String rawData, String componentString) 
	{
		Intent i;

		/* If data is specified, we will use an ACTION_VIEW intent: */
		
		if (rawData != null && !rawData.equals(""))
		{
	        i = new Intent(Intent.ACTION_VIEW);
	        Uri data = Uri.parse(rawData);
	        i.setDataAndType(data, MimeTypeResolver.getMimeType(context, data));
		}

		/* Otherwise we assume we're launching a launcher shortcut, which is a main intent: */
        
        else if (componentString != null) 
			i = new Intent(Intent.ACTION_MAIN);

		else return null;

        // Applies to both the view and the main intent.
        if (componentString != null) 
        	i.setComponent(ComponentName.unflattenFromString(componentString));

		return i;
	}
}
