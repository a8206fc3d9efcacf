/*
 * Holds two operations the game calls. Role reporting sends analytics chosen by the role's type,
 * stores the role in LoginDispatcher and posts its fields with the logged-in user id and token.
 * The exit dialog picks its logo and exit image by LocalizedText.language and reads
 * LoginDispatcher.kvModel, which StartupFlow fills, to show a cached exit image and an optional
 * link. The user's choice reaches the listener as code 10 (exit), 11 (cancel) or 12 (link opened).
 */
package com.valvozo.gamesdk.startup;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvozo.gamesdk.user.LoginDispatcher;
import com.valvozo.gamesdk.http.ApiUrls;
import com.valvozo.gamesdk.http.HttpHelper;
import com.valvozo.gamesdk.http.HttpResult;
import com.valvozo.gamesdk.http.callback.BaseHttpCallBack;
import com.valvozo.gamesdk.text.PathConfig;
import com.valvozo.gamesdk.text.SystemInfo;
import com.valvozo.gamesdk.text.LocalizedText;
import com.valvozo.gamesdk.model.KVModel;
import com.valvozo.gamesdk.open.RoleInfo;
import com.valvozo.gamesdk.open.SdkCallbackListener;
import com.valvozo.gamesdk.tools.AnalyticsReporter;
import com.valvozo.gamesdk.tools.DeviceUtils;
import com.valvozo.gamesdk.tools.Logger;
import com.valvozo.gamesdk.tools.ResourceUtils;
import com.valvozo.gamesdk.tools.StringUtils;
import com.valvozo.gamesdk.view.dialog.AlertDialog;

import java.io.File;
import java.util.HashMap;

public class SdkActions {


    public void submitRoleInfo(RoleInfo roleInfo) {
        SystemInfo s = SystemInfo.getInstance();
        // The analytics role id joins the game, server and role ids with hyphens, so game 7,
        // server 3 and role abc give 7-3-abc.
        String roleId = s.gameId + "-" + roleInfo.getServerID() + "-" + roleInfo.getRoleID();
        String type = roleInfo.getType();
        // Type "3" logs a level-up at the role's level, "2" tracks a skip, and "1" tracks an open
        // and logs level 1. Any other type sends no analytics but is still stored and posted.
        if ("3".equals(type)) {
            int roleLv = roleInfo.getRoleLevel();
            AnalyticsReporter.logLevelUp(roleLv, roleId);
        } else if ("2".equals(type)) {
            AnalyticsReporter.trackSkipped();
        } else if ("1".equals(type)) {
            AnalyticsReporter.trackOpen();
            AnalyticsReporter.logLevelUp(1, roleId);
        }

        // Stored before the request is made, so LoginDispatcher holds the latest role whatever the
        // upload's outcome.
        LoginDispatcher.roleInfo = roleInfo;

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SystemInfo.getInstance().userId);
        params.put("login_token", SystemInfo.getInstance().token);
        params.put("cp_server_id", roleInfo.getServerID() + "");

        params.put("cp_role_id", roleInfo.getRoleID());
        params.put("cp_role_name", roleInfo.getRoleName());
        params.put("cp_role_level", roleInfo.getRoleLevel() + "");
        params.put("type", roleInfo.getType());
        // Only a result is handled, by logging. Errors fall to BaseHttpCallBack's own onError,
        // since it is not overridden here.
        HttpHelper.request(ApiUrls.charBaseUrl, params, new BaseHttpCallBack<String>() {
            @Override
            public void onResult(HttpResult<String> result) {
                //上传角色信息不用其他操作
                Logger.logDebug("Role info submit success");
            }
        });
    }

    /**
     * Views are found by resource name through ResourceUtils. The listener must not be null,
     * because every button and the cancel path call it.
     */
    public void showExitDialog(final Activity activity, final SdkCallbackListener<String> listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        int layoutId = ResourceUtils.getLayoutId(activity, "gamesdk_view_exit_game");
        builder.setContentView(layoutId);
        final AlertDialog dialog = builder.create();

        final KVModel kvModel = LoginDispatcher.kvModel;
        ImageView imageIcon = (ImageView) dialog.getView(ResourceUtils.getViewId(activity, "gamesdk_logo"));
        final ImageView imageContent = (ImageView) dialog.getView(ResourceUtils.getViewId(activity, "image_content"));

        // Exactly "zh-CN" gets the default logo and image, other tags starting with "zh" get the
        // _zh pair, and every other language gets the _en pair. The exact match is tested first,
        // so zh-CN never reaches the prefix test.
        if (LocalizedText.language.equals("zh-CN")) {
            imageIcon.setImageResource(ResourceUtils.getDrawableId(activity, "gamesdk_logo"));
            imageContent.setImageResource(ResourceUtils.getDrawableId(activity, "gamesdk_img_exit"));
        } else if (LocalizedText.language.startsWith("zh")) {
            imageIcon.setImageResource(ResourceUtils.getDrawableId(activity, "gamesdk_logo_zh"));
            imageContent.setImageResource(ResourceUtils.getDrawableId(activity, "gamesdk_img_exit_zh"));
        } else {
            imageIcon.setImageResource(ResourceUtils.getDrawableId(activity, "gamesdk_logo_en"));
            imageContent.setImageResource(ResourceUtils.getDrawableId(activity, "gamesdk_img_exit_en"));
        }
        // 本地已缓存退出图片时显示缓存图片
        if (kvModel.isKeyValid()) {
            // The file name is derived from the key URL by the same StringUtils.getFileName call
            // that StartupFlow.cacheKVModel saves under, so both point at one file in
            // PathConfig.cacheDir.
            String imgUrl = StringUtils.getFileName(kvModel.getKey(), true);
            File bannerFile = new File(PathConfig.cacheDir, imgUrl);
            // A file of 1024 bytes or less is treated as an incomplete download, and the bundled
            // image set above stays.
            if (bannerFile.exists() && bannerFile.length() > 1024) {
                imageContent.setImageURI(Uri.fromFile(bannerFile));
            }
        }
        // Only a valid value makes the image clickable. A tap reports 12, opens the value in the
        // system browser, then closes the dialog.
        if (kvModel.isValueValid()) {
            imageContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.callback(12, "EXIT_OTHER");
                    DeviceUtils.openSystemWeb(activity, kvModel.getValue());
                    dialog.dismiss();
                }
            });
        }

        int btnExitId = ResourceUtils.getViewId(activity, "btn_exit");
        int btnCancelId = ResourceUtils.getViewId(activity, "btn_cancel");
        final TextView exitBtn = (TextView) dialog.getView(btnExitId);
        final TextView cancelBtn = (TextView) dialog.getView(btnCancelId);

        // Button labels come from LocalizedText, so they follow the same language setting as the
        // images.
        exitBtn.setText(LocalizedText.exitGame);
        cancelBtn.setText(LocalizedText.continueGame);


        // Exit reports 10 and cancel reports 11, and each then dismisses the dialog itself.
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.callback(10, "EXIT_GAME");
                dialog.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.callback(11, "EXIT_CANCLE");
                dialog.dismiss();
            }
        });

        // A dialog cancel reports the same code 11 as the cancel button, so the game sees one
        // cancel code either way.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.callback(11, "EXIT_CANCLE");
            }
        });

        dialog.setVisibility(ResourceUtils.getViewId(activity, "parting_line"), View.GONE);

        dialog.show();
    }
}
