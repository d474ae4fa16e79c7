/*
 * Loads the colour strings from resources once the controller is attached to a RecyclerView, then
 * builds one model per string. A model gets the thicker accent ring when its string matches the
 * selection, ignoring case. A click goes from the view to the model's onClick lambda, then to the
 * registered Callbacks as a parsed colour int. Both setSelectedItem and the attach request a
 * rebuild, so a build before attaching has an empty list.
 */
package ixvelio.app.magiccut.customview

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.magiccut.R
import utils.ViewUtils

/** The colour list: a round swatch per "#RRGGBB" colour of R.array.editor_colors, the selected one ringed. */
class ColorEpoxyController : EpoxyController() {
    /** Gets the colour the user picked. */
    fun interface Callbacks {
        fun onColorSelected(color: Int)
    }

    private var callbacks: Callbacks? = null
    /**
     * Compared ignoring case, so "#ff0000" selects "#FF0000"; null selects no swatch.
     */
    private var selectedItem: String? = null
    private var colors = emptyList<String>()

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    fun setSelectedItem(color: String?) {
        selectedItem = color
        requestModelBuild()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        colors = recyclerView.resources.getStringArray(R.array.editor_colors).toList()
        requestModelBuild()
    }

    override fun buildModels() = colors.forEach { color ->
        ColorModel(color, color.equals(selectedItem, true)).apply {
            // The colour string is the model id, so Epoxy can match each swatch across rebuilds
            // when only the selection moves.
            id(color)
            onClick = { callbacks?.onColorSelected(Color.parseColor(color)) }
        }.addTo(this)
    }

    private data class ColorModel(val option: String, val selected: Boolean) : EpoxyModel<View>() {
        var onClick = {}

        /**
         * Zero names no layout resource, so the view comes from buildView.
         */
        override fun getDefaultLayout() = 0

        override fun buildView(parent: ViewGroup) = View(parent.context).apply {
            val size = ViewUtils.dpToPx(32f).toInt()
            layoutParams = ViewGroup.MarginLayoutParams(size, size)
        }

        override fun bind(view: View) {
            val ring = ContextCompat.getColor(view.context, if (selected) R.color.purple_400 else R.color.gray)
            view.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.parseColor(option))
                // The ring is 3 dp wide when selected and 1 dp otherwise, converted to whole
                // pixels.
                setStroke(ViewUtils.dpToPx(if (selected) 3f else 1f).toInt(), ring)
            }
            view.isSelected = selected
            view.setOnClickListener { onClick() }
        }
    }
}
