/*
 * Shows a web page in a WebView, titled from the launching Intent, with a progress bar and a back
 * arrow. The start method puts the URL and title into the Intent, and initData reads both back
 * under the same keys. initData wires the toolbar, then configures and loads the WebView only when
 * the network is connected. The back arrow and the back key both step through the WebView's
 * history before closing the screen, and onDestroy detaches and destroys the WebView.
 */
package com.belriria.animix.ui.web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.WebContract;
import com.belriria.animix.util.NetworkUtils;
import com.belriria.animix.util.StatusBarUtil;
import com.belriria.animix.util.ViewUtils;

import app.presenter.WebPresenter;

/**
 * The app's own pages (agreement, privacy policy, usage, membership terms) in a WebView.
 */
public class WebActivity extends BaseActivity<WebPresenter> implements WebContract.View {

    private WebView vWebView;
    private TextView titleText;
    private ProgressBar mProgressBar;

    /**
     * The two extra keys must match the ones initData reads, or the page opens with no URL and no
     * title.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("key_web_url", url);
        intent.putExtra("key_web_title", title);
        context.startActivity(intent);
    }

    @Override
    protected WebPresenter createPresenter() {
        return new WebPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_web;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setDarkStatusBarIcon(this);
        vWebView = findViewById(R.id.web_view);
        titleText = findViewById(R.id.common_toolbar_title_tv);
        mProgressBar = findViewById(R.id.progress_bar);
        // The arrow steps back one page while the WebView has history, and closes the screen once
        // none is left.
        findViewById(R.id.tv_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (vWebView.canGoBack()) {
                    vWebView.goBack();
                } else {
                    finish();
                }
            }
        });
        // A null or empty title leaves the toolbar blank, so onReceivedTitle can fill it in with
        // the page's own title.
        titleText.setText(getIntent().getStringExtra("key_web_title"));
        // When offline, this returns before any settings, clients or URL reach the WebView, so
        // nothing loads until reload is called.
        if (!NetworkUtils.isConnected(activity)) {
            showNetWorkError();
            return;
        }
        WebSettings webSettings = vWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Every load is fetched from the network rather than from the WebView's cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        vWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar goes at 99 or 100; nothing in this class shows it again for later
                // navigations.
                if (newProgress >= 99) {
                    ViewUtils.setVisibility(View.GONE, mProgressBar);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title is used only while the toolbar is empty, so a title passed in the
                // Intent always wins.
                if (TextUtils.isEmpty(titleText.getText().toString())) {
                    titleText.setText(title);
                }
            }
        });
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        vWebView.setWebViewClient(new WebViewClient());
        vWebView.loadUrl(getIntent().getStringExtra("key_web_url"));
    }

    @Override
    public void reload() {
        vWebView.reload();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed while history remains; otherwise the base class handles it and
        // the screen closes as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && vWebView.canGoBack()) {
            vWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        ((ViewGroup) vWebView.getParent()).removeView(vWebView);
        // The WebView is destroyed only after it has been removed from its parent, and before the
        // base class tears down the activity.
        vWebView.destroy();
        super.onDestroy();
    }
}
