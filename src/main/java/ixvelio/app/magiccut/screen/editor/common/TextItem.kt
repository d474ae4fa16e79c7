package ixvelio.app.magiccut.screen.editor.common

/** A text layer's text: [font] a font family, [textStyle] a Typeface style, [textSize] in pixels of a screen-wide canvas. */
data class TextItem(
    val content: String?,
    val width: Int,
    val font: String?,
    val textStyle: Int,
    val textColor: Int,
    val textSize: Float
)
