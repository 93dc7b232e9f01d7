package com.galrovel.appradio.activities

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.Nullable
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.ImageViewTarget
import com.google.android.material.navigation.NavigationView
import com.galrovel.appradio.R
import com.galrovel.appradio.Remote.RadioModel
import com.galrovel.appradio.utilities.Tools
import java.net.URISyntaxException
import java.util.StringTokenizer

class MainActivity: AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener, Tools.EventListener {
    private var MyDialog: Dialog? = null
    private var radioModel: RadioModel? = null
    private var isGif = false

    private var textlocutor: TextView? = null
    private var textlocutor2: TextView? = null
    private var textlocutor3: TextView? = null
    private var textlocutor4: TextView? = null
    private var locutor: ImageView? = null
    private var locutor2: ImageView? = null
    private var locutor3: ImageView? = null
    private var locutor4: ImageView? = null
    private var flocutor: ImageView? = null
    private var flocutor2: ImageView? = null
    private var flocutor3: ImageView? = null
    private var flocutor4: ImageView? = null
    private var barra: RelativeLayout? = null
    private var barra2: RelativeLayout? = null
    private var barra3: RelativeLayout? = null
    private var barra4: RelativeLayout? = null
    private var imageLogoMenu: ImageView? = null
    private var imageFondoMenu: ImageView? = null
    private var existLogoMenu = false
    private var existFondoMenu = false
    private var drawLogoMenu: Drawable? = null
    private var gifLogoMenu: GifDrawable? = null
    private var drawFondoMenu: Drawable? = null
    private var gifFondoMenu: GifDrawable? = null

    private fun changeLocu()
    {
        // Full-screen dialog with the announcers' names and contact buttons
        MyDialog = Dialog(this@MainActivity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        // requestWindowFeature must be called before setContentView, or Android throws when the
        // content is added.
        MyDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Touching outside the dialog does not dismiss it. It closes through the back key or the
        // bt_back button.
        MyDialog!!.setCanceledOnTouchOutside(false)
        MyDialog!!.setContentView(R.layout.menu_locu)
        // Each of these ids must exist in menu_locu with the matching view type. A missing id
        // makes the cast fail and the dialog is never shown.
        imageLogoMenu = MyDialog!!.findViewById<View>(R.id.logomenu) as ImageView
        imageFondoMenu = MyDialog!!.findViewById<View>(R.id.menuapp) as ImageView
        flocutor= MyDialog!!.findViewById<View>(R.id.flocutor) as ImageView
        flocutor2= MyDialog!!.findViewById<View>(R.id.flocutor2) as ImageView
        flocutor3= MyDialog!!.findViewById<View>(R.id.flocutor3) as ImageView
        flocutor4= MyDialog!!.findViewById<View>(R.id.flocutor4) as ImageView
        locutor= MyDialog!!.findViewById<View>(R.id.locutor) as ImageView
        locutor2= MyDialog!!.findViewById<View>(R.id.locutor2) as ImageView
        locutor3= MyDialog!!.findViewById<View>(R.id.locutor3) as ImageView
        locutor4= MyDialog!!.findViewById<View>(R.id.locutor4) as ImageView
        textlocutor= MyDialog!!.findViewById<View>(R.id.textlocutor) as TextView
        textlocutor2= MyDialog!!.findViewById<View>(R.id.textlocutor2) as TextView
        textlocutor3= MyDialog!!.findViewById<View>(R.id.textlocutor3) as TextView
        textlocutor4= MyDialog!!.findViewById<View>(R.id.textlocutor4) as TextView
        barra= MyDialog!!.findViewById<View>(R.id.barra) as RelativeLayout
        barra2= MyDialog!!.findViewById<View>(R.id.barra2) as RelativeLayout
        barra3= MyDialog!!.findViewById<View>(R.id.barra3) as RelativeLayout
        barra4= MyDialog!!.findViewById<View>(R.id.barra4) as RelativeLayout

        (MyDialog!!.findViewById<View>(R.id.bt_back) as ImageView).setOnClickListener(Live(MyDialog!!))



            // Both menu images are loaded only when the model value is a real file name. The
            // strings "null", "" and "_" are treated the same as a missing value, and that view
            // keeps whatever the layout gives it.
            if(radioModel!!.radio_image_logo_menu!=null && radioModel!!.radio_image_logo_menu !="null" && radioModel!!.radio_image_logo_menu !="" && radioModel!!.radio_image_logo_menu !="_") {
            var type =""
            var tipo = ""
            // The file extension is the text after the last dot
            if (radioModel!!.radio_image_logo_menu!!.length > 4) {
                val st = StringTokenizer(radioModel!!.radio_image_logo_menu, ".")
                while (st.hasMoreTokens()) {
                    tipo = st.nextToken()
                }
                type = tipo
            }
            if (type == "gif") {
                // isGif is shared by both images. When a background image is also configured, its
                // own branch overwrites this value, so afterwards the flag reflects the background
                // image's type.
                isGif = true
                Glide.with(this)
                    .asGif()
                    .load("http://media.example/panelradiotv/server/public/" + radioModel!!.radio_image_logo_menu)
                    .into(object : ImageViewTarget<GifDrawable>(imageLogoMenu) {
                        override fun setResource(@Nullable resource: GifDrawable?) {
                            gifLogoMenu = resource
                            // The downloaded GIF is always stored in gifLogoMenu, but it is only
                            // shown when existLogoMenu is false. Otherwise the view keeps what is
                            // already there and the stored drawable stays available for later use.
                            if (!existLogoMenu) getImageLogoMenu()!!.setImageDrawable(
                                resource
                            )
                        }
                    }
                    )
            } else {
                isGif = false
                Glide.with(this)
                    .load("http://media.example/panelradiotv/server/public/" + radioModel!!.radio_image_logo_menu)
                    .into(object : ImageViewTarget<Drawable?>(imageLogoMenu) {
                        override fun setResource(@Nullable resource: Drawable?) {
                            // The static drawable is kept even when existLogoMenu prevents it from
                            // being shown.
                            drawLogoMenu = resource
                            if (!existLogoMenu) getImageLogoMenu()!!.setImageDrawable(
                                resource
                            )
                        }
                    }
                    )
            }
        }

        // The background image follows the same rules as the logo: sentinel filtering, then
        // extension detection, then a GIF or static load.
        if(radioModel!!.radio_fondomenu!=null && radioModel!!.radio_fondomenu !="null" && radioModel!!.radio_fondomenu !="" && radioModel!!.radio_fondomenu !="_") {
            var type =""
            var tipo = ""
            if (radioModel!!.radio_fondomenu!!.length > 4) {
                val st = StringTokenizer(radioModel!!.radio_fondomenu, ".")
                while (st.hasMoreTokens()) {
                    tipo = st.nextToken()
                }
                type = tipo
            }
            if (type == "gif") {
                // This assignment runs after the logo branch, so it is the final value of isGif
                // whenever a background image is present.
                isGif = true
                Glide.with(this)
                    .asGif()
                    .load("http://media.example/panelradiotv/server/public/" + radioModel!!.radio_fondomenu)
                    .into(object : ImageViewTarget<GifDrawable>(imageFondoMenu) {
                        override fun setResource(@Nullable resource: GifDrawable?) {
                            // As with the logo, the drawable is always kept and only applied to
                            // the view while existFondoMenu is false.
                            gifFondoMenu = resource
                            if (!existFondoMenu) getImageFondoMenu()!!.setImageDrawable(
                                resource
                            )
                        }
                    }
                    )
            } else {
                isGif = false
                Glide.with(this)
                    .load("http://media.example/panelradiotv/server/public/" + radioModel!!.radio_fondomenu)
                    .into(object : ImageViewTarget<Drawable?>(imageFondoMenu) {
                        override fun setResource(@Nullable resource: Drawable?) {
                            // The static background is kept even when existFondoMenu prevents it
                            // from being shown.
                            drawFondoMenu = resource
                            if (!existFondoMenu) getImageFondoMenu()!!.setImageDrawable(
                                resource
                            )
                        }
                    }
                    )
            }
        }

        // Names are assigned and made visible here first. The visibility checks below then hide
        // any slot whose name is null or empty.
        textlocutor!!.visibility = View.VISIBLE
        textlocutor!!.text = radioModel!!.name_locutor
        textlocutor2!!.visibility = View.VISIBLE
        textlocutor2!!.text = radioModel!!.name_locutor2
        textlocutor3!!.visibility = View.VISIBLE
        textlocutor3!!.text = radioModel!!.name_locutor3
        textlocutor4!!.visibility = View.VISIBLE
        textlocutor4!!.text = radioModel!!.name_locutor4

        // Each contact button is shown only when its link or number is non-empty, so an empty
        // field never leaves a button that opens a blank target.
        if (radioModel != null) {
            if (radioModel!!.facebook_locutor != null && radioModel!!.facebook_locutor!!.length != 0) {
                if (flocutor != null) {
                    flocutor!!.visibility = View.VISIBLE
                }
            } else {
                if (flocutor != null) {
                    flocutor!!.visibility = View.GONE
                }
            }
            if (radioModel!!.facebook_locutor2 != null && radioModel!!.facebook_locutor2!!.length != 0) {
                if (flocutor2 != null) {
                    flocutor2!!.visibility = View.VISIBLE
                }
            } else {
                if (flocutor2 != null) {
                    flocutor2!!.visibility = View.GONE
                }
            }
            if (radioModel!!.facebook_locutor3 != null && radioModel!!.facebook_locutor3!!.length != 0) {
                if (flocutor3 != null) {
                    flocutor3!!.visibility = View.VISIBLE
                }
            } else {
                if (flocutor3 != null) {
                    flocutor3!!.visibility = View.GONE
                }
            }
            if (radioModel!!.facebook_locutor4 != null && radioModel!!.facebook_locutor4!!.length != 0) {
                if (flocutor4 != null) {
                    flocutor4!!.visibility = View.VISIBLE
                }
            } else {
                if (flocutor4 != null) {
                    flocutor4!!.visibility = View.GONE
                }
            }
            // The WhatsApp buttons use the locutor views, while the Facebook buttons use the
            // flocutor views.
            if (radioModel!!.whatsapp_locutor != null && radioModel!!.whatsapp_locutor!!.length != 0) {
                if (locutor != null) {
                    locutor!!.visibility = View.VISIBLE
                }
            } else {
                if (locutor != null) {
                    locutor!!.visibility = View.GONE
                }
            }
            if (radioModel!!.whatsapp_locutor2 != null && radioModel!!.whatsapp_locutor2!!.length != 0) {
                if (locutor2 != null) {
                    locutor2!!.visibility = View.VISIBLE
                }
            } else {
                if (locutor2 != null) {
                    locutor2!!.visibility = View.GONE
                }
            }
            if (radioModel!!.whatsapp_locutor3 != null && radioModel!!.whatsapp_locutor3!!.length != 0) {
                if (locutor3 != null) {
                    locutor3!!.visibility = View.VISIBLE
                }
            } else {
                if (locutor3 != null) {
                    locutor3!!.visibility = View.GONE
                }
            }
            if (radioModel!!.whatsapp_locutor4 != null && radioModel!!.whatsapp_locutor4!!.length != 0) {
                if (locutor4 != null) {
                    locutor4!!.visibility = View.VISIBLE
                }
            } else {
                if (locutor4 != null) {
                    locutor4!!.visibility = View.GONE
                }
            }
            // An empty or null name hides both the text and its bar, which removes the whole
            // announcer row.
            if (radioModel!!.name_locutor != null && radioModel!!.name_locutor!!.length != 0) {
                if (textlocutor != null) {
                    textlocutor!!.visibility = View.VISIBLE
                }
                if (barra != null) {
                    barra!!.visibility = View.VISIBLE
                }
            } else {
                if (textlocutor != null) {
                    textlocutor!!.visibility = View.GONE
                }
                if (barra != null) {
                    barra!!.visibility = View.GONE
                }
            }
            if (radioModel!!.name_locutor2 != null && radioModel!!.name_locutor2!!.length != 0) {
                if (textlocutor2 != null) {
                    textlocutor2!!.visibility = View.VISIBLE
                }
                if (barra2 != null) {
                    barra2!!.visibility = View.VISIBLE
                }
            } else {
                if (textlocutor2 != null) {
                    textlocutor2!!.visibility = View.GONE
                }
                if (barra2 != null) {
                    barra2!!.visibility = View.GONE
                }
            }
            if (radioModel!!.name_locutor3 != null && radioModel!!.name_locutor3!!.length != 0) {
                if (textlocutor3 != null) {
                    textlocutor3!!.visibility = View.VISIBLE
                }
                if (barra3 != null) {
                    barra3!!.visibility = View.VISIBLE
                }
            } else {
                if (textlocutor3 != null) {
                    textlocutor3!!.visibility = View.GONE
                }
                if (barra3 != null) {
                    barra3!!.visibility = View.GONE
                }
            }
            if (radioModel!!.name_locutor4 != null && radioModel!!.name_locutor4!!.length != 0) {
                if (textlocutor4 != null) {
                    textlocutor4!!.visibility = View.VISIBLE
                }
                if (barra4 != null) {
                    barra4!!.visibility = View.VISIBLE
                }
            } else {
                if (textlocutor4 != null) {
                    textlocutor4!!.visibility = View.GONE
                }
                if (barra4 != null) {
                    barra4!!.visibility = View.GONE
                }
            }
        }

        // The listeners read radioModel when the button is clicked, not when the dialog is built.
        // A click therefore uses whatever model the activity holds at that moment.
        if (flocutor != null) {
            flocutor!!.setOnClickListener { v: View? ->
                try {
                    val i2 = Intent(Intent.ACTION_VIEW)
                    // The stored Facebook value is used directly as the URI, so it must be a full
                    // link that some installed app or browser can handle.
                    i2.data = Uri.parse(radioModel!!.facebook_locutor)
                    startActivity(i2)
                } catch (exp: URISyntaxException) {
                    Toast.makeText(
                        this@MainActivity,
                        exp.message.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        if (flocutor2 != null) {
            flocutor2!!.setOnClickListener { v: View? ->
                try {
                    val i2 = Intent(Intent.ACTION_VIEW)
                    i2.data = Uri.parse(radioModel!!.facebook_locutor2)
                    startActivity(i2)
                } catch (exp: URISyntaxException) {
                    Toast.makeText(
                        this@MainActivity,
                        exp.message.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        if (flocutor3 != null) {
            flocutor3!!.setOnClickListener { v: View? ->
                try {
                    val i2 = Intent(Intent.ACTION_VIEW)
                    i2.data = Uri.parse(radioModel!!.facebook_locutor3)
                    startActivity(i2)
                } catch (exp: URISyntaxException) {
                    Toast.makeText(
                        this@MainActivity,
                        exp.message.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        if (flocutor4 != null) {
            flocutor4!!.setOnClickListener { v: View? ->
                try {
                    val i2 = Intent(Intent.ACTION_VIEW)
                    i2.data = Uri.parse(radioModel!!.facebook_locutor4)
                    startActivity(i2)
                } catch (exp: URISyntaxException) {
                    Toast.makeText(
                        this@MainActivity,
                        exp.message.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        if (locutor != null) {
            locutor!!.setOnClickListener { v: View? ->
                try {
                    val linkopen =
                        "https://api.whatsapp.com/send?phone=" + radioModel!!.whatsapp_locutor
                    val share = Intent(Intent.ACTION_VIEW, Uri.parse(linkopen))
                    startActivity(share)
                } catch (exp: URISyntaxException) {
                    Toast.makeText(
                        this@MainActivity,
                        exp.message.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        if (locutor2 != null) {
            locutor2!!.setOnClickListener { v: View? ->
                try {
                    val linkopen =
                        "https://api.whatsapp.com/send?phone=" + radioModel!!.whatsapp_locutor2
                    val share = Intent(Intent.ACTION_VIEW, Uri.parse(linkopen))
                    startActivity(share)
                } catch (exp: URISyntaxException) {
                    Toast.makeText(
                        this@MainActivity,
                        exp.message.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        if (locutor3 != null) {
            locutor3!!.setOnClickListener { v: View? ->
                try {
                    val linkopen =
                        "https://api.whatsapp.com/send?phone=" + radioModel!!.whatsapp_locutor3
                    val share = Intent(Intent.ACTION_VIEW, Uri.parse(linkopen))
                    startActivity(share)
                } catch (exp: URISyntaxException) {
                    Toast.makeText(
                        this@MainActivity,
                        exp.message.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        if (locutor4 != null) {
            locutor4!!.setOnClickListener { v: View? ->
                try {
                    val linkopen =
                        "https://api.whatsapp.com/send?phone=" + radioModel!!.whatsapp_locutor4
                    val share = Intent(Intent.ACTION_VIEW, Uri.parse(linkopen))
                    startActivity(share)
                } catch (exp: URISyntaxException) {
                    Toast.makeText(
                        this@MainActivity,
                        exp.message.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        // The dialog is shown as soon as setup finishes. The Glide loads run asynchronously and
        // may fill the images after the dialog is already visible.
        MyDialog!!.show()
    }
}
