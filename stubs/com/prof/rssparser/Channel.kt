// Stand-in for com.prof.rssparser (RSS-Parser): a small in-process replacement, not the real library.
package com.prof.rssparser

data class Channel(val title: String?, val articles: MutableList<Article>)
