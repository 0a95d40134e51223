/*
 * Receives a Glide load of a File and shows it in a view implementing ILargeImageView. A ready
 * file goes to setImage wrapped in a FileBitmapDecoderFactory, while placeholder, error and
 * load-failure drawables go through setImageDrawable.
 */
package app.largeimage.target;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import q8.f_2;

public class LargeImageTarget extends f_2<View, File> {

    public com.shizhefei.view.largeimage.ILargeImageView largeImage;

    /**
     * The bound makes the caller pass one object that is both a View and an ILargeImageView, so
     * the base class receives it as the view and largeImage keeps that same instance.
     */
    public <V extends View & com.shizhefei.view.largeimage.ILargeImageView> LargeImageTarget(V view) {
        super(view);
        this.largeImage = view;
    }

    @Override
    public void e(@Nullable Drawable errorDrawable) {
        super.e(errorDrawable);
        largeImage.setImageDrawable(errorDrawable);
    }

    @Override
    public void d(@Nullable Drawable placeholder) {
        largeImage.setImageDrawable(placeholder);
    }

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable com.bumptech.glide.request.transition.Transition<? super File> transition) {
        largeImage.setImage(new com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory(resource));
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        largeImage.setImageDrawable(errorDrawable);
    }

}
