/*
 * Holds one child view per layer, using the layer id as the view id, and remembers the item last
 * shown in each. addLayer creates a text or image layer view, puts the background at the bottom
 * and hands the item to updateLayer. updateLayer sets the transform, loads the content, sizes it
 * through fit, and applies outline and shadow. Each size change refits the layers, so their sizes
 * follow the canvas width. applyAspectRatio returns at once when the laid-out size already matches
 * the ratio, and otherwise suspends until the next layout.
 */
package ixvelio.app.magiccut.screen.editor.main.preview.layer

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.doOnNextLayout
import androidx.core.view.drawToBitmap
import androidx.core.view.updateLayoutParams
import coil.load
import editlayer.EditableLayerView
import editormenu.EditorMenuItem
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import kotlinx.coroutines.suspendCancellableCoroutine
import layeritem.LayerItem
import layerview.LayerEffectView
import utils.EditorViews
import kotlin.coroutines.resume

/** The canvas's layers, bottom first: a view for each layer item, sized to the canvas and placed by its transform. */
class LayerLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    lateinit var backgroundView: View
        private set
    /**
     * Holds the item last shown for each layer id; fit reads it to choose how to size that layer.
     */
    private val items = HashMap<Int, LayerItem>()

    fun addLayer(item: LayerItem) {
        val layer = if (item is EditorMenuTextItem) {
            // With font padding off, the text view's box has no extra space above and below the
            // glyphs.
            EditableLayerView(context, TextView(context).apply { includeFontPadding = false })
        } else {
            LayerEffectView(context, ImageView(context))
        }
        layer.id = item.layerId
        if (item is EditorMenuBackgroundItem) {
            backgroundView = layer
            // Index 0 keeps the background under every layer, whether those were added before it
            // or after it.
            addView(layer, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        } else {
            addView(layer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        // updateLayer finds the view by its id, so the id must be set and the view added before
        // this call.
        updateLayer(item)
    }

    /** Shows the item in the layer of the same id. */
    fun updateLayer(item: LayerItem) {
        // An item with no view of its id is ignored and is not stored in items.
        val layer = findViewById<LayerEffectView>(item.layerId) ?: return
        // The item is stored before fit runs, since fit reads it from this map.
        items[item.layerId] = item
        when (item) {
            is EditorMenuBackgroundItem -> {
                val image = layer.mainView as ImageView
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                // The background fills the canvas and crops its image to cover it.
                image.updateLayoutParams { width = LayoutParams.MATCH_PARENT; height = LayoutParams.MATCH_PARENT }
                EditorViews.showImageOrColor(image, item.color, item.uri)
                layer.setTransform(item.info)
            }
            is EditorMenuImageItem -> {
                layer.setTransform(item.info)
                // fit runs now with whatever drawable is present, and again once the new image has
                // loaded and its intrinsic ratio is known.
                fit(layer)
                (layer.mainView as ImageView).apply { scaleType = ImageView.ScaleType.FIT_XY }
                    .load(item.uri) { listener(onSuccess = { _, _ -> fit(layer) }) }
            }
            is EditorMenuTextItem -> {
                layer.setTransform(item.info)
                fit(layer)
            }
        }
        if (item is EditorMenuItem) {
            layer.setOutline(item.outline)
            layer.setShadow(item.shadow)
        }
    }

    /**
     * Dropping the item first means later fits find no item for this id.
     */
    fun removeLayer(layerId: Int) {
        items.remove(layerId)
        findViewById<View>(layerId)?.let { removeView(it) }
    }

    /** The layer under replacement: the user picks its new image. */
    fun findReplacingLayer(): View? = children.firstOrNull { it.isActivated }

    /** Waits until the canvas stands at its new ratio; the layers follow its size. */
    suspend fun applyAspectRatio(aspectRatio: AspectRatio) {
        // Cross-multiplying compares the ratios in integers: a 1080 by 1350 canvas matches 4:5
        // because 1080×5 = 1350×4 = 5400. A zero width or a pending layout still waits.
        if (width > 0 && width * aspectRatio.height == height * aspectRatio.width && !isLayoutRequested) return
        // Resumes on the next layout pass, whatever size that pass gives.
        suspendCancellableCoroutine { continuation -> doOnNextLayout { continuation.resume(Unit) } }
    }

    suspend fun snapshotLayers() = drawToBitmap()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only LayerEffectView children are refit, each measured against the new width.
        children.forEach { if (it is LayerEffectView) fit(it) }
    }

    /**
     * Sizes an image layer to its width in canvas units, at its image's ratio, and scales a text
     * from a screen-wide canvas to this one.
     */
    private fun fit(layer: LayerEffectView) {
        when (val item = items[layer.id]) {
            is EditorMenuImageItem -> {
                val image = layer.mainView as ImageView
                // imageWidth is in canvas units out of aspectWidth, giving whole pixels: 300 of
                // 1000 on a 1080-px canvas gives 324 px.
                val w = layer.transformInfo.imageWidth * width / layer.transformInfo.aspectWidth
                val drawable = image.drawable
                // With no drawable yet, or one with no intrinsic width, the image is square. A
                // 400×200 image drawn 324 px wide gets 162 px of height.
                val h = if (drawable == null || drawable.intrinsicWidth <= 0) w
                else w * drawable.intrinsicHeight / drawable.intrinsicWidth
                // Each side is at least 1 px.
                image.updateLayoutParams { width = maxOf(w, 1); height = maxOf(h, 1) }
            }
            is EditorMenuTextItem -> {
                val text = layer.mainView as TextView
                EditorViews.showTextItem(text, item.textItem)
                // The text size is scaled by this width over the screen width: 48 px on a 1080-px
                // screen becomes 24 px on a 540-px canvas.
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.textSize * width / Resources.getSystem().displayMetrics.widthPixels)
            }
            else -> {}
        }
    }
}
