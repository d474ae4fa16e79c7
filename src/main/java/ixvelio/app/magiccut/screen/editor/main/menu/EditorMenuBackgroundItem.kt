package ixvelio.app.magiccut.screen.editor.main.menu

import android.net.Uri
import editormenu.EditorMenuItem
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow

/** The canvas background: the image at [uri], else the "#RRGGBB" [color]. It has no outline or shadow. */
data class EditorMenuBackgroundItem(
    val color: String?,
    val uri: Uri?,
    val title: String,
    val id: Int,
    val info: LayerTransformInfo
) : EditorMenuItem {
    override val layerId get() = id
    override val outline get() = LayerOutline.None
    override val shadow get() = LayerShadow.None
}
