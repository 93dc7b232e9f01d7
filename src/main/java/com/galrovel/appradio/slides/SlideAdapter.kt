/*
 * Displays slide images in a pager. arraySlides is the data set, and each row inflates item_slide.
 * Binding a row builds a URL from the slide's slide_foto and enqueues a Coil request that loads
 * the image into the row's image view.
 */
package com.galrovel.appradio.slides

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.galrovel.appradio.R
import com.galrovel.appradio.databinding.ItemSlideBinding

/**
 * SlidesCollector replaces this list wholesale and then calls notifyDataSetChanged; the item count
 * and bound positions read it directly.
 */
class SlideAdapter(
    var arraySlides: ArrayList<SlideModel> = ArrayList()
) :
    RecyclerView.Adapter<SlideAdapter.SlideViewHolder>() {

    inner class SlideViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val binding = ItemSlideBinding.bind(itemView)
        fun bind(s: SlideModel) {
            val imageItemSlide = binding.imageItemSlide
            val url = "http://media.example/panelradiotv/server/public/${s.slide_foto}"

            val request = ImageRequest.Builder(imageItemSlide.context)
                .data(url)
                .target(imageItemSlide)
                .build()
            // The request runs asynchronously, and the target view receives the image once loading
            // finishes.
            Coil.imageLoader(imageItemSlide.context).enqueue(request)

        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_slide, parent, false)
        return SlideViewHolder(view)
    }

    override fun onBindViewHolder(holder: SlideViewHolder, position: Int) {
        val slide = arraySlides[position]
        holder.bind(slide)
    }

    override fun getItemCount(): Int {
        return arraySlides.size
    }
}
