package ixvelio.app.magiccut.screen.editor.main

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import app.editor.menu.createTextItem
import app.editor.menu.measureTextWidth
import callbacks.Callback
import callbacks.EditorMenuCallback
import callbacks.ValueCallback
import editormenu.EditorMenuItem
import editormenu.EditorMenuView
import editormenu.MenuLambdas
import editorutils.toColorItem
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.common.TextItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundView
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageView
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuMainView
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextView
import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuOutlineView
import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuShadowView
import layeritem.LayerItem
import kotlin.math.abs

/** The editor's menus: the layer list, shown when nothing is selected, and each layer's menu, whose actions act on the canvas and the items. */
class EditorMenus(private val editor: LayerEditorActivity) : EditorMenuCallback {
    private val canvas get() = editor.layerCanvas
    private val menuLayout get() = editor.binding.menuLayout

    val mainMenu = EditorMenuMainView(editor, null).apply {
        with(getLayerItemController()) { layerView = { canvas.findViewById(it) }; onRowClick = ::onRowClick }
        addTextCallback = Callback { addText() }
        insertCallback = Callback { editor.openMediaPicker(0) }
        resizeCallback = Callback { editor.openResize() }
        setDraggingListener { reorder() }
        setSwipeLeftListener(ValueCallback<LayerItem> { editor.removeLayer(it.layerId) })
    }
    val backgroundMenu by lazy {
        EditorMenuBackgroundView(editor, null).apply {
            setCallback(this@EditorMenus)
            replaceColorCallback = ValueCallback<Int> { onColor(editor.backgroundItem, it) }
            setDoneClickListener(::onDone)
        }
    }
    val imageMenu by lazy { EditorMenuImageView(editor, null).apply { setCallback(this@EditorMenus); setDoneClickListener(::onDone) } }
    val textMenu by lazy {
        EditorMenuTextView(editor, null).apply { setCallback(this@EditorMenus); setColorCallback(this@EditorMenus); setDoneClickListener(::onDone) }
    }

    private var subMenuLayerId = 0

    private fun onDone(view: View) = editor.selectLayer(null)

    /** Goes back from a sub-menu to its layer's menu. */
    private fun onSubMenuDone(view: View) = showMenu(editor.findLayerItem(subMenuLayerId))

    /** Shows a new sub-menu, which starts from the layer as it is now. */
    private fun showSubMenu(item: EditorMenuItem, menu: View, setItem: (EditorMenuItem) -> Unit) {
        subMenuLayerId = item.layerId
        menuLayout.showMenu(menu, MenuLambdas.NOTHING)
        setItem(editor.findLayerItem(item.layerId) as EditorMenuItem)
    }

    /** Shows the layer's menu, or the layer list for none. */
    fun showMenu(item: LayerItem?) = menuLayout.showMenu(bind(item), MenuLambdas.NOTHING)

    private fun bind(item: LayerItem?): View = when (item) {
        is EditorMenuBackgroundItem -> backgroundMenu.apply { setItem(item) }
        is EditorMenuImageItem -> imageMenu.apply { setItem(item) }
        is EditorMenuTextItem -> textMenu.apply { setItem(item) }
        else -> mainMenu
    }

    /** Shows the editor's items in the layer list and in the open menu; when the menu's layer is gone, the list. */
    fun refresh() {
        mainMenu.getLayerItemController().background = editor.backgroundItem
        mainMenu.getLayerItemController().layers = editor.layerItems.reversed()
        val menu = menuLayout.currentMenu as? EditorMenuView ?: return
        val item = editor.findLayerItem(menu.menuItem.layerId)
        if (item == null) showMenu(null) else bind(item)
    }

    /** Puts the new layer's row on top of the list, and shows its menu if asked. */
    fun onLayerAdded(item: LayerItem, showMenu: Boolean) {
        mainMenu.addLayerAt(item as EditorMenuItem, 0)
        if (showMenu) showMenu(item)
    }

    private fun onRowClick(item: LayerItem, clicked: View) {
        when (clicked.id) {
            R.id.ic_lock -> onLock(item as EditorMenuItem)
            R.id.ic_eye -> {
                canvas.setLayerVisible(item.layerId, canvas.findViewById<View>(item.layerId).visibility == View.GONE)
                refresh()
            }
            R.id.ic_replace -> editor.openMediaPicker(1)
            else -> editor.selectLayer(item.layerId)
        }
    }

    private fun addText() {
        val text = TextItem(editor.getString(R.string.editor_new_text), 0, null, Typeface.NORMAL, Color.BLACK, 96f)
        editor.addLayer(createTextItem(editor, text, editor.aspectRatio, View.generateViewId()), false, false)
    }

    /** Stacks the editor's layers on the canvas in the list's order. */
    private fun reorder() {
        val order = mainMenu.getLayerItemController().layers.reversed().map { editor.findLayerItem(it.layerId)!! }
        editor.layerItems.clear()
        editor.layerItems += order
        canvas.bringLayersToFront(ArrayList(order.map { it.layerId }))
    }

    override fun isLocked(item: EditorMenuItem) = canvas.findViewById<View>(item.layerId)?.isEnabled == false

    override fun onReplace(item: EditorMenuItem) =
        if (item is EditorMenuImageItem) editor.replaceImage(item) else editor.openMediaPicker(1)

    /** Moves the layer to the canvas's middle. */
    override fun onTransform(item: EditorMenuItem) = transform(item) { it.copy(centerX = 0.5f, centerY = 0.5f) }

    /** Undoes the layer's turns, flips and scaling. */
    override fun onReset(item: EditorMenuItem) = transform(item) { it.copy(rotation = 0f, scaleX = 1f, scaleY = 1f) }

    /** Aligns the layer in turn to the canvas's left edge, its right edge and its middle. */
    override fun onAlignment(item: EditorMenuItem) = transform(item) {
        val half = it.imageWidth * abs(it.scaleX) / it.aspectWidth / 2
        it.copy(centerX = if (it.centerX == 0.5f) half else if (it.centerX == half) 1 - half else 0.5f)
    }

    override fun onLock(item: EditorMenuItem) {
        canvas.setLayerLocked(item.layerId, !isLocked(item))
        refresh()
    }

    /** Removes the layer; the background loses its colour and image. */
    override fun onDelete(item: EditorMenuItem) =
        if (item is EditorMenuBackgroundItem) setBackground(null) else editor.removeLayer(item.layerId)

    override fun onDuplicate(item: EditorMenuItem) {
        val id = View.generateViewId()
        val current = editor.findLayerItem(item.layerId)
        editor.addLayer(if (current is EditorMenuImageItem) current.copy(id = id) else (current as EditorMenuTextItem).copy(id = id), true, true)
    }

    override fun onEditText(item: EditorMenuItem) = editor.editText(item.layerId)

    /** Turns the text in turn normal, bold, italic and bold italic. */
    override fun onStyle(item: EditorMenuItem) = changeText(item) { it.copy(textStyle = (it.textStyle + 1) % 4) }

    override fun onShadow(item: EditorMenuItem) = EditorSubMenuShadowView(editor, null).let {
        it.callback = editor
        it.setDoneClickListener(::onSubMenuDone)
        showSubMenu(item, it, it::setItem)
    }

    override fun onOutline(item: EditorMenuItem) = EditorSubMenuOutlineView(editor, null).let {
        it.callback = editor
        it.setDoneClickListener(::onSubMenuDone)
        showSubMenu(item, it, it::setItem)
    }

    /** Makes the colour the background's, or the text's. */
    override fun onColor(item: EditorMenuItem, color: Int) =
        if (item is EditorMenuBackgroundItem) setBackground(toColorItem(color)) else changeText(item) { it.copy(textColor = color) }

    private fun setBackground(color: String?) = editor.backgroundItem.let { editor.replaceBackground(it, it.copy(color = color, uri = null), false, false) }

    private fun transform(item: EditorMenuItem, change: (LayerTransformInfo) -> LayerTransformInfo) {
        val info = change(canvas.getLayerTransformInfo(item.layerId)!!)
        canvas.applyLayerTransform(item.layerId, info)
        editor.keepTransform(item.layerId, info)
    }

    /** Replaces the text layer with the changed text, measured anew. */
    private fun changeText(item: EditorMenuItem, change: (TextItem) -> TextItem) {
        val old = editor.findLayerItem(item.layerId) as EditorMenuTextItem
        val text = change(old.textItem)
        val info = old.info.copy(imageWidth = measureTextWidth(editor, text, editor.aspectRatio))
        editor.replaceLayer(old, old.copy(textItem = text, info = info), true)
    }
}
