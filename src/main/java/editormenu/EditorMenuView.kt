package editormenu

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import callbacks.EditorMenuCallback
import editorutils.isNone
import ixvelio.app.magiccut.customview.LayerActionItemView

/** A layer's menu: it shows its item's lock, outline and shadow states and scrolls its options. */
abstract class EditorMenuView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    abstract val menuItem: EditorMenuItem
    abstract val callback: EditorMenuCallback?
    abstract val optionLockView: LayerActionItemView
    abstract val scrollView: NestedScrollView
    open val outlineView: LayerActionItemView? get() = null
    open val shadowView: LayerActionItemView? get() = null

    /** Shows whether the layer is locked on the canvas. */
    fun refreshLockView() = optionLockView.setLocked(callback!!.isLocked(menuItem))

    /** Shows whether the layer has an outline and a shadow. */
    fun refreshEffectViews() {
        outlineView?.isActivated = !isNone(menuItem.outline)
        shadowView?.isActivated = !isNone(menuItem.shadow)
    }

    fun refreshOptions() {
        refreshLockView()
        refreshEffectViews()
    }

    /** Scrolls the options back to their start. */
    fun refreshLayout() = scrollView.scrollTo(0, 0)
}
