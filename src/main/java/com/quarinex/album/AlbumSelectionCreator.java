/*
 * Collects an adapter, a video preview, options and a gallery choice, then launches the album. It
 * launches either for an activity result or with a callback kept on the AlbumManager singleton,
 * which is cleared when the given lifecycle is destroyed. Both launch paths fill in default
 * options when none were set. They also write the preview and adapter onto that options object, so
 * options passed in are changed in place.
 */
package com.quarinex.album;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quarinex.album.external.IAlbumAdapter;
import com.quarinex.album.external.IAlbumVideoPreview;

public class AlbumSelectionCreator {

    public IAlbumAdapter<? extends AlbumGalleryActivity> adapter;
    public IAlbumVideoPreview videoPreview;
    public AlbumMediaOptions options;
    /**
     * True launches AlbumGalleryTitleActivity, false launches AlbumGalleryActivity.
     */
    public boolean useTitleGallery;

    @Deprecated
    public void openAlbum(Activity activity, int requestCode) {
        if (options == null) {
            options = AlbumMediaOptions.createDefault();
        }
        options.setVideoPreview(videoPreview);
        options.setAlbumAdapter(adapter);
        AlbumGalleryActivity.openAlbumActivity(activity, useTitleGallery ? AlbumGalleryTitleActivity.class : AlbumGalleryActivity.class, options, requestCode);
    }


    public void openAlbumWithCallback(@NonNull AppCompatActivity activity, LifecycleOwner lifecycleOwner, @NonNull AlbumManager.SelectionCallback callback) {
        // @NonNull is not enforced at run time, so a null callback is rejected here.
        if (callback == null) {
            throw new IllegalArgumentException("AlbumCallback is null !!!");
        }
        if (null == lifecycleOwner) {
            lifecycleOwner = activity;
        }
        final LifecycleOwner owner = lifecycleOwner;
        // Clears the singleton callback, if it is still this one, when the owner is destroyed, so
        // it is not held past that lifecycle. Without a lifecycleOwner, the activity's lifecycle is used.
        lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner source) {
                owner.getLifecycle().removeObserver(this);
                // Compared by identity, so a newer callback stored by a later launch is left in
                // place.
                if (AlbumManager.getInstance().callback == callback) {
                    AlbumManager.getInstance().callback = null;
                }
            }
        });
        if (options == null) {
            options = AlbumMediaOptions.createDefault();
        }
        options.setVideoPreview(videoPreview);
        options.setAlbumAdapter(adapter);
        // The callback's hash code travels with the options.
        options.setCallbackId(callback.hashCode());
        // Replaces any callback stored by an earlier launch.
        AlbumManager.getInstance().callback = callback;
        AlbumGalleryActivity.openAlbumActivity(activity, useTitleGallery ? AlbumGalleryTitleActivity.class : AlbumGalleryActivity.class, options, 0);
    }


    public AlbumSelectionCreator setAdapter(IAlbumAdapter<? extends AlbumGalleryActivity> adapter) {
        this.adapter = adapter;
        return this;
    }

    public AlbumSelectionCreator setOptions(AlbumMediaOptions options) {
        this.options = options;
        return this;
    }

    public AlbumSelectionCreator setVideoPreview(IAlbumVideoPreview videoPreview) {
        this.videoPreview = videoPreview;
        return this;
    }

    public AlbumSelectionCreator setUseTitleGallery(boolean useTitleGallery) {
        this.useTitleGallery = useTitleGallery;
        return this;
    }

    // The same steps under the other names the screens call them by.

    public AlbumSelectionCreator setMediaOptions(AlbumMediaOptions options) {
        return setOptions(options);
    }

    public AlbumSelectionCreator options(AlbumMediaOptions options) {
        return setOptions(options);
    }

    public AlbumSelectionCreator mediaOptions(AlbumMediaOptions options) {
        return setOptions(options);
    }

    public AlbumSelectionCreator choose(AlbumMediaOptions options) {
        return setOptions(options);
    }

    /**
     * These three launchers all go through the deprecated openAlbum, not the callback path.
     */
    public void forResult(Activity activity, int requestCode) {
        openAlbum(activity, requestCode);
    }

    public void startForResult(Activity activity, int requestCode) {
        openAlbum(activity, requestCode);
    }

    public void start(Activity activity, int requestCode) {
        openAlbum(activity, requestCode);
    }
}
