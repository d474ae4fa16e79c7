/*
 * Builds the editor's menu panel for an image layer. The constructor inflates
 * R.layout.editor_menu_image, checks fourteen children in a fixed order, keeps twelve of them in
 * an EditorMenuImageBinding and pairs eight controls with ImageMenuAction instances numbered 0 to
 * 7. setItem stores the item, starts loading its uri into the preview through Coil, sets the title
 * and then runs the inherited refreshOptions and refreshLayout. The overridden getters give the
 * inherited code the lock, outline, shadow and scroll views. getMenuItem only works after setItem.
 */
package ixvelio.app.magiccut.screen.editor.main.menu;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import editormenu.ClickForwarder;
import editormenu.ImageMenuAction;
import editormenu.EditorMenuView;
import editormenu.EditorMenuItem;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import kotlin.jvm.internal.Intrinsics;

import databinding.EditorMenuImageBinding;

import callbacks.EditorMenuCallback;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.customview.LayerActionItemView;

public final class EditorMenuImageView extends EditorMenuView {

    /**
     * Set only when every required child is found. Otherwise the constructor throws, so later
     * reads need no null check.
     */
    public final EditorMenuImageBinding binding;
    /**
     * Stays null until setItem, and getMenuItem throws while it is null.
     */
    public EditorMenuImageItem item;
    /**
     * Only stored and returned here. It stays null until setCallback is called.
     */
    public EditorMenuCallback callback;

    public EditorMenuImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.editor_menu_image, this);

        // viewId follows the child being checked, so the exception after the nesting names the
        // first missing one. For example, if btn_shadow is absent, the message ends with its
        // resource name. Set viewId before each new check.
        int viewId = R.id.btn_done;
        ImageView imageView = (ImageView) com.bumptech.glide.e_2.m(R.id.btn_done, this);
        if (imageView != null) {
            viewId = R.id.btn_outline;
            LayerActionItemView layerActionItemView = (LayerActionItemView) com.bumptech.glide.e_2.m(R.id.btn_outline, this);
            if (layerActionItemView != null) {
                viewId = R.id.btn_replace;
                LayerActionItemView btnReplace = (LayerActionItemView) com.bumptech.glide.e_2.m(R.id.btn_replace, this);
                if (btnReplace != null) {
                    viewId = R.id.btn_reset;
                    ImageView btnReset = (ImageView) com.bumptech.glide.e_2.m(R.id.btn_reset, this);
                    if (btnReset != null) {
                        viewId = R.id.btn_shadow;
                        LayerActionItemView btnShadow = (LayerActionItemView) com.bumptech.glide.e_2.m(R.id.btn_shadow, this);
                        if (btnShadow != null) {
                            viewId = R.id.option_container;
                            // option_container and view_top only need to exist; neither goes into
                            // the binding.
                            if (((LinearLayout) com.bumptech.glide.e_2.m(R.id.option_container, this)) != null) {
                                viewId = R.id.option_delete;
                                LayerActionItemView optionDelete = (LayerActionItemView) com.bumptech.glide.e_2.m(R.id.option_delete, this);
                                if (optionDelete != null) {
                                    viewId = R.id.option_duplicate;
                                    LayerActionItemView optionDuplicate = (LayerActionItemView) com.bumptech.glide.e_2.m(R.id.option_duplicate, this);
                                    if (optionDuplicate != null) {
                                        viewId = R.id.option_lock;
                                        LayerActionItemView optionLock = (LayerActionItemView) com.bumptech.glide.e_2.m(R.id.option_lock, this);
                                        if (optionLock != null) {
                                            viewId = R.id.option_transform;
                                            LayerActionItemView optionTransform = (LayerActionItemView) com.bumptech.glide.e_2.m(R.id.option_transform, this);
                                            if (optionTransform != null) {
                                                viewId = R.id.preview;
                                                EditorMenuThumbnailImageView ivPreview = (EditorMenuThumbnailImageView) com.bumptech.glide.e_2.m(R.id.preview, this);
                                                if (ivPreview != null) {
                                                    viewId = R.id.scroller;
                                                    NestedScrollView nestedScrollView = (NestedScrollView) com.bumptech.glide.e_2.m(R.id.scroller, this);
                                                    if (nestedScrollView != null) {
                                                        viewId = R.id.title;
                                                        TextView textView = (TextView) com.bumptech.glide.e_2.m(R.id.title, this);
                                                        if (textView != null) {
                                                            viewId = R.id.view_top;
                                                            if (((ConstraintLayout) com.bumptech.glide.e_2.m(R.id.view_top, this)) != null) {
                                                                // Reached only when all fourteen checks have passed.
                                                                // The twelve children that the binding receives are
                                                                // the ones the getters and setItem read.
                                                                this.binding = new EditorMenuImageBinding(this, imageView, layerActionItemView, btnReplace, btnReset, btnShadow, optionDelete, optionDuplicate, optionLock, optionTransform, ivPreview, nestedScrollView, textView);

                                                                // Each control gets its own selector: 0 duplicate, 1
                                                                // delete, 2 transform, 3 lock, 4 shadow, 5 outline,
                                                                // 6 replace and 7 reset. A new control needs a
                                                                // number not used here.
                                                                com.bumptech.glide.e_2.Z(optionDuplicate, new ImageMenuAction(this, 0));
                                                                com.bumptech.glide.e_2.Z(optionDelete, new ImageMenuAction(this, 1));
                                                                com.bumptech.glide.e_2.Z(optionTransform, new ImageMenuAction(this, 2));
                                                                com.bumptech.glide.e_2.Z(optionLock, new ImageMenuAction(this, 3));
                                                                com.bumptech.glide.e_2.Z(btnShadow, new ImageMenuAction(this, 4));
                                                                com.bumptech.glide.e_2.Z(layerActionItemView, new ImageMenuAction(this, 5));
                                                                com.bumptech.glide.e_2.Z(btnReplace, new ImageMenuAction(this, 6));
                                                                com.bumptech.glide.e_2.Z(btnReset, new ImageMenuAction(this, 7));
                                                                // The early return skips the throw. Falling through
                                                                // the nesting means a check failed.
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The missing child's id becomes its resource name in the exception, so construction never
        // completes without every required child.
        String resourceName = getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public EditorMenuImageBinding getBinding() {
        return this.binding;
    }

    public EditorMenuCallback getCallback() {
        return this.callback;
    }

    /**
     * Throws until setItem has stored an item. If
     * Intrinsics.throwUninitializedPropertyAccessException returns, throw null still raises
     * NullPointerException.
     */
    @Override // EditorMenuBaseView
    public EditorMenuItem getMenuItem() {
        EditorMenuImageItem editorMenuImageItem = this.item;
        if (editorMenuImageItem != null) {
            return editorMenuImageItem;
        }
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    @Override // EditorMenuBaseView
    public LayerActionItemView getOptionLockView() {
        // If the binding holds null here, the call fails with the name optionLock.
        LayerActionItemView layerActionItemView = this.binding.optionLock;
        Intrinsics.checkNotNullExpressionValue(layerActionItemView, "optionLock");
        return layerActionItemView;
    }

    @Override // EditorMenuBaseView
    public LayerActionItemView getOutlineView() {
        // The outline button is exposed to the inherited menu code through this override. A null
        // slot fails with the name btnOutline.
        LayerActionItemView layerActionItemView = this.binding.btnOutline;
        Intrinsics.checkNotNullExpressionValue(layerActionItemView, "btnOutline");
        return layerActionItemView;
    }

    @Override // EditorMenuBaseView
    public NestedScrollView getScrollView() {
        // If the binding holds null here, the call fails with the name scroller.
        NestedScrollView nestedScrollView = this.binding.scroller;
        Intrinsics.checkNotNullExpressionValue(nestedScrollView, "scroller");
        return nestedScrollView;
    }

    @Override // EditorMenuBaseView
    public LayerActionItemView getShadowView() {
        // The shadow button is exposed to the inherited menu code in the same way as the outline
        // button. A null slot fails with the name btnShadow.
        LayerActionItemView layerActionItemView = this.binding.btnShadow;
        Intrinsics.checkNotNullExpressionValue(layerActionItemView, "btnShadow");
        return layerActionItemView;
    }

    public void setCallback(EditorMenuCallback callback) {
        this.callback = callback;
    }

    public void setDoneClickListener(View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "listener");
        ImageView imageView = this.binding.btnDone;
        Intrinsics.checkNotNullExpressionValue(imageView, "btnDone");
        // The listener is wrapped in a ClickForwarder with selector 1, while the background menu
        // passes 0 for the same step, before being handed to Z with btnDone.
        com.bumptech.glide.e_2.Z(imageView, new ClickForwarder(1, onClickListener));
    }

    public void setItem(EditorMenuImageItem editorMenuImageItem) {
        Intrinsics.checkNotNullParameter(editorMenuImageItem, "item");
        // The item is stored before the views change, so getMenuItem returns it during the refresh
        // calls below.
        this.item = editorMenuImageItem;
        EditorMenuImageBinding menuBinding = this.binding;
        EditorMenuThumbnailImageView editorMenuThumbnailImageView = menuBinding.preview;
        Intrinsics.checkNotNullExpressionValue(editorMenuThumbnailImageView, "preview");
        Uri uri = editorMenuImageItem.getUri();
        // Load the item's image into the preview through the image loader
        ImageLoader imageLoader = Coil.imageLoader(editorMenuThumbnailImageView.getContext());
        // The request is built with the preview's context, uses the item's uri as data and targets
        // the preview itself.
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(editorMenuThumbnailImageView.getContext());
        requestBuilder.data(uri);
        requestBuilder.target(editorMenuThumbnailImageView);
        // enqueue is asynchronous, so the image may appear after setItem has returned, while the
        // title and refresh calls take effect at once.
        imageLoader.enqueue(requestBuilder.build());
        menuBinding.title.setText(editorMenuImageItem.getTitle());
        // Both refresh calls run last, so they see the stored item and the new title.
        refreshOptions();
        refreshLayout();
    }
}
