package f5;

import coil.ImageLoader;
import coil.request.Disposable;
import coil.request.ImageRequest;

/** Coil's image loader under a scrambled name: b enqueues a request. */
public final class l_2 {
    private final ImageLoader loader;

    public l_2(ImageLoader loader) {
        this.loader = loader;
    }

    public Disposable b(ImageRequest request) {
        return loader.enqueue(request);
    }
}
