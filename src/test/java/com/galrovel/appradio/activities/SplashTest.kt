/*
 * Tests the splash screen. With the host's station data, the splash must show its loading text and
 * the station's colours, load the logo, and start MainActivity with the station's RadioModel about
 * three seconds later, then finish. withPanel points the appradio.server property at a PanelServer
 * that serves the given JSON from a temp file. It is used for a station without a splash colour
 * and for data that lacks the station. NATIVE graphics mode lets the test read real pixels from
 * the logo bitmap.
 */
package com.galrovel.appradio.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galrovel.appradio.R
import com.galrovel.appradio.Remote.RadioModel
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import panel.PanelServer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashTest {
    private lateinit var host: AppHost

    @Before fun start() { host = AppHost() }
    @After fun stop() { host.stop() }

    @Test
    fun loadsStationAppliesItAndOpensMainAfterThreeSeconds() {
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        val loading = splash.findViewById<TextView>(R.id.tv_loading)
        // The loading text turns visible once the station data has arrived, and the three seconds
        // are counted from there.
        assertTrue(host.waitUntil { loading.visibility == View.VISIBLE })
        val loaded = SystemClock.uptimeMillis()
        assertEquals("Desarrollado por Estudio Ejemplo", loading.text.toString())
        assertEquals(Color.parseColor("#0D47A1"), (splash.findViewById<View>(R.id.RelativeLayout1).background as ColorDrawable).color)
        assertEquals(Color.parseColor("#0A3880"), splash.window.statusBarColor)
        assertEquals(Color.parseColor("#0A3880"), splash.window.navigationBarColor)
        // The station's logo from the panel (its placeholder is an orange disc).
        val logo = splash.findViewById<ImageView>(R.id.imglogo)
        assertTrue(host.waitUntil { logo.drawable is BitmapDrawable })
        // Copying to ARGB_8888 gives a bitmap of a known config whose pixels can be read.
        val bitmap = (logo.drawable as BitmapDrawable).bitmap.copy(Bitmap.Config.ARGB_8888, false)
        // The centre pixel lies inside the disc.
        assertEquals(Color.parseColor("#FF9800"), bitmap.getPixel(bitmap.width / 2, bitmap.height / 2))

        var next: Intent? = null
        // The lambda stores the started intent in next as soon as one is recorded, so it can be
        // checked after the wait.
        assertTrue(host.waitUntil { next = shadowOf(splash).nextStartedActivity; next != null })
        // 2990 rather than 3000 leaves 10 ms of slack in the uptime measurement.
        assertTrue(SystemClock.uptimeMillis() - loaded >= 2990)
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        val radio = next!!.getParcelableExtra<RadioModel>("RADIO_RE")!!
        assertEquals("Radio Sierra Azul", radio.radio_tit)
        assertEquals(host.stream.url, radio.radio_url)
        assertTrue(splash.isFinishing)
    }

    /** The splash as it starts with a panel that serves [json] instead of the station's data. */
    private fun withPanel(json: String, run: () -> Unit) {
        val data = File.createTempFile("panel", ".json").apply { writeText(json) }
        val panel = PanelServer(data).start()
        // The finally block stops the server and deletes the file even when an assertion inside
        // run fails.
        try {
            System.setProperty("appradio.server", panel.baseUrl)
            run()
        } finally {
            panel.stop()
            data.delete()
        }
    }

    @Test
    fun stationWithoutSplashColourStillOpensMain() = withPanel("""{"radio": {"3": {"radio_tit": "Sin color"}}}""") {
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        var next: Intent? = null
        assertTrue(host.waitUntil { next = shadowOf(splash).nextStartedActivity; next != null })
        assertEquals("Sin color", next!!.getParcelableExtra<RadioModel>("RADIO_RE")!!.radio_tit)
    }

    @Test
    fun unknownStationShowsToastAndCloses() = withPanel("""{"radio": {"4": {"radio_tit": "Otra"}}}""") {
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        assertTrue(host.waitUntil { splash.isFinishing })
        assertEquals("No se pudo cargar la radio", ShadowToast.getTextOfLatestToast())
        // Running four seconds of clock, past the three-second delay, shows that MainActivity is
        // never started rather than only late.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
