package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

public abstract class MimeTypeResolver
{
	/**
	 * Determines a mime type for the given data.
	 * 
	 * First uses the filename extension, if it has a known one. Otherwise queries the content provider
	 * for content URIs, returning null if that fails, and uses the wildcard type for all other URIs.
	 * 
	 * @return The mime type, or null if the content provider could not resolve it.
	 */
	public static String getMimeType(Context context, Uri data)
	{
		MimeTypeMap mimeMap = MimeTypeMap.getSingleton();
		String extension = MimeTypeMap.getFileExtensionFromUrl(data.toString());
		
		/* First use the filename extension if it has one: */

		if (mimeMap.hasExtension(extension))
			return mimeMap.getMimeTypeFromExtension(extension);

		/* Otherwise, for content URIs, try to get a mime type from the content provider: */

		else
		{
            String scheme = data.getScheme();

            if (scheme != null && scheme.equals(ContentResolver.SCHEME_CONTENT))
            {
                try
                {
            		// Any provider failure gives null, which is different from the wildcard that
            		// non-content URIs get.
            		return context.getContentResolver().getType(data);
                }
                catch (Exception e)  { }

                return null;
            }

            /* Use the wildcard type as a last resort: */

			else 
				return "*/*";
		}
	}
}
