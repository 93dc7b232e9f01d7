/*
 * Tests the sleep timer, which is reached through a question dialog behind the timer button. With
 * no timer set, the answer opens a minute picker that schedules an RTC_WAKEUP alarm for
 * SleepTimeReceiver and stores the on flag and the end time in SharedPref. With a timer set, the
 * answer opens a countdown dialog instead. timerButton and setTimer chain these dialogs through
 * ShadowDialog.getLatestDialog, and press idles the main looper after each click so that the next
 * dialog or stored value is in place before it is read. alarms and stored are getters, so each
 * read sees the current state.
 */
package com.galrovel.appradio.activities

import android.app.AlarmManager
import android.app.Dialog
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.galrovel.appradio.R
import com.galrovel.appradio.utilities.SharedPref
import com.galrovel.appradio.utilities.SleepTimeReceiver
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SleepTimerTest {
    private lateinit var host: AppHost
    private lateinit var main: MainActivity
    private val app get() = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    /**
     * Reads the stored pair as [on flag, end time in ms]; a cleared timer reads [false, 0].
     */
    private val stored get() = SharedPref(app).run { listOf(isSleepTimeOn, sleepTime) }

    @Before fun start() { host = AppHost() }
    @After fun stop() { host.stop() }

    private fun press(dialog: Dialog, which: Int) {
        (dialog as AlertDialog).getButton(which).performClick()
        // Clicks post their work to the main looper; idling runs it before the caller looks for a
        // dialog.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the timer button and answers its question; returns the dialog that this opens, if any. */
    private fun timerButton(answer: Int = BUTTON_POSITIVE): Dialog? {
        main.findViewById<View>(R.id.img_timer).performClick()
        val question = ShadowDialog.getLatestDialog()
        assertEquals("Desea configurar?", question.findViewById<TextView>(android.R.id.message).text.toString())
        press(question, answer)
        // If the answer opened no new dialog, the latest one is still the question, and null is
        // returned.
        return ShadowDialog.getLatestDialog().takeIf { it !== question }
    }

    /** Picks [minutes] in the minute picker and sets the timer; returns the times before and after. */
    private fun setTimer(minutes: Int): LongRange {
        val picker = timerButton()!!
        // The seek bar is looked for among the children of the frame layout's first child;
        // single() fails unless exactly one SeekBar is there.
        val bar = picker.findViewById<FrameLayout>(R.id.frameLayout).getChildAt(0) as ViewGroup
        (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<SeekBar>().single().progress = minutes - 1
        assertEquals("$minutes min", picker.findViewById<TextView>(R.id.txt_minutes).text.toString())
        // The wall clock just before and just after the click bounds the time the app measured
        // from.
        val before = System.currentTimeMillis()
        press(picker, BUTTON_POSITIVE)
        return before..System.currentTimeMillis()
    }

    private fun countdown(dialog: Dialog) = dialog.findViewById<TextView>(R.id.txt_time).text.toString()

    @Test
    fun seventyFiveMinutesScheduleTheAlarmAndTheCountdownShowsIt() {
        main = host.startApp().get()
        val set = setTimer(75)
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertEquals(listOf(AlarmManager.RTC_WAKEUP, true, SleepTimeReceiver::class.java.name),
            listOf(alarm.type, alarm.triggerAtMs - 75 * 60_000 in set, shadowOf(alarm.operation).savedIntent.component!!.className))
        // The stored end time is the alarm's trigger time itself.
        assertEquals(listOf(true, alarm.triggerAtMs), stored)
        val dialog = timerButton()!!
        val shown = countdown(dialog)
        // Just after setting 75 minutes, a little under 1 h 15 min is left, so the countdown reads
        // 01:14:5 followed by one digit.
        assertTrue(shown, shown.matches(Regex("01:14:5\\d")))
        // the countdown reads the wall clock (real under Robolectric) and ticks on the looper's clock
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Comparing the strings works because both have the same zero-padded format.
        assertTrue(countdown(dialog) < shown)
    }

    @Test
    fun theAlarmStopsThePlaybackAndClearsTheTimer() {
        main = host.startApp().get()
        assertTrue(host.waitUntil { main.isPlaying() })
        setTimer(1)
        // Firing the alarm delivers its intent to the receiver, which must stop playback and clear
        // the stored timer.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm()!!)
        assertTrue(host.waitUntil { !main.isPlaying() })
        assertEquals(listOf(false, 0L), stored)
        // Once cleared, the timer button leads to the minute picker again, which is the only
        // dialog with txt_minutes.
        assertNotNull(timerButton()!!.findViewById(R.id.txt_minutes))
    }

    @Test
    fun stoppingTheTimerFromTheCountdownOrTheQuestionCancelsItsAlarm() {
        main = host.startApp().get()
        setTimer(30)
        // With a timer set, the question's positive answer opens the countdown, and the
        // countdown's positive button stops the timer.
        press(timerButton()!!, BUTTON_POSITIVE)
        assertEquals(listOf(null, false, 0L), listOf(alarms.peekNextScheduledAlarm()) + stored)
        setTimer(30)
        // The negative answer with a timer set opens no dialog, yet it must still cancel the alarm
        // and clear the stored values.
        assertNull(timerButton(BUTTON_NEGATIVE))
        assertEquals(listOf(null, false, 0L), listOf(alarms.peekNextScheduledAlarm()) + stored)
    }

    @Test
    fun theMainScreenClearsAStoredTimerOnlyOnceItsTimeHasPassed() {
        // An end time one hour ahead, stored before the main screen starts.
        SharedPref(app).setSleepTime(true, System.currentTimeMillis() + 3_600_000, 7)
        main = host.startApp().get()
        // Slightly less than an hour is left, so the countdown starts with "00:59".
        assertEquals("00:59", countdown(timerButton()!!).substring(0, 5))
        SharedPref(app).setSleepTime(true, System.currentTimeMillis() - 1, 7)
        // A new main activity built with the same intent reads the stored end time, which has now
        // passed, at creation.
        main = Robolectric.buildActivity(MainActivity::class.java, main.intent).setup().get()
        assertEquals(listOf(false, 0L), stored)
        assertNotNull(timerButton()!!.findViewById(R.id.txt_minutes))
    }
}
