/*
 * Builds the user-facing side of availability errors on top of AvailabilityLight: alert dialogs,
 * an updating progress dialog, status-bar notifications and a package-install listener. Dialog
 * paths resolve an intent with tracking tag "d", wrap it in a DialogRedirect, build the dialog in
 * createErrorDialog and hand it to showDialogFragment, which picks a support or framework
 * fragment. Notification paths use tag "n" or a ConnectionResult's own resolution and end in
 * buildErrorNotification. Code 18 never produces a notification there; instead an ErrorHandler
 * message re-checks after two minutes. The channel id is read under a shared static lock.
 */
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
import android.view.View;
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

public class AvailabilityUi
  extends AvailabilityLight
{
  private static final Object lock = new Object();
  private static final AvailabilityUi uiInstance = new AvailabilityUi();
  public static final int clientVersion2 = AvailabilityLight.clientVersion;
  /**
   * Read only through getChannelId; while it stays null, buildErrorNotification falls back to a
   * fixed channel id.
   */
  private String channelId;
  
  /**
   * These overrides only delegate to AvailabilityLight; getErrorString and isUserResolvableError
   * are final, so subclasses cannot change them.
   */
  @Override
  public Intent getErrorResolutionIntent(Context context, int errorCode, String trackingTag)
  {
    return super.getErrorResolutionIntent(context, errorCode, trackingTag);
  }
  
  @Override
  public PendingIntent getErrorPendingIntent(Context context, int errorCode, int requestCode)
  {
    return super.getErrorPendingIntent(context, errorCode, requestCode);
  }
  
  @Override
  public final String getErrorString(int errorCode)
  {
    return super.getErrorString(errorCode);
  }
  
  @Override
  public int getClientErrorCode(Context context)
  {
    return super.getClientErrorCode(context);
  }
  
  @Override
  public int resolveErrorCode(Context context, int minVersion)
  {
    return super.resolveErrorCode(context, minVersion);
  }
  
  @Override
  public final boolean isUserResolvableError(int errorCode)
  {
    return super.isUserResolvableError(errorCode);
  }
  
  /**
   * Runs the delayed re-check that scheduleDelayedCheck posts; only message 1 is handled.
   */
  @SuppressLint({"HandlerLeak"})
  private final class ErrorHandler
    extends CallbackHandler
  {
    private final Context appContext;
    
    public ErrorHandler(Context context)
    {
      // Uses the calling thread's looper, or the main looper when the thread has none, so
      // construction works from any thread.
      super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
      // Keeps the application context so the handler does not hold an Activity for the two-minute
      // delay.
      appContext = context.getApplicationContext();
    }
    
    @Override
    public final void handleMessage(Message message)
    {
      int code = message.what;
      if (code != 1)
      {
        StringBuilder builder = new StringBuilder(50);
        builder.append("Don't know how to handle this message: ");
        builder.append(code);
        Log.w("GoogleApiAvailability", builder.toString());
        return;
      }
      // If the service is still updating and 18 counts as user-resolvable, notifyErrorCode lands
      // back in buildErrorNotification and schedules another check.
      code = AvailabilityUi.this.getClientErrorCode(appContext);
      if (AvailabilityUi.this.isUserResolvableError(code)) {
        AvailabilityUi.this.notifyErrorCode(appContext, code);
      }
    }
  }
  
  /**
   * Returns null for code 0; otherwise the message is always set, while the button and title
   * appear only when a text exists for the code.
   */
  static Dialog createErrorDialog(Context context, int errorCode, DialogRedirect clickListener, DialogInterface.OnCancelListener cancelListener)
  {
    AlertDialog.Builder builder = null;
    if (errorCode == 0) {
      return null;
    }
    TypedValue typedValue = new TypedValue();
    // Resolves the theme's alert dialog style; if its resource entry is named
    // "Theme.Dialog.Alert", the device-default light theme is used instead of the context's
    // default.
    context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, typedValue, true);
    if ("Theme.Dialog.Alert".equals(context.getResources().getResourceEntryName(typedValue.resourceId))) {
      builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
    }
    if (builder == null) {
      builder = new AlertDialog.Builder(context);
    }
    builder.setMessage(com.google.android.gms.common.internal.ConnectionErrorMessages.getErrorMessage(context, errorCode));
    if (cancelListener != null) {
      builder.setOnCancelListener(cancelListener);
    }
    String buttonText = com.google.android.gms.common.internal.ConnectionErrorMessages.getErrorDialogButtonMessage(context, errorCode);
    if (buttonText != null) {
      builder.setPositiveButton(buttonText, clickListener);
    }
    String title = com.google.android.gms.common.internal.ConnectionErrorMessages.getErrorTitle(context, errorCode);
    if (title != null) {
      builder.setTitle(title);
    }
    return builder.create();
  }
  
  /**
   * The positive button launches the resolution intent through DialogRedirect with the caller's
   * request code.
   */
  public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener cancelListener)
  {
    return createErrorDialog(activity, errorCode, DialogRedirect.getInstance(activity, getErrorResolutionIntent(activity, errorCode, "d"), requestCode), cancelListener);
  }
  
  /**
   * A resolution carried by the result wins; otherwise one is built from its error code with
   * request code 0.
   */
  public PendingIntent getResolutionPendingIntent(Context context, ConnectionResult result)
  {
    if (result.hasResolution()) {
      return result.getResolution();
    }
    return getErrorPendingIntent(context, result.getErrorCode(), 0);
  }
  
  /**
   * Returns false without showing anything when createErrorDialog yields null.
   */
  public boolean showErrorDialog(Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener cancelListener)
  {
    Dialog dialog = getErrorDialog(activity, errorCode, requestCode, cancelListener);
    if (dialog == null) {
      return false;
    }
    showDialogFragment(activity, dialog, "GooglePlayServicesErrorDialog", cancelListener);
    return true;
  }
  
  public void notifyErrorCode(Context context, int errorCode)
  {
    buildErrorNotification(context, errorCode, null, getErrorResolutionPendingIntent(context, errorCode, 0, "n"));
  }
  
  /**
   * Registers for package-added broadcasts before checking availability; if the package is
   * available the receiver stays registered and is returned, otherwise the task runs at once, the
   * receiver is unregistered and null is returned.
   */
  public final PackageAddedReceiver listenForPackageInstall(Context context, ApiTask task)
  {
    IntentFilter filter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
    filter.addDataScheme("package");
    PackageAddedReceiver receiver = new PackageAddedReceiver(task);
    context.registerReceiver(receiver, filter);
    receiver.setContext(context);
    if (isPackageAvailable(context, "com.google.android.gms")) {
      return receiver;
    }
    task.execute();
    receiver.unregister();
    return null;
  }
  
  /**
   * Wraps the resolution in a GoogleApiActivity pending intent for clientId and posts it as a
   * notification; returns false when no resolution exists.
   */
  public final boolean startErrorResolution(Context context, ConnectionResult result, int clientId)
  {
    PendingIntent resolution = getResolutionPendingIntent(context, result);
    if (resolution != null)
    {
      buildErrorNotification(context, result.getErrorCode(), null, GoogleApiActivity.createPendingIntent(context, resolution, clientId));
      return true;
    }
    return false;
  }
  
  final void scheduleDelayedCheck(Context context)
  {
    // 120000 ms is two minutes; message 1 is the only one ErrorHandler acts on.
    new ErrorHandler(context).sendEmptyMessageDelayed(1, 120000L);
  }
  
  /**
   * Like showErrorDialog, but the redirect goes through the lifecycle host with fixed request code
   * 2.
   */
  public final boolean showErrorDialogForClient(Activity activity, LifecycleHost host, int errorCode, int requestCode, DialogInterface.OnCancelListener cancelListener)
  {
    Dialog dialog = createErrorDialog(activity, errorCode, DialogRedirect.getInstance(host, getErrorResolutionIntent(activity, errorCode, "d"), 2), cancelListener);
    if (dialog == null) {
      return false;
    }
    showDialogFragment(activity, dialog, "GooglePlayServicesErrorDialog", cancelListener);
    return true;
  }
  
  public static AvailabilityUi getUiInstance()
  {
    return uiInstance;
  }
  
  public static Dialog createProgressDialog(Activity activity, DialogInterface.OnCancelListener cancelListener)
  {
    ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
    progressBar.setIndeterminate(true);
    progressBar.setVisibility(View.VISIBLE);
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setView(progressBar);
    builder.setMessage(com.google.android.gms.common.internal.ConnectionErrorMessages.getErrorMessage(activity, 18));
    // The positive button has empty text and no listener.
    builder.setPositiveButton("", null);
    AlertDialog dialog = builder.create();
    showDialogFragment(activity, dialog, "GooglePlayServicesUpdatingDialog", cancelListener);
    return dialog;
  }
  
  static void showDialogFragment(Activity activity, Dialog dialog, String tag, DialogInterface.OnCancelListener cancelListener)
  {
    // FragmentActivity hosts get the support-library fragment; any other Activity uses the
    // framework fragment manager with ErrorDialogFragment.
    if ((activity instanceof FragmentActivity))
    {
      androidx.fragment.app.FragmentManager supportManager = ((FragmentActivity)activity).getSupportFragmentManager();
      AvailabilityDialogFragment.newInstance(dialog, cancelListener).show(supportManager, tag);
      return;
    }
    FragmentManager fragmentManager = activity.getFragmentManager();
    ErrorDialogFragment.newInstance(dialog, cancelListener).show(fragmentManager, tag);
  }
  
  @TargetApi(20)
  private final void buildErrorNotification(Context context, int errorCode, String tag, PendingIntent resolution)
  {
    // Code 18 schedules a delayed re-check in place of a notification, so it never needs a
    // resolution.
    if (errorCode == 18)
    {
      scheduleDelayedCheck(context);
      return;
    }
    if (resolution == null)
    {
      // A null resolution posts nothing; only code 6 also logs a warning.
      if (errorCode == 6) {
        Log.w("GoogleApiAvailability", "Missing resolution for ConnectionResult.RESOLUTION_REQUIRED. Call GoogleApiAvailability#showErrorNotification(Context, ConnectionResult) instead.");
      }
      return;
    }
    String title = com.google.android.gms.common.internal.ConnectionErrorMessages.getErrorNotificationTitle(context, errorCode);
    String message = com.google.android.gms.common.internal.ConnectionErrorMessages.getErrorNotificationMessage(context, errorCode);
    Resources resources = context.getResources();
    NotificationManager notificationManager = (NotificationManager)context.getSystemService("notification");
    // Local-only keeps it off bridged devices; auto-cancel removes it once tapped.
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setLocalOnly(true).setAutoCancel(true).setContentTitle(title).setStyle(new NotificationCompat.BigTextStyle().bigText(message));
    if (DeviceTypeChecker.isWearable(context))
    {
      // Throws if wearable notifications are unsupported on a wearable device.
      Preconditions.checkState(NotificationSupport.supportsWearableNotifications());
      builder.setSmallIcon(context.getApplicationInfo().icon).setPriority(NotificationCompat.PRIORITY_MAX);
      // On a wearable without a store the resolution is offered as an open-on-phone action, not as
      // the tap target.
      if (DeviceTypeChecker.isWearableWithoutStore(context)) {
        builder.addAction(R.drawable.common_full_open_on_phone, resources.getString(R.string.common_open_on_phone), resolution);
      } else {
        builder.setContentIntent(resolution);
      }
    }
    else
    {
      builder.setSmallIcon(android.R.drawable.stat_sys_warning).setTicker(resources.getString(R.string.common_google_play_services_notification_ticker)).setWhen(System.currentTimeMillis()).setContentIntent(resolution).setContentText(message);
    }
    if (NotificationSupport.supportsNotificationChannels())
    {
      Preconditions.checkState(NotificationSupport.supportsNotificationChannels());
      String notificationChannelId = getChannelId();
      // With no custom channel, the fixed channel is created with high importance if missing, or
      // renamed when its stored name differs from the current localized name.
      if (notificationChannelId == null)
      {
        notificationChannelId = "com.google.android.gms.availability";
        NotificationChannel channel = notificationManager.getNotificationChannel("com.google.android.gms.availability");
        String channelName = com.google.android.gms.common.internal.ConnectionErrorMessages.getDefaultNotificationChannelName(context);
        if (channel == null)
        {
          notificationManager.createNotificationChannel(new NotificationChannel("com.google.android.gms.availability", channelName, NotificationManager.IMPORTANCE_HIGH));
        }
        else if (!channelName.contentEquals(channel.getName()))
        {
          channel.setName(channelName);
          // Creating a channel that already exists updates its name, so this applies the rename.
          notificationManager.createNotificationChannel(channel);
        }
      }
      builder.setChannelId(notificationChannelId);
    }
    Notification notification = builder.build();
    int notificationId;
    // Codes 1, 2 and 3 share one notification id, so a newer one replaces an older one, and they
    // clear AvailabilityCore's notification flag; every other code shares the second id.
    if ((errorCode != 1) && (errorCode != 2) && (errorCode != 3))
    {
      notificationId = 39789;
    }
    else
    {
      notificationId = 10436;
      AvailabilityCore.availabilityNotificationFlag.set(false);
    }
    notificationManager.notify(notificationId, notification);
  }
  
  private final String getChannelId()
  {
    synchronized (lock)
    {
      return channelId;
    }
  }
}
