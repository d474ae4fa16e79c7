package ixvelio.app.magiccut.customview.slider

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.slider.Slider

/** A slider from -180 to 180, centred on zero; [onChangeListeners] get each value and whether the user set it. */
class MiddleSlider(context: Context, attrs: AttributeSet?) : Slider(context, attrs) {
    val onChangeListeners = mutableListOf<(Float, Boolean) -> Unit>()

    init {
        valueFrom = -180f
        valueTo = 180f
        addOnChangeListener { _, value, fromUser -> onChangeListeners.forEach { it(value, fromUser) } }
    }
}
