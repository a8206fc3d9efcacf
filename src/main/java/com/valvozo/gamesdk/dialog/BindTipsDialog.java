/*
 * Warns that the recovered account already has a binding, then lets the user cancel or continue.
 * The uid and recovery code come from the constructor, which FindPasswordDialog calls after its
 * server check reports isBind. Continue runs submitBind, which posts the pair to the rescind
 * endpoint and, on success, hands off to BindNewDialog. Cancel just closes the dialog.
 */
package com.valvozo.gamesdk.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.valvozo.gamesdk.base.BaseDialog;
import com.valvozo.gamesdk.http.ApiUrls;
import com.valvozo.gamesdk.http.HttpHelper;
import com.valvozo.gamesdk.http.HttpResult;
import com.valvozo.gamesdk.http.callback.DialogCallback;
import com.valvozo.gamesdk.text.LocalizedText;
import com.valvozo.gamesdk.text.SystemInfo;
import com.valvozo.gamesdk.tools.ResourceUtils;

import java.util.HashMap;

public class BindTipsDialog extends BaseDialog {
    /**
     * The uid and recovery code the previous dialog already checked. submitBind sends both
     * unchanged, and only userId goes on to SystemInfo.
     */
    private String userId;
    private String recoveryCode;
    public BindTipsDialog(Context context,String userId,String recoveryCode) {
        super(context);
        this.userId = userId;
        this.recoveryCode = recoveryCode;
    }

    @Override
    public int getWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void initViews() {
        setLayout("gamesdk_layout_hw_bindtips", 0);

        Button cancelBt = (Button) findView(ResourceUtils.getViewId(activity, "hw_bindtips_cancel"));
        Button nextBt = (Button) findView(ResourceUtils.getViewId(activity, "hw_bindtips_next"));

        // The same id name is used in the other recovery layouts. Here it resolves inside
        // gamesdk_layout_hw_bindtips, which was loaded just above.
        TextView title = (TextView) findView(ResourceUtils.getViewId(activity, "hw_find_title"));
        TextView content = (TextView) findView(ResourceUtils.getViewId(activity, "hw_find_content"));

        title.setText(LocalizedText.importantTips);
        content.setText(LocalizedText.bindConflictWarning);
        cancelBt.setText(LocalizedText.cancel);
        nextBt.setText(LocalizedText.continueAction);

        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Every tap on Continue calls submitBind again, and each call sends its own request.
        nextBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitBind();
            }
        });
    }

    /**
     * Sends bind_type "0" to the rescind endpoint. The response body is not read. On success the
     * user id goes into recoveredUserId before BindNewDialog opens, the same handoff FindPasswordDialog
     * uses for unbound accounts. This dialog is not dismissed here.
     */
    public void submitBind(){
        HashMap<String,String> params = new HashMap<>();
        params.put("user_id",userId);
        params.put("recovery_code",recoveryCode);
        params.put("bind_type","0");
        // Only a call that reaches onResult opens BindNewDialog. BindNewDialog then reads the uid
        // from SystemInfo rather than from a constructor argument.
        HttpHelper.request(ApiUrls.rescindBindUrl, params, new DialogCallback<HashMap>(activity,true) {
            @Override
            public void onResult(HttpResult<HashMap> result) {
                SystemInfo.getInstance().recoveredUserId = userId;
                new BindNewDialog(activity).show();
            }

            @Override
            public void onError(Exception e) {
                // Only DialogCallback's default handling runs. recoveredUserId is left unchanged
                // and no further dialog opens.
                super.onError(e);
            }
        });

    }
}
