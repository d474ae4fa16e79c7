// Stand-in for the stock-photo service, which can't be had here: it serves photos it makes itself.
package stock

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import ixvelio.app.magiccut.data.editor.stock.StockPhotoItem
import java.io.File

/** Makes its photos (a sky and a meadow, each a disc on a plain ground) as PNG files in the cache. */
object StockPhotoService {
    private val photos = listOf(Triple("Sky", Color.rgb(100, 181, 246), Color.YELLOW), Triple("Meadow", Color.rgb(129, 199, 132), Color.WHITE))

    fun photos(context: Context): List<StockPhotoItem> = photos.map { (name, ground, disc) ->
        val file = File(context.cacheDir, "stock-$name.png")
        if (!file.exists()) {
            val bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).apply { drawColor(ground); drawCircle(800f, 600f, 300f, Paint().apply { color = disc }) }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        StockPhotoItem(file.toURI().toString(), name, 1600)
    }
}
