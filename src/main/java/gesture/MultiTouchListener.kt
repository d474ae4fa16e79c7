/*
 * Turns touches on the canvas's touch view into layer taps and transforms. Every event reaches a
 * gesture detector whose taps hit-test the layers top-most first. A drag starts only when the down
 * lands on the enabled selectedView; each move adds the change since the previous event to its
 * centre, scale and rotation, and the lift reports an end only if something moved.
 */
package gesture

import android.content.Context
import android.graphics.Matrix
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import ixvelio.app.magiccut.R
import layerview.LayerEffectView
import layerview.TransformableLayer
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * The canvas's touches: a tap finds the layer under the finger, and one finger moves, two fingers
 * scale and turn the selected layer, unless it is locked (disabled).
 */
class MultiTouchListener(
    context: Context,
    private val onSingleTap: (View?) -> Unit,
    private val onTransforming: (View) -> Unit,
    private val onDoubleTap: (View) -> Unit,
    private val onTransformEnd: (View) -> Unit
) : View.OnTouchListener {
    /**
     * Set from outside; only this layer can be dragged, and only while it is enabled.
     */
    var selectedView: View? = null
    private lateinit var layers: ViewGroup
    private var moving: View? = null
    private var moved = false
    /**
     * Focus, span and angle from the previous event; span and angle are 0 while one pointer is
     * down.
     */
    private var lastX = 0f
    private var lastY = 0f
    private var lastSpan = 0f
    private var lastAngle = 0f

    private val taps = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onSingleTap(layerAt(e.x, e.y))
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            layerAt(e.x, e.y)?.let(onDoubleTap)
            return true
        }
    })

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Assigned before the detector runs, so its tap callbacks never read the container
        // uninitialised.
        layers = (view.parent as View).findViewById(R.id.layer_container)
        taps.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                moving = selectedView?.takeIf { it.isEnabled && contains(it, event.x, event.y) }
                moved = false
            }
            MotionEvent.ACTION_MOVE -> moving?.let { layer ->
                val info = (layer as TransformableLayer).transformInfo
                // Ratio of finger distances, for example 220 over 200 gives 1.1, applied to both
                // axes; with one pointer it is 1.
                val scale = if (event.pointerCount > 1 && lastSpan > 0f) span(event) / lastSpan else 1f
                // The centre moves by the focus change as a fraction of the container, so 50 px
                // across a 1000 px wide container adds 0.05.
                layer.setTransform(
                    info.copy(
                        centerX = info.centerX + (focusX(event) - lastX) / layers.width,
                        centerY = info.centerY + (focusY(event) - lastY) / layers.height,
                        scaleX = info.scaleX * scale,
                        scaleY = info.scaleY * scale,
                        rotation = info.rotation + if (event.pointerCount > 1) angle(event) - lastAngle else 0f
                    )
                )
                moved = true
                onTransforming(layer)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                moving?.takeIf { moved }?.let(onTransformEnd)
                moving = null
            }
        }
        // The pointers just changed, or moved: the next move starts from here.
        lastX = focusX(event)
        lastY = focusY(event)
        lastSpan = if (event.pointerCount > 1) span(event) else 0f
        lastAngle = if (event.pointerCount > 1) angle(event) else 0f
        return true
    }

    /** The top-most visible layer whose content is under the point. */
    private fun layerAt(x: Float, y: Float) = layers.children.toList().asReversed().firstOrNull { contains(it, x, y) }

    private fun contains(layer: View, x: Float, y: Float): Boolean {
        if (layer.visibility != View.VISIBLE) return false
        // A layer with effects is hit-tested by its main view, so the effect area around it does
        // not count.
        val content = (layer as? LayerEffectView)?.mainView ?: layer
        val point = floatArrayOf(x - content.left, y - content.top)
        // Undoing the view's own rotation and scale puts the point in its unturned box, so only
        // taps inside the shape count, edges included.
        Matrix().also { content.matrix.invert(it) }.mapPoints(point)
        return point[0] in 0f..content.width.toFloat() && point[1] in 0f..content.height.toFloat()
    }

    /** The focus of the pointers that stay down: a lifted pointer no longer counts. */
    private fun focusX(event: MotionEvent) = pointers(event).map { event.getX(it) }.average().toFloat()
    private fun focusY(event: MotionEvent) = pointers(event).map { event.getY(it) }.average().toFloat()
    private fun pointers(event: MotionEvent) = (0 until event.pointerCount).filter {
        // On ACTION_POINTER_UP the lifting pointer is left out; at least one pointer remains, so
        // the average never runs over an empty list.
        event.actionMasked != MotionEvent.ACTION_POINTER_UP || it != event.actionIndex
    }

    private fun span(event: MotionEvent) = hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0))

    /**
     * Degrees from atan2, between -180 and 180 with y pointing down: a second finger straight
     * below the first gives 90.
     */
    private fun angle(event: MotionEvent) =
        Math.toDegrees(atan2((event.getY(1) - event.getY(0)).toDouble(), (event.getX(1) - event.getX(0)).toDouble())).toFloat()
}
