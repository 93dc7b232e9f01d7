/*
 * Gathers the app's compile-time constants: server and stream addresses, feature switches, splash
 * duration, social links, album-art styling, ad switches, the drawer font resource and the
 * push-notification app id. Tv falls back to TV_STREAM_URL when a station has no video address,
 * and MyApplication hands ONESIGNAL_APP_ID to the push library at startup.
 */
package com.galrovel.appradio;

/**
 * Archivo de Configuraciones Generales
 */
public class Config {

    public static final String URL_RSS_DEFAULT = "https://news.example/feed/";

    public static final int ID_USER = 3;

    /*
     * menu de redes sociales: activar/desactivar
     */
    public static final boolean ENABLE_SOCIAL_MENU = true;

    /**
     * The leading newline makes the address start on its own line when this value is appended
     * after other text.
     */
    public static final String TERMINOS = "\n"+"https://apps.example/privacy/";
    /*
     * === Radios ===
     */
    public static final String BASE_URL                   = "http://stream.example/panelradiotv/server/public/";
    /**
     * Derived from BASE_URL, so it reads as the base address followed by api/; BASE_URL needs its
     * trailing slash or the two parts run together.
     */
    public static final String URL_SERVER                 = BASE_URL + "api/";
    public static final String RADIO_STREAM_URL           = "none";
    /**
     * Tv uses this whenever a station's own video address is null or empty and hands it unchanged
     * to Uri.parse, so the literal none becomes the stream address in that case.
     */
    public static final String TV_STREAM_URL              = "none";

    /*
     * === Panel de administración ===
     */
    public static final boolean ENABLE_ADMIN_PANEL        = false;
    public static final String  ADMIN_PANEL_URL           = "none";

    // Auto reproducción

    public static final boolean ENABLE_AUTO_PLAY                         = true;

    // 1) Duración del Splash en milisegundos
    public static final int SPLASH_SCREEN_DURATION = 3000;

    // 2) Enlaces de redes sociales
    public static final String FACEBOOK_URL    = "https://www.facebook.com/sample.station/";
    public static final String INSTAGRAM       = "https://www.facebook.com/sample.studio/";
    public static final String WHATSAPP        = "https://wa.me/10000000000";
    public static final String WEBSITE         = "https://radio.example/";

    // 3) Carátula (Album Art)
    public static final boolean ENABLE_ALBUM_ART                         = true;
    public static final boolean ENABLE_CIRCULAR_IMAGE_ALBUM_ART          = true;
    public static final int ALBUM_ART_CORNER_RADIUS                      = 30;
    public static final int ALBUM_ART_BORDER_WIDTH                       = 8;
    public static final boolean FORCE_UPDATE_METADATA_ON_RESUME          = true;


    // 5) AdMob
    public static final boolean ENABLE_ADMOB_BANNER_ADS                           = false;
    public static final boolean ENABLE_ADMOB_INTERSTITIAL_ADS_ON_DRAWER_SELECTION = false;
    public static final boolean ENABLE_ADMOB_INTERSTITIAL_ADS_ON_LOAD             = false;
    public static final boolean ENABLE_ADMOB_INTERSTITIAL_ON_PLAY                 = false;
    public static final int ADMOB_INTERSTITIAL_ON_PLAY_INTERVAL                   = 30;


    // 8) Tipografía personalizada (fuente en Drawer)
    public static final int TYPEFACE_DRAWER                              = R.font.exo2;

    // 9) Id oneSignal
    public static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";


    // Referencia a la página de Facebook
    public static final String FACEBOOK_ID   = FACEBOOK_URL;
}
