package editorutils

import editormenu.EditorMenuItem
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow

/** A copy of the item with another outline, shadow or transform; the background has no outline or shadow. */
fun copyItem(
    item: EditorMenuItem,
    outline: LayerOutline = item.outline,
    shadow: LayerShadow = item.shadow,
    info: LayerTransformInfo? = null
): EditorMenuItem = when (item) {
    is EditorMenuImageItem -> item.copy(outline = outline, shadow = shadow, info = info ?: item.info)
    is EditorMenuTextItem -> item.copy(outline = outline, shadow = shadow, info = info ?: item.info)
    is EditorMenuBackgroundItem -> item.copy(info = info ?: item.info)
    else -> throw IllegalArgumentException("Unknown item $item")
}

/** Whether the outline draws nothing: its size is 0. */
fun isNone(outline: LayerOutline) = outline.size == 0

/** Whether the shadow draws nothing: its intensity is 0. */
fun isNone(shadow: LayerShadow) = shadow.intensity == 0f

/** The colour list's option for a colour. */
fun toColorItem(color: Int): String = utils.ViewUtils.colorOptionOf(color)
