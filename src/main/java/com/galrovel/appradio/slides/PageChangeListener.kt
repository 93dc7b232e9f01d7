/*
 * Forwards ViewPager2 page selection and scroll events (position, offset fraction and pixel
 * offset) to the binding's indicatorSlide view, so the indicator follows the pager whether the
 * user swipes or the index changes.
 */
package com.galrovel.appradio.slides

import androidx.viewpager2.widget.ViewPager2

import com.galrovel.appradio.databinding.FragmentSlideBinding

class PageChangeListener(private val binding: FragmentSlideBinding) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        binding.indicatorSlide.onPageSelected(position)

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        binding.indicatorSlide.onPageScrolled(
            position,
            positionOffset,
            positionOffsetPixels
        )

    }
}
