/*
 * Shows the last account-recovery dialog at full width, with one Google and one Facebook button.
 * Each provider has a second button that shows the bound state. When a provider's helper reports
 * success through its BindListener, that pair swaps visibility: the bound button appears and the
 * bind button is removed from layout. Binding never closes the dialog; only the back image does.
 */
package com.valvozo.gamesdk.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvozo.gamesdk.base.BaseDialog;
import com.valvozo.gamesdk.text.LocalizedText;
import com.valvozo.gamesdk.tools.FacebookLoginHelper;
import com.valvozo.gamesdk.tools.GoogleLoginHelper;
import com.valvozo.gamesdk.tools.ResourceUtils;

/**
 * Final step of account recovery: offers Google and Facebook binding. Both callers store the
 * recovered user id in SystemInfo recoveredUserId before showing this dialog.
 */
public class BindNewDialog extends BaseDialog{
    public BindNewDialog(Context context) {
        super(context);
    }

    @Override
    public int getWidth() {
        // A layout constant rather than a pixel size, so the dialog takes the full width its
        // window allows.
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
        // Must run before the findView calls below, which resolve ids inside this layout.
        setLayout("gamesdk_layout_hw_bindnew", 0);
        ImageView backImg = (ImageView) findView(ResourceUtils.getViewId(activity,"hw_find_backImg"));
        TextView title = (TextView) findView(ResourceUtils.getViewId(activity,"hw_find_title"));
        TextView tips = (TextView) findView(ResourceUtils.getViewId(activity,"hw_find_tips"));
        Button googleBindBt = (Button) findView(ResourceUtils.getViewId(activity,"hw_accout_right_v_bind_google"));
        Button facebookBindBt = (Button) findView(ResourceUtils.getViewId(activity,"hw_accout_right_v_bind_facebook"));

        // The _b buttons are the bound-state partners of the two bind buttons above. Only
        // visibility changes move between the two states.
        Button googleBoundBt = (Button) findView(ResourceUtils.getViewId(activity,"hw_accout_right_v_bind_google_b"));
        Button facebookBoundBt = (Button) findView(ResourceUtils.getViewId(activity,"hw_accout_right_v_bind_facebook_b"));
        // Both bind buttons share one label and both bound buttons share another. The provider is
        // told apart only by the button's view id.
        googleBindBt.setText(LocalizedText.bindNow);
        facebookBindBt.setText(LocalizedText.bindNow);
        googleBoundBt.setText(LocalizedText.bound);
        facebookBoundBt.setText(LocalizedText.bound);

        title.setText(LocalizedText.bindNewAccount);
        tips.setText(LocalizedText.bindNewAccountHint);
        googleBindBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Google helper is called statically with this dialog's activity. The listener
                // only swaps the Google pair; nothing is stored here.
                GoogleLoginHelper.bindWithGoogle(activity, new GoogleLoginHelper.BindListener() {
                    @Override
                    public void onBound() {
                        googleBoundBt.setVisibility(View.VISIBLE);
                        googleBindBt.setVisibility(View.GONE);
                    }
                });
            }
        });
        facebookBindBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Facebook binding goes through a shared instance from getInstance() rather than a
                // static call. The result handling mirrors the Google button.
                FacebookLoginHelper.getInstance().bindFacebook(activity, new FacebookLoginHelper.BindListener() {
                    @Override
                    public void onBound() {
                        facebookBoundBt.setVisibility(View.VISIBLE);
                        facebookBindBt.setVisibility(View.GONE);
                    }
                });
            }
        });

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only this dialog. The recoveredUserId value the caller stored in
                // SystemInfo is left as it was.
                dismiss();
            }
        });
    }
}
