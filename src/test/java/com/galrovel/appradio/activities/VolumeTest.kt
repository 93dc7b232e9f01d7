/*
 * Checks the three ways the main screen sets STREAM_MUSIC volume, which are the seek bar, the up
 * and down buttons, and the pop-up seek bar, reading AudioManager after each change. The volume is
 * set to 6 before the app starts, so the seek bar's starting position shows that it was read from
 * the stream.
 */
package com.galrovel.appradio.activities

import android.media.AudioManager
import android.media.AudioManager.STREAM_MUSIC
import android.view.View
import android.widget.SeekBar
import com.galrovel.appradio.R
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VolumeTest {
    private lateinit var host: AppHost
    private val app get() = RuntimeEnvironment.getApplication()
    private val audio get() = app.getSystemService(AudioManager::class.java)

    @Before fun start() { host = AppHost() }
    @After fun stop() { host.stop() }

    @Test
    fun seekBarButtonsAndPopUpSetTheMusicVolume() {
        audio.setStreamVolume(STREAM_MUSIC, 6, 0)
        val main = host.startApp().get()
        val seek = main.findViewById<SeekBar>(R.id.volume)
        assertEquals(listOf(audio.getStreamMaxVolume(STREAM_MUSIC), 6), listOf(seek.max, seek.progress))
        // Setting the bar to 3 must set volume 3; one up then gives 4 and two downs give 2, one
        // step per click.
        seek.progress = 3
        val volumes = mutableListOf(audio.getStreamVolume(STREAM_MUSIC))
        main.findViewById<View>(R.id.bt_volume_up).performClick()
        volumes += audio.getStreamVolume(STREAM_MUSIC)
        main.findViewById<View>(R.id.bt_volume_down).performClick()
        main.findViewById<View>(R.id.bt_volume_down).performClick()
        volumes += audio.getStreamVolume(STREAM_MUSIC)
        assertEquals(listOf(3, 4, 2), volumes)

        main.findViewById<View>(R.id.img_volume).performClick()
        // Opening the pop-up makes it the application's latest popup window, and its bar starts at
        // the current volume, 2.
        val popup = shadowOf(app).latestPopupWindow
        val bar = popup.contentView.findViewById<SeekBar>(R.id.seek_bar_volume)
        assertEquals(listOf(true, audio.getStreamMaxVolume(STREAM_MUSIC), 2), listOf(popup.isShowing, bar.max, bar.progress))
        // The pop-up bar writes straight to the stream, so 9 must be at or below the stream's
        // maximum for the check to hold.
        bar.progress = 9
        assertEquals(9, audio.getStreamVolume(STREAM_MUSIC))
    }
}
