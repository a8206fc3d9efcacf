/*
 * Front end of the measurement client, kept as one process-wide instance. Each public call is
 * wrapped in a task and queued on a single worker thread, where the task reaches the engine
 * service that the start-up task loads. Query methods wait on a BundleWaiter for a bounded time
 * and return a default when no answer comes, while listener calls try the engine directly first
 * and fall back to queuing. Package tasks read and change the private state (engine, log tag,
 * disabled flag) through the static accessors, and reportError is how failures disable collection.
 */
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

public final class MeasurementClient {
   /**
    * Volatile so the double-checked locking in getInstance publishes a fully constructed client to
    * other threads.
    */
   private static volatile MeasurementClient instance;
   // Tag used for all log output of this instance.
   private final String logTag;
   // Event origin: "fa", a custom origin, or null when data collection is disabled.
   private final String origin;
   protected final TimeSource clock;
   // Single worker that runs every queued task.
   protected final ExecutorService worker;
   /**
    * Pairs each registered app listener with the proxy handed to the engine, so unregistering
    * passes the engine the same proxy object; guarded by synchronizing on the list itself.
    */
   private final List<Pair<EventListener, EventListenerProxy>> listeners;
   // Set once data collection has been disabled.
   private boolean disabled;
   // Counter added to locally generated fallback ids.
   private int fallbackIdCount;
   private final MeasurementBridge bridge;
   // Connected measurement service, or null while not yet connected.
   private volatile IAppMeasurementDynamiteService engine;

   /**
    * The log tag, clock, worker, bridge and list are set before the google_app_id check, so the
    * early return leaves them set but queues no task; origin is assigned on each of the three
    * paths.
    */
   protected MeasurementClient(Context context, String tag, String origin, String customAppId, Bundle params) {
      // isFirebaseAnalyticsPresent always returns true, so useCustomOrigin is always false here
      // and the tag is always "FA", even when a tag is passed.
      if (tag != null && useCustomOrigin(origin, customAppId)) {
         this.logTag = tag;
      } else {
         this.logTag = "FA";
      }

      this.clock = TimeSource.getDefault();
      // One thread and an unbounded FIFO queue: the start-up task queued at the end of the
      // constructor runs before any task queued by a later call, so those tasks find the engine
      // already set, or null if loading failed.
      this.worker = ExecutorFactory.getInstance().newThreadPool(new WorkerThreadFactory(this), 1);
      this.bridge = new MeasurementBridge(this);
      this.listeners = new ArrayList();

      // A failed resource lookup skips the google_app_id check.
      appIdCheck: {
         String googleAppId;
         try {
            googleAppId = AppUtils.getGoogleAppId(context, "google_app_id", ResourceUtils.resolvePackageName(context));
         } catch (IllegalStateException e) {
            break appIdCheck;
         }

         // This branch runs only when isFirebaseAnalyticsPresent returns false. It leaves the origin
         // null, sets the disabled flag and returns before the start-up task or lifecycle callbacks
         // are set up.
         if (googleAppId != null && !isFirebaseAnalyticsPresent()) {
            this.origin = null;
            this.disabled = true;
            Log.w(this.logTag, "Disabling data collection. Found google_app_id in strings.xml but Google Analytics for Firebase is missing. Remove this value or add Google Analytics for Firebase to resume data collection.");
            return;
         }
      }

      // Example: origin "app" with custom id "id" gives useCustomOrigin false here, so the origin
      // becomes "fa" and the verbose message is logged; origin "app" with a null id also gives
      // "fa" but logs the warning; both null logs nothing.
      if (!useCustomOrigin(origin, customAppId)) {
         this.origin = "fa";
         if (origin == null || customAppId == null) {
            // Warn only when exactly one of the two values was given.
            if ((origin == null) ^ (customAppId == null)) {
               Log.w(this.logTag, "Specified origin or custom app id is null. Both parameters will be ignored.");
            }
         } else {
            Log.v(this.logTag, "Deferring to Google Analytics for Firebase for event data collection. https://goo.gl/J1sWQy");
         }
      } else {
         this.origin = origin;
      }

      // The raw origin and custom id are passed on; StartupTask checks useCustomOrigin again and
      // sends nulls to the engine when it is false.
      this.enqueue(new StartupTask(this, origin, customAppId, context, params));
      // A null application context only skips the lifecycle registration; the start-up task is
      // already queued.
      Application application = (Application)context.getApplicationContext();
      if (application == null) {
         Log.w(this.logTag, "Unable to register lifecycle notifications. Application null.");
      } else {
         application.registerActivityLifecycleCallbacks(new ActivityLifecycleForwarder(this));
      }
   }

   /**
    * Startup failures are OR-ed into disabled, so a later call with false never clears it. Other
    * errors are always logged locally and, when report is true, also queued as a health-data task
    * that runs on the worker.
    */
   private final void reportError(Exception e, boolean startupFailure, boolean report) {
      this.disabled |= startupFailure;
      if (startupFailure) {
         Log.w(this.logTag, "Data collection startup failed. No data will be collected.", e);
      } else {
         if (report) {
            this.logHealthData(Log.WARN, "Error with data collection. Data lost.", e, null, null);
         }

         Log.w(this.logTag, "Error with data collection. Data lost.", e);
      }
   }

   /**
    * Only the first call builds the client; later calls return it and their tag, origin, custom id
    * and params are ignored, though the context is still checked.
    */
   public static MeasurementClient getInstance(Context context, String tag, String origin, String customAppId, Bundle params) {
      Preconditions.checkNotNull(context);
      if (instance == null) {
         synchronized(MeasurementClient.class) {
            if (instance == null) {
               instance = new MeasurementClient(context, tag, origin, customAppId, params);
            }
         }
      }

      return instance;
   }

   /**
    * The entry is added to the list before the engine hears of it. With an engine present it is
    * registered on the calling thread; with no engine yet, or when one of the listed exceptions is
    * thrown, a RegisterListenerTask is queued to do it on the worker.
    */
   public final void registerOnMeasurementEventListener(EventListener listener) {
      Preconditions.checkNotNull(listener);
      EventListenerProxy wrapper;
      synchronized(this.listeners) {
         for(int i = 0; i < this.listeners.size(); ++i) {
            if (listener.equals(this.listeners.get(i).first)) {
               Log.w(this.logTag, "OnEventListener already registered.");
               return;
            }
         }

         wrapper = new EventListenerProxy(listener);
         this.listeners.add(new Pair(listener, wrapper));
      }

      if (this.engine != null) {
         try {
            this.engine.registerOnMeasurementEventListener(wrapper);
            return;
         } catch (SecurityException | RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | UnsupportedOperationException e) {
            Log.w(this.logTag, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
         }
      }

      this.enqueue(new RegisterListenerTask(this, wrapper));
   }

   /**
    * Mirrors registration: the entry is removed under the lock, then its stored proxy is
    * unregistered directly or, with no engine or on failure, through a queued
    * UnregisterListenerTask.
    */
   public final void unregisterOnMeasurementEventListener(EventListener listener) {
      Preconditions.checkNotNull(listener);
      EventListenerProxy wrapper;
      synchronized(this.listeners) {
         Pair registered = null;
         for(int i = 0; i < this.listeners.size(); ++i) {
            if (listener.equals(this.listeners.get(i).first)) {
               registered = this.listeners.get(i);
               break;
            }
         }

         if (registered == null) {
            Log.w(this.logTag, "OnEventListener had not been registered.");
            return;
         }

         this.listeners.remove(registered);
         wrapper = (EventListenerProxy)registered.second;
      }

      if (this.engine != null) {
         try {
            this.engine.unregisterOnMeasurementEventListener(wrapper);
            return;
         } catch (SecurityException | RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | UnsupportedOperationException e) {
            Log.w(this.logTag, "Failed to unregister event listener on calling thread. Trying again on the dynamite thread.");
         }
      }

      this.enqueue(new UnregisterListenerTask(this, wrapper));
   }

   /**
    * Waits up to 10 s for the engine's answer; a timeout or a missing Integer gives 25, the same
    * default UserPropertyFlags.maxUserProperties holds.
    */
   public final int getMaxUserProperties(String origin) {
      BundleWaiter result = new BundleWaiter();
      this.enqueue(new GetMaxUserPropertiesTask(this, origin, result));
      Integer value = (Integer)BundleWaiter.readResult(result.waitForBundle(10000L), Integer.class);
      int count;
      if (value == null) {
         count = 25;
      } else {
         count = value;
      }

      return count;
   }

   /**
    * Waits only 500 ms. On a miss the id is a random long seeded from nanoTime XOR the clock's
    * milliseconds, plus a counter that grows by one per miss, so two misses with the same seed
    * still differ: the first adds 1, the second 2.
    */
   public final long generateEventId() {
      BundleWaiter result = new BundleWaiter();
      this.enqueue(new GenerateEventIdTask(this, result));
      Long value = (Long)BundleWaiter.readResult(result.waitForBundle(500L), Long.class);
      long id;
      if (value == null) {
         // No answer in time: generate a value locally.
         ++this.fallbackIdCount;
         id = (new Random(System.nanoTime() ^ this.clock.currentTimeMillis())).nextLong() + this.fallbackIdCount;
      } else {
         id = value;
      }

      return id;
   }

   /**
    * Loads the measurement dynamite module, preferring the remote copy, and wraps the instantiated
    * service binder as the engine interface. A LoadingException is reported as a startup failure,
    * which sets disabled, and null is returned for StartupTask to log.
    */
   protected final IAppMeasurementDynamiteService loadEngine(Context context, boolean preferRemote) {
      IAppMeasurementDynamiteService service;
      try {
         service = AppMeasurementDynamiteServiceStub.asInterface(DynamiteModule.load(context, DynamiteModule.PREFER_REMOTE, "com.google.android.gms.measurement.dynamite").instantiate("com.google.android.gms.measurement.internal.AppMeasurementDynamiteService"));
      } catch (DynamiteModule.LoadingException e) {
         this.reportError(e, true, false);
         service = null;
      }

      return service;
   }

   /**
    * The string getters differ only in their task and wait: 500 ms here and for the screen class
    * and GMP app id, 50 ms for the screen name.
    */
   public final String getAppInstanceId() {
      BundleWaiter result = new BundleWaiter();
      this.enqueue(new GetAppInstanceIdTask(this, result));
      return result.waitForString(500L);
   }

   public final String getCurrentScreenName() {
      BundleWaiter result = new BundleWaiter();
      this.enqueue(new GetCurrentScreenNameTask(this, result));
      return result.waitForString(50L);
   }

   public final String getCurrentScreenClass() {
      BundleWaiter result = new BundleWaiter();
      this.enqueue(new GetCurrentScreenClassTask(this, result));
      return result.waitForString(500L);
   }

   /**
    * Waits up to 5 s; no bundle, or no List in it, gives an empty list.
    */
   public final List<Bundle> getConditionalUserProperties(String origin, String prefix) {
      BundleWaiter result = new BundleWaiter();
      this.enqueue(new GetConditionalUserPropertiesTask(this, origin, prefix, result));
      List list = (List)BundleWaiter.readResult(result.waitForBundle(5000L), List.class);
      if (list == null) {
         list = Collections.emptyList();
      }

      return list;
   }

   public final String getGmpAppId() {
      BundleWaiter result = new BundleWaiter();
      this.enqueue(new GetGmpAppIdTask(this, result));
      return result.waitForString(500L);
   }

   /**
    * Waits up to 5 s; a null or empty bundle gives an empty map, otherwise a HashMap sized to the
    * bundle holds the filtered entries.
    */
   public final Map<String, Object> getUserProperties(String origin, String name, boolean includeInternal) {
      BundleWaiter result = new BundleWaiter();
      this.enqueue(new GetUserPropertiesTask(this, origin, name, includeInternal, result));
      Bundle bundle = result.waitForBundle(5000L);
      Map properties;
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

   /**
    * Lets package tasks such as StartupTask use the private check; the instance argument is not
    * used.
    */
   static boolean useCustomOrigin(MeasurementClient instance, String origin, String customAppId) {
      return useCustomOrigin(origin, customAppId);
   }

   static boolean isDisabled(MeasurementClient instance) {
      return instance.disabled;
   }

   // Whether Google Analytics for Firebase is available; always true here.
   protected static final boolean isFirebaseAnalyticsPresent() {
      return true;
   }

   private final void logEvent(String origin, String name, Bundle params, boolean fromApp, boolean fromUser, Long timestamp) {
      this.enqueue(new LogEventTask(this, timestamp, origin, name, params, fromApp, fromUser));
   }

   /**
    * True only when both values are given and isFirebaseAnalyticsPresent is false; a single
    * missing value makes both count as absent.
    */
   private static final boolean useCustomOrigin(String origin, String customAppId) {
      return customAppId != null && origin != null && !isFirebaseAnalyticsPresent();
   }

   /**
    * Every task, whether from a public method or the static enqueue, goes to this one worker, so
    * tasks run one at a time in the order queued.
    */
   private final void enqueue(ActivityTask task) {
      this.worker.execute(task);
   }

   static IAppMeasurementDynamiteService getEngine(MeasurementClient instance) {
      return instance.engine;
   }

   static String getLogTag(MeasurementClient instance) {
      return instance.logTag;
   }

   static void reportError(MeasurementClient instance, Exception e, boolean startupFailure, boolean report) {
      instance.reportError(e, startupFailure, report);
   }

   /**
    * Called by StartupTask with the result of loadEngine, which is null when the module failed to
    * load; the field is volatile so listener calls on other threads see the change.
    */
   static void setEngine(MeasurementClient instance, IAppMeasurementDynamiteService service) {
      instance.engine = service;
   }

   static void enqueue(MeasurementClient instance, ActivityTask task) {
      instance.enqueue(task);
   }

   public final void logHealthData(int level, String message, Object first, Object second, Object third) {
      this.enqueue(new LogHealthDataTask(this, false, Log.WARN, message, first, null, null));
   }

   /**
    * Like the other setters here, this returns at once; the task runs later on the worker, after
    * the start-up task.
    */
   public final void setConditionalUserProperty(Bundle property) {
      this.enqueue(new SetConditionalUserPropertyTask(this, property));
   }

   public final void setCurrentScreen(Activity activity, String screenName, String screenClass) {
      this.enqueue(new SetCurrentScreenTask(this, activity, screenName, screenClass));
   }

   public final void setUserProperty(String origin, String name, Object value, boolean fromUser) {
      this.enqueue(new SetUserPropertyTask(this, origin, name, value, fromUser));
   }

   public final void setMeasurementEnabled(boolean enabled) {
      this.enqueue(new SetMeasurementEnabledTask(this, enabled));
   }

   public final MeasurementBridge getMeasurementBridge() {
      return this.bridge;
   }

   public final void beginSession(String origin) {
      this.enqueue(new BeginSessionTask(this, origin));
   }

   public final void logEvent(String origin, String name, Bundle params) {
      // Both public event methods go through the private logEvent with no timestamp.
      // logEvent(name, params) passes a null origin and false for fromApp.
      this.logEvent(origin, name, params, true, true, null);
   }

   public final void clearConditionalUserProperty(String name, String clearEventName, Bundle clearEventParams) {
      this.enqueue(new ClearConditionalUserPropertyTask(this, name, clearEventName, clearEventParams));
   }

   public final void clearConditionalUserProperties(String origin) {
      this.enqueue(new ClearConditionalUserPropertiesTask(this, origin));
   }

   public final void logEvent(String name, Bundle params) {
      this.logEvent(null, name, params, false, true, null);
   }
}
