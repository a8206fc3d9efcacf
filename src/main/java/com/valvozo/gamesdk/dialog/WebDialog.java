/*
 * Shows a web page in a dialog. BaseWebDialog holds the shared page logic, and this class supplies
 * the layout, WebView and reload view ids by resource name and routes header clicks by view tag.
 */
package com.valvozo.gamesdk.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.valvozo.gamesdk.base.BaseWebDialog;
import com.valvozo.gamesdk.tools.KeyboardResizer;
import com.valvozo.gamesdk.tools.ResourceUtils;

/**
 * 展示网页的弹窗,通用逻辑在BaseWebDialog中
 */
public class WebDialog extends BaseWebDialog {

    public WebDialog(Context context, Intent data) {
        super(context, data);
    }

    @Override
    public void onClickView(View v) {
        // Clicks are routed by the view's tag string: "goback" goes back through onBackPressed and
        // "close" dismisses, while any other tag does nothing. Every clicked view must carry a tag
        // for toString to be called on it.
        String tag = v.getTag().toString();
        switch (tag){
            case "goback":
                onBackPressed();
                break;
            case "close":
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return ResourceUtils.getLayoutId(context, "gamesdk_layout_webview");
    }

    @Override
    public int getWebViewId() {
        return ResourceUtils.getViewId(context,"webview");
    }

    @Override
    public int getReloadViewId() {
        return ResourceUtils.getViewId(context,"reload_view");
    }

    @Override
    public void prepareWindow() {
        super.prepareWindow();
        // headBean comes from the Intent given to the constructor. Pages not marked as sub views,
        // like the login dialog's policy and agreement pages, fill the whole screen.
        if(!headBean.isSubView()){
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void initViews() {
        initWebView();
        KeyboardResizer.attach(this);
        // ADJUST_RESIZE shrinks the window when the keyboard appears, and STATE_HIDDEN keeps the
        // keyboard closed when the dialog first shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
}
