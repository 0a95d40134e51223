package p8;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Stand-in for Glide's RequestOptions under the minified name the code builds: Glide's own (served) options, with
 * q the disk cache strategy, C the video frame (microseconds) and k the centre crop, each returning these options.
 */
public class h_2 extends RequestOptions {

    public h_2 q(DiskCacheStrategy strategy) {
        diskCacheStrategy(strategy);
        return this;
    }

    public h_2 C(long frameMicros) {
        frame(frameMicros);
        return this;
    }

    public h_2 k() {
        centerCrop();
        return this;
    }
}
