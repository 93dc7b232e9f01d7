package com.galrovel.appradio.fragments

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import com.galrovel.appradio.R

/**
 * Shows the url given to newInstance in a WebView; links open inside it.
 */
class FragmentWeb : Fragment(R.layout.fragment_web) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val web = view.findViewById<WebView>(R.id.webFragment)
        // This throws if the fragment was created without newInstance.
        val args = requireArguments()
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.settings.builtInZoomControls = args.getBoolean(ARG_SITIO)
        // Pinch zoom stays without the on-screen zoom buttons.
        web.settings.displayZoomControls = false
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        web.webViewClient = WebViewClient()
        // A null url loads nothing and leaves the view blank.
        args.getString(ARG_URL)?.let { web.loadUrl(it) }
    }

    companion object {
        private const val ARG_URL = "url"
        private const val ARG_SITIO = "sitio"

        /** sitio: true for a site opened from a site button (a full page to browse: pinch zoom on), false for the station's embedded pages. */
        @JvmStatic
        fun newInstance(url: String?, sitio: Boolean): FragmentWeb = FragmentWeb().apply {
            arguments = Bundle().apply {
                putString(ARG_URL, url)
                putBoolean(ARG_SITIO, sitio)
            }
        }
    }
}
