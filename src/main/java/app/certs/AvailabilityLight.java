/*
 * Maps availability error codes to recovery intents and pending intents, and reports the current
 * error code through a shared singleton. A check runs getClientErrorCode, then resolveErrorCode
 * with the client version, then AvailabilityCore.checkAvailability, and an updating service is
 * folded into code 18. getErrorResolutionIntent chooses a store, wearable-update or settings
 * intent, and store links carry a tracking id built from a tag, the calling package and its
 * version code. getErrorResolutionPendingIntent wraps that intent, and several other methods
 * forward straight to AvailabilityCore.
 */
package app.certs;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.android.gms.common.internal.ErrorResolutionIntents;

import app.packages.PackageInfoSource;
import app.platform.DeviceTypeChecker;

public class AvailabilityLight
{
  public static final int clientVersion = AvailabilityCore.CLIENT_VERSION;
  
  /**
   * Created eagerly when the class loads; getInstance always returns this one object.
   */
  private static final AvailabilityLight instance = new AvailabilityLight();
  
  public Intent getErrorResolutionIntent(Context context, int errorCode, String trackingTag)
  {
    // Only codes 1 and 2 get past the switch to a store or update intent; 3 opens the package's
    // settings screen, and every other code, including 0, 4 and 5, has no resolution and yields
    // null.
    switch (errorCode)
    {
    case 4: 
    case 5: 
    default: 
      return null;
    case 3: 
      return ErrorResolutionIntents.getSettingsIntent("com.google.android.gms");
    case 1: 
    case 2: 
      break;
    }
    // A null context skips the wearable check and falls through to the store intent, whose
    // tracking id then leaves out the package name and version.
    if ((context != null) && (DeviceTypeChecker.isWearableWithoutStore(context))) {
      return ErrorResolutionIntents.getWearUpdateIntent();
    }
    return ErrorResolutionIntents.getPlayStoreIntent("com.google.android.gms", buildTrackingId(context, trackingTag));
  }
  
  /**
   * Returns null exactly when getErrorResolutionIntent does, so callers must handle a missing
   * resolution.
   */
  public PendingIntent getErrorResolutionPendingIntent(Context context, int errorCode, int requestCode, String trackingTag)
  {
    Intent intent = getErrorResolutionIntent(context, errorCode, trackingTag);
    if (intent == null) {
      return null;
    }
    // A non-null intent always reaches this call. Requests with the same request code reuse the
    // same PendingIntent slot. FLAG_UPDATE_CURRENT with FLAG_IMMUTABLE, which Android 12 requires.
    return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }
  
  /**
   * Starts from AvailabilityCore's check against minVersion and replaces that result with 18
   * whenever the service counts as updating, whatever the first code was.
   */
  public int resolveErrorCode(Context context, int minVersion)
  {
    int code = AvailabilityCore.checkAvailability(context, minVersion);
    // 18 reports the service as being updated
    if (AvailabilityCore.isServiceUpdating(context, code)) {
      code = 18;
    }
    return code;
  }
  
  AvailabilityLight() {}
  
  public static AvailabilityLight getInstance()
  {
    return instance;
  }
  
  public boolean isPackageAvailable(Context context, String packageName)
  {
    return AvailabilityCore.isPackageAvailable(context, packageName);
  }
  
  public int checkAvailability(Context context)
  {
    return getClientErrorCode(context);
  }
  
  /**
   * Passes a null tracking tag, so store links built here have an empty tag segment.
   */
  public PendingIntent getErrorPendingIntent(Context context, int errorCode, int requestCode)
  {
    return getErrorResolutionPendingIntent(context, errorCode, requestCode, null);
  }
  
  public String getErrorString(int errorCode)
  {
    return AvailabilityCore.getErrorString(errorCode);
  }
  
  public int getClientErrorCode(Context context)
  {
    return resolveErrorCode(context, clientVersion);
  }
  
  public boolean isUserResolvableError(int errorCode)
  {
    return AvailabilityCore.isUserResolvableError(errorCode);
  }
  
  /**
   * Joins four parts with hyphens, leaving a part empty when its input is missing: with tag "n",
   * package "pkg" and version code 7 the result is "gcore_V-n-pkg-7", where V is clientVersion,
   * and with a null context and null tag it is "gcore_V---".
   */
  private static String buildTrackingId(Context context, String trackingTag)
  {
    StringBuilder builder = new StringBuilder();
    builder.append("gcore_");
    builder.append(clientVersion);
    builder.append("-");
    if (!TextUtils.isEmpty(trackingTag)) {
      builder.append(trackingTag);
    }
    builder.append("-");
    if (context != null) {
      builder.append(context.getPackageName());
    }
    builder.append("-");
    if (context != null) {
      try
      {
        builder.append(PackageInfoSource.from(context).getPackageInfo(context.getPackageName(), 0).versionCode);
      }
      // the version code is left out when the package is not found
      catch (PackageManager.NameNotFoundException e) {}
    }
    return builder.toString();
  }
}
