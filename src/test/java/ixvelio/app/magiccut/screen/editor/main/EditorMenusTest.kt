/*
 * Covers the editor's menus: the main menu's layer list, the background colour list, the image and
 * text menus, and drag and swipe on the layer list. Each test opens its own editor and works
 * through real views, tapping view holders the RecyclerViews have bound, while settle advances the
 * main looper 100 ms so queued menu switches and list updates land. touchCallbacks reads the
 * callback stored in each ItemTouchHelper by reflection, so a test can drive a drag or swipe step
 * by step without touch events. The last test drives the background row model's bind directly on a
 * view.
 */
package ixvelio.app.magiccut.screen.editor.main

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMainMenuBackgroundItemModel
import ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMainMenuBackgroundItemView
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow
import layerview.LayerEffectView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EditorMenusTest {
    @After
    fun stopKoin() = GlobalContext.stopKoin()

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * The main menu's layer list; in a freshly opened editor the first test uses row 1 as the
     * image and row 2 as the background.
     */
    private fun LayerEditorActivity.rows() = menus.mainMenu.binding.rcvLayer

    private fun LayerEditorActivity.image() = layerItems.first { it is EditorMenuImageItem } as EditorMenuImageItem

    private fun LayerEditorActivity.text() = layerItems.first { it is EditorMenuTextItem } as EditorMenuTextItem

    private fun RecyclerView.tap(position: Int, id: Int = View.NO_ID) {
        // The view holder is null until the list has bound that position, so the row must be laid
        // out first.
        val row = findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == View.NO_ID) row else row.findViewById(id)).performClick()
    }

    /** The list's ItemTouchHelper callbacks: the drag's, then the swipe's. */
    private fun RecyclerView.touchCallbacks() = (0 until itemDecorationCount).map { getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>()
        .map { ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(it) as ItemTouchHelper.Callback }

    @Test
    fun rowsOpenTheirMenusAndTheirIconsLockAndHideTheLayer() {
        val editor = openEditor()
        val image = editor.image()
        // Tapping a row opens its item's menu: the image row opens the image menu bound to that
        // item, and after Done the background row opens the background menu.
        editor.rows().tap(1)
        assertSame(editor.menus.imageMenu, editor.binding.menuLayout.currentMenu)
        assertEquals(image, editor.menus.imageMenu.menuItem)
        editor.menus.imageMenu.binding.btnDone.performClick()
        settle()
        editor.rows().tap(2)
        assertSame(editor.menus.backgroundMenu, editor.binding.menuLayout.currentMenu)
        editor.selectLayer(null)
        settle()

        val layer = editor.layerCanvas.findViewById<View>(image.id)
        // The lock and eye icons act on the layer without opening a menu: its view becomes
        // disabled and GONE while the main menu stays current.
        editor.rows().tap(1, R.id.ic_lock)
        editor.rows().tap(1, R.id.ic_eye)
        settle()
        assertFalse(layer.isEnabled)
        assertEquals(View.GONE, layer.visibility)
        assertSame(editor.menus.mainMenu, editor.binding.menuLayout.currentMenu)
    }

    @Test
    fun backgroundColourPickBecomesTheCanvasBackground() {
        val editor = openEditor()
        editor.selectLayer(editor.backgroundItem.id)
        settle()
        val colors = editor.menus.backgroundMenu.binding.rvColor
        // Colour position 1 is stored on the background item as #000000, drawn on the canvas as a
        // black ColorDrawable, and shown as selected in the list.
        colors.tap(1)
        settle()
        assertEquals("#000000", editor.backgroundItem.color)
        val background = editor.layerCanvas.findViewById<LayerEffectView>(editor.backgroundItem.id).mainView as ImageView
        assertEquals(Color.BLACK, (background.drawable as ColorDrawable).color)
        assertTrue(colors.findViewHolderForAdapterPosition(1)!!.itemView.isSelected)
    }

    @Test
    fun imageMenuDuplicatesLocksAndDeletes() {
        val editor = openEditor()
        val image = editor.image()
        editor.selectLayer(image.id)
        val menu = editor.menus.imageMenu
        // Duplicate appends the copy as the last item and moves the menu onto it, so lock and
        // delete below act on the copy.
        menu.binding.optionDuplicate.performClick()
        val copy = editor.layerItems.last() as EditorMenuImageItem
        assertEquals(2, editor.layerItems.count { it is EditorMenuImageItem })
        assertEquals(copy, menu.menuItem)

        // Lock disables the copy's view and shows as activated; delete then removes view and item
        // and returns to the main menu.
        menu.binding.optionLock.performClick()
        assertFalse(editor.layerCanvas.findViewById<View>(copy.id).isEnabled)
        assertTrue(menu.binding.optionLock.isActivated)
        menu.binding.optionDelete.performClick()
        assertEquals(null, editor.layerCanvas.findViewById<View>(copy.id))
        assertFalse(copy in editor.layerItems)
        assertSame(editor.menus.mainMenu, editor.binding.menuLayout.currentMenu)
    }

    @Test
    fun textColourRecoloursTheLayerAndWhiteIsPreviewedGrayButSelectedWhite() {
        val editor = openEditor()
        editor.selectLayer(editor.text().id)
        settle()
        val menu = editor.menus.textMenu
        // Position 2 is #F44336; the colour must reach both the TextView and the item's text
        // colour.
        menu.binding.rvColor.tap(2)
        val textView = (editor.layerCanvas.findViewById<LayerEffectView>(editor.text().id).mainView as TextView)
        assertEquals(Color.parseColor("#F44336"), textView.currentTextColor)
        assertEquals(Color.parseColor("#F44336"), editor.text().textItem.textColor)

        // White at position 0 is stored as WHITE but previewed in LTGRAY, while its row still
        // shows as selected.
        menu.binding.rvColor.tap(0)
        settle()
        assertEquals(Color.WHITE, editor.text().textItem.textColor)
        assertEquals(Color.LTGRAY, menu.binding.preview.currentTextColor)
        assertTrue(menu.binding.rvColor.findViewHolderForAdapterPosition(0)!!.itemView.isSelected)
    }

    @Test
    fun addTextAddsARowAndALayerAtAClampedIndex() {
        val editor = openEditor()
        // Add Text appends a text item, creates its LayerEffectView, and puts it first in the list
        // controller's layers, giving four rows.
        editor.menus.mainMenu.binding.btnAddText.performClick()
        settle()
        val added = editor.layerItems.last() as EditorMenuTextItem
        assertEquals(4, editor.rows().adapter!!.itemCount)
        assertEquals(added, editor.menus.mainMenu.getLayerItemController().layers.first())
        assertTrue(editor.layerCanvas.findViewById<View>(added.id) is LayerEffectView)

        // An index of -3 is clamped so the item goes first, and a null index also places it first.
        editor.menus.mainMenu.addLayerAt(editor.image(), -3)
        assertEquals(editor.image(), editor.menus.mainMenu.getLayerItemController().layers.first())
        editor.menus.mainMenu.addLayerAt(editor.text(), null)
        assertEquals(editor.text(), editor.menus.mainMenu.getLayerItemController().layers.first())
    }

    @Test
    fun dragReordersTheCanvasAndSwipeDeletes() {
        val editor = openEditor()
        // Shadow and transform are changed first, so the equality with before.reversed() also
        // shows that reordering keeps them.
        editor.onShadowChanged(editor.image(), LayerShadow.BelowLeft)
        editor.keepTransform(editor.text().id, editor.text().info.copy(centerY = 0.41f))
        val before = editor.layerItems.toList()
        val rows = editor.rows()
        // The destructuring relies on the drag helper being attached before the swipe helper.
        val (drag, swipe) = rows.touchCallbacks()
        val top = rows.findViewHolderForAdapterPosition(0)!!
        // Selects row 0 for dragging, moves it onto row 1 and releases; the image view must end as
        // the container's last child, which a ViewGroup draws on top.
        drag.onSelectedChanged(top, ItemTouchHelper.ACTION_STATE_DRAG)
        drag.onMove(rows, top, rows.findViewHolderForAdapterPosition(1)!!)
        drag.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE)
        settle()
        val layers = editor.layerCanvas.findViewById<ViewGroup>(R.id.layer_container)
        assertEquals(editor.image().id, layers.getChildAt(layers.childCount - 1).id)
        assertEquals(before.reversed(), editor.layerItems)

        // Swiping row 0 left deletes that layer, leaving only the text item and two rows.
        swipe.onSwiped(rows.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        settle()
        assertEquals(listOf(editor.text()), editor.layerItems)
        assertEquals(2, rows.adapter!!.itemCount)
    }

    @Test
    fun backgroundModelBindPushesOnlyChangedProperties() {
        val editor = openEditor()
        val view = EditorMainMenuBackgroundItemView(editor, null)
        val item = EditorMenuBackgroundItem("#000000", null, "Background", 1, editor.backgroundItem.info)
        fun model(locked: Boolean) = EditorMainMenuBackgroundItemModel().also { it.item = item; it.locked = locked; it.eyeShow = true }
        view.eyeShow = false
        // With a previous model, bind pushes only what differs: locked changed and is set, while
        // eyeShow and item match the previous model and keep the view's own values.
        model(true).bind(view, model(false))
        assertTrue(view.locked)
        assertFalse(view.eyeShow)
        assertEquals(null, view.item)

        // Without a previous model, bind pushes every property.
        model(false).bind(view)
        assertFalse(view.locked)
        assertTrue(view.eyeShow)
        assertEquals(item, view.item)
    }
}
