package com.solrodor.independencephotoeditor.adsplashexit.activity;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {

    final ExitActivity activity;

    ShowDialogClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This only shows the exit dialog, so exitDialog must already be built.
        activity.exitDialog.show();

    }
}
