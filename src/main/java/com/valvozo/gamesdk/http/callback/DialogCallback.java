/*
 * Wraps BaseHttpCallBack's handling with an optional progress dialog and toast messages. onRequest
 * signs the parameters and, when showProgress is set, creates the dialog on first use and shows
 * it. onSuccess and onError dismiss it, and onError also shows a toast with the SdkException
 * message or a generic text.
 */
package com.valvozo.gamesdk.http.callback;

import android.app.Activity;
import android.content.DialogInterface;

import com.valvozo.gamesdk.exception.SdkException;
import com.valvozo.gamesdk.tools.Logger;
import com.valvozo.gamesdk.tools.ToastUtils;
import com.valvozo.gamesdk.view.ProgrssDialog;

import java.util.Map;
import java.util.concurrent.TimeoutException;

/**
 * 带进度框的回调实现
 */
public abstract class DialogCallback<T> extends BaseHttpCallBack<T> {
    protected Activity activity;
    private boolean showProgress;
    private ProgrssDialog dialog = null;

    public DialogCallback(Activity activity, boolean showProgress) {
        this.activity = activity;
        this.showProgress = showProgress;
    }

    /**
     * Creates the dialog lazily and caches it. It returns null while the activity is null or
     * finishing, or if construction throws, so callers must check for null.
     */
    public ProgrssDialog getDialog() {
        if (dialog != null) return dialog;
        try {
            if (activity != null && (!activity.isFinishing())) {
                dialog = new ProgrssDialog(activity);
                dialog.setCancelable(true);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog1) {
                        // Cancelling only dismisses the dialog; nothing here stops the request, so
                        // its callbacks still run.
                        dialog.dismiss();
                    }
                });
                return dialog;
            } else {
                Logger.logWarn("DialogHttpCallBack Activity is finishing");
                return null;
            }
        } catch (Exception e) {
            dialog = null;
            Logger.logWarn(e.getMessage());
        }
        return null;
    }


    @Override
    public void onRequest(String url, Map<String, String> params) {
        super.onRequest(url, params);
        // The dialog is shown only after signing succeeds, so an exception from signing leaves no
        // dialog open.
        if (showProgress && getDialog() != null) {
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        if (showProgress && dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        // Server error codes and HttpHelper's -101 and -102 errors arrive as SdkException and show
        // their own message; a TimeoutException shows no toast.
        if (e instanceof SdkException) {
            SdkException exception = (SdkException) e;
            ToastUtils.showShort(activity, exception.getMessage());

        } else if (!(e instanceof TimeoutException)) {
            ToastUtils.showShort(activity, "操作失败,请稍候重试");
        }
    }

    @Override
    public void onSuccess(String response) {
        // The parent runs first, so onResult executes while the dialog is still showing.
        super.onSuccess(response);
        if (showProgress && dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
