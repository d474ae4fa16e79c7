package gesture

import android.content.Context
import android.view.MotionEvent
import android.view.View

/** Moves, scales and rotates the selected layer of the canvas by touch. */
class MultiTouchListener(
    context: Context,
    private val onSingleTap: (View?) -> Unit,
    private val onTransforming: (View) -> Unit,
    private val onDoubleTap: (View) -> Unit,
    private val onTransformEnd: (View) -> Unit
) : View.OnTouchListener {
    var selectedView: View? = null

    override fun onTouch(view: View, event: MotionEvent) = false
}
