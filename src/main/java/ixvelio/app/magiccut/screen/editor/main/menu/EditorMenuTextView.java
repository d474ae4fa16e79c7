/*
 * Builds the text-layer editing menu. The constructor inflates the layout, checks each child view
 * it needs, wraps them in one EditorMenuTextBinding, and attaches a TextMenuAction to each option
 * and button, each with its own kind number. The color row is an EpoxyRecyclerView driven by the
 * ColorEpoxyController from colorControllerLazy, and its color callbacks also go through a
 * TextMenuAction. setItem must run before anything reads the menu item: it stores the item, fills
 * the title and the styled preview, selects the matching color, then refreshes the lock and effect
 * views. The getter overrides hand the lock, outline, shadow and scroll views from the binding to
 * EditorMenuView.
 */
package ixvelio.app.magiccut.screen.editor.main.menu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import callbacks.EditorMenuCallback;

import com.airbnb.epoxy.EpoxyRecyclerView;
import utils.EditorViews;

import databinding.EditorMenuTextBinding;

import editormenu.ClickForwarder;
import editormenu.ColorCallbacks;
import editormenu.EditorMenuItem;
import editormenu.EditorMenuView;
import editormenu.MenuLambdas;
import editormenu.TextMenuAction;

import common.LazyValue;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.customview.ColorEpoxyController;
import ixvelio.app.magiccut.customview.LayerActionItemView;

import utils.ViewUtils;

public final class EditorMenuTextView extends EditorMenuView {
    /**
     * Held for callers through getCallback and setCallback; no code in this class reads it
     * directly.
     */
    public EditorMenuCallback callback;
    public EditorMenuCallback colorCallback;
    /**
     * Null until setItem runs; getMenuItem throws IllegalStateException while it is still null.
     */
    public EditorMenuTextItem item;
    public final EditorMenuTextBinding binding;
    /**
     * Supplies the color row's controller; getColorEpoxyController casts whatever getValue
     * returns, so the factory behind MenuLambdas.COLOR_CONTROLLER has to yield a
     * ColorEpoxyController or the cast fails.
     */
    public final LazyValue colorControllerLazy;

    public EditorMenuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.editor_menu_text, this);
        // i10 is reassigned before each lookup, so if a check fails and control drops to the throw
        // at the end, it still holds the ID that failed and the message names that resource.
        int i10 = R.id.btn_done;
        ImageView btnDone = (ImageView) com.bumptech.glide.e_2.m(i10, this);
        // The children are checked one after another. The first null result skips every later
        // step, including the binding assignment and the listener setup, and leads straight to the
        // exception.
        if (btnDone != null) {
            i10 = R.id.btn_outline;
            LayerActionItemView btnOutline = (LayerActionItemView) com.bumptech.glide.e_2.m(i10, this);
            if (btnOutline != null) {
                i10 = R.id.btn_reset;
                ImageView btnReset = (ImageView) com.bumptech.glide.e_2.m(i10, this);
                if (btnReset != null) {
                    i10 = R.id.btn_shadow;
                    LayerActionItemView btnShadow = (LayerActionItemView) com.bumptech.glide.e_2.m(i10, this);
                    if (btnShadow != null) {
                        i10 = R.id.ll_action_1;
                        LinearLayout layoutParent = (LinearLayout) com.bumptech.glide.e_2.m(i10, this);
                        if (layoutParent != null) {
                            i10 = R.id.option_alignment;
                            LayerActionItemView optionAlignment = (LayerActionItemView) com.bumptech.glide.e_2.m(i10, this);
                            if (optionAlignment != null) {
                                i10 = R.id.option_delete;
                                LayerActionItemView optionDelete = (LayerActionItemView) com.bumptech.glide.e_2.m(i10, this);
                                if (optionDelete != null) {
                                    i10 = R.id.option_duplicate;
                                    LayerActionItemView optionDuplicate = (LayerActionItemView) com.bumptech.glide.e_2.m(i10, this);
                                    if (optionDuplicate != null) {
                                        i10 = R.id.option_edit_text;
                                        LayerActionItemView optionEditText = (LayerActionItemView) com.bumptech.glide.e_2.m(i10, this);
                                        if (optionEditText != null) {
                                            i10 = R.id.option_lock;
                                            LayerActionItemView optionLock = (LayerActionItemView) com.bumptech.glide.e_2.m(i10, this);
                                            if (optionLock != null) {
                                                i10 = R.id.option_style;
                                                LayerActionItemView optionStyle = (LayerActionItemView) com.bumptech.glide.e_2.m(i10, this);
                                                if (optionStyle != null) {
                                                    i10 = R.id.option_transform;
                                                    LayerActionItemView optionTransform = (LayerActionItemView) com.bumptech.glide.e_2.m(i10, this);
                                                    if (optionTransform != null) {
                                                        i10 = R.id.preview;
                                                        TextView preview = (TextView) com.bumptech.glide.e_2.m(i10, this);
                                                        if (preview != null) {
                                                            i10 = R.id.rv_color;
                                                            EpoxyRecyclerView rvColor = (EpoxyRecyclerView) com.bumptech.glide.e_2.m(i10, this);
                                                            if (rvColor != null) {
                                                                i10 = R.id.scroller;
                                                                NestedScrollView scroller = (NestedScrollView) com.bumptech.glide.e_2.m(i10, this);
                                                                if (scroller != null) {
                                                                    i10 = R.id.title;
                                                                    TextView title = (TextView) com.bumptech.glide.e_2.m(i10, this);
                                                                    if (title != null) {
                                                                        i10 = R.id.view_top;
                                                                        ConstraintLayout viewParent = (ConstraintLayout) com.bumptech.glide.e_2.m(i10, this);
                                                                        if (viewParent != null) {
                                                                            // The root view goes first, then the children. The
                                                                            // getter overrides below read optionLock,
                                                                            // btnOutline, scroller and btnShadow back from this
                                                                            // binding instead of looking them up again.
                                                                            this.binding = new EditorMenuTextBinding(
                                                                                    this,
                                                                                    btnDone,
                                                                                    btnOutline,
                                                                                    btnReset,
                                                                                    btnShadow,
                                                                                    optionAlignment,
                                                                                    optionDelete,
                                                                                    optionDuplicate,
                                                                                    optionEditText,
                                                                                    optionLock,
                                                                                    optionStyle,
                                                                                    optionTransform,
                                                                                    preview,
                                                                                    rvColor,
                                                                                    scroller,
                                                                                    title
                                                                            );
                                                                            this.colorControllerLazy = new LazyValue(MenuLambdas.COLOR_CONTROLLER);
                                                                            // Each clickable option gets a TextMenuAction bound
                                                                            // to this menu, told apart by its second argument.
                                                                            // Reset uses 1, and 0 is kept for the color
                                                                            // callbacks set up below.
                                                                            com.bumptech.glide.e_2.Z(optionEditText, new TextMenuAction(this, 2));
                                                                            com.bumptech.glide.e_2.Z(optionStyle, new TextMenuAction(this, 3));
                                                                            com.bumptech.glide.e_2.Z(optionAlignment, new TextMenuAction(this, 4));
                                                                            com.bumptech.glide.e_2.Z(optionTransform, new TextMenuAction(this, 5));
                                                                            com.bumptech.glide.e_2.Z(optionDuplicate, new TextMenuAction(this, 6));
                                                                            com.bumptech.glide.e_2.Z(optionDelete, new TextMenuAction(this, 7));
                                                                            com.bumptech.glide.e_2.Z(btnShadow, new TextMenuAction(this, 8));
                                                                            com.bumptech.glide.e_2.Z(btnOutline, new TextMenuAction(this, 9));
                                                                            com.bumptech.glide.e_2.Z(optionLock, new TextMenuAction(this, 10));
                                                                            com.bumptech.glide.e_2.Z(btnReset, new TextMenuAction(this, 1));
                                                                            // The spacing is given in dp, not pixels.
                                                                            rvColor.setItemSpacingDp(8);
                                                                            // The color list and its callbacks both use the
                                                                            // controller read from colorControllerLazy.
                                                                            rvColor.setController(getColorEpoxyController());
                                                                            // A color pick is routed through ColorCallbacks,
                                                                            // which pairs a TextMenuAction of kind 0 with this
                                                                            // view.
                                                                            getColorEpoxyController().setCallbacks(new ColorCallbacks(new TextMenuAction(this, 0), this));
                                                                            // Returning here keeps the missing-view exception
                                                                            // below from running when every child was found.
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
                }
            }
        }
        // Reached only when a lookup above returned null. getResourceName turns the ID left in i10
        // into its resource name for the message.
        String str = "Missing required view with ID: ";
        String resourceName = getResources().getResourceName(i10);
        throw new NullPointerException(str.concat(resourceName));
    }

    /**
     * Reads the controller from colorControllerLazy on each call; the constructor and setItem both
     * go through here.
     */
    private final ColorEpoxyController getColorEpoxyController() {
        return (ColorEpoxyController) this.colorControllerLazy.getValue();
    }

    public final EditorMenuTextBinding getBinding() {
        return this.binding;
    }

    public final EditorMenuCallback getCallback() {
        return this.callback;
    }

    public final EditorMenuCallback getColorCallback() {
        return this.colorCallback;
    }

    /**
     * Callers must wait until setItem has run; before that, this throws rather than returning
     * null.
     */
    @Override
    public EditorMenuItem getMenuItem() {
        EditorMenuTextItem editorMenuTextItem = this.item;
        if (editorMenuTextItem != null) {
            return editorMenuTextItem;
        }
        throw new IllegalStateException("item has not been initialized");
    }

    /**
     * Like the next three overrides, this returns a child already held by the binding.
     */
    @Override
    public LayerActionItemView getOptionLockView() {
        LayerActionItemView optionLock = this.binding.optionLock;
        return optionLock;
    }

    @Override
    public LayerActionItemView getOutlineView() {
        LayerActionItemView btnOutline = this.binding.btnOutline;
        return btnOutline;
    }

    @Override
    public NestedScrollView getScrollView() {
        NestedScrollView scroller = this.binding.scroller;
        return scroller;
    }

    @Override
    public LayerActionItemView getShadowView() {
        LayerActionItemView btnShadow = this.binding.btnShadow;
        return btnShadow;
    }

    public final void setCallback(EditorMenuCallback callback) {
        this.callback = callback;
    }

    public final void setColorCallback(EditorMenuCallback colorCallback) {
        this.colorCallback = colorCallback;
    }

    /**
     * The given listener is not set on btnDone directly; it reaches the button wrapped in a
     * ClickForwarder of kind 2.
     */
    public final void setDoneClickListener(View.OnClickListener onClickListener) {
        ImageView imageView = this.binding.btnDone;
        com.bumptech.glide.e_2.Z(imageView, new ClickForwarder(2, onClickListener));
    }

    /**
     * Stores the item first, so anything that calls getMenuItem during the two refresh calls at
     * the end finds it.
     */
    public final void setItem(EditorMenuTextItem editorMenuTextItem) {
        this.item = editorMenuTextItem;
        EditorMenuTextBinding binding = this.binding;
        binding.title.setText(editorMenuTextItem.getTitle());
        TextView textView = binding.preview;
        // The preview takes the item's font and text style, so it shows the text styled as in the
        // item.
        EditorViews.setFont(textView, editorMenuTextItem.getTextItem().getFont(), editorMenuTextItem.getTextItem().getTextStyle());
        int textColor = editorMenuTextItem.getTextItem().getTextColor();
        // White text is previewed in light gray so it stays visible
        if (textColor == Color.WHITE) {
            textColor = Color.LTGRAY;
        } else {
            textColor = editorMenuTextItem.getTextItem().getTextColor();
        }
        binding.preview.setTextColor(textColor);
        // The selected swatch comes from the item's real color, not the adjusted preview color.
        // For example, white text shows as LTGRAY in the preview but still selects the white color
        // option.
        getColorEpoxyController().setSelectedItem(ViewUtils.colorOptionOf(editorMenuTextItem.getTextItem().getTextColor()));
        // The lock view is refreshed before the effect views, and both refreshes run after the
        // title, preview and color are set.
        refreshLockView();
        refreshEffectViews();
    }

}
