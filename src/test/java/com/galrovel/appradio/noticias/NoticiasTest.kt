/*
 * Tests the news list opened from the drawer against a local HttpServer that serves a two-item RSS
 * feed at /feed. news starts the app, takes the station from the first main activity's intent and
 * destroys that activity. It then builds a second main activity whose station points at the given
 * feed URL and opens the news item. screen keeps that second controller, so stop can tear it down
 * before the host and the feed server stop. parseDate is also checked on its own.
 */
package com.galrovel.appradio.noticias

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrovel.appradio.R
import com.galrovel.appradio.Remote.RadioModel
import com.galrovel.appradio.activities.MainActivity
import com.galrovel.appradio.parseDate
import com.google.android.material.navigation.NavigationView
import com.sun.net.httpserver.HttpServer
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class NoticiasTest {
    private lateinit var host: AppHost
    private var screen: ActivityController<MainActivity>? = null
    /**
     * Port 0 lets the system pick a free port; base reads it only after the server is bound.
     */
    private val feed = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val base get() = "http://127.0.0.1:${feed.address.port}"

    @Before fun start() {
        host = AppHost()
        // Item links point back at this server, so the expected article URL can be built from
        // base.
        feed.createContext("/feed") { ex ->
            val body = """<?xml version="1.0" encoding="UTF-8"?><rss version="2.0"><channel><title>Noticias</title>
                <item><title>Feria del libro</title><link>$base/feria</link><pubDate>Tue, 10 Jun 2003 04:00:00 GMT</pubDate><category>Cultura</category></item>
                <item><title>Obras en la plaza</title><link>$base/obras</link><pubDate>Wed, 2 Jul 2003 09:30:00 GMT</pubDate><category>Local</category></item>
                </channel></rss>""".toByteArray()
            // The declared length is the exact byte count, so the body is sent with a fixed
            // length.
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        feed.start()
    }

    @After fun stop() {
        // Null when the test never reached news.
        screen?.pause()?.stop()?.destroy()
        host.stop()
        feed.stop(0)
    }

    /** The main screen of a station whose feed is [rss], as the splash hands it over, with the drawer's news open. */
    private fun news(rss: String): MainActivity {
        val first = host.startApp()
        val station = first.get().intent.getParcelableExtra<RadioModel>("RADIO_RE")!!
        // The first main screen is destroyed before the second is built, so only the second is
        // left running.
        first.pause().stop().destroy()
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(first.get(), MainActivity::class.java).putExtra("RADIO_RE", station.copy(radio_url_rss = rss))).setup().also { screen = it }.get()
        // Runs the drawer item's action as if it were tapped; idling the looper then runs the work
        // it posts.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.drawer_noticia, 0)
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    @Test
    fun drawerNewsListsTheFeedAndOpensAnArticle() {
        val main = news("$base/feed")
        val list = main.findViewById<RecyclerView>(R.id.recyclerNoticias)
        // Waiting for the second row means both items are bound.
        assertTrue(host.waitUntil { list.findViewHolderForAdapterPosition(1) != null })
        fun row(i: Int, id: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(id).text.toString()
        // Dates become day/month/year, so "Tue, 10 Jun 2003" shows as 10/06/2003.
        assertEquals(listOf("Feria del libro", "10/06/2003", "Cultura"), listOf(row(0, R.id.textTitItemNot), row(0, R.id.text2ItemNot), row(0, R.id.text3ItemNot)))
        assertEquals(listOf("Obras en la plaza", "02/07/2003", "Local"), listOf(row(1, R.id.textTitItemNot), row(1, R.id.text2ItemNot), row(1, R.id.text3ItemNot)))

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val open = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("$base/obras", open.dataString)
    }

    @Test
    fun aFeedThatCannotBeLoadedShowsTheMessage() {
        // The server has no context at /nada, so HttpServer answers 404 and the feed fails to
        // load.
        val main = news("$base/nada")
        val message = main.findViewById<TextView>(R.id.textMensajeNot)
        assertTrue(host.waitUntil { message.visibility == View.VISIBLE })
        assertEquals(main.getString(R.string.noticias_error), message.text.toString())
        assertEquals(View.GONE, main.findViewById<View>(R.id.progressNoticias).visibility)
    }

    @Test
    fun parseDateGivesDayMonthYearOrTheTextUnchanged() {
        // The offset does not shift the day here: 18:00 at +0100 is still 5 November, giving
        // 05/11/2024.
        assertEquals("05/11/2024", "Tue, 5 Nov 2024 18:00:00 +0100".parseDate())
        assertEquals("ayer", "ayer".parseDate())
        // A date-like text with an unknown month comes back unchanged, like plain text.
        assertEquals("10 Foo 2024", "10 Foo 2024".parseDate())
    }
}
