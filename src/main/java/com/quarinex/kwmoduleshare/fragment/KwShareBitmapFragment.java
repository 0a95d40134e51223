/*
 * Shows the share image from a ShareEntity's bytes with Glide. As an ImageBytesProvider, it hands
 * the same bytes to a parent share dialog for any channel.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.share.ImageBytesProvider;

import com.bumptech.glide.Glide;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import io.reactivex.Observable;

/**
 * Describe: 分享图片
 */
public class KwShareBitmapFragment extends KidBaseFragment implements ImageBytesProvider {
    public ImageView imageView;

    public ShareEntity shareEntity;

    public static KwShareBitmapFragment newInstance(ShareEntity entity) {

        KwShareBitmapFragment fragment = new KwShareBitmapFragment();
        fragment.setShareEntity(entity);
        return fragment;
    }

    /**
     * Needs shareEntity to be set and imageView to be found first, which is why onViewCreated
     * calls it only after the view lookup.
     */
    public final void loadImage() {
        byte[] data = shareEntity.getImageBytes();
        Glide.with(getActivity()).asDrawable().load(data).into(imageView);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView = view.findViewById(R.id.share_iv_image);
        loadImage();
    }

    @Override
    public Observable<byte[]> getImageBytes(String channel) {
        // The same bytes are emitted once, whatever the channel.
        return Observable.just(shareEntity.getImageBytes());
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout params are not applied to the root
        // view.
        View contentView = inflater.inflate(R.layout.share_fragment_bitmap, null, false);
        return contentView;
    }

    public void setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
    }
}
