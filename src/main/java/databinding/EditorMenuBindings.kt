package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.magiccut.customview.LayerActionItemView
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuThumbnailImageView

/** The views of editor_menu_main; [kind] is the decompiled binding's slot, unused. */
class EditorMenuMainBinding(
    @JvmField val root: View,
    @JvmField val btnAddText: LayerActionItemView,
    @JvmField val btnInsert: LayerActionItemView,
    @JvmField val btnResize: LayerActionItemView,
    @JvmField val layoutAction: LinearLayout,
    @JvmField val rcvLayer: EpoxyRecyclerView,
    kind: Int
)

/** The views of a layer list row; [icAction] is the background's replace or a layer's drag handle. */
class EditorMenuMainItemBinding(
    @JvmField val root: View,
    @JvmField val icEye: ImageView,
    @JvmField val icLock: ImageView,
    @JvmField val icAction: ImageView,
    @JvmField val icon: EditorMenuThumbnailImageView,
    @JvmField val title: TextView
)

/** The views of editor_menu_background. */
class EditorMenuBackgroundBinding(
    @JvmField val root: View,
    @JvmField val btnDone: ImageView,
    @JvmField val btnReplace: LayerActionItemView,
    @JvmField val optionDelete: LayerActionItemView,
    @JvmField val optionLock: LayerActionItemView,
    @JvmField val optionTransform: LayerActionItemView,
    @JvmField val preview: EditorMenuThumbnailImageView,
    @JvmField val rvColor: EpoxyRecyclerView,
    @JvmField val scroller: NestedScrollView,
    @JvmField val title: TextView
)

/** The views of editor_menu_image. */
class EditorMenuImageBinding(
    @JvmField val root: View,
    @JvmField val btnDone: ImageView,
    @JvmField val btnOutline: LayerActionItemView,
    @JvmField val btnReplace: LayerActionItemView,
    @JvmField val btnReset: ImageView,
    @JvmField val btnShadow: LayerActionItemView,
    @JvmField val optionDelete: LayerActionItemView,
    @JvmField val optionDuplicate: LayerActionItemView,
    @JvmField val optionLock: LayerActionItemView,
    @JvmField val optionTransform: LayerActionItemView,
    @JvmField val preview: EditorMenuThumbnailImageView,
    @JvmField val scroller: NestedScrollView,
    @JvmField val title: TextView
)

/** The views of editor_menu_text. */
class EditorMenuTextBinding(
    @JvmField val root: View,
    @JvmField val btnDone: ImageView,
    @JvmField val btnOutline: LayerActionItemView,
    @JvmField val btnReset: ImageView,
    @JvmField val btnShadow: LayerActionItemView,
    @JvmField val optionAlignment: LayerActionItemView,
    @JvmField val optionDelete: LayerActionItemView,
    @JvmField val optionDuplicate: LayerActionItemView,
    @JvmField val optionEditText: LayerActionItemView,
    @JvmField val optionLock: LayerActionItemView,
    @JvmField val optionStyle: LayerActionItemView,
    @JvmField val optionTransform: LayerActionItemView,
    @JvmField val preview: TextView,
    @JvmField val rvColor: EpoxyRecyclerView,
    @JvmField val scroller: NestedScrollView,
    @JvmField val title: TextView
)
