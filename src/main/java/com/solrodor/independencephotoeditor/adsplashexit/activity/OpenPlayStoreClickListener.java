/*
 * On click, opens the link in config.AppConfig.playStoreUrl with an ACTION_VIEW intent started
 * from the exit screen.
 */
package com.solrodor.independencephotoeditor.adsplashexit.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class OpenPlayStoreClickListener implements View.OnClickListener {

    final ExitActivity activity;

    OpenPlayStoreClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.AppConfig.playStoreUrl)));
        } catch (Exception e) {
            // Any exception from starting the intent, such as no activity found to handle it, ends
            // here as a short toast rather than a crash.
            Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_SHORT).show();
        }
    }
}
