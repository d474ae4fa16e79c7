package ixvelio.app.magiccut.screen.editor.main.menu;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

import contentcompat.ContextCompatState;

import resourcecompat.DrawableResources;

import shapemodel.ShapeModel;

import shapes.ShapeBuilder;

import ixvelio.app.magiccut.R;

import utils.ViewUtils;

/**
 * Thumbnail with 8dp rounded corners, a transparent-circle background and a gray 8dp-corner stroke
 * drawn as its foreground.
 */
public final class EditorMenuThumbnailImageView extends ShapeableImageView {
    public EditorMenuThumbnailImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setBackgroundResource(R.drawable.ic_transparent_circle);
        ShapeBuilder builder = new ShapeBuilder(1);
        // The 8dp corner size matches the stroke drawable's corners, so outline and clip line up.
        builder.setCornerSize(ViewUtils.dpToPx(8.0F));
        setShapeAppearanceModel(new ShapeModel(builder));
        Object obj = ContextCompatState.lock;
        setForeground(DrawableResources.getDrawable(context, R.drawable.bg_stroke_gray_corner_8dp));
    }
}
