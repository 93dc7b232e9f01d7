package com.galrovel.appradio.activities

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.ImageViewTarget
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationView
import com.galrovel.appradio.R
import com.galrovel.appradio.Remote.RadioModel
import com.galrovel.appradio.programa.ProgramaAllFragment
import com.galrovel.appradio.slides.SlideFragment
import com.galrovel.appradio.utilities.Tools
import java.util.StringTokenizer

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener, Tools.EventListener {

    private var drawer: DrawerLayout? = null
    private var fondoAbout: LinearLayout? = null
    private var linearLayoutTools: LinearLayout? = null
    var imageLogoAbout: ImageView? = null
    var radioModel: RadioModel? = null
    private var toolbar: Toolbar? = null
    private var bottomSheetBehaviorChat: BottomSheetBehavior<*>? = null
    private var isChat = false
    private var isGif = false
    private var isCollapsed = false
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Fully expands the main sheet, hides the tools row and hides the chat sheet, then locks both
     * sheets so they cannot be dragged.
     */
    private fun changeInit() {
        // Runs before the null check on the same field below, so a null bottomSheetBehavior throws
        // here first.
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        linearLayoutTools!!.visibility = View.GONE

        if(bottomSheetBehaviorChat != null){
            bottomSheetBehaviorChat!!.state = BottomSheetBehavior.STATE_HIDDEN
        }

        isChat = false
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior!!.isDraggable = false
        }

        if (bottomSheetBehaviorChat != null) {
            bottomSheetBehaviorChat!!.isDraggable = false
        }
    }

    private fun onProgramas() {
        if(toolbar != null) {
            toolbar!!.title = "Programación"
        }

        // Each screen-switching method sets isCollapsed and makes the main sheet draggable again,
        // undoing the lock set in changeInit().
        isCollapsed = true
        if (bottomSheetBehavior != null) {

            bottomSheetBehavior!!.isDraggable = true
        }

        // The fragment is swapped with replace(), so only one fragment stays in fragment_container
        // at a time.
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, ProgramaAllFragment())
            .commit()
    }

    private fun changeSlides() {
        if(toolbar != null) {
            toolbar!!.title = "PUBLICIDAD"
        }

        isCollapsed = true
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior!!.isDraggable = true
        }

        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, SlideFragment())
            .commit()
    }

    /**
     * selectedIndex lives in the companion object, so it is shared by every instance of this
     * activity and outlives the activity itself; this only copies it into the bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("selected_index", selectedIndex)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.share) {
            val i = Intent(Intent.ACTION_SEND)
            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            val body = """
                    ${getString(R.string.share_text)}
                    https://play.google.com/store/apps/details?id=$packageName
                    """.trimIndent()
            i.putExtra(Intent.EXTRA_TEXT, body)
            i.type = "text/plain"
            startActivity(Intent.createChooser(i, "Share"))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 0x01 matches the one passed in requestPermissions(), so only that request's
        // result reaches openFragment().
        if (requestCode == 0x01) {
            // Index 1 is read after checking only that the array is not empty; a result holding a
            // single entry throws here. The order follows the array in requestPermissions():
            // RECORD_AUDIO then MODIFY_AUDIO_SETTINGS.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED
            ) {
                openFragment()
            }
        }
    }

    private fun permissionsNotGranted() {
        Toast.makeText(this, R.string.toast_permissions_not_granted, Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * Asks for both audio permissions under request code 0x01; the answer arrives in
     * onRequestPermissionsResult.
     */
    private fun requestPermissions() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS),
            0x01
        )
    }

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // The drawer is closed before any branch runs, including the else branch that returns
        // false.
        drawer!!.closeDrawer(GravityCompat.START)
        when (menuItem.itemId) {

            R.id.drawer_ads -> {
                changeSlides()
                return true
            }
            R.id.drawer_calificar -> {
                // A translucent full-screen theme with no title, so the dialog_valora layout fills
                // the screen.
                val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Touching outside does not dismiss it; only btn_close does.
                dialog.setCanceledOnTouchOutside(false)
                dialog.setContentView(R.layout.dialog_valora)

                val btnClose = dialog.findViewById<ImageView>(R.id.btn_close)
                btnClose.setOnClickListener {
                    dialog.dismiss()
                }

                val btnOk = dialog.findViewById<Button>(R.id.btn_dialog)
                btnOk.setOnClickListener {
                    val appPackageName = packageName
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                    } catch (anfe: ActivityNotFoundException) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")
                            )
                        )
                    }
                }

                dialog.show()


                return true
            }

            R.id.drawer_chat -> {
                changeChat()
                return true
            }

            R.id.drawer_compartir -> {
                val i = Intent(Intent.ACTION_SEND)
                i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                // trimIndent() strips the common five-space indent and the blank first and last
                // lines. The result matches the share text built in onOptionsItemSelected: the
                // share string, a newline, then the store link.
                val body = ("\n     ${getString(R.string.share_text)}" +
                        "\n     https://play.google.com/store/apps/details?id=" + packageName + "\n     ").trimIndent()
                i.putExtra(Intent.EXTRA_TEXT, body)
                i.type = "text/plain"
                startActivity(Intent.createChooser(i, "Share"))
                return true
            }

            R.id.drawer_noticia -> {
                changeNot()
                return true
            }

            R.id.drawer_page -> {
                pagefacebook_link()
                return true
            }

            R.id.drawer_phone -> {
                phone_link()
                return true
            }
            R.id.drawer_twitter -> {
                twitter_link()
                return true
            }
            R.id.drawer_tiktok -> {
                tiktok_link()
                return true
            }

            R.id.drawer_prog -> {
                changeWebProg()
                return true
            }

            R.id.drawer_tel -> {
                tel_link()
                return true
            }

            R.id.drawer_terminos -> {
                aboutDialog()
                return true
            }

            R.id.drawer_videos -> {
                changeWebVideoClips()
                return true
            }

            else -> return false
        }
    }

    fun aboutDialog(){
        val builder = AlertDialog.Builder(this)
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView().
        val view = LayoutInflater.from(this).inflate(R.layout.custom_dialog_about, null)

        val version = view.findViewById<TextView>(R.id.txt_app_version)
        version.text = getString(R.string.sub_about_app_version)
        val copyright = view.findViewById<TextView>(R.id.appcopyright)
        copyright.text = radioModel!!.radio_appcopyright
        val descripcion = view.findViewById<TextView>(R.id.description)
        descripcion.text = radioModel!!.radio_descripcion

        imageLogoAbout = view.findViewById(R.id.loginabout)
        fondoAbout = view.findViewById(R.id.colorabout)

        val extension: String
        // The literal strings "null", "" and "_" are all treated as "no logo set", the same as a
        // real null.
        if (radioModel!!.radio_logo != null &&
            radioModel!!.radio_logo != "null" && radioModel!!.radio_logo != "" && radioModel!!.radio_logo != "_"
        ) {


            var extension1 = ""
            // the extension is the text after the last dot of the logo path
            extension1 = if (radioModel!!.radio_logo!!.length > 4) {

                val tokens: StringTokenizer
                val logo = radioModel!!.radio_logo
                tokens = StringTokenizer(logo, ".")
                run {
                    var temp = ""
                    while (tokens.hasMoreTokens()) {
                        temp = tokens.nextToken()
                    }
                    temp
                }
            } else {
                ""
            }
            extension = extension1
            // The comparison is case-sensitive, so "GIF" takes the plain Drawable path.
            if (extension.equals("gif")) {
                isGif = true
                // asGif() is needed so Glide hands back a GifDrawable, which the typed target
                // below requires.
                Glide.with(this)
                    .asGif()
                    .load("http://play.streampanel.example/panelradiotv/server/public/" + radioModel!!.radio_logo)
                    .into(object : ImageViewTarget<GifDrawable>(imageLogoAbout) {
                        override fun setResource(resource: GifDrawable?) {
                            gifLogoAbout = resource
                            // The logo is only drawn when existFondoAbout is false; the loaded
                            // resource is kept in gifLogoAbout either way.
                            if (!existFondoAbout) imageLogoAbout!!.setImageDrawable(resource)
                        }

                    })
            } else {
                isGif = false
                Glide.with(this)
                    .load("http://play.streampanel.example/panelradiotv/server/public/" + radioModel!!.radio_logo)
                    .into(object : ImageViewTarget<Drawable>(imageLogoAbout) {
                        override fun setResource(resource: Drawable?) {
                            // The loaded resource is kept in drawLogoAbout even when it is not
                            // drawn.
                            drawLogoAbout = resource
                            if (!existFondoAbout) imageLogoAbout!!.setImageDrawable(resource)
                        }

                    })

            }
        }

        // The same "null", "" and "_" markers mean "no colour"; any other value goes to
        // Color.parseColor, which throws IllegalArgumentException on text it cannot parse.
        if(radioModel!!.fondo_about_color != null && radioModel!!.fondo_about_color != "null"
            && radioModel!!.fondo_about_color != ""&& radioModel!!.fondo_about_color != "_"){

            fondoAbout!!.setBackgroundColor(Color.parseColor(
                radioModel!!.fondo_about_color))
        }


        builder.setView(view)
        // Not cancelable, so the back button does not close it; only the OK button does.
        builder.setCancelable(false)
        // OK only closes the dialog
        builder.setPositiveButton(R.string.ok) { _, _ -> }

        builder.show()
    }

    companion object {
        private var selectedIndex = 0
    }


}
