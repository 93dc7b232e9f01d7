/*
 * Robolectric tests of how MainActivity adapts to the station it receives and how back presses
 * unwind its layers. screen flattens the title, subtitle, both bar colours and the visibility of a
 * fixed set of buttons and drawer items into one list, so a whole station is compared in one
 * assertion. One test uses the host's default station and another uses the station RadioRepository
 * returns for id 4. The third steps back through the drawer, the player sheet, the chat sheet and
 * the exit dialog in that order.
 */
package com.galrovel.appradio.activities

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.galrovel.appradio.R
import com.galrovel.appradio.Remote.RadioRepository
import com.galrovel.appradio.Remote.ResultData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationView
import host.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private lateinit var host: AppHost

    @Before fun start() { host = AppHost() }
    @After fun stop() { host.stop() }

    /**
     * Order matters: screen returns these visibilities in list order, after the four header
     * values.
     */
    private val buttons = listOf(R.id.bt_facebook, R.id.bt_whatsapp, R.id.bt_instagram, R.id.bt_youtube, R.id.layout_website,
        R.id.bt_video, R.id.bt_phone, R.id.btn_web, R.id.bt_web2)
    private val items = listOf(R.id.drawer_videos, R.id.drawer_prog, R.id.drawer_noticia, R.id.drawer_chat, R.id.drawer_tel,
        R.id.drawer_phone, R.id.drawer_tiktok, R.id.drawer_twitter, R.id.drawer_page, R.id.drawer_ads)

    /** The station's title, subtitle and bar colours, and whether each button and drawer item is shown. */
    private fun screen(main: MainActivity): List<Any?> {
        val menu = main.findViewById<NavigationView>(R.id.nav_view).menu
        return listOf(main.findViewById<TextView>(R.id.textTitRadio).text.toString(), main.findViewById<TextView>(R.id.textSubtitRadio).text.toString(),
            main.window.statusBarColor, main.window.navigationBarColor) +
            buttons.map { main.findViewById<View>(it).visibility == View.VISIBLE } + items.map { menu.findItem(it).isVisible }
    }

    @Test
    fun fullStationShowsItsTitlesColoursButtonsAndDrawerItems() {
        val bar = Color.parseColor("#0A3880")
        // With the default station both bars take the same colour, and every listed button and
        // item is visible.
        assertEquals(listOf("Radio Sierra Azul", "98.5 FM", bar, bar) + List(buttons.size + items.size) { true }, screen(host.startApp().get()))
    }

    @Test
    fun bareStationHidesWhatItLacksAndKeepsThemeBars() {
        // Any result other than Success fails the cast here and ends the test.
        val radio = (runBlocking { RadioRepository().getRadio(4) } as ResultData.Success).data
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("RADIO_RE", radio)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // For this station the status bar keeps the theme's statusBarColor, the navigation bar is
        // black, and every listed button and item is hidden.
        val themeBar = main.theme.obtainStyledAttributes(intArrayOf(android.R.attr.statusBarColor)).getColor(0, 0)
        assertEquals(listOf("Radio Valle Verde", "En línea", themeBar, Color.BLACK) +
            List(buttons.size + items.size) { false }, screen(main))
    }

    @Test
    fun backClosesDrawerThenExpandsPlayerThenHidesChatThenAsksToExit() {
        val main = host.startApp().get()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        val menu = main.findViewById<NavigationView>(R.id.nav_view).menu
        val player = BottomSheetBehavior.from(main.findViewById<View>(R.id.relativeRadioMain))
        val chat = BottomSheetBehavior.from(main.findViewById<View>(R.id.cardChat))

        // Passing false opens the drawer without animation, so it is open straight away.
        drawer.openDrawer(GravityCompat.START, false)
        main.onBackPressed()
        // Robolectric draws no frames: the drawer's slide goes on in computeScroll, as in a frame.
        assertTrue(host.waitUntil { drawer.computeScroll(); !drawer.isDrawerOpen(GravityCompat.START) })

        // Choosing the programme item collapses the player sheet, which sets up the next back
        // press.
        menu.performIdentifierAction(R.id.drawer_prog, 0)
        assertTrue(host.waitUntil { player.state == BottomSheetBehavior.STATE_COLLAPSED })
        // Back with the player collapsed expands it instead of leaving.
        main.onBackPressed()
        assertTrue(host.waitUntil { player.state == BottomSheetBehavior.STATE_EXPANDED })

        menu.performIdentifierAction(R.id.drawer_chat, 0)
        assertTrue(host.waitUntil { chat.state == BottomSheetBehavior.STATE_EXPANDED })
        main.onBackPressed()
        // Back hides the expanded chat sheet, and the null latest dialog shows that no exit dialog
        // appeared yet.
        assertTrue(host.waitUntil { chat.state == BottomSheetBehavior.STATE_HIDDEN })
        assertNull(ShadowDialog.getLatestDialog())

        // With nothing left to close, back shows the exit dialog with the message, quit and
        // minimize texts, and the activity keeps running.
        main.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Searches the dialog's whole view tree for any view whose text matches the given string
        // resource.
        fun shows(text: Int) = ArrayList<View>().also {
            dialog.window!!.decorView.findViewsWithText(it, main.getString(text), View.FIND_VIEWS_WITH_TEXT)
        }.isNotEmpty()
        assertTrue(shows(R.string.message) && shows(R.string.quit) && shows(R.string.minimize))
        assertFalse(main.isFinishing)
    }
}
