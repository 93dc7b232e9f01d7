/*
 * Hosts a web fragment that loads the station's videos page, under a toolbar with a back arrow.
 * The station comes in as a parcelable extra under this class's RADIO_REMOTE key. On back, the
 * activity starts MainActivity with the same object under MainActivity's own key, then finishes.
 */
package com.galrovel.appradio.videos

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.galrovel.appradio.R
import com.galrovel.appradio.Remote.RadioModel
import com.galrovel.appradio.activities.MainActivity
import com.galrovel.appradio.databinding.ActivityVideosBinding
import com.galrovel.appradio.fragments.FragmentWeb

/**
 * Shows the station's videos page (radio_menu_videos); back returns to MainActivity with the
 * station under MainActivity.RADIO_REMOTE.
 */
class VideosActivity : AppCompatActivity() {

    private lateinit var binding: ActivityVideosBinding
    private var radioModel: RadioModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Null when the extra is missing; FragmentWeb then receives a null page address.
        radioModel = intent.getParcelableExtra(RADIO_REMOTE)
        binding.toolbarVideo.title = "Videos"
        binding.toolbarVideo.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        binding.toolbarVideo.setNavigationOnClickListener { onBackPressed() }
        // On recreation the fragment manager restores the fragment it already had, so adding
        // another one here would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.containerVideos, FragmentWeb.newInstance(radioModel?.radio_menu_videos, false))
                .commit()
        }
    }

    override fun onBackPressed() {
        // Starting MainActivity again, rather than only finishing, is what carries the station
        // object back.
        startActivity(Intent(this, MainActivity::class.java).putExtra(MainActivity.RADIO_REMOTE, radioModel))
        finish()
    }

    companion object {
        const val RADIO_REMOTE = "RADIO_VIDEOS"
    }
}
