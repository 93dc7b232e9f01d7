/*
 * Drives the main radio screen through a full play, pause, resume and quit cycle, and through a
 * stream that cannot be reached. Each test gets a new AppHost in start and stops it in stop; the
 * host starts the app and gives the stream URL that the service must use. The helpers read several
 * views at once into lists, so a single assertEquals compares a whole screen state: play flag,
 * service URL, progress bar, both icons and the equalizer.
 */
package com.galrovel.appradio.activities

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.galrovel.appradio.R
import com.galrovel.appradio.services.RadioManager
import com.makeramen.roundedimageview.RoundedDrawable
import eu.gsottbauer.equalizerview.EqualizerView
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RadioTest {
    private lateinit var host: AppHost

    @Before fun start() { host = AppHost() }
    @After fun stop() { host.stop() }

    /**
     * Returns the resource ids that the play button's drawable and the round cover's bitmap were
     * made from, in that order, which is the order of the pause and play lists.
     */
    private fun icons(main: MainActivity): List<Int> {
        val round = main.findViewById<ImageView>(R.id.image_play_radio).drawable as RoundedDrawable
        return listOf(shadowOf(main.findViewById<ImageView>(R.id.bt_play).drawable).createdFromResId, shadowOf(round.sourceBitmap).createdFromResId)
    }

    /**
     * Artist and song appear twice on screen; the tests expect both pairs to show the stream's
     * title while playing and the station name and slogan while paused.
     */
    private fun texts(main: MainActivity) = listOf(R.id.textView_artist, R.id.textView_music, R.id.text_artista_radio, R.id.text_cancion_radio)
        .map { main.findViewById<TextView>(it).text.toString() }

    private fun equalizer(main: MainActivity) = main.findViewById<EqualizerView>(R.id.equalizer).isAnimating

    private fun progress(main: MainActivity) = main.findViewById<View>(R.id.progress_bar).visibility

    /**
     * Expected icons for icons(): the first entry is checked against bt_play, the second against
     * the round image.
     */
    private val pause = listOf(R.drawable.bt_pause, R.drawable.ic_pause_white)
    private val play = listOf(R.drawable.bt_play, R.drawable.ic_play_white)

    @Test
    fun stationPlaysFromTheStartWithItsTitlePausesResumesAndStopsOnQuit() {
        val main = host.startApp().get()
        val title = listOf("Los Andinos", "Amanecer", "Los Andinos", "Amanecer")
        // The title reaches the screen only after the stream is read, so the test waits for it
        // before checking the rest.
        assertTrue(host.waitUntil { texts(main) == title })
        assertEquals(listOf(true, host.stream.url, View.INVISIBLE, pause, true),
            listOf(main.isPlaying(), RadioManager.getService().streamUrl, progress(main), icons(main), equalizer(main)))

        // While playing, bt_play pauses; the equalizer stopping is the sign that the pause has
        // taken effect.
        main.findViewById<View>(R.id.bt_play).performClick()
        assertTrue(host.waitUntil { !equalizer(main) })
        assertEquals(listOf(false, play, listOf("Radio Sierra Azul", "La voz de la montaña", "Radio Sierra Azul", "La voz de la montaña")),
            listOf(main.isPlaying(), icons(main), texts(main)))

        // The round image starts playback again; idling the main looper shows the state before the
        // stream answers, with the progress bar visible and pause icons already set.
        main.findViewById<View>(R.id.image_play_radio).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(View.VISIBLE, pause), listOf(progress(main), icons(main)))
        assertTrue(host.waitUntil { equalizer(main) && texts(main) == title })
        assertEquals(listOf(true, View.INVISIBLE, pause), listOf(main.isPlaying(), progress(main), icons(main)))

        // The service is kept before quitting so its state can still be read after the activity
        // finishes.
        val service = RadioManager.getService()
        main.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        // The quit button is found by its text inside the dialog's window; single() fails unless
        // exactly one Button carries it.
        val buttons = ArrayList<View>().also { dialog.window!!.decorView.findViewsWithText(it, main.getString(R.string.quit), View.FIND_VIEWS_WITH_TEXT) }
        buttons.filterIsInstance<Button>().single().performClick()
        assertEquals(listOf(false, true, true), listOf(service.isPlaying(), shadowOf(service).isStoppedBySelf, main.isFinishing))
    }

    @Test
    fun unreachableStreamShowsTheRetryMessageAndThePlayButton() {
        // Stopping the stream before the app starts makes the first connection fail.
        host.stream.stop()
        val main = host.startApp().get()
        // The snackbar's text view exists only once the snackbar is shown, so the test polls for
        // it every 200 ms.
        assertTrue(host.waitUntil(step = 200) { main.findViewById<TextView>(R.id.snackbar_text) != null })
        assertEquals(listOf(main.getString(R.string.error_retry), false, View.INVISIBLE, play, false),
            listOf(main.findViewById<TextView>(R.id.snackbar_text).text.toString(), main.isPlaying(), progress(main), icons(main), equalizer(main)))
    }
}
