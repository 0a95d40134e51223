package q8;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Stand-in for Glide's BitmapImageViewTarget under the minified name the code extends: the loaded bitmap comes
 * to onResourceReady with the transition under its minified name (r8.f_2); the rest is Glide's target.
 */
public class c_2 extends BitmapImageViewTarget {

    public c_2(ImageView view) {
        super(view);
    }

    public void onResourceReady(@NonNull Bitmap resource, @Nullable final r8.f_2<? super Bitmap> transition) {
        super.onResourceReady(resource, transition == null ? null : new Transition<Bitmap>() {
            @Override
            public boolean transition(Bitmap current, ViewAdapter adapter) {
                return transition.transition(current, adapter);
            }
        });
    }

    @Override
    public final void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        onResourceReady(resource, transition == null ? null : new r8.f_2.Of<Bitmap>(transition));
    }
}
