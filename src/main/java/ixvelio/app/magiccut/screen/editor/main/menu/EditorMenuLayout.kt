package ixvelio.app.magiccut.screen.editor.main.menu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** The editor's menu area: shows one menu at a time, and can bring back the current one. */
class EditorMenuLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var currentMenu: View? = null
        private set

    fun showMenu(menu: View?, onShown: () -> Unit) {
        currentMenu = menu
        removeAllViews()
        if (menu != null) addView(menu)
        onShown()
    }
}
