package com.valvozo.gamesdk.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valvozo.gamesdk.tools.ResourceUtils;

/**
 * Base of the SDK's dialogs. The context must be an Activity. onCreate sets the content of
 * getLayoutId() (when > 0), runs initViews(), sizes the window to getWidth() and runs
 * prepareWindow(); onStart runs onShow() and a dismiss runs onDismiss().
 */
public abstract class BaseDialog extends Dialog {
    protected Activity context;
    protected Activity activity;

    public BaseDialog(Context context) {
        super(context);
        this.context = (Activity) context;
        this.activity = this.context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        initViews();
        getWindow().setLayout(getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
        prepareWindow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        onShow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        onDismiss();
    }

    /**
     * Inflates the layout of that name from the app's package as the content.
     */
    public void setLayout(String layoutName, int flags) {
        View contentView = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, layoutName), null);
        setContentView(contentView);
        onContentView(contentView);
    }

    public View findView(int id) {
        return findViewById(id);
    }

    public Activity getActivity() {
        return activity;
    }

    public abstract void initViews();

    public void onShow() {
    }

    public void onViewClick(View view) {
    }

    public void onClickView(View view) {
    }

    public void onContentView(View contentView) {
    }

    public void onDismiss() {
    }

    public int getWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public void prepareWindow() {
    }

    /**
     * A layout id here is set before initViews; -1 leaves the content to initViews.
     */
    public int getLayoutId() {
        return -1;
    }
}
