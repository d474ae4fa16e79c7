/*
 * An EpoxyRecyclerView for the main editor menu that adds nothing of its own and passes 0 as the
 * default style attribute.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.main;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.epoxy.EpoxyRecyclerView;

public final class EditorMainMenuEpoxyRecyclerView extends EpoxyRecyclerView {
    public EditorMainMenuEpoxyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
