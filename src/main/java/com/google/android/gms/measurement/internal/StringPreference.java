package com.google.android.gms.measurement.internal;

import android.content.SharedPreferences;

import app.binder.Preconditions;

public final class StringPreference {
  final EnginePreferences OooO0Oo;
  private boolean OooO0O0;
  private final String OooO00o;
  private String OooO0OO;

  public final String OooO00o() {
    // Preferences are read once; later calls return the cached value, even null.
    if (!this.OooO0O0) {
      this.OooO0O0 = true;
      this.OooO0OO = this.OooO0Oo.OooOOOO().getString(this.OooO00o, null);
    }
    return this.OooO0OO;
  }

  public final void OooO0O0(String value) {
    SharedPreferences.Editor editor = this.OooO0Oo.OooOOOO().edit();
    editor.putString(this.OooO00o, value);
    editor.apply();
    // The cache is set directly, so reads in this object skip preferences.
    this.OooO0OO = value;
  }

  public StringPreference(EnginePreferences app, String key, String value) {
    this.OooO0Oo = app;
    // The key is checked before it is stored.
    Preconditions.checkNotEmpty(key);
    this.OooO00o = key;
  }
}
