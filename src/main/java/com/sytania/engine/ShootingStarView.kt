/*
 * Draws one horizontal streak through the middle of the view, transparent at the left edge and
 * white at the right; each size change rebuilds the stroke width and gradient that every draw
 * reuses.
 */
package com.sytania.engine

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.view.View

/**
 * One shooting-star streak along the view's width: faint at the tail on the left, bright at the
 * head on the right, which leads once GameActivity rotates the view to its direction of travel.
 */
class ShootingStarView(context: Context) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        paint.strokeWidth = h / 4f
        paint.shader = LinearGradient(0f, 0f, w.toFloat(), 0f, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP)
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        // The line is inset by one stroke width at each end, so the round caps, which reach half a
        // stroke past each endpoint, stay inside the view: a 40 px high view gets a 10 px stroke,
        // a line from x 10 to width − 10 and ink from 5 to width − 5.
        canvas.drawLine(paint.strokeWidth, y, width - paint.strokeWidth, y, paint)
    }
}
