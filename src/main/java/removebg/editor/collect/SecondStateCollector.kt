package removebg.editor.collect

import kotlinx.coroutines.CoroutineScope

import ixvelio.app.magiccut.screen.removebg.editor.RemoveBackgroundMainEditorFragment

// Collects the view model's second state flow; the handler also gets the collecting scope.
suspend fun RemoveBackgroundMainEditorFragment.SecondStateCollector(scope: CoroutineScope) {
    // The scope given to this function goes to the handler, not to collect.
    viewModel.second.collect(SecondStateHandler(scope, this, null))
}
