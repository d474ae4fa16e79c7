/*
 * Exercises the background-removal screen under Robolectric with native graphics, so bitmaps are
 * really drawn, compressed and decoded. Each test starts the activity on a file URI, either a
 * generated white photo with a red square or a text file. settle then polls the main looper until
 * the UI reaches the expected state, and the test checks the result intent, the cut-out's pixels
 * or the editor fragment's views.
 */
package ixvelio.app.magiccut.screen.removebg

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import ixvelio.app.magiccut.MagicCutApplication
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.removebg.dialog.RemovingBackgroundActivity
import ixvelio.app.magiccut.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemovingBackgroundActivityTest {
    private val app = ApplicationProvider.getApplicationContext<MagicCutApplication>()

    @After
    fun stopKoin() = GlobalContext.stopKoin()

    @Test
    fun confirmedCutOutComesBackAsAPngWithTheBorderCleared() {
        val activity = start(photo())
        val confirm = activity.findViewById<View>(R.id.confirm)
        // Both the enabling of confirm and the finish are polled for, since neither is in place
        // right after setup or the click.
        settle { confirm.isEnabled }
        confirm.performClick()
        settle { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val cutOut = File(shadowOf(activity).resultIntent.data!!.path!!).inputStream().use(BitmapFactory::decodeStream)
        // Pixel (1, 1) lies in the white border outside the square from 5 to 15 and must be fully
        // transparent; (10, 10) lies inside it and must stay opaque red.
        assertEquals(0, Color.alpha(cutOut.getPixel(1, 1)))
        assertEquals(Color.RED, cutOut.getPixel(10, 10))
    }

    @Test
    fun closingReturnsNothing() {
        val activity = start(photo())
        activity.findViewById<View>(R.id.close).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        // Cancelling sets no result intent at all.
        assertNull(shadowOf(activity).resultIntent)
    }

    @Test
    fun eachCollectorHandsItsFlowsValuesToItsHandler() {
        val activity = start(photo())
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.editor_container) as RemoveBackgroundMainEditorFragment
        // Waits for the second flow to turn false, so the photo's own processing has ended before
        // the test pushes its values.
        settle { !fragment.viewModel.second.value }
        val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        fragment.viewModel.run { first.value = bitmap; second.value = true; third.value = "failed"; fourth.value = false }
        shadowOf(Looper.getMainLooper()).idle()
        // Pushing null to the first flow afterwards must leave the shown bitmap in place, as the
        // assertion below checks.
        fragment.viewModel.first.value = null
        shadowOf(Looper.getMainLooper()).idle()
        val view = fragment.requireView()
        // Each flow maps to one view: first to the cut-out image, second to the progress
        // visibility, third to the failure text and fourth to confirm's enabled state.
        assertSame(bitmap, (view.findViewById<ImageView>(R.id.cutout).drawable as BitmapDrawable).bitmap)
        assertTrue(view.findViewById<View>(R.id.progress).isVisible)
        assertEquals("failed", view.findViewById<TextView>(R.id.failure).text.toString())
        assertFalse(view.findViewById<View>(R.id.confirm).isEnabled)
    }

    @Test
    fun anUnreadablePhotoShowsTheFailure() {
        // A file holding text cannot be decoded as a photo, which drives the failure path.
        val activity = start(Uri.fromFile(File(app.cacheDir, "photo.txt").apply { writeText("not a photo") }))
        val failure = activity.findViewById<TextView>(R.id.failure)
        settle { failure.isVisible }
        assertEquals(app.getString(R.string.remove_background_failed), failure.text.toString())
        assertFalse(activity.findViewById<View>(R.id.confirm).isEnabled)
        assertFalse(activity.findViewById<View>(R.id.progress).isVisible)
    }

    private fun start(photo: Uri) = Robolectric.buildActivity(
        RemovingBackgroundActivity::class.java,
        Intent(app, RemovingBackgroundActivity::class.java).setData(photo)
    ).setup().get()

    /** A white photo with a red square in its middle. */
    private fun photo(): Uri {
        // drawRect covers pixels 5 through 14 on each axis, which leaves a five-pixel white border
        // with all four corners white.
        val bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        Canvas(bitmap).drawRect(5f, 5f, 15f, 15f, Paint().apply { color = Color.RED })
        val file = File(app.cacheDir, "photo.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun settle(done: () -> Boolean) {
        // The condition is checked before each round, so a condition that is already true returns
        // at once. After 5 seconds, check throws IllegalStateException. The sleep lets background
        // threads progress between looper idles.
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "not settled in time" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
