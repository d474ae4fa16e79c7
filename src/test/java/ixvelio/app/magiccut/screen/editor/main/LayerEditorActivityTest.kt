/*
 * Runs the layer editor under Robolectric. openEditor builds the editor and idles the main looper
 * until its image layers show drawables. The tests then read its canvas and layerItems, call the
 * menu builders directly with hand-made concepts, and feed concepts through loadConcepts. Koin's
 * global context is stopped after each test so the next activity can start it again.
 */
package ixvelio.app.magiccut.screen.editor.main

import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.editor.menu.createBackgroundItem
import app.editor.menu.createImageItem
import app.editor.menu.createTextMenuItem
import app.editor.menu.loadConcepts
import app.editor.menu.measureTextWidth
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.data.template.Background
import ixvelio.app.magiccut.data.template.Center
import ixvelio.app.magiccut.data.template.Concept
import ixvelio.app.magiccut.data.template.Image
import ixvelio.app.magiccut.data.template.Position
import ixvelio.app.magiccut.data.template.Template
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.common.TextItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import kotlinx.coroutines.runBlocking
import layerview.LayerEffectView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Opens the editor on the shipped template, lets its initial loading time pass and its images load. */
fun openEditor(): LayerEditorActivity {
    val activity = Robolectric.buildActivity(LayerEditorActivity::class.java).setup().get()
    // Polls for at most 5 seconds, and each round advances the main looper by 100 ms. On timeout
    // the activity is still returned, so the test's own assertions are what fail.
    val end = System.currentTimeMillis() + 5000
    do {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val images = activity.layerItems.filterIsInstance<EditorMenuImageItem>()
        // Loading counts as done only when there is at least one image item and each one shows a
        // drawable, so a layer list without images waits the full 5 seconds.
        val loaded = images.isNotEmpty() && images.all {
            ((activity.layerCanvas.findViewById<LayerEffectView>(it.id).mainView as ImageView).drawable != null)
        }
    } while (!loaded && System.currentTimeMillis() < end)
    return activity
}

@RunWith(RobolectricTestRunner::class)
class LayerEditorActivityTest {
    private val position = Position(1f, 30f, -2f, 0.5f, Center(0.25f, 0.75f))
    private val ratio = AspectRatio(1080, 1350)
    /**
     * The tests expect the text to be scaled to this 800: a measured width of 400 gives a scale of
     * 2.
     */
    private val text = TextItem("Hello", 800, null, 0, -1, 48f)

    @After
    fun stopKoin() = GlobalContext.stopKoin()

    @Test
    fun opensTheTemplateWithItsLayersOnTheCanvas() {
        val editor = openEditor()
        val canvas = editor.layerCanvas
        assertEquals(LayerTransformInfo(), canvas.getBackgroundTransformInfo())
        // Assumes the first layer is the image and the second is the text; the casts throw
        // otherwise.
        val (image, text) = editor.layerItems
        assertEquals(700, canvas.getLayerTransformInfo((image as EditorMenuImageItem).id)!!.imageWidth)
        assertTrue(image.isReplaceable)
        val textInfo = canvas.getLayerTransformInfo((text as EditorMenuTextItem).id)!!
        assertEquals(800f / measureTextWidth(editor, text.textItem, editor.aspectRatio), textInfo.scaleX, 1e-4f)
        assertEquals(View.GONE, editor.binding.loading.visibility)
    }

    @Test
    fun conceptsBecomeTheirLayerItems() {
        val editor = openEditor()
        val textItem = createTextMenuItem(editor, concept(text = text), ratio)!!
        val measured = measureTextWidth(editor, text, ratio)
        assertEquals(measured, textItem.info.imageWidth)
        // With this position, scaleX is the negative of scaleY, while imageWidth keeps the
        // unscaled measurement.
        assertEquals(-800f / measured, textItem.info.scaleX, 1e-4f)
        assertEquals(800f / measured, textItem.info.scaleY, 1e-4f)

        assertNull(createImageItem(concept(image = Image(500, null)), ratio, 1))
        assertFalse(createImageItem(concept(image = Image(500, "a.png"), replaced = true), ratio, 1)!!.isReplaceable)
        // The background's own position is not applied, and its item gets the default transform.
        val background = createBackgroundItem(Template(Background("#000000", null, position, null), ratio, emptyList()), 1, "Background")
        assertEquals(LayerTransformInfo(), background.info)
        assertEquals("Background", background.title)

        val layers = editor.layerItems.size
        // The spinner is shown by hand before each load so that the last check proves loadConcepts
        // hides it even for an empty list.
        editor.binding.loading.visibility = View.VISIBLE
        // A concept holding both an image and a text adds only one layer, an image item at the
        // end.
        runBlocking { editor.loadConcepts(listOf(concept(image = Image(500, "a.png"), text = text))) }
        assertTrue(editor.layerItems.last() is EditorMenuImageItem)
        assertEquals(layers + 1, editor.layerItems.size)
        editor.binding.loading.visibility = View.VISIBLE
        runBlocking { editor.loadConcepts(emptyList()) }
        assertEquals(View.GONE, editor.binding.loading.visibility)
    }

    private fun concept(image: Image? = null, text: TextItem? = null, replaced: Boolean = false) =
        Concept(image, text, null, position, null, null, true, replaced)
}
