package q8;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ViewTarget;

/**
 * Stand-in for Glide's view target under the minified name the code extends: its subclasses get the resource with
 * Glide's Transition, the clearing as d(placeholder) and a failed load's drawable as e (after onLoadFailed);
 * onLoadStarted, onLoadCleared and onLoadFailed, which subclasses extend, are Glide's ViewTarget's.
 */
public abstract class f_2<T extends View, Z> extends ViewTarget<T, Z> {

    public f_2(@NonNull T view) {
        super(view);
    }

    public abstract void d(@Nullable Drawable placeholder);

    public void e(@Nullable Drawable errorDrawable) {
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        e(errorDrawable);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        super.onLoadCleared(placeholder);
        d(placeholder);
    }
}
