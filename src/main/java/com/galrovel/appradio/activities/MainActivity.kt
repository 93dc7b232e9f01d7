/*
 * Runs the player screen for a single station whose model arrives in the launching intent under
 * RADIO_REMOTE. onCreate wires the expandable player panel, the drawer menu, the social and web
 * buttons and the chat sheet, and hides every control whose model field is empty. Playback goes
 * through RadioManager, and the activity hears back through the Tools.EventListener callbacks
 * onEvent and onMetaDataReceived, which redraw the play icons, the animations and the song text.
 * Glide loads the logos, album art and backgrounds, choosing a GIF or a plain drawable from the
 * file extension. Firestore feeds a paged live chat and a shared viewer counter that onResume
 * increments and onPause decrements, and the sleep timer schedules a broadcast with AlarmManager.
 */
package com.galrovel.appradio.activities

import android.Manifest
import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.Nullable
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.balysv.materialripple.MaterialRippleLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.ImageViewTarget
import com.cleveroad.audiovisualization.AudioVisualization
import com.example.awesomedialog.AwesomeDialog
import com.example.awesomedialog.background
import com.example.awesomedialog.body
import com.example.awesomedialog.icon
import com.example.awesomedialog.onNegative
import com.example.awesomedialog.onPositive
import com.example.awesomedialog.title
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.galrovel.appradio.Config
import com.galrovel.appradio.CustomTypefaceSpan
import com.galrovel.appradio.R
import com.galrovel.appradio.Remote.RadioModel
import com.galrovel.appradio.adapters.ChatAdapter
import com.galrovel.appradio.fragments.FragmentWeb
import com.galrovel.appradio.models.Chat
import com.galrovel.appradio.noticias.NoticiaFragment
import com.galrovel.appradio.programa.ProgramaAllFragment
import com.galrovel.appradio.programa.ProgramaModel
import com.galrovel.appradio.programa.ProgramaViewModel
import com.galrovel.appradio.services.RadioManager
import com.galrovel.appradio.services.RadioService
import com.galrovel.appradio.services.metadata.Metadata
import com.galrovel.appradio.slides.SlideFragment
import com.galrovel.appradio.utilities.SharedPref
import com.galrovel.appradio.utilities.SleepTimeReceiver
import com.galrovel.appradio.utilities.Tools
import com.galrovel.appradio.videos.VideosActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar
import com.labo.kaji.relativepopupwindow.RelativePopupWindow
import com.makeramen.roundedimageview.RoundedImageView
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import eu.gsottbauer.equalizerview.EqualizerView
import java.net.URISyntaxException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.StringTokenizer
import java.util.concurrent.TimeUnit

/**
 * Implements the drawer listener (onNavigationItemSelected) and Tools.EventListener (onEvent,
 * onMetaDataReceived, onAudioSessionId). The activity is registered with Tools in onStart and
 * unregistered in onStop, onDestroy and stopService.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener, Tools.EventListener {

    private var toolbar: Toolbar? = null
    private var toolbarRadio: Toolbar? = null
    private var appBarLayout: AppBarLayout? = null
    var drawer: DrawerLayout? = null
    private var drawerLayout: DrawerLayout? = null
    private var navigationView: NavigationView? = null

    /**
     * Assigned from RadioManager.with() near the end of onCreate, bound in onResume, and unbound
     * in onDestroy only when nothing plays. The play, pause and resume paths dereference it with
     * !!, so they must not run before onCreate has assigned it.
     */
    var radioManager: RadioManager? = null
    var tools: Tools? = null
    /**
     * Rebuilt by every changeLocu call; the announcer view fields below are reassigned from the
     * newest dialog each time.
     */
    var MyDialog: Dialog? = null

    var isRadio = true
    /**
     * Mirrors the picture-in-picture state reported to onPictureInPictureModeChanged;
     * onConfigurationChanged reads it to keep the fullscreen layout in portrait while in that
     * mode.
     */
    private var isPIP = false
    /**
     * Read by onUserLeaveHint to decide whether leaving the app enters picture-in-picture; the
     * content-switching methods here reset it to false.
     */
    private var isTv = false
    /**
     * True only after changeChat has opened the chat sheet. onBackPressed then hides the chat
     * instead of offering the exit dialog, and the other screen switches clear it.
     */
    private var isChat = false
    /**
     * Raised by sendMessage so that the next chat snapshot scrolls to the newest message;
     * getsChats lowers it once it has scrolled.
     */
    private var sendMessage = false
    /**
     * Records whether onConfigurationChanged last chose the fullscreen theme; only that method
     * writes it.
     */
    private var isFullScreen = false
    //////Fondo Radio//////
    private var fondoRadio: RelativeLayout? = null
    private var imageFondoRadio: ImageView? = null
    private var imageLogoRadio: ImageView? = null
    private var imageSubLogoRadio: ImageView? = null
    /**
     * True while the latest metadata carried an image, as set by updateMediaInfoFromBackground.
     * While it is true, the logo, album art and background targets in changeFondo leave their
     * views untouched.
     */
    private var existFondo = false
    private var existSubLogo = false
    /**
     * Overwritten by every image load, so it only tells whether the most recently started load
     * took the GIF branch.
     */
    private var isGif = false
    /**
     * The last decoded drawables are kept on the activity so they outlive the Glide target
     * callbacks. drawAlbumArt in particular is what updateMediaInfoFromBackground shows when
     * metadata brings no image.
     */
    private var drawFondo: Drawable? = null
    private var gifFondo: GifDrawable? = null
    private var drawLogo: Drawable? = null
    private var gifLogo: GifDrawable? = null
    private var drawSubLogo: Drawable? = null
    private var gifSubLogo: GifDrawable? = null
    /////Fondo Menu////
    var imageFondoMenu: ImageView? = null
    var imageLogoMenu: ImageView? = null
    /**
     * Guards for the dialog images: the menu logo and background targets in changeLocu display
     * their drawables only while the matching flag is false.
     */
    private var existFondoMenu = false
    private var existLogoMenu = false
    private var drawFondoMenu: Drawable? = null
    private var gifFondoMenu: GifDrawable? = null
    private var drawLogoMenu: Drawable? = null
    private var gifLogoMenu: GifDrawable? = null
    /////Fondo About
    var fondoAbout: LinearLayout? = null
    var imageLogoAbout: ImageView? = null
    /**
     * Guards the About logo: the targets in aboutDialog show the loaded logo only while this is
     * false.
     */
    var existFondoAbout = false
    var drawFondoAbout: Drawable? = null
    var gifFondoAbout: GifDrawable? = null
    var drawLogoAbout: Drawable? = null
    var gifLogoAbout: GifDrawable? = null
    //////TextviewsRadio//////
    private var textCancion: TextView? = null
    /**
     * The compact pair (textCancion, textArtista) and the full pair (textCancionFull,
     * textArtistaFull) are written together by updateMediaInfoFromBackground, so both layouts
     * always show the same song and artist.
     */
    private var textCancionFull: TextView? = null
    private var textArtista: TextView? = null
    private var textArtistaFull: TextView? = null
    /**
     * Shows the connected-users count written by listenerContador. It is looked up in initChatCom,
     * so it stays null until that method has run.
     */
    private var textVistas: TextView? = null
    /**
     * Clicking it opens the station website in R.id.container, as btn_web does, but without
     * setting Constant.WEBSITE_BUTTON.
     */
    private var textDominio: TextView? = null
    ///////Barra ecualizadora//////
    private var barra: RelativeLayout? = null
    /**
     * barra to barra4 are the four announcer rows of the dialog built by changeLocu. A row is
     * hidden when its name_locutor field is null or empty, and the public getBarra/setBarra pairs
     * expose the rows.
     */
    private var barra2: RelativeLayout? = null
    private var barra3: RelativeLayout? = null
    private var barra4: RelativeLayout? = null
    /**
     * locutor to locutor4 open a chat with announcers 1 to 4, and flocutor to flocutor4 open their
     * profile links. Each button is shown only when its link field is non-empty.
     */
    var locutor: ImageView? = null
    var locutor2: ImageView? = null
    var locutor3: ImageView? = null
    var locutor4: ImageView? = null
    var flocutor: ImageView? = null
    var flocutor2: ImageView? = null
    var flocutor3: ImageView? = null
    var flocutor4: ImageView? = null
    var textlocutor: TextView? = null
    var textlocutor2: TextView? = null
    var textlocutor3: TextView? = null
    var textlocutor4: TextView? = null
    ////Botones radio///////
    private var btn_share: ImageView? = null
    private var btn_phone: ImageView? = null
    private var btn_chat: ImageView? = null
    private var btn_web: ImageView? = null
    /////Imageviews radio/////
    private var imageTimer: ImageButton? = null
    private var imageArt: ImageView? = null
    /**
     * Large round play/pause button on the expanded panel, with fabPlayPause as its counterpart.
     * playPauseClick, startResume and updateButtons always set both icons together.
     */
    private var playPause: RoundedImageView? = null
    /**
     * Gets the same album art as imageArt in updateMediaInfoFromBackground.
     */
    private var imageBottom: RoundedImageView? = null
    private var imageFondoBottom: ImageView? = null
    private var imageArrowUp: RoundedImageView? = null
    private var volumeControl: SeekBar? = null
    private var imageVolumen: ImageButton? = null
    var progressBar: ProgressBar? = null
    private var equalizerView: EqualizerView? = null
    private var audioVisualization: AudioVisualization? = null
    private var drawAlbumArt: Drawable? = null
    private var gifAlbumArt: GifDrawable? = null
    ////Programas en Main
    private var relativeRadio: RelativeLayout? = null
    /**
     * Shows the photo of the programme on air now, as chosen by changeProg and getHorario.
     */
    private var imageProgMain: ImageView? = null
    ////Webview Radio/////
    private var fragmentWeb: FragmentWeb? = null
    /**
     * The six web fragments are created once in onCreate from the station's URLs. changeWebMess
     * and changeWebNot attach fragmentWebMess and fragmentWebNoticias, reusing the same instance
     * on each call.
     */
    private var fragmentWebNoticias: FragmentWeb? = null
    private var fragmentWebVideo: FragmentWeb? = null
    private var fragmentWebProgram: FragmentWeb? = null
    private var fragmentWebMess: FragmentWeb? = null
    private var fragmentWebInit: FragmentWeb? = null

    /**
     * Created on the thread that constructs the activity, which is the main thread. The
     * sleep-timer ticks posted by updateTimer therefore run on the UI thread and may touch views.
     */
    var handler = Handler()
    /**
     * Set when a content screen collapses the player panel (onProgramas, changeSlides).
     * onBackPressed then re-expands the panel and clears this flag instead of acting further.
     */
    private var isCollapsed: Boolean = false
    /**
     * Cleared by getsChats whenever a non-null chat snapshot arrives.
     */
    var isLoading: Boolean = false
    /**
     * Becomes true when an older chat page comes back with fewer than 20 documents; onResume
     * resets it before loading the first page again.
     */
    var isLastPage: Boolean = false

    //////Bottomsheets//////
    private var navigationMenu: NavigationView? = null
    /**
     * Bottom tool row, visible only while the player panel is collapsed. The panel callback hides
     * it in the dragging and expanded states and shows it when the panel collapses.
     */
    private var linearLayoutTools: LinearLayout? = null
    /**
     * Behaviour of the player panel relativeRadioMain: expanded shows the full player, and
     * collapsed uncovers the fragment_container content behind it.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Behaviour of the chat card. Its callback turns a collapsed state into hidden, so callers
     * that set STATE_COLLAPSED end up hiding the chat.
     */
    private var bottomSheetBehaviorChat: BottomSheetBehavior<*>? = null
    //////CardView////////////
    private var cardChat: CardView? = null
    ///////Recyclerview////////
    private var recyclerChat: RecyclerView? = null
    private var fabChat: FloatingActionButton? = null
    private var editChat: EditText? = null
    private var fabPlayPause: ImageView? = null

    /**
     * Created in initChatCom with an empty list; getsChats adds messages to it and onPause empties
     * it with removeChats.
     */
    var adapter: ChatAdapter? = null

    /**
     * The station this activity shows, read from the intent in onCreate; null until then.
     */
    private var radioModel: RadioModel? = null

    //////Firebase//////
    var isFirst = true
    /**
     * Listener on the shared counter document, attached in onResume by listenerContador and
     * detached in onPause by removeLis.
     */
    private var lisContador: ListenerRegistration? = null

    ////Facebook
    private var urlToPlay: String? = "none"
    private var layoutFacebook: ImageView? = null
    private var layoutInsta: ImageView? = null
    private var layoutYoutube: ImageView? = null
    private var layoutWhatsapp: ImageView? = null
    private var layoutWeb: MaterialRippleLayout? = null
    /**
     * Collects the login result: onActivityResult forwards to it, and loginFacebook registers its
     * callback on it.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()
    private var layoutIniciar: Button? = null
    private var layoutTv: Button? = null
    private var buttonLogin: Button? = null

    private var actionBarDrawerToggle: ActionBarDrawerToggle? = null
    var sharedPref: SharedPref? = null
    /**
     * Holds every chat listener added by getsChats, both the first page and each older page.
     * removeListeners detaches all of them and clears the list in onPause.
     */
    private val firestoreListener: ArrayList<ListenerRegistration> = ArrayList()
    private var shouldOpenFragment: Boolean = false
    private var onBackClickListener: OnBackClickListener? = null
    /**
     * Scoped to this activity. onResume asks it for the programmes of Config.ID_USER, and
     * initObservers routes the result to changeProg.
     */
    private val viewModel: ProgramaViewModel by viewModels()

    /**
     * Back-press callback contract with a Boolean result; an instance is stored through
     * setOnBackClickListener.
     */
    interface OnBackClickListener {
        fun onBackClick() : Boolean
    }

    /**
     * selectedIndex lives in the companion, so every instance in the process shares it. onCreate
     * resets it to 0 only on a fresh start, and onSaveInstanceState writes it to the bundle.
     */
    companion object {
        private const val COLLAPSING_TOOLBAR = 0
        private const val COLLAPSING_TOOLBAR_FRAGMENT_TAG = "collapsing_toolbar"
        private const val PERMISSION = 12
        /**
         * Intent extra key for the station model. This activity reads it in onCreate and uses it
         * again when it restarts itself from layoutIniciar.
         */
        const val RADIO_REMOTE = "RADIO_RE"
        private const val REQUEST_CODE = 1
        private const val SELECTED_TAG = "selected_index"
        @JvmField
        var isRunning = false
        private var selectedIndex = 0
        var FRAGMENT_DATA = "transaction_data"
        var FRAGMENT_CLASS = "transation_target"
    }

    /**
     * Setup order matters. The station model is read first because barNavi, the web fragments and
     * the button visibility rules all dereference it. changeFondo and initChatCom run last, after
     * every view they touch has been looked up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val ctx: Context = this@MainActivity
        sharedPref = SharedPref(ctx)
        sharedPref!!.setCheckSleepTime()
        tools = Tools(ctx)
        // getParcelableExtra returns null when the extra is absent or holds another type; the
        // branch below answers that case with a toast and finish.
        radioModel = intent.getParcelableExtra(RADIO_REMOTE)
        if (radioModel != null) {
            if (radioModel!!.radio_url.length != 0) {
                // urlToPlay is the stream handed to every RadioManager call; it keeps its initial
                // text when radio_url is empty.
                urlToPlay = radioModel!!.radio_url
            }
        } else {
            Toast.makeText(ctx, "Error en la radio", Toast.LENGTH_SHORT).show()
            finish()
        }

        // The close button only hides the containerWebInit overlay; the fragment inside stays
        // attached.
        var closeInit = findViewById<ImageView>(R.id.imageCloseInit)
        closeInit.setOnClickListener{
            findViewById<View>(R.id.containerWebInit).visibility = View.GONE
        }
        // The overlay loads radio_chat only when that field is non-null; otherwise it stays empty
        // until closed.
        if (radioModel!!.radio_chat != null)
            supportFragmentManager.beginTransaction()
                .replace(R.id.containerWebInit, FragmentWeb.newInstance(radioModel!!.radio_chat, false))
                .commit()

        // barNavi reads the bar colours from radioModel, so it has to come after the extra lookup
        // above.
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

        // Installing toolbar as the action bar makes onCreateOptionsMenu inflate menu_main into it
        // and routes clicks to onOptionsItemSelected.
        setSupportActionBar(toolbar)
        fondoRadio = findViewById(R.id.relative_radio)
        toolbarRadio = findViewById(R.id.toolbarRadio)
        // Both radio-toolbar items only show a toast, and returning true marks every click as
        // handled.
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
        // Two toggles drive the same drawer, one per toolbar, so the navigation icon on either
        // toolbar opens it. Both are added as drawer listeners so each icon follows the slide, and
        // syncState matches them to the drawer's current state.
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
            // A transparent scrim leaves the content behind an open drawer undimmed.
            drawer!!.setScrimColor(Color.TRANSPARENT)
        }
        if (navigationMenu != null) {
            navigationMenu!!.setNavigationItemSelectedListener(this)
        }
        // The bar starts visible with a maximum of 100; onEvent hides it once any status other
        // than LOADING arrives.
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
        // One seek bar step equals one system volume index of the music stream, so the maximum is
        // the device's getStreamMaxVolume. With a maximum of 15, for example, the bar offers 16
        // positions, 0 to 15. Passing 0 as flags changes the volume without showing the system
        // volume UI.
        val audiomanager = getSystemService(AUDIO_SERVICE) as AudioManager
        val maxVolume = audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val curVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC)
        seekvolume.max = maxVolume
        seekvolume.progress = curVolume
        seekvolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        val bt_volume_up = findViewById<ImageView>(R.id.bt_volume_up)
        bt_volume_up.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // These buttons move the stream volume one index up or down but do not move the
                // seek bar's position.
                audiomanager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0)
            }
        })
        val bt_volume_down = findViewById<ImageView>(R.id.bt_volume_down)
        bt_volume_down.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                audiomanager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0)
            }
        })
        // setOnSeekBarChangeListener keeps a single listener, so this one replaces the identical
        // listener set above.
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
        // Setting the button oval with a corner radius makes the RoundedImageView render it as a
        // circle.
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
        // The panel starts expanded and not draggable, with the tool row hidden, so it moves only
        // when code sets its state.
        bottomSheetBehavior = BottomSheetBehavior.from(relativeRadio!!)
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior!!.isDraggable = false
        }
        if (linearLayoutTools != null) {
            linearLayoutTools!!.visibility = View.GONE
        }
        if (bottomSheetBehavior != null) {
            // Keeps the tool row in step with the panel: dragging and expanded hide it, and
            // collapsed shows it. A hidden panel is pushed back to collapsed, so the player never
            // leaves the screen entirely.
            bottomSheetBehavior!!.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(view: View, i: Int) {
                    Log.e("STATUS", i.toString() + "")
                    if (i == BottomSheetBehavior.STATE_DRAGGING) {
                        if (linearLayoutTools != null) {
                            linearLayoutTools!!.visibility = View.GONE
                        }
                    }
                    if (i == BottomSheetBehavior.STATE_COLLAPSED) {
                        if (linearLayoutTools != null) {
                            linearLayoutTools!!.visibility = View.VISIBLE
                        }
                    }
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

        // The chat card starts hidden; btn_chat and changeChat bring it up.
        bottomSheetBehaviorChat = BottomSheetBehavior.from(cardChat!!)
        bottomSheetBehaviorChat!!.state = BottomSheetBehavior.STATE_HIDDEN
        if (bottomSheetBehaviorChat != null) {
            bottomSheetBehaviorChat!!.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    Log.e("BOTTOM_CHAT", newState.toString() + "")
                    // A collapsed chat is hidden at once, so the chat is only ever left expanded
                    // or hidden.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        bottomSheetBehaviorChat?.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                    // Whenever the chat settles expanded or hidden, both sheets are made
                    // non-draggable, replacing whatever the caller that started the state change
                    // had set.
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

        // Every station URL is read with !! on the model here, so radioModel must be set by this
        // point. Null URL fields are passed to FragmentWeb.newInstance as they are.
        fragmentWeb = FragmentWeb.newInstance(radioModel!!.radio_web, false)
        fragmentWebInit = FragmentWeb.newInstance(radioModel!!.radio_menu_nicio, false)
        fragmentWebVideo = FragmentWeb.newInstance(radioModel!!.radio_video, false)
        fragmentWebNoticias = FragmentWeb.newInstance(radioModel!!.radio_menu_noticias, false)
        fragmentWebProgram = FragmentWeb.newInstance(radioModel!!.radio_menu_programas, false)
        fragmentWebMess = FragmentWeb.newInstance(radioModel!!.radio_menu_mensajes, false)

        /* When play pause from listener is clicked, */

        playPause?.setOnClickListener { view ->
            if (radioManager!!.isPlaying) {
                // Both play buttons toggle on radioManager.isPlaying and leave the icons alone.
                // updateButtons, called from onEvent, redraws the icons once the service reports.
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
        // Toggles the panel between expanded and collapsed; the panel callback then hides or shows
        // the tool row.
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
            // Confirmation dialog for the sleep timer. OK calls setAlarmManager with the clicked
            // timer view (the outer listener's it), which shows the countdown when a sleep time is
            // on and the minute picker otherwise. Cancel calls cancelAlarm, which cancels any
            // pending alarm and stores the timer as off.
            builder.setMessage("Desea configurar?")
                .setPositiveButton("Ok",
                    DialogInterface.OnClickListener { dialog, id ->
                        // User clicked OK button
                        setAlarmManager(this@MainActivity, it)
                    })
                .setNegativeButton("Cancelar",
                    DialogInterface.OnClickListener { dialog, id ->
                        // User cancelled the dialog
                        cancelAlarm(dialog, id)
                    })
            builder.show()

        }
        // shareApp opens a text-share chooser with the app name as subject and the share text plus
        // the store link as body.
        btn_share?.setOnClickListener { view -> shareApp(this, view) }
        imageVolumen?.setOnClickListener { view -> changeVolume() }
        btn_phone?.setOnClickListener { view ->
            phone_link()
        }
        // Toggles the chat card between hidden and expanded. It does not set isChat, so Back does
        // not treat a chat opened here as open.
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
            // Constant.WEBSITE_URL, WEBSITE_SHOW and WEBSITE_BUTTON are process-wide values,
            // written before the fragment is created and left set after the click.
            Constant.WEBSITE_SHOW = 1

            if (Constant.WEBSITE_URL.contains("http://http") || Constant.WEBSITE_URL.contains(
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
            // The page goes into R.id.container, not into fragment_container, which the drawer
            // screens use.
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
            // Applies the same normalising as btn_web to radio_web.
            Constant.WEBSITE_SHOW = 1

            if (Constant.WEBSITE_URL.contains("http://http") || Constant.WEBSITE_URL.contains(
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

        // Appends the station's Facebook path to a fixed web address and opens it in whatever app
        // handles it. When nothing handles it, the toast shows the exception text.
        layoutFacebook?.setOnClickListener { view ->

            val facebookIntent = Intent(Intent.ACTION_VIEW)
            val facebookUrl = "https://www.facebook.com/" + radioModel!!.radio_facebook_url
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

        // Builds a whatsapp send URI with the station number. Without an app for that scheme, the
        // toast shows the exception text.
        layoutWhatsapp?.setOnClickListener { view ->
            val whatsappIntent = Intent(Intent.ACTION_VIEW)
            val whatsappUrl = "whatsapp://send?phone=" + radioModel!!.radio_whatsapp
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
            // radio_youtube is used as a complete URL, unlike the Facebook button, which appends a
            // path to a fixed site.
            val youtubeUrl = radioModel!!.radio_youtube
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
            // radio_instagram must also be a complete URL.
            val instagramUrl = radioModel!!.radio_instagram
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

            if (Constant.WEBSITE_URL.contains("http://http") || Constant.WEBSITE_URL.contains(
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
        // Switches to the video view: it hides the radio panel and swaps the TV button for
        // layoutIniciar. It then loads radio_video into R.id.container with the same normalising
        // as the web buttons.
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

            if (Constant.WEBSITE_URL.contains("http://http") || Constant.WEBSITE_URL.contains(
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

        // Leaves the video view by restoring the buttons and restarting this activity with the
        // same model, so the player is rebuilt from scratch.
        layoutIniciar?.setOnClickListener { view ->
            var layoutVideos = findViewById<RelativeLayout>(R.id.relative_radio)
            layoutVideos.visibility = View.VISIBLE
            layoutTv!!.visibility = View.VISIBLE
            layoutIniciar!!.visibility = View.GONE

            bottomSheetBehaviorChat!!.state = BottomSheetBehavior.STATE_COLLAPSED
            val defaultUrl = radioModel!!.radio_url

            // The station stream is also written to Constant.RADIO_MAIN_STREAM_URL before the
            // restart.
            Constant.RADIO_MAIN_STREAM_URL = defaultUrl
            Constant.WEBSITE_SHOW = 3

            // Restart this activity with the same radio
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra(RADIO_REMOTE, radioModel)
            startActivity(intent)
            // finish() does not end the lambda, so the WEBSITE_BUTTON assignment below still runs.
            finish()
            Constant.WEBSITE_BUTTON = 1

        }

        // bt_tv leaves for another screen through changeVideo, and bt_menu opens the announcer
        // dialog through changeLocu.
        findViewById<ImageView>(R.id.bt_tv).setOnClickListener { view -> onTvClick(this, view) }
        findViewById<ImageView>(R.id.bt_menu).setOnClickListener { view -> onLocutoresClick(this, view) }

        // The click listeners above read radioManager only when clicked, by which time this
        // assignment has run.
        radioManager = RadioManager.with()

        Handler().postDelayed({
        }, 2000L)

        // When the activity is recreated from a saved state, the method stops here. The button
        // visibility rules, the drawer menu setup, changeFondo and initChatCom therefore run only
        // on a fresh start.
        if (savedInstanceState != null) {
            return
        }

        selectedIndex = 0

        // decide what to show in this call first time
        var menu: Menu? = null

        // Each social button is shown only when its model field is non-null and non-empty; an
        // empty radio_whatsapp, for example, removes its button from the layout with GONE.
        if (radioModel != null) {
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
            // The web button and the domain text both follow radio_web.
            if(radioModel!!.radio_web != null && radioModel!!.radio_web!!.length != 0){

                btn_web?.visibility = View.VISIBLE
                textDominio?.visibility = View.VISIBLE
            }else{
                btn_web?.visibility = View.GONE
                textDominio?.visibility = View.GONE
            }
        }
        // For each drawer item and each item of its sub-menu, this applies the exo2 font and hides
        // the entries whose backing field is empty. TextUtils.isEmpty counts both null and "" as
        // empty.
        if (radioModel != null) {
            if (navigationMenu != null) {
                menu = navigationMenu!!.menu
            }
            // menu!! requires nav_view to be present in the layout.
            val itemCount = menu!!.size()
            for (i1 in 0 until itemCount) {
                val mi = menu.getItem(i1)

                // for applying a font to subMenu ...
                val subMenu = mi.subMenu
                // Sub-menu items are handled before their parent item, with the same id-to-field
                // rules; ids not listed keep their visibility.
                if (subMenu != null && subMenu.size() > 0) {
                    for (i in 0 until subMenu.size()) {
                        val subMenuItem = subMenu.getItem(i)
                        applyFontToMenuItem(subMenuItem)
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

        // changeFondo starts the image loads and initChatCom wires the chat views; both need the
        // views and the model set up above.
        changeFondo()
        initChatCom()

    }

    /**
     * Hides the chat sheet of the given activity; the chat sheet callback then makes both sheets
     * non-draggable.
     */
    private fun onCloseChatClick(
        activity: MainActivity,
        v: View,
    ) {
        val behaviorChat = activity.bottomSheetBehaviorChat
        if (behaviorChat != null) {
            behaviorChat.setState(BottomSheetBehavior.STATE_HIDDEN)
        }
    }

    /**
     * Builds the share body from "\n     text\n     link\n     ". trimIndent drops the blank first
     * and last lines and the common five-space indent, leaving two lines: the share text and the
     * store link. The method returns false even after sharing, so the menu event is not marked as
     * consumed.
     */
    private fun onShareItemSelected(
        activity: MainActivity,
        item: MenuItem,
    ): Boolean {
        if (item.itemId == R.id.share_radio) {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                activity.getString(R.string.app_name)
            )
            val string =
                "\n     " + activity.getString(R.string.share_text) + "\n     https://play.google.com/store/apps/details?id=" + activity.packageName + "\n     "
            sharingIntent.putExtra(Intent.EXTRA_TEXT, string.trimIndent())
            sharingIntent.type = "text/plain"
            activity.startActivity(Intent.createChooser(sharingIntent, "Share"))
        }
        return false
    }

    /**
     * Both play-button handlers funnel into playPauseClick, so the icon change and the play or
     * pause request live in one place.
     */
    private fun onPlayPauseClick(
        activity: MainActivity,
        v: View,
    ) {
        activity.playPauseClick()
    }

    private fun onFabPlayPauseClick(
        activity: MainActivity,
        v: View,
    ) {
        activity.playPauseClick()
    }

    /**
     * Hides the tool row before expanding the panel, so the row is already gone while the panel
     * animates open.
     */
    private fun onExpandRadioClick(
        activity: MainActivity,
        v: View,
    ) {
        val layoutTools = activity.linearLayoutTools
        if (layoutTools != null) {
            layoutTools.visibility = View.GONE
        }

        val behavior = activity.bottomSheetBehavior
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    /**
     * Chooses the dialog from the stored state: a running sleep time opens the countdown, and
     * otherwise the minute picker opens.
     */
    private fun setAlarmManager(
        activity: MainActivity,
        view: View,
    ) {
        val sharedPref = activity.sharedPref
        if (sharedPref!!.isSleepTimeOn) {
            activity.openTimeDialog()
        } else {
            activity.openTimeSelectDialog()
        }
    }

    /**
     * Builds the same share intent as onShareItemSelected: the subject is the app name, and the
     * trimmed body holds the share text and the store link.
     */
    private fun shareApp(
        activity: MainActivity,
        v: View,
    ) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            activity.getString(R.string.app_name)
        )
        val string =
            "\n     " + activity.getString(R.string.share_text) + "\n     https://play.google.com/store/apps/details?id=" + activity.packageName + "\n     "
        sharingIntent.putExtra(Intent.EXTRA_TEXT, string.trimIndent())
        sharingIntent.type = "text/plain"
        activity.startActivity(Intent.createChooser(sharingIntent, "Share"))
    }

    /**
     * The remaining on...Click helpers forward a view click to the matching method on the given
     * activity and add no state of their own.
     */
    private fun onVolumeClick(
        activity: MainActivity,
        view: View,
    ) {
        activity.changeVolume()
    }

    private fun onPhoneClick(
        activity: MainActivity,
        view: View,
    ) {
        activity.phone_link()
    }

    private fun onChatClick(
        activity: MainActivity,
        view: View,
    ) {
        activity.chat_link()
    }

    private fun onWebClick(
        activity: MainActivity,
        view: View,
    ) {
        activity.web_link()
    }

    private fun onWebDomainClick(
        activity: MainActivity,
        view: View,
    ) {
        activity.web_link()
    }

    private fun onFacebookClick(
        activity: MainActivity,
        view: View,
    ) {
        activity.facebook_link()
    }

    private fun onWhatsappClick(
        activity: MainActivity,
        view: View,
    ) {
        activity.whatsapp_link()
    }

    private fun onYoutubeClick(
        activity: MainActivity,
        view: View,
    ) {
        activity.youtube_link()
    }

    private fun onInstagramClick(
        activity: MainActivity,
        view: View,
    ) {
        activity.instagram_link()
    }

    private fun onWebsiteClick(
        activity: MainActivity,
        view: View,
    ) {
        activity.website_link()
    }

    private fun onTvClick(
        activity: MainActivity,
        view: View,
    ) {
        activity.changeVideo()
    }

    private fun onLocutoresClick(
        activity: MainActivity,
        view: View,
    ) {
        activity.changeLocu()
    }

    /**
     * Decides from isPlaying() and sets both icons to the requested state before calling play or
     * pause, so the icon changes at once instead of waiting for the service.
     */
    private fun playPauseClick() {
        this.isRadio = true
        if (!this.isPlaying()) {
            this.playPause!!.setImageResource(R.drawable.ic_pause_white)
            this.fabPlayPause!!.setImageResource(R.drawable.bt_pause)
            this.play()
        } else {
            this.playPause!!.setImageResource(R.drawable.ic_play_white)
            this.fabPlayPause!!.setImageResource(R.drawable.bt_play)
            this.pause()
        }
    }

    /**
     * Shows a vertical volume slider in a popup anchored to imageVolumen. The slider is coloured
     * from the stored theme colours and, like the main slider, maps each step to one music stream
     * volume index.
     */
    private fun changeVolume() {
        val window = RelativePopupWindow(this)
        val inflater = this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val volumeView = inflater.inflate(R.layout.lyt_volume, null)
        val maxVolume = volumeView.findViewById<ImageView>(R.id.img_volume_max)
        val minVolume = volumeView.findViewById<ImageView>(R.id.img_volume_min)
        maxVolume.setColorFilter(Color.BLACK)
        minVolume.setColorFilter(Color.BLACK)
        val seekBarVolume = volumeView.findViewById<VerticalSeekBar>(R.id.seek_bar_volume)
        seekBarVolume.thumb.setColorFilter(this.sharedPref!!.firstColor, PorterDuff.Mode.SRC_IN)
        seekBarVolume.progressDrawable.setColorFilter(
            this.sharedPref!!.secondColor,
            PorterDuff.Mode.SRC_IN
        )
        val audioManager = this.getSystemService(AUDIO_SERVICE) as AudioManager
        seekBarVolume.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        seekBarVolume.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        seekBarVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // A focusable popup with a background drawable takes input and closes when the user
        // touches outside it.
        window.isFocusable = true
        window.width = ViewGroup.LayoutParams.WRAP_CONTENT
        window.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.contentView = volumeView
        window.showOnAnchor(this.imageVolumen!!, 1, 0)
    }

    fun openTimeSelectDialog() {
        val dialog = AlertDialog.Builder(this)
        dialog.setTitle(this.getString(R.string.sleep_time))
        val inflater = this.layoutInflater
        val view = inflater.inflate(R.layout.lyt_dialog_select_time, null)
        dialog.setView(view)
        val timeSeekMinutes = view.findViewById<TextView>(R.id.txt_minutes)
        // The picker covers 1 to 120 minutes and starts at 1, so the label starts at 1 as well and
        // then follows the slider through onSeeking.
        val time = 1.toString() + " " + this.getString(R.string.min)
        timeSeekMinutes.text = time
        val seekLayout = view.findViewById<FrameLayout>(R.id.frameLayout)
        val seekMinutes = IndicatorSeekBar.with(this)
            .min(1.0f).max(120.0f).progress(1.0f)
            .thumbColor(this.sharedPref!!.secondColor)
            .indicatorColor(this.sharedPref!!.firstColor)
            .trackProgressColor(this.sharedPref!!.firstColor).build()
        seekMinutes.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams) {
                timeSeekMinutes.text =
                    seekParams.progress.toString() + " " + getString(R.string.min)
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {}

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {}
        })
        // The seek bar is built in code, so it is added to frameLayout by hand before the dialog
        // is created.
        seekLayout.addView(seekMinutes)
        dialog.setPositiveButton(this.getString(R.string.set)) { dialogInterface, which ->
            onSleepTimeSet(
                seekMinutes,
                dialogInterface,
                which
            )
        }
        dialog.setNegativeButton(this.getString(R.string.cancel)) { dialogInterface, which ->
            onSelectTimeCancel(dialogInterface, which)
        }
        val alertDialog = dialog.create()
        alertDialog.show()
    }

    private fun onSleepTimeSet(seekBar: IndicatorSeekBar, dialog: DialogInterface, i: Int) {
        // Turns the minutes into zero-padded "HH:mm": 75 gives "01:15", 5 gives "00:05" and 120
        // gives "02:00". Tools.convertToMilliSeconds turns that string into a duration, which is
        // added to the current wall-clock time.
        var hours = seekBar.progress.div(60).toString()
        var minutes = seekBar.progress.rem(60).toString()
        if (hours.length == 1) {
            hours = "0".plus(hours)
        }

        if (minutes.length == 1) {
            minutes = "0".plus(minutes)
        }

        val time = this.tools!!.convertToMilliSeconds("$hours:$minutes") + System.currentTimeMillis()

        // The request code is stored with the sleep time so that cancelAlarm can
        // rebuild an equal PendingIntent and cancel it. It only ranges over 0 to 99.
        val requestCode = Random().nextInt(100)
        // The time and request code are stored before the alarm is set. openTimeDialog reads the
        // time back, and cancelAlarm reads the code back as sleepID.
        this.sharedPref!!.setSleepTime(true, time, requestCode)

        val intent = Intent(this, SleepTimeReceiver::class.java)
        // The PendingIntent targets SleepTimeReceiver by class, with FLAG_ONE_SHOT so it can be
        // sent only once.
        val pendingIntent = PendingIntent.getBroadcast(
            this, requestCode, intent,
            PendingIntent.FLAG_ONE_SHOT
        )
        val mgr = this.getSystemService(ALARM_SERVICE) as AlarmManager
        // From KitKat on, set() may be deferred, so setExact keeps the firing time. RTC_WAKEUP
        // counts wall-clock time and wakes the device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mgr.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent)
        } else {
            mgr.set(AlarmManager.RTC_WAKEUP, time, pendingIntent)
        }
    }

    /**
     * Only closes the picker; no alarm is scheduled and nothing is stored.
     */
    private fun onSelectTimeCancel(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
    }

    /**
     * Shows the live countdown. Stop cancels the alarm through cancelAlarm, and Cancel only closes
     * the dialog.
     */
    fun openTimeDialog() {
        val dialog = AlertDialog.Builder(this)
        dialog.setTitle(this.getString(R.string.sleep_time))
        val inflater = this.layoutInflater
        val view = inflater.inflate(R.layout.lyt_dialog_time, null)
        dialog.setView(view)
        val time = view.findViewById<TextView>(R.id.txt_time)
        dialog.setNegativeButton(this.getString(R.string.cancel)) { dialogInterface, which ->
            onTimeDialogCancel(dialogInterface, which)
        }
        dialog.setPositiveButton(this.getString(R.string.stop)) { dialogInterface, which ->
            cancelAlarm(dialogInterface, which)
        }
        // The first update is drawn before the dialog shows; later updates come from the handler
        // once a second.
        this.updateTimer(time, this.sharedPref!!.sleepTime)
        dialog.show()
    }

    /**
     * Only closes the dialog; the sleep timer and its countdown loop keep going.
     */
    private fun onTimeDialogCancel(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }

    private fun cancelAlarm(dialogInterface: DialogInterface, which: Int) {
        // An intent for the same receiver class, with the stored request code and flag, matches
        // the PendingIntent made in onSleepTimeSet, since extras are not compared. Cancelling it
        // and the alarm removes the scheduled broadcast, and the stored state is reset to off,
        // time 0, id 0.
        val intent = Intent(this, SleepTimeReceiver::class.java)
        val pendingIntent =
            PendingIntent.getBroadcast(this, this.sharedPref!!.sleepID, intent, PendingIntent.FLAG_ONE_SHOT)
        val alarmManager = this.getSystemService(ALARM_SERVICE) as AlarmManager
        pendingIntent.cancel()
        alarmManager.cancel(pendingIntent)
        this.sharedPref!!.setSleepTime(false, 0, 0)
    }

    // Shows the remaining sleep time and refreshes it every second
    private fun updateTimer(time: TextView, sleepTime: Long) {
        // Worked example: 3,725,000 ms remaining gives 1 hour, 62 % 60 = 2 minutes and 3,725 % 60
        // = 5 seconds, shown as "01:02:05". At zero or below nothing is drawn and no further tick
        // is posted.
        val millis = sleepTime - System.currentTimeMillis()
        if (millis > 0) {
            val hms = String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1)
            )
            time.text = hms
            // Each tick reschedules through onTimerTick. The loop continues only while the sleep
            // time is on, so cancelAlarm ends it; it does not depend on the dialog still being
            // open.
            handler.postDelayed({ onTimerTick(time) }, 1000)
        }
    }

    /**
     * Runs one second after each draw and rechecks the stored sleep state, so a cancelled timer
     * stops updating.
     */
    private fun onTimerTick(time: TextView) {
        if (this.sharedPref!!.isSleepTimeOn) {
            this.updateTimer(time, this.sharedPref!!.sleepTime)
        }
    }

    /**
     * True only when a manager exists, the service has been created and the service itself reports
     * that it is playing.
     */
    fun isPlaying(): Boolean =
        radioManager != null && RadioManager.getService() != null && RadioManager.getService()!!.isPlaying()

    /**
     * Like the other content switches, it collapses the player to uncover fragment_container,
     * hides the chat, lets the player be dragged, and then attaches its page.
     */
    private fun changeWebMess() {
        isChat = false
        bottomSheetBehavior?.setDraggable(true)
        bottomSheetBehaviorChat?.setDraggable(false)
        toolbar?.setTitle("Publicidad")
        isTv = false
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehaviorChat?.state = BottomSheetBehavior.STATE_HIDDEN
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment_container, fragmentWebMess!!)
            .commit()
    }

    /**
     * Stops playback and unregisters this activity before VideosActivity starts with the same
     * model; finish then removes this screen from the back stack.
     */
    private fun changeWebVideoClips() {
        isChat = false
        isTv = false
        stopService()
        startActivity(Intent(this, VideosActivity::class.java).putExtra(VideosActivity.RADIO_REMOTE, radioModel))
        finish()
    }

    /**
     * Delegates the fragment swap and the panel collapse to onProgramas, then sets the drag flags
     * of both sheets.
     */
    private fun changeWebProg() {
        bottomSheetBehaviorChat?.state = BottomSheetBehavior.STATE_HIDDEN
        onProgramas()
        isChat = false
        bottomSheetBehavior?.setDraggable(true)
        bottomSheetBehaviorChat?.setDraggable(false)
    }

    /**
     * Unlike changeWebNot, it shows a NoticiaFragment built from the station's RSS address instead
     * of a web page.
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
     * Passes the model under Tv.RADIO_REMOTE, the key that Tv reads.
     */
    private fun changeVideo() {
        // The chat is hidden and playback stopped before the next activity starts; finish then
        // removes this screen.
        isTv = false
        bottomSheetBehaviorChat?.state = BottomSheetBehavior.STATE_HIDDEN
        stopService()
        startActivity(Intent(this, Tv::class.java).putExtra(Tv.RADIO_REMOTE, radioModel))
        finish()
    }

    /**
     * Accessors for the four announcer rows. The fields are filled only while changeLocu builds
     * the dialog, so they read null before the first call.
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

    /**
     * Builds a fresh dialog on each call and reassigns every announcer view field from it. It then
     * loads the menu logo and background, applies the visibility rules and click handlers, and
     * shows the dialog.
     */
    private fun changeLocu()
    {
        // Full-screen dialog with the announcers' names and contact buttons
        MyDialog = Dialog(this@MainActivity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        // Uses a fullscreen translucent theme without a title bar. A touch outside does not close
        // it, so closing needs bt_back or the system Back key.
        MyDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        MyDialog!!.setCanceledOnTouchOutside(false)
        MyDialog!!.setContentView(R.layout.menu_locu)
        // Each of these ids must exist in menu_locu with the matching view type.
        imageLogoMenu = MyDialog!!.findViewById<ImageView>(R.id.logomenu)
        imageFondoMenu = MyDialog!!.findViewById<ImageView>(R.id.menuapp)
        flocutor= MyDialog!!.findViewById<ImageView>(R.id.flocutor)
        flocutor2= MyDialog!!.findViewById<ImageView>(R.id.flocutor2)
        flocutor3= MyDialog!!.findViewById<ImageView>(R.id.flocutor3)
        flocutor4= MyDialog!!.findViewById<ImageView>(R.id.flocutor4)
        locutor= MyDialog!!.findViewById<ImageView>(R.id.locutor)
        locutor2= MyDialog!!.findViewById<ImageView>(R.id.locutor2)
        locutor3= MyDialog!!.findViewById<ImageView>(R.id.locutor3)
        locutor4= MyDialog!!.findViewById<ImageView>(R.id.locutor4)
        textlocutor= MyDialog!!.findViewById<TextView>(R.id.textlocutor)
        textlocutor2= MyDialog!!.findViewById<TextView>(R.id.textlocutor2)
        textlocutor3= MyDialog!!.findViewById<TextView>(R.id.textlocutor3)
        textlocutor4= MyDialog!!.findViewById<TextView>(R.id.textlocutor4)
        barra= MyDialog!!.findViewById<RelativeLayout>(R.id.barra)
        barra2= MyDialog!!.findViewById<RelativeLayout>(R.id.barra2)
        barra3= MyDialog!!.findViewById<RelativeLayout>(R.id.barra3)
        barra4= MyDialog!!.findViewById<RelativeLayout>(R.id.barra4)

        MyDialog!!.findViewById<ImageView>(R.id.bt_back).setOnClickListener(Live(MyDialog!!))

            // Values null, "null", "" and "_" mean no image. A name such as "img/logo.anim.gif"
            // ends in the token "gif", so the GIF branch decodes an animated drawable. Names of
            // four characters or fewer skip the split and load as plain drawables.
            if(radioModel!!.radio_image_logo_menu!=null && radioModel!!.radio_image_logo_menu !="null" && radioModel!!.radio_image_logo_menu !="" && radioModel!!.radio_image_logo_menu !="_") {
            var type =""
            // The file extension is the text after the last dot
            if (radioModel!!.radio_image_logo_menu!!.length > 4) {
                val st = StringTokenizer(radioModel!!.radio_image_logo_menu, ".")
                while (st.hasMoreTokens()) {
                    type = st.nextToken()
                }
            }
            if (type == "gif") {
                isGif = true
                // The target keeps the drawable on the activity and shows it only while
                // existLogoMenu is false.
                Glide.with(this)
                    .asGif()
                    .load("http://media.example/panelradiotv/server/public/" + radioModel!!.radio_image_logo_menu)
                    .into(object : ImageViewTarget<GifDrawable>(imageLogoMenu) {
                        override fun setResource(@Nullable resource: GifDrawable?) {
                            gifLogoMenu = resource
                            if (!existLogoMenu) imageLogoMenu!!.setImageDrawable(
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
                            drawLogoMenu = resource
                            if (!existLogoMenu) imageLogoMenu!!.setImageDrawable(
                                resource
                            )
                        }
                    }
                    )
            }
        }

        // Applies the same null and extension rules as the logo to the menu background.
        if(radioModel!!.radio_fondomenu!=null && radioModel!!.radio_fondomenu !="null" && radioModel!!.radio_fondomenu !="" && radioModel!!.radio_fondomenu !="_") {
            var type =""
            if (radioModel!!.radio_fondomenu!!.length > 4) {
                val st = StringTokenizer(radioModel!!.radio_fondomenu, ".")
                while (st.hasMoreTokens()) {
                    type = st.nextToken()
                }
            }
            if (type == "gif") {
                isGif = true
                Glide.with(this)
                    .asGif()
                    .load("http://media.example/panelradiotv/server/public/" + radioModel!!.radio_fondomenu)
                    .into(object : ImageViewTarget<GifDrawable>(imageFondoMenu) {
                        override fun setResource(@Nullable resource: GifDrawable?) {
                            gifFondoMenu = resource
                            if (!existFondoMenu) imageFondoMenu!!.setImageDrawable(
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
                            drawFondoMenu = resource
                            if (!existFondoMenu) imageFondoMenu!!.setImageDrawable(
                                resource
                            )
                        }
                    }
                    )
            }
        }

        // The names are first shown unconditionally; the rules below then hide any slot whose name
        // is empty.
        textlocutor!!.visibility = View.VISIBLE
        textlocutor!!.text = radioModel!!.name_locutor
        textlocutor2!!.visibility = View.VISIBLE
        textlocutor2!!.text = radioModel!!.name_locutor2
        textlocutor3!!.visibility = View.VISIBLE
        textlocutor3!!.text = radioModel!!.name_locutor3
        textlocutor4!!.visibility = View.VISIBLE
        textlocutor4!!.text = radioModel!!.name_locutor4

        // Rules per slot: the profile button follows facebook_locutorN and the chat button follows
        // whatsapp_locutorN. The name text and its row follow name_locutorN. Each is shown only
        // when its field is non-null and non-empty.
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

        // The profile buttons open the stored link as it is, so facebook_locutorN must be a full
        // URI.
        if (flocutor != null) {
            flocutor!!.setOnClickListener { v: View? ->
                try {
                    val i2 = Intent(Intent.ACTION_VIEW)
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
        // The chat buttons append the stored number to a fixed send-message address, so
        // whatsapp_locutorN must hold just the number.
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

        MyDialog!!.show()
    }

    /**
     * Returns to the player: it expands the panel, hides the tool row and the chat, and makes both
     * sheets non-draggable.
     */
    private fun changeInit() {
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

    /**
     * Collapses the player so the schedule fragment shows, makes the panel draggable, and sets
     * isCollapsed so Back re-expands it.
     */
    private fun onProgramas() {
        if(toolbar != null) {
            toolbar!!.title = "Programación"
        }

        isCollapsed = true
        if (bottomSheetBehavior != null) {

            bottomSheetBehavior!!.isDraggable = true
        }

        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, ProgramaAllFragment())
            .commit()
    }

    /**
     * Follows the same flow as onProgramas, using the slides fragment.
     */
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

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SELECTED_TAG, selectedIndex)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        // Returning true shows the inflated menu.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.share) {
            val i = Intent(Intent.ACTION_SEND)
            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            // The raw string loses its common indent and outer blank lines, leaving the share text
            // and the store link on two lines.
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
        // REQUEST_CODE matches the one passed in requestPermissions(), so only that request's
        // result reaches openFragment().
        if (requestCode == REQUEST_CODE) {
            // grantResults follows the order passed in requestPermissions, RECORD_AUDIO then
            // MODIFY_AUDIO_SETTINGS, and openFragment runs only when both are granted.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED
            ) {
                openFragment()
            }
        }
    }

    /**
     * Tells the user the permissions were refused and closes the activity.
     */
    private fun permissionsNotGranted() {
        Toast.makeText(this, R.string.toast_permissions_not_granted, Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * Asks for both audio permissions under REQUEST_CODE; the answer arrives in
     * onRequestPermissionsResult.
     */
    private fun requestPermissions() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS),
            REQUEST_CODE
        )
    }

    /**
     * The drawer is closed first, so every choice lands on a visible screen. Each known id returns
     * true, which marks the item as handled, and unknown ids return false.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        drawer!!.closeDrawer(GravityCompat.START)
        when (menuItem.itemId) {

            R.id.drawer_ads -> {
                changeSlides()
                return true
            }
            R.id.drawer_calificar -> {
                // Rating dialog: OK tries the store app through a market: URI and, when no app
                // handles it, opens the store page in a browser.
                val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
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
                // Builds the same two-line share body as the toolbar share action.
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

    /**
     * Fills the About dialog from the model, and the logo follows the same null and extension
     * rules as changeFondo. The dialog cannot be dismissed by tapping outside or by Back, only by
     * OK.
     */
    fun aboutDialog(){
        val builder = AlertDialog.Builder(this)
        val view = LayoutInflater.from(this).inflate(R.layout.custom_dialog_about, null)

        val version = view.findViewById<TextView>(R.id.txt_app_version)
        // The version line comes from a string resource, not from the package info.
        version.text = getString(R.string.sub_about_app_version)
        val copyright = view.findViewById<TextView>(R.id.appcopyright)
        copyright.text = radioModel!!.radio_appcopyright
        val descripcion = view.findViewById<TextView>(R.id.description)
        descripcion.text = radioModel!!.radio_descripcion

        imageLogoAbout = view.findViewById(R.id.loginabout)
        fondoAbout = view.findViewById(R.id.colorabout)

        if (radioModel!!.radio_logo != null &&
            radioModel!!.radio_logo != "null" && radioModel!!.radio_logo != "" && radioModel!!.radio_logo != "_"
        ) {

            var extension = ""
            // the extension is the text after the last dot of the logo path
            if (radioModel!!.radio_logo!!.length > 4) {
                val tokens = StringTokenizer(radioModel!!.radio_logo, ".")
                while (tokens.hasMoreTokens()) {
                    extension = tokens.nextToken()
                }
            }
            if (extension.equals("gif")) {
                isGif = true
                Glide.with(this)
                    .asGif()
                    .load("http://play.streampanel.example/panelradiotv/server/public/" + radioModel!!.radio_logo)
                    .into(object : ImageViewTarget<GifDrawable>(imageLogoAbout) {
                        override fun setResource(resource: GifDrawable?) {
                            gifLogoAbout = resource
                            if (!existFondoAbout) imageLogoAbout!!.setImageDrawable(resource)
                        }

                    })
            } else {
                isGif = false
                Glide.with(this)
                    .load("http://play.streampanel.example/panelradiotv/server/public/" + radioModel!!.radio_logo)
                    .into(object : ImageViewTarget<Drawable>(imageLogoAbout) {
                        override fun setResource(resource: Drawable?) {
                            drawLogoAbout = resource
                            if (!existFondoAbout) imageLogoAbout!!.setImageDrawable(resource)
                        }

                    })

            }
        }

        if(radioModel!!.fondo_about_color != null && radioModel!!.fondo_about_color != "null"
            && radioModel!!.fondo_about_color != ""&& radioModel!!.fondo_about_color != "_"){

            // fondo_about_color must be a string that Color.parseColor accepts, such as #RRGGBB or
            // #AARRGGBB; any other value makes it throw IllegalArgumentException.
            fondoAbout!!.setBackgroundColor(Color.parseColor(
                radioModel!!.fondo_about_color))
        }

        builder.setView(view)
        builder.setCancelable(false)
        // OK only closes the dialog
        builder.setPositiveButton(R.string.ok) { _, _ -> }

        builder.show()
    }

    /**
     * Opens the chat over an expanded player. The panel is expanded and the tool row hidden first,
     * then the chat is expanded and made draggable. isChat is set so that Back closes the chat
     * first.
     */
    private fun changeChat(){
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        linearLayoutTools?.visibility = View.GONE
        bottomSheetBehaviorChat?.state = BottomSheetBehavior.STATE_EXPANDED
        isChat = true

        bottomSheetBehavior?.isDraggable = false
        bottomSheetBehaviorChat?.isDraggable = true
    }

    /**
     * The snackbar is anchored to fabPlayPause, and its text is recoloured white after show();
     * R.id.snackbar_text is the material library's own text view id.
     */
    private fun makeSnackBar(text: Int) {

        val snackbar = Snackbar.make(
            fabPlayPause!!, text,
            Snackbar.LENGTH_SHORT
        )

        snackbar.show()
        val view: View = snackbar.view
        val textBar: TextView = view.findViewById(R.id.snackbar_text)
        textBar.setTextColor(this.resources.getColor(R.color.white))

    }

    /**
     * Status handling: LOADING shows the spinner, ERROR shows a retry snackbar, and every status
     * other than LOADING hides the spinner. updateButtons runs last because it reads the spinner's
     * visibility.
     */
    override fun onEvent(status: String) {
        if (RadioService.LOADING == status) {

            progressBar!!.visibility = View.VISIBLE

        } else if (RadioService.ERROR == status) {

            makeSnackBar(R.string.error_retry)

        }

        if (RadioService.LOADING != status) {

            progressBar!!.visibility = View.INVISIBLE
        }

        updateButtons()
    }

    /**
     * The song is taken only when the artist is present. Metadata without an artist is therefore
     * treated like no metadata, and the station's own texts are shown.
     */
    override fun onMetaDataReceived(meta: Metadata?, image: Bitmap?) {

        var art: String? = null
        var song: String? = null

        if (meta != null) {
            if (meta.artist != null) {

                art = meta.artist
                song = meta.song
            }
        }

        updateMediaInfoFromBackground(art, song, image)

    }

    /**
     * existFondo records whether a cover image came with the metadata, which decides whether later
     * station image loads may still overwrite the views.
     */
    fun updateMediaInfoFromBackground(art: String?, song: String?, image: Bitmap?){

        if (image == null){

            existFondo = false
            Log.e("ART", "nulo")

        }else{

            existFondo = true
            Log.e("ART", "no nulo")
        }

        // Song and artist are written only when present. When either is missing, the next block
        // replaces all four texts with the station's name and slogan.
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
            // Selecting the text view lets a marquee-ellipsized TextView start scrolling.
            textCancion!!.isSelected = true
            textCancion!!.text = radioModel!!.radio_slogan
            textArtista!!.visibility = View.VISIBLE
            textArtista!!.text = radioModel!!.radio_nombre
            textCancionFull!!.visibility = View.VISIBLE
            textCancionFull!!.text = radioModel!!.radio_slogan
            textArtistaFull!!.visibility = View.VISIBLE
            textArtistaFull!!.text = radioModel!!.radio_nombre

        }

        if (image != null) {
            imageArt!!.setImageBitmap(image)
            imageBottom!!.setImageBitmap(image)
        } else {
            // Without a cover, the station album art is used. drawAlbumArt stays null when that
            // art was absent or loaded as a GIF, which goes into gifAlbumArt instead, and in that
            // case the views are cleared.
            imageBottom!!.setImageDrawable(drawAlbumArt)
            imageArt!!.setImageDrawable(drawAlbumArt)
        }

        if (textCancionFull != null)
            textCancionFull!!.isSelected = true

        if (textArtistaFull != null)
            textArtistaFull!!.isSelected = true

    }

    fun setOnBackClickListener(onBackClickListener: OnBackClickListener?) {
        this.onBackClickListener = onBackClickListener
    }

    /**
     * Order of work: count this viewer in, start the programme observers and request, bind the
     * radio manager, log the key hashes and listen to the counter. Then reset chat paging, load
     * the newest chat page, and resume playback if nothing plays. onPause undoes the counter,
     * observers, chat and listeners.
     */
    override fun onResume() {
        super.onResume()

        setSumContador()

        initObservers()
        viewModel.getProgramas(Config.ID_USER)

        radioManager!!.bind(this)

        getHashCodeFacebook()

        listenerContador()

        // isFirst is set before getsChats so that call sees this resume as the first load; the
        // older pages, emptied by onPause, can be loaded again.
        isFirst = true
        isLastPage = false
        // true requests the newest page; older pages pass false together with the oldest loaded
        // document.
        getsChats(true, null)

        // resume playback twice, shortly after each other
        if (!isPlaying())
            // isPlaying() is checked once, before both posts; the second startResume runs about 10
            // ms after the first without checking again.
            Handler().postDelayed({
                startResume()

                Handler().postDelayed({ startResume() }, 10)

            }, 10)

    }

    /**
     * Toggles through playOrPause with the station URL and redraws the icons at once.
     */
    fun startStopPlaying() {

        radioManager!!.playOrPause(urlToPlay)

        updateButtons()

    }

    /**
     * Performs the same toggle as startStopPlaying, without the icon refresh.
     */
    fun playOrPausePlaying() {
        radioManager!!.playOrPause(urlToPlay)
    }

    /**
     * play uses urlToPlay, so an empty radio_url leaves the field's initial value in this call.
     */
    fun play() {

        radioManager!!.play(urlToPlay)

    }

    fun pause() {
        radioManager!!.pause()
    }

    /**
     * The pause icons are set after updateButtons, so they show whatever state updateButtons saw.
     */
    private fun startResume() {

        radioManager!!.playResume(urlToPlay)
        updateButtons()
        playPause!!.setImageResource(R.drawable.ic_pause_white)
        fabPlayPause!!.setImageResource(R.drawable.bt_pause)
    }

    /**
     * Icon rules: when nothing plays and the spinner is hidden, the play icons and the station
     * texts show. Otherwise the play icons show when the service holds a stream URL other than
     * urlToPlay, and the pause icons show in every other case. While playing, the equalizer bars,
     * the rotating cover and the animated button drawables run; stopping restores the still ones.
     */
    private fun updateButtons() {
        if (!isPlaying() && progressBar!!.visibility != View.VISIBLE) {
            playPause!!.setImageResource(R.drawable.ic_play_white)

            fabPlayPause!!.setImageResource(R.drawable.bt_play)

            // Passing all nulls clears existFondo and makes updateMediaInfoFromBackground show the
            // station name, slogan and art.
            updateMediaInfoFromBackground(null, null, null)

        } else {

            val localUrl = urlToPlay
            // localUrl is a stable copy of the mutable field, so the null check and the comparison
            // see the same value.
            if (RadioManager.getService() != null && localUrl != null && localUrl != RadioManager.getService().streamUrl) {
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

            val animRotate = AnimationUtils.loadAnimation(this, R.anim.rotate)

            if (imageArt != null)
                imageArt!!.startAnimation(animRotate)

            val imageAnim = findViewById<ImageView>(R.id.imageView_anim)
            Glide.with(this)
                .load(R.drawable.circle_yellow_anim)
                .into(imageAnim)

            val imageFacebook = findViewById<ImageView>(R.id.bt_facebook)
            Glide.with(this)
                .load(R.drawable.bt_facebook_anim)
                .into(imageFacebook)

            val imageInstagram = findViewById<ImageView>(R.id.bt_instagram)
            Glide.with(this)
                .load(R.drawable.bt_instagram_anim)
                .into(imageInstagram)

            val imageYoutube = findViewById<ImageView>(R.id.bt_youtube)
            Glide.with(this)
                .load(R.drawable.bt_youtube_anim)
                .into(imageYoutube)

            val imageWhatsapp = findViewById<ImageView>(R.id.bt_whatsapp)
            Glide.with(this)
                .load(R.drawable.bt_whatsapp_anim)
                .into(imageWhatsapp)

        } else {

            if (equalizerView != null)
                equalizerView!!.stopBars()

            if (imageArt != null)
                imageArt!!.clearAnimation()

            val imageAnim = findViewById<ImageView>(R.id.imageView_anim)
            Glide.with(this)
                .load(R.drawable.circle_yellow)
                .into(imageAnim)

            val imageFacebook = findViewById<ImageView>(R.id.bt_facebook)
            Glide.with(this)
                .load(R.drawable.bt_facebook)
                .into(imageFacebook)

            val imageInstagram = findViewById<ImageView>(R.id.bt_instagram)
            Glide.with(this)
                .load(R.drawable.bt_instagram)
                .into(imageInstagram)

            val imageYoutube = findViewById<ImageView>(R.id.bt_youtube)
            Glide.with(this)
                .load(R.drawable.bt_youtube)
                .into(imageYoutube)

            val imageWhatsapp = findViewById<ImageView>(R.id.bt_whatsapp)
            Glide.with(this)
                .load(R.drawable.bt_whatsapp)
                .into(imageWhatsapp)

        }
    }

    /**
     * Stops the playback services and unregisters this activity from Tools, so no status callbacks
     * reach a screen that is being left.
     */
    fun stopService() {

        radioManager!!.stopServices()
        Tools.unregisterAsListener(this)

    }

    /**
     * Stops the services but, unlike stopService, keeps this activity registered with Tools.
     */
    fun stopRadio() {

        radioManager!!.stopServices()

    }

    /**
     * Back works in this order: close an open drawer, then re-expand a collapsed player, then hide
     * a chat opened through changeChat. Only after all of these does it show the exit dialog.
     */
    override fun onBackPressed() {

        if (drawer!!.isDrawerOpen(GravityCompat.START)) {
            drawer!!.closeDrawer(GravityCompat.START)
        } else {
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

    /**
     * Quit stops the services, and finishAffinity closes every activity of this task. Minimize
     * sends the user to the home screen and leaves the activity running.
     */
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
                    AwesomeDialog.build(this).dismiss()
                    stopService()
                    finishAffinity()
                }
                .onNegative(resources.getString(R.string.minimize), R.drawable.rounded_bg_white, ContextCompat.getColor(this, R.color.colorFab)) {
                    AwesomeDialog.build(this).dismiss()
                    minimizeApp()
                }
    }

    /**
     * The HOME intent brings the launcher to the front; this activity is not finished.
     */
    fun minimizeApp() {
        val startMain = Intent(Intent.ACTION_MAIN)
        startMain.addCategory(Intent.CATEGORY_HOME)
        startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(startMain)
    }

    /**
     * Picture-in-picture needs API 24 and the system feature; API 26 and later use the call that
     * takes parameters.
     */
    fun enterPIPMode() {
        if (Build.VERSION.SDK_INT >= 24 && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            if (Build.VERSION.SDK_INT >= 26) {
                enterPictureInPictureMode(PictureInPictureParams.Builder().build())
            } else {
                enterPictureInPictureMode()
            }
        }
    }

    /**
     * Only records the new state; the layout choice is left to onConfigurationChanged.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        isPIP = isInPictureInPictureMode
        Log.e("ConfigP", "" + newConfig.orientation)
        Log.e("PIP", "" + isPIP)
    }

    /**
     * Landscape always takes the fullscreen layout, and portrait does too while in
     * picture-in-picture; otherwise portrait restores the bars and hides the tool row. setTheme at
     * this point does not restyle views already inflated, so the visible change comes from
     * hideViews and showViews.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.e("ConfigC", "" + newConfig.orientation)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> if (isPIP) {
                isFullScreen = true
                setTheme(R.style.FullscreenTheme)
                hideViews()
                drawer!!.fitsSystemWindows = false
            } else {
                isFullScreen = false
                setTheme(R.style.tvTheme)
                showViews()
                linearLayoutTools!!.visibility = View.GONE
                drawer!!.fitsSystemWindows = true
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                isFullScreen = true
                setTheme(R.style.FullscreenTheme)
                hideViews()
                drawer!!.fitsSystemWindows = false
            }
        }
    }

    /**
     * hideViews and showViews switch the app bar, the toolbar and the tool row together.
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
     * Called when the user leaves through Home or the task switcher; picture-in-picture is entered
     * only when isTv is true.
     */
    override fun onUserLeaveHint() {
        Log.e("isTV", "" + isTv)
        if (isTv)
            enterPIPMode()
    }

    override fun onStart() {
        super.onStart()
        // Registration with Tools is paired across onStart and onStop, which limits the callbacks
        // to the started state.
        Tools.registerAsListener(this)
    }

    override fun onStop() {
        Tools.unregisterAsListener(this)
        super.onStop()
    }

    /**
     * The manager is unbound only when nothing plays; while a stream plays, the binding is kept.
     */
    override fun onDestroy() {
        if (!isPlaying())
            radioManager!!.unbind(this)
        Tools.unregisterAsListener(this)
        super.onDestroy()
    }

    /**
     * ACTION_VIEW with a tel: URI opens the dialer with the number filled in and does not place
     * the call, so no call permission is needed.
     */
    private fun phone_link() {
        val uri = "tel:" + radioModel!!.radio_phone
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    private fun tel_link() {
        val uri = "tel:" + radioModel!!.radio_tel
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    /**
     * The chat button reuses changeChat, so isChat is set on this path.
     */
    private fun chat_link() {
        changeChat()
    }

    /**
     * The station helper and the announcer helpers below build a whatsapp: send URI from the
     * stored number.
     */
    private fun whatsapp_link() {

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

    /**
     * The intent is first aimed at the Instagram app's package. If that app is not installed,
     * startActivity throws ActivityNotFoundException, and the same URI opens in any handler. The
     * twitter and tiktok helpers below work the same way.
     */
    private fun instagram_link() {
        val uri = Uri.parse(radioModel!!.radio_instagram)
        val appIntent = Intent(Intent.ACTION_VIEW, uri)

        appIntent.setPackage("com.instagram.android")

        try {
            startActivity(appIntent)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(radioModel!!.radio_instagram)))
        }

    }

    private fun twitter_link() {
        val uri = Uri.parse(radioModel!!.radio_twitter)
        val appIntent = Intent(Intent.ACTION_VIEW, uri)

        appIntent.setPackage("com.twitter.android")

        try {
            startActivity(appIntent)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(radioModel!!.radio_twitter)))
        }

    }

    private fun tiktok_link() {
        val uri = Uri.parse(radioModel!!.radio_tiktok)
        val appIntent = Intent(Intent.ACTION_VIEW, uri)

        appIntent.setPackage("com.zhiliaoapp.musically")

        try {
            startActivity(appIntent)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(radioModel!!.radio_tiktok)))
        }

    }

    /**
     * Tries the YouTube app first and falls back to any viewer for the same URI.
     */
    private fun youtube_link() {

        val uriString = radioModel!!.radio_youtube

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

    /**
     * Collapses the player, hides the chat and makes the player draggable, then shows the station
     * website in fragment_container.
     */
    private fun web_link() {
        isChat = false
        if (bottomSheetBehavior != null)
            bottomSheetBehavior!!.setDraggable(true)
        if (bottomSheetBehaviorChat != null)
            bottomSheetBehaviorChat!!.setDraggable(false)
        isTv = false
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        if (bottomSheetBehaviorChat != null)
            bottomSheetBehaviorChat!!.state = BottomSheetBehavior.STATE_HIDDEN
        toolbar?.title = "Sitio Web"
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, FragmentWeb.newInstance(radioModel!!.radio_web, false))
                .commit()

    }

    /**
     * Only collapses the player, uncovering whatever fragment_container already holds.
     */
    private fun website_link() {
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * A page URI in the fb scheme is tried first. When no app handles it, the exception is caught
     * and the page opens on the website with the same id.
     */
    private fun pagefacebook_link() {
        try {
            val uri = Uri.parse("fb://page/" + radioModel!!.radio_facebook_id)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) { //Catches exception if Facebook is not installed.
            val uri = Uri.parse("https://www.facebook.com/" + radioModel!!.radio_facebook_id)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * Uses the same app-first pattern with a profile URI and radio_facebook_url; the locutor
     * variants below apply it to each announcer's field.
     */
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

    private fun facebook_locutor3() {

        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/" + radioModel!!.facebook_locutor3)))
        } catch (e: Exception) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + radioModel!!.facebook_locutor3)))
        }
    }

    private fun facebook_locutor4() {

        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/" + radioModel!!.facebook_locutor4)))
        } catch (e: Exception) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + radioModel!!.facebook_locutor4)))
        }
    }

    /**
     * Wraps the whole title, from 0 to its full length, in a CustomTypefaceSpan with the exo2
     * font, using SPAN_INCLUSIVE_INCLUSIVE.
     */
    private fun applyFontToMenuItem(mi: MenuItem) {
        val font = ResourcesCompat.getFont(this, R.font.exo2)
        val mNewTitle = SpannableString(mi.title)
        mNewTitle.setSpan(CustomTypefaceSpan("", font), 0, mNewTitle.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        mi.title = mNewTitle
    }

    /**
     * Loads the station's logo, sub-logo, album art, background colour and
     * background image, as GIF or plain drawables depending on the file extension.
     */
    private fun changeFondo() {

        // ext is reset before each image, so an extension from one field never carries into the
        // next.
        var ext = ""
        if (radioModel != null) {
            // Values null, "null", "" and "_" count as no image; the same test guards every image
            // and colour below.
            if (radioModel!!.radio_logo != null && radioModel!!.radio_logo != "null" && radioModel!!.radio_logo != "" && radioModel!!.radio_logo != "_") {
                ext = ""
                if (radioModel!!.radio_logo!!.length > 4) {
                    // the last dot-separated token is the file extension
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
                        .into(object : ImageViewTarget<GifDrawable>(imageLogoRadio) {
                            override fun setResource(resource: GifDrawable?) {
                                this@MainActivity.gifLogo = resource
                                // changeFondo runs in onCreate before any metadata, so existFondo
                                // is normally false and the logo shows. A cover that arrived first
                                // would keep the logo from being set.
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
                                if (!existFondo) {
                                    imageLogoRadio!!.setImageDrawable(resource)
                                }
                            }
                        })

                }
            }

            // The same radio_logo is loaded a second time into the sub-logo view, with its own
            // drawable fields and guard.
            if (radioModel!!.radio_logo != null && radioModel!!.radio_logo != "null" && radioModel!!.radio_logo != "" && radioModel!!.radio_logo != "_") {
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

            // Loads the station album art, which is also the fallback
            // updateMediaInfoFromBackground shows when metadata carries no image.
            if (radioModel!!.radio_albumArt != null && radioModel!!.radio_albumArt != "null" && radioModel!!.radio_albumArt != "" && radioModel!!.radio_albumArt != "_") {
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

            if (radioModel!!.radio_fondo_color != null && radioModel!!.radio_fondo_color != "null" && radioModel!!.radio_fondo_color != "" && radioModel!!.radio_fondo_color != "_") {
                // radio_fondo_color must be a string that Color.parseColor accepts; otherwise the
                // call throws IllegalArgumentException.
                fondoRadio!!.setBackgroundColor(Color.parseColor(radioModel!!.radio_fondo_color))
            }

            // Loads the background image, cropped with centerCrop to fill the view.
            if (radioModel!!.radio_fondo != null && radioModel!!.radio_fondo != "null" && radioModel!!.radio_fondo != "" && radioModel!!.radio_fondo != "_") {
                ext = ""
                if (radioModel!!.radio_fondo!!.length > 4) {
                    val token = StringTokenizer(radioModel!!.radio_fondo, ".")
                    while (token.hasMoreTokens()) {
                        ext = token.nextToken()
                    }
                }
                if (ext == "gif") {

                    isGif = true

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

    /**
     * Called on every onResume and removed in onPause, so one set of observers is active at a
     * time. Programme lists go to changeProg, errors show a toast, and loading changes are
     * ignored.
     */
    private fun initObservers() {
        viewModel.progs.observe(this) { progs: ArrayList<ProgramaModel> ->  changeProg(progs)}
        viewModel.errorP.observe(this){ Toast.makeText(this, "Error al cargar los programas", Toast.LENGTH_SHORT).show() }
        viewModel.loading.observe(this) { }
    }

    /**
     * Colours the status and navigation bars from the model when each value is set, and each value
     * must be a Color.parseColor string. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for
     * statusBarColor to take effect.
     */
    fun barNavi(){
        // color para statusBar
        if(radioModel!!.statusBar_color != null) {
            if (radioModel!!.statusBar_color != "null" && radioModel!!.statusBar_color != "" && radioModel!!.statusBar_color != "_") {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.parseColor(radioModel!!.statusBar_color)
            }
        }
        // color para navigationBar
        if(radioModel!!.navigationBar_color != null) {
            if (radioModel!!.navigationBar_color != "null" && radioModel!!.navigationBar_color != "" && radioModel!!.navigationBar_color != "_") {
                window.navigationBarColor = Color.parseColor(radioModel!!.navigationBar_color )
            }
        }
    }

    /**
     * Matches initObservers, so observers do not pile up across resumes.
     */
    private fun removeObservers() {
        viewModel.progs.removeObservers(this)
        viewModel.loading.removeObservers(this)
        viewModel.errorP.removeObservers(this)
    }

    private fun changeProg(progs: ArrayList<ProgramaModel>) {
        // Calendar numbers Sunday as 1, so the when maps Monday to 0 through Sunday to 6 to pick
        // the day's schedule field.
        val c: Calendar = Calendar.getInstance()
        var dia = 0 /// lunes
        when(c.get(Calendar.DAY_OF_WEEK)){
            Calendar.MONDAY ->  dia= 0
            Calendar.TUESDAY ->  dia= 1
            Calendar.WEDNESDAY ->  dia= 2
            Calendar.THURSDAY ->  dia= 3
            Calendar.FRIDAY ->  dia= 4
            Calendar.SATURDAY ->  dia= 5
            Calendar.SUNDAY ->  dia= 6
        }
        val progsAux = arrayListOf<ProgramaModel>()
        for(prog in progs){
            val hor:String? =  when (dia){
                0 ->  prog.prog_horario_lu
                1 ->  prog.prog_horario_ma
                2 ->  prog.prog_horario_mi
                3 ->  prog.prog_horario_ju
                4 ->  prog.prog_horario_vi
                5 ->  prog.prog_horario_sa
                6 ->  prog.prog_horario_do
                else ->  prog.prog_horario_lu
            }
            // Only programmes with a non-blank time for today are kept.
            if(!hor.isNullOrBlank()) progsAux.add(prog)
        }
        // The sort compares time strings, which matches clock order only for zero-padded "HH:mm".
        // "09:00" sorts before "14:30", but "9:00" would sort after it.
        val progsSorted = progsAux.sortedBy {
            when (dia){
                0 ->  it.prog_horario_lu
                1 ->  it.prog_horario_ma
                2 ->  it.prog_horario_mi
                3 ->  it.prog_horario_ju
                4 ->  it.prog_horario_vi
                5 ->  it.prog_horario_sa
                6 ->  it.prog_horario_do
                else ->  it.prog_horario_lu
            }
        }
        progsSorted.let {
            // getHorario returns the index of the programme on air, and the check also covers the
            // -1 it returns for an empty list.
            val posH = getHorario(ArrayList(it), dia)
            if(posH > -1 && it.isNotEmpty() ){
                val programaActual = it[posH]

                val foto = programaActual.prog_foto
                val image = imageProgMain
                if (!foto.isNullOrEmpty() && image != null) {
                    Glide.with(this).load(
                        "http://media.example/panelradiotv/server/public/" + programaActual.prog_foto
                    ).into(image)
                }
            }
        }
    }

    /**
     * Finds the programme on air by comparing strings against the current "HH:mm". With times
     * 08:00, 12:00 and 18:00 at 15:10, index 1 matches because 12:00 <= 15:10 < 18:00. At 19:00
     * the last entry matches on its own. At 06:00 nothing matches, so the last index, 2, is
     * returned and the evening programme is treated as still running. An empty list returns -1.
     */
    private fun getHorario(progsT: ArrayList<ProgramaModel>, tipo: Int): Int {
        val pattern = "HH:mm"
        val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        val horaActual = simpleDateFormat.format(Date())
        var pos = -1
        val size = progsT.size
        for(i in progsT.indices){
            val horaProg1 = when (tipo){
                0 ->  progsT[i].prog_horario_lu
                1 ->  progsT[i].prog_horario_ma
                2 ->  progsT[i].prog_horario_mi
                3 ->  progsT[i].prog_horario_ju
                4 ->  progsT[i].prog_horario_vi
                5 ->  progsT[i].prog_horario_sa
                6 ->  progsT[i].prog_horario_do
                else ->  progsT[i].prog_horario_lu
            }
            // The last entry has no successor, so it matches whenever the current time is at or
            // after its start.
            if(i == (size - 1)){
                if(horaProg1 != null && horaActual >= horaProg1) {
                    pos=i
                }
            }else{
                val horaProg2 = when (tipo){
                    0 ->  progsT[i+1].prog_horario_lu
                    1 ->  progsT[i+1].prog_horario_ma
                    2 ->  progsT[i+1].prog_horario_mi
                    3 ->  progsT[i+1].prog_horario_ju
                    4 ->  progsT[i+1].prog_horario_vi
                    5 ->  progsT[i+1].prog_horario_sa
                    6 ->  progsT[i+1].prog_horario_do
                    else ->  progsT[i].prog_horario_lu
                }
                if(horaProg1 != null && horaProg2 != null && horaProg1 <= horaActual && horaActual < horaProg2){
                    pos=i
                }
            }
        }
        if(pos == -1){
            pos = progsT.size -1 //mando el ultimo pues no encontre a menor a la hora actual
        }
        return pos
    }

    /**
     * Undoes onResume: counts this viewer out, drops the observers, empties the chat adapter, and
     * detaches the chat and counter listeners.
     */
    override fun onPause() {
        super.onPause()
        setResContador()
        removeObservers()
        adapter?.removeChats()
        removeListeners()
        removeLis()
    }

    /**
     * Looks up the chat views, wires sending, and sets up the adapter and paging listeners. It
     * then shows either the login button or the input, according to the current sign-in.
     */
    private fun initChatCom() {
        recyclerChat = findViewById(R.id.recyclerChat)
        editChat = findViewById(R.id.editChat)
        fabChat = findViewById(R.id.fabChat)
        buttonLogin = findViewById(R.id.buttonLogin)
        textVistas = findViewById(R.id.textConectadoChat)
        fabChat?.setOnClickListener {
            // Only non-empty text is sent, and the message takes the signed-in user's photo and
            // name. With no user, the photo becomes the text "null", because toString is called on
            // a null Uri.
            val sC = editChat?.text.toString()
            if(sC.length>0) {
                val user = FirebaseAuth.getInstance().currentUser
                val photoUri = user?.photoUrl.toString()
                val display = user?.displayName
                val chat = Chat()
                chat.foto = photoUri
                chat.nombre = display
                chat.mensaje = sC
                chat.timestamp = Date().time
                editChat?.setText("")
                sendMessage(chat)
            }
        }
        val chats : ArrayList<Chat> =  arrayListOf<Chat>()
        adapter = ChatAdapter(chats, this)
        val linearLayoutManager = LinearLayoutManager(this)
        recyclerChat?.layoutManager = linearLayoutManager
        recyclerChat?.adapter = adapter
        recyclerChat?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val totalItemCount = linearLayoutManager.itemCount
                val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                val loadVal = resources.getInteger(R.integer.loadMoreChat) /// saco el valor de int
                // Loads more when the item count is a whole number of pages and the last item is
                // visible. With loadMoreChat at 20, 40 items and last visible position 39, it
                // calls local_loadMore(2).
                if (totalItemCount % loadVal == 0 && totalItemCount == lastVisibleItem + 1) adapter?.itemCount?.let { adapter?.local_loadMore(totalItemCount / loadVal) }
            }
        })
        recyclerChat?.addOnScrollListener(ChatPagListener(linearLayoutManager, this))
        buttonLogin?.setOnClickListener{ loginFacebook() }
        changeViewsLogin()
    }

    // ********MANDAMOS EL LOGIN -----------------------------------------------------------------------------------------------------------------------------------------------
    private fun loginFacebook() {
        // The callback is registered on callbackManager after the login starts. The result reaches
        // it only through onActivityResult, which forwards to callbackManager.
        val loginManager = LoginManager.getInstance()
        val permission: ArrayList<String> = ArrayList()
        permission.add("email")
        permission.add("public_profile")
        loginManager.logInWithReadPermissions(this, permission)

        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    if (loginResult != null) {
                        // The access token is exchanged for a Firebase credential, and a
                        // successful sign-in switches the chat views to the input.
                        val credentials: AuthCredential = FacebookAuthProvider.getCredential(loginResult.accessToken.token)
                        loginCredencial(credentials)
                    }else{
                        Toast.makeText(this@MainActivity, "Error", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onCancel() {
                    Toast.makeText(this@MainActivity, "Se cancelo", Toast.LENGTH_SHORT).show()
                }

                override fun onError(error: FacebookException) {
                    Log.e("ErrorFacebook", error.toString())
                    Toast.makeText(this@MainActivity, "Error", Toast.LENGTH_SHORT).show()
                }

            })
    }

    /**
     * On success the views switch to the input; on failure the error is logged and a toast is
     * shown.
     */
    private fun loginCredencial(cred: AuthCredential) {
        val firebaseAuth = FirebaseAuth.getInstance()
        firebaseAuth.signInWithCredential(cred)
            .addOnSuccessListener { changeViewsLogin() }
            .addOnFailureListener { e ->
                Log.e("ErrorFirebaseAut", e.toString())
                Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * Signed in, the input and the send button are visible; signed out, only the login button is.
     */
    private fun changeViewsLogin() {
        val user = FirebaseAuth.getInstance().currentUser
        if(user != null){
            buttonLogin?.visibility = View.GONE
            editChat?.visibility = View.VISIBLE
            fabChat?.show()
        }else{
            buttonLogin?.visibility = View.VISIBLE
            editChat?.visibility = View.GONE
            fabChat?.hide()
        }
    }

    //----------------------------------------CHATS EN VIVO=---------------------------------------------------------------------------------------------------
    private fun sendMessage(chat: Chat){
        // The new document comes back through the live listener as an ADDED change, and the flag
        // makes that snapshot scroll to the bottom.
        sendMessage = true
        val db = FirebaseFirestore.getInstance()
        db.collection("Chat").add(chat)
    }

    fun getsChats(isPrimero:Boolean, ultChat: DocumentSnapshot?){
        // Both queries sort by timestamp ascending and keep the last 20; limitToLast requires the
        // orderBy. The first query returns the 20 newest messages. The other returns the 20 just
        // older than ultChat, because endBefore stops before that document.
        val query=if(isPrimero){
            FirebaseFirestore
                .getInstance()
                .collection("Chat")
                .orderBy("timestamp", Query.Direction.ASCENDING)
                .limitToLast(20)
        }else{
            FirebaseFirestore
                .getInstance()
                .collection("Chat")
                .orderBy("timestamp", Query.Direction.ASCENDING)
                .endBefore(ultChat)
                .limitToLast(20)
        }
        // The listener stays attached, so later messages arrive on it as ADDED changes until
        // removeListeners detaches it in onPause.
        val listen=query.addSnapshotListener { snapshot, firebaseFirestoreException ->
            if (firebaseFirestoreException != null) {
                Log.e("ErrorChatListener", firebaseFirestoreException.toString())
                return@addSnapshotListener
            }
            if (snapshot != null) {
                // Cleared on any non-null snapshot, including an empty page, so another page can
                // be requested; an older page short of 20 is the oldest, so none is asked after it.
                isLoading=false
                if (!isPrimero && snapshot.size() < 20) isLastPage = true
                for (di in snapshot.documentChanges.indices) {
                    val chat=snapshot.documentChanges[di].document.toObject(Chat::class.java)
                    // Only ADDED changes are used, so edits and deletions do not change the
                    // adapter. The document is stored on the chat object, and newIndex with
                    // isPrimero is handed to the adapter.
                    if(snapshot.documentChanges[di].type==DocumentChange.Type.ADDED){
                        chat.doc=snapshot.documentChanges[di].document
                        adapter?.addMensaje(chat,snapshot.documentChanges[di].newIndex,isPrimero)
                    }
                }
                if (adapter != null) {
                    // Scrolls to the last item after the first page or after sending, then clears
                    // sendMessage; older pages keep the current scroll position.
                    if (isPrimero||sendMessage) {
                        if(adapter!!.itemCount>0){
                            recyclerChat?.scrollToPosition(adapter!!.itemCount - 1)
                            sendMessage=false
                            Log.e("SEND","scroll")
                            Log.e("SEND","scroll $isPrimero")
                            Log.e("SEND","scroll $sendMessage")
                        }
                    }
                }
            }
        }
        firestoreListener.add(listen)
    }

    /**
     * Detaches every chat listener and empties the list, so onResume starts with none.
     */
    private fun removeListeners(){
        for(lis in firestoreListener.indices){
            firestoreListener[lis].remove()
        }
        firestoreListener.clear()
    }

    /**
     * Logs base64 SHA-1 digests of the signing certificates of the named package. A package or
     * algorithm that cannot be found is only logged.
     */
    private fun getHashCodeFacebook(){
        try {
            val info= packageManager.getPackageInfo("com.example.keyhashapp", PackageManager.GET_SIGNATURES)
            for(signature in info.signatures){
                val md= MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        }catch (e: PackageManager.NameNotFoundException){ Log.e("KeyHash", "" + e)
        }catch (e: NoSuchAlgorithmException){ Log.e("KeyHash", "" + e)
        }
    }

    override fun onAudioSessionId(id: Int) {

    }

    /**
     * Login results are forwarded to callbackManager before the default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun observeBoolean(bool: Boolean?) {}

    /**
     * Shows the vistas field of the shared counter document. An absent field counts as 0, a count
     * of 1 reads "1 Conectado", and any other number uses the plural.
     */
    private fun listenerContador(){
        lisContador=FirebaseFirestore
            .getInstance()
            .collection("Contador")
            .document("contador")
            .addSnapshotListener { snapshot, firebaseFirestoreException ->
                if (firebaseFirestoreException != null) {
                    return@addSnapshotListener
                }
                if(snapshot!=null){
                    val count=snapshot.getLong("vistas")?:0
                    val text=if(count==1L){"Conectado"}else{"Conectados"}
                    val stext="$count $text"
                    textVistas?.let {
                        it.text=stext
                    }
                }
            }
    }

    /**
     * Detaches the counter listener; lisContador keeps the old registration until onResume
     * replaces it.
     */
    private  fun removeLis(){
        lisContador?.remove()
    }

    private fun onCreateAction(){

    }

    private fun openFragment(){

    }

    private fun openTimeDialogClick(dialog: DialogInterface, which: Int){

    }

    private fun openTimeSelectDialogClick(dialog: DialogInterface, which: Int){

    }

    /**
     * Runs as a Firestore transaction, which may re-run the function when the document changes
     * concurrently, so the read and the write stay consistent. A null value starts the count at 1;
     * otherwise the count goes up by 1.
     */
    private fun setSumContador(){
        val docRef = FirebaseFirestore
            .getInstance()
            .collection("Contador")
            .document("contador")

        FirebaseFirestore.getInstance().runTransaction { transaction ->
            val snapshot = transaction.get(docRef)
            val contador= snapshot.getLong("vistas")
            if (contador == null) {
                // Crear el documento inicial si no existe
                transaction.set(docRef, mapOf("vistas" to 1L))
            } else {
                // Incrementar el valor existente
                transaction.update(docRef,"vistas", contador + 1)
            }
            // The function's result is not used, so it returns null.
            null
        }
    }

    /**
     * Decrements inside a transaction but never below zero, and writes nothing when the value is
     * null.
     */
    private fun setResContador(){
        val docRef = FirebaseFirestore
            .getInstance()
            .collection("Contador")
            .document("contador")

        FirebaseFirestore.getInstance().runTransaction { transaction ->
            val snapshot = transaction.get(docRef)
            val contador= snapshot.getLong("vistas")
            if (contador == null) {
                // The 0L is only the value of the if expression; the transaction function returns
                // null below.
                0L
            } else {
                // Decrementar el valor existente sin bajar de cero
                if(contador>0){
                    transaction.update(docRef,"vistas", contador - 1)
                }
            }
           null
        }
    }
}
