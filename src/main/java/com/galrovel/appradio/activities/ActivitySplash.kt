/*
 * Shows a splash screen styled from a remote radio configuration, then opens MainActivity with
 * that configuration. Each onStart registers observers on the view model's radioR and errorR and
 * then requests the radio, and onStop cancels the timer and removes both observers. Each radio
 * emitted sets colors, a developer label, the logo and the background image, and also restarts a
 * 3-second timer whose end hands the RadioModel to MainActivity. An error instead shows a toast
 * and closes the activity.
 */
package com.galrovel.appradio.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.ImageViewTarget
import com.galrovel.appradio.Config
import com.galrovel.appradio.R
import com.galrovel.appradio.Remote.RadioModel
import com.galrovel.appradio.Remote.RadioViewModel
import com.galrovel.appradio.databinding.ActivitySplashBinding
import java.util.StringTokenizer

class ActivitySplash : AppCompatActivity() {

    lateinit var binding: ActivitySplashBinding
    /**
     * Looked up and shown only when a splash color is present, and then holds the
     * radio_desarrollador text.
     */
    private var textDesing: TextView? = null
    /**
     * Kept as a field so that a later emission and onStop can cancel the pending navigation.
     */
    private var timer: CountDownTimer? = null

    /**
     * Scoped to this activity, so the same view model, and the LiveData it exposes, is reused
     * across configuration changes.
     */
    private val viewModel: RadioViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)


    }

    override fun onStart() {
        super.onStart()
        // Observers go in before the request, so a result from getRadio reaches them.
        initObservers()
        // The radio is requested with the panel user's id.
        viewModel.getRadio(Config.ID_USER)
    }

    override fun onStop() {
        super.onStop()
        timer?.cancel()
        // Observers are removed here because onStart adds new ones on every restart, and
        // lifecycle-bound observers would otherwise stay until the activity is destroyed and pile
        // up.
        removeObserver()
    }

    private fun initObservers() {

        viewModel.radioR.observe(this) { radio ->

            Log.e("COLOR", radio.radio_splash_color.toString())
            if (!radio.radio_splash_color.isNullOrEmpty()) {
                // A literal "null" string counts as absent, just like null or empty.
                if (radio.radio_splash_color != "null") {
                    // Color.parseColor throws IllegalArgumentException for text it cannot read,
                    // such as a color without a leading '#'.
                    binding.RelativeLayout1.setBackgroundColor(Color.parseColor(radio.radio_splash_color))
                    textDesing = findViewById<TextView>(R.id.tv_loading)
                    textDesing!!.visibility = View.VISIBLE
                    textDesing!!.text = radio.radio_desarrollador
                }

            }
            // The timer that opens MainActivity starts with or without a splash color.
            timeoutSplash(radio)
            if (!radio.radio_logo.isNullOrEmpty()) {
                if (radio.radio_logo != "null") {
                    // Image type is taken from the last dot-separated part of the file name
                    var extension = ""
                    // Names of four characters or fewer keep an empty extension and take the
                    // non-GIF branch. For "logo.gif" the tokens are "logo" then "gif", so the
                    // extension is "gif".
                    if (radio.radio_logo!!.length > 4) {
                        var tokens = StringTokenizer(radio.radio_logo, ".")
                        while (tokens.hasMoreTokens()) extension = tokens.nextToken()
                    }
                    // The match is case-sensitive, so "LOGO.GIF" is loaded as a static drawable.
                    if (extension == "gif") {
                        Glide.with(this).asGif().load("http://media.example/panelradiotv/server/public/" + radio.radio_logo).centerCrop()
                            .into(object : ImageViewTarget<GifDrawable?>(binding.imglogo) {
                                override fun setResource(resource: GifDrawable?) {
                                    binding.imglogo.setImageDrawable(resource)
                                }
                            })
                    } else {
                        Glide.with(this).load("http://media.example/panelradiotv/server/public/" + radio.radio_logo)
                            .into(object : ImageViewTarget<Drawable?>(binding.imglogo) {
                                override fun setResource(resource: Drawable?) {
                                    binding.imglogo.setImageDrawable(resource)
                                }
                            })
                    }
                }

            }

            // The navigation bar and status bar are colored only for non-empty values other than
            // "null".
            if (!radio.navigationBar_color.isNullOrEmpty()) {
                if (radio.navigationBar_color != "null") {
                    window.navigationBarColor =
                        Color.parseColor(radio.navigationBar_color)
                }

            }
            if (!radio.statusBar_color.isNullOrEmpty()) {
                if (radio.statusBar_color != "null") {
                    // This flag is what lets the window draw the status bar background, so the
                    // statusBarColor set next can show.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

                    window.statusBarColor =
                        Color.parseColor(radio.statusBar_color)
                }
            }
            // This applies the same "null" check and extension logic as the logo, but targets the
            // full-screen background image.
            if (!radio.radio_splash.isNullOrEmpty()) {
                if (radio.radio_splash != "null") {
                    var extensionSplash = ""
                    if (radio.radio_splash!!.length > 4) {
                        var tokenS = StringTokenizer(radio.radio_splash, ".")
                        while (tokenS.hasMoreTokens()) extensionSplash = tokenS.nextToken()
                    }
                    if (extensionSplash == "gif") {
                        Glide.with(this).asGif().load("http://media.example/panelradiotv/server/public/" + radio.radio_splash)
                            .into(object : ImageViewTarget<GifDrawable?>(binding.imageFondoSplash) {
                                override fun setResource(resource: GifDrawable?) {
                                    binding.imageFondoSplash.setImageDrawable(resource)
                                }
                            })
                    } else {
                        Glide.with(this).load("http://media.example/panelradiotv/server/public/" + radio.radio_splash)
                            .into(object : ImageViewTarget<Drawable?>(binding.imageFondoSplash) {
                                override fun setResource(resource: Drawable?) {
                                    binding.imageFondoSplash.setImageDrawable(resource)
                                }
                            })
                    }
                }
            }

        }

        // A failed load shows a toast and closes the splash without starting MainActivity.
        viewModel.errorR.observe(this) { error ->
            Log.e("ErrorRadio", error.toString())
            Toast.makeText(this, "No se pudo cargar la radio", Toast.LENGTH_SHORT).show()
            finish()

        }

    }



    /**
     * Method for remove observers
     */
    private fun removeObserver() {
        // Both streams are cleared together so that a restart adds exactly one observer back to
        // each.
        viewModel.radioR.removeObservers(this)
        viewModel.errorR.removeObservers(this)
    }

    private fun timeoutSplash(res: RadioModel) {

        // Runs for 3000 ms in total; the 1500 ms ticks do nothing, so only onFinish matters. A
        // new station replaces a running timer, and onStop cancels it.
        timer?.cancel()
        // The 1500 ms interval gives two ticks over the 3000 ms run, and both are empty.
        timer = object : CountDownTimer(3000, 1500) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
            // The loaded RadioModel goes to MainActivity under its RADIO_REMOTE key, and the splash
            // then closes so Back does not return to it.
            startActivity(Intent(baseContext, MainActivity::class.java).putExtra(MainActivity.RADIO_REMOTE, res))
            finish()
            }
        }.start()
    }
}
