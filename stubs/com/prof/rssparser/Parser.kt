// Stand-in for com.prof.rssparser (RSS-Parser): a small in-process replacement, not the real library.
package com.prof.rssparser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/** Reads an RSS 2.0 feed. */
class Parser {

    /** Fetches url and parses it; throws on a network or XML error. */
    suspend fun getChannel(url: String): Channel = withContext(Dispatchers.IO) {
        val conn = URL(url).openConnection() as HttpURLConnection
        try {
            conn.inputStream.use { parse(it) }
        } finally {
            conn.disconnect()
        }
    }

    private fun parse(input: InputStream): Channel {
        val xpp = XmlPullParserFactory.newInstance().apply { isNamespaceAware = true }.newPullParser()
        xpp.setInput(input, null)
        var title: String? = null
        val articles = mutableListOf<Article>()
        var item: Article? = null
        var description: String? = null
        var event = xpp.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            val name = xpp.name
            if (event == XmlPullParser.START_TAG) {
                val plain = xpp.namespace.isEmpty()
                val media = xpp.namespace == MEDIA_NS
                val current = item
                when {
                    plain && name == "item" -> { item = Article(); description = null }
                    current == null -> if (plain && name == "title" && title == null) title = xpp.nextText().trim()
                    plain && name == "title" -> current.title = xpp.nextText().trim()
                    plain && name == "link" -> current.link = xpp.nextText().trim()
                    plain && name == "pubDate" -> current.pubDate = xpp.nextText().trim()
                    plain && name == "category" -> current.categories.add(xpp.nextText().trim())
                    // Each item's description is read only to look for an image, and the stub
                    // keeps no description, whereas the real Parser also stores it on the article.
                    plain && name == "description" -> description = xpp.nextText()
                    plain && name == "enclosure" ->
                        if (xpp.getAttributeValue(null, "type")?.startsWith("image") == true && current.image == null)
                            current.image = xpp.getAttributeValue(null, "url")
                    media && (name == "thumbnail" || name == "content" && (xpp.getAttributeValue(null, "type")
                        ?: xpp.getAttributeValue(null, "medium") ?: "image").startsWith("image")) ->
                        if (current.image == null) current.image = xpp.getAttributeValue(null, "url")
                }
            } else if (event == XmlPullParser.END_TAG && name == "item" && xpp.namespace.isEmpty()) {
                item?.let {
                    if (it.image == null) it.image = description?.let { d -> IMG.find(d)?.groupValues?.get(1) }
                    articles.add(it)
                }
                item = null
            }
            event = xpp.next()
        }
        return Channel(title, articles)
    }

    private companion object {
        const val MEDIA_NS = "http://search.yahoo.com/mrss/"
        val IMG = Regex("""<img[^>]+src\s*=\s*["']([^"']+)["']""", RegexOption.IGNORE_CASE)
    }
}
