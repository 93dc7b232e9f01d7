/*
 * Lists RSS articles in a RecyclerView, with each row showing title, Coil-loaded image, parsed
 * date and one category, and tapping a row passes its article to the click callback. Count and
 * binding read arrayRssItem directly, so the adapter must be notified after that list changes.
 */
package com.galrovel.appradio.noticias

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.prof.rssparser.Article
import com.galrovel.appradio.R
import com.galrovel.appradio.databinding.ItemNoticiasBinding
import com.galrovel.appradio.parseDate

import kotlin.random.Random

class NoticiaAdapter(var arrayRssItem:ArrayList<Article> = arrayListOf<Article>(), val click:(Article)->Unit):RecyclerView.Adapter<NoticiaAdapter.NoticiaViewHolder>() {
//NoticiaViewHolder --->  ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticiaAdapter.NoticiaViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because the RecyclerView attaches the row itself.
            return NoticiaViewHolder(layoutInflater.inflate(R.layout.item_noticias, parent,false))

    }//-->Fin onCreateViewHolder

    inner class NoticiaViewHolder (itemView: View):RecyclerView.ViewHolder(itemView){

        private val binding = ItemNoticiasBinding.bind(itemView)

        fun bind(rssItem: Article){
            binding.textTitItemNot.text = rssItem.title
            Log.e("Image","${rssItem.image}")
            val icon: ImageView = binding.imageItemNot
            val url = rssItem.image
            // The request is enqueued asynchronously and writes the loaded image into this row's
            // ImageView when it completes.
            Coil.imageLoader(icon.context).enqueue(
                ImageRequest.Builder(icon.context)
                    .data(url)
                    .target(icon)
                    .build()
            )

            // The date text is only set when pubDate exists; otherwise the recycled view is
            // cleared.
            if (rssItem.pubDate!=null) {
                binding.text2ItemNot.text = "${rssItem.pubDate}".parseDate()
            } else binding.text2ItemNot.text = ""
            if (!(rssItem.categories.isEmpty())){
                // With several categories one is picked at random on every bind, so a recycled row
                // may show a different one, and nextInt(0, 3) over three categories yields 0, 1 or
                // 2.
                val category = if (rssItem.categories.size>1) rssItem.categories[Random.nextInt(0, rssItem.categories.size)]
                else  rssItem.categories[0]
                binding.text3ItemNot.text = category
            } else binding.text3ItemNot.text = ""
            // Each bind replaces the previous listener, so a recycled row reports its current
            // article.
            binding.root.setOnClickListener {
                click(rssItem)
            }
        }

    }//-->Fin ViewHolder


    override fun onBindViewHolder(holder: NoticiaViewHolder, position: Int) {
        holder.bind(arrayRssItem[position])

    }//-->Fin onBindViewHolder

    override fun getItemCount(): Int = arrayRssItem.size






}//->>Fin NoticiaAdapter
