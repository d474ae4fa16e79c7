package bk;

import android.content.Context;

import coil.Coil;

import f5.l_2;

/** Coil's singleton image loader under a scrambled name. */
public final class a_2 {
    private a_2() {
    }

    public static l_2 x(Context context) {
        return new l_2(Coil.imageLoader(context));
    }
}
