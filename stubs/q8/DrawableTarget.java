package q8;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import transition.ImageTransition;

/**
 * Stand-in name for Glide's DrawableImageViewTarget, which the app's code extends under this name: the loaded
 * drawable comes to onResourceReady with the transition as an ImageTransition, and the rest is Glide's target.
 */
public class DrawableTarget extends DrawableImageViewTarget {

    public DrawableTarget(ImageView view) {
        super(view);
    }

    public void onResourceReady(@NonNull Drawable resource, @Nullable ImageTransition<? super Drawable> transition) {
        super.onResourceReady(resource, transition);
    }

    @Override
    public final void onResourceReady(@NonNull Drawable resource, @Nullable final Transition<? super Drawable> transition) {
        if (transition == null || transition instanceof ImageTransition) {
            onResourceReady(resource, (ImageTransition<? super Drawable>) transition);
            return;
        }
        onResourceReady(resource, new ImageTransition<Drawable>() {
            @Override
            public boolean transition(Drawable current, ViewAdapter adapter) {
                return ((Transition<Drawable>) transition).transition(current, adapter);
            }
        });
    }
}
