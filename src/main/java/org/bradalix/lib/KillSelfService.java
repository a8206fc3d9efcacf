/*
 * Launches a given package's launcher activity after a delay and then stops itself, so an app can
 * be started again after its own process is killed.
 */
package org.bradalix.lib;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class KillSelfService extends Service {

	/**
	 * Static and overwritten by each start's Delayed extra, which defaults to 2000 ms.
	 */
	private static long delayMillis = 2000; //默认延迟2秒启动应用
	private String packageName;
	private Handler handler = new Handler();

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A restart after the system killed this process brings no intent, so no package to launch.
		if (intent == null) {
			stopSelf();
			return START_NOT_STICKY;
		}
		delayMillis = intent.getLongExtra("Delayed",2000);
		packageName = intent.getStringExtra("PackageName");
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
				startActivity(launchIntent);
				stopSelf();
			}
		},delayMillis);
		// super returns a sticky mode by default; a system restart then arrives with the null
		// intent handled above.
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
