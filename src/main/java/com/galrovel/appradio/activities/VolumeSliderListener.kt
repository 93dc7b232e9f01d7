package com.galrovel.appradio.activities

import android.media.AudioManager
import android.widget.SeekBar

//Modificar el volumen mediante slider
    class VolumeSliderListener(private val am: AudioManager) : SeekBar.OnSeekBarChangeListener {

        /**
         * This fires for user drags and for programmatic setProgress alike (fromUser is ignored),
         * so setting the bar also changes the music stream volume.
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
         * The volume updates on each progress change, so the tracking callbacks stay empty.
         */
        override fun onStartTrackingTouch(seekBar: SeekBar) { }

        override fun onStopTrackingTouch(seekBar: SeekBar) { }

    }
