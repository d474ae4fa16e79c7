/*
 * Drives the editor's layer canvas under Robolectric: taps and drags are sent as raw MotionEvents
 * to the touch view, and the paused main looper is advanced so queued work such as menu placement
 * and saving runs before each assertion. The editor comes from openEditor when the test instance
 * is built, and Koin's global context is stopped after every test so no container outlives it. The
 * tests check that selection shows the frame and the object menu, that a drag is reported once and
 * copied into the layer item, that the overflow menu rotates and flips, and that effects and
 * saving change real pixels.
 */
package ixvelio.app.magiccut.screen.editor.main

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.PopupMenu
import androidx.core.view.drawToBitmap
import com.bumptech.glide.e_2
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow
import layerview.LayerEffectView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * NATIVE graphics mode makes drawToBitmap and getPixel return rendered pixels, which the bitmap
 * comparisons and the bounder colour check depend on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorCanvasTest {
    /**
     * JUnit builds a new instance for each test method, so these fields give every test a fresh
     * editor and views looked up in it.
     */
    private val editor = openEditor()
    private val canvas = editor.layerCanvas
    /**
     * The view id of the first image layer; tests use it both to find the view and to call the
     * canvas API.
     */
    private val image = editor.layerItems.first { it is EditorMenuImageItem }.layerId
    /**
     * All synthetic touches go to this view, not to the layer views themselves.
     */
    private val touch = canvas.findViewById<View>(R.id.touch_view)
    private val menu = canvas.findViewById<View>(R.id.menu_container)
    private val frame = canvas.findViewById<View>(R.id.view_bounder)

    @After
    fun stopKoin() = GlobalContext.stopKoin()

    @Test
    fun tapSelectsWithFrameAndObjectMenuInsideTheCanvas() {
        tap(centreOf(image))
        assertTrue(canvas.findViewById<View>(image).isSelected)
        assertEquals(View.VISIBLE, menu.visibility)
        assertEquals(View.VISIBLE, frame.visibility)

        // With its centre at 0,0 the layer sits in the top-left corner, so the checks below
        // require the menu to stay at least 12 px from the left and top edges and not overflow the
        // right edge.
        canvas.applyLayerTransform(image, canvas.getLayerTransformInfo(image)!!.copy(centerX = 0f, centerY = 0f))
        // Advances the looper 100 ms so work queued by the transform has run before the menu's
        // position is read.
        idle(100)
        assertTrue(menu.x >= 12f && menu.y >= 12f && menu.x + menu.width <= canvas.width)

        // Two pixels inside the bottom-right corner the tap is expected to hit the background
        // layer, which keeps the frame visible but hides the object menu.
        tap(floatArrayOf(canvas.width - 2f, canvas.height - 2f))
        assertTrue(canvas.findViewById<View>(canvas.getBackgroundId()).isSelected)
        assertEquals(View.VISIBLE, frame.visibility)
        assertEquals(View.INVISIBLE, menu.visibility)
    }

    @Test
    fun dragReportsOnceAndTheItemKeepsIt() {
        var reports = 0
        // Wraps the editor's own listener so reports are counted while the editor still gets each
        // one; the !! requires a listener to be installed already.
        val report = canvas.onTransformListener!!
        canvas.onTransformListener = { id, start, end -> reports++; report(id, start, end) }
        tap(centreOf(image))
        val start = centreOf(image)
        // Moves at the start, 40 px lower, then again at that point: a net 40 px downward drag
        // that must push centerY past 0.6 and give exactly one report.
        drag(start, 0f, 40f, 0f)
        val moved = canvas.getLayerTransformInfo(image)!!
        assertTrue(moved.centerY > 0.6f)
        assertEquals(moved, (editor.findLayerItem(image) as EditorMenuImageItem).info)
        assertEquals(1, reports)
        // A gesture that ends on the pose reported last reports nothing new.
        drag(centreOf(image), 0f)
        assertEquals(1, reports)
        // Centred by the menu between two like drags, the second drag ends on the pose reported last and is reported still.
        val centre = editor.menus.imageMenu.binding.optionTransform
        centre.performClick()
        drag(centreOf(image), 0f, 40f, 0f)
        val dragged = canvas.getLayerTransformInfo(image)!!
        centre.performClick()
        drag(centreOf(image), 0f, 40f, 0f)
        // Three counts the first drag and the two drags after centring; neither the zero-length
        // drag nor the centring clicks add a report.
        assertEquals(3, reports)
        assertEquals(dragged, (editor.findLayerItem(image) as EditorMenuImageItem).info)

        // A locked layer ignores the drag, so its transform stays equal to dragged.
        canvas.setLayerLocked(image, true)
        drag(centreOf(image), 0f, 40f, 0f)
        assertEquals(dragged, canvas.getLayerTransformInfo(image))
        canvas.selectLayer(image)
        // Samples the bounder at mid-width on its second row, where a locked layer's frame edge is
        // expected in R.color.gray.
        val bounder = canvas.findViewById<View>(R.id.bounder).drawToBitmap()
        assertEquals(editor.getColor(R.color.gray), bounder.getPixel(bounder.width / 2, 1))
    }

    @Test
    fun objectMenuDeletesFlipsAndHides() {
        tap(centreOf(image))
        // Opens the overflow PopupMenu; ShadowPopupMenu hands back the latest one shown.
        canvas.findViewById<View>(R.id.menu_more).performClick()
        val more = ShadowPopupMenu.getLatestPopupMenu()
        // Fires item ids 2 then 0 in that order; the combined result checked below is rotation 90
        // with only the vertical scale flipped to -1.
        choose(more, 2)
        choose(more, 0)
        val turned = canvas.getLayerTransformInfo(image)!!
        assertEquals(90f, turned.rotation)
        assertEquals(1f, turned.scaleX)
        assertEquals(-1f, turned.scaleY)
        assertEquals(turned, (editor.findLayerItem(image) as EditorMenuImageItem).info)

        // Hiding a layer sets its canvas view to GONE rather than INVISIBLE.
        val text = editor.layerItems.last().layerId
        canvas.setLayerVisible(text, false)
        assertEquals(View.GONE, canvas.findViewById<View>(text).visibility)

        // Delete acts on the selected image: both its view and its editor item must be gone.
        canvas.findViewById<View>(R.id.menu_delete).performClick()
        assertNull(canvas.findViewById<View>(image))
        assertNull(editor.findLayerItem(image))
    }

    @Test
    fun outlineShadowAndSave() {
        val layer = canvas.findViewById<LayerEffectView>(image)
        // Outline is switched off first so the plain and shadowed snapshots differ only by the
        // shadow.
        canvas.setLayerOutline(image, LayerOutline.None)
        val plain = layer.drawToBitmap()
        canvas.setLayerShadow(image, LayerShadow.BelowRight)
        val shadowed = layer.drawToBitmap()
        assertFalse(plain.sameAs(shadowed))
        canvas.setLayerOutline(image, LayerOutline.Default)
        assertFalse(shadowed.sameAs(layer.drawToBitmap()))

        editor.findViewById<View>(R.id.save).performClick()
        val folder = editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        val end = System.currentTimeMillis() + 5000
        // Polls in 50 ms looper steps for at most 5 s of real time until a toast appears, which is
        // taken as the end of the save.
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) idle(50)
        // single() fails on an empty folder or on more than one file, so the Pictures folder must
        // hold only this save.
        val file = folder.listFiles()!!.single()
        val saved: Bitmap = file.inputStream().use(BitmapFactory::decodeStream)
        // The saved image has the canvas's pixel size, a non-transparent corner pixel, and its
        // path appears in the toast.
        assertEquals(canvas.width to canvas.height, saved.width to saved.height)
        assertNotEquals(Color.TRANSPARENT, saved.getPixel(1, 1))
        assertTrue(ShadowToast.getTextOfLatestToast().contains(file.absolutePath))
    }

    /**
     * The x and y of what e_2.s returns for the layer's main view, as a pair; taps and drags aim
     * here.
     */
    private fun centreOf(layerId: Int) = e_2.s((canvas.findViewById<View>(layerId) as LayerEffectView).mainView).let { floatArrayOf(it.x, it.y) }

    /**
     * A down and an up at one point with no move between; the 400 ms idle lets delayed tap
     * handling run before the caller asserts.
     */
    private fun tap(at: FloatArray) {
        touch(MotionEvent.ACTION_DOWN, at[0], at[1])
        touch(MotionEvent.ACTION_UP, at[0], at[1])
        idle(400)
    }

    /** Drags one finger from the point by each of the vertical steps in turn. */
    private fun drag(from: FloatArray, vararg steps: Float) {
        var y = from[1]
        // Only y changes; x stays at from[0], and with no steps the gesture is a plain down and
        // up.
        touch(MotionEvent.ACTION_DOWN, from[0], y)
        for (step in steps) {
            y += step
            touch(MotionEvent.ACTION_MOVE, from[0], y)
        }
        touch(MotionEvent.ACTION_UP, from[0], y)
        idle(400)
    }

    private fun touch(action: Int, x: Float, y: Float) {
        // Each event uses the current uptime as both its down time and its event time, with meta
        // state 0.
        val time = SystemClock.uptimeMillis()
        touch.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    }

    private fun choose(popup: PopupMenu, itemId: Int) {
        // Runs the item with that id as if the user chose it, with flags 0.
        popup.menu.performIdentifierAction(itemId, 0)
    }

    private fun idle(millis: Long) {
        // Advances Robolectric's paused main looper by the given time, running every task due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }
}
