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
  /**
   * Same value as AvailabilityCore.CLIENT_VERSION. It is also the first field of every tracking id
   * built below.
   */
  public static final int clientVersion = AvailabilityCore.CLIENT_VERSION;
  
  private static final AvailabilityLight instance = new AvailabilityLight();
  
  public Intent getErrorResolutionIntent(Context paramContext, int paramInt, String paramString)
  {
    // Codes 1 and 2 break out of the switch to the checks below. Code 3 gets its own intent, and
    // every other code, 4 and 5 included, yields null.
    switch (paramInt)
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
    // A null context skips the wearable check and goes straight to the intent that carries a
    // tracking id.
    if ((paramContext != null) && (DeviceTypeChecker.isWearableWithoutStore(paramContext))) {
      return ErrorResolutionIntents.getWearUpdateIntent();
    }
    return ErrorResolutionIntents.getPlayStoreIntent("com.google.android.gms", buildTrackingId(paramContext, paramString));
  }
  
  public PendingIntent getErrorResolutionPendingIntent(Context paramContext, int paramInt1, int paramInt2, String paramString)
  {
    Intent localIntent = getErrorResolutionIntent(paramContext, paramInt1, paramString);
    if (localIntent == null) {
      return null;
    }
    // A non-null intent always reaches this call. Requests with the same request code reuse the
    // same PendingIntent slot. FLAG_UPDATE_CURRENT with FLAG_IMMUTABLE, which Android 12 requires.
    return PendingIntent.getActivity(paramContext, paramInt2, localIntent, 134217728 | 67108864);
  }
  
  public int resolveErrorCode(Context paramContext, int paramInt)
  {
    // The value from checkAvailability is overridden to 18 whenever the service reports it is
    // updating.
    int i = AvailabilityCore.checkAvailability(paramContext, paramInt);
    // 18 reports the service as being updated
    if (AvailabilityCore.isServiceUpdating(paramContext, i)) {
      i = 18;
    }
    return i;
  }
  
  AvailabilityLight() {}
  
  public static AvailabilityLight getInstance()
  {
    return instance;
  }
  
  public boolean isPackageAvailable(Context paramContext, String paramString)
  {
    return AvailabilityCore.isPackageAvailable(paramContext, paramString);
  }
  
  public int checkAvailability(Context paramContext)
  {
    return getClientErrorCode(paramContext);
  }
  
  public PendingIntent getErrorPendingIntent(Context paramContext, int paramInt1, int paramInt2)
  {
    return getErrorResolutionPendingIntent(paramContext, paramInt1, paramInt2, null);
  }
  
  public String getErrorString(int paramInt)
  {
    return AvailabilityCore.getErrorString(paramInt);
  }
  
  public int getClientErrorCode(Context paramContext)
  {
    return resolveErrorCode(paramContext, clientVersion);
  }
  
  public boolean isUserResolvableError(int paramInt)
  {
    return AvailabilityCore.isUserResolvableError(paramInt);
  }
  
  /**
   * Builds a four-field id joined by "-". The separators are always written, so the field
   * positions stay fixed. With tag "n", package p and version code 7 the result is
   * "gcore_<clientVersion>-n-p-7". With a null context and an empty tag it is
   * "gcore_<clientVersion>---".
   */
  private static String buildTrackingId(Context paramContext, String paramString)
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("gcore_");
    localStringBuilder.append(clientVersion);
    localStringBuilder.append("-");
    if (!TextUtils.isEmpty(paramString)) {
      localStringBuilder.append(paramString);
    }
    localStringBuilder.append("-");
    if (paramContext != null) {
      localStringBuilder.append(paramContext.getPackageName());
    }
    localStringBuilder.append("-");
    if (paramContext != null) {
      try
      {
        localStringBuilder.append(PackageInfoSource.from(paramContext).getPackageInfo(paramContext.getPackageName(), 0).versionCode);
      }
      // the version code is left out when the package is not found
      catch (PackageManager.NameNotFoundException localNameNotFoundException) {}
    }
    return localStringBuilder.toString();
  }
}
