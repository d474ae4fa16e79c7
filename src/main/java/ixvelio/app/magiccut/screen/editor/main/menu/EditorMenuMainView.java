package ixvelio.app.magiccut.screen.editor.main.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.a0_2;
import androidx.compose.ui.platform.b1_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import editormenu.EditorMenuItem;
import editormenu.h_2;
import editormenu.i_2;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.g0_2;
import com.airbnb.epoxy.m0_2;
import com.airbnb.epoxy.y_2;
import com.bumptech.glide.e_2;
import com.google.android.gms.internal.measurement.g3_2;
import com.google.android.gms.internal.measurement.k3_2;

import databinding.EditorMenuMainBinding;

import fh.k_2;

import java.util.Arrays;

import me.l_2;

import sh.a_2;
import sh.c_2;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.customview.LayerActionItemView;
import ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMainMenuEpoxyController;
import ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMainMenuEpoxyRecyclerView;
import ixvelio.app.magiccut.screen.editor.main.menu.main.b_2;
import ixvelio.app.magiccut.screen.editor.main.menu.main.PrimaryLayerModel;
import ixvelio.app.magiccut.screen.editor.main.menu.main.SecondaryLayerModel;

import t.w_2;

/**
 * The layer list plus add text, insert and resize buttons. This extends ConstraintLayout directly,
 * not EditorMenuBaseView.
 */
public final class EditorMenuMainView extends ConstraintLayout {
    public final EditorMenuMainBinding binding;
    public final k_2 layerItemController;
    public a_2 addTextCallback;
    public a_2 insertCallback;
    public a_2 resizeCallback;

    public EditorMenuMainView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.editor_menu_main, this);

        // viewId tracks the view being looked up so the final exception names the one that was
        // missing.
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
                            this.binding = new EditorMenuMainBinding(this, layerActionItemView, btnInsert, btnResize, linearLayout, epoxyRecyclerView, 4);
                            // Created only after all views are found. It is set on the list before
                            // the button handlers are attached.
                            this.layerItemController = new k_2(b1_2.A);

                            epoxyRecyclerView.setController(getLayerItemController());
                            e_2.Z(btnInsert, new h_2(this, 2));
                            e_2.Z(btnResize, new h_2(this, 0));
                            e_2.Z(layerActionItemView, new h_2(this, 1));
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public a_2 getAddTextCallback() {
        return this.addTextCallback;
    }

    public a_2 getInsertCallback() {
        return this.insertCallback;
    }

    public EditorMainMenuEpoxyController getLayerItemController() {
        return (EditorMainMenuEpoxyController) this.layerItemController.getValue();
    }

    public a_2 getResizeCallback() {
        return this.resizeCallback;
    }

    public void setAddTextCallback(a_2 addTextCallback) {
        this.addTextCallback = addTextCallback;
    }

    public void setInsertCallback(a_2 insertCallback) {
        this.insertCallback = insertCallback;
    }

    public void setResizeCallback(a_2 resizeCallback) {
        this.resizeCallback = resizeCallback;
    }

    /**
     * Only PrimaryLayerModel and SecondaryLayerModel rows take part in dragging. Each call
     * attaches a new ItemTouchHelper to the list, so call it once per view.
     */
    public void setDraggingListener(a_2 callback) {
        ka.a_2.g(callback, "callback");
        EditorMainMenuEpoxyRecyclerView editorMainMenuEpoxyRecyclerView = (EditorMainMenuEpoxyRecyclerView) this.binding.rcvLayer;
        EditorMainMenuEpoxyController controller = getLayerItemController();
        w_2 dragCallback = new w_2(7, callback);
        // Attach drag handling for the layer models to the layer list
        k3_2 dragBuilder = new k3_2(controller, editorMainMenuEpoxyRecyclerView);
        y_2 epoxyController = (y_2) dragBuilder.d;
        RecyclerView recyclerView = (RecyclerView) dragBuilder.e;
        Class[] targetModels = {PrimaryLayerModel.class, SecondaryLayerModel.class};
        a0_2 dragConfig = new a0_2(epoxyController, recyclerView, 196611, Arrays.asList(targetModels));
        b_2 dragCallbacks = new b_2(controller, dragCallback);
        new ItemTouchHelper(new m0_2(dragConfig, (y_2) dragConfig.d, (Class) dragConfig.f_3, dragCallbacks, 0)).attachToRecyclerView(recyclerView);
    }

    /**
     * Swiping is limited to PrimaryLayerModel and SecondaryLayerModel rows. Each call attaches
     * another ItemTouchHelper, so call it once.
     */
    public void setSwipeLeftListener(c_2 callback) {
        ka.a_2.g(callback, "callback");
        EditorMainMenuEpoxyRecyclerView editorMainMenuEpoxyRecyclerView = (EditorMainMenuEpoxyRecyclerView) this.binding.rcvLayer;
        s.m0_2 swipeCallback = new s.m0_2(11, callback);
        // Attach swipe handling for the layer models to the layer list
        RecyclerView recyclerView = (RecyclerView) new c5.g_2(editorMainMenuEpoxyRecyclerView).d;
        Class[] targetModels = {PrimaryLayerModel.class, SecondaryLayerModel.class};
        c9.k_2 swipeConfig = new c9.k_2(recyclerView, 3084, g0_2.class, Arrays.asList(targetModels));
        ixvelio.app.magiccut.screen.editor.main.menu.main.c_2 swipeCallbacks = new ixvelio.app.magiccut.screen.editor.main.menu.main.c_2(swipeCallback);
        new ItemTouchHelper(new m0_2(swipeConfig, null, (Class) swipeConfig.c, swipeCallbacks, 1)).attachToRecyclerView((RecyclerView) swipeConfig.b);
    }

    /**
     * A null or negative position becomes 0, for example -3 → 0 and null → 0. No upper bound is
     * applied here, so addLayer receives any larger value unchanged.
     */
    public void addLayerAt(EditorMenuItem layer, Integer num) {
        ka.a_2.g(layer, "layer");
        int intValue = num != null ? num.intValue() : 0;
        if (intValue < 0) {
            intValue = 0;
        }
        getLayerItemController().addLayer(layer, intValue);
        // The clamped index, not num, is passed to the work started after addLayer, so both steps
        // use the same position.
        l_2.M(g3_2.G(this), null, 0, new i_2(this, intValue, null), 3);
    }
}
