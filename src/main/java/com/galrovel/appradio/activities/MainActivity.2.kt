package com.galrovel.appradio.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.drawerlayout.widget.DrawerLayout
import com.balysv.materialripple.MaterialRippleLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationView
import com.makeramen.roundedimageview.RoundedImageView
import com.galrovel.appradio.R
import com.galrovel.appradio.Remote.RadioModel
import com.galrovel.appradio.fragments.FragmentWeb
import com.galrovel.appradio.services.RadioManager
import com.galrovel.appradio.utilities.SharedPref
import com.galrovel.appradio.utilities.Tools
import eu.gsottbauer.equalizerview.EqualizerView

class MainActivity : AppCompatActivity(),
    NavigationView.OnNavigationItemSelectedListener, Tools.EventListener {

    @JvmField
    var radioManager: RadioManager? = null

    private var progressBar: ProgressBar? = null
    private var drawer: DrawerLayout? = null
    private var navigationMenu: NavigationView? = null
    private var toolbar: Toolbar? = null
    private var toolbarRadio: Toolbar? = null
    private var tools: Tools? = null
    private var sharedPref: SharedPref? = null

    private var relativeRadio: RelativeLayout? = null
    private var fondoRadio: RelativeLayout? = null

    private var linearLayoutTools: LinearLayout? = null

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var bottomSheetBehaviorChat: BottomSheetBehavior<*>? = null
    private var cardChat: CardView? = null

    private var urlToPlay = "none"
    private var radioModel: RadioModel? = null
    private var imageTimer : ImageButton?= null
    private var imageVolumen  : ImageButton?= null
    private var appBarLayout: AppBarLayout? = null
    private var layoutFacebook:  ImageView?= null
    private var layoutWhatsapp: ImageView?= null
    private var layoutInsta: ImageView?= null
    private var layoutYoutube: ImageView?= null
    private var layoutWeb: MaterialRippleLayout?= null
    private var layoutTv: Button?= null
    private var layoutIniciar: Button?= null
    private var textDominio: TextView?= null
    private var textArtista: TextView?= null
    private var textCancion: TextView?= null
    private var textArtistaFull: TextView?= null
    private var textCancionFull: TextView?= null
    private var fragmentWeb: FragmentWeb?= null
    private var fragmentWebInit: FragmentWeb?= null
    private var fragmentWebVideo: FragmentWeb?= null
    private var fragmentWebNoticias: FragmentWeb?= null
    private var fragmentWebProgram: FragmentWeb?= null
    private var fragmentWebMess: FragmentWeb?= null
    private var btn_phone: ImageView?= null
    private var btn_chat: ImageView?= null
    private var btn_web: ImageView?= null
    private var btn_share: ImageView?= null
    private var fabPlayPause: ImageView?= null
    private var equalizerView: EqualizerView?= null
    private var imageArt: ImageView?= null
    private var imageFondoRadio: ImageView?= null
    private var imageLogoRadio: ImageView?= null
    private var imageFondoBottom: ImageView?= null
    private var imageProgMain: ImageView?= null
    private var imageSubLogoRadio: ImageView?= null
    private var playPause: RoundedImageView?= null
    private var imageArrowUp: RoundedImageView?= null
    private var imageBottom: RoundedImageView?= null

    companion object {
        /**
         * Lives in the companion object, so it is shared by every MainActivity instance and
         * survives the restart done by layoutIniciar.
         */
        private var selectedIndex = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val ctx: Context = this@MainActivity
        sharedPref = SharedPref(ctx)
        // Runs before anything else reads the sleep-time setting.
        sharedPref!!.setCheckSleepTime()
        tools = Tools(ctx)
        // The intent key must match the one used when restarting this activity below.
        radioModel = intent.getParcelableExtra("RADIO_RE")
        if (radioModel != null) {
            // An empty radio_url leaves urlToPlay as "none".
            if (radioModel!!.radio_url.length != 0) {
                urlToPlay = radioModel!!.radio_url
            }
        } else {
            Toast.makeText(ctx, "Error en la radio", Toast.LENGTH_SHORT).show()
            finish()
        }

        var closeInit = findViewById<ImageView>(R.id.imageCloseInit)
        closeInit.setOnClickListener{
            findViewById<View>(R.id.containerWebInit).visibility = View.GONE
        }
        // The chat URL is loaded into the init container, which the close button hides.
        if (radioModel!!.radio_chat != null)
            supportFragmentManager.beginTransaction()
                .replace(R.id.containerWebInit, FragmentWeb.newInstance(radioModel!!.radio_chat, false))
                .commit()

        barNavi()

        var textMainTitle = findViewById<TextView>(R.id.textTitRadio)
        var textMainSubtitle = findViewById<TextView>(R.id.textSubtitRadio)
        textMainTitle!!.text = radioModel?.radio_tit
        textMainSubtitle!!.text = radioModel?.radio_subtit

        imageProgMain = findViewById<ImageView>(R.id.imageProgMain)
        imageSubLogoRadio= findViewById<ImageView>(R.id.sublogomenu)
        /* Navigation Menu  */
        navigationMenu = findViewById(R.id.nav_view)
        drawer = findViewById(R.id.drawer_layout)
        appBarLayout = findViewById(R.id.appBarMain)
        toolbar = findViewById(R.id.toolbar)
        toolbar?.title = getString(R.string.app_name)
        toolbar?.setTitleTextColor(getColor(R.color.titleColor))

        setSupportActionBar(toolbar)
        fondoRadio = findViewById(R.id.relative_radio)
        toolbarRadio = findViewById(R.id.toolbarRadio)
        toolbarRadio?.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_ondemand -> Toast.makeText(
                    this,
                    "ON DEMAND",
                    Toast.LENGTH_SHORT
                ).show()
                R.id.action_settings -> Toast.makeText(
                    this,
                    "SETTINGS",
                    Toast.LENGTH_SHORT
                ).show()

            }
            true
        }

        /* Navigation Drawer */
        val toggle1 =
            ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        // One toggle per toolbar, so both the main and the radio toolbar open the same drawer.
        toggle1.isDrawerIndicatorEnabled = true
        val toggle2 =
            ActionBarDrawerToggle(this, drawer, toolbarRadio, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        if (drawer != null) {
            drawer!!.addDrawerListener(toggle1)
        }
        if (drawer != null) {
            drawer!!.addDrawerListener(toggle2)
        }
        toggle2.isDrawerIndicatorEnabled = true
        toggle1.syncState()
        toggle2.syncState()
        if (drawer != null) {
            // A transparent scrim leaves the content under an open drawer undimmed.
            drawer!!.setScrimColor(Color.TRANSPARENT)
        }
        if (navigationMenu != null) {
            navigationMenu!!.setNavigationItemSelectedListener(this)
        }
        progressBar = findViewById(R.id.progress_bar)
        if (progressBar != null) {
            progressBar!!.max = 100
        }
        if (progressBar != null) {
            progressBar!!.visibility = View.VISIBLE
        }

        /* Share */
        btn_share = findViewById(R.id.bt_share)
        /* Volumen */
        val seekvolume = findViewById<SeekBar>(R.id.volume)
        val audiomanager = getSystemService(AUDIO_SERVICE) as AudioManager
        val maxVolume = audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val curVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC)
        seekvolume.max = maxVolume
        seekvolume.progress = curVolume
        seekvolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The seek bar range is 0..max of STREAM_MUSIC, so progress is the volume index
                // itself. Flag 0 means no system volume UI is shown.
                audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        val bt_volume_up = findViewById<ImageView>(R.id.bt_volume_up)
        bt_volume_up.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // ADJUST_RAISE and ADJUST_LOWER step one index at a time. The seek bar is not
                // updated here.
                audiomanager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0)
            }
        })
        val bt_volume_down = findViewById<ImageView>(R.id.bt_volume_down)
        bt_volume_down.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                audiomanager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0)
            }
        })
        // A SeekBar holds one change listener, so this assignment replaces the one set above.
        seekvolume.progress = curVolume
        seekvolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        fabPlayPause = findViewById(R.id.bt_play)
        equalizerView = findViewById(R.id.equalizer)
        imageArt = findViewById(R.id.albumArt)
        imageFondoRadio = findViewById(R.id.image_fondo_radio)
        imageLogoRadio = findViewById(R.id.logo)
        imageFondoBottom = findViewById(R.id.imageBottomFondoMain)

        playPause = findViewById<RoundedImageView>(R.id.image_play_radio)
        playPause?.setCornerRadius(30.0f)
        playPause?.setOval(true)
        linearLayoutTools = findViewById(R.id.linear_bottom_radio)
        imageArrowUp = findViewById(R.id.image_arrowtop_radio)
        imageBottom =findViewById<RoundedImageView>(R.id.image_bottom_radio)

        textDominio = findViewById(R.id.bt_web2)
        textArtista = findViewById(R.id.text_artista_radio)
        textCancion = findViewById(R.id.text_cancion_radio)
        textArtistaFull = findViewById(R.id.textView_artist)
        textCancionFull = findViewById(R.id.textView_music)
        imageTimer = findViewById<ImageButton>(R.id.img_timer)
        imageVolumen = findViewById<ImageButton>(R.id.img_volume)


        btn_phone = findViewById<ImageView>(R.id.bt_phone)
        btn_chat = findViewById<ImageView>(R.id.bt_chat)
        btn_web = findViewById<ImageView>(R.id.btn_web)

        layoutFacebook = findViewById(R.id.bt_facebook)

        layoutWhatsapp = findViewById(R.id.bt_whatsapp)
        layoutInsta = findViewById(R.id.bt_instagram)
        layoutYoutube = findViewById(R.id.bt_youtube)
        layoutWeb = findViewById(R.id.layout_website)
        layoutTv = findViewById(R.id.bt_video)
        layoutIniciar = findViewById(R.id.buttonLocutores)

        /*Tool  */
        relativeRadio = findViewById(R.id.relativeRadioMain)
        // BottomSheetBehavior.from throws IllegalArgumentException unless the view's layout params
        // carry a BottomSheetBehavior, for example a direct child of a CoordinatorLayout with the
        // bottom sheet behavior set.
        bottomSheetBehavior = BottomSheetBehavior.from(relativeRadio!!)
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        // Dragging is off from the start, so the sheet changes state only from code such as the
        // arrow listener.
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior!!.isDraggable = false
        }
        if (linearLayoutTools != null) {
            linearLayoutTools!!.visibility = View.GONE
        }
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior!!.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(view: View, i: Int) {
                    Log.e("STATUS", i.toString() + "")
                    if (i == BottomSheetBehavior.STATE_DRAGGING) {
                        if (linearLayoutTools != null) {
                            linearLayoutTools!!.visibility = View.GONE
                        }
                    }
                    // The tools row is shown only while the sheet is collapsed and hidden while
                    // dragging or expanded.
                    if (i == BottomSheetBehavior.STATE_COLLAPSED) {
                        if (linearLayoutTools != null) {
                            linearLayoutTools!!.visibility = View.VISIBLE
                        }
                    }
                    // The main sheet is never allowed to stay hidden. A hide is turned back into
                    // COLLAPSED, so the player bar is always reachable.
                    if (i == BottomSheetBehavior.STATE_HIDDEN) {
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                    if (i == BottomSheetBehavior.STATE_EXPANDED) {

                        if (bottomSheetBehavior != null) {
                            bottomSheetBehavior!!.isDraggable = false
                        }
                        if (linearLayoutTools != null) {
                            linearLayoutTools!!.visibility = View.GONE
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }

        cardChat = findViewById(R.id.cardChat)

        // The same layout requirement as the main sheet applies to cardChat.
        bottomSheetBehaviorChat = BottomSheetBehavior.from(cardChat!!)
        bottomSheetBehaviorChat!!.state = BottomSheetBehavior.STATE_HIDDEN
        if (bottomSheetBehaviorChat != null) {
            bottomSheetBehaviorChat!!.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    Log.e("BOTTOM_CHAT", newState.toString() + "")
                    // The chat sheet only rests in HIDDEN or EXPANDED. The buttons that set
                    // COLLAPSED end up hiding it through this callback.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        bottomSheetBehaviorChat?.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                    // Both sheets are kept non-draggable in every state, so they move only through
                    // the buttons and the arrow.
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        if (bottomSheetBehavior != null) {
                            bottomSheetBehavior!!.isDraggable = false
                        }
                        if (bottomSheetBehaviorChat != null) {
                            bottomSheetBehaviorChat!!.isDraggable = false
                        }
                    }
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        if (bottomSheetBehavior != null) {
                            bottomSheetBehavior!!.isDraggable = false
                        }
                        if (bottomSheetBehaviorChat != null) {
                            bottomSheetBehaviorChat!!.isDraggable = false
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }

        fragmentWeb = FragmentWeb.newInstance(radioModel!!.radio_web, false)
        fragmentWebInit = FragmentWeb.newInstance(radioModel!!.radio_menu_nicio, false)
        fragmentWebVideo = FragmentWeb.newInstance(radioModel!!.radio_video, false)
        fragmentWebNoticias = FragmentWeb.newInstance(radioModel!!.radio_menu_noticias, false)
        fragmentWebProgram = FragmentWeb.newInstance(radioModel!!.radio_menu_programas, false)
        fragmentWebMess = FragmentWeb.newInstance(radioModel!!.radio_menu_mensajes, false)

        /* When play pause from listener is clicked, */

        playPause?.setOnClickListener { view ->
            if (radioManager!!.isPlaying) {
                radioManager!!.stopRadio()

            } else {
                radioManager!!.startRadio()
            }
        }
        fabPlayPause?.setOnClickListener { view ->
            if (radioManager!!.isPlaying) {
                radioManager!!.stopRadio()

            } else {
                radioManager!!.startRadio()
            }
        }
        // Toggles the main sheet between EXPANDED and COLLAPSED. Any other state, such as
        // settling, is treated as not expanded and expands it.
        imageArrowUp?.setOnClickListener { view ->
            if (bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior!!.isDraggable = false
                }
                bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior!!.isDraggable = false
                }
                bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        imageTimer?.setOnClickListener {
            val builder: AlertDialog.Builder = this@MainActivity.let {
                AlertDialog.Builder(it)
            }
            builder.setMessage("Desea configurar?")
                .setPositiveButton("Ok",
                    DialogInterface.OnClickListener { dialog, id ->
                        // User clicked OK button
                        setAlarmManager()
                    })
                .setNegativeButton("Cancelar",
                    DialogInterface.OnClickListener { dialog, id ->
                        // User cancelled the dialog
                        cancelAlarm()
                    })
            builder.show()

        }
        btn_share?.setOnClickListener { view -> shareApp() }
        imageVolumen?.setOnClickListener { view -> adjustVolume() }
        btn_phone?.setOnClickListener { view ->
            preguntaCall()
        }
        // Opens the chat sheet from HIDDEN and hides it from any other state.
        btn_chat?.setOnClickListener { view ->
            if (bottomSheetBehaviorChat!!.state == BottomSheetBehavior.STATE_HIDDEN) {

                bottomSheetBehaviorChat!!.state = BottomSheetBehavior.STATE_EXPANDED
            } else {

                bottomSheetBehaviorChat!!.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
        btn_web?.setOnClickListener { view ->
            bottomSheetBehaviorChat!!.state = BottomSheetBehavior.STATE_COLLAPSED
            val defaultUrl = radioModel!!.radio_web

            // Set url core home
            Constant.WEBSITE_URL = "http://$defaultUrl"
            Constant.WEBSITE_SHOW = 1


            if (Constant.WEBSITE_URL.contains("hthttp") || Constant.WEBSITE_URL.contains(
                    "wwwhttp"
                )
            ) {
                Constant.WEBSITE_URL = defaultUrl
            }
            if (!Constant.WEBSITE_URL.contains("http")) {
                Constant.WEBSITE_URL = "http://${Constant.WEBSITE_URL}"
            }
            if (!Constant.WEBSITE_URL.contains("www")) {
                Constant.WEBSITE_URL = Constant.WEBSITE_URL.replace("://", "://")
            }
            Constant.WEBSITE_BUTTON = 1
            // Every site button replaces R.id.container, so only the latest page is shown there.
            this@MainActivity.supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    FragmentWeb.newInstance(
                        Constant.WEBSITE_URL,
                        true
                    )
                )
                .commit()

        }

        textDominio?.setOnClickListener { view ->

            bottomSheetBehaviorChat!!.state = BottomSheetBehavior.STATE_COLLAPSED
            val defaultUrl = radioModel!!.radio_web

            // Set url core home
            Constant.WEBSITE_URL = "http://$defaultUrl"
            Constant.WEBSITE_SHOW = 1

            if (Constant.WEBSITE_URL.contains("hthttp") || Constant.WEBSITE_URL.contains(
                    "wwwhttp"
                )
            ) {
                Constant.WEBSITE_URL = defaultUrl
            }
            if (!Constant.WEBSITE_URL.contains("http")) {
                Constant.WEBSITE_URL = "http://${Constant.WEBSITE_URL}"
            }
            if (!Constant.WEBSITE_URL.contains("www")) {
                Constant.WEBSITE_URL = Constant.WEBSITE_URL.replace("://", "://")
            }

            this@MainActivity.supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    FragmentWeb.newInstance(
                        Constant.WEBSITE_URL,
                        true
                    )
                )
                .commit()
        }


        layoutFacebook?.setOnClickListener { view ->

            val facebookIntent = Intent(Intent.ACTION_VIEW)
            // A missing handler app shows the exception text in a toast instead of crashing.
            val facebookUrl = getFacebookPageURL(this@MainActivity)
            facebookIntent.data = Uri.parse(facebookUrl)
            try {
                startActivity(facebookIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    applicationContext,
                    e.toString() + " facebook",
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        layoutWhatsapp?.setOnClickListener { view ->
            val whatsappIntent = Intent(Intent.ACTION_VIEW)
            val whatsappUrl = getWhatsappRUL()
            whatsappIntent.data = Uri.parse(whatsappUrl)
            try {
                startActivity(whatsappIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    applicationContext,
                    e.toString() + " whatsapp",
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        layoutYoutube?.setOnClickListener { View ->
            val youtubeIntent = Intent(Intent.ACTION_VIEW)
            val youtubeUrl = getYoutubeRUL()
            youtubeIntent.data = Uri.parse(youtubeUrl)
            try {
                startActivity(youtubeIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    applicationContext,
                    e.toString() + " noTer",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        layoutInsta?.setOnClickListener {View ->
            val instaIntent = Intent(Intent.ACTION_VIEW)
            val instagramUrl = getInstaRUL()
            instaIntent.data = Uri.parse(instagramUrl)
            try {
                startActivity(instaIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    applicationContext,
                    e.toString() + " instagram",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        layoutWeb?.setOnClickListener { view ->
            bottomSheetBehaviorChat!!.state = BottomSheetBehavior.STATE_COLLAPSED
            val defaultUrl = radioModel!!.radio_web

            // Set url core home
            Constant.WEBSITE_URL = "http://$defaultUrl"
            Constant.WEBSITE_SHOW = 1


            if (Constant.WEBSITE_URL.contains("hthttp") || Constant.WEBSITE_URL.contains(
                    "wwwhttp"
                )
            ) {
                Constant.WEBSITE_URL = defaultUrl
            }
            if (!Constant.WEBSITE_URL.contains("http")) {
                Constant.WEBSITE_URL = "http://${Constant.WEBSITE_URL}"
            }
            if (!Constant.WEBSITE_URL.contains("www")) {
                Constant.WEBSITE_URL = Constant.WEBSITE_URL.replace("://", "://")
            }
            Constant.WEBSITE_BUTTON = 1
            this@MainActivity.supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    FragmentWeb.newInstance(
                        Constant.WEBSITE_URL,
                        true
                    )
                )
                .commit()
        }
        // Switches to video: hides the radio layout, swaps the video button for the start button
        // and loads radio_video through the same URL normalizing as the site.
        layoutTv?.setOnClickListener { view ->
            bottomSheetBehaviorChat!!.state = BottomSheetBehavior.STATE_COLLAPSED

            val layoutVideos = findViewById<RelativeLayout>(R.id.relative_radio)
            layoutVideos.visibility = View.GONE
            layoutTv!!.visibility = View.GONE
            layoutIniciar!!.visibility = View.VISIBLE
            val defaultUrl = radioModel!!.radio_video

            // Set url core home
            Constant.WEBSITE_URL = "http://$defaultUrl"
            Constant.WEBSITE_SHOW = 1

            if (Constant.WEBSITE_URL.contains("hthttp") || Constant.WEBSITE_URL.contains(
                    "wwwhttp"
                )
            ) {
                Constant.WEBSITE_URL = defaultUrl
            }
            if (!Constant.WEBSITE_URL.contains("http")) {
                Constant.WEBSITE_URL = "http://${Constant.WEBSITE_URL}"
            }
            if (!Constant.WEBSITE_URL.contains("www")) {
                Constant.WEBSITE_URL = Constant.WEBSITE_URL.replace("://", "://")
            }
            Constant.WEBSITE_BUTTON = 1
            this@MainActivity.supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    FragmentWeb.newInstance(
                        Constant.WEBSITE_URL,
                        true
                    )
                )
                .commit()

        }

        // Reverses the video switch: shows the radio layout and the video button again before
        // restarting.
        layoutIniciar?.setOnClickListener { view ->
            var layoutVideos = findViewById<RelativeLayout>(R.id.relative_radio)
            layoutVideos.visibility = View.VISIBLE
            layoutTv!!.visibility = View.VISIBLE
            layoutIniciar!!.visibility = View.GONE

            bottomSheetBehaviorChat!!.state = BottomSheetBehavior.STATE_COLLAPSED
            val defaultUrl = radioModel!!.radio_url

            // Set before the restart so the new instance reads the radio stream URL from Constant.
            Constant.RADIO_MAIN_STREAM_URL = defaultUrl
            Constant.WEBSITE_SHOW = 3

            // Restart this activity with the same radio
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("RADIO_RE", radioModel)
            startActivity(intent)
            finish()
            Constant.WEBSITE_BUTTON = 1

        }

        // Assigned at the end of onCreate. The play/pause listeners dereference it only when
        // clicked, which happens after this runs.
        radioManager = RadioManager.with()

        Handler().postDelayed({
        }, 2000L)


        // On recreation with saved state, the rest of this method is skipped: the social-button
        // visibility, the drawer menu filtering, changeFondo() and initChatCom(). selectedIndex,
        // being in the companion object, keeps its earlier value.
        if (savedInstanceState != null) {
            return
        }

        selectedIndex = 0

        // decide what to show in this call first time
        var menu: Menu? = null

        if (radioModel != null) {
            // Each social button is shown only when its field is non-null and non-empty.
            if (radioModel!!.radio_whatsapp != null && radioModel!!.radio_whatsapp!!.length != 0) {
                layoutWhatsapp?.visibility = View.VISIBLE
            } else {
                layoutWhatsapp?.visibility = View.GONE
            }
            if (radioModel!!.radio_facebook_url != null && radioModel!!.radio_facebook_url!!.length != 0) {
                layoutFacebook?.visibility = View.VISIBLE
            } else {
                layoutFacebook?.visibility = View.GONE
            }
            if (radioModel!!.radio_instagram != null && radioModel!!.radio_instagram!!.length != 0) {
                layoutInsta?.visibility = View.VISIBLE
            } else {
                layoutInsta?.visibility = View.GONE
            }
            if (radioModel!!.radio_youtube != null && radioModel!!.radio_youtube!!.length != 0) {
                layoutYoutube?.visibility = View.VISIBLE
            } else {
                layoutYoutube?.visibility = View.GONE
            }
            if (radioModel!!.radio_web != null && radioModel!!.radio_web!!.length != 0) {
                layoutWeb?.visibility = View.VISIBLE
            } else {
                layoutWeb?.visibility = View.GONE
            }
            if (radioModel!!.radio_video != null && radioModel!!.radio_video!!.length != 0) {
                layoutTv?.visibility = View.VISIBLE
            } else {
                layoutTv?.visibility = View.GONE
            }
            if (radioModel!!.radio_phone != null && radioModel!!.radio_phone!!.length != 0) {
               btn_phone?.visibility = View.VISIBLE
            } else {
               btn_phone?.visibility = View.GONE
            }
            // The web button and the domain text share the radio_web rule with layoutWeb.
            if(radioModel!!.radio_web != null && radioModel!!.radio_web!!.length != 0){

                btn_web?.visibility = View.VISIBLE
                textDominio?.visibility = View.VISIBLE
            }else{
                btn_web?.visibility = View.GONE
                textDominio?.visibility = View.GONE
            }
        }
        if (radioModel != null) {
            if (navigationMenu != null) {
                menu = navigationMenu!!.menu
            }
            // Needs nav_view in the layout; menu stays null otherwise.
            val iicount = menu!!.size()
            for (i1 in 0 until iicount) {
                val mi = menu.getItem(i1)

                // for applying a font to subMenu ...
                val subMenu = mi.subMenu
                if (subMenu != null && subMenu.size() > 0) {
                    for (i in 0 until subMenu.size()) {
                        val subMenuItem = subMenu.getItem(i)
                        applyFontToMenuItem(subMenuItem)
                        // Submenu items follow the same rules as top-level items.
                        // TextUtils.isEmpty is true for null too, so a missing field hides its
                        // entry.
                        when (subMenuItem.itemId) {
                            R.id.drawer_videos -> subMenuItem.isVisible =
                                !TextUtils.isEmpty(radioModel!!.radio_menu_videos)
                            R.id.drawer_prog -> subMenuItem.isVisible =
                                !TextUtils.isEmpty(radioModel!!.radio_menu_programas)
                            R.id.drawer_noticia -> subMenuItem.isVisible =
                                !TextUtils.isEmpty(radioModel!!.radio_menu_noticias)
                            R.id.drawer_chat -> subMenuItem.isVisible =
                                !TextUtils.isEmpty(radioModel!!.radio_menu_mensajes)
                            R.id.drawer_tel -> subMenuItem.isVisible =
                                !TextUtils.isEmpty(radioModel!!.radio_tel)
                            R.id.drawer_phone -> subMenuItem.isVisible =
                                !TextUtils.isEmpty(radioModel!!.radio_phone)
                            R.id.drawer_tiktok -> subMenuItem.isVisible =
                                !TextUtils.isEmpty(radioModel!!.radio_tiktok)
                            R.id.drawer_twitter -> subMenuItem.isVisible =
                                !TextUtils.isEmpty(radioModel!!.radio_twitter)
                            R.id.drawer_page -> subMenuItem.isVisible =
                                !TextUtils.isEmpty(radioModel!!.radio_facebook_id)
                            R.id.drawer_ads -> subMenuItem.isVisible =
                                !TextUtils.isEmpty(radioModel!!.radio_menu_slider)
                        }
                    }
                }

                //the method we have create in activity
                applyFontToMenuItem(mi)
                when (mi.itemId) {
                    // The same id-to-field mapping as in the submenu loop. Keep both lists in step
                    // when adding entries.
                    R.id.drawer_videos -> mi.isVisible =
                        !TextUtils.isEmpty(radioModel!!.radio_menu_videos)
                    R.id.drawer_prog -> mi.isVisible =
                        !TextUtils.isEmpty(radioModel!!.radio_menu_programas)
                    R.id.drawer_noticia -> mi.isVisible =
                        !TextUtils.isEmpty(radioModel!!.radio_menu_noticias)
                    R.id.drawer_chat -> mi.isVisible =
                        !TextUtils.isEmpty(radioModel!!.radio_menu_mensajes)
                    R.id.drawer_tel -> mi.isVisible =
                        !TextUtils.isEmpty(radioModel!!.radio_tel)
                    R.id.drawer_phone -> mi.isVisible =
                        !TextUtils.isEmpty(radioModel!!.radio_phone)
                    R.id.drawer_tiktok -> mi.isVisible =
                        !TextUtils.isEmpty(radioModel!!.radio_tiktok)
                    R.id.drawer_twitter -> mi.isVisible =
                        !TextUtils.isEmpty(radioModel!!.radio_twitter)
                    R.id.drawer_page -> mi.isVisible =
                        !TextUtils.isEmpty(radioModel!!.radio_facebook_id)
                    R.id.drawer_ads -> mi.isVisible =
                        !TextUtils.isEmpty(radioModel!!.radio_menu_slider)
                }
            }
        }

        changeFondo()
        initChatCom()


    }

}
