package submenu

import android.view.View

/** Gets a sub-menu's done click, with the sub-menu. */
fun interface SubMenuDoneListener {
    fun onDone(view: View)
}
