/*
 * Builds the layer list's rows. A shared base binds the title, the lock and eye icons and the
 * click listener, and the two subclasses add an image thumbnail or a styled text preview. A row's
 * model id is its layer id, and equality and hash cover the item and both flags, so an unchanged
 * layer keeps its row while a toggled lock or eye rebinds it. The image row builds its view in
 * code, and the text row inflates a layout.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.main

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import layeritem.LayerItem
import utils.EditorViews
import java.util.Objects

/** A layer's row: its item, lock and eye; [clickListener] gets the clicks of the row and its icons. */
abstract class LayerRowModel<V : View>(val item: LayerItem, val locked: Boolean, val eyeShow: Boolean) : EpoxyModel<V>() {
    var clickListener: View.OnClickListener? = null

    /**
     * Taking the id from the layer id keeps a row's identity across rebuilds and drag moves.
     */
    init {
        id(item.layerId.toLong())
    }

    /**
     * Zero names no layout resource: the image row supplies buildView instead, and the text row
     * overrides this.
     */
    override fun getDefaultLayout() = 0

    /**
     * The class check keeps apart an image row and a text row that hold equal items. The
     * clickListener is left out, so a fresh listener lambda alone does not count as a change.
     */
    override fun equals(other: Any?) =
        other is LayerRowModel<*> && other.javaClass == javaClass && other.item == item && other.locked == locked && other.eyeShow == eyeShow

    override fun hashCode() = Objects.hash(item, locked, eyeShow)

    protected fun bindRow(row: View, title: String) {
        row.findViewById<TextView>(R.id.title).text = title
        row.findViewById<ImageView>(R.id.ic_lock).setImageResource(if (locked) R.drawable.ic_lock_black_24dp else R.drawable.ic_unlock_black_24dp)
        row.findViewById<ImageView>(R.id.ic_eye).setImageResource(if (eyeShow) R.drawable.ic_eye_show_black_24dp else R.drawable.ic_eye_hidden_black_24dp)
        // The three icons and the row itself share one listener, so whoever receives the click is
        // also given the exact view that was tapped.
        for (id in intArrayOf(R.id.ic_lock, R.id.ic_eye, R.id.ic_moving)) row.findViewById<View>(id).setOnClickListener(clickListener)
        row.setOnClickListener(clickListener)
    }
}

/** An image layer's row, with its thumbnail. */
class PrimaryLayerModel(item: EditorMenuImageItem, locked: Boolean, eyeShow: Boolean) :
    LayerRowModel<EditorMainMenuImageItemView>(item, locked, eyeShow) {
    override fun buildView(parent: ViewGroup) =
        EditorMainMenuImageItemView(parent.context, null).apply { layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }

    override fun bind(view: EditorMainMenuImageItemView) {
        val image = item as EditorMenuImageItem
        // With a null colour, only the image's uri is shown as the thumbnail.
        EditorViews.showImageOrColor(view.binding.icon, null, image.uri)
        bindRow(view, image.title)
    }
}

/** A text layer's row, with its text's font, style and colour as preview. */
class SecondaryLayerModel(item: EditorMenuTextItem, locked: Boolean, eyeShow: Boolean) : LayerRowModel<View>(item, locked, eyeShow) {
    override fun getDefaultLayout() = R.layout.editor_menu_main_item_text_view

    override fun bind(view: View) {
        val text = item as EditorMenuTextItem
        val preview = view.findViewById<TextView>(R.id.preview)
        EditorViews.setFont(preview, text.textItem.font, text.textItem.textStyle)
        preview.setTextColor(text.textItem.textColor)
        bindRow(view, text.title)
    }
}
