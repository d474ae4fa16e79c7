/*
 * A row of the main menu for the background layer. The constructor inflates its layout, checks the
 * eye, lock, replace, thumbnail and title views, wraps them in an EditorMenuMainItemBinding and
 * sets a white background. The view only holds state: its model's bind stores the listener, the
 * eye and lock flags and the item here, and the model's handlePostBind reads them back to draw the
 * row.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import contentcompat.ContextCompatState;

import databinding.EditorMenuMainItemBinding;

import resourcecompat.ColorResources;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundItem;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuThumbnailImageView;

public final class EditorMainMenuBackgroundItemView extends ConstraintLayout {
    public View.OnClickListener clickListener;
    public boolean eyeShow;
    public EditorMenuBackgroundItem item;
    public boolean locked;
    public final EditorMenuMainItemBinding binding;

    public EditorMainMenuBackgroundItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater from = LayoutInflater.from(context);
        from.inflate(R.layout.editor_menu_main_item_background_view, this);
        // i is reassigned before each lookup, so the exception at the end names the first ID that
        // was not found.
        int i = R.id.ic_eye;
        ImageView eye = (ImageView) com.bumptech.glide.e_2.m(i, this);
        if (eye != null) {
            i = R.id.ic_lock;
            ImageView lock = (ImageView) com.bumptech.glide.e_2.m(i, this);
            if (lock != null) {
                i = R.id.ic_replace;
                ImageView replace = (ImageView) com.bumptech.glide.e_2.m(i, this);
                if (replace != null) {
                    i = R.id.icon;
                    EditorMenuThumbnailImageView icon = (EditorMenuThumbnailImageView) com.bumptech.glide.e_2.m(i, this);
                    if (icon != null) {
                        i = R.id.title;
                        TextView title = (TextView) com.bumptech.glide.e_2.m(i, this);
                        if (title != null) {
                            this.binding = new EditorMenuMainItemBinding(this, eye, lock, replace, icon, title);
                            // Starts visible. The model's bind pushes its own eyeShow over this
                            // through setEyeShow.
                            this.eyeShow = true;
                            Object obj = ContextCompatState.lock;
                            // The row is painted with the white color resource, so its background
                            // does not depend on its parent's.
                            setBackgroundColor(ColorResources.getColor(context, R.color.white));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String str = "Missing required view with ID: ";
        String resourceName = getResources().getResourceName(i);
        throw new NullPointerException(
                str.concat(resourceName));
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final boolean getEyeShow() {
        return this.eyeShow;
    }

    /**
     * Throws rather than returning null, so drawing the row before its model's bind has stored an
     * item fails at once.
     */
    public final EditorMenuBackgroundItem getItem() {
        EditorMenuBackgroundItem editorMenuBackgroundItem = this.item;
        if (editorMenuBackgroundItem != null) {
            return editorMenuBackgroundItem;
        }
        throw new IllegalStateException("item has not been initialized");
    }

    /**
     * The setters only store values; none of them redraws the row. The model's handlePostBind
     * applies what they stored.
     */
    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setEyeShow(boolean z) {
        this.eyeShow = z;
    }

    public final void setItem(EditorMenuBackgroundItem editorMenuBackgroundItem) {
        this.item = editorMenuBackgroundItem;
    }

    public final void setLocked(boolean z) {
        this.locked = z;
    }
}
