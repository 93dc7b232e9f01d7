/*
 * Click listener bound to one dialog at construction that dismisses that dialog on any click of
 * its view.
 */
package com.galrovel.appradio.activities;

import android.app.Dialog;
import android.view.View;

public final class Live implements View.OnClickListener {
    public static final int INDEX = 0;
    public final Dialog dialog;

    public Live(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
