package removebg.editor.collect

import kotlinx.coroutines.flow.filterNotNull

import ixvelio.app.magiccut.screen.removebg.editor.RemoveBackgroundMainEditorFragment

// Collects the view model's first state flow and hands each value to its handler.
suspend fun RemoveBackgroundMainEditorFragment.FirstStateCollector() {
    // Only the first flow is filtered of nulls before collection; the other three are passed in
    // directly.
    viewModel.first.filterNotNull().collect(FirstStateHandler(this, null))
}
