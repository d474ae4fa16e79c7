/*
 * Switches the canvas to a new aspect ratio and maps every layer's transform into it. Transforms
 * are captured before applyAspectRatio. A box keeping the source ratio is then fitted to the
 * target size, and each center and scale is stretched by that box relative to the target. Layers
 * that had no transform are left untouched.
 */
package app.editor.menu

import android.util.Size

import layeritem.LayerItem

import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity
import ixvelio.app.magiccut.screen.editor.resize.ResizeActivity

/** Applies the new aspect ratio and moves and scales every layer into the resized canvas. */
internal fun LayerEditorActivity.resizeLayers(result: ResizeActivity.ResizeResult) {
    // Transforms are read before applyAspectRatio, so they still describe the layers on the source
    // canvas.
    val originals = mutableListOf<Pair<LayerItem, LayerTransformInfo?>>()
    for (item in layerItems) {
        val transform = layerCanvas.getLayerTransformInfo(item.layerId)
        originals += (item to transform)
    }
    applyAspectRatio(result.targetRatio)
    val ratio = result.sourceRatio.ratio
    val target = result.targetRatio
    // The ratio is width over height. FILL covers the target and FIT fits inside it; any other
    // type throws. With a ratio of 1.0 and a 1080x1920 target, FILL gives 1920x1920 and FIT gives
    // 1080x1080.
    val dynamicSize = when (result.resizeType) {
        "FILL" -> {
            val width = target.width
            val height = target.height
            if (width.toFloat() / height.toFloat() < ratio) {
                Size((height.toFloat() * ratio).toInt(), height)
            } else {
                Size(width, (width.toFloat() / ratio).toInt())
            }
        }
        "FIT" -> {
            val width = target.width
            val height = target.height
            if (width.toFloat() / height.toFloat() > ratio) {
                Size((height.toFloat() * ratio).toInt(), height)
            } else {
                Size(width, (width.toFloat() / ratio).toInt())
            }
        }
        else -> throw IllegalStateException("Illegal Resize Type: ${result.resizeType}")
    }
    val updatedTransforms = originals.map { (item, transform) ->
        val updatedTx = transform?.let {
            // Centers are fractions of the canvas around 0.5. With the FILL box above, a centerX
            // of 0.75 becomes 0.25 * 1920 / 1080 + 0.5, about 0.944.
            val updatedCx = (it.centerX - 0.5f) * dynamicSize.width / target.width + 0.5f
            val updatedCY = (it.centerY - 0.5f) * dynamicSize.height / target.height + 0.5f
            // Width is converted into the target's units: 540 of an aspect width of 1080 on a
            // 720-wide target gives 360.
            val newWidth = it.imageWidth * target.width / it.aspectWidth
            // Both axes use the width factor, which is 1920 / 1080 (about 1.78) for the FILL
            // example and 1.0 for FIT.
            val scalingFactor = dynamicSize.width.toFloat() / target.width
            it.copy(scaleX = it.scaleX * scalingFactor, scaleY = it.scaleY * scalingFactor, centerX = updatedCx, centerY = updatedCY, imageWidth = newWidth, aspectWidth = target.width)
        }
        item to updatedTx
    }
    updatedTransforms.forEach { (item, transform) ->
        transform?.let {
            // Layers whose transform was null keep their current state.
            layerCanvas.setLayerTransform(item.layerId, it)
        }
    }
}
