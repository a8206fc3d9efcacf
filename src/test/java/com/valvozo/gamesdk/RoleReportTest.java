/*
 * Checks role reports and the online heartbeat after a guest login against ServerRun. Two reports
 * for one role, a create and then an upgrade, must leave one server role at the newer level, with
 * the upgrade sent as type "3". The login schedules the heartbeat once on the application's pool.
 * A new OnlineHeartbeat, run by hand, posts useronline only on its fifth run.
 */
package com.valvozo.gamesdk;

import static com.valvozo.gamesdk.ServerRun.click;
import static com.valvozo.gamesdk.ServerRun.dialog;
import static com.valvozo.gamesdk.ServerRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valvozo.gamesdk.dialog.HuaweiLoginDialog;
import com.valvozo.gamesdk.open.RoleInfo;
import com.valvozo.gamesdk.user.OnlineHeartbeat;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class RoleReportTest {

    @After
    public void end() throws Exception {
        ServerRun.end();
    }

    private static RoleInfo role(String type, int level) {
        RoleInfo role = new RoleInfo();
        role.setType(type);
        role.setServerID(2);
        role.setRoleID("7001");
        role.setRoleName("Brand");
        role.setRoleLevel(level);
        return role;
    }

    @Test
    public void roleReportsAndAHeartbeatEveryFifthMinute() throws Exception {
        ServerRun run = ServerRun.started();
        BFGameSdk.getInstance().sdkLogin(run.activity);
        click(dialog(HuaweiLoginDialog.class), "hw_login_youke");
        until("the guest login", () -> !run.logins.isEmpty());
        String uid = run.logins.get(0).getUserID();

        BFGameSdk.getInstance().submitRoleInfo(run.activity, role(RoleInfo.ROLE_CREATE, 1));
        // Each report is waited for before the next is sent, so the two reach the server in order.
        until("the first report", () -> run.srv.roleReports.size() == 1);
        BFGameSdk.getInstance().submitRoleInfo(run.activity, role(RoleInfo.ROLE_UPGRADE, 2));
        until("the second report", () -> run.srv.roleReports.size() == 2);
        // The upgrade updates the role stored by the create instead of adding a second one.
        assertEquals(1, run.srv.roles.size());
        SdkServer.Role role = run.srv.roles.get(0);
        assertEquals(uid, role.userId);
        assertEquals("2", role.serverId);
        assertEquals("2", role.level);
        assertEquals("3", run.srv.roleReports.get(1).get("type"));

        // The login scheduled the heartbeat once; it posts useronline on every fifth minute.
        ScheduledThreadPoolExecutor pool = (ScheduledThreadPoolExecutor) GameSdkApplication.getInstance().getThreadPoolExecutor();
        // A single queued task is the heartbeat that the login scheduled.
        assertEquals(1, pool.getQueue().size());
        OnlineHeartbeat heartbeat = new OnlineHeartbeat();
        // Each run stands for one minute, and runs one to four post nothing.
        for (int minute = 1; minute <= 4; minute++) heartbeat.run();
        ServerRun.settle();
        assertTrue(run.srv.heartbeats.isEmpty());
        // The fifth run posts the heartbeat, carrying the logged-in guest's user id.
        heartbeat.run();
        until("the heartbeat", () -> run.srv.heartbeats.size() == 1);
        assertEquals(uid, run.srv.heartbeats.get(0).get("user_id"));
    }
}
