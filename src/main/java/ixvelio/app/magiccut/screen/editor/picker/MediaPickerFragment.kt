/*
 * Builds a scrolling column of buttons: one opens the system content picker for images, one stands
 * for each file under the shapes asset folder, one for each stock photo, and the last cancels.
 * Every button ends in pick, which posts the choice, or null, as a fragment result under the
 * request key taken from the arguments, and then removes this fragment.
 */
package ixvelio.app.magiccut.screen.editor.picker

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.editor.ImageGraphicShape
import stock.StockPhotoService

/**
 * Offers a photo from the system's picker, the app's graphic shapes and stock photos; the choice
 * (or nothing, on cancel) goes to its request key's listener under "data".
 */
class MediaPickerFragment : Fragment() {
    /**
     * Registered as a property, so it exists before the fragment starts, as the result API
     * requires. A dismissed picker delivers null, which pick passes on just as cancel does.
     */
    private val photo = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? -> pick(uri) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val options = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        fun option(label: String, onClick: () -> Unit) = options.addView(Button(requireContext()).apply {
            text = label
            setOnClickListener { onClick() }
        })
        option(getString(R.string.picker_photo)) { photo.launch("image/*") }
        val assets = requireContext().assets
        for (file in assets.list("shapes").orEmpty()) {
            // Decoding only the bounds reads the image header, so outWidth is known without
            // loading any pixels.
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            assets.open("shapes/$file").use { BitmapFactory.decodeStream(it, null, bounds) }
            // The shape points at the asset by its URI and is named by the file name up to its
            // first dot, so star.png gives star.
            val shape = ImageGraphicShape("file:///android_asset/shapes/$file", file.substringBefore('.'), bounds.outWidth)
            option(getString(R.string.picker_shape, shape.name)) { pick(shape) }
        }
        for (item in StockPhotoService.photos(requireContext())) option(getString(R.string.picker_stock, item.name)) { pick(item) }
        option(getString(android.R.string.cancel)) { pick(null) }
        return ScrollView(requireContext()).apply { addView(options) }
    }

    private fun pick(data: Parcelable?) {
        // The request key argument is required, since the "!!" throws when it is missing.
        parentFragmentManager.setFragmentResult(requireArguments().getString(KEY_REQUEST)!!, bundleOf("data" to data))
        // The fragment removes itself once it has posted the choice.
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    companion object {
        const val KEY_REQUEST = "request"
    }
}
