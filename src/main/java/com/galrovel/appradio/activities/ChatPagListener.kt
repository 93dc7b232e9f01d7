/*
 * Connects the PagListener scroll callbacks to MainActivity's chat paging state, which owns the
 * loading and last-page flags.
 */
package com.galrovel.appradio.activities

import androidx.recyclerview.widget.LinearLayoutManager

import com.galrovel.appradio.adapters.PagListener

class ChatPagListener(lm: LinearLayoutManager, private val activity: MainActivity) : PagListener(lm) {

    //Carga mas mensajes del chat a partir del primer documento del adapter
    override fun loadMoreItems() {
        // With no adapter or no items there is no first document to page back from, so no request
        // is made.
        if(activity.adapter!=null && activity.adapter!!.itemCount>0) {
            activity.isLoading = true
            activity.isFirst = false
            activity.getsChats(false, activity.adapter!!.firstDoc)
        }
    }


    override fun isLastPage(): Boolean {
        return activity.isLastPage
    }

    override fun isLoading(): Boolean {
        return activity.isLoading
    }

}
