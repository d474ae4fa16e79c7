package removebg.editor.collect

import ei.b0_2
import jh.g_2

import ixvelio.app.magiccut.screen.removebg.editor.RemoveBackgroundMainEditorFragment

// Collects the view model's second state flow; the handler also gets the collecting scope.
suspend fun RemoveBackgroundMainEditorFragment.SecondStateCollector(scope: b0_2) {
    // The scope given to this function goes to the handler, not to g_2.k.
    g_2.k(viewModel.second, SecondStateHandler(scope, this, null))
}
