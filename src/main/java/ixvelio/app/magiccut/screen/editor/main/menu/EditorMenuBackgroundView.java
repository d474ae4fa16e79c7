/*
 * Builds the editor's background menu panel. The constructor inflates
 * R.layout.editor_menu_background into this view, checks each required child in a fixed order,
 * packs the kept ones into an EditorMenuBackgroundBinding and hands each action control a
 * BackgroundMenuAction built from this view and a distinct integer. The colour list and the
 * selection step in setItem both reach the colour controller through getColorEpoxyController.
 * setItem has to run before getMenuItem: it stores the item, then fills the preview, title and
 * colour selection before the inherited refreshOptions and refreshLayout run.
 */
package ixvelio.app.magiccut.screen.editor.main.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import editormenu.BackgroundMenuAction;
import editormenu.ClickForwarder;
import editormenu.ColorCallbacks;
import editormenu.EditorMenuView;
import editormenu.EditorMenuItem;
import editormenu.MenuLambdas;

import com.airbnb.epoxy.EpoxyRecyclerView;
import utils.EditorViews;

import common.LazyValue;

import kotlin.jvm.internal.Intrinsics;

import databinding.EditorMenuBackgroundBinding;

import callbacks.ValueCallback;

import callbacks.EditorMenuCallback;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.customview.ColorEpoxyController;
import ixvelio.app.magiccut.customview.LayerActionItemView;

public final class EditorMenuBackgroundView extends EditorMenuView {

    /**
     * Assigned only on the constructor's success path, because every failed check ends in a throw,
     * so the other methods read it without a null check.
     */
    public final EditorMenuBackgroundBinding binding;
    /**
     * Stays null until setItem runs, and getMenuItem throws while it is null.
     */
    public EditorMenuBackgroundItem item;
    /**
     * Read only through getColorEpoxyController, which the constructor calls twice (list
     * controller, colour callbacks) and setItem calls once (selection). The holder is built once
     * per view from MenuLambdas.COLOR_CONTROLLER.
     */
    public final LazyValue colorController = new LazyValue(MenuLambdas.COLOR_CONTROLLER);
    /**
     * Only stored and returned here. It stays null until setCallback is called.
     */
    public EditorMenuCallback callback;
    /**
     * Only stored and returned here. It stays null until setReplaceColorCallback is called.
     */
    public ValueCallback replaceColorCallback;

    public EditorMenuBackgroundView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.editor_menu_background, this);

        // viewId always holds the id of the child being checked, so a failed check makes the
        // exception below name that child. For example, if rv_color is absent, viewId is
        // R.id.rv_color when control reaches the throw. Update it before each new check.
        int viewId = R.id.btn_done;
        ImageView imageView = (ImageView) com.bumptech.glide.e_2.m(R.id.btn_done, this);
        if (imageView != null) {
            viewId = R.id.btn_replace;
            LayerActionItemView layerActionItemView = (LayerActionItemView) com.bumptech.glide.e_2.m(R.id.btn_replace, this);
            if (layerActionItemView != null) {
                viewId = R.id.option_container;
                // option_container and view_top must be present, but neither is kept in the
                // binding.
                if (((LinearLayout) com.bumptech.glide.e_2.m(R.id.option_container, this)) != null) {
                    viewId = R.id.option_delete;
                    LayerActionItemView optionDeleteBtn = (LayerActionItemView) com.bumptech.glide.e_2.m(R.id.option_delete, this);
                    if (optionDeleteBtn != null) {
                        viewId = R.id.option_lock;
                        LayerActionItemView manipulationLock = (LayerActionItemView) com.bumptech.glide.e_2.m(R.id.option_lock, this);
                        if (manipulationLock != null) {
                            viewId = R.id.option_transform;
                            LayerActionItemView manipulationTransform = (LayerActionItemView) com.bumptech.glide.e_2.m(R.id.option_transform, this);
                            if (manipulationTransform != null) {
                                viewId = R.id.preview;
                                EditorMenuThumbnailImageView ivPreview = (EditorMenuThumbnailImageView) com.bumptech.glide.e_2.m(R.id.preview, this);
                                if (ivPreview != null) {
                                    viewId = R.id.rv_color;
                                    EpoxyRecyclerView rvColor = (EpoxyRecyclerView) com.bumptech.glide.e_2.m(R.id.rv_color, this);
                                    if (rvColor != null) {
                                        viewId = R.id.scroller;
                                        NestedScrollView scroller = (NestedScrollView) com.bumptech.glide.e_2.m(R.id.scroller, this);
                                        if (scroller != null) {
                                            viewId = R.id.title;
                                            TextView textView = (TextView) com.bumptech.glide.e_2.m(R.id.title, this);
                                            if (textView != null) {
                                                viewId = R.id.view_top;
                                                if (((ConstraintLayout) com.bumptech.glide.e_2.m(R.id.view_top, this)) != null) {
                                                    // Reached only after all eleven checks pass. The
                                                    // binding receives this view plus the nine children
                                                    // that later code uses.
                                                    this.binding = new EditorMenuBackgroundBinding(this, imageView, layerActionItemView, optionDeleteBtn, manipulationLock, manipulationTransform, ivPreview, rvColor, scroller, textView);

                                                    // The integers 0 to 3 select the action for replace,
                                                    // transform, lock and delete. Value 4 goes to the
                                                    // colour callbacks below, so a new control needs a
                                                    // different number.
                                                    com.bumptech.glide.e_2.Z(layerActionItemView, new BackgroundMenuAction(this, 0));
                                                    com.bumptech.glide.e_2.Z(manipulationTransform, new BackgroundMenuAction(this, 1));
                                                    com.bumptech.glide.e_2.Z(manipulationLock, new BackgroundMenuAction(this, 2));
                                                    com.bumptech.glide.e_2.Z(optionDeleteBtn, new BackgroundMenuAction(this, 3));

                                                    // This sets item spacing of 8 dp on the colour list
                                                    // and then attaches the controller. This is the
                                                    // first read of the colour controller holder.
                                                    rvColor.setItemSpacingDp(8);
                                                    rvColor.setController(getColorEpoxyController());
                                                    // ColorCallbacks gets both a BackgroundMenuAction
                                                    // with selector 4 and this view.
                                                    getColorEpoxyController().setCallbacks(new ColorCallbacks(new BackgroundMenuAction(this, 4), this));
                                                    // The early return skips the throw at the end.
                                                    // Falling out of the nesting means one of the checks
                                                    // failed.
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
        // The failing id is turned into its resource name for the message, and the constructor
        // then throws, so no half-built view is returned.
        String resourceName = getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public EditorMenuBackgroundBinding getBinding() {
        return this.binding;
    }

    public EditorMenuCallback getCallback() {
        return this.callback;
    }

    /**
     * Before setItem is called, item is null and this never returns normally. If
     * Intrinsics.throwUninitializedPropertyAccessException returns, throw null still raises
     * NullPointerException.
     */
    @Override // EditorMenuBaseView
    public EditorMenuItem getMenuItem() {
        EditorMenuBackgroundItem editorMenuBackgroundItem = this.item;
        if (editorMenuBackgroundItem != null) {
            return editorMenuBackgroundItem;
        }
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    @Override // EditorMenuBaseView
    public LayerActionItemView getOptionLockView() {
        // If the binding holds null in this slot, the call fails and names optionLock.
        LayerActionItemView layerActionItemView = this.binding.optionLock;
        Intrinsics.checkNotNullExpressionValue(layerActionItemView, "optionLock");
        return layerActionItemView;
    }

    public ValueCallback getReplaceColorCallback() {
        return this.replaceColorCallback;
    }

    @Override // EditorMenuBaseView
    public NestedScrollView getScrollView() {
        // If the binding holds null in this slot, the call fails and names scroller.
        NestedScrollView scrollView = this.binding.scroller;
        Intrinsics.checkNotNullExpressionValue(scrollView, "scroller");
        return scrollView;
    }

    public void setCallback(EditorMenuCallback callback) {
        this.callback = callback;
    }

    /**
     * The listener must be non-null. It is wrapped in a ClickForwarder with selector 0 before
     * being passed to Z with btnDone. The image menu uses selector 1 for the same step.
     */
    public void setDoneClickListener(View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "listener");
        ImageView imageView = this.binding.btnDone;
        Intrinsics.checkNotNullExpressionValue(imageView, "btnDone");
        com.bumptech.glide.e_2.Z(imageView, new ClickForwarder(0, onClickListener));
    }

    public void setItem(EditorMenuBackgroundItem editorMenuBackgroundItem) {
        Intrinsics.checkNotNullParameter(editorMenuBackgroundItem, "menuItem");
        // The item is stored before any view update, so getMenuItem already returns it during the
        // refresh calls at the end.
        this.item = editorMenuBackgroundItem;
        EditorMenuBackgroundBinding menuBinding = this.binding;
        EditorMenuThumbnailImageView editorMenuThumbnailImageView = menuBinding.preview;
        Intrinsics.checkNotNullExpressionValue(editorMenuThumbnailImageView, "preview");
        // The preview is given both the item's colour and its uri, and
        // EditorViews.showImageOrColor decides which one to show.
        EditorViews.showImageOrColor(editorMenuThumbnailImageView, editorMenuBackgroundItem.getColor(), editorMenuBackgroundItem.getUri());
        menuBinding.title.setText(editorMenuBackgroundItem.getTitle());
        // The item's colour is marked as selected in the same controller that drives the colour
        // list.
        getColorEpoxyController().setSelectedItem(editorMenuBackgroundItem.getColor());
        // Both refresh calls run last, after the title, preview and selection reflect the new
        // item.
        refreshOptions();
        refreshLayout();
    }

    public void setReplaceColorCallback(ValueCallback replaceColorCallback) {
        this.replaceColorCallback = replaceColorCallback;
    }

    /**
     * The holder's value is cast to ColorEpoxyController on every call.
     */
    private ColorEpoxyController getColorEpoxyController() {
        return (ColorEpoxyController) this.colorController.getValue();
    }

}
