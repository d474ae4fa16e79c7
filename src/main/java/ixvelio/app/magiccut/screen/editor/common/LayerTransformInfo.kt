package ixvelio.app.magiccut.screen.editor.common

/**
 * Where a layer stands on the canvas: [rotation] in degrees, [centerX]/[centerY] fractions of the
 * canvas, [imageWidth] the layer's width in canvas units of a canvas [aspectWidth] wide. The
 * defaults fill the canvas.
 */
data class LayerTransformInfo(
    val rotation: Float = 0f,
    val scaleX: Float = 1f,
    val scaleY: Float = 1f,
    val centerX: Float = 0.5f,
    val centerY: Float = 0.5f,
    val imageWidth: Int = 1,
    val aspectWidth: Int = 1
)
