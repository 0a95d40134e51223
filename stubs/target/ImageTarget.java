package target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import transition.ImageTransition;

/**
 * Stand-in name for Glide's CustomTarget, which the app's code extends under this name: Glide (served) loads
 * into it, and the loaded resource comes to onResourceReady with the transition as an ImageTransition.
 */
public abstract class ImageTarget<T> extends CustomTarget<T> {

    public ImageTarget() {
    }

    public ImageTarget(int width, int height) {
        super(width, height);
    }

    public abstract void onResourceReady(@NonNull T resource, @Nullable ImageTransition<? super T> transition);

    @Override
    public final void onResourceReady(@NonNull T resource, @Nullable final Transition<? super T> transition) {
        onResourceReady(resource, transition == null ? null : new ImageTransition<T>() {
            @Override
            public boolean transition(T current, ViewAdapter adapter) {
                return ((Transition<T>) transition).transition(current, adapter);
            }
        });
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
