package p5;

import android.content.Context;
import android.widget.ImageView;

import coil.request.ImageRequest;

/** Coil's image request builder under a scrambled name: c is the data, c(view) the target, a() builds. */
public final class h_2 {
    private final ImageRequest.Builder builder;
    public Object c;

    public h_2(Context context) {
        builder = new ImageRequest.Builder(context);
    }

    public void c(ImageView target) {
        builder.target(target);
    }

    public ImageRequest a() {
        return builder.data(c).build();
    }
}
