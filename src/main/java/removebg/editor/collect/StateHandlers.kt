/*
 * Four collectors, each applying one flow value of the remove-background editor to a view of its
 * fragment: the cut-out bitmap, the progress indicator, the failure text and the confirm button's
 * enabled state. On every emit each one looks its view up by id through requireView. They can
 * therefore collect only while the fragment has a view; otherwise emit throws
 * IllegalStateException.
 */
package removebg.editor.collect

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/** Shows the cut-out. */
class FirstStateHandler(private val fragment: RemoveBackgroundMainEditorFragment, continuation: Continuation<*>?) : FlowCollector<Bitmap> {
    override suspend fun emit(value: Bitmap) = fragment.requireView().findViewById<ImageView>(R.id.cutout).setImageBitmap(value)
}

/** Shows the progress while the removal runs; [scope] is the collecting scope. */
class SecondStateHandler(scope: CoroutineScope, private val fragment: RemoveBackgroundMainEditorFragment, continuation: Continuation<*>?) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // true shows the progress indicator, and false makes it GONE.
        fragment.requireView().findViewById<View>(R.id.progress).isVisible = value
    }
}

/** Shows the failure message, if any. */
class ThirdStateHandler(private val fragment: RemoveBackgroundMainEditorFragment, continuation: Continuation<*>?) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        val failure = fragment.requireView().findViewById<TextView>(R.id.failure)
        // null clears the text and hides the message. Any string, including an empty one, shows
        // it.
        failure.text = value
        failure.isVisible = value != null
    }
}

/** Enables the confirm button once the cut-out may be confirmed. */
class FourthStateHandler(private val fragment: RemoveBackgroundMainEditorFragment, continuation: Continuation<*>?) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.requireView().findViewById<View>(R.id.confirm).isEnabled = value
    }
}
