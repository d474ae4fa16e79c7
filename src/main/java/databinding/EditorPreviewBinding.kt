package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import ixvelio.app.magiccut.screen.editor.main.preview.EditorPreviewView
import ixvelio.app.magiccut.screen.editor.main.preview.layer.LayerBoundaryView
import ixvelio.app.magiccut.screen.editor.main.preview.layer.LayerLayout

/** The views of editor_preview_view. */
class EditorPreviewBinding(
    val root: EditorPreviewView,
    val bounder: LayerBoundaryView,
    val horizontalEndGuide: View,
    val horizontalGuide: View,
    val horizontalStartGuide: View,
    val layerContainer: LayerLayout,
    val menuContainer: LinearLayout,
    val menuDelete: ImageView,
    val menuEdit: ImageView,
    val menuMore: ImageView,
    val rotationGuide: View,
    val tapToReplace: LinearLayout,
    val touchView: View,
    val verticalBottomGuide: View,
    val verticalGuide: View,
    val verticalTopGuide: View,
    val viewBounder: FrameLayout,
)
