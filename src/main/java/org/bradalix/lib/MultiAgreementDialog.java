/*
 * Shows a list of agreement titles in a full-screen translucent dialog; tapping one loads that
 * item's URL into a WebView that takes the list's place. The content slot is child index 2 of the
 * root layout, and replaceContent swaps the list, a loading view or the WebView into it.
 * currentItem marks a load in progress: a tap sets it, initWebView and showWebView read it, and it
 * is cleared when the page first finishes or the back button stops the load. OK and the back key
 * both dismiss, which posts the result through EvtHelper, clears EvtHelper.currentDialog and
 * destroys any WebView.
 */
package org.bradalix.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.xgame.bingfeng.hw.yyzg.R;

public class MultiAgreementDialog extends Dialog {
    /**
     * Title shown in the list, URL to load, and a scroll offset in dp applied once the page
     * appears.
     */
    public static class AgreementItem {
        String title;
        String url;
        float scrollOffset;

    }
    private Activity activity;

    private AgreementItem[] items;

    /**
     * Option bits read by initWebView for JavaScript, long-press and cache mode.
     */
    private int flags;
    private WebView webView;
    private Button backButton;

    /**
     * Non-null only while an item's page is loading; while it is set, list taps are ignored.
     */
    private AgreementItem currentItem;
    private LinearLayout rootLayout;
    private ListView agreementList;
    private boolean pending = false;

    /**
     * Becomes true only when onCreate completes without throwing.
     */
    public boolean ready = false;

    /**
     * Created on first use and reused for every later load.
     */
    private View loadingView;

    /**
     * Builds each row from the evt_agreement_item layout, whose root must be a TextView, sized by
     * itemHeight and textSize.
     */
    class AgreementAdapter extends BaseAdapter {
        String[] titles;
        Context context;
        LayoutInflater inflater;
        int itemHeight;
        float textSize;

        AgreementAdapter(String[] titles, Context context, int itemHeight, float textSize) {
            this.titles = titles;
            this.context = context;
            this.itemHeight = itemHeight;
            this.textSize = textSize;
            this.inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return this.titles.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflating against the parent without attaching gives the view list layout params, so
            // the height change below has params to edit.
            TextView textView = (TextView)this.inflater.inflate(R.layout.evt_agreement_item, parent, false);
            textView.setText(this.titles[position]);
            // height
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.height = this.itemHeight;
            textView.setLayoutParams(layoutParams);
            // text size
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.textSize);

            return textView;
        }
    }

    public MultiAgreementDialog(Activity activity, AgreementItem[] items, int flags) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.activity = activity;
        this.items = items;
        this.flags = flags;
    }

    /*
     -------------------------- public static methods --------------------------
    */
    public static void postAgreementResult(boolean confirmed) {
        // Sends message 1011 followed by 1 or 0 between the begin and end calls; dismiss passes
        // true.
        EvtHelper.nativeBeginPostMsg();
        EvtHelper.nativePostMsgInt(1011);
        EvtHelper.nativePostMsgInt(confirmed ? 1 : 0);
        EvtHelper.nativeEndPostMsg();
    }

    /*
     -------------------------- private methods --------------------------
    */
    private void stopCurrentLoad() {
        // Stop pending load
        if (this.currentItem != null) {
            // clear item
            this.currentItem = null;
            // stop loading
            if (this.webView != null) {
                // Runs only while a load is in progress; once a finished page has cleared
                // currentItem, nothing here happens. Failures from stopLoading or destroy are
                // logged, and the field is nulled either way.
                try {
                    this.webView.stopLoading();
                    this.webView.destroy();
                } catch (Exception e) {
                    Log.e("xgame-log", e.toString());
                } catch (Error e) {
                    Log.e("xgame-log", e.toString());
                }
                this.webView = null;
            }
        }
    }

    private int dpToPx(float dp) {
        // For example, 6 dp at density 3 is exactly 18 px; fractional results round to the nearest
        // pixel.
        float density = this.getContext().getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * A single inflated instance is cached, so after a replaceContent has removed it, the same
     * view can be added again.
     */
    View getLoadingView() {
        if (this.loadingView == null) {
            LayoutInflater inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.loadingView = inflater.inflate(R.layout.evt_agreement_loading, null);
        }
        return this.loadingView;
    }

    private void showWebView(WebView webView) {
        // fullBleed drops all margins so the page fills the slot.
        this.replaceContent(webView, true);
        // Reads currentItem, so it must run before onPageFinished clears it.
        webView.setScrollY(dpToPx(this.currentItem.scrollOffset));
    }

    /**
     * currentItem must be set before the call, since the URL comes from it. Each call creates a
     * new WebView and stores it in the field.
     */
    private void initWebView() {
        WebView webView = new WebView(this.getContext());
        WebSettings webSettings = webView.getSettings();

        // bit 0x1: enable JavaScript
        webSettings.setJavaScriptEnabled((this.flags & 1) != 0);

        // disable zoom
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        // Bits are tested from 0x10 down; for example, flags 0x0C selects LOAD_CACHE_ELSE_NETWORK.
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
                // Every navigation stays in this WebView; returning true stops the system from
                // handling the URL.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("xgame-log", "--->onPageFinished " + url);
                // currentItem serves as the first-finish marker. After the WebView is shown it is
                // cleared, so later navigations inside the page do not swap the content again, and
                // a callback after back was pressed does nothing.
                if (MultiAgreementDialog.this.currentItem != null) {
                    // tell webview to show
                    MultiAgreementDialog.this.showWebView(webView);
                    // reset current agreement
                    MultiAgreementDialog.this.currentItem = null;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Same prompt as in the single dialog; the SSL handler waits for Continue, Cancel
                // or back.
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
        // Stored before loading so stopCurrentLoad and dismiss can reach it.
        this.webView = webView;
        webView.loadUrl(this.currentItem.url);
    }

    /**
     * Height is 95% of the display height; width is 1.7 times that height, capped at 85% of the
     * display width. For example, on 2400x1080: height 1026, 1.7 times is 1744, cap 2040, so width
     * 1744.
     */
    public void setDialogSize() {
        // Set dialog window size
        this.activity.getWindow().getDecorView().getWidth();
        this.activity.getWindow().getDecorView().getHeight();

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = (int) (this.getContext().getResources().getDisplayMetrics().heightPixels * 0.95f);
        params.width = Math.min((int)(params.height * 1.7f), (int) (this.getContext().getResources().getDisplayMetrics().widthPixels * 0.85f));
        this.getWindow().setAttributes(params);
    }

    /**
     * Replaces whatever sits at index 2 of the root, which must already exist. The incoming view
     * must have no parent; the list is detached when it is swapped out, which lets it be added
     * back. Margins are 6 dp unless fullBleed.
     */
    void replaceContent(View view, boolean fullBleed) {
        this.rootLayout.removeViewAt(2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1.0f;
        int spacing = fullBleed ? 0 : 6;
        layoutParams.topMargin = dpToPx(spacing);
        layoutParams.leftMargin = dpToPx(spacing);
        layoutParams.rightMargin = dpToPx(fullBleed ? 0 : spacing);
        layoutParams.gravity = Gravity.CENTER;
        this.rootLayout.addView(view, 2, layoutParams);
    }

    /*
     -------------------------- override methods --------------------------
    */
    @Override
    public void dismiss(){
        // Posts the result and clears the global reference before closing; the WebView is
        // destroyed afterwards.
        MultiAgreementDialog.postAgreementResult(true);
        EvtHelper.currentDialog = null;
        super.dismiss();

        // destroy webview
        if (this.webView != null) {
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
        try {
            // Any failure in this block is only logged, which leaves ready false and
            // EvtHelper.currentDialog unset.
            View view = getLayoutInflater().inflate(R.layout.evt_agreement_new, null);
            this.setContentView(view);

            this.rootLayout = findViewById(R.id.agreement_dlg_root);
            this.agreementList = findViewById(R.id.agreement_list);

            // populate title array
            String[] titles = new String[this.items.length];
            // Titles are copied in order, so list positions match indices into items. Row height
            // is one eighth of the activity's decor height, at least 50 dp; text size grows with
            // it, capped at 40 sp. For example, at density 2 (min 100 px) with a decor height of
            // 1080, rows are 135 px and the text is 20*135/100 = 27 sp by integer division.
            for (int i = 0; i < this.items.length; ++i) {
                titles[i] = this.items[i].title;
            }

            // min item height
            int minHeight = dpToPx(50);
            // calc item height
            int itemHeight = Math.max((int)(this.activity.getWindow().getDecorView().getHeight() / 8.0f), minHeight);
            // text size
            float textSize = Math.min(40, 20 * itemHeight / minHeight);
            // create adapter
            this.agreementList.setAdapter(new AgreementAdapter(titles, this.activity, itemHeight, textSize));

            this.agreementList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Ignores taps while a load is pending. currentItem is set first because the
                    // loading swap and initWebView both depend on it.
                    if (MultiAgreementDialog.this.currentItem == null && position < MultiAgreementDialog.this.items.length) {
                        // set agreement item
                        MultiAgreementDialog.this.currentItem = MultiAgreementDialog.this.items[position];
                        // show loading view
                        MultiAgreementDialog.this.replaceContent(getLoadingView(), false);
                        // start loading agreement content
                        MultiAgreementDialog.this.initWebView();
                        // show back button
                        backButton.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Hidden until an item is opened; the item listener above uses this field, which is
            // assigned here before any click can arrive.
            this.backButton = findViewById(R.id.agreement_back);
            this.backButton.setVisibility(View.INVISIBLE);
            this.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // stop current load
                    stopCurrentLoad();
                    // show list
                    replaceContent(agreementList, false);
                    // drop the webview reference
                    MultiAgreementDialog.this.webView = null;
                    // hide back button
                    backButton.setVisibility(View.INVISIBLE);
                }
            });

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
                            // Sets the EvtHelper flag, then dismisses on the first back event,
                            // key-down or key-up; this closes the whole dialog rather than
                            // returning to the list.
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
            this.ready = true;
        } catch (Exception e) {
            Log.e("xgame-log", e.toString());
        } catch (Error e) {
            Log.e("xgame-log", e.toString());
        }
    }

    @Override
    public void show() {
        // The window is shown while unfocusable, and the system UI flags are set before focus is
        // restored, so immersive mode applies before the dialog can take focus.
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
