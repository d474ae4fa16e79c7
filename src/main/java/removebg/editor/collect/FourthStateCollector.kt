package removebg.editor.collect

import jh.g_2

import ixvelio.app.magiccut.screen.removebg.editor.RemoveBackgroundMainEditorFragment

// Collects the view model's fourth state flow and hands each value to its handler.
suspend fun RemoveBackgroundMainEditorFragment.FourthStateCollector() {
    // A new handler is built for each call, with this fragment and null.
    g_2.k(viewModel.fourth, FourthStateHandler(this, null))
}
