package com.galrovel.appradio.activities

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.makeramen.roundedimageview.RoundedImageView
import com.galrovel.appradio.R
import com.galrovel.appradio.Remote.RadioModel
import com.galrovel.appradio.services.RadioManager
import com.galrovel.appradio.services.metadata.Metadata
import com.galrovel.appradio.utilities.Tools
import eu.gsottbauer.equalizerview.EqualizerView
import java.util.Objects

class MainActivity : AppCompatActivity(),
    NavigationView.OnNavigationItemSelectedListener,
    Tools.EventListener {

    private var drawer: DrawerLayout? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var bottomSheetBehaviorChat: BottomSheetBehavior<*>? = null
    private var isCollapsed: Boolean = false
    private var onBackClickListener: OnBackClickListener? = null

    private var progressBar: ProgressBar? = null
    private var playPause: RoundedImageView? = null
    private var textArtista: TextView? = null
    private var textCancion: TextView? = null
    private var imageBottom: RoundedImageView? = null
    private var imageArt: ImageView? = null
    private var textArtistaFull: TextView? = null
    private var textCancionFull: TextView? = null
    private var linearLayoutTools: LinearLayout? = null
    private var fabPlayPause: ImageView? = null
    private var drawAlbumArt: Drawable? = null

    private var equalizerView: EqualizerView? = null

    private var urlToPlay: String = "none"


    private var existFondo = false

    private var isChat = false

    var radioManager: RadioManager? = null
    private var radioModel: RadioModel? = null

    var isFirst = false


    interface OnBackClickListener {
        fun onBackClick(): Boolean
    }


    /**
     * Expands the player sheet, then the chat sheet on top, and lets only the chat sheet be
     * dragged so a swipe can't move the player under it.
     */
    private fun changeChat(){
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        linearLayoutTools?.visibility = View.GONE
        bottomSheetBehaviorChat?.state = BottomSheetBehavior.STATE_EXPANDED
        isChat = true

        bottomSheetBehavior?.isDraggable = false
        bottomSheetBehaviorChat?.isDraggable = true
    }



    private fun makeSnackBar(text: Int) {

        // Anchored to fabPlayPause, which must already be bound or this throws.
        val snackbar = Snackbar.make(
            fabPlayPause!!, text,
            Snackbar.LENGTH_SHORT
        )

        snackbar.show()
        val view: View = snackbar.view
        // Text is recoloured after show; the view belongs to the snackbar, so this works either
        // way.
        val textBar: TextView = view.findViewById(R.id.snackbar_text) as TextView
        textBar.setTextColor(this.resources.getColor(R.color.white))

    }


    override fun onEvent(status: String) {
        if ("PlaybackStatus_LOADING" == status) {

            progressBar!!.visibility = View.VISIBLE


        } else if ("PlaybackStatus_ERROR" == status) {

            makeSnackBar(R.string.error_retry)

        }

        // Any status other than loading hides the spinner, including error, so updateButtons can
        // then treat the stream as idle.
        if ("PlaybackStatus_LOADING" != status) {

            progressBar!!.visibility = View.INVISIBLE
        }

        // Called after the spinner change because updateButtons reads progressBar visibility to
        // pick the icons.
        updateButtons()
    }


    override fun onMetaDataReceived(meta: Metadata?, image: Bitmap?) {

        var art: String? = null
        var song: String? = null


        // Song is taken only when an artist is present; a song without an artist is dropped.
        if (meta != null) {
            if (meta.artist != null) {

                Objects.toString(meta.song)

                art = meta.artist
                song = meta.song
            }
        }

        updateMediaInfoFromBackground(art, song, image)


    }


    fun updateMediaInfoFromBackground(art: String?, song: String?, image: Bitmap?){


        if (image == null){

            existFondo = false
            Log.e("ART", "nulo")

        }else{

            existFondo = true
            Log.e("ART", "no nulo")
        }

        if (art != null) {

            textArtista!!.text = art
        }


        if (art != null) {
            textArtistaFull!!.text = art
        }


        if (song != null) {

            textCancion!!.text = song

        }

        if (song != null) {

            textCancionFull!!.text = song

        }



        if (art != null && song != null) {

            textCancion!!.visibility = View.VISIBLE
            textArtista!!.visibility = View.VISIBLE
            textCancionFull!!.visibility = View.VISIBLE
            textArtistaFull!!.visibility = View.VISIBLE

        }else if(art == null || song == null){

            // no metadata: fall back to the station's name and slogan
            textCancion!!.visibility = View.VISIBLE
            // Selection is what lets a marquee TextView scroll long text.
            textCancion!!.isSelected = true
            textCancion!!.text = radioModel!!.radio_slogan
            textArtista!!.visibility = View.VISIBLE
            textArtista!!.text = radioModel!!.radio_nombre
            textCancionFull!!.visibility = View.VISIBLE
            textCancionFull!!.text = radioModel!!.radio_slogan
            textArtistaFull!!.visibility = View.VISIBLE
            textArtistaFull!!.text = radioModel!!.radio_nombre

        }


        // With no bitmap both image views go back to drawAlbumArt, which may itself be null.
        if (image != null) {
            imageArt!!.setImageBitmap(image)
            imageBottom!!.setImageBitmap(image)
        } else {
            imageBottom!!.setImageDrawable(drawAlbumArt)
            imageArt!!.setImageDrawable(drawAlbumArt)
        }



        // Marquee scrolling needs the views selected again after their text changes.
        if (textCancionFull != null)
            textCancionFull!!.isSelected = true

        if (textArtistaFull != null)
            textArtistaFull!!.isSelected = true

    }

    fun setOnBackClickListener(onBackClickListener: OnBackClickListener?) {
        this.onBackClickListener = onBackClickListener
    }


    override fun onResume() {
        super.onResume()

        setSumContador()

        initObservers()
        getViewModel().getProgramas(3)

        // Binding happens on every resume, after the observers and program request are set up.
        radioManager!!.bind(this)

        getHashCodeFacebook()

        listenerContador()

        // isFirst is set before getsChats so that call sees this resume as the first load.
        isFirst = true
        getsChats(true, null)


        // resume playback twice, shortly after each other
        if (!isPlaying())
            // The outer post runs only if nothing is playing when onResume starts; the inner call
            // follows 10 ms after the first.
            Handler().postDelayed({
                startResume()

                Handler().postDelayed({ startResume() }, 10)

            }, 10)

    }


    /**
     * Refreshes the buttons right away, unlike playOrPausePlaying, which waits for the next status
     * event.
     */
    fun startStopPlaying() {

        radioManager!!.playOrPause(urlToPlay)

        updateButtons()


    }


    fun playOrPausePlaying() {
        radioManager!!.playOrPause(urlToPlay)
    }

    fun play() {

        radioManager!!.play(urlToPlay)

    }

    fun pause() {
        radioManager!!.pause()
    }


    /**
     * Sets pause icons right after updateButtons, so pause shows even if playback has not yet
     * started.
     */
    private fun startResume() {

        radioManager!!.playResume(urlToPlay)
        updateButtons()
        playPause!!.setImageResource(R.drawable.ic_pause_white)
        fabPlayPause!!.setImageResource(R.drawable.bt_pause)
    }


    private fun updateButtons() {
        // Play icons appear only when nothing plays and no load is in progress; while loading the
        // pause icon stays shown.
        if (!isPlaying() && progressBar!!.visibility != View.VISIBLE) {
            playPause!!.setImageResource(R.drawable.ic_play_white)


            fabPlayPause!!.setImageResource(R.drawable.bt_play)


            // Passing nulls makes the text fall back to the station name and slogan and the art
            // fall back to drawAlbumArt.
            updateMediaInfoFromBackground(null, null, null)

        } else {


            val localUrl = urlToPlay
            if (RadioManager.getService() != null && localUrl != null && localUrl != RadioManager.getService().streamUrl) {
                // Shows play while the service is bound to a different stream than urlToPlay, so
                // the button offers switching stations.
                playPause!!.setImageResource(R.drawable.ic_play_white)

                fabPlayPause!!.setImageResource(R.drawable.bt_play)
            } else {
                playPause!!.setImageResource(R.drawable.ic_pause_white)


                fabPlayPause!!.setImageResource(R.drawable.bt_pause)
            }
        }


        if (isPlaying()) {

            if (equalizerView != null)
                equalizerView!!.animateBars()

            // Runs on every update while playing, restarting the rotation on imageArt each time.
            val animFadeIn = AnimationUtils.loadAnimation(this, R.anim.rotate)

            if (imageArt != null)
                imageArt!!.startAnimation(animFadeIn)


            val imageView = findViewById<ImageView>(R.id.imageView_anim)
            // Each branch swaps every social button and the ring between the animated and static
            // drawables, so they stay in step with playback.
            Glide.with(this)
                .load(R.drawable.circle_yellow_anim)
                .into(imageView)


            val imageView2 = findViewById<ImageView>(R.id.bt_facebook)
            Glide.with(this)
                .load(R.drawable.bt_facebook_anim)
                .into(imageView2)

            val imageView3 = findViewById<ImageView>(R.id.bt_instagram)
            Glide.with(this)
                .load(R.drawable.bt_instagram_anim)
                .into(imageView3)

            val imageView4 = findViewById<ImageView>(R.id.bt_youtube)
            Glide.with(this)
                .load(R.drawable.bt_youtube_anim)
                .into(imageView4)

            val imageView5 = findViewById<ImageView>(R.id.bt_whatsapp)
            Glide.with(this)
                .load(R.drawable.bt_whatsapp_anim)
                .into(imageView5)


        } else {

            if (equalizerView != null)
                equalizerView!!.stopBars()

            if (imageArt != null)
                imageArt!!.clearAnimation()


            val imageView = findViewById<ImageView>(R.id.imageView_anim)
            Glide.with(this)
                .load(R.drawable.circle_yellow)
                .into(imageView)


            val imageView2 = findViewById<ImageView>(R.id.bt_facebook)
            Glide.with(this)
                .load(R.drawable.bt_facebook)
                .into(imageView2)


            val imageView3 = findViewById<ImageView>(R.id.bt_instagram)
            Glide.with(this)
                .load(R.drawable.bt_instagram)
                .into(imageView3)


            val imageView4 = findViewById<ImageView>(R.id.bt_youtube)
            Glide.with(this)
                .load(R.drawable.bt_youtube)
                .into(imageView4)


            val imageView5 = findViewById<ImageView>(R.id.bt_whatsapp)
            Glide.with(this)
                .load(R.drawable.bt_whatsapp)
                .into(imageView5)

        }
    }

    fun stopService() {

        radioManager!!.stopServices()
        // Unlike stopRadio, this also stops status and metadata callbacks reaching this activity.
        Tools.unregisterAsListener(this)

    }


    fun stopRadio() {

        radioManager!!.stopServices()

    }


    override fun onBackPressed() {

        // Back closes, in order: the drawer, then the collapsed player is re-expanded, then the
        // chat is hidden, and only then the exit dialog.
        if (drawer!!.isDrawerOpen(GravityCompat.START)) {
            drawer!!.closeDrawer(GravityCompat.START)
        } else {
            // isCollapsed is cleared here so the next back press moves on to chat or exit.
            if (isCollapsed) {
                linearLayoutTools!!.visibility = View.GONE
                bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
                isCollapsed = false
            } else {
                if (isChat){
                    bottomSheetBehaviorChat?.state = BottomSheetBehavior.STATE_HIDDEN
                    isChat = false
                }else
                    exitDialog()

            }
        }
    }



}
