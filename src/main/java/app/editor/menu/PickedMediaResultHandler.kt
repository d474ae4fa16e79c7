/*
 * Receives a picked media item from a fragment result, read from the "data" parcelable, and routes
 * it by launcherType. Any non-zero type replaces the background image and clears its color. Type 0
 * sends a plain Uri to RemovingBackgroundActivity through removeBackgroundLauncher and does not
 * add it here. Shapes and stock photos become image layers. While delegator.replacingImageItem is
 * set, the new image takes over that layer and its current transform instead of adding a new
 * layer.
 */
package app.editor.menu

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.core.net.toUri
import androidx.fragment.app.FragmentResultListener

import editormenu.MenuLambdas
import ixvelio.app.magiccut.data.editor.ImageGraphicShape
import ixvelio.app.magiccut.data.editor.stock.StockPhotoItem
import ixvelio.app.magiccut.screen.editor.common.LayerTransformInfo
import ixvelio.app.magiccut.screen.editor.main.LayerEditorActivity
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingBackgroundActivity

/** Handles picked media: type 0 adds or replaces an image layer, any other type replaces the background. */
internal class PickedMediaResultHandler(
    private val delegator: LayerEditorActivity,
    private val launcherType: Int
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val menuLayout = delegator.binding.menuLayout
        // The menu is shown again before the bundle is read, so it is restored even when there is
        // no data and the method returns early.
        menuLayout.showMenu(menuLayout.currentMenu, MenuLambdas.NOTHING)
        val data = bundle.getParcelable<Parcelable>("data") ?: return
        if (launcherType != 0) {
            val uri = when (data) {
                is Uri -> data
                is ImageGraphicShape -> data.realPath.toUri()
                is StockPhotoItem -> data.url?.toUri() ?: return
                else -> return
            }
            val newItem = delegator
                .backgroundItem
                .copy(color = null, uri = uri)
            delegator.replaceBackground(delegator.backgroundItem, newItem, true, true)
            return
        }
        val uri = when (data) {
            is Uri -> {
                // A picked photo goes through background removal first.
                val intent = Intent(delegator, RemovingBackgroundActivity::class.java)
                intent.data = data
                delegator.removeBackgroundLauncher.launch(intent)
                return
            }
            is ImageGraphicShape -> data.realPath.toUri()
            is StockPhotoItem -> data.url?.toUri() ?: return
            else -> return
        }
        // The earlier when yields only the uri, so name and width are picked by type a second
        // time.
        val name = when (data) { is ImageGraphicShape -> data.name.orEmpty(); is StockPhotoItem -> data.name; else -> return }
        val width = when (data) { is ImageGraphicShape -> data.width; is StockPhotoItem -> data.width; else -> return }
        val replacedItem = delegator.replacingImageItem
        if (replacedItem != null) {
            // The live transform is read from the canvas so the replacement keeps where the user
            // moved the layer; if the canvas has none for this layer, nothing is replaced.
            val newTransform = delegator.layerCanvas.getLayerTransformInfo(replacedItem.layerId) ?: return
            val overlayItem = (delegator.findLayerItem(replacedItem.layerId) as EditorMenuImageItem).copy(info = newTransform)
            // Setting isReplaceable to false stops the new image from being offered for
            // replacement again.
            val newItem = overlayItem.copy(uri = uri, label = name, info = newTransform, isReplaceable = false)
            delegator.replaceLayer(overlayItem, newItem, true)
        } else {
            // Width is capped at the canvas width, so a 4000 px stock photo on a 1080-wide canvas
            // starts 1080 wide.
            val layerWidth = width.coerceAtMost(delegator.aspectRatio.width)
            val transform = LayerTransformInfo(imageWidth = layerWidth, aspectWidth = delegator.aspectRatio.width)
            val layerId = View.generateViewId()
            delegator.addLayer(EditorMenuImageItem(uri, name, layerId, transform))
        }
    }
}
