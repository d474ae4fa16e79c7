package submenu

import editormenu.EditorMenuItem
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow

/** Gets the outline and shadow that a sub-menu gives the layer of the item. */
interface SubMenuCallback {
    fun onOutlineChanged(item: EditorMenuItem, outline: LayerOutline)
    fun onShadowChanged(item: EditorMenuItem, shadow: LayerShadow)
}
