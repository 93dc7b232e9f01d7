/*
 * Applies each emitted slide list. It swaps the list into the adapter and refreshes the pager,
 * then styles the page indicator and sizes it to the new count. Finally it resets the index to -1.
 */
package com.galrovel.appradio.slides

import android.graphics.Color

import com.galrovel.appradio.R

import kotlinx.coroutines.flow.FlowCollector

class SlidesCollector(private val fragment: SlideFragment) :
    FlowCollector<ArrayList<SlideModel>> {
    override suspend fun emit(value: ArrayList<SlideModel>) {
        fragment.adapter?.arraySlides = value
        fragment.adapter?.notifyDataSetChanged()
        fragment.binding?.let { b ->
            b.indicatorSlide?.let { i ->
                i.setSliderColor(
                    Color.GRAY,
                    Color.WHITE
                )
                i.setSliderWidth(i.resources.getDimension(R.dimen.indicator))
                i.setSliderHeight(i.resources.getDimension(R.dimen.indicator))
                i.setSlideMode(3)
                i.setIndicatorStyle(0)
                // The count is read through the pager's adapter and falls back to 0 when binding,
                // pager or adapter is null.
                i.setPageSize(fragment.binding?.viewpagerSlide?.adapter?.itemCount?:0)
                i.notifyDataChanged()
            }
        }

        fragment.viewModel.changeIndex(-1)


    }
}
