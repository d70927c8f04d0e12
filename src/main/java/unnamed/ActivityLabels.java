/*
 * Builds human-readable labels and icons for a stored intent given as an action, a data string and
 * a flattened component string. Both getLabel and getIcon branch on the "Shortcut" action, where
 * the data string holds a whole serialized intent parsed by IntentFactory; getShortcutLabel then
 * splits that intent back into action, data and component and may call getLabel again. Data
 * strings are reduced to a title by getDataLabel, which queries the content resolver for content
 * URIs and otherwise falls back to host, last path segment or scheme-specific part. Lookup
 * failures become localized placeholder strings or null icons rather than exceptions.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

public abstract class ActivityLabels
{
    /**
     * Gets a human-readable label for the given intent.
     */
    public static String getLabel(Context context, String action, String data, String componentString)
    {
    	String result;

        // The action must not be null here, since equals is called on it.
        if (action.equals("Shortcut"))
        	result = getShortcutLabel(context, data);

        else
        {
         	String activityTitle = getActivityTitle(context, componentString);

            if (action.equals(Intent.ACTION_VIEW))
            {
            	String dataLabel = getDataLabel(context, data);
            	result = TextHelper.format(activityTitle) + ": " + TextHelper.format(dataLabel);
            }
            
            else result = TextHelper.format(activityTitle);
        }

        return result;
    }
    
    /**
     * Returns a human-readable label for the intent serialized in the given action field.
     */
    private static String getShortcutLabel(Context context, String rawData)
    {
        // A null result here means the stored string was empty or not a parseable intent URI.
        Intent i = IntentFactory.parseIntent(context, rawData);
     	String result;

        if (i == null)
        	result = "Shortcut: " + context.getString(StringIds.no_data);
        
        else
        {
        	ComponentName c = i.getComponent();
        	String action = i.getAction();
        	String intentData = i.getDataString();
            String componentString = (c == null) ? null : c.flattenToShortString();
  
            // Empty strings count as missing, the same as null.
            boolean missingData = (intentData == null || intentData.equals(""));
            boolean missingComponent = (componentString == null || componentString.equals(""));
            
            // Each of the four combinations gets its own form; with both parts present the inner
            // intent is labelled through getLabel as if its action, data and component had been
            // stored directly.
            if (missingData && missingComponent)
            	result = "Shortcut";

            else if (missingData)
     			result = TextHelper.format(getActivityTitle(context, componentString)) + ": Shortcut";

	        else if (missingComponent)
	        	result = "Shortcut: " + TextHelper.format(getDataLabel(context, intentData));
   
	        else result = getLabel(context, action, intentData, componentString);
	    }

    	return result;
    }
    
    /**
     * Returns the label for the application corresponding to the given activity, or null if it cannot be found. 
     */
    public static String getActivityLabel(Context context, String componentString)
    {
        // Stays null when the component string is empty or its package is not installed.
        String name = null;

        if (componentString != null && !componentString.equals(""))
        {
	        ComponentName c = ComponentName.unflattenFromString(componentString);
	        PackageManager packageManager = context.getPackageManager();

	        try
	        {
				// Concatenating with an empty string turns the CharSequence label into a String;
				// this reads the application's label, not the activity's.
				name = "" + packageManager.getActivityInfo(c, 0).applicationInfo.loadLabel(packageManager);
			}
			catch (PackageManager.NameNotFoundException e) {  }
        }

        return name;
    }
    
    /**
     * Returns the title for the activity with the given component, a placeholder if it cannot be found,
     * or another placeholder if no activity is specified. 
     */
    private static String getActivityTitle(Context context, String componentString)
    {
    	String result;
    	
        // An empty or null component gives the no-activity text, an unresolvable one the
        // unknown-activity text.
        if (componentString != null && !componentString.equals(""))
        {
	        ComponentName c = ComponentName.unflattenFromString(componentString);
	        PackageManager packageManager = context.getPackageManager();

	        try
	        {
				result = "" + packageManager.getActivityInfo(c, 0).loadLabel(packageManager);
			}
			catch (PackageManager.NameNotFoundException e) { result = context.getString(StringIds.unknown_activity);  }
        }

        else result = context.getString(StringIds.no_activity);
        
        return result;
    }

    /**
     * Returns a human-readable label for the given raw data string.
     */
    private static String getDataLabel(Context context, String rawData)
    {
    	String result;
    	
        // Empty and null data both map to the no-data text before any parsing.
        if (rawData == null || rawData.equals(""))
            result = context.getString(StringIds.no_data);

        else
        {
            // IllegalStateException is what getContentTitle throws for an absent or empty cursor,
            // so it is reported as missing data.
            try
            {
                Uri data = Uri.parse(rawData);
    	        // A string with no scheme, such as folder/file.txt, gives a null scheme and the
    	        // malformed-data text.
    	        String scheme = data.getScheme();
    	        
    	        if (scheme == null)
    	        	result = context.getString(StringIds.malformed_data);
    	        	
    	        else if (scheme.equals("content"))
    	        	result = getContentTitle(context, data);

                else
                {
                	String host = data.getHost();
                	
                	if (host == null || host.length() == 0)
                	{
	                	String lastSegment = data.getLastPathSegment();

	                	if (lastSegment != null)
	                    result = lastSegment;

                    	else result = data.getSchemeSpecificPart();
                	}
                	
                	else result = host;
                }
            }

            catch (IllegalStateException e) 
            { result = context.getString(StringIds.missing_data);  }
            catch (IllegalArgumentException e)
            { result = context.getString(StringIds.unknown_title);  }
            catch (SecurityException e)
            {
            	result = context.getString(StringIds.unknown_title);
            }
            catch (SQLiteException e)
            { result = context.getString(StringIds.malformed_data);  }
        }

    	return result;
	}

    /**
     * Queries the content provider for a title string for the given content URI.
     */
    private static String getContentTitle(Context context, Uri rawData) 
    {
        // Only the media title column is requested; providers without it make
        // getColumnIndexOrThrow throw IllegalArgumentException, and the last path segment is used
        // instead.
        String column = MediaStore.MediaColumns.TITLE;
        String[] projection = { column };
        String result;

        // Check uri format and use fallback if not valid

        if (rawData == null || rawData.toString().equals(""))
            result = context.getString(StringIds.no_data);

        else
        {
            /* Fall back to the last path segment if the query fails: */
            Cursor cursor;

            // Any failure of the query itself returns the last path segment at once, bypassing the
            // title lookup and the outer placeholders.
            try { cursor = context.getContentResolver().query(rawData, projection, null, null, null); }
            catch (Exception e) { return rawData.getLastPathSegment(); }

            // A non-null but empty cursor is closed before signalling that the content has no row
            // to describe.
            if ((cursor == null) || (cursor.getCount() == 0))
            {
                if (cursor != null) cursor.close();
                throw new IllegalStateException();
            }

            try
            {
                int columnIndex = cursor.getColumnIndexOrThrow(column);
                // Only the first row's title is read; a null title falls back to the last path
                // segment.
                cursor.moveToFirst();
                String title = cursor.getString(columnIndex);
                result = (title == null) ? rawData.getLastPathSegment() : title;
            } catch (IllegalArgumentException iae)  {
                result = rawData.getLastPathSegment();
            } finally {
                // Runs on both the success and the fallback path, so the cursor is always closed
                // once it has rows.
                cursor.close();
            }
        }

        return result;
    }
    
    /**
     * Fetches an icon for the given application.
     */
	public static Drawable getAppIcon(Context context, String packageName) 
	{
		PackageManager packageManager = context.getPackageManager();
		// Stays null when no package with that name is installed.
		Drawable result = null;

		try 
		{
			result = packageManager.getApplicationIcon(packageName);
		}
		catch (PackageManager.NameNotFoundException e) {  }

		return result;
	}

	/**
	 * Mirrors getLabel: a Shortcut's icon comes from the component inside the serialized intent,
	 * and stays null if that intent cannot be parsed or names no component.
	 */
	public static Drawable getIcon(Context context, String action, String rawData, String componentString)
	{
		Drawable result = null;

		if (action.equals("Shortcut")) 
		{
			Intent i = IntentFactory.parseIntent(context, rawData);

			if (i != null) 
			{
				ComponentName c = i.getComponent();
				String shortcutComponent = (c == null) ? null : c.flattenToShortString();
				result = getActivityIcon(context, shortcutComponent);
			}
			
		}

		else result = getActivityIcon(context, componentString);

		return result;
	}

	/**
	 * Fetches an icon for the given activity.
	 */
	private static Drawable getActivityIcon(Context context, String componentString) 
	{
		PackageManager packageManager = context.getPackageManager();
		Drawable result = null;

		if (componentString != null)
		{
			try
			{
				ComponentName c = ComponentName.unflattenFromString(componentString);

				// unflattenFromString returns null for a string without a slash, which leaves the
				// icon null.
				if (c != null)
					result = packageManager.getActivityInfo(c, 0).loadIcon(packageManager);
			}
			catch (PackageManager.NameNotFoundException e) {  }
        }

		return result;
	}
}
