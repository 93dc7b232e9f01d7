/*
 * A single shared, stateless dialog listener that dismisses whichever dialog was clicked, whatever
 * button fired.
 */
package com.galrovel.appradio.activities;

import android.content.DialogInterface;

public final class DialogInter implements DialogInterface.OnClickListener {
    public static final DialogInter INSTANCE = new DialogInter();

    private DialogInter() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
