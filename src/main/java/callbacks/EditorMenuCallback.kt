package callbacks

import editormenu.EditorMenuItem

/** What a layer's menu asks of the editor, each for the layer of the item given. */
interface EditorMenuCallback {
    fun isLocked(item: EditorMenuItem): Boolean
    fun onReplace(item: EditorMenuItem)
    fun onTransform(item: EditorMenuItem)
    fun onLock(item: EditorMenuItem)
    fun onDelete(item: EditorMenuItem)
    fun onDuplicate(item: EditorMenuItem)
    fun onReset(item: EditorMenuItem)
    fun onEditText(item: EditorMenuItem)
    fun onStyle(item: EditorMenuItem)
    fun onAlignment(item: EditorMenuItem)
    fun onShadow(item: EditorMenuItem)
    fun onOutline(item: EditorMenuItem)
    fun onColor(item: EditorMenuItem, color: Int)
}
