package utils;

import android.content.res.Resources;

import java.util.Locale;

/** Screen sizes and colour options. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** The colour list's option for a colour: its "#RRGGBB" form. */
    public static String colorOptionOf(int color) {
        return String.format(Locale.US, "#%06X", color & 0xFFFFFF);
    }
}
