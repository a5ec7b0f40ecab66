/*
 * Keeps http and https pages inside the web screen's WebView, sends other schemes to outside apps,
 * and shows load errors as toasts.
 */
package com.solrodor.independencephotoeditor.adsplashexit.activity;

import android.content.ActivityNotFoundException;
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
        if (url.startsWith("http:") || url.startsWith("https:")) {
            // Returning false lets the WebView load the page itself.
            return false;
        }

        // Any other scheme goes to an outside app. If no app can handle it, a toast says so.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No app can open this link", Toast.LENGTH_SHORT).show();
        }
        // True tells the WebView not to load this URL, even when no outside app could take it.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // This four-argument overload receives the error as text, which is shown as is in a short
        // toast.
        Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
    }


}
