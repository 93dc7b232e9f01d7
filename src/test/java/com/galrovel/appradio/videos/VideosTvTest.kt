/*
 * Tests the video screens reached from main. The drawer's videos item opens VideosActivity on a
 * WebView, the TV button opens Tv playing the station's tv stream, and the video button puts a web
 * page into main's container. Tv must also close when it is started without a station. Every
 * controller built is added to screens so that stop can pause, stop and destroy them all before
 * the host stops. assertBackToMain checks that leaving a video screen starts MainActivity again
 * with the station still in RADIO_RE.
 */
package com.galrovel.appradio.videos

import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.galrovel.appradio.R
import com.galrovel.appradio.Remote.RadioModel
import com.galrovel.appradio.activities.MainActivity
import com.galrovel.appradio.activities.Tv
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.navigation.NavigationView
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VideosTvTest {
    private lateinit var host: AppHost
    /**
     * A star projection, because the list holds controllers of several activity types.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before fun start() { host = AppHost() }
    @After fun stop() {
        screens.forEach { it.pause().stop().destroy() }
        host.stop()
    }

    private fun assertBackToMain(back: Intent) {
        assertEquals(MainActivity::class.java.name, back.component?.className)
        assertEquals("Radio Sierra Azul", back.getParcelableExtra<RadioModel>("RADIO_RE")?.radio_tit)
    }

    @Test
    fun drawerVideosShowsTheVideosPageAndBackReturnsToMain() {
        val main = host.startApp().also { screens += it }.get()
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.drawer_videos, 0)
        // The started intent is recorded, and main finishing means the videos page replaces it.
        val open = shadowOf(main).nextStartedActivity
        assertEquals(VideosActivity::class.java.name, open.component?.className)
        assertTrue(main.isFinishing)

        // The recorded intent is used to build the next screen, so the screen receives the extras
        // that main put in.
        val videos = Robolectric.buildActivity(VideosActivity::class.java, open).setup().also { screens += it }.get()
        // The videos page address comes from the station data.
        assertEquals("http://www.sierraazul.example/videos", shadowOf(videos.findViewById<WebView>(R.id.webFragment)).lastLoadedUrl)
        videos.onBackPressed()
        assertBackToMain(shadowOf(videos).nextStartedActivity)
        assertTrue(videos.isFinishing)
    }

    @Test
    fun tvButtonPlaysTheStationsVideoResizesAndGoesBack() {
        val main = host.startApp().also { screens += it }.get()
        main.findViewById<View>(R.id.bt_tv).performClick()
        val open = shadowOf(main).nextStartedActivity
        assertEquals(Tv::class.java.name, open.component?.className)

        val screen = Robolectric.buildActivity(Tv::class.java, open).setup().also { screens += it }
        val tv = screen.get()
        val player = tv.findViewById<PlayerView>(R.id.exoplayerView).player!!
        // The player must be loaded with the host's tv URL.
        assertEquals(host.stream.tvUrl, player.currentMediaItem?.playbackProperties?.uri.toString())
        assertTrue(host.waitUntil { player.playbackState == Player.STATE_READY && player.isPlaying })
        // Tv starts in landscape, and each click on resize switches between portrait and
        // landscape.
        assertEquals(SCREEN_ORIENTATION_SENSOR_LANDSCAPE, tv.requestedOrientation)
        val resize = tv.findViewById<View>(R.id.Iv_video_resize)
        resize.performClick()
        assertEquals(SCREEN_ORIENTATION_SENSOR_PORTRAIT, tv.requestedOrientation)
        resize.performClick()
        assertEquals(SCREEN_ORIENTATION_SENSOR_LANDSCAPE, tv.requestedOrientation)

        // Leaving the screen releases its player; coming back plays the video again.
        screen.pause().stop().restart().resume()
        // The player is read from the view again, because the first one was released when the
        // screen left.
        val again = tv.findViewById<PlayerView>(R.id.exoplayerView).player!!
        assertTrue(host.waitUntil { again.playbackState == Player.STATE_READY && again.isPlaying })

        tv.findViewById<View>(R.id.back).performClick()
        assertBackToMain(shadowOf(tv).nextStartedActivity)
        assertTrue(tv.isFinishing)
    }

    @Test
    fun videoButtonShowsTheStationsVideoPage() {
        val main = host.startApp().also { screens += it }.get()
        main.findViewById<View>(R.id.bt_video).performClick()
        // Idling lets the fragment that bt_video put in the container be created before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val page = main.supportFragmentManager.findFragmentById(R.id.container)!!
        assertEquals(host.stream.tvUrl, shadowOf(page.requireView().findViewById<WebView>(R.id.webFragment)).lastLoadedUrl)
    }

    @Test
    fun tvWithoutAStationClosesWithItsMessage() {
        // Built without an intent and only created; the toast and the finish must already happen
        // at creation.
        val tv = Robolectric.buildActivity(Tv::class.java).create().get()
        assertEquals("Error al recuparar información", ShadowToast.getTextOfLatestToast())
        assertTrue(tv.isFinishing)
    }
}
