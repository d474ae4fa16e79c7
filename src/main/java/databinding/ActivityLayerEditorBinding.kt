package databinding

import android.view.View
import android.widget.FrameLayout
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuLayout
import ixvelio.app.magiccut.screen.editor.main.preview.EditorPreviewView

/** The views of activity_layer_editor. */
class ActivityLayerEditorBinding(
    val root: View,
    val canvasFrame: FrameLayout,
    val layerCanvas: EditorPreviewView,
    val menuLayout: EditorMenuLayout,
    val loading: View,
    val save: View,
)
