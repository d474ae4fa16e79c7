package editormenu

import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow
import layeritem.LayerItem

/** A layer as the menus show it, with its outline and shadow. */
interface EditorMenuItem : LayerItem {
    val outline: LayerOutline
    val shadow: LayerShadow
}
