package q8;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import r8.f_2;

/**
 * Stand-in for Glide's CustomTarget under the minified name the code extends: Glide (served) loads into it, and
 * the loaded resource comes to onResourceReady with the transition under its minified name (r8.f_2).
 */
public abstract class e_2<T> extends CustomTarget<T> {

    public abstract void onResourceReady(@NonNull T resource, @Nullable f_2<? super T> transition);

    @Override
    public final void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
        onResourceReady(resource, transition == null ? null : new f_2.Of<T>(transition));
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
