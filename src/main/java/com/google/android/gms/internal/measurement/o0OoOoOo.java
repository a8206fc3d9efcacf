package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import app.binder.Preconditions;
import com.google.android.gms.dynamite.DynamiteModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;

import measurement.bridge.MeasurementBridge;
import app.measurement.AppUtils;
import app.measurement.EventListener;
import app.measurement.ResourceUtils;
import clock.TimeSource;

public final class o0OoOoOo {
   private static volatile o0OoOoOo OooOO0;
   // Tag used for all log output of this instance.
   private final String OooO00o;
   // Event origin: "fa", a custom origin, or null when data collection is disabled.
   private final String OooO0oo;
   protected final TimeSource OooO0O0;
   // Single worker that runs every queued task.
   protected final ExecutorService OooO0OO;
   private final List<Pair<EventListener, o0oOO>> OooO0o0;
   // Set once data collection has been disabled.
   private boolean OooO0oO;
   // Counter added to locally generated fallback ids.
   private int OooO0o;
   private final MeasurementBridge OooO0Oo;
   // Connected measurement service, or null while not yet connected.
   private volatile o00O0000_2 OooO;

   protected o0OoOoOo(Context context, String tag, String origin, String customAppId, Bundle bundle) {
      // OooOO0 always returns true, so OooOOO is always false here and the tag is always "FA",
      // even when a tag is passed.
      if (tag != null && OooOOO(origin, customAppId)) {
         this.OooO00o = tag;
      } else {
         this.OooO00o = "FA";
      }

      this.OooO0O0 = TimeSource.getDefault();
      this.OooO0OO = o000OO0O_2.OooO00o().OooO00o(new o00OO(this), 1);
      this.OooO0Oo = new MeasurementBridge(this);
      this.OooO0o0 = new ArrayList();

      // A failed resource lookup skips the google_app_id check.
      appIdCheck: {
         String googleAppId;
         try {
            googleAppId = AppUtils.getGoogleAppId(context, "google_app_id", ResourceUtils.resolvePackageName(context));
         } catch (IllegalStateException e) {
            break appIdCheck;
         }

         // This branch runs only when OooOO0 returns false. It leaves the origin null, sets the
         // disabled flag and returns before the start-up task or lifecycle callbacks are set up.
         if (googleAppId != null && !OooOO0()) {
            this.OooO0oo = null;
            this.OooO0oO = true;
            Log.w(this.OooO00o, "Disabling data collection. Found google_app_id in strings.xml but Google Analytics for Firebase is missing. Remove this value or add Google Analytics for Firebase to resume data collection.");
            return;
         }
      }

      if (!OooOOO(origin, customAppId)) {
         this.OooO0oo = "fa";
         if (origin == null || customAppId == null) {
            // Warn only when exactly one of the two values was given.
            if ((origin == null) ^ (customAppId == null)) {
               Log.w(this.OooO00o, "Specified origin or custom app id is null. Both parameters will be ignored.");
            }
         } else {
            Log.v(this.OooO00o, "Deferring to Google Analytics for Firebase for event data collection. https://goo.gl/J1sWQy");
         }
      } else {
         this.OooO0oo = origin;
      }

      // The start-up task is queued before the constructor returns, so it is queued ahead of any
      // task from another method of this instance.
      this.OooOOO0(new o00O0OO0_2(this, origin, customAppId, context, bundle));
      // The cast assumes getApplicationContext returns an Application; a null result only skips
      // the lifecycle callbacks.
      Application application = (Application)context.getApplicationContext();
      if (application == null) {
         Log.w(this.OooO00o, "Unable to register lifecycle notifications. Application null.");
      } else {
         application.registerActivityLifecycleCallbacks(new ActivityLifecycleForwarder(this));
      }
   }

   private final void OooOO0O(Exception e, boolean startupFailure, boolean report) {
      // OR-assignment keeps the disabled flag set once any start-up failure is seen; a later
      // non-start-up error never clears it.
      this.OooO0oO |= startupFailure;
      if (startupFailure) {
         Log.w(this.OooO00o, "Data collection startup failed. No data will be collected.", e);
      } else {
         if (report) {
            this.OooO00o(5, "Error with data collection. Data lost.", e, (Object)null, (Object)null);
         }

         Log.w(this.OooO00o, "Error with data collection. Data lost.", e);
      }
   }

   /**
    * Double-checked locking on the volatile field builds one instance per process. Later calls
    * ignore their arguments and return that first instance.
    */
   public static o0OoOoOo OooOo00(Context context, String tag, String origin, String customAppId, Bundle bundle) {
      Preconditions.checkNotNull(context);
      if (OooOO0 == null) {
         synchronized(o0OoOoOo.class) {
            if (OooOO0 == null) {
               OooOO0 = new o0OoOoOo(context, tag, origin, customAppId, bundle);
            }
         }
      }

      return OooOO0;
   }

   public final void OooO0O0(EventListener listener) {
      Preconditions.checkNotNull(listener);
      o0oOO wrapper;
      synchronized(this.OooO0o0) {
         // Duplicates are found with equals on the caller's listener. A second registration of an
         // equal listener is logged and dropped.
         for(int i = 0; i < this.OooO0o0.size(); ++i) {
            if (listener.equals(((Pair)this.OooO0o0.get(i)).first)) {
               Log.w(this.OooO00o, "OnEventListener already registered.");
               return;
            }
         }

         wrapper = new o0oOO(listener);
         // The wrapper is stored with the listener so that unregistering hands the service the
         // same wrapper object.
         this.OooO0o0.add(new Pair(listener, wrapper));
      }

      // The service call is made outside the lock. If it fails or no service is connected yet,
      // registration is queued on the worker instead.
      if (this.OooO != null) {
         try {
            this.OooO.registerOnMeasurementEventListener(wrapper);
            return;
         } catch (SecurityException | RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | UnsupportedOperationException e) {
            Log.w(this.OooO00o, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
         }
      }

      this.OooOOO0(new o00OOO0O(this, wrapper));
   }

   public final void OooO0oO(EventListener listener) {
      Preconditions.checkNotNull(listener);
      o0oOO wrapper;
      synchronized(this.OooO0o0) {
         Pair registered = null;
         for(int i = 0; i < this.OooO0o0.size(); ++i) {
            if (listener.equals(((Pair)this.OooO0o0.get(i)).first)) {
               registered = (Pair)this.OooO0o0.get(i);
               break;
            }
         }

         if (registered == null) {
            Log.w(this.OooO00o, "OnEventListener had not been registered.");
            return;
         }

         // The entry is removed before the service is told, so a failed or queued unregister still
         // drops it from the list.
         this.OooO0o0.remove(registered);
         wrapper = (o0oOO)registered.second;
      }

      if (this.OooO != null) {
         try {
            this.OooO.unregisterOnMeasurementEventListener(wrapper);
            return;
         } catch (SecurityException | RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | UnsupportedOperationException e) {
            Log.w(this.OooO00o, "Failed to unregister event listener on calling thread. Trying again on the dynamite thread.");
         }
      }

      this.OooOOO0(new o0o0Oo(this, wrapper));
   }

   public final int OooOOOO(String name) {
      BundleWaiter result = new BundleWaiter();
      this.OooOOO0(new o00OOO00(this, name, result));
      // Waits up to 10000 ms. A timeout or a non-Integer answer gives 25.
      Integer value = (Integer)BundleWaiter.o00O0O(result.waitForBundle(10000L), Integer.class);
      int count;
      if (value == null) {
         count = 25;
      } else {
         count = value;
      }

      return count;
   }

   public final long OooOOOo() {
      BundleWaiter result = new BundleWaiter();
      this.OooOOO0(new o00OO000_2(this, result));
      Long value = (Long)BundleWaiter.o00O0O(result.waitForBundle(500L), Long.class);
      long id;
      if (value == null) {
         // No answer in time: generate a value locally.
         ++this.OooO0o;
         // The seed mixes System.nanoTime with the time source's milliseconds. The counter rises
         // on each fallback, so two fallbacks in one process add different offsets, e.g. +1 then
         // +2.
         id = (new Random(System.nanoTime() ^ this.OooO0O0.currentTimeMillis())).nextLong() + (long)this.OooO0o;
      } else {
         id = value;
      }

      return id;
   }

   protected final o00O0000_2 OooOOoo(Context context, boolean preferRemote) {
      o00O0000_2 service;
      try {
         // A load failure counts as a start-up failure and disables collection, and the caller
         // gets null.
         service = o00_2.asInterface(DynamiteModule.load(context, DynamiteModule.PREFER_REMOTE, "com.google.android.gms.measurement.dynamite").instantiate("com.google.android.gms.measurement.internal.AppMeasurementDynamiteService"));
      } catch (DynamiteModule.LoadingException e) {
         this.OooOO0O(e, true, false);
         service = null;
      }

      return service;
   }

   public final String OooOo() {
      BundleWaiter result = new BundleWaiter();
      this.OooOOO0(new o00OO00O_2(this, result));
      return result.OooO0oo(500L);
   }

   public final String OooOo0O() {
      BundleWaiter result = new BundleWaiter();
      this.OooOOO0(new o00O_2(this, result));
      // This lookup waits only 50 ms, against 500 ms for the other string lookups.
      return result.OooO0oo(50L);
   }

   public final String OooOo0o() {
      BundleWaiter result = new BundleWaiter();
      this.OooOOO0(new o00OO0O0_2(this, result));
      return result.OooO0oo(500L);
   }

   public final List<Bundle> OooOoO(String name, String prefix) {
      BundleWaiter result = new BundleWaiter();
      this.OooOOO0(new o00O0O0_2(this, name, prefix, result));
      // Waits up to 5000 ms; a timeout or a non-List answer gives an immutable empty list.
      List list = (List)BundleWaiter.o00O0O(result.waitForBundle(5000L), List.class);
      if (list == null) {
         list = Collections.emptyList();
      }

      return list;
   }

   public final String OooOoO0() {
      BundleWaiter result = new BundleWaiter();
      this.OooOOO0(new oo0oOO0_2(this, result));
      return result.OooO0oo(500L);
   }

   public final Map<String, Object> OooOoOO(String origin, String name, boolean includeInternal) {
      BundleWaiter result = new BundleWaiter();
      this.OooOOO0(new o00OO0OO(this, origin, name, includeInternal, result));
      Bundle bundle = result.waitForBundle(5000L);
      Map properties;
      // A missing or empty bundle gives an immutable empty map. Otherwise the map is sized to the
      // bundle's key count.
      if (bundle != null && bundle.size() != 0) {
         properties = new HashMap(bundle.size());
         Iterator keys = bundle.keySet().iterator();

         // Only double, long and string values are passed on.
         while(keys.hasNext()) {
            String key = (String)keys.next();
            Object value = bundle.get(key);
            if (value instanceof Double || value instanceof Long || value instanceof String) {
               properties.put(key, value);
            }
         }
      } else {
         properties = Collections.emptyMap();
      }

      return properties;
   }

   static boolean OooO(o0OoOoOo instance, String origin, String customAppId) {
      return OooOOO(origin, customAppId);
   }

   static boolean OooO0oo(o0OoOoOo instance) {
      return instance.OooO0oO;
   }

   // Whether Google Analytics for Firebase is available; always true here.
   protected static final boolean OooOO0() {
      return true;
   }

   private final void OooOO0o(String origin, String name, Bundle params, boolean flag1, boolean flag2, Long timestamp) {
      this.OooOOO0(new o00OOOO0(this, timestamp, origin, name, params, flag1, flag2));
   }

   /**
    * True only when both values are given and OooOO0 is false; a single missing value makes both
    * count as absent.
    */
   private static final boolean OooOOO(String origin, String customAppId) {
      return customAppId != null && origin != null && !OooOO0();
   }

   /**
    * Every public operation goes through here, so service calls run on the worker, not on the
    * caller's thread.
    */
   private final void OooOOO0(ActivityTask task) {
      this.OooO0OO.execute(task);
   }

   static o00O0000_2 OooOOo(o0OoOoOo instance) {
      return instance.OooO;
   }

   static String OooOo0(o0OoOoOo instance) {
      return instance.OooO00o;
   }

   static void OooOoo(o0OoOoOo instance, Exception e, boolean startupFailure, boolean report) {
      instance.OooOO0O(e, startupFailure, report);
   }

   /**
    * Assigned from worker tasks; the volatile field lets caller threads see the connected service
    * without locking.
    */
   static void OooOoo0(o0OoOoOo instance, o00O0000_2 service) {
      instance.OooO = service;
   }

   static void OooOooO(o0OoOoOo instance, ActivityTask task) {
      instance.OooOOO0(task);
   }

   public final void OooO00o(int level, String message, Object first, Object second, Object third) {
      this.OooOOO0(new oo0O(this, false, 5, message, first, (Object)null, (Object)null));
   }

   public final void OooO0OO(Bundle bundle) {
      this.OooOOO0(new o00O0_2(this, bundle));
   }

   public final void OooO0Oo(Activity activity, String screenName, String screenClass) {
      this.OooOOO0(new o00O0O0O_2(this, activity, screenName, screenClass));
   }

   public final void OooO0o(String origin, String name, Object value, boolean flag) {
      this.OooOOO0(new o00OOOOo(this, origin, name, value, flag));
   }

   public final void OooO0o0(boolean enabled) {
      this.OooOOO0(new o00OOO0(this, enabled));
   }

   public final MeasurementBridge OooOOo0() {
      return this.OooO0Oo;
   }

   public final void OooOooo(String value) {
      this.OooOOO0(new oo0o0O0_2(this, value));
   }

   public final void Oooo0(String origin, String name, Bundle params) {
      // Both public event methods go through OooOO0o with no timestamp. Oooo00o passes a null
      // origin and false for the first flag.
      this.OooOO0o(origin, name, params, true, true, (Long)null);
   }

   public final void Oooo000(String name, String eventName, Bundle params) {
      this.OooOOO0(new o00O0O00_2(this, name, eventName, params));
   }

   public final void Oooo00O(String value) {
      this.OooOOO0(new o00O0OO_2(this, value));
   }

   public final void Oooo00o(String name, Bundle params) {
      this.OooOO0o((String)null, name, params, false, true, (Long)null);
   }
}
