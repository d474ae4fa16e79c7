/*
 * Shows a menu thumbnail with a transparent-circle background, every corner rounded to 8dp through
 * a ShapeAppearanceModel, and a gray 8dp-corner stroke drawable laid over it as the foreground.
 */
package ixvelio.app.magiccut.screen.editor.main.menu;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;

import contentcompat.ContextCompatState;

import resourcecompat.DrawableResources;

import ixvelio.app.magiccut.R;

import utils.ViewUtils;

public final class EditorMenuThumbnailImageView extends ShapeableImageView {
    public EditorMenuThumbnailImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setBackgroundResource(R.drawable.ic_transparent_circle);
        ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder();
        // dpToPx turns 8dp into pixels for the screen before it becomes the corner size.
        builder.setAllCornerSizes(ViewUtils.dpToPx(8.0F));
        setShapeAppearanceModel(builder.build());
        Object obj = ContextCompatState.lock;
        setForeground(DrawableResources.getDrawable(context, R.drawable.bg_stroke_gray_corner_8dp));
    }
}
