/*
 * Shows a web page in a full-screen, translucent dialog over a host activity, with back, forward,
 * refresh and close buttons from an inflated layout. Showing the dialog runs onCreate, which wires
 * the buttons, sets the static currentInstance and marks the dialog ready. createWebView then
 * builds a WebView configured from the flags bit set and loads the URL. The WebView is inserted
 * into the layout only when its first page finishes, and each later finished page refreshes the
 * navigation buttons. Dismissing tells native code through EvtHelper that the dialog closed,
 * clears currentInstance and destroys the WebView.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.xgame.bingfeng.hw.yyzg.R;

public class FullscreenWebDialog extends Dialog {

    private Activity hostActivity;
    private String url;
    private int flags;

    private WebView webView = null;
    private ImageButton backButton;
    private ImageButton forwardButton;
    /**
     * Set at the end of an onCreate that completes without an exception, and reset to null in
     * dismiss.
     */
    public static FullscreenWebDialog currentInstance = null;

    /**
     * Becomes true only when onCreate finishes without an exception, and is never set back to
     * false.
     */
    public boolean ready = false;
    /**
     * Guards the one-time insertion of the WebView. A second insertion would remove the WebView
     * itself, because addWebViewToLayout drops the root's first child.
     */
    private boolean firstPageFinished = false;

    public FullscreenWebDialog(Activity hostActivity, String url, int flags) {
        super(hostActivity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        this.hostActivity = hostActivity;
        this.url = url;
        this.flags = flags;
    }

    @Override
    public void show() {
        // The window stays non-focusable while it appears and the immersive flags are applied. It
        // is then made focusable again so it can receive key events, such as the back key handled
        // in onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        hideSystemUi(getWindow().getDecorView());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    private void hideSystemUi(View v) {
        // Immersive sticky mode: the status and navigation bars are hidden, content lays out
        // behind them, and a swipe brings them back only briefly.
        v.setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE | android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | android.view.View.SYSTEM_UI_FLAG_FULLSCREEN | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void closeHook() {
    }

    /**
     * Sends one native message framed by begin and end calls: the code 1012, then 1 when the
     * dialog is closing and 0 otherwise. Within this class it is only called from dismiss, with
     * true.
     */
    public static void postDialogState(boolean isOnClose) {
        EvtHelper.nativeBeginPostMsg();
        EvtHelper.nativePostMsgInt(1012);
        EvtHelper.nativePostMsgInt(isOnClose ? 1 : 0);
        EvtHelper.nativeEndPostMsg();
    }

    private void addWebViewToLayout(WebView wv) {
        // Relies on onCreate having already set the content view; before that, there is no root to
        // find.
        LinearLayout ll = findViewById(R.id.fullscreen_web_dlg_root);
        // The root's first child is replaced by the WebView at the same index, so the WebView
        // takes over that child's slot.
        ll.removeViewAt(0);
        LinearLayout.LayoutParams lpWebView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Weight 1 gives the WebView whatever space the other children leave free along the
        // layout's axis.
        lpWebView.weight = 1;
        lpWebView.gravity = Gravity.CENTER;
        // A zero or negative safe-area offset gives no margin. For example, an offset of 48 insets
        // both sides by 48 pixels.
        int webMargin = EvtHelper.safeAreaOffset > 0 ? EvtHelper.safeAreaOffset : 0;
        lpWebView.leftMargin = webMargin;
        lpWebView.rightMargin = webMargin;

        ll.addView(wv, 0, lpWebView);
    }

    @Override
    public void dismiss() {
        // Native code is told before the dialog goes away and before the WebView is destroyed.
        postDialogState(true);
        currentInstance = null;
        super.dismiss();

        // The WebView is destroyed after super.dismiss. Failures, including Errors, are only
        // logged, and if destroy throws, webView stays set.
        if (webView != null) {
            try {
                webView.destroy();
                webView = null;
            } catch (Exception | Error e) {
                Log.e("xgame-log", e.toString());
            }
        }
    }

    private void updateNavButtons() {
        // This only runs after the first page. Until a second page finishes, both buttons keep the
        // disabled state set in onCreate.
        if (null != webView) {
            backButton.setEnabled(webView.canGoBack());
            forwardButton.setEnabled(webView.canGoForward());
        }
    }

    public void createWebView() {
        // Must be called after onCreate, because the page callbacks use the layout root and the
        // navigation buttons that onCreate looks up.
        WebView wv = new WebView(getContext());
        WebSettings settings = wv.getSettings();

        // bit 0x1 set disables JavaScript; bits 0x10, 0x8 and 0x4 pick the cache mode
        settings.setJavaScriptEnabled((flags & 0x1) == 0);
        // The highest set cache bit wins: flags 0x18 give LOAD_CACHE_ONLY, and 0x0C gives
        // LOAD_CACHE_ELSE_NETWORK.
        if ((flags & 0x10) != 0) {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        } else if ((flags & 0x8) != 0) {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else if ((flags & 0x4) != 0) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        // bit 0x2 swallows long clicks, which disables text selection
        if ((flags & 0x2) != 0) {
            wv.setLongClickable(true);
            wv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so no default selection or context
                    // handling follows.
                    return true;
                }
            });
        }
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("xgame-log", "--->shouldOverrideUrlLoading " + url);
                // Returning false lets this WebView load the link itself instead of handing it to
                // another handler.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("xgame-log", "--->onPageFinished " + url);
                // The first finished page triggers the one-time insertion; the buttons are not
                // refreshed on that call.
                if (!firstPageFinished) {
                    firstPageFinished = true;
                    addWebViewToLayout(wv);
                } else {
                    updateNavButtons();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // The alert is built on EvtHelper's activity, not on this dialog's context.
                AlertDialog.Builder builder = new AlertDialog.Builder(EvtHelper.getActivity());

                String message = "SSL certificate validation failed";

                builder.setMessage(message);
                builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // On release of the back key, the load is cancelled and the alert closed;
                        // every other key passes through.
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        // Stored before loadUrl so that the buttons and dismiss can reach the WebView while the
        // first page is loading.
        webView = wv;
        wv.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any Exception or Error during setup is only logged, which leaves ready false and
            // currentInstance unset.
            setContentView(getLayoutInflater().inflate(R.layout.evt_fullscreen_web_dialog, null));
            backButton = findViewById(R.id.button_back);
            forwardButton = findViewById(R.id.button_forward);
            // Both buttons start disabled, since there is no history yet.
            backButton.setEnabled(false);
            forwardButton.setEnabled(false);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != webView)
                        webView.goBack();
                }
            });
            forwardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != webView)
                        webView.goForward();
                }
            });
            findViewById(R.id.button_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != webView)
                        webView.reload();
                }
            });
            findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent e) {
                    // Reacts to every back key event, down or up. The EvtHelper flag is set before
                    // dismissing.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        EvtHelper.ignoreBackPress = true;
                        dismiss();
                        return true;
                    }
                    return false;
                }
            });

            // These are set last, so they only reflect a dialog whose setup fully succeeded.
            currentInstance = this;
            ready = true;
        } catch (Exception | Error e) {
            Log.e("xgame-log", e.toString());
        }
    }

}
