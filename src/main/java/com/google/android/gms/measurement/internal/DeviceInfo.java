package com.google.android.gms.measurement.internal;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;

import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;


public final class DeviceInfo extends InitializedComponent {
  private String OooO0Oo;
  private long OooO0OO;
  private AccountManager OooO0o0;
  private Boolean OooO0o;
  private long OooO0oO;

  DeviceInfo(MeasurementHost data) {
      super(data);
  }

  @Override
  protected final boolean OooOO0() {
    Calendar calendar = Calendar.getInstance();
    // Raw plus DST offset in minutes, e.g. 19800000 ms (UTC+5:30) gives 330.
    this.OooO0OO = TimeUnit.MINUTES.convert(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET), TimeUnit.MILLISECONDS);
    Locale locale = Locale.getDefault();
    String lang = locale.getLanguage().toLowerCase(Locale.ENGLISH);
    String cc = locale.getCountry().toLowerCase(Locale.ENGLISH);
    // Builds "lang-cc", e.g. "en-us"; with no country the result ends in "-".
    this.OooO0Oo = new StringBuilder(String.valueOf(lang).length() + 1 + String.valueOf(cc).length()).append(lang).append("-").append(cc).toString();
    return false;
  }

  final boolean OooOOoo() {
    OooO0oo();
    long currentTime = OooO00o.OooO0o0().currentTimeMillis();
    // The cached result is only trusted for one day.
    if (currentTime - this.OooO0oO > 86400000) {
      this.OooO0o = null;
    }
    if (this.OooO0o != null) {
        return this.OooO0o.booleanValue();
    } else {
      // A nonzero result means permission is missing; false is then cached like any other result.
      if (OooO00o.OooO0OO().checkSelfPermission("android.permission.GET_ACCOUNTS") != 0) {
          OooO00o.OooO0Oo().OooOoO0().OooO00o("Permission error checking for dasher/unicorn accounts");
          this.OooO0oO = currentTime;
          this.OooO0o = Boolean.FALSE;
          return false;
      }

      if (this.OooO0o0 == null) {
        this.OooO0o0 = AccountManager.get(OooO00o.OooO0OO());
      }

      try {
        // getResult blocks until the account lookup finishes.
        Account[] accounts = this.OooO0o0.getAccountsByTypeAndFeatures("com.google", new String[]{"service_HOSTED"}, null, null).getResult();
        if (accounts != null && accounts.length > 0) {
          this.OooO0o = Boolean.TRUE;
          this.OooO0oO = currentTime;
          return true;
        }

        // Second feature checked only when no account has the first.
        Account[] unicorns = this.OooO0o0.getAccountsByTypeAndFeatures("com.google", new String[]{"service_uca"}, null, null).getResult();
        if (unicorns != null && unicorns.length > 0) {
          this.OooO0o = Boolean.TRUE;
          this.OooO0oO = currentTime;
          return true;
        }
      } catch (AuthenticatorException | IOException | OperationCanceledException e) {
          // A failed lookup falls through and caches false with the current time.
          OooO00o.OooO0Oo().OooOo00().OooO0O0("Exception checking account types", e);
      }
      this.OooO0oO = currentTime;
      this.OooO0o = Boolean.FALSE;
      return false;
    }
  }

  final long OooOOOO() {
      OooO0oo();
      return this.OooO0oO;
  }

  public final long OooOOOo() {
      OooOO0O();
      return this.OooO0OO;
  }

  final void OooOOo() {
    OooO0oo();
    // Clearing the cached value makes the next check query accounts again.
    this.OooO0o = null;
    this.OooO0oO = 0;
  }

  public final String OooOOo0() {
      OooOO0O();
      return this.OooO0Oo;
  }
}
