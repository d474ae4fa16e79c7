/*
 * Carries a text layer's id, text, transform, optional label, outline and shadow for the menu list
 * and the canvas, both of which look the layer up by its layerId.
 */
package ixvelio.app.magiccut.screen.editor.main.menu

import editormenu.EditorMenuItem
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.common.TextItem
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow

/** A text layer; its title is its label, or else its text. */
data class EditorMenuTextItem(
    val id: Int,
    val textItem: TextItem,
    val info: LayerTransformInfo,
    val label: String = "",
    override val outline: LayerOutline = LayerOutline.None,
    override val shadow: LayerShadow = LayerShadow.None
) : EditorMenuItem {
    override val layerId get() = id
    /**
     * The label "Logo" gives the title "Logo", while an empty label with content "Sale" gives
     * "Sale"; an empty label with null content gives an empty title.
     */
    val title get() = label.ifEmpty { textItem.content.orEmpty() }
}
