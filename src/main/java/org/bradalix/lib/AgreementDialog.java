/*
 * Shows one agreement web page in a full-screen translucent dialog and reports the result to
 * native code through EvtHelper when the dialog closes. The constructor stores the URL, the option
 * bits and a scroll offset in dp. onCreate inflates the layout and wires the OK button and back
 * key to dismiss. initWebView builds a WebView whose settings follow the bits and starts loading
 * the URL. The WebView replaces the child at index 1 of the root only when its first page
 * finishes. dismiss posts the result, clears EvtHelper.currentDialog and destroys the WebView.
 */
package org.bradalix.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.xgame.bingfeng.hw.yyzg.R;

public class AgreementDialog extends Dialog {
    private Activity activity;
    private String url;
    /**
     * Vertical scroll position in dp, converted to pixels with the screen density and applied once
     * the page is inserted.
     */
    private float scrollOffset;
    /**
     * Option bits read by initWebView: 0x1 enables JavaScript, 0x2 keeps normal long-press
     * handling, and 0x4, 0x8 and 0x10 choose the cache mode.
     */
    private int flags;
    private WebView webView;
    /**
     * Set by the first onPageFinished, so later page loads inside the view (followed links) do not
     * insert the WebView again.
     */
    private boolean pageLoaded = false;

    /**
     * Becomes true only at the end of onCreate; it stays false if inflating or wiring the layout
     * threw.
     */
    public boolean initialized = false;

    public AgreementDialog(Activity activity, String url, int flags, float scrollOffset) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.activity = activity;
        this.url = url;
        this.flags = flags;
        this.scrollOffset = scrollOffset;
    }

    /*
     -------------------------- public static methods --------------------------
    */
    public static void postAgreementResult(boolean confirmed) {
        // Sends message 1011 followed by 1 or 0 between the begin and end calls; dismiss calls
        // this with true.
        EvtHelper.nativeBeginPostMsg();
        EvtHelper.nativePostMsgInt(1011);
        EvtHelper.nativePostMsgInt(confirmed ? 1 : 0);
        EvtHelper.nativeEndPostMsg();
    }

    /*
     -------------------------- private methods --------------------------
    */
    private int dpToPx(float dp) {
        // Rounds to the nearest pixel; for example, 3 dp at density 2.75 is 8.25, which gives 8
        // px.
        float density = this.getContext().getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    private void showWebView(WebView webView) {
        LinearLayout root = findViewById(R.id.agreement_dlg_root);
        // Drops whatever child is at index 1 so the WebView takes that slot, so the root must
        // already hold at least two children.
        root.removeViewAt(1);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // With weight 1, the WebView takes the space left over by its siblings along the root's
        // orientation.
        layoutParams.weight = 1.0f;
        layoutParams.topMargin = dpToPx(3);
        layoutParams.leftMargin = dpToPx(3);
        layoutParams.rightMargin = dpToPx(3);
        layoutParams.gravity = Gravity.CENTER;
        root.addView(webView, 1, layoutParams);
        // Applied after insertion; for example, an offset of 100 dp at density 2 scrolls to 200
        // px.
        webView.setScrollY(dpToPx(this.scrollOffset));
    }

    /**
     * The finished-page callback calls showWebView, which looks up views in the content set by
     * onCreate, so this must run after the dialog has been created.
     */
    public void initWebView() {
        WebView webView = new WebView(this.getContext());
        WebSettings webSettings = webView.getSettings();

        // bit 0x1: enable JavaScript
        webSettings.setJavaScriptEnabled((this.flags & 1) != 0);

        // disable zoom
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        // disable image
        webSettings.setLoadsImagesAutomatically(false);

        // Bits are tested from 0x10 down, so the highest set bit wins; for example, flags 0x0C
        // (both 0x8 and 0x4 set) selects LOAD_CACHE_ELSE_NETWORK.
        if ((this.flags & 0x10) != 0) {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ONLY); // use cache only
        } else if ((this.flags & 8) != 0) {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // use cache if exists
        } else if ((this.flags & 4) != 0) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // use no cache
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // use default cache
        }

        // bit 0x2 not set: swallow long clicks to suppress the context menu
        if ((this.flags & 2) == 0) {
            webView.setLongClickable(true);
            // Returning true marks the long click as handled, so no default long-press action
            // follows.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("xgame-log", "--->shouldOverrideUrlLoading " + url);
                // Every navigation is loaded in this same WebView; returning true stops the system
                // from handling the URL itself.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("xgame-log", "--->onPageFinished " + url);
                // onPageFinished fires again for every later navigation; the flag limits insertion
                // into the layout to the first time.
                if (!AgreementDialog.this.pageLoaded) {
                    // tell webview to show
                    AgreementDialog.this.pageLoaded = true;
                    AgreementDialog.this.showWebView(webView);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // The prompt is built on EvtHelper's activity rather than on this dialog. The SSL
                // handler gets no answer until the user picks a button or presses back.
                AlertDialog.Builder builder = new AlertDialog.Builder(EvtHelper.getActivity());
                String message = "SSL certificate validation failed";
                builder.setMessage(message);

                builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.proceed();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });

                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Acts only on key-up of back, which cancels the request and closes the
                        // prompt; other keys fall through to default handling.
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        // The field is set before loading starts so dismiss can destroy the view even if no page
        // ever finishes.
        this.webView = webView;
        webView.loadUrl(this.url);
    }

    /**
     * Sets the window to 85% of the display width and 95% of its height; for example, a 1080x2340
     * px display gives 918x2223.
     */
    public void setDialogSize() {
        // Set dialog window size
        this.activity.getWindow().getDecorView().getWidth();
        this.activity.getWindow().getDecorView().getHeight();

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = (int) (this.getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
        params.height = (int) (this.getContext().getResources().getDisplayMetrics().heightPixels * 0.95f);
        this.getWindow().setAttributes(params);
    }

    /*
     -------------------------- override methods --------------------------
    */
    @Override
    public void dismiss(){
        // The result is posted and the global reference cleared before the window closes. The
        // WebView is destroyed afterwards and the field nulled, so a later dismiss skips that
        // step.
        AgreementDialog.postAgreementResult(true);
        EvtHelper.currentDialog = null;
        super.dismiss();

        // destroy webview
        if (this.webView != null) {
            // Both Exception and Error are caught, so a failing destroy is logged instead of
            // propagating.
            try {
                this.webView.destroy();
                this.webView = null;
            } catch (Exception e) {
                Log.e("xgame-log", e.toString());
            } catch (Error e) {
                Log.e("xgame-log", e.toString());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure in this block is only logged; initialized then stays false and
        // EvtHelper.currentDialog is not set.
        try {
            this.getWindow().setBackgroundDrawableResource(R.drawable.evt_dlg_bg_round);
            View view = getLayoutInflater().inflate(R.layout.evt_agreement_dialog, null);
            this.setContentView(view);

            // ok button
            findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            this.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    boolean bHandle = false;
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            // Runs on the first back event that arrives, whether key-down or
                            // key-up. It sets the EvtHelper flag first and then dismisses, exactly
                            // as OK does.
                            EvtHelper.ignoreBackPress = true;
                            dismiss();
                            bHandle = true;
                            break;
                    }
                    return bHandle;
                }
            });

            //不允许点击屏幕以外的位置取消弹出对话框
            this.setCanceledOnTouchOutside(false);
            // set global dialog instance
            EvtHelper.currentDialog = this;
            // set initialized
            this.initialized = true;
        } catch (Exception e) {
            Log.e("xgame-log", e.toString());
        } catch (Error e) {
            Log.e("xgame-log", e.toString());
        }
    }

    @Override
    public void show() {
        // The window is shown while unfocusable, and the system UI flags are set before focus is
        // restored, so immersive mode is in place before the dialog can take focus.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        this.hideSystemUi(this.getWindow().getDecorView());
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    private void hideSystemUi(View decorView) {
        // Hides the status and navigation bars; with sticky immersive mode, a swipe shows them
        // briefly and they hide again.
        int flags = View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(flags);
    }
}
