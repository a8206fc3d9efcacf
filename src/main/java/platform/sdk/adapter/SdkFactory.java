/*
 * Supplies the platform SDK listener, always as a new BFGameSdkAdapter.
 */
package platform.sdk.adapter;

import org.bradalix.lib.PlatformSDKListener;

public class SdkFactory {
	public static PlatformSDKListener create() {
		return new BFGameSdkAdapter();
	}
}
