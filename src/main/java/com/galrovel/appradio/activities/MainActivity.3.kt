package com.galrovel.appradio.activities

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationView
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar
import com.labo.kaji.relativepopupwindow.RelativePopupWindow
import com.makeramen.roundedimageview.RoundedImageView
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import com.galrovel.appradio.services.RadioManager
import com.galrovel.appradio.utilities.SleepTimeReceiver
import com.galrovel.appradio.utilities.Tools
import java.util.Random
import java.util.concurrent.TimeUnit

class MainActivity :
    AppCompatActivity(),
    NavigationView.OnNavigationItemSelectedListener,
    Tools.EventListener {

    private var sharedPref: com.galrovel.appradio.utilities.SharedPref? = null
    private var handler: Handler? = null
    private var bottomSheetBehaviorChat: BottomSheetBehavior<*>? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var linearLayoutTools: LinearLayout? = null
    private var playPause: RoundedImageView? = null
    private var fabPlayPause: ImageView? = null
    private var imageVolumen: ImageButton? = null
    private var tools: Tools? = null
    private var isRadio: Boolean = false
    var radioManager: RadioManager? = null

    private fun onCreateLambda0(
        activity: MainActivity,
        v: View,
    ) {
        val behaviorChat = activity.bottomSheetBehaviorChat
        if (behaviorChat != null) {
            behaviorChat.setState(BottomSheetBehavior.STATE_HIDDEN)
        }
    }

    private fun onCreateLambda1(
        activity: MainActivity,
        item: MenuItem,
    ): Boolean {
        // Only the share_radio item is handled here. Returning false leaves the item unselected in
        // the navigation view.
        if (item.itemId == com.galrovel.appradio.R.id.share_radio) {
            val sharingIntent = Intent("android.intent.action.SEND")
            sharingIntent.putExtra(
                "android.intent.extra.SUBJECT",
                activity.getString(com.galrovel.appradio.R.string.app_name)
            )
            // The string is built with newlines and indentation, and trimIndent strips the blank
            // first and last lines and the common indent before sending.
            val string =
                "\n     " + activity.getString(com.galrovel.appradio.R.string.share_text) + "\n     https://play.google.com/store/apps/details?id=" + activity.packageName + "\n     "
            sharingIntent.putExtra("android.intent.extra.TEXT", string.trimIndent())
            sharingIntent.type = "text/plain"
            activity.startActivity(Intent.createChooser(sharingIntent, "Share"))
        }
        return false
    }

    private fun onCreateLambda2(
        activity: MainActivity,
        v: View,
    ) {
        activity.playPauseClick()
    }

    private fun onCreateLambda3(
        activity: MainActivity,
        v: View,
    ) {
        activity.playPauseClick()
    }

    private fun onCreateLambda4(
        activity: MainActivity,
        v: View,
    ) {
        val layoutTools = activity.linearLayoutTools
        if (layoutTools != null) {
            layoutTools.visibility = View.GONE
        }

        val behavior = activity.bottomSheetBehavior
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    private fun onCreateLambda5(
        activity: MainActivity,
        view: View,
    ) {
        val sharedPref = activity.sharedPref
        // A running sleep timer opens the countdown dialog with a stop option; otherwise the
        // minute picker opens.
        if (sharedPref!!.isSleepTimeOn) {
            activity.openTimeDialog()
        } else {
            activity.openTimeSelectDialog()
        }
    }

    private fun onCreateLambda6(
        activity: MainActivity,
        v: View,
    ) {
        val sharingIntent = Intent("android.intent.action.SEND")
        sharingIntent.putExtra(
            "android.intent.extra.SUBJECT",
            activity.getString(com.galrovel.appradio.R.string.app_name)
        )
        val string =
            "\n     " + activity.getString(com.galrovel.appradio.R.string.share_text) + "\n     https://play.google.com/store/apps/details?id=" + activity.packageName + "\n     "
        sharingIntent.putExtra("android.intent.extra.TEXT", string.trimIndent())
        sharingIntent.type = "text/plain"
        activity.startActivity(Intent.createChooser(sharingIntent, "Share"))
    }

    private fun onCreateLambda7(
        activity: MainActivity,
        view: View,
    ) {
        activity.changeVolume()
    }

    private fun onCreateLambda8(
        activity: MainActivity,
        view: View,
    ) {
        activity.phone_link()
    }

    private fun onCreateLambda9(
        activity: MainActivity,
        view: View,
    ) {
        activity.chat_link()
    }

    private fun onCreateLambda10(
        activity: MainActivity,
        view: View,
    ) {
        activity.web_link()
    }

    private fun onCreateLambda11(
        activity: MainActivity,
        view: View,
    ) {
        activity.web_link()
    }

    private fun onCreateLambda12(
        activity: MainActivity,
        view: View,
    ) {
        activity.facebook_link()
    }

    private fun onCreateLambda13(
        activity: MainActivity,
        view: View,
    ) {
        activity.whatsapp_link()
    }

    private fun onCreateLambda14(
        activity: MainActivity,
        view: View,
    ) {
        activity.youtube_link()
    }

    private fun onCreateLambda15(
        activity: MainActivity,
        view: View,
    ) {
        activity.instagram_link()
    }

    private fun onCreateLambda16(
        activity: MainActivity,
        view: View,
    ) {
        activity.website_link()
    }

    private fun onCreateLambda17(
        activity: MainActivity,
        view: View,
    ) {
        activity.changeVideo()
    }

    private fun onCreateLambda18(
        activity: MainActivity,
        view: View,
    ) {
        activity.changeLocu()
    }

    /**
     * Swaps both play/pause icons before the state changes, so the icons show the action that is
     * now available rather than the current state.
     */
    private fun playPauseClick() {
        // Marks that the user has interacted with the radio; this is set on every tap, both play
        // and pause.
        this.isRadio = true
        if (!this.isPlaying) {
            this.playPause!!.setImageResource(com.galrovel.appradio.R.drawable.ic_pause_white)
            this.fabPlayPause!!.setImageResource(com.galrovel.appradio.R.drawable.bt_pause)
            this.play()
        } else {
            this.playPause!!.setImageResource(com.galrovel.appradio.R.drawable.ic_play_white)
            this.fabPlayPause!!.setImageResource(com.galrovel.appradio.R.drawable.bt_play)
            this.pause()
        }
    }

    private fun changeVolume() {
        val window = RelativePopupWindow(this)
        val inflater = this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val volumeView = inflater.inflate(com.galrovel.appradio.R.layout.lyt_volume, null)
        val maxVolume = volumeView.findViewById<View>(com.galrovel.appradio.R.id.img_volume_max) as ImageView
        val minVolume = volumeView.findViewById<View>(com.galrovel.appradio.R.id.img_volume_min) as ImageView
        maxVolume.setColorFilter(Color.BLACK)
        minVolume.setColorFilter(Color.BLACK)
        val seekBarVolume = volumeView.findViewById<View>(com.galrovel.appradio.R.id.seek_bar_volume) as VerticalSeekBar
        seekBarVolume.thumb.setColorFilter(this.sharedPref!!.firstColor, PorterDuff.Mode.SRC_IN)
        seekBarVolume.progressDrawable.setColorFilter(
            this.sharedPref!!.secondColor,
            PorterDuff.Mode.SRC_IN
        )
        val audioManager = this.getSystemService(AUDIO_SERVICE) as AudioManager
        // The seek bar works in the stream's own volume steps, so its progress maps straight onto
        // setStreamVolume.
        seekBarVolume.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        seekBarVolume.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        seekBarVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Passes 0 as flags, so no system volume UI or sound appears while dragging.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Focusable lets a tap outside dismiss the popup; the transparent background lets the
        // layout provide its own look.
        window.isFocusable = true
        window.width = ViewGroup.LayoutParams.WRAP_CONTENT
        window.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.contentView = volumeView
        window.showOnAnchor(this.imageVolumen!!, 1, 0)
    }

    fun openTimeSelectDialog() {
        val ctx = this as Context
        val dialog = AlertDialog.Builder(ctx)
        dialog.setTitle(this.getString(com.galrovel.appradio.R.string.sleep_time))
        val inflater = this.layoutInflater
        val view = inflater.inflate(com.galrovel.appradio.R.layout.lyt_dialog_select_time, null)
        dialog.setView(view)
        val timeSeekMinutes = view.findViewById<View>(com.galrovel.appradio.R.id.txt_minutes) as TextView
        // The label starts at 1 minute to match the seek bar's initial progress below.
        val time = 1.toString() + " " + this.getString(com.galrovel.appradio.R.string.min)
        timeSeekMinutes.text = time
        val seekLayout = view.findViewById<View>(com.galrovel.appradio.R.id.frameLayout) as FrameLayout
        // The range is 1 to 120 minutes, so a sleep time of zero cannot be chosen.
        val seekMinutes = IndicatorSeekBar.with(ctx)
            .min(1.0f).max(120.0f).progress(1.0f)
            .thumbColor(this.sharedPref!!.secondColor)
            .indicatorColor(this.sharedPref!!.firstColor)
            .trackProgressColor(this.sharedPref!!.firstColor).build()
        seekMinutes.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams) {
                timeSeekMinutes.text =
                    seekParams.progress.toString() + " " + getString(com.galrovel.appradio.R.string.min)
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {}

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {}
        })
        // The seek bar is built in code and placed into the layout's frame, which is why it is not
        // found by id.
        seekLayout.addView(seekMinutes)
        dialog.setPositiveButton(this.getString(com.galrovel.appradio.R.string.set)) { dialogInterface, which ->
            openTimeSelectDialogLambda20(
                seekMinutes,
                dialogInterface,
                which
            )
        }
        dialog.setNegativeButton(this.getString(com.galrovel.appradio.R.string.cancel)) { dialogInterface, which ->
            openTimeSelectDialogLambda21(dialogInterface, which)
        }
        val alertDialog = dialog.create()
        alertDialog.show()
    }

    /**
     * Splits the chosen minutes into hours and minutes, zero-padded to "HH:MM" for
     * Tools.convertToMilliSeconds; for example, 75 minutes becomes "01:15" and 5 minutes becomes
     * "00:05".
     */
    private fun openTimeSelectDialogLambda20(seekBar: IndicatorSeekBar, dialog: DialogInterface, i: Int) {
        var fast = seekBar.progress.div(60).toString()
        var slow = seekBar.progress.rem(60).toString()
        if (fast.length == 1) {
            fast = "0".plus(fast)
        }

        if (slow.length == 1) {
            slow = "0".plus(slow)
        }

        // The alarm time is an absolute wall-clock time, which suits RTC_WAKEUP below and is what
        // updateTimer later subtracts the current time from.
        val time = this.tools!!.convertToMilliSeconds("$fast:$slow") + System.currentTimeMillis()

        // The request code is stored with the sleep time so that openTimeDialogLambda23 can
        // rebuild an equal PendingIntent and cancel it. It only ranges over 0 to 99.
        val requestCode = Random().nextInt(100)
        this.sharedPref!!.setSleepTime(true, time, requestCode)

        val ctx = this as Context
        val intent = Intent(ctx, SleepTimeReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            ctx, requestCode, intent,
            PendingIntent.FLAG_ONE_SHOT
        )
        val mgr = this.getSystemService(ALARM_SERVICE) as AlarmManager
        // From KitKat on, set() may be deferred and batched by the system, so setExact is used to
        // stop playback at the chosen minute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mgr.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent)
        } else {
            mgr.set(AlarmManager.RTC_WAKEUP, time, pendingIntent)
        }
    }

    fun openTimeDialog() {
        val dialog = AlertDialog.Builder(this)
        dialog.setTitle(this.getString(com.galrovel.appradio.R.string.sleep_time))
        val inflater = this.layoutInflater
        val view = inflater.inflate(com.galrovel.appradio.R.layout.lyt_dialog_time, null)
        dialog.setView(view)
        val time = view.findViewById<View>(com.galrovel.appradio.R.id.txt_time) as TextView
        dialog.setNegativeButton(this.getString(com.galrovel.appradio.R.string.cancel)) { dialogInterface, which ->
            openTimeDialogLambda22(dialogInterface, which)
        }
        dialog.setPositiveButton(this.getString(com.galrovel.appradio.R.string.stop)) { dialogInterface, which ->
            openTimeDialogLambda23(dialogInterface, which)
        }
        // Starts the countdown from the stored absolute sleep time before the dialog is shown.
        this.updateTimer(time, this.sharedPref!!.sleepTime)
        dialog.show()
    }

    /**
     * Stops the pending sleep timer. The PendingIntent must match the scheduled one in receiver
     * class and request code, which is why the stored sleepID is reused.
     */
    private fun openTimeDialogLambda23(dialogInterface: DialogInterface, which: Int) {
        val ctx = this as Context
        val intent = Intent(ctx, SleepTimeReceiver::class.java)
        val pendingIntent =
            PendingIntent.getBroadcast(ctx, this.sharedPref!!.sleepID, intent, PendingIntent.FLAG_ONE_SHOT)
        val alarmManager = this.getSystemService(ALARM_SERVICE) as AlarmManager
        // Both the PendingIntent and its alarm are cancelled, then the stored state is cleared so
        // the next tap opens the selection dialog again.
        pendingIntent.cancel()
        alarmManager.cancel(pendingIntent)
        this.sharedPref!!.setSleepTime(false, 0, 0)
    }

    // Shows the remaining sleep time and refreshes it every second
    private fun updateTimer(time: TextView, sleepTime: Long) {
        // When the sleep time has already passed, nothing is shown and no further refresh is
        // posted, so the loop ends by itself.
        val millis = sleepTime - System.currentTimeMillis()
        if (millis > 0) {
            val hms = String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1)
            )
            time.text = hms
            // The loop has no tie to the dialog's lifetime. It keeps running while isSleepTimeOn
            // stays true, even after the dialog is dismissed.
            handler!!.postDelayed({ updateTimerLambda24(time) }, 1000)
        }
    }

    /**
     * Rechecks the flag on each tick so that stopping the timer, which clears isSleepTimeOn, ends
     * the refresh loop.
     */
    private fun updateTimerLambda24(time: TextView) {
        if (this.sharedPref!!.isSleepTimeOn) {
            this.updateTimer(time, this.sharedPref!!.sleepTime)
        }
    }

    /**
     * True only when this activity holds a RadioManager and its service exists and reports
     * playback.
     */
    val isPlaying: Boolean
        get() = radioManager != null && RadioManager.getService() != null && RadioManager.getService()!!.isPlaying()

}
