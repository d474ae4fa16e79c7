/*
 * Builds the editor's main menu: three action buttons and a list of layers. The constructor
 * inflates R.layout.editor_menu_main, checks five children in a fixed order, wraps them in an
 * EditorMenuMainBinding and attaches the layer controller to the list. Callers set the three
 * Callback fields. setDraggingListener and setSwipeLeftListener add drag and swipe handling for
 * PrimaryLayerModel and SecondaryLayerModel rows. addLayerAt inserts a layer through the
 * controller and then launches a coroutine that scrolls to it.
 */
package ixvelio.app.magiccut.screen.editor.main.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import editormenu.EditorMenuItem;
import editormenu.MainMenuAction;
import editormenu.MenuLambdas;
import editormenu.ScrollToLayer;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.EpoxyTouchHelper;
import com.bumptech.glide.e_2;

import databinding.EditorMenuMainBinding;

import common.LazyValue;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import scopes.LifecycleScopes;

import callbacks.Callback;
import callbacks.ValueCallback;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.customview.LayerActionItemView;
import ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMainMenuEpoxyController;
import ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMainMenuEpoxyRecyclerView;
import ixvelio.app.magiccut.screen.editor.main.menu.main.LayerDragCallbacks;
import ixvelio.app.magiccut.screen.editor.main.menu.main.LayerSwipeCallbacks;
import ixvelio.app.magiccut.screen.editor.main.menu.main.PrimaryLayerModel;
import ixvelio.app.magiccut.screen.editor.main.menu.main.SecondaryLayerModel;

public final class EditorMenuMainView extends ConstraintLayout {
    /**
     * Set only when all five checks pass, because the constructor throws otherwise.
     */
    public final EditorMenuMainBinding binding;
    /**
     * Assigned in the constructor right after the binding, and read through
     * getLayerItemController, which casts its value.
     */
    public final LazyValue layerItemController;
    /**
     * Only stored and returned here. It stays null until setAddTextCallback is called.
     */
    public Callback addTextCallback;
    public Callback insertCallback;
    public Callback resizeCallback;

    public EditorMenuMainView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.editor_menu_main, this);

        // viewId holds the id being checked, so the exception after the nesting names the first
        // missing child.
        int viewId = R.id.btn_add_text;
        LayerActionItemView layerActionItemView = (LayerActionItemView) e_2.m(R.id.btn_add_text, this);
        if (layerActionItemView != null) {
            viewId = R.id.btn_insert;
            LayerActionItemView btnInsert = (LayerActionItemView) e_2.m(R.id.btn_insert, this);
            if (btnInsert != null) {
                viewId = R.id.btn_resize;
                LayerActionItemView btnResize = (LayerActionItemView) e_2.m(R.id.btn_resize, this);
                if (btnResize != null) {
                    viewId = R.id.layout_action;
                    LinearLayout linearLayout = (LinearLayout) e_2.m(R.id.layout_action, this);
                    if (linearLayout != null) {
                        viewId = R.id.rcv_layer;
                        EpoxyRecyclerView epoxyRecyclerView = (EditorMainMenuEpoxyRecyclerView) e_2.m(R.id.rcv_layer, this);
                        if (epoxyRecyclerView != null) {
                            // The binding receives this view, the five children and the constant
                            // 4.
                            this.binding = new EditorMenuMainBinding(this, layerActionItemView, btnInsert, btnResize, linearLayout, epoxyRecyclerView, 4);
                            this.layerItemController = new LazyValue(MenuLambdas.LAYER_CONTROLLER);

                            // The list gets its controller here, so the drag setup and addLayerAt
                            // work with the same holder's value.
                            epoxyRecyclerView.setController(getLayerItemController());
                            // MainMenuAction selectors: 2 insert, 0 resize, 1 add text.
                            e_2.Z(btnInsert, new MainMenuAction(this, 2));
                            e_2.Z(btnResize, new MainMenuAction(this, 0));
                            e_2.Z(layerActionItemView, new MainMenuAction(this, 1));
                            return;
                        }
                    }
                }
            }
        }
        // The missing child's id becomes its resource name, and construction aborts.
        String resourceName = getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public Callback getAddTextCallback() {
        return this.addTextCallback;
    }

    public Callback getInsertCallback() {
        return this.insertCallback;
    }

    public EditorMainMenuEpoxyController getLayerItemController() {
        return (EditorMainMenuEpoxyController) this.layerItemController.getValue();
    }

    public Callback getResizeCallback() {
        return this.resizeCallback;
    }

    public void setAddTextCallback(Callback addTextCallback) {
        this.addTextCallback = addTextCallback;
    }

    public void setInsertCallback(Callback insertCallback) {
        this.insertCallback = insertCallback;
    }

    public void setResizeCallback(Callback resizeCallback) {
        this.resizeCallback = resizeCallback;
    }

    public void setDraggingListener(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The rcvLayer field is cast to EditorMainMenuEpoxyRecyclerView, so the layout has to
        // supply that subclass at rcv_layer.
        EditorMainMenuEpoxyRecyclerView editorMainMenuEpoxyRecyclerView = (EditorMainMenuEpoxyRecyclerView) this.binding.rcvLayer;
        EditorMainMenuEpoxyController controller = getLayerItemController();
        // Attach drag handling for the layer models to the layer list
        LayerDragCallbacks dragCallbacks = new LayerDragCallbacks(controller, callback);
        // Dragging is set up on a vertical list and limited to the two layer model classes. Any
        // other row type in the list cannot be dragged.
        EpoxyTouchHelper.initDragging(controller).withRecyclerView(editorMainMenuEpoxyRecyclerView).forVerticalList()
                .withTargets(PrimaryLayerModel.class, SecondaryLayerModel.class).andCallbacks(dragCallbacks);
    }

    public void setSwipeLeftListener(ValueCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        EditorMainMenuEpoxyRecyclerView editorMainMenuEpoxyRecyclerView = (EditorMainMenuEpoxyRecyclerView) this.binding.rcvLayer;
        // Attach swipe handling for the layer models to the layer list
        LayerSwipeCallbacks swipeCallbacks = new LayerSwipeCallbacks(callback);
        // Swiping is enabled in both directions, again only for the two layer model classes.
        // LayerSwipeCallbacks receives only the caller's callback.
        EpoxyTouchHelper.initSwiping(editorMainMenuEpoxyRecyclerView).leftAndRight()
                .withTargets(PrimaryLayerModel.class, SecondaryLayerModel.class).andCallbacks(swipeCallbacks);
    }

    public void addLayerAt(EditorMenuItem layer, Integer num) {
        Intrinsics.checkNotNullParameter(layer, "layer");
        // A null position becomes 0 and a negative one is raised to 0. For example, null gives 0,
        // -3 gives 0 and 5 stays 5. Positive values are passed on unchanged.
        int intValue = num != null ? num.intValue() : 0;
        if (intValue < 0) {
            intValue = 0;
        }
        // The layer is added before the scroll is launched, so ScrollToLayer receives the same
        // clamped index the controller used.
        getLayerItemController().addLayer(layer, intValue);
        // The scroll runs in a coroutine in the scope LifecycleScopes returns for this view, with
        // the default start mode and no extra context.
        BuildersKt.launch(LifecycleScopes.lifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScrollToLayer(this, intValue, null));
    }
}
