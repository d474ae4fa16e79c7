/*
 * Builds the outline sub-menu, which keeps a colour list, size and blur sliders and an on/off
 * switch in step with a LayerOutline for one editor menu item. appliedOutline is what the callback
 * last heard about, and is LayerOutline.None when the outline is off. currentOutline keeps the
 * settings that switching back on restores. User input updates both and calls setAppliedOutline,
 * while bindOutline only pushes a value into the widgets. setItem must run before any change
 * reaches setAppliedOutline, because that method reads the lateinit inputItem.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.sub

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.slider.Slider
import com.google.android.material.switchmaterial.SwitchMaterial
import databinding.EditorSubMenuOutlineBinding
import databinding.SubMenuTopBarBinding
import editormenu.EditorMenuItem
import editorutils.copyItem
import editorutils.isNone
import editorutils.toColorItem
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.customview.ColorEpoxyController
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import submenu.SubMenuCallback
import submenu.SubMenuDoneListener

class EditorSubMenuOutlineView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    companion object {
        const val INITIAL = 0
    }

    val binding: EditorSubMenuOutlineBinding
    private val colorEpoxyController by lazy { ColorEpoxyController() }

    private var currentOutline: LayerOutline = LayerOutline.Default
    private var appliedOutline: LayerOutline = LayerOutline.None
    private lateinit var inputItem: EditorMenuItem

    var callback: SubMenuCallback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.editor_sub_menu_outline, this)

        // Each required child is looked up by id, and a missing one fails at once with its
        // resource name before the binding is built.
        val colorView = com.bumptech.glide.e_2.m(R.id.rv_color, this) as EpoxyRecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.rv_color)))
        val scroller = com.bumptech.glide.e_2.m(R.id.scroller, this) as NestedScrollView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.scroller)))
        val sliderBlur = com.bumptech.glide.e_2.m(R.id.slider_blur, this) as Slider?
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.slider_blur)))
        val sliderSize = com.bumptech.glide.e_2.m(R.id.slider_size, this) as Slider?
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.slider_size)))
        val vTop: View = com.bumptech.glide.e_2.m(R.id.view_top, this)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.view_top)))
        binding = EditorSubMenuOutlineBinding(this, colorView, scroller, sliderBlur, sliderSize, SubMenuTopBarBinding.bind(vTop))

        binding.viewTop.tvTitle.text = context.getString(R.string.edit_layer_add_outline_title)

        colorView.setItemSpacingDp(8)
        colorView.setController(colorEpoxyController)
        colorEpoxyController.setCallbacks { color ->
            // While the outline is off, the colour goes to the outline that switching on restores.
            if (isNone(appliedOutline)) {
                currentOutline = currentOutline.copy(color = color)
                return@setCallbacks
            }
            // With the outline on, only the colour of appliedOutline is replaced, so size and blur
            // stay. For example, size 12 and blur 0.3 plus a new colour gives size 12 and blur 0.3
            // in that colour, which is then shown and reported.
            currentOutline = appliedOutline.copy(color = color)
            bindOutline(currentOutline)
            setAppliedOutline(currentOutline)
        }

        com.bumptech.glide.e_2.Z(binding.viewTop.btnReset as ImageView) {
            currentOutline = LayerOutline.Default
            bindOutline(currentOutline)
            setAppliedOutline(currentOutline)
        }

        // fromUser filters out the values that bindOutline sets itself, so showing an outline does
        // not loop back into setAppliedOutline and report a second time.
        sliderSize.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                currentOutline = appliedOutline.copy(size = value.toInt())
                setAppliedOutline(currentOutline)
            }
        }

        sliderBlur.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                currentOutline = appliedOutline.copy(blur = value)
                setAppliedOutline(currentOutline)
            }
        }

        val switchOnOff = binding.viewTop.switchOnOff as SwitchMaterial
        // isChecked is read as the state the switch shows when the block runs. Turning off first
        // saves appliedOutline into currentOutline, so turning back on restores the same size,
        // blur and colour rather than the default.
        com.bumptech.glide.e_2.Z(switchOnOff) {
            if (switchOnOff.isChecked) {
                bindOutline(currentOutline)
                setAppliedOutline(currentOutline)
            } else {
                currentOutline = appliedOutline
                bindOutline(LayerOutline.None)
                setAppliedOutline(LayerOutline.None)
            }
        }
    }

    // Notifies the callback only on a real change; two empty outlines count as the same.
    fun setAppliedOutline(outline: LayerOutline) {
        // The field is replaced even when nothing changed. The callback gets inputItem as setItem
        // stored it, not an item carrying the new outline.
        val bothEmpty = isNone(appliedOutline) && isNone(outline)
        val changed = this.appliedOutline != outline && !bothEmpty
        this.appliedOutline = outline
        if (changed) {
            callback?.onOutlineChanged(inputItem, outline)
        }
    }

    /**
     * Only moves the widgets and never calls the callback. For None, the switch unchecks and the
     * sliders are disabled but keep their last values, and the colour selection is left as it was.
     */
    fun bindOutline(outline: LayerOutline) {
        (binding.viewTop.switchOnOff as SwitchMaterial).isChecked = !isNone(outline)

        val enabled = !isNone(outline)
        binding.sliderBlur.isEnabled = enabled
        binding.sliderSize.isEnabled = enabled
        if (enabled) {
            // The values must lie within each slider's range from the layout, since Material
            // Slider rejects a value outside valueFrom..valueTo.
            binding.sliderBlur.value = outline.blur
            binding.sliderSize.value = outline.size.toFloat()
        }

        if (!isNone(outline)) {
            colorEpoxyController.setSelectedItem(toColorItem(outline.color))
        }
    }

    fun setDoneClickListener(listener: SubMenuDoneListener) {
        com.bumptech.glide.e_2.Z(binding.viewTop.btnDone) {
            listener.onDone(this)
        }
    }

    /**
     * An item without an outline gets a default one at once. For a text item, the size is the text
     * size over three with integer division, so textSize 50.7 gives 50 / 3 = 16. That outline is
     * reported through setAppliedOutline, so opening the menu on a plain item already adds an
     * outline.
     */
    fun setItem(menuItem: EditorMenuItem) {
        if (isNone(menuItem.outline)) {
            val shouldOutline = if (menuItem is EditorMenuTextItem) {
                LayerOutline.Default.copy(size = menuItem.textItem.textSize.toInt() / 3)
            } else {
                LayerOutline.Default
            }
            inputItem = copyItem(menuItem, outline = shouldOutline)
            bindOutline(shouldOutline)
            setAppliedOutline(shouldOutline)
        } else {
            // An item that already has an outline is only shown; appliedOutline is set directly,
            // so no callback fires for it.
            inputItem = menuItem
            appliedOutline = menuItem.outline
            bindOutline(appliedOutline)
        }
    }
}
