/*
 * Epoxy model for one background row in the main editor menu, holding the item, the locked and
 * eyeShow flags, and the click listener. Binding happens in two steps: bind pushes the model's
 * fields into an EditorMainMenuBackgroundItemView, then handlePostBind reads them back from that
 * view to draw the thumbnail, title, lock and eye icons and attach the listener. When bind gets a
 * previous model of the same class, it pushes only the fields that differ. equals, hashCode and
 * the diffing bind look only at whether clickListener is null, not at which listener it is.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import utils.EditorViews;

import databinding.EditorMenuMainItemBinding;

import hashing.HashCodes;

import java.util.BitSet;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuThumbnailImageView;

/**
 * Epoxy model for the background row. bind copies values into the view's fields, and handlePostBind reads
 * them back from the view to set the thumbnail, title, icons and listeners.
 */
public final class EditorMainMenuBackgroundItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Compared only as null or non-null in equals, hashCode and the diffing bind.
     */
    public WrappedEpoxyModelClickListener clickListener = null;
    public EditorMenuBackgroundItem item;
    /**
     * addTo requires bit 2 and reports its absence as a missing setItem value.
     */
    public final BitSet setFlags = new BitSet(4);
    public boolean locked = false;
    public boolean eyeShow = false;

    /**
     * Runs before bind and checks that the model was not changed after it was added to the
     * controller.
     */
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        EditorMainMenuBackgroundItemView editorMainMenuItemView = (EditorMainMenuBackgroundItemView) obj;
        // Every value below is read from the view, not the model, so this depends on bind having
        // already stored them there.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        EditorMenuMainItemBinding binding = editorMainMenuItemView.binding;
        EditorMenuThumbnailImageView icon = binding.icon;
        // getItem throws if the view has no item yet. EditorViews.showImageOrColor gets both the
        // item's color and its URI.
        EditorViews.showImageOrColor(icon, editorMainMenuItemView.getItem().getColor(), editorMainMenuItemView.getItem().getUri());
        String title = editorMainMenuItemView.getItem().getTitle();
        binding.title.setText(title);
        // The same listener is set on the row, the action icon, the lock and the eye, so one
        // handler receives clicks from all four views.
        editorMainMenuItemView.setOnClickListener(editorMainMenuItemView.clickListener);
        binding.icAction.setOnClickListener(editorMainMenuItemView.clickListener);
        // Starts with the unlocked icon and switches to the locked one only when locked is true.
        int i2 = R.drawable.ic_unlock_black_24dp;
        if (editorMainMenuItemView.locked) {
            i2 = R.drawable.ic_lock_black_24dp;
        }
        ImageView imageView = binding.icLock;
        imageView.setImageResource(i2);
        // The eye likewise starts with the hidden icon; eyeShow true switches it to the open-eye
        // icon.
        int i3 = R.drawable.ic_eye_hidden_black_24dp;
        if (editorMainMenuItemView.eyeShow) {
            i3 = R.drawable.ic_eye_show_black_24dp;
        }
        ImageView imageView2 = binding.icEye;
        imageView2.setImageResource(i3);
        imageView.setOnClickListener(editorMainMenuItemView.clickListener);
        imageView2.setOnClickListener(editorMainMenuItemView.clickListener);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // The setFlags check runs after super.addTo and addWithDebugValidation have already run,
        // so a missing item is reported only after the model has gone through those calls.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!this.setFlags.get(2)) {
            throw new IllegalStateException("A value is required for setItem");
        }
    }

    @Override
    public final void bind(Object obj, EpoxyModel previousModel) {
        EditorMainMenuBackgroundItemView editorMainMenuItemView = (EditorMainMenuBackgroundItemView) obj;
        // With no previous model of this class to compare with, every field is pushed, just as in
        // the one-argument bind.
        if (!(previousModel instanceof EditorMainMenuBackgroundItemModel)) {
            editorMainMenuItemView.setClickListener(this.clickListener);
            editorMainMenuItemView.setEyeShow(this.eyeShow);
            editorMainMenuItemView.setLocked(this.locked);
            editorMainMenuItemView.setItem(this.item);
            return;
        }
        EditorMainMenuBackgroundItemModel editorMainMenuItemViewModel_ = (EditorMainMenuBackgroundItemModel) previousModel;
        WrappedEpoxyModelClickListener onClickListener = this.clickListener;
        // XOR of the two null checks. The listener is re-set only when exactly one side is null;
        // going from one non-null listener to another leaves the view's listener unchanged.
        if (((onClickListener == null ? 1 : 0) ^ (editorMainMenuItemViewModel_.clickListener == null ? 1 : 0)) != 0) {
            editorMainMenuItemView.setClickListener(onClickListener);
        }
        boolean z = this.eyeShow;
        if (z != editorMainMenuItemViewModel_.eyeShow) {
            editorMainMenuItemView.setEyeShow(z);
        }
        boolean z2 = this.locked;
        if (z2 != editorMainMenuItemViewModel_.locked) {
            editorMainMenuItemView.setLocked(z2);
        }
        EditorMenuBackgroundItem editorMenuBackgroundItem = this.item;
        EditorMenuBackgroundItem editorMenuBackgroundItem2 = editorMainMenuItemViewModel_.item;
        // Null-safe comparison: setItem runs only when exactly one item is null, or both are
        // non-null and unequal by equals.
        if (editorMenuBackgroundItem == null) {
            if (editorMenuBackgroundItem2 == null) {
                return;
            }
        } else if (editorMenuBackgroundItem.equals(editorMenuBackgroundItem2)) {
            return;
        }
        editorMainMenuItemView.setItem(this.item);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EditorMainMenuBackgroundItemModel) || !super.equals(obj)) {
            return false;
        }
        EditorMainMenuBackgroundItemModel editorMainMenuItemViewModel_ = (EditorMainMenuBackgroundItemModel) obj;
        editorMainMenuItemViewModel_.getClass();
        if (this.locked != editorMainMenuItemViewModel_.locked) {
            return false;
        }
        if (this.eyeShow != editorMainMenuItemViewModel_.eyeShow) {
            return false;
        }
        EditorMenuBackgroundItem editorMenuBackgroundItem = this.item;
        if (editorMenuBackgroundItem == null ? editorMainMenuItemViewModel_.item != null : !editorMenuBackgroundItem.equals(editorMainMenuItemViewModel_.item)) {
            return false;
        }
        // Same null-only rule for the listener as in bind, so two models that differ only in which
        // non-null listener they hold are equal.
        return (this.clickListener == null ? 1 : 0) == (editorMainMenuItemViewModel_.clickListener == null ? 1 : 0);
    }

    /**
     * Used when there is no previous model to diff against; sets every field in the same order as
     * the diffing bind.
     */
    @Override
    public final void bind(Object obj) {
        EditorMainMenuBackgroundItemView editorMainMenuItemView = (EditorMainMenuBackgroundItemView) obj;
        editorMainMenuItemView.setClickListener(this.clickListener);
        editorMainMenuItemView.setEyeShow(this.eyeShow);
        editorMainMenuItemView.setLocked(this.locked);
        editorMainMenuItemView.setItem(this.item);
    }

    /**
     * The row is built in code with match-parent width and wrap-content height, which is why
     * getDefaultLayout throws instead of returning a layout.
     */
    @Override
    public final View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        EditorMainMenuBackgroundItemView editorMainMenuItemView = new EditorMainMenuBackgroundItemView(
                context,
                null
        );
        editorMainMenuItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return editorMainMenuItemView;
    }

    @Override
    public final int hashCode() {
        // Folds the fields together by multiplying by 31. The listener adds only 1 or 0, which
        // matches the null-only test in equals.
        int hashCode = ((HashCodes.chain(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (this.locked ? 1 : 0)) * 31 + (this.eyeShow ? 1 : 0)) * 31;
        EditorMenuBackgroundItem editorMenuBackgroundItem = this.item;
        return (hashCode + (editorMenuBackgroundItem != null ? editorMenuBackgroundItem.hashCode() : 0)) * 31 + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returns the total span count it is given, so in a grid the row takes a whole line.
     */
    @Override
    public final int getSpanSize(int i, int position, int itemCount) {
        return i;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    /**
     * Clears the view's stored listener when the model is unbound, so the recycled view no longer
     * refers to it.
     */
    @Override
    public final void unbind(Object obj) {
        ((EditorMainMenuBackgroundItemView) obj).setClickListener(null);
    }

    @Override
    public final String toString() {
        return "EditorMainMenuItemBackgroundViewModel_{locked_Boolean=" + this.locked + ", eyeShow_Boolean=" + this.eyeShow + ", item_EditorMenuBackgroundItem=" + this.item + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }
}
