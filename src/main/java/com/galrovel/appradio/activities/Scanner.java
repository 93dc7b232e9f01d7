package com.galrovel.appradio.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

// Abre la ficha de la aplicación en la tienda
public final class Scanner implements View.OnClickListener {
    public final MainActivity mainActivity;

    public Scanner(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Uses the market: scheme; with no store app installed the store's web page opens instead.
     */
    @Override
    public final void onClick(View view) {
        StringBuilder builder = StringBuilderUtil.withPrefix("market://details?id=").append(mainActivity.getPackageName())
                .append("&hl=es_PE");
        try {
            mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(builder.toString())));
        } catch (ActivityNotFoundException e) {
            mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + mainActivity.getPackageName())));
        }
    }
}
