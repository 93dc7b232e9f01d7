package com.galrovel.appradio.activities

import android.media.AudioManager
import android.view.View

class VolumeDownClickListener (private val am: AudioManager) : View.OnClickListener {

    /**
     * Each click lowers the volume one step on the stream chosen by the system, with the volume
     * panel shown.
     */
    override fun onClick(v: View?) {
        //Bajar en uno el volumen cada vez que se llame la funcion
        am.adjustVolume(
            AudioManager.ADJUST_LOWER,
            AudioManager.FLAG_SHOW_UI
        )
    }

}//-->Fin VolumeDownClickListener
