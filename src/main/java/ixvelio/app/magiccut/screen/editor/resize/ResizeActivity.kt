/*
 * Reads the current ratio from the width and height extras, each defaulting to 1. The block given
 * with the apply view reads the tags of the checked buttons in the ratio and type groups, and
 * parses the ratio tag as width x height. It then returns a parcelable ResizeResult holding both
 * ratios and the type under the result extra, and finishes.
 */
package ixvelio.app.magiccut.screen.editor.resize

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.e_2
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.data.template.AspectRatio

/** Lets the user pick the canvas's new ratio and whether the design fills or fits it. */
class ResizeActivity : AppCompatActivity(R.layout.activity_resize) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source = AspectRatio(intent.getIntExtra(EXTRA_WIDTH, 1), intent.getIntExtra(EXTRA_HEIGHT, 1))
        e_2.Z(findViewById(R.id.apply)) {
            // A tag of "4x5" gives width 4 and height 5; a part that is not an integer makes toInt
            // throw.
            val ratio = checkedTag(R.id.ratios).split('x').map(String::toInt)
            val result = ResizeResult(source, AspectRatio(ratio[0], ratio[1]), checkedTag(R.id.types))
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_RESULT, result))
            finish()
        }
    }

    /**
     * Finds the checked button inside the group by its id and returns its tag as text.
     */
    private fun checkedTag(group: Int) = findViewById<RadioGroup>(group).let { it.findViewById<android.view.View>(it.checkedRadioButtonId).tag.toString() }

    /** [resizeType] is FILL (the design covers the new canvas) or FIT (it stays inside it). */
    data class ResizeResult(val sourceRatio: AspectRatio, val targetRatio: AspectRatio, val resizeType: String) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The four ints go in one array, the source width and height then the target width and
            // height; createFromParcel reads them back in that order, then reads the type string.
            dest.writeIntArray(intArrayOf(sourceRatio.width, sourceRatio.height, targetRatio.width, targetRatio.height))
            dest.writeString(resizeType)
        }

        /**
         * Named CREATOR, the companion becomes the static field that Parcel looks up to rebuild
         * the result.
         */
        companion object CREATOR : Parcelable.Creator<ResizeResult> {
            override fun createFromParcel(source: Parcel): ResizeResult {
                val sizes = source.createIntArray()!!
                return ResizeResult(AspectRatio(sizes[0], sizes[1]), AspectRatio(sizes[2], sizes[3]), source.readString()!!)
            }

            override fun newArray(size: Int) = arrayOfNulls<ResizeResult>(size)
        }
    }

    companion object {
        const val EXTRA_WIDTH = "width"
        const val EXTRA_HEIGHT = "height"
        const val EXTRA_RESULT = "result"
    }
}
