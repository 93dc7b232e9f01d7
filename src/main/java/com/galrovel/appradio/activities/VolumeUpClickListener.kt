package com.galrovel.appradio.activities

import android.media.AudioManager
import android.view.View

//Sube el volumen del dispositivo
class VolumeUpClickListener (private val am: AudioManager) : View.OnClickListener {

    /**
     * adjustVolume lets the system pick the active stream. FLAG_SHOW_UI shows the system volume
     * panel on each click.
     */
    override fun onClick(v: View?) {
        //Subir el volumen cada vez que la funcion es llamada
        am.adjustVolume(
                AudioManager.ADJUST_RAISE,
                AudioManager.FLAG_SHOW_UI
        )
    }

}
