// Stand-in for com.prof.rssparser (RSS-Parser): a small in-process replacement, not the real library.
package com.prof.rssparser

/** One feed item; image comes from an enclosure, media:content/media:thumbnail or the description's first <img>. */
data class Article(
    var title: String? = null,
    var link: String? = null,
    var image: String? = null,
    var pubDate: String? = null,
    val categories: MutableList<String> = mutableListOf()
)
