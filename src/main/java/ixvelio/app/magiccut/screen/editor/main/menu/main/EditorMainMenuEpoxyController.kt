package ixvelio.app.magiccut.screen.editor.main.menu.main

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import editormenu.EditorMenuItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import layeritem.LayerItem

/** The layer list: a row per layer, the top one first, then the background's row. */
class EditorMainMenuEpoxyController : EpoxyController() {
    var background: EditorMenuBackgroundItem? by EditorMainMenuPropertyObserver(null, this, 0)
    var layers: List<LayerItem> by EditorMainMenuPropertyObserver(emptyList<LayerItem>(), this, 1)

    /** A layer's view on the canvas: the rows show it locked when it is disabled, hidden when it is not visible. */
    var layerView: (Int) -> View? = { null }

    /** Gets the clicks of a row and of its icons, with the view clicked. */
    var onRowClick: (LayerItem, View) -> Unit = { _, _ -> }

    fun addLayer(layer: EditorMenuItem, index: Int) {
        layers = layers.toMutableList().apply { add(index, layer) }
    }

    fun moveLayer(from: Int, to: Int) {
        layers = layers.toMutableList().apply { add(to, removeAt(from)) }
    }

    override fun buildModels() {
        for (item in layers) {
            val model = if (item is EditorMenuImageItem) PrimaryLayerModel(item, isLocked(item), isShown(item))
            else SecondaryLayerModel(item as EditorMenuTextItem, isLocked(item), isShown(item))
            model.clickListener = View.OnClickListener { onRowClick(item, it) }
            model.addTo(this)
        }
        val item = background ?: return
        EditorMainMenuBackgroundItemModel().apply {
            id(item.id.toLong())
            this.item = item
            setFlags.set(2)
            locked = isLocked(item)
            eyeShow = isShown(item)
            clickListener = WrappedEpoxyModelClickListener(OnModelClickListener<EditorMainMenuBackgroundItemModel, Any> { _, _, clicked, _ ->
                onRowClick(item, clicked)
            })
        }.addTo(this)
    }

    private fun isLocked(item: LayerItem) = layerView(item.layerId)?.isEnabled == false

    private fun isShown(item: LayerItem) = layerView(item.layerId)?.visibility != View.GONE
}
