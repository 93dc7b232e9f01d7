package com.galrovel.appradio.activities

import android.media.AudioManager
import android.widget.SeekBar

//Ajustar el volumen con el SeekBar
class VolumeBarListener (private val am: AudioManager) : SeekBar.OnSeekBarChangeListener {

    /**
     * Any progress change, including one from code, sets STREAM_MUSIC to that index. Flag 0
     * suppresses the system volume UI.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        //Cuando el progreso del SeekBar cambie, se ajusta el volumen
        am.setStreamVolume(AudioManager.STREAM_MUSIC,
                progress, 0)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) { }

    override fun onStopTrackingTouch(seekBar: SeekBar) { }

}
