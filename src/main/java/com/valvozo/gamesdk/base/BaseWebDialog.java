package com.valvozo.gamesdk.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valvozo.gamesdk.model.CommHeadBean;
import com.valvozo.gamesdk.tools.ResourceUtils;

/**
 * A dialog showing the URL of the CommHeadBean passed in the intent, under a head with back, title
 * and close. The head's back and close views carry the tags "goback" and "close", and their clicks
 * go to onClickView.
 */
public abstract class BaseWebDialog extends BaseDialog {
    protected CommHeadBean headBean;
    protected WebView webView;

    public BaseWebDialog(Context context, Intent data) {
        super(context);
        headBean = (CommHeadBean) data.getSerializableExtra(CommHeadBean.COMM_HEAD_BEAN);
    }

    public abstract int getWebViewId();

    public abstract int getReloadViewId();

    public void initWebView() {
        webView = (WebView) findView(getWebViewId());
        final View reloadView = findView(getReloadViewId());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failed page, not a failed image or script, shows the reload view.
                if (request.isForMainFrame()) {
                    reloadView.setVisibility(View.VISIBLE);
                }
            }
        });
        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadView.setVisibility(View.GONE);
                webView.reload();
            }
        });

        TextView title = (TextView) findView(ResourceUtils.getViewId(context, "web_title"));
        title.setText(headBean.getTitle());
        View back = findView(ResourceUtils.getViewId(context, "web_back"));
        View close = findView(ResourceUtils.getViewId(context, "web_close"));
        back.setVisibility(headBean.isShowBack() ? View.VISIBLE : View.GONE);
        close.setVisibility(headBean.isShowClose() ? View.VISIBLE : View.GONE);
        findView(ResourceUtils.getViewId(context, "web_parting_line"))
                .setVisibility(headBean.isShowPartingLine() ? View.VISIBLE : View.GONE);
        View.OnClickListener headClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickView(v);
            }
        };
        back.setOnClickListener(headClick);
        close.setOnClickListener(headClick);

        webView.loadUrl(headBean.getUrl());
    }

    /**
     * Back steps back in the page history first; on the first page it closes the dialog.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            dismiss();
        }
    }
}
