/*
 * An observed value that rebuilds the main menu when it changes. onValueChanged calls
 * requestModelBuild on the held controller, and kind 0, kind 1 and every other kind take this same
 * action.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.main;

import com.airbnb.epoxy.EpoxyController;

import delegates.ObservableValue;

import reflect.PropertyReference;

public final class EditorMainMenuPropertyObserver extends ObservableValue {
    public final int kind;
    public final EditorMainMenuEpoxyController controller;

    public EditorMainMenuPropertyObserver(Object obj, EditorMainMenuEpoxyController editorMainMenuEpoxyController, int i) {
        super(obj);
        this.kind = i;
        this.controller = editorMainMenuEpoxyController;
    }

    /**
     * The changed property is not inspected; only kind chooses the branch, and every branch does
     * the same thing.
     */
    @Override
    public final void onValueChanged(PropertyReference property) {
        int kind = this.kind;
        EpoxyController epoxyController = this.controller;
        switch (kind) {
            case 0:
                epoxyController.requestModelBuild();
                return;
            case 1:
                epoxyController.requestModelBuild();
                return;
            default:
                epoxyController.requestModelBuild();
                return;

        }
    }
}
