package com.solrodor.independencephotoeditor.adsplashexit.token;

import android.app.IntentService;
import android.content.Intent;

import java.util.UUID;

import config.AppConfig;

/**
 * Makes this install's token and stores it under "token", so SecondSplashActivity starts the
 * service only until one is saved.
 */
public class RegistrationIntentService extends IntentService {

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A fresh random UUID on each run, so running again replaces any stored token.
        AppConfig.writeCache(this, "token", UUID.randomUUID().toString());
    }
}
