package q8;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Stand-in for Glide's CustomViewTarget under the minified name the code extends: its subclasses
 * get the resource with the minified transition (r8.f_2) and the clearing as d(placeholder); the
 * rest is Glide's CustomViewTarget.
 */
public abstract class f_2<T extends View, Z> extends CustomViewTarget<T, Z> {

    public f_2(@NonNull T view) {
        super(view);
    }

    public abstract void onResourceReady(@NonNull Z resource, @Nullable r8.f_2<? super Z> transition);

    public abstract void d(@Nullable Drawable placeholder);

    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> transition) {
        onResourceReady(resource, transition == null ? null : new r8.f_2.Of<Z>(transition));
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {
        d(placeholder);
    }
}
