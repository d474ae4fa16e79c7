package ixvelio.app.magiccut.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import ixvelio.app.magiccut.R

/** A menu button: its icon (drawableTop) above its label; when activated (locked, outline or shadow on) the label is in the accent colour. */
class LayerActionItemView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColorStateList(context, R.color.layer_action_text))
    }

    /** Shows the lock closed or open. */
    fun setLocked(locked: Boolean) {
        isActivated = locked
        setCompoundDrawablesWithIntrinsicBounds(0, if (locked) R.drawable.ic_lock_black_24dp else R.drawable.ic_unlock_black_24dp, 0, 0)
    }
}
