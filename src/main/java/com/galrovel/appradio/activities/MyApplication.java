package com.galrovel.appradio.activities;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.onesignal.OneSignal;
import com.galrovel.appradio.Config;

/**
 * Es acá donde se inicializa oneSignal
 */

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        // OneSignal must be initialised with the application context before the app id is set.
        super.onCreate();
        // Inicializa OneSignal
        OneSignal.initWithContext(this);
        OneSignal.setAppId(Config.ONESIGNAL_APP_ID);
    }


    /**
     *
     * Inicializa MultiDex al adjuntar el contexto base.
     *
     */

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex must be installed here, before onCreate, so secondary dex classes load before
        // any other code runs.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
