package ixvelio.app.magiccut.screen.editor.main

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import app.editor.menu.createBackgroundItem
import app.editor.menu.createImageItem
import app.editor.menu.loadConcepts
import com.google.gson.Gson
import databinding.ActivityLayerEditorBinding
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.data.template.Concept
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem
import kotlinx.coroutines.launch
import layeritem.LayerItem

/** The layer editor: opens a template (the asset named by the "template" extra) on its canvas. */
class LayerEditorActivity : AppCompatActivity() {
    lateinit var binding: ActivityLayerEditorBinding
    lateinit var aspectRatio: AspectRatio
    lateinit var backgroundItem: EditorMenuBackgroundItem

    /** The layers above the background, bottom first. */
    val layerItems = mutableListOf<LayerItem>()
    val layerCanvas get() = binding.layerCanvas

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_layer_editor)
        binding = ActivityLayerEditorBinding(
            findViewById(android.R.id.content), findViewById(R.id.canvas_frame), findViewById(R.id.layer_canvas),
            findViewById(R.id.menu_layout), findViewById(R.id.loading)
        )
        val path = intent.getStringExtra(EXTRA_TEMPLATE) ?: DEFAULT_TEMPLATE
        val template = assets.open(path).reader().use { Gson().fromJson(it, Template::class.java) }
        applyAspectRatio(template.aspectRatio)
        backgroundItem = createBackgroundItem(template, View.generateViewId(), getString(R.string.editor_background))
        layerCanvas.addLayer(backgroundItem)
        lifecycleScope.launch { loadConcepts(template.concepts) }
    }

    fun findLayerItem(layerId: Int): LayerItem? =
        if (layerId == backgroundItem.layerId) backgroundItem else layerItems.firstOrNull { it.layerId == layerId }

    fun addLayer(item: LayerItem) = addLayer(item, true, true)

    /** Adds a layer on top; a user's layer is selected, with its menu shown. */
    fun addLayer(item: LayerItem, select: Boolean, showMenu: Boolean) {
        layerItems += item
        layerCanvas.addLayer(item)
        if (select) layerCanvas.selectLayer(item.layerId)
    }

    fun addImageConcept(concept: Concept, select: Boolean, showMenu: Boolean) {
        val item = createImageItem(concept, aspectRatio, View.generateViewId()) ?: return
        addLayer(item, select, showMenu)
    }

    /** Puts [new] in the place of [old], which has the same layer id. */
    fun replaceLayer(old: LayerItem, new: LayerItem, select: Boolean) {
        layerItems[layerItems.indexOfFirst { it.layerId == old.layerId }] = new
        layerCanvas.updateLayer(new)
        if (select) layerCanvas.selectLayer(new.layerId)
    }

    fun replaceBackground(old: EditorMenuBackgroundItem, new: EditorMenuBackgroundItem, select: Boolean, showMenu: Boolean) {
        backgroundItem = new
        layerCanvas.updateLayer(new)
        if (select) layerCanvas.selectLayer(new.layerId)
    }

    /** Gives the canvas the ratio and lets it settle to it. */
    fun applyAspectRatio(ratio: AspectRatio) {
        aspectRatio = ratio
        binding.canvasFrame.updateLayoutParams<ConstraintLayout.LayoutParams> { dimensionRatio = "${ratio.width}:${ratio.height}" }
        lifecycleScope.launch { layerCanvas.applyAspectRatio(ratio) }
    }

    fun onConceptsLoaded() {
        binding.loading.visibility = View.GONE
    }

    companion object {
        const val EXTRA_TEMPLATE = "template"
        const val DEFAULT_TEMPLATE = "templates/default.json"
    }
}
