/*
 * Holds the views of the editor's outline and shadow sub-menus and of the top bar both share. Only
 * the top bar binds itself from a view by id; the outline and shadow bindings take their views
 * ready-made, with a top-bar binding as viewTop, so that bar is bound first and passed in.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.slider.Slider
import com.google.android.material.switchmaterial.SwitchMaterial
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.customview.slider.MiddleSlider

/** The views of sub_menu_top_bar. */
class SubMenuTopBarBinding(val root: View, val tvTitle: TextView, val btnReset: ImageView, val btnDone: ImageView, val switchOnOff: SwitchMaterial) {
    companion object {
        /**
         * Each findViewById type is inferred from the parameter it fills; a missing id fails the
         * constructor's null check, and a view of another class fails its cast.
         */
        fun bind(view: View) = SubMenuTopBarBinding(
            view, view.findViewById(R.id.tv_title), view.findViewById(R.id.btn_reset), view.findViewById(R.id.btn_done),
            view.findViewById(R.id.switch_on_off)
        )
    }
}

/** The views of editor_sub_menu_outline. */
class EditorSubMenuOutlineBinding(
    val root: View,
    val rvColor: EpoxyRecyclerView,
    val scroller: NestedScrollView,
    val sliderBlur: Slider,
    val sliderSize: Slider,
    val viewTop: SubMenuTopBarBinding
)

/** The views of editor_sub_menu_shadow. */
class EditorSubMenuShadowBinding(
    val root: View,
    val icShadowBelow: ImageView,
    val icShadowBelowLeft: ImageView,
    val icShadowBelowRight: ImageView,
    val icShadowRight: ImageView,
    val rvColor: EpoxyRecyclerView,
    val scroller: NestedScrollView,
    val sliderBlur: Slider,
    val sliderDirection: MiddleSlider,
    val sliderDistance: Slider,
    val sliderIntensity: Slider,
    val viewTop: SubMenuTopBarBinding
)
