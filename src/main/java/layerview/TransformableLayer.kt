package layerview

import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo

/** A layer view that stands where its transform says. */
interface TransformableLayer {
    val transformInfo: LayerTransformInfo

    fun setTransform(info: LayerTransformInfo)
}
