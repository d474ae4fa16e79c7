package removebg.editor.collect

import hi.t0_2
import jh.g_2

import ixvelio.app.magiccut.screen.removebg.editor.RemoveBackgroundMainEditorFragment

// Collects the view model's first state flow and hands each value to its handler.
suspend fun RemoveBackgroundMainEditorFragment.FirstStateCollector() {
    // Only the first flow is wrapped in t0_2 before collection; the other three are passed in
    // directly.
    g_2.k(t0_2(viewModel.first), FirstStateHandler(this, null))
}
