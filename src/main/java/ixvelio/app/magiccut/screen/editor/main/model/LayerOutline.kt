package ixvelio.app.magiccut.screen.editor.main.model

import android.graphics.Color
import ixvelio.app.magiccut.data.template.Outline

/** An outline drawn around a layer's content: [size] in pixels of the layer, [blur] a fraction of the size; size 0 draws none. */
data class LayerOutline(val color: Int, val size: Int, val blur: Float) {
    constructor(outline: Outline) : this(outline.color, outline.size, outline.blur)

    companion object {
        val None = LayerOutline(Color.TRANSPARENT, 0, 0f)
        val Default = LayerOutline(Color.WHITE, 10, 0f)
    }
}
