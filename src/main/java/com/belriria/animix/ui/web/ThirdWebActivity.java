/*
 * Shows a web page in a WebView. start passes the URL and title as intent extras, and initData
 * reads them. When the network is connected, setupWebView installs settings and clients before
 * loadUrl runs; otherwise showNetWorkError runs. The WebViewClient keeps http and https navigation
 * inside the view and hands other schemes to the system as intents, while the WebChromeClient
 * drives the progress bar and may fill an empty title. The back key and toolbar arrow step back
 * through page history unless the title equals use_help, and onDestroy detaches and destroys the
 * WebView.
 */
package com.belriria.animix.ui.web;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.WebContract;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.NetworkUtils;
import com.belriria.animix.util.StatusBarUtil;
import com.belriria.animix.util.ViewUtils;

import app.presenter.WebPresenter;

import java.lang.reflect.Method;

public class ThirdWebActivity extends BaseActivity<WebPresenter> implements WebContract.View {
    private static final String logTag = "ThirdWebActivity";

    @BindView(R.id.contentView)
    ViewGroup mMainContentLayout;
    @BindView(R.id.web_view)
    WebView vWebView;
    @BindView(R.id.common_toolbar_title_tv)
    TextView titleText;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    /**
     * Does nothing when there is no intent. A missing title extra leaves the title text empty,
     * which lets onReceivedTitle fill it from the page.
     */
    private void loadPageFromIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra("key_web_url");
        String title = intent.getStringExtra("key_web_title");
        titleText.setText(title);
        if (NetworkUtils.isConnected(activity)) {
            // Settings and clients go in before the first load, so the first page is already
            // handled by them.
            setupWebView();
            loadUrl(url);
        } else {
            showNetWorkError();
        }
    }

    /**
     * Title filter for onReceivedTitle: true for text starting with http: or https: or ending in
     * .com or .cn, and false for null or empty. For example, a title ending in ".com" counts as a
     * URL and "Help" does not.
     */
    private boolean isHttpUrl(final String str) {
        if (TextUtils.isEmpty(str)) return false;
        boolean isUrl = false;
        if (str.startsWith("http:") || str.startsWith("https:") || str.endsWith(".com") || str.endsWith(".cn")) {
            isUrl = true;
        }
        return isUrl;
    }

    @Override
    public void reload() {

    }

    @SuppressLint("JavascriptInterface")
    private void setupWebView() {

        // 配置webview
        WebSettings webSettings = vWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Exposes this activity to page scripts under the name WebInterface. On API 17 and later,
        // only methods annotated @JavascriptInterface can be called this way.
        vWebView.addJavascriptInterface(this, "WebInterface");
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        // LOAD_NO_CACHE sends every load to the network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(false);
        // Compatibility mode lets an https page load some http subresources, such as images,
        // instead of blocking all of them.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        vWebView.setHorizontalScrollBarEnabled(false); // 水平不显示
        vWebView.setVerticalScrollBarEnabled(true); // 垂直显示
        // Calls the static setWebContentsDebuggingEnabled through reflection, passing true only
        // when the app is built debuggable. Any reflection failure is swallowed and leaves
        // debugging at its default.
        try {
            Class<?> clazz = Class.forName("android.webkit.WebView");
            Method method = clazz.getMethod("setWebContentsDebuggingEnabled", boolean.class);
            if (method != null) {
                method.setAccessible(true);
                boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                method.invoke(null, debuggable);
            }
        } catch (Exception e) {
        }
        // Downloads are not handled in the view: the URL goes to an ACTION_VIEW intent, and a
        // failure such as having no app to handle it is only printed.
        vWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        vWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar hides once progress reaches 99 and stays hidden until
                // shouldOverrideUrlLoading shows it again for the next http or https navigation.
                if (newProgress >= 99) {
                    ViewUtils.setVisibility(View.GONE, mProgressBar);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Fills the title only while it is empty, so a title from the intent is kept. Page
                // titles that isHttpUrl takes for URLs are skipped.
                if (TextUtils.isEmpty(titleText.getText().toString()) && !isHttpUrl(title)) {
                    titleText.setText(title);
                }
            }
        });

        vWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.debug(logTag, "onPageFinished---url-->" + url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.debug(logTag, "onPageStarted---url-->" + url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a main-frame error hides the WebView; failed subresources are just logged.
                // Nothing in this class makes the view visible again.
                if (request.isForMainFrame()) vWebView.setVisibility(View.GONE);
                LogUtils.debug(logTag, "onReceivedError---->" + error.getErrorCode() + "----dec---->" + error.getDescription());
            }

            // Leaves the choice to the user. Confirm calls proceed, while the cancel button or
            // cancelling the dialog calls cancel.
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage(getString(R.string.ssl_error_msg_text));
                builder.setPositiveButton(getString(R.string.confirm_text),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.proceed();
                            }
                        });
                builder.setNegativeButton(getString(R.string.cancel_text),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.cancel();
                            }
                        });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            // Returning true stops the WebView from navigating on its own. http and https URLs are
            // loaded here explicitly, with the progress bar reset to 0, and every other URL is
            // launched outside the view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // 如果是http和https协议，按url加载
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(0);
                    view.loadUrl(url);
                } else {
                    // 非http和https协议，交给系统处理
                    try {
                        Intent intent;
                        // Non-web URLs are parsed as intent URIs. Adding CATEGORY_BROWSABLE and
                        // clearing the component and selector means the target is found only
                        // through browsable intent filters, not through a class named in the URI.
                        // A parse error or a missing handler is printed, and that navigation does
                        // not happen.
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
    }

    private void loadUrl(String url) {
        vWebView.loadUrl(url);
    }

    /**
     * Entry point for callers. The extra keys must match the ones read in loadPageFromIntent.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, ThirdWebActivity.class);
        intent.putExtra("key_web_url", url);
        intent.putExtra("key_web_title", title);
        context.startActivity(intent);
    }

    @Override
    protected WebPresenter createPresenter() {
        return new WebPresenter();
    }


    @Override
    public void onDestroy() {
        // Removes the WebView from its parent, stops loading and turns off JavaScript before
        // destroy. It then nulls the field, which the null check in onKeyDown relies on. Failures
        // are printed, and super.onDestroy still runs.
        try {
            if (vWebView != null) {
                ViewParent vParent = vWebView.getParent();
                if (vParent != null) {
                    ((ViewGroup) vParent).removeView(vWebView);
                }
                vWebView.stopLoading();
                vWebView.getSettings().setJavaScriptEnabled(false);
                vWebView.removeAllViews();
                vWebView.destroy();
                vWebView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through page history while there is some and the title is not the use_help
        // string. On the use_help page, or with no history, the key falls through to default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && vWebView != null && vWebView.canGoBack() && !TextUtils.equals(titleText.getText().toString(), getString(R.string.use_help).toString())) {
            vWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick({R.id.tv_arrow})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_arrow) {
            // Same rule as the back key, except that when history is not used the activity
            // finishes.
            if (vWebView.canGoBack() && !TextUtils.equals(titleText.getText().toString(), getString(R.string.use_help))) {
                vWebView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void initData() {
        StatusBarUtil.setDarkStatusBarIcon(this);
        loadPageFromIntent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_web;
    }
}
