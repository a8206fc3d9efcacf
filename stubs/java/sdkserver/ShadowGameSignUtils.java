// Stand-in for libBFGame's JNI function
// Java_com_valvozo_gamesdk_tools_GameSignUtils_getSignString (the native library is not rebuilt):
// a Robolectric shadow of GameSignUtils that skips System.loadLibrary("BFGame")
// and signs with SignRule, the rule the SDK server stand-in checks.
package sdkserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.valvozo.gamesdk.tools.GameSignUtils")
public class ShadowGameSignUtils {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    public static String getSignString(String src) {
        return SignRule.sign(src);
    }
}
