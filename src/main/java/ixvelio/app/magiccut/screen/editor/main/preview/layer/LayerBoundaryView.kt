/*
 * Draws a stroked rectangle, two dp wide in the colour last set, along the view's edges to frame
 * the selected layer.
 */
package ixvelio.app.magiccut.screen.editor.main.preview.layer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import utils.ViewUtils

/** The frame drawn around the selected layer. */
class LayerBoundaryView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = ViewUtils.dpToPx(2f)
    }

    fun setColor(color: Int) {
        paint.color = color
    }

    override fun onDraw(canvas: Canvas) {
        // A stroke is centred on its path, so an inset of half its width keeps the whole line
        // inside the view; at 2 dp that inset is 1 dp.
        val inset = paint.strokeWidth / 2
        canvas.drawRect(inset, inset, width - inset, height - inset, paint)
    }
}
