/*
 * Shows an RSS feed as a list. The view starts with an empty NoticiaAdapter and a spinner, then a
 * coroutine tied to the view's lifecycle loads the feed and either fills the adapter or reveals
 * the message text. Taps come back through the adapter's callback to abrirNoticia, which hands the
 * article's link to whatever app views it.
 */
package com.galrovel.appradio.noticias

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.prof.rssparser.Article
import com.prof.rssparser.Parser
import com.galrovel.appradio.Config
import com.galrovel.appradio.R

import kotlinx.coroutines.launch
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

/**
 * Lists the articles of the feed given to newInstance (Config.URL_RSS_DEFAULT when none); a tap
 * opens the article's link. A feed that fails to load, or has no articles, shows a message instead.
 */
class NoticiaFragment : Fragment(R.layout.fragment_noticias) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recycler = view.findViewById<RecyclerView>(R.id.recyclerNoticias)
        val progress = view.findViewById<ProgressBar>(R.id.progressNoticias)
        val mensaje = view.findViewById<TextView>(R.id.textMensajeNot)
        val adapter = NoticiaAdapter { abrirNoticia(it) }
        recycler.layoutManager = LinearLayoutManager(view.context)
        recycler.adapter = adapter
        // An empty string counts as no feed just as null does, so newInstance("") still loads
        // Config.URL_RSS_DEFAULT.
        val url = arguments?.getString(ARG_RSS).takeUnless { it.isNullOrEmpty() } ?: Config.URL_RSS_DEFAULT
        // getChannel runs its request on Dispatchers.IO.
        viewLifecycleOwner.lifecycleScope.launch {
            // Only network and XML errors are caught, and both become null, which the check below
            // treats like a feed with no articles.
            val articulos = try {
                Parser().getChannel(url).articles
            } catch (e: IOException) {
                null
            } catch (e: XmlPullParserException) {
                null
            }
            // The scope belongs to the view's lifecycle, so this runs on the main thread and only
            // while these views still exist; the spinner hides whatever the result.
            progress.visibility = View.GONE
            if (articulos.isNullOrEmpty()) {
                mensaje.visibility = View.VISIBLE
            } else {
                adapter.arrayRssItem = ArrayList(articulos)
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun abrirNoticia(article: Article) {
        // An article without a link does nothing when tapped.
        val link = article.link ?: return
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    companion object {
        private const val ARG_RSS = "rss_url"

        @JvmStatic
        fun newInstance(rssUrl: String?): NoticiaFragment = NoticiaFragment().apply {
            arguments = Bundle().apply { putString(ARG_RSS, rssUrl) }
        }
    }
}
