/*
 * Reads a JSON template with Gson, applies its canvas ratio, puts its background on the canvas as
 * the first layer, and loads its concepts in a coroutine. The activity keeps the editor's model
 * beside the canvas views: backgroundItem plus layerItems, bottom first. Each add, replace and
 * remove updates both, then calls updateTapToReplace and menus.refresh so the hint and the layer
 * list follow. Canvas gestures, the more popup, outline and shadow sub-menus and resize results
 * report back through keepTransform or keepLayerItem, which store the change on the items without
 * redrawing. The media picker runs as a fragment in the menu area and answers through fragment
 * results keyed by picker type.
 */
package ixvelio.app.magiccut.screen.editor.main

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import app.editor.menu.PickedMediaResultHandler
import app.editor.menu.createBackgroundItem
import app.editor.menu.createImageItem
import app.editor.menu.loadConcepts
import app.editor.menu.measureTextWidth
import app.editor.menu.resizeLayers
import com.bumptech.glide.e_2
import com.google.gson.Gson
import databinding.ActivityLayerEditorBinding
import editormenu.EditorMenuItem
import editorutils.copyItem
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.data.template.Concept
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow
import ixvelio.app.magiccut.screen.editor.picker.MediaPickerFragment
import ixvelio.app.magiccut.screen.editor.resize.ResizeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import layeritem.LayerItem
import submenu.SubMenuCallback
import java.io.File

/** The layer editor: opens a template (the asset named by the "template" extra) on its canvas. */
class LayerEditorActivity : AppCompatActivity(), SubMenuCallback {
    /**
     * Assembled by hand in onCreate from findViewById lookups, so it exists only after
     * setContentView.
     */
    lateinit var binding: ActivityLayerEditorBinding
    /**
     * Set by applyAspectRatio; addImageConcept, addCutOut and editText measure layers against it.
     */
    lateinit var aspectRatio: AspectRatio
    /**
     * Reassigned when the background changes; findLayerItem checks it before layerItems.
     */
    lateinit var backgroundItem: EditorMenuBackgroundItem

    /** The layers above the background, bottom first. */
    val layerItems = mutableListOf<LayerItem>()
    val layerCanvas get() = binding.layerCanvas

    /** The image layer the media picker replaces; null when it inserts. */
    var replacingImageItem: EditorMenuImageItem? = null

    /** Takes a picked photo through background removal; the cut-out comes back as a new image layer. */
    val removeBackgroundLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) result.data?.data?.let(::addCutOut)
    }
    /**
     * Acts whenever the result carries a ResizeResult, whatever the result code.
     */
    private val resizeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getParcelableExtra<ResizeActivity.ResizeResult>(ResizeActivity.EXTRA_RESULT)?.let {
            resizeLayers(it)
            // resizeLayers moves the layers on the canvas, so each item's transform is read back
            // from the canvas to keep the items matching what is drawn. The loop runs over a
            // snapshot while keepTransform writes items back into layerItems.
            layerItems.toList().forEach { item -> layerCanvas.getLayerTransformInfo(item.layerId)?.let { info -> keepTransform(item.layerId, info) } }
        }
    }

    /** The layer list and the layers' menus. */
    val menus by lazy { EditorMenus(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_layer_editor)
        binding = ActivityLayerEditorBinding(
            findViewById(android.R.id.content), findViewById(R.id.canvas_frame), findViewById(R.id.layer_canvas),
            findViewById(R.id.menu_layout), findViewById(R.id.loading), findViewById(R.id.save)
        )
        val path = intent.getStringExtra(EXTRA_TEMPLATE) ?: DEFAULT_TEMPLATE
        val template = assets.open(path).reader().use { Gson().fromJson(it, Template::class.java) }
        // Sets aspectRatio, so it comes before anything that sizes a layer.
        applyAspectRatio(template.aspectRatio)
        backgroundItem = createBackgroundItem(template, View.generateViewId(), getString(R.string.editor_background))
        // The background goes straight onto the canvas rather than through addLayer, so it stays
        // out of layerItems and gets no list row of its own.
        layerCanvas.addLayer(backgroundItem)
        menus.refresh()
        menus.showMenu(null)
        // Runs in the lifecycle scope, so loading is cancelled with the activity.
        lifecycleScope.launch { loadConcepts(template.concepts) }

        // A tap that hits no layer gives null, which clears the selection and shows the layer
        // list.
        layerCanvas.onSingTapListener = { selectLayer(it?.id) }
        // Only the final transform of a gesture is stored.
        layerCanvas.onTransformListener = { layerId, _, end -> keepTransform(layerId, end) }
        layerCanvas.deleteCallback = { removeLayer(it.id) }
        layerCanvas.editCallback = { editText(it.id) }
        layerCanvas.onDoubleTapListener = { editText(it.id) }
        layerCanvas.moreCallback = { target, anchor -> showMoreMenu(target.id, anchor) }
        layerCanvas.onTapReplaceCallback = { replaceableItem()?.let(::replaceImage) }
        // Registers keys media_picker_0 and media_picker_1, the same keys openMediaPicker gives
        // the picker, so each result reaches the handler for the type that opened it.
        for (type in 0..1) supportFragmentManager.setFragmentResultListener(pickerKey(type), this, PickedMediaResultHandler(this, type))
        e_2.Z(binding.save) { saveDesign() }
    }

    /**
     * The background is checked first; an id found in neither place gives null.
     */
    fun findLayerItem(layerId: Int): LayerItem? =
        if (layerId == backgroundItem.layerId) backgroundItem else layerItems.firstOrNull { it.layerId == layerId }

    fun addLayer(item: LayerItem) = addLayer(item, true, true)

    /** Adds a layer on top; a user's layer is selected once laid out, with its menu shown. */
    fun addLayer(item: LayerItem, select: Boolean, showMenu: Boolean) {
        // Appended last, which is the top of the bottom-first list.
        layerItems += item
        layerCanvas.addLayer(item)
        // Selection waits for the view's first layout; doOnLayout runs at once for a view already
        // laid out.
        if (select) layerCanvas.findViewById<View>(item.layerId).doOnLayout { layerCanvas.selectLayer(item.layerId) }
        menus.onLayerAdded(item, showMenu)
    }

    fun addImageConcept(concept: Concept, select: Boolean, showMenu: Boolean) {
        val item = createImageItem(concept, aspectRatio, View.generateViewId()) ?: return
        addLayer(item, select, showMenu)
    }

    /** Puts [new] in the place of [old], which has the same layer id. */
    fun replaceLayer(old: LayerItem, new: LayerItem, select: Boolean) {
        // Clears the replace highlight that replaceImage may have set on the view.
        layerCanvas.findViewById<View>(old.layerId)?.isActivated = false
        // The new item takes the old one's index, so the stacking order does not change.
        layerItems[layerItems.indexOfFirst { it.layerId == old.layerId }] = new
        layerCanvas.updateLayer(new)
        if (select) layerCanvas.selectLayer(new.layerId)
        updateTapToReplace()
        menus.refresh()
    }

    fun replaceBackground(old: EditorMenuBackgroundItem, new: EditorMenuBackgroundItem, select: Boolean, showMenu: Boolean) {
        backgroundItem = new
        layerCanvas.updateLayer(new)
        if (select) layerCanvas.selectLayer(new.layerId)
        menus.refresh()
        // refresh has already rebound any open menu; showMenu also brings up the background's menu
        // when asked.
        if (showMenu) menus.showMenu(new)
    }

    /** Gives the canvas the ratio and lets it settle to it. */
    fun applyAspectRatio(ratio: AspectRatio) {
        aspectRatio = ratio
        // The frame's ConstraintLayout ratio string; for example, 1080 by 1920 gives "1080:1920".
        binding.canvasFrame.updateLayoutParams<ConstraintLayout.LayoutParams> { dimensionRatio = "${ratio.width}:${ratio.height}" }
        // The canvas applies the ratio in a coroutine, so that finishes after this method returns.
        lifecycleScope.launch { layerCanvas.applyAspectRatio(ratio) }
    }

    fun onConceptsLoaded() {
        binding.loading.visibility = View.GONE
        // Posted, so updateTapToReplace runs later from the main thread's queue rather than now.
        binding.root.post { updateTapToReplace() }
    }

    /** Selects the layer on the canvas; null clears the selection. */
    fun selectLayer(layerId: Int?) {
        // The selection is reset first, so a null id leaves nothing selected.
        layerCanvas.resetSelection()
        if (layerId != null) layerCanvas.selectLayer(layerId)
        menus.showMenu(layerId?.let(::findLayerItem))
    }

    fun removeLayer(layerId: Int) {
        // An id that is not in the list leaves the list unchanged.
        layerItems.removeAll { it.layerId == layerId }
        layerCanvas.removeLayer(layerId)
        updateTapToReplace()
        menus.refresh()
    }

    /** Keeps the item as the layer's item, without redrawing the canvas. */
    fun keepLayerItem(item: LayerItem) {
        // Uses the same in-place index rule as replaceLayer, so the order is kept. A
        // non-background item must already be in layerItems.
        if (item is EditorMenuBackgroundItem) backgroundItem = item
        else layerItems[layerItems.indexOfFirst { it.layerId == item.layerId }] = item
    }

    /**
     * Called at the end of each gesture, after each popup flip or turn, and for each layer after a
     * resize, so the stored transform follows the canvas.
     */
    fun keepTransform(layerId: Int, info: LayerTransformInfo) {
        keepLayerItem(copyItem(findLayerItem(layerId) as EditorMenuItem, info = info))
        updateTapToReplace()
    }

    /** Lets the user edit a text layer's text; the layer keeps its place and scale. */
    fun editText(layerId: Int) {
        // Non-text layers and unknown ids return without a dialog.
        val item = findLayerItem(layerId) as? EditorMenuTextItem ?: return
        val input = EditText(this).apply { setText(item.textItem.content) }
        AlertDialog.Builder(this).setView(input).setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val textItem = item.textItem.copy(content = input.text.toString())
                // Only the width is measured again for the new text; the centre, rotation and
                // scale in info are kept.
                val info = item.info.copy(imageWidth = measureTextWidth(this, textItem, aspectRatio))
                // Cancel leaves the layer as it was; OK replaces it and selects it.
                replaceLayer(item, item.copy(textItem = textItem, info = info), true)
            }.show()
    }

    /** The canvas operations nothing else reaches: flips and a quarter turn. */
    private fun showMoreMenu(layerId: Int, anchor: View) {
        val popup = PopupMenu(this, anchor)
        // The item ids 0, 1 and 2 are the cases of the when below.
        popup.menu.add(0, 0, 0, R.string.editor_flip_horizontal)
        popup.menu.add(0, 1, 1, R.string.editor_flip_vertical)
        popup.menu.add(0, 2, 2, R.string.editor_rotate)
        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                0 -> layerCanvas.flipLayerHorizontal(layerId)
                1 -> layerCanvas.flipLayerVertical(layerId)
                else -> layerCanvas.rotateLayer(layerId)
            }
            // The canvas changed without a gesture, so its transform is read back and kept here.
            keepTransform(layerId, layerCanvas.getLayerTransformInfo(layerId)!!)
            true
        }
        popup.show()
    }

    /** Shows the tap-to-replace hint over the first replaceable image layer. */
    private fun updateTapToReplace() = layerCanvas.setTapToReplace(replaceableItem()?.layerId)

    /**
     * Searches in bottom-first order, so it finds the lowest replaceable image layer.
     */
    private fun replaceableItem() = layerItems.firstOrNull { it is EditorMenuImageItem && it.isReplaceable } as EditorMenuImageItem?

    /** Shows the media picker in the menu's place: type 0 inserts (or replaces) an image layer, 1 replaces the background. */
    fun openMediaPicker(launcherType: Int) {
        // Drops any pending replace and its highlight, so a plain open inserts.
        replacingImageItem?.let { layerCanvas.findViewById<View>(it.layerId)?.isActivated = false }
        replacingImageItem = null
        // Empties the menu area so the picker fragment fills it alone.
        binding.menuLayout.removeAllViews()
        val picker = MediaPickerFragment().apply { arguments = bundleOf(MediaPickerFragment.KEY_REQUEST to pickerKey(launcherType)) }
        supportFragmentManager.beginTransaction().add(R.id.menu_layout, picker).commit()
    }

    /** Opens the picker for an image that takes this layer's place. */
    fun replaceImage(item: EditorMenuImageItem) {
        // Comes first because openMediaPicker clears replacingImageItem; the target is set
        // afterwards.
        openMediaPicker(0)
        replacingImageItem = item
        layerCanvas.findViewById<View>(item.layerId)?.isActivated = true
    }

    fun openResize() = resizeLauncher.launch(
        Intent(this, ResizeActivity::class.java)
            .putExtra(ResizeActivity.EXTRA_WIDTH, aspectRatio.width).putExtra(ResizeActivity.EXTRA_HEIGHT, aspectRatio.height)
    )

    /** Adds the cut-out as an image layer as large as fits the canvas. */
    private fun addCutOut(uri: Uri) {
        // inJustDecodeBounds reads only the image size, with no pixels decoded.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        // The width in canvas units is the smaller of the canvas width and the width that fills
        // the canvas height at the image's proportions. For example, a 1080×1920 canvas and a
        // 500×1000 image give 1920·500/1000 = 960, which is under 1080, so 960. maxOf keeps the
        // divisor at least 1 when no height was read.
        val width = minOf(aspectRatio.width, aspectRatio.height * bounds.outWidth / maxOf(bounds.outHeight, 1))
        // The other transform fields keep their defaults: centred, unrotated, scale 1.
        addLayer(EditorMenuImageItem(uri, getString(R.string.editor_cut_out), View.generateViewId(), LayerTransformInfo(imageWidth = width, aspectWidth = aspectRatio.width)))
    }

    private fun pickerKey(launcherType: Int) = "media_picker_$launcherType"

    /** Writes the canvas as a PNG file in the app's pictures folder and tells where. */
    private fun saveDesign() = lifecycleScope.launch {
        layerCanvas.resetSelection()
        val bitmap = layerCanvas.snapshotLayers()
        // Goes in the app's external pictures directory, named by the current time in
        // milliseconds.
        val file = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "design-${System.currentTimeMillis()}.png")
        // Compression and writing run on the IO dispatcher; the toast then runs back on the main
        // thread.
        withContext(Dispatchers.IO) { file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        Toast.makeText(this@LayerEditorActivity, getString(R.string.editor_saved, file.absolutePath), Toast.LENGTH_LONG).show()
    }

    /** Draws the sub-menu's outline on the layer and keeps it on the layer's item. */
    override fun onOutlineChanged(item: EditorMenuItem, outline: LayerOutline) {
        layerCanvas.setLayerOutline(item.layerId, outline)
        // The canvas shows the outline at once, and the stored item carries it from then on.
        keepLayerItem(copyItem(findLayerItem(item.layerId) as EditorMenuItem, outline = outline))
    }

    override fun onShadowChanged(item: EditorMenuItem, shadow: LayerShadow) {
        // Same order as for the outline: draw on the canvas, then store on the item.
        layerCanvas.setLayerShadow(item.layerId, shadow)
        keepLayerItem(copyItem(findLayerItem(item.layerId) as EditorMenuItem, shadow = shadow))
    }

    companion object {
        /**
         * Extra key holding the asset path of the template JSON.
         */
        const val EXTRA_TEMPLATE = "template"
        /**
         * Used when the intent has no template extra.
         */
        const val DEFAULT_TEMPLATE = "templates/default.json"
    }
}
