/*
 * Click handler for the creation screen that opens MainActivity and then finishes the creation
 * screen, so pressing back afterwards won't return to it.
 */
package com.solrodor.independencephotoeditor.activities;

import android.content.Intent;
import android.view.View;

class BackToMainListener implements View.OnClickListener {
    final MyCreationActivity activity;

    BackToMainListener(MyCreationActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, MainActivity.class);
        activity.startActivity(i);
        activity.finish();
    }
}
