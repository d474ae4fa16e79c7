/*
 * Builds editor menu items for a template's background, image concepts and text concepts, and
 * gives each one a LayerTransformInfo that places it on the canvas. Image and background items
 * copy their stored position directly through computeLayerTransform. Text items are first laid out
 * in a throwaway TextView by measureTextWidth, which gives their width in canvas units.
 * createTextMenuItem then folds the ratio of the stored width to that measured width into the
 * scale, so the text keeps its template size whatever width the device font renders.
 */
package app.editor.menu

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.TextView

import androidx.core.net.toUri

import kotlin.math.sign

import mapper.deepCopy

import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.data.template.Concept
import ixvelio.app.magiccut.data.template.Image
import ixvelio.app.magiccut.data.template.Position
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.common.TextItem
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow

import util.orFalse

import utils.EditorViews

/** Converts the background of a template to a menu item. */
fun createBackgroundItem(
    template: Template,
    id: Int,
    defaultTitle: String
): EditorMenuBackgroundItem = template.background.run {
    // Local copies let the null check below smart-cast both values to non-null.
    val position = position
    val image = image
    val info = if (position != null && image != null) {
        computeLayerTransform(image, position, template.aspectRatio)
    } else LayerTransformInfo()
    // The color passes through unchanged, the uri is null when there is no image or no optimized
    // path, and a missing label falls back to defaultTitle.
    EditorMenuBackgroundItem(color, image?.getOptimizePath()?.toUri(), label ?: defaultTitle, id, info)
}

/** Converts an image concept to a menu item, or null when it has no usable image. */
fun createImageItem(
    concept: Concept,
    aspectRatio: AspectRatio,
    id: Int
): EditorMenuImageItem? {
    val image = concept.image ?: return null
    val label = concept.label.orEmpty()
    // An image with no optimized path gives no item, just as a missing image does.
    val uri = image.getOptimizePath()?.toUri() ?: return null
    val info = computeLayerTransform(image, concept.position, aspectRatio)
    val outline = concept.outline?.let { LayerOutline(it) } ?: LayerOutline.None
    val shadow = concept.shadow?.let { LayerShadow(it) } ?: LayerShadow.None
    // A null flag counts as false, so the layer is replaceable only when it is marked replaceable
    // and has not been replaced yet.
    val isReplaceable = concept.isReplaceable.orFalse() && !concept.wasReplaced.orFalse()
    return EditorMenuImageItem(uri, label, id, info, shadow = shadow, outline = outline, isReplaceable = isReplaceable)
}

/** Wraps a text item into a menu item sized for the given canvas. */
fun createTextItem(
    activity: LayerEditorActivity,
    item: TextItem,
    aspectRatio: AspectRatio,
    id: Int
): EditorMenuTextItem {
    // No position is known here, so every transform field other than the two widths keeps its
    // LayerTransformInfo default.
    val info = LayerTransformInfo(imageWidth = measureTextWidth(activity, item, aspectRatio), aspectWidth = aspectRatio.width)
    return EditorMenuTextItem(id, item, info)
}

/** Converts a text concept to a menu item, or null when it has no text. */
fun createTextMenuItem(
    context: Context,
    concept: Concept,
    aspectRatio: AspectRatio
): EditorMenuTextItem? {
    val id = View.generateViewId()
    val text = concept.text ?: return null
    val textItem = text.deepCopy()
    val position = concept.position
    val itemWidth = measureTextWidth(context, text.deepCopy(), aspectRatio)
    // For example, a stored scale of 1.5 with a stored width of 400 and a measured width of 300
    // gives 2.0, so the layer still spans 600 canvas units.
    val scale = position.scale * text.width / itemWidth
    val rotate = position.rotation360
    // Only the sign of each stored axis scale is kept, so a mirrored axis stays mirrored; a zero
    // axis scale stays zero because sign(0) is 0.
    val sX = scale.times(position.sclX.sign)
    val sY = scale.times(position.sclY.sign)
    val posX = position.center.x
    val posY = position.center.y
    val width = aspectRatio.width
    val info = LayerTransformInfo(rotate, sX, sY, posX, posY, itemWidth, width)
    // Without a label, the text content itself names the item.
    val label = concept.label ?: text.content.orEmpty()
    return EditorMenuTextItem(id, textItem, info, label = label)
}

/**
 * Unlike the text path, sclX and sclY pass through unchanged and the image's own width serves as
 * the layer width.
 */
fun computeLayerTransform(image: Image, position: Position, aspectRatio: AspectRatio): LayerTransformInfo =
    LayerTransformInfo(
        position.rotation360, position.sclX, position.sclY,
        position.center.x, position.center.y, image.width, aspectRatio.width
    )

/** Measures the widest line of the rendered text, scaled from screen pixels to the canvas width. */
fun measureTextWidth(context: Context, item: TextItem, aspectRatio: AspectRatio): Int {
    val textView = TextView(context)
    var maxWidth = 0
    textView.includeFontPadding = false
    EditorViews.showTextItem(textView, item)
    // Each line is measured on its own and the widest one wins, because measureText takes no
    // account of line breaks.
    for (line in textView.text.split("\n")) {
        maxWidth = Math.max(maxWidth, textView.paint.measureText(line).toInt())
    }
    // The multiplication comes before the integer division to keep precision: text 540 px wide on
    // a 1440 px screen with a 1080-wide canvas gives 1080 * 540 / 1440 = 405.
    return aspectRatio.width * maxWidth / Resources.getSystem().displayMetrics.widthPixels
}
