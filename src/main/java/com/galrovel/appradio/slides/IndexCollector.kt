/*
 * Moves the slide pager to each emitted index when it lies from 0 to itemCount - 1, then sends an
 * index back to the view model.
 */
package com.galrovel.appradio.slides

import kotlinx.coroutines.flow.FlowCollector

class IndexCollector(private val fragment: SlideFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {

        if (fragment.adapter != null) {
            if ((fragment.adapter?.itemCount ?: 0) > 0) {
                if ((fragment.adapter?.itemCount ?: 0) > value && value > -1) {
                    fragment.binding?.viewpagerSlide?.setCurrentItem(value)
                    // With 4 slides, showing index 3 (the last) sends -1 back, while any other
                    // shown index is sent back unchanged.
                    if (value == fragment.adapter!!.itemCount - 1) {
                        fragment.viewModel.changeIndex(-1)
                    } else {
                        fragment.viewModel.changeIndex(value)
                    }

                }
            }
        }
    }
}
