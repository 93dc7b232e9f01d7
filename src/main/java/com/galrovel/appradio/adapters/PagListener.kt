package com.galrovel.appradio.adapters

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The chat list runs oldest first, so older pages are asked for (loadMoreItems) once its first
 * message is in view, unless a page is already loading or the last one came.
 */
abstract class PagListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The check runs only on scroll events, so a list resting at item 0 asks for nothing until
        // it scrolls. isLoading() must stay true until the page arrives, or each scroll event asks
        // again.
        if (!isLoading() && !isLastPage() && layoutManager.findFirstVisibleItemPosition() == 0) loadMoreItems()
    }

    abstract fun loadMoreItems()

    abstract fun isLastPage(): Boolean

    abstract fun isLoading(): Boolean
}
