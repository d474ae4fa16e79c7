/*
 * Loads a drawable resource through ContextCompat, which uses the theme-aware lookup on platforms
 * that have it.
 */
package resourcecompat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** A drawable resource, through ContextCompat. */
public final class DrawableResources {
    private DrawableResources() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
