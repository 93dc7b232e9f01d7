// Stand-in for com.zhpan.indicator.IndicatorView (the ViewPager page indicator): a small in-process
// replacement, not the real library. It draws one dot per page and highlights the current one.
package com.zhpan.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.ceil

class IndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var normalColor = Color.GRAY
    private var checkedColor = Color.WHITE
    private var sliderWidth = 0f
    private var sliderHeight = 0f
    private var slideMode = 0
    private var indicatorStyle = 0
    private var pageSize = 0
    private var currentPosition = 0
    private var pageOffset = 0f

    fun setSliderColor(normalColor: Int, checkedColor: Int) {
        this.normalColor = normalColor
        this.checkedColor = checkedColor
    }

    fun setSliderWidth(width: Float) {
        sliderWidth = width
    }

    fun setSliderHeight(height: Float) {
        sliderHeight = height
    }

    /** 0 moves the highlight only when a page is selected; any other mode follows the swipe. */
    fun setSlideMode(mode: Int) {
        slideMode = mode
    }

    /** 0 draws circles; any other style draws rounded bars. */
    fun setIndicatorStyle(style: Int) {
        indicatorStyle = style
    }

    fun setPageSize(size: Int) {
        pageSize = size
    }

    fun notifyDataChanged() {
        if (currentPosition >= pageSize) currentPosition = 0
        pageOffset = 0f
        requestLayout()
        invalidate()
    }

    fun onPageSelected(position: Int) {
        currentPosition = position
        pageOffset = 0f
        invalidate()
    }

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (slideMode != 0) {
            currentPosition = position
            pageOffset = positionOffset
            invalidate()
        }
    }

    private fun contentWidth() = if (pageSize > 0) (2 * pageSize - 1) * sliderWidth else 0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            View.resolveSize(ceil(contentWidth()).toInt(), widthMeasureSpec),
            View.resolveSize(ceil(sliderHeight).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        if (pageSize == 0) return
        val start = (width - contentWidth()) / 2
        // Each dot is followed by a gap as wide as the dot itself, whereas the real IndicatorView
        // sets that gap separately with setSliderGap.
        val step = 2 * sliderWidth
        paint.color = normalColor
        for (i in 0 until pageSize) drawSlider(canvas, start + i * step)
        paint.color = checkedColor
        drawSlider(canvas, start + (currentPosition + pageOffset) * step)
    }

    private fun drawSlider(canvas: Canvas, left: Float) {
        val top = (height - sliderHeight) / 2
        if (indicatorStyle == 0) {
            canvas.drawOval(left, top, left + sliderWidth, top + sliderHeight, paint)
        } else {
            val r = sliderHeight / 2
            canvas.drawRoundRect(left, top, left + sliderWidth, top + sliderHeight, r, r, paint)
        }
    }
}
