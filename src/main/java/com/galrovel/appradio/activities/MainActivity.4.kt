package com.galrovel.appradio.activities

import android.content.Intent
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationView
import com.galrovel.appradio.R
import com.galrovel.appradio.Remote.RadioModel
import com.galrovel.appradio.fragments.FragmentWeb
import com.galrovel.appradio.noticias.NoticiaFragment
import com.galrovel.appradio.utilities.Tools
import com.galrovel.appradio.videos.VideosActivity

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
    Tools.EventListener {

    private var radioModel: RadioModel? = null

    private var toolbar: Toolbar? = null

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var bottomSheetBehaviorChat: BottomSheetBehavior<*>? = null


    private var fragmentWebMess: FragmentWeb? = null
    private var fragmentWebNoticias: FragmentWeb? = null
    private var barra: RelativeLayout? = null
    private var barra2: RelativeLayout? = null
    private var barra3: RelativeLayout? = null
    private var barra4: RelativeLayout? = null
    private var isTv: Boolean = false
    private var isChat: Boolean = false

    private fun changeWebMess() {
        isChat = false
        bottomSheetBehavior?.setDraggable(true)
        bottomSheetBehaviorChat?.setDraggable(false)
        toolbar?.setTitle("Publicidad")
        isTv = false
        // Uses !! unlike the sibling calls, so this throws if the main sheet behavior has not been
        // set before this runs; the draggable call above it is skipped silently instead.
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehaviorChat?.state = BottomSheetBehavior.STATE_HIDDEN
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Reuses the same FragmentWeb instance on every selection rather than creating a new one,
        // and throws if it has not been assigned.
        fragmentTransaction.replace(R.id.fragment_container, fragmentWebMess!!)
            .commit()
    }

    private fun changeWebVideoClips() {
        isChat = false
        isTv = false
        // Playback is stopped before the new screen opens, and finish() closes this activity, so
        // the radio model passed as an extra is the only state carried over.
        stopService()
        startActivity(Intent(this, VideosActivity::class.java).putExtra(VideosActivity.RADIO_REMOTE, radioModel))
        finish()
    }



    /**
     * Hides the chat sheet before calling onProgramas(), then resets the draggable flags, so those
     * flags hold whatever onProgramas() may have set.
     */
    private fun changeWebProg() {
        bottomSheetBehaviorChat?.state = BottomSheetBehavior.STATE_HIDDEN
        onProgramas()
        isChat = false
        bottomSheetBehavior?.setDraggable(true)
        bottomSheetBehaviorChat?.setDraggable(false)
    }

    /**
     * Creates a new NoticiaFragment on every call; a null radio model passes a null RSS URL to
     * newInstance.
     */
    private fun changeNot() {
        isChat = false
        bottomSheetBehaviorChat?.setDraggable(false)
        bottomSheetBehavior?.setDraggable(true)
        toolbar?.setTitle("ULTIMAS NOTICIAS")
        isTv = false
        bottomSheetBehaviorChat?.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment_container, NoticiaFragment.newInstance(radioModel?.radio_url_rss))
            .commit()

    }

    private fun changeWebNot() {
        isChat = false
        bottomSheetBehavior?.setDraggable(true)
        bottomSheetBehaviorChat?.setDraggable(false)
        toolbar?.setTitle("Noticias")
        isTv = false
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehaviorChat?.state = BottomSheetBehavior.STATE_HIDDEN
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment_container, fragmentWebNoticias!!)
            .commit()
    }


    /**
     * Passes the model under the literal key "RADIO_REM", while the clips path uses the
     * VideosActivity.RADIO_REMOTE constant; the receiving screen must read this key.
     */
    private fun changeVideo() {
        isTv = false
        bottomSheetBehaviorChat?.state = BottomSheetBehavior.STATE_HIDDEN
        stopService()
        startActivity(Intent(this, Tv::class.java).putExtra("RADIO_REM", radioModel))
        finish()
    }

    /**
     * Plain accessors for the four bars; any of them may be null until set.
     */
    public fun getBarra2(): RelativeLayout? {
        return barra2
    }

    public fun setBarra2(barra2: RelativeLayout?) {
        this.barra2 = barra2
    }

    public fun getBarra3(): RelativeLayout? {
        return barra3
    }

    public fun setBarra3(barra3: RelativeLayout?) {
        this.barra3 = barra3
    }

    public fun getBarra4(): RelativeLayout? {
        return barra4
    }

    public fun setBarra4(barra4: RelativeLayout?) {
        this.barra4 = barra4
    }

    public fun getBarra(): RelativeLayout? {
        return barra
    }

    public fun setBarra(barra: RelativeLayout?) {
        this.barra = barra
    }

}
