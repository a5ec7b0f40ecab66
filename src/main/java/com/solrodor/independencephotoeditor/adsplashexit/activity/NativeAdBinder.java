/*
 * Handles callbacks for one native ad. When it loads, it inflates native_ad_layout into the given
 * NativeAdLayout, fills in the title, body, social context, call-to-action and sponsored label,
 * adds the ad options view, and registers the title and call-to-action as the parts that react to
 * taps. Load errors are only logged; the click, impression and media callbacks do nothing.
 */
package com.solrodor.independencephotoeditor.adsplashexit.activity;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrodor.independencephotoeditor.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

class NativeAdBinder implements NativeAdListener {
    final AdPermissionActivity activity;
    final NativeAd nativeAd;
    final NativeAdLayout adLayout;
    final Context context;

    NativeAdBinder(AdPermissionActivity activity, NativeAd ad, NativeAdLayout layout, Context context) {
        this.activity = activity;
        nativeAd = ad;
        adLayout = layout;
        this.context = context;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Clears any earlier view registration on this ad before binding it to the new view below.
        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // attachToRoot is false so the view is added once, explicitly, by addView; adLayout is
        // still passed so the layout params come from it.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, adLayout, false);
        adLayout.addView(adView);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adLayout);
        // Emptying the container first keeps exactly one options view in it.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the button are registered for taps; the media and icon views are
        // handed over for the ad's own content.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Logs the numeric code and message; nothing is shown to the user and the layout stays as
        // it is.
        Log.e("zed's", "onError:n " + error.getErrorCode() + " " + error.getErrorMessage());
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
