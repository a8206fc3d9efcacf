package com.valvozo.gamesdk.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.valvozo.gamesdk.BFGameSdk;
import com.valvozo.gamesdk.GameSdkApplication;
import com.valvozo.gamesdk.SdkTestState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = GameSdkApplication.class)
public class BillingConnectionTest {

    @Before
    public void setUp() {
        SdkTestState.reset();
    }

    @Test
    public void initBringsTheBillingConnectionUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingClient.lastBuilt = null;

        BFGameSdk.getInstance().sdkInit(activity, (code, msg) -> { });
        BillingClient client = BillingClient.lastBuilt;
        assertFalse(client.isReady());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(client.isReady());
    }
}
