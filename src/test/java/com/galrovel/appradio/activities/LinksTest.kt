/*
 * Robolectric tests that MainActivity's buttons, drawer items, toolbar menu and dialogs open the
 * station's links, share text and pages. Helpers click a view or run a drawer item, drain the main
 * looper, then take the next started activity and check its action and data. The first test walks
 * every contact link, all three share entry points and the rating dialog. The second relaunches
 * with a station whose announcer fields are partly empty, then checks the web buttons, the about
 * dialog and which announcer views show.
 */
package com.galrovel.appradio.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.galrovel.appradio.R
import com.galrovel.appradio.Remote.RadioModel
import com.google.android.material.navigation.NavigationView
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LinksTest {
    private lateinit var host: AppHost
    /**
     * Held so tearDown can take whichever activity a test ends with through pause, stop and
     * destroy.
     */
    private var screen: ActivityController<MainActivity>? = null

    @Before fun start() { host = AppHost() }
    @After fun stop() {
        screen?.pause()?.stop()?.destroy()
        host.stop()
    }

    /**
     * Runs the work posted to the main thread, so a drawer action has finished before its started
     * intent is read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * nextStartedActivity removes the intent it returns, so each check reads the activity started
     * by the action just before it.
     */
    private fun MainActivity.next(): Intent = shadowOf(this).nextStartedActivity
    private fun MainActivity.click(id: Int): Intent { findViewById<View>(id).performClick(); return next() }
    private fun MainActivity.drawer(id: Int): MainActivity {
        findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)
        idle()
        return this
    }
    private fun assertOpens(data: String, intent: Intent) {
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(data, intent.dataString)
    }
    private fun assertShares(main: MainActivity, chooser: Intent) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent, whose text is the share string, a newline, then the
        // app's store page address.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("${main.getString(R.string.share_text)}\nhttps://play.google.com/store/apps/details?id=com.galrovel.appradio",
            send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun buttonsDrawerAndMenusOpenTheStationsAddresses() {
        val main = host.startApp().also { screen = it }.get()
        assertOpens("tel:+34910000001", main.click(R.id.bt_phone))
        assertOpens("whatsapp://send?phone=34600000001", main.click(R.id.bt_whatsapp))
        assertOpens("https://www.facebook.com/radiosierraazul", main.click(R.id.bt_facebook))
        assertOpens("https://www.instagram.com/radiosierraazul/", main.click(R.id.bt_instagram))
        assertOpens("https://www.youtube.com/@radiosierraazul", main.click(R.id.bt_youtube))
        // Each drawer item is run in turn, and the intent it starts is checked against the
        // expected data.
        mapOf(
            R.id.drawer_twitter to "https://twitter.com/radiosierraazul",
            R.id.drawer_tiktok to "https://www.tiktok.com/@radiosierraazul",
            R.id.drawer_page to "fb://page/100000000000001",
            R.id.drawer_tel to "tel:+34910000002",
            R.id.drawer_phone to "tel:+34910000001",
        ).forEach { (item, data) -> assertOpens(data, main.drawer(item).next()) }

        assertShares(main, main.click(R.id.bt_share))
        assertShares(main, main.drawer(R.id.drawer_compartir).next())
        // The toolbar menu's share item must start the same share chooser as the button and the
        // drawer item.
        shadowOf(main).clickMenuItem(R.id.share)
        assertShares(main, main.next())

        // The rating item only opens a dialog; the store intent starts only when the dialog's
        // button is clicked.
        main.drawer(R.id.drawer_calificar)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_dialog).performClick()
        assertOpens("market://details?id=com.galrovel.appradio", main.next())
    }

    @Test
    fun siteButtonsAboutAndAnnouncersShowTheStation() {
        val first = host.startApp()
        // The station is taken from the first launch's intent. That activity is then torn down
        // before the edited copy is launched.
        val station = first.get().intent.getParcelableExtra<RadioModel>("RADIO_RE")!!
        first.pause().stop().destroy()
        // The splash hands over a station with some announcer fields left empty.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(first.get(), MainActivity::class.java)
            .putExtra("RADIO_RE", station.copy(name_locutor2 = "", facebook_locutor3 = null, whatsapp_locutor4 = "")))
            .setup().also { screen = it }.get()

        var before: Any? = null
        // layout_website's ripple passes its listener on to the image inside it, btn_website.
        for (button in listOf(R.id.btn_web, R.id.bt_web2, R.id.btn_website)) {
            main.findViewById<View>(button).performClick()
            idle()
            val page = main.supportFragmentManager.findFragmentById(R.id.container)!!
            // Each button must put a new fragment instance in the container, and each one loads
            // the same site.
            assertNotSame(before, page)
            before = page
            assertEquals("http://www.sierraazul.example", shadowOf(page.requireView().findViewById<WebView>(R.id.webFragment)).lastLoadedUrl)
        }

        main.drawer(R.id.drawer_terminos)
        val about = ShadowDialog.getLatestDialog()
        assertEquals(station.radio_appcopyright, about.findViewById<TextView>(R.id.appcopyright).text.toString())
        assertEquals(station.radio_descripcion, about.findViewById<TextView>(R.id.description).text.toString())
        about.dismiss()

        main.findViewById<View>(R.id.bt_menu).performClick()
        val locu = ShadowDialog.getLatestDialog()
        fun shown(id: Int) = locu.findViewById<View>(id).visibility == View.VISIBLE
        assertEquals("Carmen Ruiz", locu.findViewById<TextView>(R.id.textlocutor).text.toString())
        // Each list runs over announcers 1 to 4. The copy empties name_locutor2, nulls
        // facebook_locutor3 and empties whatsapp_locutor4, and exactly the matching barra2,
        // flocutor3 and locutor4 views are hidden.
        assertEquals(listOf(true, false, true, true), listOf(R.id.barra, R.id.barra2, R.id.barra3, R.id.barra4).map(::shown))
        assertEquals(listOf(true, true, false, true), listOf(R.id.flocutor, R.id.flocutor2, R.id.flocutor3, R.id.flocutor4).map(::shown))
        assertEquals(listOf(true, true, true, false), listOf(R.id.locutor, R.id.locutor2, R.id.locutor3, R.id.locutor4).map(::shown))
        // The first announcer's locutor view opens a WhatsApp send link for that announcer's
        // number.
        locu.findViewById<View>(R.id.locutor).performClick()
        assertOpens("https://api.whatsapp.com/send?phone=34600000011", main.next())
        // bt_back closes the announcers dialog.
        locu.findViewById<View>(R.id.bt_back).performClick()
        assertFalse(locu.isShowing)
    }
}
