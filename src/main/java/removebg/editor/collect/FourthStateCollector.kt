package removebg.editor.collect

import ixvelio.app.magiccut.screen.removebg.editor.RemoveBackgroundMainEditorFragment

// Collects the view model's fourth state flow and hands each value to its handler.
suspend fun RemoveBackgroundMainEditorFragment.FourthStateCollector() {
    // A new handler is built for each call, with this fragment and null.
    viewModel.fourth.collect(FourthStateHandler(this, null))
}
