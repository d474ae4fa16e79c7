/*
 * Checks how the editor takes in media: stock photos from the picker, replacement of an image
 * layer or the background, photos routed through background removal, and canvas resizing. Results
 * are supplied by hand: pick sets the fragment result under key media_picker_ plus the launcher
 * type, and activity results are handed back with Robolectric's receiveResult. Since the effects
 * of a pick only show once the main looper runs, idle advances it in 50 ms slices until a
 * condition holds or 5 s of real time pass. assertFramed then compares the selection frame with
 * the layer's drawn centre and size.
 */
package ixvelio.app.magiccut.screen.editor.main

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import androidx.core.os.bundleOf
import androidx.core.view.children
import app.editor.menu.resizeLayers
import com.bumptech.glide.e_2
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.editor.ImageGraphicShape
import ixvelio.app.magiccut.data.template.AspectRatio
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.magiccut.screen.editor.resize.ResizeActivity
import ixvelio.app.magiccut.screen.editor.resize.ResizeActivity.ResizeResult
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingBackgroundActivity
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
import org.robolectric.annotation.GraphicsMode
import utils.ViewUtils
import java.io.File
import java.time.Duration
import kotlin.math.abs

/**
 * Native graphics give real decoded sizes and pixel values for the image and transparency checks.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorMediaTest {
    private val editor = openEditor()
    /**
     * The first image item as it was when the editor opened; later checks compare against this
     * snapshot and its id.
     */
    private val image = editor.layerItems.first { it is EditorMenuImageItem } as EditorMenuImageItem

    @After
    fun stopKoin() = GlobalContext.stopKoin()

    @Test
    fun insertsAStockPhotoClampedToTheCanvas() {
        // openMediaPicker(0) fills the menu layout with picker buttons; the first whose text
        // starts with Stock photo is clicked.
        editor.openMediaPicker(0)
        idle { buttons().isNotEmpty() }
        buttons().first { it.text.startsWith("Stock photo") }.performClick()
        // idle { true } runs exactly one 50 ms step, because the condition is only tested after
        // the first pass.
        idle { true }
        val added = editor.layerItems.last() as EditorMenuImageItem
        assertEquals(1080, added.info.imageWidth)
        // The new layer is selected once laid out: its frame stands around the loaded photo.
        assertFramed(added.layerId)
        // Choosing a source closes the picker, so no picker buttons remain.
        assertTrue(buttons().isEmpty())
    }

    @Test
    fun replacesAnImageAndTheBackgroundAndComesBackFromNothing() {
        // A moved and rotated pose set before replacing shows that replacement keeps the layer's
        // transform.
        val moved = image.info.copy(centerX = 0.3f, rotation = 20f)
        editor.layerCanvas.setLayerTransform(image.id, moved)
        editor.selectLayer(image.id)
        // The canvas's replace callback marks the selected item as the one being replaced; the !!
        // needs that callback set.
        editor.layerCanvas.onTapReplaceCallback!!()
        assertEquals(image, editor.replacingImageItem)
        // Launcher type 0 answered with a shape replaces the marked layer, taking the shape's
        // label and leaving the item not replaceable.
        pick(0, ImageGraphicShape("file:///android_asset/shapes/ring.png", "ring", 600))
        idle { true }
        assertFramed(image.id)
        val replaced = editor.findLayerItem(image.id) as EditorMenuImageItem
        assertEquals("ring", replaced.label)
        assertEquals(moved, replaced.info)
        assertFalse(replaced.isReplaceable)

        val background = Uri.parse("file:///android_asset/shapes/square.png")
        // Launcher type 1 answered with a Uri becomes the background image and clears any
        // background colour.
        pick(1, background)
        assertEquals(background, editor.backgroundItem.uri)
        assertNull(editor.backgroundItem.color)

        val layers = editor.layerItems.toList()
        // Layers and the current menu are captured so cancelling can be shown to change neither.
        val menu = editor.binding.menuLayout.currentMenu
        editor.openMediaPicker(0)
        idle { buttons().isNotEmpty() }
        // Cancel is the last picker button and may lie below the visible area, so the scroll view
        // two parents up is scrolled to its bottom and the button must then be on screen before
        // the click.
        val cancel = buttons().last()
        assertTrue(cancel.height > 0)
        (cancel.parent.parent as ScrollView).scrollTo(0, cancel.bottom)
        assertTrue(cancel.getGlobalVisibleRect(Rect()))
        cancel.performClick()
        idle { buttons().isEmpty() }
        assertEquals(layers, editor.layerItems)
        // After cancelling, the menu captured earlier is again the first child of the menu layout.
        assertEquals(menu, editor.binding.menuLayout.getChildAt(0))
    }

    @Test
    fun aPhotoComesBackFromBackgroundRemovalAsAnImageLayer() {
        // A 20x20 white PNG with a red 10x10 square covering 5 to 14 on both axes.
        val photo = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        for (x in 5 until 15) for (y in 5 until 15) photo.setPixel(x, y, Color.RED)
        val file = File(editor.cacheDir, "photo.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val layers = editor.layerItems.size
        // A picked photo adds no layer at once; it starts RemovingBackgroundActivity for a result.
        pick(0, Uri.fromFile(file))
        assertEquals(layers, editor.layerItems.size)
        val removal = shadowOf(editor).nextStartedActivityForResult
        assertEquals(RemovingBackgroundActivity::class.java.name, removal.intent.component!!.className)

        // A cancelled removal leaves the layer count unchanged.
        shadowOf(editor).receiveResult(removal.intent, Activity.RESULT_CANCELED, null)
        assertEquals(layers, editor.layerItems.size)

        // Runs the removal screen with the same intent, waits until confirm is enabled, then hands
        // its result code and intent back to the editor.
        val screen = Robolectric.buildActivity(RemovingBackgroundActivity::class.java, removal.intent).setup().get()
        val confirm = screen.findViewById<View>(R.id.confirm)
        idle { confirm.isEnabled }
        confirm.performClick()
        idle { screen.isFinishing }
        shadowOf(editor).receiveResult(removal.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        val cutOut = editor.layerItems.last() as EditorMenuImageItem
        assertEquals(layers + 1, editor.layerItems.size)
        val pixels = editor.contentResolver.openInputStream(cutOut.uri)!!.use(BitmapFactory::decodeStream)
        // Pixel (1,1) lies in the white border, now transparent; (10,10) lies in the red square,
        // kept as is.
        assertEquals(0, Color.alpha(pixels.getPixel(1, 1)))
        assertEquals(Color.RED, pixels.getPixel(10, 10))
    }

    @Test
    fun resizeFillsOrFitsTheLayers() {
        // openResize starts ResizeActivity for a result; clicking apply with no other change
        // yields a 1080x1080 ratio.
        editor.openResize()
        val started = shadowOf(editor).nextStartedActivityForResult
        val resize = Robolectric.buildActivity(ResizeActivity::class.java, started.intent).setup().get()
        resize.findViewById<View>(R.id.apply).performClick()
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(resize).resultIntent)
        assertEquals(AspectRatio(1080, 1080), editor.aspectRatio)
        // FILL of a 1080x1350 design on a square keeps its width and spreads the centres; the items keep the canvas's transforms.
        assertEquals(0.625f, editor.layerCanvas.getLayerTransformInfo(image.id)!!.centerY, 1e-4f)
        for (item in editor.layerItems) assertEquals(editor.layerCanvas.getLayerTransformInfo(item.layerId), (item as? EditorMenuImageItem)?.info ?: (item as EditorMenuTextItem).info)

        // The comments' examples: a 2:1 design on a 1000x1000 canvas, a layer at 0.75 across, 500 of 1000 wide.
        editor.layerCanvas.setLayerTransform(image.id, LayerTransformInfo(centerX = 0.75f, imageWidth = 500, aspectWidth = 1000))
        // An item with id -5 has no canvas view; resizing must pass over it and no transform
        // appears for it.
        editor.layerItems += EditorMenuImageItem(Uri.EMPTY, "no view", -5, LayerTransformInfo())
        // From the asserted values, FILL doubles this layer: scaleX becomes 2 and its 0.25 offset
        // from the middle becomes 0.5, so centerX goes from 0.75 to 1.0.
        editor.resizeLayers(ResizeResult(AspectRatio(2000, 1000), AspectRatio(1000, 1000), "FILL"))
        val filled = editor.layerCanvas.getLayerTransformInfo(image.id)!!
        assertEquals(1.0f, filled.centerX, 1e-4f)
        assertEquals(2f, filled.scaleX, 1e-4f)
        assertNull(editor.layerCanvas.getLayerTransformInfo(-5))
        editor.layerCanvas.setLayerTransform(image.id, LayerTransformInfo(centerX = 0.75f, centerY = 0.9f, imageWidth = 500, aspectWidth = 1000))
        // FIT keeps centerX at 0.75 but halves the vertical offset, so centerY goes from 0.9
        // (offset 0.4) to 0.7 (offset 0.2).
        editor.resizeLayers(ResizeResult(AspectRatio(2000, 1000), AspectRatio(1000, 1000), "FIT"))
        assertEquals(0.75f, editor.layerCanvas.getLayerTransformInfo(image.id)!!.centerX, 1e-4f)
        assertEquals(0.7f, editor.layerCanvas.getLayerTransformInfo(image.id)!!.centerY, 1e-4f)
        // An unknown mode such as STRETCH must throw IllegalStateException; runCatching turns the
        // throw into a value to test.
        assertTrue(runCatching { editor.resizeLayers(ResizeResult(AspectRatio(1, 1), AspectRatio(1, 1), "STRETCH")) }.exceptionOrNull() is IllegalStateException)
    }

    /**
     * Posts the value under key data, as the picker's result for that launcher type.
     */
    private fun pick(launcherType: Int, data: Parcelable?) =
        editor.supportFragmentManager.setFragmentResult("media_picker_$launcherType", bundleOf("data" to data))

    /**
     * Picker buttons are the Button children of the first child of each ScrollView in the menu
     * layout; an empty list means the picker is closed.
     */
    private fun buttons() = editor.binding.menuLayout.children.filterIsInstance<ScrollView>().flatMap { (it.getChildAt(0) as ViewGroup).children }.filterIsInstance<Button>().toList()

    /** The frame stands around the layer as it is shown: its centre, and its size plus the frame's padding. */
    private fun assertFramed(layerId: Int) {
        val frame = editor.layerCanvas.findViewById<View>(R.id.view_bounder)
        val layer = editor.layerCanvas.findViewById<LayerEffectView>(layerId).mainView
        val centre = e_2.s(layer)
        assertEquals(centre.x, frame.x + frame.width / 2f, 1f)
        assertEquals(centre.y, frame.y + frame.height / 2f, 1f)
        // Absolute scale is used because a flipped layer has a negative scale; 8 dp is the frame
        // padding, and the 1 px tolerance absorbs rounding.
        assertEquals(layer.width * abs(layer.scaleX) + ViewUtils.dpToPx(8f), frame.width.toFloat(), 1f)
        assertEquals(layer.height * abs(layer.scaleY) + ViewUtils.dpToPx(8f), frame.height.toFloat(), 1f)
    }

    private fun idle(until: () -> Boolean) {
        // do-while advances the looper at least once; the 5 s bound is wall time, not looper time,
        // and on timeout the helper returns quietly and leaves the next assertion to fail.
        val end = System.currentTimeMillis() + 5000
        do shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) while (!until() && System.currentTimeMillis() < end)
    }
}
