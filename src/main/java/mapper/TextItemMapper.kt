/*
 * Returns a text item's copy(), called with no property changed.
 */
package mapper

import ixvelio.app.magiccut.screen.editor.common.TextItem

fun TextItem.deepCopy() = copy()
