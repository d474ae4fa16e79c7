/*
 * Builds the shadow sub-menu, which keeps four direction presets, a colour list, distance, blur,
 * intensity and direction sliders and an on/off switch in step with a LayerShadow for one editor
 * menu item. appliedShadow is what the callback last heard about, and is LayerShadow.None when the
 * shadow is off. currentShadow holds the settings that switching back on restores. applyShadow
 * shows a shadow and then reports it, while the sliders only report because their widget already
 * shows the value. setItem must run before any change reaches setAppliedShadow, which reads the
 * lateinit inputItem.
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
import databinding.EditorSubMenuShadowBinding
import databinding.SubMenuTopBarBinding
import editormenu.EditorMenuItem
import editorutils.copyItem
import editorutils.isNone
import editorutils.toColorItem
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.customview.ColorEpoxyController
import ixvelio.app.magiccut.customview.slider.MiddleSlider
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow
import submenu.SubMenuCallback
import submenu.SubMenuDoneListener

class EditorSubMenuShadowView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    companion object {
        const val INITIAL = 0
    }

    val binding: EditorSubMenuShadowBinding
    private val colorEpoxyController by lazy { ColorEpoxyController() }

    private var currentShadow: LayerShadow = LayerShadow.BelowRight
    private var appliedShadow: LayerShadow = LayerShadow.None
    private lateinit var inputItem: EditorMenuItem

    var callback: SubMenuCallback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.editor_sub_menu_shadow, this)

        // Each required child is looked up by id, and a missing one fails at once with its
        // resource name. The binding below takes these views as positional arguments in this
        // order.
        val iconShadowBelow = com.bumptech.glide.e_2.m(R.id.ic_shadow_below, this) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.ic_shadow_below)))
        val iconShadowBelowLeft = com.bumptech.glide.e_2.m(R.id.ic_shadow_below_left, this) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.ic_shadow_below_left)))
        val iconShadowBelowRight = com.bumptech.glide.e_2.m(R.id.ic_shadow_below_right, this) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.ic_shadow_below_right)))
        val iconShadowRight = com.bumptech.glide.e_2.m(R.id.ic_shadow_right, this) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.ic_shadow_right)))
        val colorView = com.bumptech.glide.e_2.m(R.id.rv_color, this) as EpoxyRecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.rv_color)))
        val scroller = com.bumptech.glide.e_2.m(R.id.scroller, this) as NestedScrollView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.scroller)))
        val sliderBlur = com.bumptech.glide.e_2.m(R.id.slider_blur, this) as Slider?
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.slider_blur)))
        val sliderDirection = com.bumptech.glide.e_2.m(R.id.slider_direction, this) as MiddleSlider?
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.slider_direction)))
        val sliderDistance = com.bumptech.glide.e_2.m(R.id.slider_distance, this) as Slider?
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.slider_distance)))
        val sliderIntensity = com.bumptech.glide.e_2.m(R.id.slider_intensity, this) as Slider?
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.slider_intensity)))
        val vTop: View = com.bumptech.glide.e_2.m(R.id.view_top, this)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.view_top)))
        binding = EditorSubMenuShadowBinding(
            this, iconShadowBelow, iconShadowBelowLeft, iconShadowBelowRight, iconShadowRight, colorView,
            scroller, sliderBlur, sliderDirection, sliderDistance, sliderIntensity, SubMenuTopBarBinding.bind(vTop)
        )

        binding.viewTop.tvTitle.text = context.getString(R.string.edit_layer_add_shadow_title)

        colorView.setItemSpacingDp(8)
        colorView.setController(colorEpoxyController)
        colorEpoxyController.setCallbacks { color ->
            // While the shadow is off, the colour goes to the shadow that switching on restores.
            if (isNone(appliedShadow)) {
                currentShadow = currentShadow.copy(color = color)
                return@setCallbacks
            }
            // With the shadow on, only the colour of appliedShadow changes, so distance, blur,
            // intensity and direction stay; applyShadow then shows and reports the result.
            currentShadow = appliedShadow.copy(color = color)
            applyShadow(currentShadow)
        }

        // Each preset replaces the whole shadow, colour and slider settings included, with that
        // preset. setAppliedShadow runs before bindShadow, so the rebind reads the new
        // appliedShadow and the icons, sliders and switch match it.
        com.bumptech.glide.e_2.Z(iconShadowBelow) {
            setAppliedShadow(LayerShadow.Below)
            bindShadow(appliedShadow)
        }

        com.bumptech.glide.e_2.Z(iconShadowRight) {
            setAppliedShadow(LayerShadow.Right)
            bindShadow(appliedShadow)
        }

        com.bumptech.glide.e_2.Z(iconShadowBelowRight) {
            setAppliedShadow(LayerShadow.BelowRight)
            bindShadow(appliedShadow)
        }

        com.bumptech.glide.e_2.Z(iconShadowBelowLeft) {
            setAppliedShadow(LayerShadow.BelowLeft)
            bindShadow(appliedShadow)
        }

        // Reset goes back to the BelowRight preset and turns the shadow on, even when it was off,
        // because bindShadow checks the switch for any shadow other than None.
        com.bumptech.glide.e_2.Z(binding.viewTop.btnReset as ImageView) {
            currentShadow = LayerShadow.BelowRight
            applyShadow(currentShadow)
        }

        // Like the other sliders, this one starts from appliedShadow and replaces one field.
        // fromUser skips the values bindShadow sets, so a rebind does not report the shadow a
        // second time.
        sliderDistance.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                currentShadow = appliedShadow.copy(distance = value)
                setAppliedShadow(currentShadow)
            }
        }

        sliderBlur.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                currentShadow = appliedShadow.copy(blur = value)
                setAppliedShadow(currentShadow)
            }
        }

        sliderIntensity.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                currentShadow = appliedShadow.copy(intensity = value)
                setAppliedShadow(currentShadow)
            }
        }

        // MiddleSlider keeps its own list of (value, fromUser) listeners, and the same fromUser
        // rule holds; bindShadow sets its value through setValue.
        sliderDirection.onChangeListeners.add { value, fromUser ->
            if (fromUser) {
                currentShadow = appliedShadow.copy(direction = value)
                setAppliedShadow(currentShadow)
            }
        }

        val switchOnOff = binding.viewTop.switchOnOff as SwitchMaterial
        // Turning off saves appliedShadow into currentShadow before applying None. Turning back on
        // then restores it: a BelowLeft shadow with distance 0.4 that is switched off and on comes
        // back as that same BelowLeft shadow, not the default.
        com.bumptech.glide.e_2.Z(switchOnOff) {
            if (switchOnOff.isChecked) {
                applyShadow(currentShadow)
            } else {
                currentShadow = appliedShadow
                applyShadow(LayerShadow.None)
            }
        }
    }

    /**
     * The widgets are updated first, and their programmatic slider changes are ignored by the
     * fromUser checks, so only setAppliedShadow reports.
     */
    fun applyShadow(shadow: LayerShadow) {
        bindShadow(shadow)
        setAppliedShadow(shadow)
    }

    // Notifies the callback only on a real change; two empty shadows count as the same.
    fun setAppliedShadow(shadow: LayerShadow) {
        // appliedShadow is replaced even when nothing changed. The callback gets the inputItem
        // from setItem, not an item carrying the new shadow.
        val bothEmpty = isNone(appliedShadow) && isNone(shadow)
        val changed = appliedShadow != shadow && !bothEmpty
        appliedShadow = shadow
        if (changed) {
            callback?.onShadowChanged(inputItem, shadow)
        }
    }

    /**
     * Marks each preset icon whose id equals the shadow's id. A shadow whose id matches no preset
     * leaves all four icons unselected.
     */
    fun bindShadow(shadow: LayerShadow) {
        (binding.viewTop.switchOnOff as SwitchMaterial).isChecked = !isNone(shadow)

        binding.icShadowBelow.isSelected = shadow.id == LayerShadow.Below.id
        binding.icShadowRight.isSelected = shadow.id == LayerShadow.Right.id
        binding.icShadowBelowRight.isSelected = shadow.id == LayerShadow.BelowRight.id
        binding.icShadowBelowLeft.isSelected = shadow.id == LayerShadow.BelowLeft.id

        val enabled = !isNone(shadow)
        binding.sliderBlur.isEnabled = enabled
        binding.sliderDistance.isEnabled = enabled
        binding.sliderIntensity.isEnabled = enabled
        binding.sliderDirection.isEnabled = enabled
        // For None, the sliders are disabled but keep their last values, and the colour selection
        // is left as it was. Values set here must lie within each slider's range.
        if (enabled) {
            binding.sliderBlur.value = shadow.blur
            binding.sliderIntensity.value = shadow.intensity
            binding.sliderDistance.value = shadow.distance
            binding.sliderDirection.setValue(shadow.direction)
        }

        if (!isNone(shadow)) {
            colorEpoxyController.setSelectedItem(toColorItem(shadow.color))
        }
    }

    fun setDoneClickListener(listener: SubMenuDoneListener) {
        com.bumptech.glide.e_2.Z(binding.viewTop.btnDone) {
            listener.onDone(this)
        }
    }

    /**
     * A shadow already on the item is only shown, and appliedShadow is set directly, so no
     * callback fires. Otherwise the item gets BelowRight, with blur and intensity both 0.02 for
     * text items, and applyShadow reports it, so opening the menu on an item without a shadow adds
     * one.
     */
    fun setItem(menuItem: EditorMenuItem) {
        when {
            !isNone(menuItem.shadow) -> {
                inputItem = menuItem
                appliedShadow = menuItem.shadow
                bindShadow(menuItem.shadow)
            }
            else -> {
                val shouldShadow = when (menuItem) {
                    is EditorMenuTextItem -> LayerShadow.BelowRight.copy(blur = 0.02f, intensity = 0.02f)
                    else -> LayerShadow.BelowRight
                }
                inputItem = copyItem(menuItem, shadow = shouldShadow)
                applyShadow(inputItem.shadow)
            }
        }
    }
}
