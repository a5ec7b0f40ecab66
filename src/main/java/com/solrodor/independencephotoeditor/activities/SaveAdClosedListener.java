package com.solrodor.independencephotoeditor.activities;

/**
 * Forwards a() to its superclass and does nothing else.
 */
class SaveAdClosedListener extends com.google.android.gms.ads.m_2.a_2 {
    final SaveActivity activity;

    SaveAdClosedListener(SaveActivity saveActivity) {
        this.activity = saveActivity;
    }

    @Override
    public void a() {
        super.a();
    }
}
