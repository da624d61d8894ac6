/*
 * Shows a URL passed through start in a WebView, with the title taken from the intent. If the
 * network is unavailable at startup, it calls showNetWorkError and leaves the WebView
 * unconfigured. http and https navigations stay in the view and reset the progress bar; other
 * schemes are parsed into intents for the system, and downloads open as ACTION_VIEW. Back first
 * walks the web history unless the title equals the activity_year_vip string, in which case it
 * leaves. onDestroy detaches and destroys the WebView before the base teardown.
 */
package com.belriria.animix.cn.ui.web;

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

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.activity.BaseActivity;
import com.belriria.animix.cn.contract.WebContract;
import com.belriria.animix.cn.util.LogUtils;
import com.belriria.animix.cn.util.NetworkUtils;
import com.belriria.animix.cn.util.StatusBarUtils;
import com.belriria.animix.cn.util.ViewUtils;

import java.lang.reflect.Method;

import presenter.WebPresenter;

public class ThirdWebActivity extends BaseActivity<WebPresenter> implements WebContract.View{

    private static final String TAG = ThirdWebActivity.class.getSimpleName();

    @BindView(R.id.web_main_content)
    ViewGroup mMainContentLayout;
    @BindView(R.id.web_view)
    WebView vWebView;
    @BindView(R.id.title)
    TextView titleText;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_url;
    }

    @Override
    protected WebPresenter createPresenter() {
        return new WebPresenter();
    }


    @Override
    protected void initViews() {
        StatusBarUtils.setFullScreen(this);
        loadUrlFromIntent();
    }

    /**
     * 获取传递进来的url进行网页加载
     */
    private void loadUrlFromIntent() {

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // Either extra may be absent. A null title leaves the text empty, and onReceivedTitle can
        // then fill it from the page.
        String url = intent.getStringExtra("key_web_url");
        String title = intent.getStringExtra("key_web_title");
        titleText.setText(title);
        // The network is checked only once, here. When offline, setupWebView is skipped, so the
        // WebView keeps its default settings and clients.
        if (NetworkUtils.isNetworkAvailable(context)) {
            setupWebView();
            loadUrl(url);
        } else {
            showNetWorkError();
        }
    }

    /**
     * Tells whether a page title is really a URL. It is true for http: or https: prefixes and for
     * .com or .cn endings: "shop.cn" is true and "Help" is false. An empty or null title is false.
     */
    private boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        return url.startsWith("http:") || url.startsWith("https:") || url.endsWith(".com") || url.endsWith(".cn");
    }

    @SuppressLint("JavascriptInterface")
    private void setupWebView() {
        WebSettings webSetting = vWebView.getSettings();
        // 设置WebView属性，能够执行Javascript脚本
        webSetting.setJavaScriptEnabled(true);
        //绑定接口实现类
        vWebView.addJavascriptInterface(this, "WebInterface");
        // 设置是否支持HTML的“离线存储”特性
        webSetting.setDomStorageEnabled(true);
        webSetting.setLoadsImagesAutomatically(true);
        // Every load goes to the network instead of the HTTP cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setUseWideViewPort(true);
        // Together with the wide viewport, this zooms a page out so its full width fits the screen
        // on first load.
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAllowContentAccess(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        vWebView.setHorizontalScrollBarEnabled(false);
        vWebView.setVerticalScrollBarEnabled(true);
        // 可调试版本中通过反射开启WebView远程调试
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            try {
                Class webview = Class.forName("android.webkit.WebView");
                @SuppressLint("DiscouragedPrivateApi") Method method = webview.getMethod("setWebContentsDebuggingEnabled",
                        boolean.class);
                if (method != null) {
                    method.setAccessible(true);
                    // The receiver is null because setWebContentsDebuggingEnabled is static. Any
                    // failure is ignored and leaves debugging off.
                    method.invoke(null, true);
                }
            } catch (Exception e) {
            }
        }
        //用于监听文件下载
        vWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long length) {
                try {
                    // Hands the download URL to whatever app handles ACTION_VIEW. If none exists,
                    // the exception is only printed.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        vWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // Hides the bar at 99 percent or more. Only shouldOverrideUrlLoading shows it
                // again.
                if (newProgress >= 99) {
                    ViewUtils.setVisibility(View.GONE, mProgressBar);
                }
            }

            @Override
            public void onReceivedTitle(WebView web, String title) {
                // The page title is used only when no title came from the intent and the page
                // title does not look like a URL.
                if (TextUtils.isEmpty(titleText.getText().toString()) && !isWebUrl(title)) {
                    titleText.setText(title);
                }
            }
        });

        vWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.info(TAG, "onPageFinished---url-->" + url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shows the view again after a main-frame error hid it.
                vWebView.setVisibility(View.VISIBLE);
                LogUtils.info(TAG, "onPageStarted---url-->" + url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                //加载出错时隐藏WebView
                if (request.isForMainFrame()) {
                    vWebView.setVisibility(View.GONE);
                }
                LogUtils.info(TAG, "onReceivedError---->" + error.getErrorCode() + "----dec---->" + error.getDescription());
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Each SSL error opens a dialog and the load waits for the user. OK calls proceed;
                // Cancel or dismissing the dialog calls cancel.
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage(getString(R.string.msg_ssl_error_text));
                builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.proceed();
                    }
                });
                builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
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


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // 处理http和https开头的url
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(0);
                    view.loadUrl(url);
                } else {
                    //处理其他的url
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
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

    public static void start(Context context, String url,String title) {
        Intent intent = new Intent(context, ThirdWebActivity.class);
        intent.putExtra("key_web_url", url);
        intent.putExtra("key_web_title", title);
        context.startActivity(intent);

    }

    private void loadUrl(String url) {
        vWebView.loadUrl(url);
    }

    @Override
    public void reload() {

    }

    @Override
    public void onDestroy() {
        // Detaches the WebView, stops it, turns off script, removes its children and destroys it
        // before super runs. Exceptions are swallowed so that super.onDestroy still runs. Nulling
        // the field lets onKeyDown's null check pass afterwards.
        try {
            if (vWebView != null) {
                ViewParent parent = vWebView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(vWebView);
                }
                vWebView.stopLoading();
                // 退出时关闭JavaScript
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
        if (keyCode == KeyEvent.KEYCODE_BACK && vWebView != null && vWebView.canGoBack()) {
            // On the activity_year_vip page, back skips the web history and falls through to the
            // default handling.
            if (!TextUtils.equals(titleText.getText().toString(), getString(R.string.activity_year_vip))) {
                vWebView.goBack();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    @OnClick(R.id.imv_back)
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // Follows the same rule as the back key: go back in the web history unless the title is
        // activity_year_vip, and otherwise close the screen.
        if (view.getId() == R.id.imv_back) {
            if (vWebView.canGoBack() &&  !TextUtils.equals(titleText.getText().toString(),getString(R.string.activity_year_vip)) ) {
                vWebView.goBack();
            } else {
                finish();
            }
        }
    }
}
