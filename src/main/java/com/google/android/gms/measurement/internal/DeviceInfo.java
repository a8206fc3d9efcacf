/*
 * Captures the time zone offset and locale once at initialization. It also answers, with a one-day
 * cache, whether a com.google account has the service_HOSTED or service_uca feature. The locale
 * and offset getters require initialize to have run; the account check and its helpers require the
 * worker thread. The cache is hasDasherOrUnicornAccount together with accountCheckTime, and
 * clearAccountCheck empties it.
 */
package com.google.android.gms.measurement.internal;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.pm.PackageManager;
import android.text.format.DateUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;


public final class DeviceInfo extends InitializedComponent {
  private String locale;
  private long timeZoneOffsetMinutes;
  private AccountManager accountManager;
  private Boolean hasDasherOrUnicornAccount;
  private long accountCheckTime;

  DeviceInfo(MeasurementHost host) {
      super(host);
  }

  @Override
  protected final boolean onInitialize() {
    Calendar calendar = Calendar.getInstance();
    // Adds ZONE_OFFSET and DST_OFFSET in ms and converts to minutes, truncating: 3,600,000 +
    // 3,600,000 ms gives 120. The value is read once, so later zone changes are not seen.
    this.timeZoneOffsetMinutes = TimeUnit.MINUTES.convert(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET), TimeUnit.MILLISECONDS);
    Locale locale = Locale.getDefault();
    String lang = locale.getLanguage().toLowerCase(Locale.ENGLISH);
    String cc = locale.getCountry().toLowerCase(Locale.ENGLISH);
    // The builder is sized exactly: language "en" and country "US" give "en-us"; an empty country
    // leaves a trailing hyphen.
    this.locale = new StringBuilder(String.valueOf(lang).length() + 1 + String.valueOf(cc).length()).append(lang).append("-").append(cc).toString();
    return false;
  }

  final boolean hasDasherOrUnicornAccount() {
    checkOnWorkerThread();
    long currentTime = host.getClock().currentTimeMillis();
    // The cached result is only trusted for one day.
    if (currentTime - this.accountCheckTime > DateUtils.DAY_IN_MILLIS) {
      this.hasDasherOrUnicornAccount = null;
    }
    if (this.hasDasherOrUnicornAccount != null) {
        return this.hasDasherOrUnicornAccount.booleanValue();
    } else {
      // Without GET_ACCOUNTS, false is cached and stamped like any other result, so the permission
      // is checked again only after a day.
      if (host.getContext().checkSelfPermission("android.permission.GET_ACCOUNTS") != PackageManager.PERMISSION_GRANTED) {
          host.getLogger().storedWarn().log("Permission error checking for dasher/unicorn accounts");
          this.accountCheckTime = currentTime;
          this.hasDasherOrUnicornAccount = Boolean.FALSE;
          return false;
      }

      // The AccountManager is fetched on first use and reused for later checks.
      if (this.accountManager == null) {
        this.accountManager = AccountManager.get(host.getContext());
      }

      try {
        // getResult blocks until the account manager answers and may throw the exceptions caught
        // below, which is one reason this runs on the worker thread.
        Account[] accounts = this.accountManager.getAccountsByTypeAndFeatures("com.google", new String[]{"service_HOSTED"}, null, null).getResult();
        if (accounts != null && accounts.length > 0) {
          this.hasDasherOrUnicornAccount = Boolean.TRUE;
          this.accountCheckTime = currentTime;
          return true;
        }

        // The service_uca query runs only when no service_HOSTED account was found.
        Account[] unicorns = this.accountManager.getAccountsByTypeAndFeatures("com.google", new String[]{"service_uca"}, null, null).getResult();
        if (unicorns != null && unicorns.length > 0) {
          this.hasDasherOrUnicornAccount = Boolean.TRUE;
          this.accountCheckTime = currentTime;
          return true;
        }
      } catch (AuthenticatorException | IOException | OperationCanceledException e) {
          // After an exception the code falls through and caches false for a day.
          host.getLogger().storedError().log("Exception checking account types", e);
      }
      this.accountCheckTime = currentTime;
      this.hasDasherOrUnicornAccount = Boolean.FALSE;
      return false;
    }
  }

  final long getAccountCheckTime() {
      checkOnWorkerThread();
      return this.accountCheckTime;
  }

  public final long getTimeZoneOffsetMinutes() {
      checkInitialized();
      return this.timeZoneOffsetMinutes;
  }

  final void clearAccountCheck() {
    checkOnWorkerThread();
    this.hasDasherOrUnicornAccount = null;
    // A zero check time also makes the next call's age exceed one day.
    this.accountCheckTime = 0;
  }

  public final String getLocale() {
      checkInitialized();
      return this.locale;
  }
}
