package com.galrovel.appradio.activities

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Handler
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.balysv.materialripple.MaterialRippleLayout
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.cleveroad.audiovisualization.AudioVisualization
import com.facebook.CallbackManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.firebase.firestore.ListenerRegistration
import com.makeramen.roundedimageview.RoundedImageView
import com.galrovel.appradio.Remote.RadioModel
import com.galrovel.appradio.adapters.ChatAdapter
import com.galrovel.appradio.fragments.FragmentWeb
import com.galrovel.appradio.programa.ProgramaViewModel
import com.galrovel.appradio.services.RadioManager
import com.galrovel.appradio.utilities.SharedPref
import com.galrovel.appradio.utilities.Tools
import eu.gsottbauer.equalizerview.EqualizerView

/**
 * The activity itself receives navigation item selections and Tools events, so it must stay the
 * registered listener for both.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener, Tools.EventListener {

    private var toolbar: Toolbar? = null
    private var toolbarRadio: Toolbar? = null
    private var appBarLayout: AppBarLayout? = null
    /**
     * drawer and drawerLayout are separate references. Setting one does not set the other.
     */
    var drawer: DrawerLayout? = null
    private var drawerLayout: DrawerLayout? = null
    private var navigationView: NavigationView? = null

    var radioManager: RadioManager? = null
    var tools: Tools? = null
    var MyDialog: Dialog? = null

    /**
     * Radio mode is the starting state, and the other mode flags below all start false.
     */
    var isRadio = true
    private var isPIP = false
    private var isTv = false
    private var isChat = false
    private var sendMessage = false
    private var isFullScreen = false
    //////Fondo Radio//////
    private var fondoRadio: RelativeLayout? = null
    private var imageFondoRadio: ImageView? = null
    private var imageLogoRadio: ImageView? = null
    private var imageSubLogoRadio: ImageView? = null
    private var existFondo = false
    private var existSubLogo = false
    private var isGif = false
    private var drawFondo: Drawable? = null
    private var gifFondo: GifDrawable? = null
    private var drawLogo: Drawable? = null
    private var gifLogo: GifDrawable? = null
    private var drawSubLogo: Drawable? = null
    private var gifSubLogo: GifDrawable? = null
    /////Fondo Menu////
    var imageFondoMenu: ImageView? = null
    var imageLogoMenu: ImageView? = null
    private var existFondoMenu = false
    private var existLogoMenu = false
    private var drawFondoMenu: Drawable? = null
    private var gifFondoMenu: GifDrawable? = null
    private var drawLogoMenu: Drawable? = null
    private var gifLogoMenu: GifDrawable? = null
    /////Fondo About
    var fondoAbout: LinearLayout? = null
    var imageLogoAbout: ImageView? = null
    var existFondoAbout = false
    var drawFondoAbout: Drawable? = null
    var gifFondoAbout: GifDrawable? = null
    var drawLogoAbout: Drawable? = null
    var gifLogoAbout: GifDrawable? = null
    //////TextviewsRadio//////
    private var textCancion: TextView? = null
    private var textCancionFull: TextView? = null
    private var textArtista: TextView? = null
    private var textArtistaFull: TextView? = null
    private var textVistas: TextView? = null
    private var textDominio: TextView? = null
    ///////Barra ecualizadora//////
    private var barra: RelativeLayout? = null
    private var barra2: RelativeLayout? = null
    private var barra3: RelativeLayout? = null
    private var barra4: RelativeLayout? = null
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
    private var playPause: RoundedImageView? = null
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
    private var imageProgMain: ImageView? = null
    ////Webview Radio/////
    private var fragmentWeb: FragmentWeb? = null
    private var fragmentWebNoticias: FragmentWeb? = null
    private var fragmentWebVideo: FragmentWeb? = null
    private var fragmentWebProgram: FragmentWeb? = null
    private var fragmentWebMess: FragmentWeb? = null
    private var fragmentWebInit: FragmentWeb? = null

    /**
     * Handler() with no argument binds to the Looper of the thread that constructs the activity,
     * so anything posted here runs on that thread.
     */
    var handler = Handler()
    private var isCollapsed: Boolean = false
    private var isLoading: Boolean = false
    private var isLastPage: Boolean = false

    //////Bottomsheets//////
    private var navigationMenu: NavigationView? = null
    private var linearLayoutTools: LinearLayout? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var bottomSheetBehaviorChat: BottomSheetBehavior<*>? = null
    //////CardView////////////
    private var cardChat: CardView? = null
    ///////Recyclerview////////
    private var recyclerChat: RecyclerView? = null
    private var fabChat: FloatingActionButton? = null
    private var editChat: EditText? = null
    private var fabPlayPause: ImageView? = null

    var adapter: ChatAdapter? = null

    /**
     * Each activity instance starts with its own fresh RadioModel. A recreated activity does not
     * get back the previous instance's model.
     */
    private var radioModel = RadioModel()

    //////Firebase//////
    private var isFirst = true
    /**
     * This registration is held apart from firestoreListener, so removing the registrations in
     * that list does not stop it.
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
     * A single CallbackManager is created with the activity and never replaced. Every login
     * callback for this instance has to go through this one object.
     */
    private val callbackManager: CallbackManager? = CallbackManager.Factory.create()
    private var layoutIniciar: Button? = null
    private var layoutTv: Button? = null
    private var buttonLogin: Button? = null

    private var actionBarDrawerToggle: ActionBarDrawerToggle? = null
    var sharedPref: SharedPref? = null
    /**
     * Each registration stays active until remove() is called on it. Clearing this list alone does
     * not stop the listeners.
     */
    private val firestoreListener: ArrayList<ListenerRegistration> = ArrayList()
    private var shouldOpenFragment: Boolean = false
    private var onBackClickListener: OnBackClickListener? = null
    /**
     * The ProgramaViewModel is created lazily on first access and is kept across configuration
     * changes. Reading it before the activity is attached to its Application throws
     * IllegalStateException.
     */
    private val viewModel: ProgramaViewModel by viewModels()

    interface OnBackClickListener {
        fun onBackClick() : Boolean
    }

    companion object {
        private const val COLLAPSING_TOOLBAR = 0
        private const val COLLAPSING_TOOLBAR_FRAGMENT_TAG = "collapsing_toolbar"
        private const val PERMISSION = 12
        const val RADIO_REMOTE = "RADIO_RE"
        private const val REQUEST_CODE = 1
        private const val SELECTED_TAG = "selected_index"
        @JvmField
        var isRunning = false
        /**
         * This lives in the companion, so it outlives any one MainActivity instance and is shared
         * by all of them for the life of the process.
         */
        private var selectedIndex = 0
        /**
         * These keys are mutable vars, unlike the const keys above, so any caller can reassign
         * them at runtime.
         */
        var FRAGMENT_DATA = "transaction_data"
        var FRAGMENT_CLASS = "transation_target"
    }

}
