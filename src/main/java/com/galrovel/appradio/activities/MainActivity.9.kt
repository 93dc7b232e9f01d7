package com.galrovel.appradio.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.view.MenuItem
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.ImageViewTarget
import com.google.android.material.navigation.NavigationView
import com.galrovel.appradio.CustomTypefaceSpan
import com.galrovel.appradio.R
import com.galrovel.appradio.Remote.RadioModel
import com.galrovel.appradio.utilities.Tools
import java.util.StringTokenizer

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
    Tools.EventListener {

    private var imageLogoRadio: ImageView? = null
    private var imageFondoRadio: ImageView? = null
    private var imageArt: ImageView? = null
    private var drawLogo: Drawable? = null
    private var gifLogo: GifDrawable? = null
    private var drawFondo: Drawable? = null
    private var gifFondo: GifDrawable? = null
    private var drawAlbumArt: Drawable? = null
    private var gifAlbumArt: GifDrawable? = null
    private var isGif: Boolean = false

    private var radioModel: RadioModel? = null

    private var existFondo: Boolean = false

    private var fondoRadio: RelativeLayout? = null

    private var drawSubLogo: Drawable? = null

    private var existSubLogo: Boolean = false

    private var gifSubLogo: GifDrawable?=null

    private var imageSubLogoRadio: ImageView?=null


    private fun facebook_locutor3() {

        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/" + radioModel!!.facebook_locutor3)))
        } catch (e: Exception) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + radioModel!!.facebook_locutor3)))
        }
    }

    private fun facebook_locutor4() {

        try {
            // Same app-first, web-fallback order as facebook_locutor3, using the fourth
            // presenter's profile id.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/" + radioModel!!.facebook_locutor4)))
        } catch (e: Exception) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + radioModel!!.facebook_locutor4)))
        }
    }

    /**
     * Replaces the item's title with a copy that carries the exo2 typeface over its whole length,
     * so the drawer shows the custom font.
     */
    private fun applyFontToMenuItem(mi: MenuItem) {
        val font = ResourcesCompat.getFont(this, R.font.exo2)
        val mNewTitle = SpannableString(mi.title)
        // Inclusive-inclusive bounds keep the typeface on text inserted at either end of the span.
        mNewTitle.setSpan(CustomTypefaceSpan("", font), 0, mNewTitle.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        mi.title = mNewTitle
    }

    /**
     * Loads the station's logo, sub-logo, album art, background colour and
     * background image, as GIF or plain drawables depending on the file extension.
     */
    private fun changeFondo() {

        // ext is reset before every image, so an extension found for one field never carries over
        // to the next.
        var ext = ""
        if (radioModel != null) {
            // A field counts as missing when it is null, the literal text "null", empty, or "_".
            // Any of these skips the load and leaves the view unchanged.
            if (radioModel!!.radio_logo != null && radioModel!!.radio_logo != "null" && radioModel!!.radio_logo != "" && radioModel!!.radio_logo.toString() != "_") {
                ext = ""
                // Names of 4 characters or fewer are never tokenized, so they keep ext empty and
                // load as plain drawables.
                if (radioModel!!.radio_logo!!.length > 4) {
                    // the last dot-separated token is the file extension
                    val token = StringTokenizer(radioModel!!.radio_logo, ".")
                    // Keeps only the last token. For "a.b.gif" ext becomes "gif". The check that
                    // follows is case-sensitive, so "logo.GIF" takes the plain-drawable branch.
                    while (token.hasMoreTokens()) {
                        ext = token.nextToken()
                    }
                }
                if (ext == "gif") {

                    // isGif is overwritten by each image below, so after this method it reflects
                    // the last field that was present, which is the background when one exists.
                    isGif = true

                    Glide.with(this)
                        .asGif()
                        .load("http://play.radiopanel.example/panelradiotv/server/public/" + radioModel!!.radio_logo)
                        .into(object : ImageViewTarget<GifDrawable>(imageLogoRadio) {
                            override fun setResource(resource: GifDrawable?) {
                                // The GIF is stored even when existFondo keeps it off screen, so
                                // it stays available to code that reads the field later.
                                this@MainActivity.gifLogo = resource
                                if (!existFondo) {
                                    imageLogoRadio!!.setImageDrawable(resource)
                                }
                            }
                        })

                } else {

                    isGif = false

                    Glide.with(this)
                        .load("http://play.radiopanel.example/panelradiotv/server/public/" + radioModel!!.radio_logo)
                        .into(object : ImageViewTarget<Drawable>(imageLogoRadio) {
                            override fun setResource(resource: Drawable?) {
                                this@MainActivity.drawLogo = resource
                                // While existFondo is true the drawable is only kept in drawLogo
                                // and the view keeps its current image.
                                if (!existFondo) {
                                    imageLogoRadio!!.setImageDrawable(resource)
                                }
                            }
                        })

                }
            }

            // Repeats the same checks on radio_logo, this time targeting imageSubLogoRadio.
            if (radioModel!!.radio_logo != null && radioModel!!.radio_logo != "null" && radioModel!!.radio_logo != "" && radioModel!!.radio_logo.toString() != "_") {
                ext = ""
                if (radioModel!!.radio_logo!!.length > 4) {
                    val token = StringTokenizer(radioModel!!.radio_logo, ".")
                    while (token.hasMoreTokens()) {
                        ext = token.nextToken()
                    }
                }
                if (ext == "gif") {

                    isGif = true

                    Glide.with(this)
                        .asGif()
                        .load("http://play.radiopanel.example/panelradiotv/server/public/" + radioModel!!.radio_logo)
                        .into(object : ImageViewTarget<GifDrawable>(imageSubLogoRadio) {
                            override fun setResource(resource: GifDrawable?) {
                                this@MainActivity.gifSubLogo = resource
                                // The sub-logo view is gated by existSubLogo, not existFondo, so
                                // it can update while the main logo is held back.
                                if (!existSubLogo) {
                                    imageSubLogoRadio!!.setImageDrawable(resource)
                                }
                            }
                        })


                } else {

                    isGif = false

                    Glide.with(this)
                        .load("http://play.radiopanel.example/panelradiotv/server/public/" + radioModel!!.radio_logo)
                        .into(object : ImageViewTarget<Drawable>(imageSubLogoRadio) {
                            override fun setResource(resource: Drawable?) {
                                this@MainActivity.drawSubLogo = resource
                                if (!existSubLogo) {
                                    imageSubLogoRadio!!.setImageDrawable(resource)
                                }
                            }
                        })

                }
            }

            if (radioModel!!.radio_albumArt != null && radioModel!!.radio_albumArt != "null" && radioModel!!.radio_albumArt != "" && radioModel!!.radio_albumArt.toString() != "_") {
                ext = ""
                if (radioModel!!.radio_albumArt!!.length > 4) {
                    val token = StringTokenizer(radioModel!!.radio_albumArt, ".")
                    while (token.hasMoreTokens()) {
                        ext = token.nextToken()
                    }
                }
                if (ext == "gif") {

                    isGif = true

                    Glide.with(this)
                        .asGif()
                        .load("http://play.radiopanel.example/panelradiotv/server/public/" + radioModel!!.radio_albumArt)
                        .into(object : ImageViewTarget<GifDrawable>(imageArt) {
                            override fun setResource(resource: GifDrawable?) {
                                this@MainActivity.gifAlbumArt = resource
                                // Album art is gated by existFondo, the same flag as the logo and
                                // the background.
                                if (!existFondo) {
                                    imageArt!!.setImageDrawable(resource)
                                }
                            }
                        })

                } else {

                    isGif = false

                    Glide.with(this)
                        .load("http://play.radiopanel.example/panelradiotv/server/public/" + radioModel!!.radio_albumArt)
                        .into(object : ImageViewTarget<Drawable>(imageArt) {
                            override fun setResource(resource: Drawable?) {
                                this@MainActivity.drawAlbumArt = resource
                                if (!existFondo) {
                                    imageArt!!.setImageDrawable(resource)
                                }
                            }
                        })

                }
            }

            if (radioModel!!.radio_fondo_color != null && radioModel!!.radio_fondo_color != "null" && radioModel!!.radio_fondo_color != "" && radioModel!!.radio_fondo_color.toString() != "_") {
                // Color.parseColor throws IllegalArgumentException for text it cannot parse, such
                // as a colour name it does not know or a hex value without the leading '#'.
                // Nothing here catches it.
                fondoRadio!!.setBackgroundColor(Color.parseColor(radioModel!!.radio_fondo_color))
            }

            // The colour is set on the layout before the background image loads, so it shows until
            // the image arrives, or alone if no image is given.
            if (radioModel!!.radio_fondo != null && radioModel!!.radio_fondo != "null" && radioModel!!.radio_fondo != "" && radioModel!!.radio_fondo.toString() != "_") {
                ext = ""
                if (radioModel!!.radio_fondo!!.length > 4) {
                    val token = StringTokenizer(radioModel!!.radio_fondo, ".")
                    while (token.hasMoreTokens()) {
                        ext = token.nextToken()
                    }
                }
                if (ext == "gif") {

                    isGif = true

                    // Only the background is center-cropped, so it fills the view and is trimmed
                    // rather than letterboxed. The other images keep Glide's default scaling.
                    Glide.with(this)
                        .asGif()
                        .load("http://play.radiopanel.example/panelradiotv/server/public/" + radioModel!!.radio_fondo)
                        .centerCrop()
                        .into(object : ImageViewTarget<GifDrawable>(imageFondoRadio) {
                            override fun setResource(resource: GifDrawable?) {
                                this@MainActivity.gifFondo = resource
                                if (!existFondo) {
                                    imageFondoRadio!!.setImageDrawable(resource)
                                }
                            }
                        })

                } else {

                    isGif = false

                    Glide.with(this)
                        .load("http://play.radiopanel.example/panelradiotv/server/public/" + radioModel!!.radio_fondo)
                        .centerCrop()
                        .into(object : ImageViewTarget<Drawable>(imageFondoRadio) {
                            override fun setResource(resource: Drawable?) {
                                this@MainActivity.drawFondo = resource
                                if (!existFondo) {
                                    imageFondoRadio!!.setImageDrawable(resource)
                                }
                            }
                        })

                }
            }


        }

    }


}
