/*
 * Hosts a native game inside a NativeActivity and bridges Android events to it through EvtHelper's
 * static native calls. Lifecycle callbacks are forwarded to an optional plugin from
 * EvtHelper.getPlugin(). When no plugin is present, start and resume state is recorded in
 * stateFlags bits 1 and 2 instead. Pause and resume are paired: onPause unregisters sensors and
 * the battery receiver, stops the inset poll and sets resumeNeeded, and onResume re-registers them
 * and runs processResume. Battery changes, orientation from the accelerometer and magnetometer,
 * safe-area insets and picked image paths are each pushed to native code. The back key is filtered
 * through a double-press window and an exit dialog.
 */
package org.bradalix.lib;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NativeActivity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.xgame.bingfeng.hw.yyzg.R;

import dalvik.system.BaseDexClassLoader;

import java.io.File;

public class EvtActivity extends NativeActivity {

	public static int audioOutputType = -1;
	private boolean          attached = false;
	/**
	 * Counts back presses inside the two-second window after a resume; onBackPressed lets the exit
	 * prompt through on the second one.
	 */
	private int              backPressCount = 0;
	/**
	 * Number of upcoming back-key releases to swallow; armBackPress sets it to 1 and
	 * dispatchKeyEvent counts it down.
	 */
	private int              backPressCountdown = 0;
	private Sensor           accelerometer = null;
	private float[]          accelValues = null;
	private float[]          magneticValues = null;
	private Sensor           magnetometer = null;
	/**
	 * Self-reposting inset poll; a new one is created on each start and this field is nulled on
	 * pause or destroy after its stopped flag is set.
	 */
	private RepeatingTask    pollTask;
	/**
	 * Guards register and unregister so neither runs twice; Android throws if a receiver that is
	 * not registered is unregistered.
	 */
	private boolean          receiverRegistered = false;
	/**
	 * Set once startNotchMonitor finds a notch, so each later onResume restarts the inset poll
	 * that onPause stopped.
	 */
	private boolean          notchPending       = false;

	/**
	 * Wall-clock time of the last onResume, used by onBackPressed for its two-second window.
	 */
	private long             lastResumeTime = 0;
	private boolean          pendingFlag = false;
	/**
	 * Set by onPause and cleared by processResume, so the resume work runs only after a real
	 * pause, not on the first onResume.
	 */
	private boolean			 resumeNeeded = false;
	private float[]          rotationMatrix = null;
	/**
	 * 0 keeps sensors off across resumes; 1 registers at SENSOR_DELAY_GAME and any other nonzero
	 * value at SENSOR_DELAY_NORMAL.
	 */
	private int              sensorDelay = 0;
	private int              sensorMode = 0;
	private float[]          orientationValues = null;
	/**
	 * Lifecycle bits used when no plugin handles the callbacks: bit 1 is set in onStart, bit 2 is
	 * set in onResume and cleared in onPause.
	 */
	public int               stateFlags = 0;
	public UiHandler         uiHandler = null;

	/**
	 * Static, so its cached level and plug state survive across activity instances; registering
	 * for this sticky broadcast delivers the current status at once.
	 */
	private static BroadcastReceiver batteryReceiver = new BroadcastReceiver()
	{
		// cache last plugged state so AC/USB transitions also reach native
		private float battery_level   = 0.0f;
		// Starts at -1, which no reported plug state uses, so the first broadcast is always
		// forwarded.
		private int   battery_plugged = -1;
		
		@Override
		public void onReceive(Context context, Intent batteryStatus)
		{
            if (Intent.ACTION_BATTERY_CHANGED.equals(batteryStatus.getAction()))
			{
				int   level  = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
				int   scale  = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
				// Normalises to 0..1, e.g. level 45 with scale 100 gives 0.45; a missing scale
				// extra defaults to 100.
				float fLevel = (float)level / (float)scale;
				// EXTRA_PLUGGED: 0=unplugged, BATTERY_PLUGGED_AC, USB, WIRELESS...
				int   plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
				
				// Broadcasts with unchanged level and plug state are dropped, so native code only
				// sees real transitions.
				if (fLevel != battery_level || plugged != battery_plugged) {
					battery_level   = fLevel;
					battery_plugged = plugged;
					EvtHelper.nativeBatteryPowerChanged2(fLevel, plugged);
				}
			}
		}
	};

	/**
	 * Keeps the latest reading of each sensor and recomputes yaw, pitch and roll whenever either
	 * sensor reports.
	 */
	private SensorEventListener sensorListener = new SensorEventListener()
	{
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy)
		{
		}

		@Override
		public void onSensorChanged(SensorEvent event)
		{
			boolean fireEvent = false;

			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
			{
				if (accelValues == null)
					accelValues = new float[3];
				accelValues[0] = event.values[0];
				accelValues[1] = event.values[1];
				accelValues[2] = event.values[2];
				fireEvent = true;
			}
			else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
			{
				if (magneticValues == null)
					magneticValues = new float[3];
				magneticValues[0] = event.values[0];
				magneticValues[1] = event.values[1];
				magneticValues[2] = event.values[2];
				fireEvent = true;
			}
			
			// Nothing is sent until both sensors have reported at least once, because the rotation
			// matrix needs the gravity and magnetic vectors together.
			if (fireEvent && magneticValues != null && accelValues != null)
			{
				// use of accelerometer and magnetic field to determine yaw, pitch and roll
				if (rotationMatrix == null)
					rotationMatrix = new float[9];
				if (orientationValues == null)
					orientationValues = new float[3];

				// The inclination matrix is skipped with null because only orientation is needed;
				// the arrays are allocated once and reused, and getOrientation yields angles in
				// radians.
				SensorManager.getRotationMatrix(rotationMatrix, null, accelValues, magneticValues);
				
				// rotationMatrix should now contain a rotation matrix
				SensorManager.getOrientation(rotationMatrix, orientationValues);
				
				// orientationValues should now contain azimuth (yaw), pitch and roll
				EvtHelper.nativeSetOrientationSensorValues(orientationValues[0], orientationValues[1], orientationValues[2]);
			}
		}
	};

	/**
	 * Pushes fresh safe-area insets every 650 ms by reposting itself on uiHandler; setting stopped
	 * ends the chain on its next run, since the pending post is never removed.
	 */
	private class RepeatingTask implements Runnable {
		public boolean stopped = false;

		@Override
		public void run() {
			if (!stopped) {
				EvtHelper.updateSafeAreaInsets();
				uiHandler.postDelayed(this,650);
			}
		}
	}
	
	public int getRotationFlag()
	{
		Display display = getWindowManager().getDefaultDisplay();
		if (display.getRotation() == Surface.ROTATION_270)
			return 8;

		return 0;
	}

	/**
	 * Registers only when both sensors exist; otherwise both fields are nulled, so
	 * unregisterSensors returns early and orientation is never computed.
	 */
	private void registerSensors()
	{
		SensorManager mgr = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
		if (mgr == null)
			return;
		
		accelerometer = mgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magnetometer = mgr.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

		if (accelerometer != null && magnetometer != null)
		{
			// sensorDelay 1 picks the game rate; any other value, including 0 when called from
			// setSensorDelay(0), picks the normal rate.
			mgr.registerListener(sensorListener, accelerometer, (sensorDelay == 1 ? SensorManager.SENSOR_DELAY_GAME : SensorManager.SENSOR_DELAY_NORMAL));
			mgr.registerListener(sensorListener, magnetometer, (sensorDelay == 1 ? SensorManager.SENSOR_DELAY_GAME : SensorManager.SENSOR_DELAY_NORMAL));
		} else {
			accelerometer = null;
			magnetometer = null;
		}
	}

	// 根据 URI 获取文件真实路径
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private String getFilePathFromIntent(Intent data)
	{
		// Returns null for unrecognised document authorities or schemes; exceptions, such as a
		// media doc id without a colon, propagate to onActivityResult, which logs them.
		String path = null;
		Uri uri = data.getData();
		// 模式1：document 类型的 uri
		if (DocumentsContract.isDocumentUri(this, uri)) {
			// uri：content://com.android.providers.media.documents/document/image%3A55052
			String docId = DocumentsContract.getDocumentId(uri);
			if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
				// A media doc id such as image:55052 splits to 55052, giving the selection
				// _id=55052 against external images.
				String id = docId.split(":")[1];
				String selection = MediaStore.Images.Media._ID + "=" + id;
				path = queryDataColumn(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
			} else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
				// A download doc id is parsed as a numeric row id and appended to the public
				// downloads URI; a non-numeric id throws NumberFormatException.
				Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId).longValue());
				path = queryDataColumn(contentUri, null);
			}
		} else if ("content".equalsIgnoreCase(uri.getScheme())) {
			// 模式2：content scheme 但不是 document-type，直接查询 _data
			path = queryDataColumn(uri, null);
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			path = uri.getPath();
		}
		return path;
	}
	
	// 查询 content URI 的 _data 字段
	private String queryDataColumn(Uri uri, String selection)
	{
		// Returns the _data column of the first row, or null when the cursor is null or empty; the
		// finally block closes the cursor even on the early return.
		String columnPath = MediaStore.Images.Media.DATA;
		Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
		try {
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					int column_index = cursor.getColumnIndex(columnPath);
					return cursor.getString(column_index);
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
	
	public void unregisterSensors()
	{
		// Repeated calls return here at once, because the first call nulls both sensor fields.
		if (magnetometer == null && accelerometer == null)
			return;

		SensorManager mgr = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
		if (mgr == null)
			return;

		if (magnetometer != null)
		{
			mgr.unregisterListener(sensorListener, magnetometer);
			magnetometer = null;
		}

		if (accelerometer != null)
		{
			mgr.unregisterListener(sensorListener, accelerometer);
			accelerometer = null;
		}
	}

	public boolean processResume()
	{
		// resumeNeeded comes from onPause, so this returns true only on the first resume after a
		// pause; the resume at launch returns false.
		if (resumeNeeded)
		{
			Log.i("xgame-log", "--->EvtActivity.processResume");
			resumeNeeded = false;
			NetworkStateMonitor monitor = EvtHelper.networkStateMonitor;
			if (monitor != null) {
				monitor.startSignalListening();
			}
			// System bars can reappear after a pause, so immersive mode is applied again here.
			hideSystemUi();
			EvtHelper.activated = true;
			return true;// resumed
		}
		return false;
	}

	protected void onFirstAttach()
	{
	}

	public void hideSystemUi()
	{
		Log.i("xgame-log", "--->hideBottomUIMenu");
		View decorView = getWindow().getDecorView();
		// The sticky immersive flag lets the bars show briefly on a swipe and hide again without
		// any further call.
		decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		Log.i("xgame-log", "--->hideBottomUIMenu2");
    }

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Back is consumed on both down and up while no input dialog is open. Only the release
		// acts, and an armed countdown swallows that many releases before onBackPressed runs.
		if (InputDialog.sInstance == null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) { //没有输入弹框时返回键才生效
			if (event.getAction() == KeyEvent.ACTION_UP) {
				if (backPressCountdown > 0) {
					backPressCountdown--;
				} else {
					onBackPressed();
				}
			}
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
    }

	// lets the plugin supply its own class loader
	@Override
	public ClassLoader getClassLoader()
	{
		// The plugin may wrap the framework loader; a null wrapper falls back to it. The plugin is
		// consulted on every call.
		ClassLoader parent = super.getClassLoader();
    	if (EvtHelper.getPlugin() != null) {
    		ClassLoader loader = EvtHelper.getPlugin().wrapClassLoader(parent);
    		if (loader != null)
    			return loader;
    	}
    	return parent;
	}
	
	@Override
	public Resources getResources()
	{
    	if (EvtHelper.getPlugin() != null) {
    		// Same fallback as getClassLoader: a null wrapped Resources keeps the framework one.
    		Resources resource = EvtHelper.getPlugin().wrapResources(super.getResources());
    		if (resource != null)
    			return resource;
    	}
    	return super.getResources();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
    	if (EvtHelper.getPlugin() != null)
    		EvtHelper.getPlugin().onActivityResult(requestCode, resultCode, data);

		// 1800 is the request code used by openImagePicker.
		if (requestCode == 1800){
			String imagePath = null;
			try{
				// A cancelled pick or a path lookup that throws leaves imagePath null, yet native
				// code still gets the reply.
				if (resultCode == Activity.RESULT_OK) {
					imagePath = getFilePathFromIntent(data);
				}
			}catch(Exception e){
				Log.e("xgame-log", e.toString());
				imagePath = null;
			}
			// The reply goes out as a begin, int, string, end sequence tagged 7. openImagePicker
			// sends the same shape with an empty string when the picker cannot be launched.
			EvtHelper.nativeBeginPostMsg();
			EvtHelper.nativePostMsgInt(7);
			EvtHelper.nativePostMsgString(imagePath);
			EvtHelper.nativeEndPostMsg();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// uiHandler is nulled in onDestroy, hence the check.
		if (uiHandler != null)
			uiHandler.onPermissionsResult(requestCode);
		if (EvtHelper.getPlugin() != null)
			EvtHelper.getPlugin().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// attached limits onFirstAttach to one call per activity instance, even if the window is
		// attached again.
		if (!attached)
		{
			attached = true;
			onFirstAttach();
		}
	}

	@Override
	public void onBackPressed()
	{
		// ignoreBackPress swallows exactly one back press and then clears itself.
		if (EvtHelper.ignoreBackPress) { //特殊情况关闭返回事件
			EvtHelper.ignoreBackPress = false;
			return;
		}
		// No exit prompt is shown while another dialog or the fullscreen web dialog is open.
		if (EvtHelper.currentDialog != null || FullscreenWebDialog.currentInstance != null)
			return;

    	long curTime = System.currentTimeMillis();
		// Within 2000 ms of onResume, the first press is ignored and the second passes. For
		// example, resume at 0; a press at 500 sets the count to 1 and returns; a press at 900
		// makes it 2 and continues. After the window, the && short-circuits and the count is not
		// touched.
		if (curTime - lastResumeTime < 2000 && ++backPressCount < 2)
		{
			return; // 2sec after resuming and only allows exit on the 2nd back
		}
		// Reset so the next resume window starts fresh.
		backPressCount = 0;
		// With an active plugin session, no dialog appears and the press does nothing further
		// here.
		if (EvtHelper.getPlugin() == null || !EvtHelper.getPlugin().isSessionActive()) {

			// The dialog is not cancelable, so only its buttons close it. The positive one,
			// labelled Cancel, dismisses it and reapplies immersive mode; the negative one,
			// labelled Exit, asks uiHandler to quit.
			new AlertDialog.Builder(this)
			.setTitle(R.string.TipsText)
			.setMessage(R.string.ExitTips)
			.setCancelable(false)
			.setPositiveButton(R.string.CancelText, new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					hideSystemUi();
				}
			})
			.setNegativeButton(R.string.ExitText, new DialogInterface.OnClickListener(){
				@Override
				public void onClick(final DialogInterface dialog, int which) {
					uiHandler.exitApp();
				}
			})
			.create()
			.show();
    	}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		Log.d("xgame-log", "---> onConfigurationChanged " + newConfig.toString());
		super.onConfigurationChanged(newConfig);
    	if (EvtHelper.getPlugin() != null)
    		EvtHelper.getPlugin().onConfigurationChanged(newConfig);		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		String infoText;
		Log.i("xgame-log", "--->UIThreadId = " + Thread.currentThread().getId());
		// Window features and flags are set before super.onCreate, since requestWindowFeature only
		// works before content is created.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
							 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
							 WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		hideSystemUi();
		// Uses the current notchDetectEnabled value to choose the cutout mode before the window is
		// shown.
		applyDisplayCutoutMode();
		infoText = Build.FINGERPRINT;
		Log.i("xgame-log","Build.FINGERPRINT:" + infoText);
		Log.i("xgame-log","Build.MODEL:" + Build.MODEL);
		Log.i("xgame-log","Build.MANUFACTURER:" + Build.MANUFACTURER);
		Log.i("xgame-log","Build.BRAND:" + Build.BRAND);
		Log.i("xgame-log","Build.PRODUCT:" + Build.PRODUCT);
		Log.i("xgame-log","Build.DEVICE:" + Build.DEVICE);
		Log.i("xgame-log","Build.FINGERPRINT:" + infoText);
		Log.i("xgame-log","Build.BOOTLOADER:" + Build.BOOTLOADER);
		Log.i("xgame-log","Build.ID:" + Build.ID);
		Log.i("xgame-log","Build.VERSION.INCREMENTAL:" + Build.VERSION.INCREMENTAL);
		// EvtHelper is initialised and the native library loaded before super.onCreate, so
		// NativeActivity's own startup finds the library already in memory.
		EvtHelper.initActivity(this, savedInstanceState);
		loadNativeLibrary();

		super.onCreate(savedInstanceState);
		// uiHandler exists only from here on; onResume and startNotchMonitor post through it and
		// rely on onCreate having run.
		uiHandler = new UiHandler(this);
		getWindow().setFormat(PixelFormat.RGBX_8888);

		EvtHelper.windowState = WindowHelper.obtain(this, -1);
		EvtHelper.preInitPlatformSDK(this, savedInstanceState);

		// After 500 ms, immersive mode is reapplied and the UI is marked ready.
		uiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				hideSystemUi();
				EvtHelper.markActivityUiInited();
				Log.i("xgame-log","--->当前音频输出设备类型：" + audioOutputType);
			}
		},500L);
	}

	@Override
	protected void onDestroy()
	{
		// The poll is stopped here too, in case onPause did not run.
		if (pollTask != null) {
			pollTask.stopped = true;
			pollTask = null;
		}

		// In case the activity is dismissed without onPause() being called
		unregisterSensors();
		unregisterBatteryReceiver();
		EvtHelper.releaseResources();
		// Cleared after the poll's stopped flag is set, since RepeatingTask reposts through
		// uiHandler.
		uiHandler = null;

    	super.onDestroy();
    	if (EvtHelper.getPlugin() != null)
    		EvtHelper.getPlugin().onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		if (EvtHelper.getPlugin() != null)
			EvtHelper.getPlugin().onNewIntent(intent);
	}

	@Override
	protected void onPause()
	{
    	// Pause releases what onResume acquires: sensors, the inset poll and the battery receiver.
    	// EvtHelper.activated stays false until processResume sets it again.
    	unregisterSensors();
		EvtHelper.activated = false;
		if (pollTask != null) {
			pollTask.stopped = true;
			pollTask = null;
		}
	
		onPauseHook();
		unregisterBatteryReceiver();
		super.onPause();

		NetworkStateMonitor monitor = EvtHelper.networkStateMonitor;
		if (monitor != null) {
			monitor.stopSignalListening();
		}
		// Arms processResume for the next onResume.
		resumeNeeded = true;

		// Without a plugin, bit 2 of stateFlags is cleared, matching onResume setting it.
		if (EvtHelper.getPlugin() != null)
			EvtHelper.getPlugin().onPause();
		else
			stateFlags &= ~2;
		Log.i("xgame-log", "--->EvtActivity.onPause");
	}

	@Override
	protected void onRestart()
	{
        super.onRestart();

        if (EvtHelper.getPlugin() != null)
        	EvtHelper.getPlugin().onRestart();
	}

	@Override
	protected void onResume()
	{
		Log.i("xgame-log", "--->EvtActivity.onResume");
		// The receiver is registered before super.onResume, and the sticky battery broadcast
		// reaches it right away.
		registerBatteryReceiver();
		onResumeHook();

		// Restarts the inset poll that onPause stopped, but only once startNotchMonitor has found
		// a notch.
		if (notchPending) {
			pollTask = new RepeatingTask();
			uiHandler.postDelayed(pollTask, 650);
		}
		super.onResume();
		processResume(); // processResume can skipped if resumeNeeded is false.
	
		// The plugin handles resume only when it is bound to an activity; otherwise bit 2 of
		// stateFlags is set.
		if (EvtHelper.getPlugin() != null && EvtHelper.getPlugin().getActivity() != null)
			EvtHelper.getPlugin().onResume();
		else
			stateFlags |= 2;

		// Sensors are re-registered only if a nonzero delay was chosen through setSensorDelay.
		if (sensorDelay != 0)
				registerSensors();

		EvtHelper.applyPreferredDisplayMode();
		// Starts onBackPressed's two-second window and clears its press count.
		lastResumeTime = System.currentTimeMillis();
		backPressCount = 0;
	}

	@Override
	protected void onStart()
	{
		super.onStart();
    	// Without a plugin, bit 1 of stateFlags records that the activity started; nothing shown
    	// here clears it.
    	if (EvtHelper.getPlugin() != null)
    		EvtHelper.getPlugin().onStart();
    	else
    		stateFlags |= 1; 
	}

	@Override
	protected void onStop()
	{
		super.onStop();
    	if (EvtHelper.getPlugin() != null)
    		EvtHelper.getPlugin().onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);

    	if (EvtHelper.getPlugin() != null)
    		EvtHelper.getPlugin().onWindowFocusChanged(hasFocus);
	}

	@Override
	public void startActivity(Intent intent)
	{
    	// The plugin sees every launched intent first, then the launch proceeds normally.
    	if (EvtHelper.getPlugin() != null)
    		EvtHelper.getPlugin().onIntentReceived(intent);
  
        super.startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode)
	{
    	// The plugin is notified but does not replace the launch. super still starts the activity
    	// with the same request code, so onActivityResult receives the result.
    	if (EvtHelper.getPlugin() != null)
    		EvtHelper.getPlugin().startActivityForResult(intent, requestCode);

    	super.startActivityForResult(intent, requestCode);
	}
	
	protected void loadNativeLibrary()
	{
    	// Loading is skipped entirely for a Google Play build.
    	boolean googlePlay = EvtHelper.isGooglePlay();
		if (!googlePlay) {
			// The library name comes from the activity's android.app.lib_name meta-data and
			// defaults to main.
			String libName = "main";
			ActivityInfo ai;
			try {
				ai = getPackageManager().getActivityInfo(getIntent().getComponent(), PackageManager.GET_META_DATA);
				if (ai.metaData != null)
				{
					String ln = ai.metaData.getString("android.app.lib_name");
					if (ln != null)
						libName = ln;
					ai.metaData.getString("android.app.func_name"); // full signature of alternative JNI_OnLoad function to call
				}
			} catch (PackageManager.NameNotFoundException e) {
				// A missing activity entry is fatal and is rethrown, stopping onCreate.
				throw new RuntimeException("Error getting activity info", e);
			}

			String path = null;
			if (googlePlay) {
				path = ((BaseDexClassLoader)getClassLoader()).findLibrary(libName);
			} else {
				// Maps the name to the platform file name, e.g. main to libmain.so, inside the
				// app's native library directory; if the file is absent, path stays null.
				File libFile = new File(ai.applicationInfo.nativeLibraryDir, System.mapLibraryName(libName));
				if (libFile.exists())
					path = libFile.getPath();
			}
			// Link errors and any other throwable from loading are logged and not rethrown, so
			// onCreate goes on without the library.
			try {
				System.load(path); // open library at it's best location
			} catch (UnsatisfiedLinkError e) {
				Log.e("xgame-log", "libxgame.so not loaded: " + e.getMessage());
				Log.d("xgame-log", Log.getStackTraceString(e));
			} catch (Exception e) {
				Log.e("xgame-log", e.toString());
			} catch (Error e) {
				Log.e("xgame-log", e.toString());
			}
		}
	}

	private void onPauseHook()
	{

	}

	private void onResumeHook()
	{

	}

	public void armBackPress()
	{
		// The next back-key release is swallowed by dispatchKeyEvent instead of reaching
		// onBackPressed.
		backPressCountdown = 1;
	}

	public void openImagePicker() {
		try{
			// Accepts any image MIME type; the result arrives in onActivityResult under request
			// code 1800.
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(intent, 1800);
		} catch(Exception e) {
			EvtHelper.nativeBeginPostMsg();
			EvtHelper.nativePostMsgInt(7);
			EvtHelper.nativePostMsgString("");
			EvtHelper.nativeEndPostMsg();
		} catch(Error e) {
		    EvtHelper.nativeBeginPostMsg();
			EvtHelper.nativePostMsgInt(7);
			EvtHelper.nativePostMsgString("");
			EvtHelper.nativeEndPostMsg();
        }
	}
	
	/**
	 * The launch alarm is set 100 ms ahead, and KillSelfService (in its own process, so it outlives
	 * this one) is started to launch the app where the alarm cannot, before the process is killed.
	 * Reversing the order would leave nothing to relaunch the app.
	 */
	public void restartApp(){
		Intent launchIntent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
		int pendingIntentId = 0;//PendingIntent标识
		// FLAG_ONE_SHOT lets the intent fire only once, and FLAG_IMMUTABLE stops the launch intent
		// from being altered by whoever fires it.
		PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(),pendingIntentId,launchIntent,PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC,System.currentTimeMillis() + 100,pendingIntent);
		// KillSelfService reads the PackageName extra; no Delayed extra is sent, so it waits its
		// default 2000 ms.
		startService(new Intent(this, KillSelfService.class).putExtra("PackageName", getPackageName()));
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	public void applyDisplayCutoutMode() {
		// layoutInDisplayCutoutMode exists only from API 28, so older devices keep their default
		// layout.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
		final WindowManager.LayoutParams lp;
			try {
				lp = getWindow().getAttributes();
				// SHORT_EDGES lets content extend into the cutout when notch detection is on;
				// NEVER keeps content clear of it otherwise.
				lp.layoutInDisplayCutoutMode = EvtHelper.notchDetectEnabled
					? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
					: WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
				getWindow().setAttributes(lp);
			} catch(Exception e) {
				Log.e("xgame-log", "set layoutInDisplayCutoutMode Exception" + e.toString());
			} catch(Error e) {
				Log.e("xgame-log", "set layoutInDisplayCutoutMode Exception" + e.toString());
			}
		}
	}

	public void onNotchInsetsChanged(int safeTop, int safeLeft, int safeBottom, int safeRight, String brand, boolean isLandscape) {

	}

    public void registerBatteryReceiver() {
		// Repeated calls register the receiver only once.
		if (!receiverRegistered) {
			receiverRegistered = true;
			registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		}
	}
	
	public void showDebugDialog() {
		// The dialog is non-cancelable with a single button, so native code is notified only when
		// the user confirms.
		new AlertDialog.Builder(this)
				.setMessage("点击确定开始调试")
				.setCancelable(false)
				.setNegativeButton("确定", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(final DialogInterface dialog, int which) {
						dialog.dismiss();
						EvtHelper.nativeNotifyDebugConfirmResult();
					}
				}).create().show();
	}

	public void showLowVersionDialog() {
		// The only way out of this dialog is the OK button, which exits the app.
		new AlertDialog.Builder(this)
				.setTitle(R.string.TipsText)
				.setMessage(R.string.LowVersionTips)
				.setCancelable(false)
				.setPositiveButton(R.string.OkText, new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						EvtHelper.exitApp();
					}
				})
				.create()
				.show();
	}

	public void startNotchMonitor()
	{
		//判断刘海屏apis
		try {
			// Measures the content view, whose size is zero before layout. Any failure turns notch
			// detection off and marks the check as failed.
			View decorView = findViewById(android.R.id.content);
			EvtHelper.checkNotchScreen(decorView.getWidth(), decorView.getHeight());
		} catch (Exception e) {
			Log.e("xgame-log", "startNotchScreenMonitor error " + e.toString());
			EvtHelper.notchDetectEnabled = false;
			EvtHelper.notchCheckFailed = true;
		} catch (Error e) {
			Log.e("xgame-log", "startNotchScreenMonitor error " + e.toString());
			EvtHelper.notchDetectEnabled = false;
			EvtHelper.notchCheckFailed = true;
		}
		// With a notch, insets are pushed at once and then polled every 650 ms, and notchPending
		// lets later resumes restart the poll. Without one, native code is told that all six
		// values are zero.
		if (EvtHelper.hasNotch()) {
			EvtHelper.updateSafeAreaInsets();
			notchPending = true;
			pollTask = new RepeatingTask();
			uiHandler.postDelayed(pollTask, 650);
		} else {
			EvtHelper.nativeNotifySafeAreaInsets(0, 0, 0, 0, 0, 0);
		}
	}

	public void setSensorDelay(int delay)
	{
		// Sensors are re-registered at once with the new rate whatever its value, while later
		// resumes register them only if it is nonzero.
		unregisterSensors();
		sensorDelay = delay;
		registerSensors();
	}

	public void unregisterBatteryReceiver() {
		if (receiverRegistered) {
			receiverRegistered = false;
			unregisterReceiver(batteryReceiver);
		}
	}

	public void resetSensorDelay()
	{
		// Sets the delay to 0, so sensors stay off across later resumes until setSensorDelay is
		// called again.
		unregisterSensors();
		sensorDelay = 0;
	}

	@Override
	protected void attachBaseContext(Context base) {
		// Runs before onCreate, giving the platform SDK the earliest hook with a usable context.
		super.attachBaseContext(base);
		EvtHelper.earlyInitPlatformSDK(this);
	}
}
