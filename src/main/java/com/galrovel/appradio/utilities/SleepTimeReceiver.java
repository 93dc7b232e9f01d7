package com.galrovel.appradio.utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galrovel.appradio.services.RadioManager;

/** The sleep timer's alarm: stops the radio and clears the stored timer. */
public class SleepTimeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Does nothing if the service is not bound, and the stored timer is cleared either way.
        RadioManager.with().stopRadio();
        new SharedPref(context).setSleepTime(false, 0, 0);
    }
}
