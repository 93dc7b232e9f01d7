package com.galrovel.appradio

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * A TypefaceSpan that draws and measures its text with the given typeface; a null typeface leaves
 * the paint as the family name sets it.
 */
class CustomTypefaceSpan(family: String, private val newType: Typeface?) : TypefaceSpan(family) {

    override fun updateDrawState(ds: TextPaint) = aplicar(ds)

    override fun updateMeasureState(paint: TextPaint) = aplicar(paint)

    private fun aplicar(paint: Paint) {
        val tf = newType ?: return
        // Styles the old typeface asked for that the new one lacks are faked on the paint.
        val missing = (paint.typeface?.style ?: 0) and tf.style.inv()
        if (missing and Typeface.BOLD != 0) paint.isFakeBoldText = true
        if (missing and Typeface.ITALIC != 0) paint.textSkewX = -0.25f
        paint.typeface = tf
    }
}
