package app.certs;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ProgressBar;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.base.R;
import com.google.android.gms.common.ErrorDialogFragment;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.PackageAddedReceiver;
import com.google.android.gms.common.internal.DialogRedirect;
import app.binder.Preconditions;

import app.connection.ApiTask;
import app.connection.LifecycleHost;

import app.binder.CallbackHandler;

import app.platform.DeviceTypeChecker;
import app.platform.NotificationSupport;

/**
 * Adds dialogs, notifications and a delayed re-check to AvailabilityLight. It is a singleton
 * reached through getUiInstance.
 */
public class AvailabilityUi
  extends AvailabilityLight
{
  private static final Object lock = new Object();
  private static final AvailabilityUi instance2 = new AvailabilityUi();
  public static final int clientVersion2 = AvailabilityLight.clientVersion;
  private String channelId;
  
  @Override
  public Intent getErrorResolutionIntent(Context paramContext, int paramInt, String paramString)
  {
    return super.getErrorResolutionIntent(paramContext, paramInt, paramString);
  }
  
  @Override
  public PendingIntent getErrorPendingIntent(Context paramContext, int paramInt1, int paramInt2)
  {
    return super.getErrorPendingIntent(paramContext, paramInt1, paramInt2);
  }
  
  @Override
  public final String getErrorString(int paramInt)
  {
    return super.getErrorString(paramInt);
  }
  
  @Override
  public int getClientErrorCode(Context paramContext)
  {
    return super.getClientErrorCode(paramContext);
  }
  
  @Override
  public int resolveErrorCode(Context paramContext, int paramInt)
  {
    return super.resolveErrorCode(paramContext, paramInt);
  }
  
  @Override
  public final boolean isUserResolvableError(int paramInt)
  {
    return super.isUserResolvableError(paramInt);
  }
  
  /**
   * Re-checks availability after the delay set in scheduleDelayedCheck, and posts a notification
   * only if the error is then user-resolvable.
   */
  @SuppressLint({"HandlerLeak"})
  private final class ErrorHandler
    extends CallbackHandler
  {
    private final Context appContext;
    
    public ErrorHandler(Context paramContext)
    {
      // A Handler needs a looper, so a thread without one falls back to the main looper.
      super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
      // Keeps the application context, so the pending delayed message does not hold on to the
      // caller's context.
      appContext = paramContext.getApplicationContext();
    }
    
    @Override
    public final void handleMessage(Message paramMessage)
    {
      int i = paramMessage.what;
      // Only message 1, the delayed check, is handled. Anything else is logged and dropped.
      if (i != 1)
      {
        StringBuilder localStringBuilder = new StringBuilder(50);
        localStringBuilder.append("Don't know how to handle this message: ");
        localStringBuilder.append(i);
        Log.w("GoogleApiAvailability", localStringBuilder.toString());
        return;
      }
      i = AvailabilityUi.this.getClientErrorCode(appContext);
      if (AvailabilityUi.this.isUserResolvableError(i)) {
        AvailabilityUi.this.notifyErrorCode(appContext, i);
      }
    }
  }
  
  static Dialog createErrorDialog(Context paramContext, int paramInt, DialogRedirect paramClickListener, DialogInterface.OnCancelListener paramOnCancelListener)
  {
    AlertDialog.Builder localBuilder = null;
    // 0 means there is no error to show, so there is no dialog.
    if (paramInt == 0) {
      return null;
    }
    TypedValue localTypedValue = new TypedValue();
    paramContext.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, localTypedValue, true);
    // The explicit builder theme is used only when the current alert dialog theme resolves to this
    // entry name. Otherwise the default builder is used.
    if ("Theme.Dialog.Alert".equals(paramContext.getResources().getResourceEntryName(localTypedValue.resourceId))) {
      localBuilder = new AlertDialog.Builder(paramContext, 5);
    }
    if (localBuilder == null) {
      localBuilder = new AlertDialog.Builder(paramContext);
    }
    localBuilder.setMessage(com.google.android.gms.common.internal.ConnectionErrorMessages.getErrorMessage(paramContext, paramInt));
    if (paramOnCancelListener != null) {
      localBuilder.setOnCancelListener(paramOnCancelListener);
    }
    String str1 = com.google.android.gms.common.internal.ConnectionErrorMessages.getErrorDialogButtonMessage(paramContext, paramInt);
    // The positive button and the title are added only when a string exists for the code.
    if (str1 != null) {
      localBuilder.setPositiveButton(str1, paramClickListener);
    }
    String str2 = com.google.android.gms.common.internal.ConnectionErrorMessages.getErrorTitle(paramContext, paramInt);
    if (str2 != null) {
      localBuilder.setTitle(str2);
    }
    return localBuilder.create();
  }
  
  public Dialog getErrorDialog(Activity paramActivity, int paramInt1, int paramInt2, DialogInterface.OnCancelListener paramOnCancelListener)
  {
    // Tag "d" goes into the tracking id to mark the dialog path, and "n" marks the notification
    // path.
    return createErrorDialog(paramActivity, paramInt1, DialogRedirect.getInstance(paramActivity, getErrorResolutionIntent(paramActivity, paramInt1, "d"), paramInt2), paramOnCancelListener);
  }
  
  public PendingIntent getResolutionPendingIntent(Context paramContext, ConnectionResult paramConnectionResult)
  {
    // A resolution carried by the result is preferred. Otherwise one is built from the error code
    // with request code 0.
    if (paramConnectionResult.hasResolution()) {
      return paramConnectionResult.getResolution();
    }
    return getErrorPendingIntent(paramContext, paramConnectionResult.getErrorCode(), 0);
  }
  
  public boolean showErrorDialog(Activity paramActivity, int paramInt1, int paramInt2, DialogInterface.OnCancelListener paramOnCancelListener)
  {
    Dialog localDialog = getErrorDialog(paramActivity, paramInt1, paramInt2, paramOnCancelListener);
    if (localDialog == null) {
      return false;
    }
    showDialogFragment(paramActivity, localDialog, "GooglePlayServicesErrorDialog", paramOnCancelListener);
    return true;
  }
  
  public void notifyErrorCode(Context paramContext, int paramInt)
  {
    // The source tag passed here is null, and buildErrorNotification does not use it.
    buildErrorNotification(paramContext, paramInt, null, getErrorResolutionPendingIntent(paramContext, paramInt, 0, "n"));
  }
  
  public final PackageAddedReceiver listenForPackageInstall(Context paramContext, ApiTask paramApiTask)
  {
    IntentFilter localIntentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
    localIntentFilter.addDataScheme("package");
    PackageAddedReceiver localZabq = new PackageAddedReceiver(paramApiTask);
    paramContext.registerReceiver(localZabq, localIntentFilter);
    localZabq.setContext(paramContext);
    // If the package is already present, the registered receiver is returned to the caller.
    // Otherwise the task runs at once and null is returned.
    if (isPackageAvailable(paramContext, "com.google.android.gms")) {
      return localZabq;
    }
    paramApiTask.execute();
    localZabq.unregister();
    return null;
  }
  
  public final boolean startErrorResolution(Context paramContext, ConnectionResult paramConnectionResult, int paramInt)
  {
    PendingIntent localPendingIntent = getResolutionPendingIntent(paramContext, paramConnectionResult);
    if (localPendingIntent != null)
    {
      buildErrorNotification(paramContext, paramConnectionResult.getErrorCode(), null, GoogleApiActivity.createPendingIntent(paramContext, localPendingIntent, paramInt));
      return true;
    }
    return false;
  }
  
  final void scheduleDelayedCheck(Context paramContext)
  {
    // Sends message 1 after 120000 ms, that is two minutes, and ErrorHandler then checks again.
    new ErrorHandler(paramContext).sendEmptyMessageDelayed(1, 120000L);
  }
  
  public final boolean showErrorDialogForClient(Activity paramActivity, LifecycleHost paramLifecycleHost, int paramInt1, int paramInt2, DialogInterface.OnCancelListener paramOnCancelListener)
  {
    Dialog localDialog = createErrorDialog(paramActivity, paramInt1, DialogRedirect.getInstance(paramLifecycleHost, getErrorResolutionIntent(paramActivity, paramInt1, "d"), 2), paramOnCancelListener);
    if (localDialog == null) {
      return false;
    }
    showDialogFragment(paramActivity, localDialog, "GooglePlayServicesErrorDialog", paramOnCancelListener);
    return true;
  }
  
  public static AvailabilityUi getUiInstance()
  {
    return instance2;
  }
  
  public static Dialog createProgressDialog(Activity paramActivity, DialogInterface.OnCancelListener paramOnCancelListener)
  {
    ProgressBar localProgressBar = new ProgressBar(paramActivity, null, 16842874);
    localProgressBar.setIndeterminate(true);
    localProgressBar.setVisibility(0);
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(paramActivity);
    localBuilder.setView(localProgressBar);
    localBuilder.setMessage(com.google.android.gms.common.internal.ConnectionErrorMessages.getErrorMessage(paramActivity, 18));
    // An empty label with no listener.
    localBuilder.setPositiveButton("", null);
    AlertDialog localDialog = localBuilder.create();
    showDialogFragment(paramActivity, localDialog, "GooglePlayServicesUpdatingDialog", paramOnCancelListener);
    return localDialog;
  }
  
  static void showDialogFragment(Activity paramActivity, Dialog paramDialog, String paramString, DialogInterface.OnCancelListener paramOnCancelListener)
  {
    // Activities with a support fragment manager get the androidx fragment, and all others get the
    // platform one.
    if ((paramActivity instanceof FragmentActivity))
    {
      androidx.fragment.app.FragmentManager localSupportManager = ((FragmentActivity)paramActivity).getSupportFragmentManager();
      AvailabilityDialogFragment.newInstance(paramDialog, paramOnCancelListener).show(localSupportManager, paramString);
      return;
    }
    FragmentManager localFragmentManager = paramActivity.getFragmentManager();
    ErrorDialogFragment.newInstance(paramDialog, paramOnCancelListener).show(localFragmentManager, paramString);
  }
  
  @TargetApi(20)
  private final void buildErrorNotification(Context paramContext, int paramInt, String paramString, PendingIntent paramPendingIntent)
  {
    // Code 18, service updating, posts no notification. A check is scheduled for later instead.
    if (paramInt == 18)
    {
      scheduleDelayedCheck(paramContext);
      return;
    }
    // There is nothing to attach as a tap target, so no notification is posted.
    if (paramPendingIntent == null)
    {
      if (paramInt == 6) {
        Log.w("GoogleApiAvailability", "Missing resolution for ConnectionResult.RESOLUTION_REQUIRED. Call GoogleApiAvailability#showErrorNotification(Context, ConnectionResult) instead.");
      }
      return;
    }
    String localTitle = com.google.android.gms.common.internal.ConnectionErrorMessages.getErrorNotificationTitle(paramContext, paramInt);
    String str = com.google.android.gms.common.internal.ConnectionErrorMessages.getErrorNotificationMessage(paramContext, paramInt);
    Resources localResources = paramContext.getResources();
    NotificationManager localNotificationManager = (NotificationManager)paramContext.getSystemService("notification");
    NotificationCompat.Builder localNotificationBuilder = new NotificationCompat.Builder(paramContext).setLocalOnly(true).setAutoCancel(true).setContentTitle(localTitle).setStyle(new NotificationCompat.BigTextStyle().bigText(str));
    if (DeviceTypeChecker.isWearable(paramContext))
    {
      // Fails fast if this device cannot show wearable notifications.
      Preconditions.checkState(NotificationSupport.supportsWearableNotifications());
      localNotificationBuilder.setSmallIcon(paramContext.getApplicationInfo().icon).setPriority(2);
      // Without a store on the watch, the intent is offered as an "open on phone" action instead
      // of the tap action.
      if (DeviceTypeChecker.isWearableWithoutStore(paramContext)) {
        localNotificationBuilder.addAction(R.drawable.common_full_open_on_phone, localResources.getString(R.string.common_open_on_phone), paramPendingIntent);
      } else {
        localNotificationBuilder.setContentIntent(paramPendingIntent);
      }
    }
    else
    {
      localNotificationBuilder.setSmallIcon(17301642).setTicker(localResources.getString(R.string.common_google_play_services_notification_ticker)).setWhen(System.currentTimeMillis()).setContentIntent(paramPendingIntent).setContentText(str);
    }
    // Channels are only set where they are supported. A null channel id falls back to one fixed
    // channel, which is created on first use.
    if (NotificationSupport.supportsNotificationChannels())
    {
      Preconditions.checkState(NotificationSupport.supportsNotificationChannels());
      String localChannelId = getChannelId();
      if (localChannelId == null)
      {
        localChannelId = "com.google.android.gms.availability";
        NotificationChannel localNotificationChannel = localNotificationManager.getNotificationChannel("com.google.android.gms.availability");
        String localChannelName = com.google.android.gms.common.internal.ConnectionErrorMessages.getDefaultNotificationChannelName(paramContext);
        if (localNotificationChannel == null)
        {
          localNotificationManager.createNotificationChannel(new NotificationChannel("com.google.android.gms.availability", localChannelName, 4));
        }
        else if (!localChannelName.contentEquals(localNotificationChannel.getName()))
        {
          localNotificationChannel.setName(localChannelName);
          localNotificationManager.createNotificationChannel(localNotificationChannel);
        }
      }
      localNotificationBuilder.setChannelId(localChannelId);
    }
    Notification localNotification = localNotificationBuilder.build();
    int i;
    // Codes 1 to 3 share one notification id and all other codes share another, so a new
    // notification replaces the last one in its group. Codes 1 to 3 also clear the core
    // availability flag.
    if ((paramInt != 1) && (paramInt != 2) && (paramInt != 3))
    {
      i = 39789;
    }
    else
    {
      i = 10436;
      AvailabilityCore.availabilityNotificationFlag.set(false);
    }
    localNotificationManager.notify(i, localNotification);
  }
  
  private final String getChannelId()
  {
    synchronized (lock)
    {
      String str = channelId;
      return str;
    }
  }
}
