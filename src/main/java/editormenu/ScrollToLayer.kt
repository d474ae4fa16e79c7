package editormenu

import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuMainView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.yield
import kotlin.coroutines.Continuation

/** Scrolls the layer list to a row once the list has been rebuilt with it. */
class ScrollToLayer(private val view: EditorMenuMainView, private val index: Int, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        yield()
        view.binding.rcvLayer.scrollToPosition(index)
    }
}
