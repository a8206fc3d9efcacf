/*
 * A string setting in the engine's SharedPreferences, read on first get and cached after that.
 */
package com.google.android.gms.measurement.internal;

import android.content.SharedPreferences;

import app.binder.Preconditions;

public final class StringPreference {
  final EnginePreferences prefs;
  private boolean loaded;
  private final String key;
  private String value;

  public final String get() {
    // The first get loads the stored string, or null if the key is absent. Later gets return the
    // cache.
    if (!this.loaded) {
      this.loaded = true;
      this.value = this.prefs.getPrefs().getString(this.key, null);
    }
    return this.value;
  }

  public final void set(String value) {
    SharedPreferences.Editor editor = this.prefs.getPrefs().edit();
    editor.putString(this.key, value);
    // apply writes asynchronously, but the cache is updated here, so get returns the new value at
    // once.
    editor.apply();
    this.value = value;
  }

  public StringPreference(EnginePreferences app, String key, String value) {
    this.prefs = app;
    Preconditions.checkNotEmpty(key);
    this.key = key;
  }
}
