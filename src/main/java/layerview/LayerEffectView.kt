package layerview

import android.content.Context
import android.widget.FrameLayout
import android.view.View
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow

/**
 * A layer: it covers the canvas and places its [mainView] (image or text) by its transform, with
 * the centre at the transform's fractions of the canvas.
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

    private fun place() = with(mainView) {
        x = transformInfo.centerX * this@LayerEffectView.width - width / 2f
        y = transformInfo.centerY * this@LayerEffectView.height - height / 2f
        rotation = transformInfo.rotation
        scaleX = transformInfo.scaleX
        scaleY = transformInfo.scaleY
    }
}
