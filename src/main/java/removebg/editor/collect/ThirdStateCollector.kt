package removebg.editor.collect

import ixvelio.app.magiccut.screen.removebg.editor.RemoveBackgroundMainEditorFragment

// Collects the view model's third state flow and hands each value to its handler.
suspend fun RemoveBackgroundMainEditorFragment.ThirdStateCollector() {
    // A new handler is built for each call, with this fragment and null.
    viewModel.third.collect(ThirdStateHandler(this, null))
}
