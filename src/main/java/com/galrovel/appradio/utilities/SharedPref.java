/*
 * Stores the sleep timer's on flag, end time and id in a private preferences file, and resolves
 * the two theme colours used for the seek bar. The end time is compared with
 * System.currentTimeMillis, so it is an epoch millisecond value. setCheckSleepTime resets all
 * three stored values together once that time has passed.
 */
package com.galrovel.appradio.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import com.galrovel.appradio.R;

/** The sleep timer's stored state and the seek bar colours. */
public class SharedPref {

    private final Context context;
    private final SharedPreferences preferences;

    public SharedPref(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    /** Clears a stored sleep timer whose time has passed. */
    public void setCheckSleepTime() {
        // An end time equal to now counts as passed; a timer that is switched off is left
        // untouched.
        if (isSleepTimeOn() && getSleepTime() <= System.currentTimeMillis()) {
            setSleepTime(false, 0, 0);
        }
    }

    public void setSleepTime(boolean isSleepTimeOn, long sleepTime, int sleepID) {
        // The three keys are written in one edit. apply writes to disk in the background, but
        // reads through this preferences object see the new values at once.
        preferences.edit()
                .putBoolean("isSleepTimeOn", isSleepTimeOn)
                .putLong("sleepTime", sleepTime)
                .putInt("sleepID", sleepID)
                .apply();
    }

    public boolean isSleepTimeOn() {
        return preferences.getBoolean("isSleepTimeOn", false);
    }

    public long getSleepTime() {
        return preferences.getLong("sleepTime", 0);
    }

    public int getSleepID() {
        return preferences.getInt("sleepID", 0);
    }

    public int getFirstColor() {
        return ContextCompat.getColor(context, R.color.colorPrimary);
    }

    public int getSecondColor() {
        return ContextCompat.getColor(context, R.color.colorAccent);
    }
}
