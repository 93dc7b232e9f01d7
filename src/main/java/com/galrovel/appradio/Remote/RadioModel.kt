package com.galrovel.appradio.Remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The station as the panel API sends it. Every field has a default so that `RadioModel()` gives an
 * empty station; the optional ones are null when the panel leaves them out.
 */
@Parcelize
data class RadioModel(
    var radio_url: String = "",
    var radio_nombre: String? = null,
    var radio_slogan: String? = null,
    var radio_tit: String? = null,
    var radio_subtit: String? = null,
    var radio_desarrollador: String? = null,
    var radio_appcopyright: String? = null,
    var radio_descripcion: String? = null,
    var radio_logo: String? = null,
    var radio_albumArt: String? = null,
    var radio_fondo: String? = null,
    var radio_fondo_color: String? = null,
    var radio_fondomenu: String? = null,
    var radio_image_logo_menu: String? = null,
    var radio_splash: String? = null,
    var radio_splash_color: String? = null,
    var statusBar_color: String? = null,
    var navigationBar_color: String? = null,
    var fondo_about_color: String? = null,
    var radio_web: String? = null,
    var radio_video: String? = null,
    var radio_chat: String? = null,
    var radio_url_rss: String? = null,
    var radio_phone: String? = null,
    var radio_tel: String? = null,
    var radio_whatsapp: String? = null,
    var radio_facebook_url: String? = null,
    var radio_facebook_id: String? = null,
    var radio_instagram: String? = null,
    var radio_youtube: String? = null,
    var radio_twitter: String? = null,
    var radio_tiktok: String? = null,
    var radio_menu_nicio: String? = null,
    var radio_menu_videos: String? = null,
    var radio_menu_programas: String? = null,
    var radio_menu_noticias: String? = null,
    var radio_menu_mensajes: String? = null,
    var radio_menu_slider: String? = null,
    var name_locutor: String? = null,
    var name_locutor2: String? = null,
    var name_locutor3: String? = null,
    var name_locutor4: String? = null,
    var facebook_locutor: String? = null,
    var facebook_locutor2: String? = null,
    var facebook_locutor3: String? = null,
    var facebook_locutor4: String? = null,
    var whatsapp_locutor: String? = null,
    var whatsapp_locutor2: String? = null,
    var whatsapp_locutor3: String? = null,
    var whatsapp_locutor4: String? = null,
) : Parcelable
