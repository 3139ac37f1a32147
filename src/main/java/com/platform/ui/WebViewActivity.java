/*
 * Shows a web page in a WebView, loading the URL taken from the launching Intent and putting each
 * page's non-empty title into the title bar. initViews loads url only if it is already set, so
 * initDataBundle must run before it. Page starts turn on the base activity's loading state and a
 * received title turns it off. Each page start and finish is also reported to Baidu Mobile Stats.
 */
package com.platform.ui;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.mobstat.StatService;
import com.lanmevio.bundle.BundledField;
import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.utils.AppUtil;
import com.solvino.market.appcommon.utils.StringUtil;
import com.solvino.market.appcommon.view.TitleView;
import com.platform.mvp.BaseView;
import com.platform.mvp.SimplePresenter;

public class WebViewActivity extends BaseFragmentActivity<SimplePresenter> implements BaseView {

    @BundledField
    private String url;

    private WebView webView;

    @Override
    public void initViews() {
        TitleView titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setDefBackClick(this);

        webView = (WebView) findViewById(R.id.web_view);

        WebChromeClient wvcc = new WebChromeClient() {

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The loading state ends here, when a non-empty title arrives, not in
                // onPageFinished; an empty title leaves the title bar and loading state unchanged.
                if (!StringUtil.isEmpty(title)) {
                    titleView.setTitleTextString(title);
                    onStopLoading();
                }
            }
        };
        webView.setWebChromeClient(wvcc);

        webView.getSettings().setSupportZoom(false);
        // Scripts may run, use DOM storage and open windows without a user gesture.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                super.onPageFinished(view, url);
                StatService.onPageEnd(WebViewActivity.this, url);
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, android.graphics.Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                onStartLoading();
                StatService.onPageStart(WebViewActivity.this, url);
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

        });

        // Runs before loadUrl, so AppUtil's cookie sync for this host happens before the first
        // request.
        AppUtil.getInstance().synCookiesSotre(this, "http://portal.example:12948/");
        // url comes from initDataBundle or the saved state; if it is null or empty nothing loads.
        if (!StringUtil.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.web_view_layout;
    }

    @Override
    public void initDataBundle(final Bundle bundle) {
        // Reads the "url" extra from the launching Intent; the bundle argument is not used.
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setPresenter() {
        presenter = new SimplePresenter<>(WebViewActivity.this, this);
    }

}
