package ixvelio.app.magiccut.screen.editor.main.model

import android.graphics.Color
import ixvelio.app.magiccut.data.template.Shadow

/**
 * A shadow cast by a layer: [distance] and [blur] are fractions of the layer's width, [intensity]
 * the opacity, [direction] the angle in degrees (0 right, 90 below). [id] names a preset.
 */
data class LayerShadow(
    val id: Int,
    val color: Int,
    val blur: Float,
    val distance: Float,
    val intensity: Float,
    val direction: Float
) {
    constructor(shadow: Shadow) : this(CUSTOM, shadow.color, shadow.blur, shadow.distance, shadow.intensity, shadow.direction)

    companion object {
        private const val CUSTOM = 5
        val None = LayerShadow(0, Color.BLACK, 0f, 0f, 0f, 0f)
        val Below = LayerShadow(1, Color.BLACK, 0.05f, 0.05f, 0.5f, 90f)
        val Right = LayerShadow(2, Color.BLACK, 0.05f, 0.05f, 0.5f, 0f)
        val BelowRight = LayerShadow(3, Color.BLACK, 0.05f, 0.05f, 0.5f, 45f)
        val BelowLeft = LayerShadow(4, Color.BLACK, 0.05f, 0.05f, 0.5f, 135f)
    }
}
