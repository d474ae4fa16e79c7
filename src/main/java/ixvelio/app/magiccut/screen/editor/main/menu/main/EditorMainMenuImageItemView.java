/*
 * A row of the main menu for an image layer, built the same way as the background row but from its
 * own layout, with a moving icon where the background row has a replace icon. The constructor
 * checks each required child, builds an EditorMenuMainItemBinding, starts with eyeShow true and
 * sets a white background. The setters only store state, and getItem throws until setItem has run.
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
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageItem;
import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuThumbnailImageView;

public final class EditorMainMenuImageItemView extends ConstraintLayout {
    public View.OnClickListener clickListener;
    public boolean eyeShow;
    public EditorMenuImageItem item;
    public boolean locked;
    public final EditorMenuMainItemBinding binding;

    public EditorMainMenuImageItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater from = LayoutInflater.from(context);
        from.inflate(R.layout.editor_menu_main_item_image_view, this);
        // i is reassigned before each lookup, so the exception at the end names the ID whose
        // lookup failed.
        int i = R.id.ic_eye;
        ImageView eye = (ImageView) com.bumptech.glide.e_2.m(i, this);
        if (eye != null) {
            i = R.id.ic_lock;
            ImageView lock = (ImageView) com.bumptech.glide.e_2.m(i, this);
            if (lock != null) {
                i = R.id.ic_moving;
                ImageView moving = (ImageView) com.bumptech.glide.e_2.m(i, this);
                if (moving != null) {
                    i = R.id.icon;
                    EditorMenuThumbnailImageView icon = (EditorMenuThumbnailImageView) com.bumptech.glide.e_2.m(i, this);
                    if (icon != null) {
                        i = R.id.title;
                        TextView title = (TextView) com.bumptech.glide.e_2.m(i, this);
                        if (title != null) {
                            this.binding = new EditorMenuMainItemBinding(this, eye, lock, moving, icon, title);
                            // The row starts out visible until a bind stores its real flag through
                            // setEyeShow.
                            this.eyeShow = true;
                            Object obj = ContextCompatState.lock;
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
     * Throws IllegalStateException rather than returning null when no item has been stored yet.
     */
    public final EditorMenuImageItem getItem() {
        EditorMenuImageItem editorMenuImageItem = this.item;
        if (editorMenuImageItem != null) {
            return editorMenuImageItem;
        }
        throw new IllegalStateException("item has not been initialized");
    }

    /**
     * The setters only store values for later reads; none of them updates the child views.
     */
    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setEyeShow(boolean z) {
        this.eyeShow = z;
    }

    public final void setItem(EditorMenuImageItem editorMenuImageItem) {
        this.item = editorMenuImageItem;
    }

    public final void setLocked(boolean z) {
        this.locked = z;
    }
}
