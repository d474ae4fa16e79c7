/*
 * A frame that holds one content view wrapped to its content, and positions, rotates and scales it
 * from a LayerTransformInfo. Each transform change and each layout call place, so the content
 * follows both new transforms and new frame sizes. Before its children draw, dispatchDraw paints
 * the content's alpha shape beneath the content twice: as a shadow offset along the shadow's
 * direction, and as an outline stamped in a ring around the shape.
 */
package layerview

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.drawToBitmap
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * A layer: it covers the canvas and places its [mainView] (image or text) by its transform, with
 * the centre at the transform's fractions of the canvas, and draws the content's shadow and outline
 * under it.
 */
open class LayerEffectView(context: Context, val mainView: View) : FrameLayout(context), TransformableLayer {
    final override var transformInfo = LayerTransformInfo()
        private set
    var outline = LayerOutline.None
        private set
    var shadow = LayerShadow.None
        private set

    init {
        addView(mainView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    override fun setTransform(info: LayerTransformInfo) {
        transformInfo = info
        place()
    }

    fun setOutline(outline: LayerOutline) {
        this.outline = outline
        invalidate()
    }

    fun setShadow(shadow: LayerShadow) {
        this.shadow = shadow
        invalidate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        place()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Effects are skipped while the content has no size, and when neither an outline size nor
        // a shadow intensity is set.
        if (mainView.width > 0 && mainView.height > 0 && (outline.size > 0 || shadow.intensity > 0f)) {
            // Only the alpha of the rendered content is kept, so the paint's colour fills the
            // silhouette.
            val shape = mainView.drawToBitmap().extractAlpha()
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            canvas.save()
            canvas.translate(mainView.left.toFloat(), mainView.top.toFloat())
            // Moving to the content's position and applying its matrix (rotation and scale) lines
            // the silhouette up with the drawn content.
            canvas.concat(mainView.matrix)
            if (shadow.intensity > 0f) {
                // The offset is the distance fraction times the content width: 0.05 on a
                // 400-px-wide view at 90° gives 20 px straight down, since cos is 0 and sin is 1.
                val distance = shadow.distance * mainView.width
                val direction = Math.toRadians(shadow.direction.toDouble())
                paint.color = shadow.color
                // An intensity of 0.5 gives alpha 127.
                paint.alpha = (shadow.intensity * 255).toInt()
                paint.maskFilter = blur(shadow.blur * mainView.width)
                canvas.drawBitmap(shape, distance * cos(direction).toFloat(), distance * sin(direction).toFloat(), paint)
            }
            if (outline.size > 0) {
                // The shape, drawn around itself at the outline's size, grows by that size.
                paint.color = outline.color
                paint.maskFilter = blur(outline.blur * outline.size)
                // Sixteen copies are drawn at 22.5° steps around a circle whose radius is the
                // outline size; with size 10 the first lands at (10, 0) and the fifth at (0, 10).
                for (step in 0 until 16) {
                    val angle = step * PI / 8
                    canvas.drawBitmap(shape, (outline.size * cos(angle)).toFloat(), (outline.size * sin(angle)).toFloat(), paint)
                }
            }
            canvas.restore()
        }
        // The content draws last, on top of its shadow and outline.
        super.dispatchDraw(canvas)
    }

    private fun blur(radius: Float) = if (radius > 0f) BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL) else null

    private fun place() = with(mainView) {
        // Centres the content at the transform's fractions: centerX 0.5 on a 1000-px frame with
        // 200-px content gives x = 400.
        x = transformInfo.centerX * this@LayerEffectView.width - width / 2f
        y = transformInfo.centerY * this@LayerEffectView.height - height / 2f
        rotation = transformInfo.rotation
        scaleX = transformInfo.scaleX
        scaleY = transformInfo.scaleY
    }
}
