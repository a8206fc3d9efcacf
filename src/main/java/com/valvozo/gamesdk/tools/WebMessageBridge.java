/*
 * Routes numbered messages to a dialog on the handler's thread: what 1 dismisses the dialog, 2
 * passes msg.obj's text to ToastUtils.showShort, and 5 passes it to DeviceUtils.openSystemWeb.
 * Other codes are ignored. The handler holds the dialog weakly, so a pending message does not keep
 * a closed dialog alive.
 */
package com.valvozo.gamesdk.tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import com.valvozo.gamesdk.base.BaseDialog;

import java.lang.ref.WeakReference;

public class WebMessageBridge {

    static class MessageHandler extends Handler {
        private WeakReference<BaseDialog> hostRef;
        public MessageHandler(BaseDialog host) {
            this.hostRef = new WeakReference<BaseDialog>(host);
        }
        @Override
        public void handleMessage(Message msg) {
            BaseDialog dialog = hostRef.get();
            Activity activity = dialog == null ? null : dialog.getActivity();
            // Messages that arrive after the dialog is gone or has lost its activity are dropped.
            if (activity == null) {
                return;
            }
            // Codes 2 and 5 call toString on msg.obj, so senders must attach a non-null object for
            // them.
            switch (msg.what) {
                case 1:
                    // 关闭对话框
                    dialog.dismiss();
                    break;
                case 2:
                    // 显示 Toast 消息
                    ToastUtils.showShort(activity, msg.obj.toString());
                    break;
                case 5:
                    // 打开浏览器
                    DeviceUtils.openSystemWeb(activity, msg.obj.toString());
                    break;
            }
        }
    }

    public WebMessageBridge(BaseDialog host, WebView webView) {
        Activity activity = host.getActivity();
        MessageHandler handler = new MessageHandler(host);
    }

}
