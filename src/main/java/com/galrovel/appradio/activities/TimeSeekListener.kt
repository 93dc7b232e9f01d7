/*
 * Shows the seek bar's progress as a minute count in a TextView while the user drags, and ignores
 * touch start and stop.
 */
package com.galrovel.appradio.activities

import android.widget.TextView

import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import com.galrovel.appradio.R

class TimeSeekListener(private val tvMin: TextView, private val activity: MainActivity) : OnSeekChangeListener{
    override fun onSeeking(seekParams: SeekParams) {
        // For example, progress 15 becomes "15", a space, then the R.string.min text.
        tvMin.text = "${seekParams.progress} ${activity.getString(R.string.min)}"
    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) { }
    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) { }

}
