package com.galrovel.appradio.activities

import android.app.PictureInPictureParams
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.example.awesomedialog.AwesomeDialog
import com.example.awesomedialog.background
import com.example.awesomedialog.body
import com.example.awesomedialog.icon
import com.example.awesomedialog.onNegative
import com.example.awesomedialog.onPositive
import com.example.awesomedialog.title
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationView
import com.galrovel.appradio.R
import com.galrovel.appradio.Remote.RadioModel
import com.galrovel.appradio.fragments.FragmentWeb
import com.galrovel.appradio.services.RadioManager
import com.galrovel.appradio.utilities.Tools

// This file shows part 8 of 11 of the MainActivity class. This part covers the exit
// dialog, orientation and picture-in-picture handling, showing and hiding the
// toolbar views, and the links that open phone, messaging, social and web targets.
// Members used here but declared in other parts:
//   var FRAGMENT_DATA: String (companion object)
//   var FRAGMENT_CLASS: String (companion object)
//   fun isPlaying(): Boolean
//   private fun changeChat()
//   fun stopService()
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
        Tools.EventListener {

    private var radioModel: RadioModel? = null

    private var linearLayoutTools: LinearLayout? = null
    private var drawer: DrawerLayout? = null
    private var toolbar: Toolbar? = null
    var radioManager: RadioManager? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var bottomSheetBehaviorChat: BottomSheetBehavior<*>? = null
    private var isTv = false
    private var isChat = false
    private var appBarLayout: AppBarLayout? = null
    private var isFullScreen: Boolean = false
    private var isPIP = false

    fun exitDialog() {
        AwesomeDialog.build(this)
                .title(resources.getString(R.string.app_name), null, ContextCompat.getColor(this, android.R.color.white))
                .body(resources.getString(R.string.message), null, ContextCompat.getColor(this, android.R.color.white))
                .icon(
                        R.drawable.ic_launcher,
                        false
                )
                .background(R.drawable.rounded_bg)
                .onPositive(resources.getString(R.string.quit), R.drawable.rounded_bg_white, ContextCompat.getColor(this, R.color.colorFab)) {
                    // This builds a new dialog and dismisses that one, not the dialog the button
                    // belongs to.
                    AwesomeDialog.build(this).dismiss()
                    stopService()
                    // finishAffinity closes every activity in this task, not only this one, after
                    // the service is stopped.
                    finishAffinity()
                }
                .onNegative(resources.getString(R.string.minimize), R.drawable.rounded_bg_white, ContextCompat.getColor(this, R.color.colorFab)) {
                    AwesomeDialog.build(this).dismiss()
                    minimizeApp()
                }
    }

    fun minimizeApp() {
        // Starting the home screen sends this task to the background without finishing it, so
        // playback and state are kept.
        val startMain = Intent(Intent.ACTION_MAIN)
        startMain.addCategory(Intent.CATEGORY_HOME)
        startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(startMain)
    }

    fun enterPIPMode() {
        // Picture-in-picture needs API 24 and the device feature; otherwise this does nothing, so
        // callers must not assume the mode was entered.
        if (Build.VERSION.SDK_INT >= 24 && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            // From API 26 the params overload is used; the older no-argument call is kept for API
            // 24 and 25.
            if (Build.VERSION.SDK_INT >= 26) {
                enterPictureInPictureMode(PictureInPictureParams.Builder().build())
            } else {
                enterPictureInPictureMode()
            }
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        // onConfigurationChanged reads this flag, so it must be set here before a later
        // orientation change is handled.
        isPIP = isInPictureInPictureMode
        Log.e("ConfigP", "" + newConfig.orientation)
        Log.e("PIP", "" + isPIP)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.e("ConfigC", "" + newConfig.orientation)
        when (newConfig.orientation) {
            // In portrait, a PIP window still gets the fullscreen layout; only a normal portrait
            // window gets the toolbar back.
            Configuration.ORIENTATION_PORTRAIT -> if (isPIP) {
                isFullScreen = true
                // setTheme after the activity is created does not restyle existing views, so the
                // visibility and fitsSystemWindows changes here do the visible work.
                setTheme(R.style.FullscreenTheme)
                hideViews()
                // Without system-window fitting the content can extend under the status and
                // navigation bars while the bars are hidden.
                drawer!!.fitsSystemWindows = false
            } else {
                isFullScreen = false
                setTheme(R.style.tvTheme)
                showViews()
                // showViews() makes the tools row visible, and this line hides it again, so
                // portrait outside PIP shows the app bar and toolbar without the tools row.
                linearLayoutTools!!.visibility = View.GONE
                drawer!!.fitsSystemWindows = true
            }
            // Landscape always goes fullscreen, whether or not PIP is active.
            Configuration.ORIENTATION_LANDSCAPE -> {
                isFullScreen = true
                setTheme(R.style.FullscreenTheme)
                hideViews()
                drawer!!.fitsSystemWindows = false
            }
        }
    }

    /**
     * hideViews and showViews dereference all three views with !!, so they must only run after
     * those fields are set.
     */
    fun hideViews() {
        appBarLayout!!.visibility = View.GONE
        toolbar!!.visibility = View.GONE
        linearLayoutTools!!.visibility = View.GONE
    }

    fun showViews() {
        appBarLayout!!.visibility = View.VISIBLE
        toolbar!!.visibility = View.VISIBLE
        linearLayoutTools!!.visibility = View.VISIBLE
    }

    /**
     * Leaving with Home or Recents drops into PIP only while isTv is true; web_link clears that
     * flag.
     */
    override fun onUserLeaveHint() {
        Log.e("isTV", "" + isTv)
        if (isTv)
            enterPIPMode()
    }

    override fun onStart() {
        super.onStart()
        Tools.registerAsListener(this)
    }

    override fun onStop() {
        // Unregistering here pairs with the registration in onStart, so events stop while the
        // activity is not visible.
        Tools.unregisterAsListener(this)
        super.onStop()
    }

    override fun onDestroy() {
        // While playback continues the radio manager stays bound, so audio outlives the activity.
        if (!isPlaying())
            radioManager!!.unbind(this)
        // A second unregister after onStop covers teardown paths where onStop did not run first.
        Tools.unregisterAsListener(this)
        super.onDestroy()
    }

    private fun phone_link() {
        // The stored number is appended to the tel: scheme as is; ACTION_VIEW opens the dialer and
        // does not place the call.
        val uri = "tel:" + radioModel!!.radio_phone
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    private fun tel_link() {
        val uri = "tel:" + radioModel!!.radio_tel
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    private fun chat_link() {
        changeChat()
    }

    private fun whatsapp_link() {

        // The number goes into the whatsapp scheme unencoded; if no app handles this scheme,
        // startActivity throws ActivityNotFoundException, and nothing here catches it.
        val uri = "whatsapp://send?phone=" + radioModel!!.radio_whatsapp
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    private fun whatsapp_locutor() {

        val uri = "whatsapp://send?phone=" + radioModel!!.whatsapp_locutor
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    private fun whatsapp_locutor2() {

        val uri = "whatsapp://send?phone=" + radioModel!!.whatsapp_locutor2
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }
    private fun whatsapp_locutor3() {

        val uri = "whatsapp://send?phone=" + radioModel!!.whatsapp_locutor3
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }
    private fun whatsapp_locutor4() {

        val uri = "whatsapp://send?phone=" + radioModel!!.whatsapp_locutor4
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    private fun instagram_link() {
        val uri = Uri.parse(radioModel!!.radio_instagram)
        val likeIng = Intent(Intent.ACTION_VIEW, uri)

        // Pinning the package makes the native app open the link; when it is not installed the
        // catch resends the same URI with no package so any browser can open it.
        likeIng.setPackage("com.instagram.android")

        try {
            startActivity(likeIng)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(radioModel!!.radio_instagram)))
        }

    }

    private fun twitter_link() {
        val uri = Uri.parse(radioModel!!.radio_twitter)
        val likeIng = Intent(Intent.ACTION_VIEW, uri)

        likeIng.setPackage("com.twitter.android")

        try {
            startActivity(likeIng)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(radioModel!!.radio_twitter)))
        }

    }

    private fun tiktok_link() {
        val uri = Uri.parse(radioModel!!.radio_tiktok)
        val likeIng = Intent(Intent.ACTION_VIEW, uri)

        likeIng.setPackage("com.zhiliaoapp.musically")

        try {
            startActivity(likeIng)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(radioModel!!.radio_tiktok)))
        }

    }

    private fun youtube_link() {

        val uriString = radioModel!!.radio_youtube

        // Same app-then-browser fallback as the other social links; the fallback can still throw
        // if nothing handles the URI.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setPackage("com.google.android.youtube")
            intent.setData(Uri.parse(uriString))
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(uriString))
            startActivity(intent)
        }


    }

    private fun web_link() {
        // Switching to the web page leaves chat and TV modes, so the main sheet becomes draggable
        // and the chat sheet is locked and hidden.
        isChat = false
        if (bottomSheetBehavior != null)
            bottomSheetBehavior!!.setDraggable(true)
        if (bottomSheetBehaviorChat != null)
            bottomSheetBehaviorChat!!.setDraggable(false)
        isTv = false
        // Unlike the checks above, this dereferences the main sheet behavior with !!, so it must
        // be initialised before this runs.
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        if (bottomSheetBehaviorChat != null)
            bottomSheetBehaviorChat!!.state = BottomSheetBehavior.STATE_HIDDEN
        toolbar?.title = "Sitio Web"
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, FragmentWeb.newInstance(radioModel!!.radio_web, false))
                .commit()

    }

    private fun website_link() {
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
    }


    private fun pagefacebook_link() {
        try {
            val uri = Uri.parse("fb://page/" + radioModel!!.radio_facebook_id)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) { //Catches exception if Facebook is not installed.
            val uri = Uri.parse("https://www.facebook.com/" + radioModel!!.radio_facebook_id)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    private fun facebook_link() {
        //Try to open FB App
        try {
            val uri = Uri.parse("fb://profile/" + radioModel!!.radio_facebook_url)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) { //Catches exception if Facebook is not installed.
            val uri = Uri.parse("https://www.facebook.com/" + radioModel!!.radio_facebook_url)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

    }

    private fun facebook_locutor() {
        //Try to open FB App
        try {
            val uri = Uri.parse("fb://profile/" + radioModel!!.facebook_locutor)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) { //Catches exception if Facebook is not installed.
            val uri = Uri.parse("https://www.facebook.com/" + radioModel!!.facebook_locutor)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    private fun facebook_locutor2() {
        //Try to open FB App
        try {
            val uri = Uri.parse("fb://profile/" + radioModel!!.facebook_locutor2)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) { //Catches exception if Facebook is not installed.
            val uri = Uri.parse("https://www.facebook.com/" + radioModel!!.facebook_locutor2)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }
}
