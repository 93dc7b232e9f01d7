// Stand-in for AwesomeDialog (com.example.awesomedialog): a small in-process replacement, not the real library.
// Its views are made in code, so it needs no resources of its own.
package com.example.awesomedialog

import android.app.Activity
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

private const val ICON = "awesome_icon"
private const val TITLE = "awesome_title"
private const val BODY = "awesome_body"
private const val BUTTONS = "awesome_buttons"

object AwesomeDialog {
    /** Creates and shows an empty dialog; the extension functions below fill it in. */
    fun build(context: Activity): AlertDialog {
        val pad = (24 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(pad, pad, pad, pad)
        }
        root.addView(ImageView(context).apply { tag = ICON; visibility = View.GONE })
        root.addView(TextView(context).apply { tag = TITLE; textSize = 20f; gravity = Gravity.CENTER; visibility = View.GONE })
        root.addView(TextView(context).apply { tag = BODY; gravity = Gravity.CENTER; visibility = View.GONE })
        root.addView(LinearLayout(context).apply { tag = BUTTONS; gravity = Gravity.CENTER })
        return AlertDialog.Builder(context).setView(root).create().also { it.show() }
    }
}

private fun <T : View> AlertDialog.part(tag: String): T = window!!.decorView.findViewWithTag(tag)

private fun TextView.fill(value: String, font: Typeface?, color: Int) {
    text = value
    visibility = View.VISIBLE
    if (font != null) typeface = font
    if (color != 0) setTextColor(color)
}

fun AlertDialog.title(title: String, fontStyle: Typeface? = null, titleColor: Int = 0): AlertDialog =
    apply { part<TextView>(TITLE).fill(title, fontStyle, titleColor) }

fun AlertDialog.body(body: String, fontStyle: Typeface? = null, color: Int = 0): AlertDialog =
    apply { part<TextView>(BODY).fill(body, fontStyle, color) }

fun AlertDialog.icon(icon: Int, animateIcon: Boolean = false): AlertDialog = apply {
    part<ImageView>(ICON).apply {
        setImageResource(icon)
        visibility = View.VISIBLE
        if (animateIcon) animate().rotationBy(360f).setDuration(800)
    }
}

/** dialogBackgroundColor is a drawable resource set as the window's background. */
fun AlertDialog.background(dialogBackgroundColor: Int? = null): AlertDialog =
    apply { dialogBackgroundColor?.let { window?.setBackgroundDrawableResource(it) } }

fun AlertDialog.onPositive(text: String, buttonBackgroundColor: Int? = null, textColor: Int? = null,
                           action: (() -> Unit)? = null): AlertDialog = addButton(text, buttonBackgroundColor, textColor, action)

fun AlertDialog.onNegative(text: String, buttonBackgroundColor: Int? = null, textColor: Int? = null,
                           action: (() -> Unit)? = null): AlertDialog = addButton(text, buttonBackgroundColor, textColor, action)

/** A button that dismisses the dialog, then runs action. */
private fun AlertDialog.addButton(label: String, fondo: Int?, textColor: Int?, action: (() -> Unit)?): AlertDialog = apply {
    val row = part<LinearLayout>(BUTTONS)
    val margin = (8 * context.resources.displayMetrics.density).toInt()
    row.addView(Button(context).apply {
        text = label
        fondo?.let { setBackgroundResource(it) }
        textColor?.let { setTextColor(it) }
        setOnClickListener {
            dismiss()
            action?.invoke()
        }
    }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply { setMargins(margin, margin, margin, 0) })
}
