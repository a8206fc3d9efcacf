/*
 * Connects the game's platform SDK base class to the BFGameSdk singleton. attachActivity starts
 * SDK initialisation and registers a user listener. Their results are passed to the inherited
 * hooks onInitSuccess, onLoginSuccess, onLoginFail and switchLogin. Role reports and payments are
 * copied from the platform structs into the SDK's RoleInfo object and a string map, then submitted
 * with the inherited activity field. Lifecycle callbacks are forwarded to the same SDK singleton.
 */
package platform.sdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.valvozo.gamesdk.BFGameSdk;
import com.valvozo.gamesdk.open.LoginUserInfo;
import com.valvozo.gamesdk.open.RoleInfo;
import com.valvozo.gamesdk.open.SdkCallbackListener;
import com.valvozo.gamesdk.open.SdkUserListener;

import java.util.HashMap;

import org.bradalix.lib.BasePlatformSdk;
import org.bradalix.lib.PlatformSDKPayParams;
import org.bradalix.lib.PlatformSDKRoleReport;
import org.bradalix.lib.PlatformSDKUserInfo;

public class BFGameSdkAdapter extends BasePlatformSdk {

	/**
	 * The constructor is package-private, so instances are created by code in this package, such
	 * as SdkFactory.create.
	 */
	BFGameSdkAdapter() {
		this.statusCode = 2;
	}

	/**
	 * 初始化SDK并注册登录/登出回调
	 */
	@Override
	public void attachActivity(Activity activity, Bundle data) {
		super.attachActivity(activity, data);
		BFGameSdk.getInstance().sdkInit(activity, new SdkCallbackListener<String>() {
			@Override
			public void callback(int code, String message) {
				// Only codes 0 and 1 are handled; any other code calls neither onInitSuccess nor
				// the failure dialog.
				switch (code) {
				case 0:
					// 正常
					gid = BFGameSdk.getInstance().getGID();
					pid = BFGameSdk.getInstance().getPID();
					Log.i("xgame-log", "XGameSDK.init gid:" + gid + "; pid:" + pid);
					onInitSuccess();
					break;
				case 1:
					showInitFailDialog(code, "初始化失败");
					break;
				}
			}
		});

		/**登陆后回调在此处实现**/
		BFGameSdk.getInstance().setSDKUserListener(new SdkUserListener() {
			@Override
			public void onLogin(int stateCode, LoginUserInfo loginUserInfo) {
				// State 0 is success: the SDK user ID and session token become the uid and token.
				// Any other state is passed on with its code.
				if (stateCode == 0) {
					PlatformSDKUserInfo platformSDKUserInfo = new PlatformSDKUserInfo();
					platformSDKUserInfo.uid = loginUserInfo.getUserID();
					platformSDKUserInfo.token = loginUserInfo.getSessionToken();
					
					onLoginSuccess(platformSDKUserInfo);
				}
				else {
					onLoginFail(stateCode, "登陆失败！");
				}
			}

			@Override
			public void onLogout(int stateCode, String userId) {
				// A successful logout leads to switchLogin. A failed logout is reported through
				// onLoginFail, so that hook also receives logout failures. The userId argument is
				// not used.
				if (stateCode == 0) {
					switchLogin();
				}
				else {
					onLoginFail(stateCode, "登出失败！");
				}
			}
		});
	}
	
	/**
	 * 提审相关设置
	 */
	@Override
	public void setAgreementState(boolean bTrial){
		// true sends audit flag 1 to the SDK and false sends 0; both branches log the flag first.
		if(bTrial){
			Log.i("xgame-log", "bTrial=" + bTrial);
			BFGameSdk.getInstance().setGameAudit(1);
		}else{
			Log.i("xgame-log", "bTrial=" + bTrial);
			BFGameSdk.getInstance().setGameAudit(0); 
		}
	}

	@Override
	public void reportRole(PlatformSDKRoleReport data) {
		RoleInfo roleInfo = new RoleInfo();
		// Types 1, 2 and 3 become the strings "1", "2" and "3". Any other type, for example 4,
		// returns here and nothing is submitted.
		switch (data.type) {
		case 1:
			roleInfo.setType("1");
			break;
		case 2:
			roleInfo.setType("2");
			break;
		case 3:
			roleInfo.setType("3");
			break;
		default:
			// 未知的上报类型不提交
			return;
		}
		roleInfo.setServerID(data.zoneId);
		// The numeric role ID is sent as its decimal string, so 1234567890123 becomes
		// "1234567890123".
		roleInfo.setRoleID(Long.toString(data.roleId));
		roleInfo.setRoleName(data.roleName);
		roleInfo.setRoleLevel(data.roleLevel);
		Log.i("xgame-log", "SDK roleReport info:");
		Log.i("xgame-log", "type=" + roleInfo.getType());
		Log.i("xgame-log", "zoneId=" + roleInfo.getServerID());
		Log.i("xgame-log", "roleId=" + roleInfo.getRoleID());
		Log.i("xgame-log", "roleName=" + roleInfo.getRoleName());
		Log.i("xgame-log", "roleLevel=" + roleInfo.getRoleLevel());
		BFGameSdk.getInstance().submitRoleInfo(activity, roleInfo);
	}

	@Override
	public void pay(PlatformSDKPayParams data) {
		HashMap<String, String> xgameParams = new HashMap<String, String>();
		// The (int) cast drops any fractional part before the string is built, so a money value of
		// 6.9 would be sent as "6".
		xgameParams.put("cp_pay_money", Integer.toString((int)data.money));
		xgameParams.put("cp_game_sn", data.order_no);
		xgameParams.put("cp_server_id", Integer.toString(data.sid));
		xgameParams.put("cp_role_id", Long.toString(data.roleId));
		xgameParams.put("cp_role_name", data.roleName);
		xgameParams.put("cp_role_level", Integer.toString(data.roleLevel));
		xgameParams.put("cp_subject", data.subject);
		xgameParams.put("cp_param", data.cp_param);
		xgameParams.put("cp_product_id", data.product_id);
		xgameParams.put("cp_sign", data.sign);

		// The log lines below cover every key except cp_product_id and cp_sign.
		Log.i("xgame-log", "SDK pay info:");
        Log.i("xgame-log", "cp_pay_money=" + xgameParams.get("cp_pay_money"));
        Log.i("xgame-log", "cp_game_sn=" + xgameParams.get("cp_game_sn"));
        Log.i("xgame-log", "cp_server_id=" + xgameParams.get("cp_server_id"));
        Log.i("xgame-log", "cp_role_id=" + xgameParams.get("cp_role_id"));
        Log.i("xgame-log", "cp_role_level=" + xgameParams.get("cp_role_level"));
        Log.i("xgame-log", "cp_role_name=" + xgameParams.get("cp_role_name"));
        Log.i("xgame-log", "cp_subject=" + xgameParams.get("cp_subject"));
        Log.i("xgame-log", "cp_param=" + xgameParams.get("cp_param"));
		BFGameSdk.getInstance().sdkPay(activity, xgameParams);
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onCreate() {
		BFGameSdk.getInstance().onResume(activity);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code, result code and intent are passed unchanged, together with the inherited
		// activity.
		BFGameSdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		BFGameSdk.getInstance().onResume(activity);
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onDestroy() {
		BFGameSdk.getInstance().sdkLoginOut(activity);
	}

	@Override
	public void onBackPressed() {
		BFGameSdk.getInstance().sdkAccount(activity);
	}

	@Override
	public void onUserLeaveHint() {
		BFGameSdk.getInstance().sdkLogin(activity);
	}

	@Override
	public void setFloatVisible(boolean visible) {
	}

	public void onWindowReady() {
	}

	@Override
	public void onIntentReceived(Intent intent) {
	}

	@Override
	public void onSessionStart() {
	}

	@Override
	public boolean isSessionActive() {
		// Only exit callback code 10 calls exitGame; every other code is ignored.
		BFGameSdk.getInstance().sdkExit(activity, new SdkCallbackListener<String>() {
            @Override
            public void callback(int code, String message) {
                switch (code) {
				case 10:
					exitGame();
					break;
                default:
                    break;
                }
            }
        });
		
		// Returns true as soon as sdkExit is called, without waiting for its callback.
		return true;
	}

	@Override
	public void setExtensionEnabled(boolean enabled) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onPause() {
		BFGameSdk.getInstance().onPause(activity);
	}

	@Override
	public void onStop() {
	}
}
