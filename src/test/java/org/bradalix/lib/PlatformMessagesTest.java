package org.bradalix.lib;

import static com.valvozo.gamesdk.ServerRun.until;
import static org.junit.Assert.*;


import com.valvozo.gamesdk.SdkTestState;
import com.valvozo.gamesdk.ServerRun;
import com.valvozo.gamesdk.dialog.AccountDialog;
import com.valvozo.gamesdk.text.SystemInfo;

import org.bradalix.engine.ShadowEvtHelper;
import org.junit.After;
import org.junit.Before;
import org.bradalix.ProcessGuard;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class PlatformMessagesTest {
    @Rule
    public final ProcessGuard guard = new ProcessGuard();

    @Before
    public void setUp() {
        SdkTestState.reset();
    }

    @After
    public void end() throws Exception {
        ServerRun.end();
    }

    @Test
    public void payAndRoleReportReachTheSdkServer() throws Exception {
        SdkServer server = ServerRun.serve();
        AppHost.start();
        EvtHelper.capiRequestInitPlatformaSDK();
        AppHost.run(3000);
        // A player logged in to the SDK server, as the SDK's login leaves it.
        SdkServer.Account player = new SdkServer.Account();
        player.id = SystemInfo.getInstance().userId = "100001";
        player.token = SystemInfo.getInstance().token = "token-100001";
        server.accounts.put(player.id, player);

        // The engine fills the objects field by field.
        PlatformSDKRoleReport role = new PlatformSDKRoleReport();
        role.type = 2;
        role.zoneId = 7;
        role.roleId = 123456789L;
        role.roleName = "Aria";
        role.roleLevel = 12;
        PlatformSDKNativeInterface.roleReport(role);
        until("the role report", () -> !server.roleReports.isEmpty());
        Map<String, String> report = server.roleReports.get(0);
        assertEquals("7", report.get("cp_server_id"));
        assertEquals("123456789", report.get("cp_role_id"));
        assertEquals("Aria", report.get("cp_role_name"));
        assertEquals("12", report.get("cp_role_level"));
        assertEquals("2", report.get("type"));

        PlatformSDKPayParams pay = new PlatformSDKPayParams();
        pay.money = 0.99f;
        pay.order_no = "G-42";
        pay.sid = 7;
        pay.roleId = 123456789L;
        pay.roleName = "Aria";
        pay.roleLevel = 12;
        pay.subject = "60 gold";
        pay.cp_param = "x";
        pay.product_id = "com.xgame.bingfeng.gold60";
        pay.sign = "s";
        PlatformSDKNativeInterface.pay(pay);
        until("the order", () -> !server.orders.isEmpty());
        SdkServer.Order order = server.orders.values().iterator().next();
        assertEquals("com.xgame.bingfeng.gold60", order.productId);
        assertEquals("7", order.serverId);
        assertEquals("123456789", order.roleId);
        assertEquals("100001", order.userId);
        // The billing stand-in sells nothing unless a run sets a purchase: the order stays unpaid.
        AppHost.run(1000);
        assertFalse(order.paid);
    }

    @Test
    public void accountFloatViewAgreementStateAgeIconAndWebPageMessages() {
        ActivityController<EvtActivity> controller = AppHost.start();
        EvtHelper.capiRequestInitPlatformaSDK();
        AppHost.run(3000);

        // Switch account: the SDK's account centre.
        PlatformSDKNativeInterface.swichLogin();
        AppHost.run(100);
        assertTrue(AppHost.visibleDialog() instanceof AccountDialog);
        AppHost.visibleDialog().dismiss();

        // Float view and age icon: this platform has neither, so nothing shows and nothing is sent.
        int sent = ShadowEvtHelper.record().size();
        PlatformSDKNativeInterface.showFloatView(true);
        PlatformSDKNativeInterface.onAgeIconClick();
        AppHost.run(100);
        assertNull(AppHost.visibleDialog());
        assertEquals(sent, ShadowEvtHelper.record().size());

        // Agreement (trial) state: the SDK's audit flag.
        PlatformSDKNativeInterface.setTrialState(true);
        AppHost.run(10);
        assertEquals(1, SystemInfo.getInstance().gameAudit);
        PlatformSDKNativeInterface.setTrialState(false);
        AppHost.run(10);
        assertEquals(0, SystemInfo.getInstance().gameAudit);

        // The web page shows only while the game's window has focus, which it had since the start.
        assertTrue(PlatformSDKNativeInterface.showWebPage("https://notice.example/"));
        AppHost.run(50);
        assertSame(FullscreenWebDialog.currentInstance, AppHost.visibleDialog());
        FullscreenWebDialog.currentInstance.dismiss();
        controller.windowFocusChanged(false);
        assertFalse(PlatformSDKNativeInterface.showWebPage("https://notice.example/"));

        // Without a platform SDK there is neither a web page nor an agreement to show.
        EvtHelper.clearPlatformSDK();
        assertFalse(PlatformSDKNativeInterface.showWebPage("https://notice.example/"));
        assertFalse(PlatformSDKNativeInterface.showAgreement());
    }
}
