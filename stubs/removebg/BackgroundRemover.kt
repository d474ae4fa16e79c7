// Stand-in for the background-removal engine (a segmentation model or service), which can't be had here.
package removebg

import android.graphics.Bitmap
import kotlin.math.abs

/** Cuts the subject out of a photo by clearing the pixels close to the colour of one of its corners. */
object BackgroundRemover {
    private const val TOLERANCE = 48

    /** The photo with its background made transparent. */
    fun remove(photo: Bitmap): Bitmap {
        val width = photo.width
        val pixels = IntArray(width * photo.height).also { photo.getPixels(it, 0, width, 0, 0, width, photo.height) }
        val corners = listOf(pixels[0], pixels[width - 1], pixels[pixels.size - width], pixels.last()).distinct()
        for (i in pixels.indices) if (corners.any { distance(it, pixels[i]) < TOLERANCE }) pixels[i] = 0
        return Bitmap.createBitmap(pixels, width, photo.height, Bitmap.Config.ARGB_8888)
    }

    /** The summed difference of the red, green and blue channels of two colours. */
    private fun distance(a: Int, b: Int) = (0..16 step 8).sumOf { abs((a shr it and 255) - (b shr it and 255)) }
}
