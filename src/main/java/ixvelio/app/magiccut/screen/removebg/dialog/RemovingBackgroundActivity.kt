/*
 * Hosts the background-removal editor: it passes the intent's data URI to the editor fragment as
 * its "photo" argument, and the block given with the close view finishes the activity.
 */
package ixvelio.app.magiccut.screen.removebg.dialog

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.bumptech.glide.e_2
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.removebg.editor.RemoveBackgroundMainEditorFragment

/** Removes the background of the photo given as the intent's data; closing it returns nothing. */
class RemovingBackgroundActivity : AppCompatActivity(R.layout.activity_removing_background) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        e_2.Z(findViewById(R.id.close)) { finish() }
        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the editor and adding it again would stack a second one.
        if (savedInstanceState == null) {
            val editor = RemoveBackgroundMainEditorFragment().apply { arguments = bundleOf("photo" to intent.data) }
            supportFragmentManager.beginTransaction().add(R.id.editor_container, editor).commit()
        }
    }
}
