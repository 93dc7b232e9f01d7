package com.galrovel.appradio.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.View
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
import org.robolectric.shadows.ShadowToast
import panel.PanelServer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private lateinit var host: AppHost

    @Before fun start() { host = AppHost() }
    @After fun stop() { host.stop() }

    @Test
    fun loadsStationAppliesItAndOpensMainAfterThreeSeconds() {
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        val loading = splash.findViewById<TextView>(R.id.tv_loading)
        assertTrue(host.waitUntil { loading.visibility == View.VISIBLE })
        assertEquals("Desarrollado por Estudio Ejemplo", loading.text.toString())
        assertEquals(Color.parseColor("#0D47A1"), (splash.findViewById<View>(R.id.RelativeLayout1).background as ColorDrawable).color)
        assertEquals(Color.parseColor("#0A3880"), splash.window.statusBarColor)
        assertEquals(Color.parseColor("#0A3880"), splash.window.navigationBarColor)

        val loaded = SystemClock.uptimeMillis()
        var next: Intent? = null
        assertTrue(host.waitUntil { next = shadowOf(splash).nextStartedActivity; next != null })
        assertTrue(SystemClock.uptimeMillis() - loaded >= 2990)
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        val radio = next!!.getParcelableExtra<RadioModel>("RADIO_RE")!!
        assertEquals("Radio Sierra Azul", radio.radio_tit)
        assertEquals(host.stream.url, radio.radio_url)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun unknownStationShowsToastAndCloses() {
        val data = File.createTempFile("panel", ".json").apply { writeText("""{"radio": {"4": {"radio_tit": "Otra"}}}""") }
        val panel = PanelServer(data).start()
        try {
            System.setProperty("appradio.server", panel.baseUrl)
            val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
            assertTrue(host.waitUntil { splash.isFinishing })
            assertEquals("No se pudo cargar la radio", ShadowToast.getTextOfLatestToast())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
            assertNull(shadowOf(splash).nextStartedActivity)
        } finally {
            panel.stop()
            data.delete()
        }
    }
}
