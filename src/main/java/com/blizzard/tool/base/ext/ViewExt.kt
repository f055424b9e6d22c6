package com.blizzard.tool.base.ext

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

fun View.onClick(action: () -> Unit) {
    setOnClickListener { action() }
}

/** Sets the background to a shape drawn in the given colours, from left to right. */
fun View.setShapeColors(vararg colors: String) {
    background = GradientDrawable(
        GradientDrawable.Orientation.LEFT_RIGHT,
        colors.map { Color.parseColor(it) }.toIntArray()
    )
}
