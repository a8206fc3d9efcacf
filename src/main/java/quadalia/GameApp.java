/*
 * Runs the SDK application's startup first, then installs the crash handler with the application
 * context.
 */
package quadalia;

import com.valvozo.gamesdk.GameSdkApplication;

import org.bradalix.lib.CrashHandler;

public class GameApp extends GameSdkApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        CrashHandler.getInstance().init(getApplicationContext());
    }
}
