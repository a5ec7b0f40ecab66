package com.solrodor.independencephotoeditor.activities;

/**
 * Receives callbacks for MyCreationActivity and only forwards a() to its superclass.
 */
class MyCreationAdListener extends com.google.android.gms.ads.m_2.a_2 {
    final MyCreationActivity activity;

    MyCreationAdListener(MyCreationActivity myCreationActivity) {
        this.activity = myCreationActivity;
    }

    @Override
    public void a() {
        super.a();
    }

}
