package com.solrodor.independencephotoeditor.adsplashexit.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class UrlOverrideWebViewClient extends WebViewClient {

    final WebActivity activity;

    UrlOverrideWebViewClient(WebActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Web links stay inside the WebView.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }

        // Any other scheme goes to an outside app. If no app can handle it, startActivity throws,
        // because it is not caught here.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The platform's error description is shown directly as the toast text.
        Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
    }


}
