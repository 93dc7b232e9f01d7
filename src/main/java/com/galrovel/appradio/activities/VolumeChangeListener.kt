package com.galrovel.appradio.activities

import android.media.AudioManager
import android.widget.SeekBar

//Cambiar el volumen de audio de la app mediante el SeekBar
class VolumeChangeListener(private val am: AudioManager) : SeekBar.OnSeekBarChangeListener {

    /**
     * progress goes straight to STREAM_MUSIC as a volume index, so the SeekBar max must match that
     * stream's maximum volume.
     */
    override fun onProgressChanged( seekBar: SeekBar, progress: Int, fromUser: Boolean ) {
        //Modificar el volumen cuando el progreso cambie en forma de numero de int
        am.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            progress,
            0
        )
        //AudioManager.STREAM_MUSIC -> Tipo de flujo
        //0 -> Indicador del indicador-(  flag  )
    }

    /**
     * Volume is applied on every change, so touch start and stop need no handling.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) { }

    override fun onStopTrackingTouch(seekBar: SeekBar) { }

}
