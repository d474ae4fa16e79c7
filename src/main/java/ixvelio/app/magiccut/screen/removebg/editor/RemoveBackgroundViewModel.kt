package ixvelio.app.magiccut.screen.removebg.editor

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ixvelio.app.magiccut.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import removebg.BackgroundRemover
import java.io.File
import java.io.IOException

/** Removes the background of the photo given as the fragment's "photo" argument and keeps the screen's four states. */
class RemoveBackgroundViewModel(private val app: Application, handle: SavedStateHandle) : AndroidViewModel(app) {
    /** The cut-out, once the removal is done. */
    val first = MutableStateFlow<Bitmap?>(null)

    /** Whether the removal is running. */
    val second = MutableStateFlow(true)

    /** The failure message, once the removal failed. */
    val third = MutableStateFlow<String?>(null)

    /** Whether the cut-out may be confirmed. */
    val fourth = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            try {
                first.value = withContext(Dispatchers.IO) {
                    val photo = app.contentResolver.openInputStream(handle.get<Uri>("photo")!!)?.use(BitmapFactory::decodeStream)
                    BackgroundRemover.remove(photo ?: throw IOException("Unreadable photo"))
                }
                fourth.value = true
            } catch (e: Exception) {
                third.value = app.getString(R.string.remove_background_failed)
            }
            second.value = false
        }
    }

    /** Writes the cut-out as a PNG file of the app and gives the file's Uri. */
    suspend fun save(): Uri = withContext(Dispatchers.IO) {
        val file = File(app.filesDir, "cutout_${System.currentTimeMillis()}.png")
        file.outputStream().use { first.value!!.compress(Bitmap.CompressFormat.PNG, 100, it) }
        Uri.fromFile(file)
    }
}
