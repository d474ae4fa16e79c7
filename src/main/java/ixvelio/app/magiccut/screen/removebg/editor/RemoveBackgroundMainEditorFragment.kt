/*
 * Launches four state collectors in the view's lifecycle scope, so they stop when the view is
 * destroyed. The block given with the confirm view saves the cut-out through the view model, then
 * returns the file's URI as the activity's result data and finishes the activity.
 */
package ixvelio.app.magiccut.screen.removebg.editor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.e_2
import ixvelio.app.magiccut.R
import kotlinx.coroutines.launch
import removebg.editor.collect.FirstStateCollector
import removebg.editor.collect.FourthStateCollector
import removebg.editor.collect.SecondStateCollector
import removebg.editor.collect.ThirdStateCollector

/** Shows the cut-out of the removal, its progress and failure; confirming returns the cut-out's file to the editor. */
class RemoveBackgroundMainEditorFragment : Fragment(R.layout.fragment_remove_background_main_editor) {
    /**
     * Scoped to this fragment, so it survives configuration changes; being lazy, it is created on
     * first use.
     */
    val viewModel by lazy { ViewModelProvider(this).get(RemoveBackgroundViewModel::class.java) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { FirstStateCollector() }
        scope.launch { SecondStateCollector(this) }
        scope.launch { ThirdStateCollector() }
        scope.launch { FourthStateCollector() }
        e_2.Z(view.findViewById(R.id.confirm)) {
            scope.launch {
                // save writes on the IO dispatcher and suspends here, so the activity finishes
                // only after the file exists.
                val uri = viewModel.save()
                requireActivity().run {
                    setResult(Activity.RESULT_OK, Intent().setData(uri))
                    finish()
                }
            }
        }
    }
}
