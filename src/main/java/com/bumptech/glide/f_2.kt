package com.bumptech.glide

import ixvelio.app.magiccut.screen.editor.main.model.LayerOutline

/** The editor's outline check. */
object f_2 {
    /** Whether the outline draws nothing: its size is 0. */
    fun I(outline: LayerOutline) = outline.size == 0
}
