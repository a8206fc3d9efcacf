/*
 * Exposes AvailabilityCore's client version and resource lookup through a final subclass with a
 * deprecated version alias.
 */
package app.certs;

import android.content.Context;
import android.content.res.Resources;

public final class AvailabilityCompat
  extends AvailabilityCore
{
  @Deprecated
  public static final int clientVersion = AvailabilityCore.CLIENT_VERSION;
  
  public static Resources getAvailabilityResources(Context context)
  {
    return AvailabilityCore.getAvailabilityResources(context);
  }
}
