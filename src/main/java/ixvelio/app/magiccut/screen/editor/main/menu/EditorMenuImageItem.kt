package ixvelio.app.magiccut.screen.editor.main.menu

import android.net.Uri
import editormenu.EditorMenuItem
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow

/** An image layer; a replaceable one invites the user to tap it and pick another image. */
data class EditorMenuImageItem(
    val uri: Uri,
    val label: String,
    val id: Int,
    val info: LayerTransformInfo,
    override val shadow: LayerShadow = LayerShadow.None,
    override val outline: LayerOutline = LayerOutline.None,
    val isReplaceable: Boolean = false
) : EditorMenuItem {
    override val layerId get() = id
    val title get() = label
}
