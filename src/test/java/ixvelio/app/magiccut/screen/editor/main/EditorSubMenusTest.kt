/*
 * Tests the outline and shadow sub-menus both inside the editor and on their own. Inside the
 * editor, a sub-menu opened from the text or image menu must carry each change to the layer's
 * LayerEffectView and to the matching item in the editor's list. On their own, both sub-menus
 * report to one Reports recorder, so the exact order of reported values can be compared. pickRed
 * advances the looper so the colour list is bound before its third row is tapped.
 */
package ixvelio.app.magiccut.screen.editor.main

import android.graphics.Color
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import editormenu.EditorMenuItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuOutlineView
import ixvelio.app.magiccut.screen.editor.main.menu.sub.EditorSubMenuShadowView
import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline
import ixvelio.app.magiccut.screen.editor.main.model.LayerShadow
import layerview.LayerEffectView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import submenu.SubMenuCallback
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EditorSubMenusTest {
    @After
    fun stopKoin() = GlobalContext.stopKoin()

    /** Keeps what a sub-menu reports. */
    private class Reports : SubMenuCallback {
        // Outlines and shadows share one list in call order, so a test can check how the two kinds
        // interleave.
        val values = mutableListOf<Any>()
        override fun onOutlineChanged(item: EditorMenuItem, outline: LayerOutline) { values += outline }
        override fun onShadowChanged(item: EditorMenuItem, shadow: LayerShadow) { values += shadow }
    }

    private fun LayerEditorActivity.layer(id: Int) = layerCanvas.findViewById<LayerEffectView>(id)

    @Test
    fun outlineOfATextLayerStartsAtAThirdOfItsSizeOnTheCanvasAndItsItem() {
        val editor = openEditor()
        val text = editor.layerItems.first { it is EditorMenuTextItem } as EditorMenuTextItem
        editor.selectLayer(text.id)
        editor.menus.textMenu.binding.btnOutline.performClick()
        // The default outline at a third of the text size by integer division; a text size of 40
        // gives a size of 13.
        val outline = LayerOutline.Default.copy(size = text.textItem.textSize.toInt() / 3)
        assertEquals(outline, editor.layer(text.id).outline)
        assertEquals(outline, (editor.findLayerItem(text.id) as EditorMenuItem).outline)

        // A colour picked while the outline is off is kept for the outline that switching on restores.
        val menu = editor.binding.menuLayout.currentMenu as EditorSubMenuOutlineView
        // Off, pick red, on: the restored outline keeps its size and takes the red colour.
        menu.binding.viewTop.switchOnOff.performClick()
        pickRed(menu.binding.rvColor)
        menu.binding.viewTop.switchOnOff.performClick()
        assertEquals(outline.copy(color = Color.parseColor("#F44336")), editor.layer(text.id).outline)

        // After Done, the text menu's outline button shows as activated while the layer has an
        // outline.
        menu.binding.viewTop.btnDone.performClick()
        assertTrue(editor.menus.textMenu.binding.btnOutline.isActivated)
    }

    @Test
    fun shadowPresetBelowLeftReachesTheCanvasAndTheItem() {
        val editor = openEditor()
        val image = editor.layerItems.first { it is EditorMenuImageItem } as EditorMenuImageItem
        editor.selectLayer(image.id)
        editor.menus.imageMenu.binding.btnShadow.performClick()
        val menu = editor.binding.menuLayout.currentMenu as EditorSubMenuShadowView
        // The BelowLeft preset must reach the layer view and the item and mark its own icon
        // selected.
        menu.binding.icShadowBelowLeft.performClick()
        assertEquals(LayerShadow.BelowLeft, editor.layer(image.id).shadow)
        assertEquals(LayerShadow.BelowLeft, (editor.findLayerItem(image.id) as EditorMenuItem).shadow)
        assertTrue(menu.binding.icShadowBelowLeft.isSelected)

        // Same off, red, on sequence as for the outline: the preset keeps its other values and
        // takes the red colour.
        menu.binding.viewTop.switchOnOff.performClick()
        pickRed(menu.binding.rvColor)
        menu.binding.viewTop.switchOnOff.performClick()
        val red = LayerShadow.BelowLeft.copy(color = Color.parseColor("#F44336"))
        assertEquals(red, editor.layer(image.id).shadow)
        assertEquals(red, (editor.findLayerItem(image.id) as EditorMenuItem).shadow)
    }

    /** Taps the colour list's third colour, #F44336, once the list is laid out. */
    private fun pickRed(colors: RecyclerView) {
        // The !! below needs position 2 bound, which the 100 ms idle allows the list to do.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        colors.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
    }

    @Test
    fun switchingOffAndOnRestoresTheLastValueAndEmptyValuesAreNoChange() {
        val editor = openEditor()
        val image = editor.layerItems.first { it is EditorMenuImageItem } as EditorMenuImageItem
        val outline = LayerOutline(Color.RED, 12, 0f)
        val shadow = LayerShadow.Below.copy(intensity = 0.8f)
        val reports = Reports()
        // Built outside the editor with items that already carry an outline or shadow; setItem
        // alone reports nothing, as the empty list shows.
        val outlineMenu = EditorSubMenuOutlineView(editor, null).apply { callback = reports; setItem(image.copy(outline = outline)) }
        val shadowMenu = EditorSubMenuShadowView(editor, null).apply { callback = reports; setItem(image.copy(shadow = shadow)) }
        assertEquals(emptyList<Any>(), reports.values)

        // Each off then on reports None and then the value the item had, the outline pair before
        // the shadow pair.
        outlineMenu.binding.viewTop.switchOnOff.performClick()
        outlineMenu.binding.viewTop.switchOnOff.performClick()
        shadowMenu.binding.viewTop.switchOnOff.performClick()
        shadowMenu.binding.viewTop.switchOnOff.performClick()
        assertEquals(listOf(LayerOutline.None, outline, LayerShadow.None, shadow), reports.values)

        // Across two calls per menu only one None of each kind is added, so an explicit None and
        // an empty value (size 0 or intensity 0) together report None just once.
        outlineMenu.setAppliedOutline(LayerOutline.None)
        outlineMenu.setAppliedOutline(LayerOutline(Color.BLUE, 0, 0.5f))
        shadowMenu.setAppliedShadow(LayerShadow.None)
        shadowMenu.setAppliedShadow(LayerShadow.Right.copy(intensity = 0f))
        assertEquals(listOf(LayerOutline.None, outline, LayerShadow.None, shadow, LayerOutline.None, LayerShadow.None), reports.values)
    }
}
