/*
 * Finds the package that holds Google Play services string resources, and reads a named string
 * from a package. It returns null instead of throwing when the string is absent.
 */
package app.measurement;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.R;

public final class ResourceUtils
{
    public static String resolvePackageName(Context ctx)
    {
        String packageName = null;
        try
        {
            // Asks which package owns a known Play services string, and falls back to the app's
            // own package if that resource is missing.
            packageName = ctx.getResources().getResourcePackageName(
                    R.string.common_google_play_services_unknown_issue);
        }
        catch(Resources.NotFoundException e)
        {
            packageName = ctx.getPackageName();
        }
        return packageName;
    }

    public static final String getStringResource(String name, Resources resources, String pkg)
    {
        int identifier = resources.getIdentifier(name, "string", pkg);

        if(identifier != 0)
        {
            try
            {
                return resources.getString(identifier);
            }
            catch(Resources.NotFoundException e){}
        }
        return null;
    }
}
