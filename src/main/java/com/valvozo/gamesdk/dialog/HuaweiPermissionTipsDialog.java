/*
 * Shows a storage-permission warning with retry and cancel buttons. Retry asks PermissionsManager
 * for WRITE_EXTERNAL_STORAGE again and logs from the callback, while cancel only closes the
 * dialog. Views are found by resource name in "gamesdk_layout_hw_permissiontips", reusing the ok
 * and content ids that HuaweiPermissionDialog looks up in its own layout.
 */
package com.valvozo.gamesdk.dialog;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valvozo.gamesdk.base.BaseDialog;
import com.valvozo.gamesdk.permission.PermissionCallback;
import com.valvozo.gamesdk.permission.PermissionsManager;
import com.valvozo.gamesdk.text.LocalizedText;
import com.valvozo.gamesdk.tools.DeviceUtils;
import com.valvozo.gamesdk.tools.Logger;
import com.valvozo.gamesdk.tools.ResourceUtils;

public class HuaweiPermissionTipsDialog extends BaseDialog {

    public HuaweiPermissionTipsDialog(Context context) {
        super(context);
    }

    @Override
    public void prepareWindow() {
        DeviceUtils.initScreenSize();
    }

    @Override
    public void onClickView(View v) {

    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public void initViews() {
        setLayout("gamesdk_layout_hw_permissiontips",0);
        Button hw_permission_ok = (Button) findView(ResourceUtils.getViewId(context,"hw_permission_ok"));
        Button hw_permission_cancel = (Button) findView(ResourceUtils.getViewId(context,"hw_permission_cancel"));
        TextView hw_find_content = (TextView) findView(ResourceUtils.getViewId(context,"hw_find_content"));

        hw_find_content.setText(LocalizedText.storagePermissionWarning);
        hw_permission_ok.setText(LocalizedText.retry);
        hw_permission_cancel.setText(LocalizedText.cancel);

        hw_permission_ok.setOnClickListener(new  View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // This log line is written on click, before any result is known.
                Logger.logError("获取权限 :granted");
                final PermissionsManager manager = PermissionsManager.getManager(HuaweiPermissionTipsDialog.this.context);
                manager.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .execute(new PermissionCallback() {
                            @Override
                            public void onResult(boolean granted) {
                                // The callback only logs and never reads granted, so denial and
                                // grant behave the same here.
                                Logger.logError("权限 :granted");
                            }
                        });
                // dismiss runs after execute returns, whereas HuaweiPermissionDialog dismisses
                // before it requests.
                dismiss();
            }
        });

        hw_permission_cancel.setOnClickListener(new  View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog without requesting anything.
                dismiss();
            }
        });


    }
}
