package app.editor.menu

import config.AppConfig

import kotlinx.coroutines.delay

import ixvelio.app.magiccut.data.template.Concept
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity

// Waits the configured initial loading time, then adds a layer for every image or text concept.
internal suspend fun LayerEditorActivity.loadConcepts(concepts: List<Concept>) {
    delay(AppConfig.editorConfig.editorInitialLoadingTime)
    // A template lists its concepts top-most first; the editor adds them bottom-most first.
    for (concept in concepts.reversed()) {
        // An image takes precedence, so a concept with both image and text becomes an image layer
        // only.
        if (concept.image != null) {
            addImageConcept(concept, false, false)
            continue
        }
        if (concept.text != null) {
            val menuTextItem = createTextMenuItem(this, concept, aspectRatio) ?: continue
            addLayer(menuTextItem, false, false)
        }
    }
    // This runs after every layer has been added, and also for an empty list.
    onConceptsLoaded()
}
