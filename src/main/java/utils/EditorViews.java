package utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import coil.Coil;
import coil.request.ImageRequest;

import ixvelio.app.magiccut.screen.editor.common.TextItem;

import layerview.TransformableLayer;

/** The editor's helpers for showing texts, thumbnails and layer turns. */
public final class EditorViews {
    private EditorViews() {
    }

    /** Puts a text item into the view: its content, size, font, style and colour. */
    public static void showTextItem(TextView view, TextItem item) {
        view.setText(item.getContent());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.getTextSize());
        setFont(view, item.getFont(), item.getTextStyle());
        view.setTextColor(item.getTextColor());
    }

    public static void setFont(TextView view, String font, int textStyle) {
        view.setTypeface(Typeface.create(font, textStyle));
    }

    /** Shows the image at uri, or else the "#RRGGBB" colour. */
    public static void showImageOrColor(ImageView view, String color, Uri uri) {
        if (uri != null) {
            Coil.imageLoader(view.getContext()).enqueue(new ImageRequest.Builder(view.getContext()).data(uri).target(view).build());
        } else {
            view.setImageDrawable(color == null ? null : new ColorDrawable(Color.parseColor(color)));
        }
    }

    /** Whether the layer is turned nearer a quarter than a half, so that its own axes stand swapped on the canvas. */
    public static boolean isTurnedSideways(View layer) {
        float turn = ((((TransformableLayer) layer).getTransformInfo().getRotation() % 180f) + 180f) % 180f;
        return Math.abs(turn - 90f) < 45f;
    }
}
