package ixvelio.app.magiccut.data.template

/** A design to start from, read from a JSON asset: its background, canvas ratio and concepts (top-most first). */
data class Template(val background: Background, val aspectRatio: AspectRatio, val concepts: List<Concept>)

/** [color] is a "#RRGGBB" colour, shown when there is no [image]. */
data class Background(val color: String?, val image: Image?, val position: Position?, val label: String?)

/** One layer of a template: an image or a text, placed at [position]. */
data class Concept(
    val image: Image?,
    val text: ixvelio.app.magiccut.screen.editor.common.TextItem?,
    val label: String?,
    val position: Position,
    val outline: Outline?,
    val shadow: Shadow?,
    val isReplaceable: Boolean?,
    val wasReplaced: Boolean?
)

/** [width] is in canvas units; [optimize] the asset path of the image prepared for the editor. */
data class Image(val width: Int, val optimize: String?) {
    fun getOptimizePath(): String? = optimize?.let { "file:///android_asset/$it" }
}

/** [center] holds fractions of the canvas (0.5 is the middle); the signs of [sclX] and [sclY] flip. */
data class Position(val scale: Float, val rotation360: Float, val sclX: Float, val sclY: Float, val center: Center)

data class Center(val x: Float, val y: Float)

data class AspectRatio(val width: Int, val height: Int) {
    val ratio: Float get() = width.toFloat() / height
}

data class Outline(val color: Int, val size: Int, val blur: Float)

data class Shadow(val color: Int, val blur: Float, val distance: Float, val intensity: Float, val direction: Float)
