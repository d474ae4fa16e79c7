/*
 * A FrameLayout that shows the editor's layer stack and lets the user select, move, flip, rotate,
 * lock, hide and replace layers. It draws a selection frame and a small action menu over the
 * selected layer, and it can hide a set of alignment guides. All touches arrive on one touch view
 * and go through a single MultiTouchListener, whose callbacks track one gesture at a time and
 * report the layer's start and end transforms through onTransformListener. Layer changes go
 * through the LayerLayout container by layer id, and updateObjectMenu and updateBounder then
 * re-place the menu and frame from the layer's size, scale and rotation.
 */
package ixvelio.app.magiccut.screen.editor.main.preview

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.e_2
import com.google.android.material.imageview.ShapeableImageView
import databinding.EditorPreviewBinding
import editlayer.EditableLayerView
import gesture.MultiTouchListener
import kotlinx.coroutines.launch
import layeritem.LayerItem
import layerview.LayerEffectView
import layerview.TransformableLayer
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow
import ixvelio.app.magiccut.screen.editor.main.preview.layer.LayerBoundaryView
import ixvelio.app.magiccut.screen.editor.main.preview.layer.LayerLayout
import scopes.LifecycleScopes
import utils.EditorViews
import utils.ViewUtils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class EditorPreviewView(
    context: Context,
    aS: AttributeSet?,
) : FrameLayout(context, aS, 0) {

    init {
        // The binding below looks children up under this view, so inflation must come first;
        // Kotlin runs init blocks and property initializers top to bottom.
        LayoutInflater.from(context).inflate(R.layout.editor_preview_view,this)
    }
    /**
     * Receives the tapped view, which may be null; the listener's tap callback also ends any
     * transform in progress before calling it.
     */
    var onSingTapListener: ((View?) -> Unit)? = null

    var onDoubleTapListener: ((View) -> Unit)? = null

    /**
     * Called from the menu's more button with the target layer and the view passed to the button's
     * handler.
     */
    var moreCallback: ((View, View) -> Unit)? = null
    var deleteCallback: ((View) -> Unit)? = null
    var editCallback: ((View) -> Unit)? = null
    /**
     * Receives the layer id, its transform at gesture start and its transform at gesture end.
     */
    var onTransformListener: ((Int, LayerTransformInfo, LayerTransformInfo) -> Unit)? = null
    var onTapReplaceCallback: (() -> Unit)? = null

    /**
     * lateinit because it is assigned in the second init block; resetSelection reads it, so that
     * call must stay after the assignment.
     */
    private lateinit var multiTouchListener: MultiTouchListener

    // Looks up every child of the inflated layout and fails on the first one that is missing
    private val binding: EditorPreviewBinding = run {
        // Returns Nothing so each elvis branch type-checks; the message shows the resource name
        // rather than the raw id.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

        val bounder = e_2.m(R.id.bounder, this) as LayerBoundaryView? ?: missingView(R.id.bounder)
        val horizontalEndGuide =
            e_2.m(R.id.horizontal_end_guide, this) as View? ?: missingView(R.id.horizontal_end_guide)
        val horizontalGuide = e_2.m(R.id.horizontal_guide, this) as View? ?: missingView(R.id.horizontal_guide)
        val horizontalStartGuide =
            e_2.m(R.id.horizontal_start_guide, this) as View? ?: missingView(R.id.horizontal_start_guide)
        // The transparent image is only checked for presence and is not passed into the binding.
        e_2.m(R.id.image_transparent, this) as ShapeableImageView? ?: missingView(R.id.image_transparent)
        val layerContainer = e_2.m(R.id.layer_container, this) as LayerLayout? ?: missingView(R.id.layer_container)
        val menuContainer = e_2.m(R.id.menu_container, this) as LinearLayout? ?: missingView(R.id.menu_container)
        val menuDelete = e_2.m(R.id.menu_delete, this) as ImageView? ?: missingView(R.id.menu_delete)
        val menuEdit = e_2.m(R.id.menu_edit, this) as ImageView? ?: missingView(R.id.menu_edit)
        val menuMore = e_2.m(R.id.menu_more, this) as ImageView? ?: missingView(R.id.menu_more)
        val rotationGuide = e_2.m(R.id.rotation_guide, this) as View? ?: missingView(R.id.rotation_guide)
        val tapToReplace = e_2.m(R.id.tap_to_replace, this) as LinearLayout? ?: missingView(R.id.tap_to_replace)
        val touchView = e_2.m(R.id.touch_view, this) as View? ?: missingView(R.id.touch_view)
        val verticalBottomGuide =
            e_2.m(R.id.vertical_bottom_guide, this) as View? ?: missingView(R.id.vertical_bottom_guide)
        val verticalGuide = e_2.m(R.id.vertical_guide, this) as View? ?: missingView(R.id.vertical_guide)
        val verticalTopGuide = e_2.m(R.id.vertical_top_guide, this) as View? ?: missingView(R.id.vertical_top_guide)
        val viewBounder = e_2.m(R.id.view_bounder, this) as FrameLayout? ?: missingView(R.id.view_bounder)
        EditorPreviewBinding(
            this,
            bounder,
            horizontalEndGuide,
            horizontalGuide,
            horizontalStartGuide,
            layerContainer,
            menuContainer,
            menuDelete,
            menuEdit,
            menuMore,
            rotationGuide,
            tapToReplace,
            touchView,
            verticalBottomGuide,
            verticalGuide,
            verticalTopGuide,
            viewBounder,
        )
    }

    /**
     * view_bounder is the frame that gets sized and placed, while binding.bounder is the
     * LayerBoundaryView whose color changes.
     */
    private val bounderView: View get() = binding.viewBounder

    private val layerContainerView: LayerLayout get() = binding.layerContainer

    private val objectMenuView: View get() = binding.menuContainer

    init {
        // Touch state shared by the gesture callbacks below
        var transformStartInfo: LayerTransformInfo? = null

        // Outlives single gestures and is never cleared, so a later gesture ending on the same
        // pose can be suppressed.
        var lastReportedInfo: LayerTransformInfo? = null

        // Nullable: null before the first gesture, and every check compares with true, so null
        // acts as false.
        var isTransforming: Boolean? = null

        var transformingView: View? = null

        val stopTransforming = { isTransforming = false }

        // Arguments in order: single tap, transform step, double tap, transform end.
        multiTouchListener = MultiTouchListener(
            context,
            { view: View? ->
                stopTransforming()
                onSingTapListener?.invoke(view)
            },
            { view: View ->
                if (isTransforming != true) {
                    isTransforming = true
                    transformingView = view
                    transformStartInfo = getLayerTransformInfo(view.id)
                }
                // The menu stays hidden while the layer moves and comes back at gesture end only
                // if the layer is selected.
                objectMenuView.visibility = INVISIBLE
                updateBounder(view)
            },
            { view: View -> onDoubleTapListener?.invoke(view) },
            { view: View ->
                val startInfo = transformStartInfo
                // Null when the view is not a TransformableLayer, which blocks the report below.
                val endInfo = getLayerTransformInfo(view.id)
                // A change is reported once per gesture, only for the view that started it, and
                // only when the end pose differs from the last one reported or from the gesture's
                // start, as after a pose set outside a gesture. A gesture that ends where it
                // started on the pose reported last emits no duplicate.
                if (isTransforming == true && transformingView == view &&
                    startInfo != null && endInfo != null && (endInfo != lastReportedInfo || endInfo != startInfo)
                ) {
                    onTransformListener?.invoke(view.id, startInfo, endInfo)
                    lastReportedInfo = endInfo
                }
                // Per-gesture state is cleared whether or not a change was reported.
                isTransforming = false
                transformStartInfo = null
                transformingView = null
                hideGuides()
                if (view.isSelected) updateObjectMenu(view)
            },
        )

        // Gestures come from this overlay view, not from the layer views themselves.
        binding.touchView.setOnTouchListener(multiTouchListener)

        // Starts with nothing selected and the menu, frame and guides hidden.
        resetSelection()

        e_2.Z(binding.tapToReplace) { onTapReplaceCallback?.invoke() }
    }

    fun addLayer(layerItem: LayerItem) {
        layerContainerView.addLayer(layerItem)
        // Re-place the menu and the frame after the selected layer is laid out again, as when its image loads
        layerContainerView.findViewById<View>(layerItem.layerId).addOnLayoutChangeListener { layer, _, _, _, _, _, _, _, _ ->
            if (layer.isSelected) post {
                updateObjectMenu(layer)
                updateBounder(layer)
            }
        }
    }

    suspend fun applyAspectRatio(aspectRatio: AspectRatio) =
        layerContainerView.applyAspectRatio(aspectRatio)


    suspend fun snapshotLayers() = layerContainerView.snapshotLayers()

    fun resetSelection() {
        // Clears the flag on every direct child of the container, background included.
        layerContainerView.forEach {
            it.isSelected = false
        }
        multiTouchListener.selectedView = null
        hideMenuAndBounder()
        hideGuides()
    }

    fun getBackgroundId() = layerContainerView.backgroundView.id

    /**
     * Throws if the background is not a TransformableLayer.
     */
    fun getBackgroundTransformInfo() = getLayerTransformInfo(layerContainerView.backgroundView.id)!!

    // The flipped axis depends on EditorViews.isTurnedSideways for the layer
    fun flipLayerHorizontal(layerId: Int) {
        val layer = layerContainerView.findViewById<View>(layerId) ?: return
        val transformInfo = (layer as? TransformableLayer)?.transformInfo ?: return
        // Example: a layer that is not turned sideways with scaleX 1 gets scaleX -1; a sideways
        // one has scaleY negated instead.
        val info = if (EditorViews.isTurnedSideways(layer)) {
            transformInfo.copy(scaleY = -transformInfo.scaleY)
        } else {
            transformInfo.copy(scaleX = -transformInfo.scaleX)
        }
        (layer as? TransformableLayer)?.setTransform(info)
    }

    fun flipLayerVertical(layerId: Int) {
        val layer = layerContainerView.findViewById<View>(layerId) ?: return
        val transformInfo = (layer as? TransformableLayer)?.transformInfo ?: return
        // Same as flipLayerHorizontal with the axis choice reversed.
        val info = if (!EditorViews.isTurnedSideways(layer)) {
            transformInfo.copy(scaleY = -transformInfo.scaleY)
        } else {
            transformInfo.copy(scaleX = -transformInfo.scaleX)
        }
        (layer as? TransformableLayer)?.setTransform(info)
    }

    /**
     * Null when the id is not found or the view is not a TransformableLayer.
     */
    fun getLayerTransformInfo(layerId: Int): LayerTransformInfo? =
        (layerContainerView.findViewById<View>(layerId) as? TransformableLayer)?.transformInfo

    fun hideGuides() {
        binding.apply {
            horizontalStartGuide.visibility = INVISIBLE
            horizontalGuide.visibility = INVISIBLE
            horizontalEndGuide.visibility = INVISIBLE
            verticalTopGuide.visibility = INVISIBLE
            verticalGuide.visibility = INVISIBLE
            verticalBottomGuide.visibility = INVISIBLE
            rotationGuide.visibility = INVISIBLE
        }
    }

    fun bringLayersToFront(layerIds: ArrayList<Int>) {
        val layerContainer = layerContainerView
        // bringToFront moves a view to the top of its parent's children, so the last id in the
        // list ends up frontmost; for [3, 5], layer 5 is on top.
        layerIds.forEach {
            layerContainer.findViewById<View>(it)?.bringToFront()
        }
    }

    fun removeLayer(layerId: Int) {
        layerContainerView.removeLayer(layerId)
        // Hides the menu and frame even if the removed layer was not selected.
        hideMenuAndBounder()
    }

    override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(width, height, oldw, oldh)
        // Re-place the menu and the frame of the selected layer for the new size
        LifecycleScopes.lifecycleScope(this).launch {
            // Returns without work when nothing is selected.
            val selected = multiTouchListener.selectedView ?: return@launch
            updateObjectMenu(selected)
            updateBounder(selected)
        }
    }

    fun rotateLayer(layerId: Int) {
        val layer = layerContainerView.findViewById<View>(layerId) ?: return
        val transformInfo = (layer as? TransformableLayer)?.transformInfo ?: return
        (layer as? TransformableLayer)?.setTransform(transformInfo.copy(rotation = 90 + transformInfo.rotation))
        updateObjectMenu(layer)
        updateBounder(layer)
    }

    /**
     * Other layers keep their isSelected flag; resetSelection clears them all.
     */
    fun selectLayer(layerId: Int) {
        val layer =
            layerContainerView.findViewById<View>(layerId) ?: return
        layer.isSelected = true
        multiTouchListener.selectedView = layer
        updateObjectMenu(layer)
        updateBounder(layer)
    }

    fun setLayerOutline(layerId: Int, layerOutline: LayerOutline) {
        // Ignored unless the layer is a LayerEffectView.
        val layer = layerContainerView.findViewById<View>(layerId)
        if (layer is LayerEffectView) {
            layer.setOutline(layerOutline)
        }
    }

    fun setLayerShadow(layerId: Int, layerShadow: LayerShadow) {
        val layer = layerContainerView.findViewById<View>(layerId)
        if (layer is LayerEffectView) {
            layer.setShadow(layerShadow)
        }
    }

    fun updateBounder(target: View) {
        // For an effect view the frame fits the inner main view, not the wrapper with its shadow
        // or outline.
        val mainView = if (target is LayerEffectView) target.mainView else target
        val space = ViewUtils.dpToPx(8.0F)
        // abs keeps flipped layers at a positive size. Example: 100x50 at scaleX -2, scaleY 1 with
        // an 8 px margin gives 208x58.
        val w = mainView.width.toFloat() * abs(mainView.scaleX) + space.toFloat()
        val h = mainView.height.toFloat() * abs(mainView.scaleY) + space.toFloat()
        bounderView.updateLayoutParams<ViewGroup.LayoutParams> {
            width = w.toInt()
            height = h.toInt()
        }
        val p = e_2.s(mainView)

        // The frame is rotated with the layer rather than sized to the rotated layer's
        // axis-aligned box.
        bounderView.rotation = mainView.rotation
        // Places the frame so that the point p sits in its middle.
        bounderView.x = p.x - w / 2
        bounderView.y = p.y - h / 2
        bounderView.visibility = VISIBLE

        // A disabled (locked) layer passes true here and gets the other frame color.
        updateBoundaryColor(!target.isEnabled)
    }

    fun updateObjectMenu(target: View) {
        // The background layer gets no menu.
        if (target == layerContainerView.backgroundView) return
        val mainView = if (target is LayerEffectView) target.mainView else target
        val view = objectMenuView
        val matrix: Matrix = Matrix()
        val center: PointF = e_2.s(mainView)

        val viewWidth: Float = (mainView.width.toFloat() * abs(mainView.scaleX))
        val viewHeight: Float = (mainView.height.toFloat() * abs(mainView.scaleY))
        val left: Float = center.x - viewWidth / 2
        val top: Float = center.y - viewHeight / 2
        // The four corners of the unrotated layer as x,y pairs around its center, which are then
        // rotated by the layer's rotation.
        val boundLines: FloatArray =
            floatArrayOf(
                left,
                top,
                left + viewWidth,
                top,
                left + viewWidth,
                top + viewHeight,
                left,
                top + viewHeight,
            )
        val rotation: Float = mainView.rotation
        matrix.postRotate(rotation, center.x, center.y)
        matrix.mapPoints(boundLines)
        val y: MutableList<Float> = ArrayList<Float>()

        for (i in boundLines.indices) {
            val value: Float = boundLines[i]
            // Odd indices hold the y values, so topPoint is the highest corner of the rotated
            // layer.
            if (i % 2 != 0) {
                y.add(value)
            }
        }
        val topPoint: Float = y.min()
        val maxXY = (width - view.width).toFloat() - 12.0F
        val maxYView: Float = (center.x - view.width / 2.0F)

        val minYView: Float = (topPoint - view.height - 30.0F)
        val paddingTarget: Float = 12.0F
        // Centers the menu over the layer, kept within a 12 px margin of both edges. Example:
        // width 1000, menu 200, center.x 950 gives min(788, 850) = 788; center.x 50 gives -50,
        // raised to 12.
        val minPadding = max(min(maxXY, maxYView), paddingTarget)
        // Places the menu 30 px above the layer's top corner but never higher than 12 px from the
        // top.
        val minY = max(12.0F, minYView)
        view.x = minPadding
        view.y = minY

        view.visibility = VISIBLE
        binding.apply {
            // The edit button shows only for EditableLayerView; GONE also frees its space in the
            // menu row.
            menuEdit.visibility= if(target is EditableLayerView) VISIBLE else GONE
            e_2.Z(menuDelete) { deleteCallback?.invoke(target) }
            e_2.Z(menuMore) { moreCallback?.invoke(target,it) }
            e_2.Z(menuEdit) { editCallback?.invoke(target) }
        }
    }

    fun hideMenuAndBounder() {
        // The menu stays INVISIBLE rather than GONE, so it keeps its measured width, which
        // updateObjectMenu uses for placement.
        objectMenuView.visibility= INVISIBLE
        bounderView.visibility = GONE
    }

    fun updateBoundaryColor(red: Boolean) {
        // true gives gray and false gives purple_400; invalidate makes the boundary view redraw
        // with the new color.
        val colorId = if (red) R.color.gray else R.color.purple_400
        binding.bounder.apply {
            setColor(ContextCompat.getColor(this@EditorPreviewView.context, colorId))
            invalidate()
        }
    }

    fun updateLayer(newItem: LayerItem) {
        layerContainerView.updateLayer(newItem)
    }

    fun applyLayerTransform(layerId: Int, transformInfo: LayerTransformInfo) {
        // Unlike setLayerTransform, this also refreshes the menu and frame when the layer is
        // selected.
        val layer = layerContainerView.findViewById<View>(layerId)
        (layer as? TransformableLayer)?.setTransform(transformInfo)
        // Refresh the menu and the frame once the new transform is laid out
        LifecycleScopes.lifecycleScope(this).launch {
            // Looks the layer up again and returns if it is gone by the time the coroutine runs.
            val target = layerContainerView.findViewById<View>(layerId) ?: return@launch
            if (target.isSelected) {
                updateObjectMenu(target)
                updateBounder(target)
            }
        }
    }

    fun setLayerTransform(layerId: Int, transformInfo: LayerTransformInfo) {
        val layer = layerContainerView.findViewById<View>(layerId)
        (layer as? TransformableLayer)?.setTransform(transformInfo)
    }

    fun setLayerLocked(layerId: Int, locked: Boolean) {
        // Locking works through isEnabled; the frame color changes whichever layer is selected.
        layerContainerView.findViewById<View>(layerId)?.isEnabled = !locked
        updateBoundaryColor(locked)
    }

    fun setLayerVisible(layerId: Int, visible: Boolean) {
        // GONE takes the layer out of layout as well as out of view.
        layerContainerView.findViewById<View>(layerId)?.visibility = if (visible) VISIBLE else GONE
    }

    fun setTapToReplace(layerId: Int?) {
        // Hidden when no layer is given or when the container already has a layer being replaced.
        binding.tapToReplace.visibility =
            if (layerId == null || layerContainerView.findReplacingLayer() != null) INVISIBLE else VISIBLE
        layerId?.let {
            // Looked up under this whole view rather than only in the layer container.
            val layer = findViewById<View>(layerId) ?: return
            val target = if (layer is LayerEffectView) layer.mainView else layer
            // Returns before either view is laid out, keeping the previous translation.
            if (target.width == 0 || binding.tapToReplace.width == 0) return
            val t = e_2.s(target)
            val p = e_2.s(this)
            // Offsets the prompt by the difference between the layer's point and this view's
            // point.
            binding.tapToReplace.translationX = t.x - p.x
            binding.tapToReplace.translationY = t.y - p.y
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
