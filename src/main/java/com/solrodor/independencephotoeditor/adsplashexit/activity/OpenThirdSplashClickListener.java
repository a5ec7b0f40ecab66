/*
 * On click, the second splash screen starts ThirdSplashActivity for a result with request code
 * 1020, so the answer comes back to that screen's onActivityResult.
 */
package com.solrodor.independencephotoeditor.adsplashexit.activity;

import android.content.Intent;
import android.view.View;

class OpenThirdSplashClickListener implements View.OnClickListener {

    final SecondSplashActivity activity;

    OpenThirdSplashClickListener(SecondSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, ThirdSplashActivity.class), 1020);
    }
}
