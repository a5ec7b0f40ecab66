package com.solrodor.independencephotoeditor.adsplashexit.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import config.AppConfig;

/**
 * Shows the privacy policy page (AppConfig.privacyLink); web links stay inside, other schemes
 * go to outside apps through UrlOverrideWebViewClient.
 */
public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // The client is set before loadUrl, so it already handles the links of the first page.
        webView.setWebViewClient(new UrlOverrideWebViewClient(this));
        // privacyLink is empty until an ad feed answer supplies one.
        webView.loadUrl(AppConfig.privacyLink);
    }
}
