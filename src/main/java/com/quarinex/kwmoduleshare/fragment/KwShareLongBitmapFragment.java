/*
 * Full-screen variant of the share sheet that embeds an extra child fragment from the config and
 * shares image bytes taken from it. It never looks up a share key: fetchShareKey always errors,
 * and the base buildShareEntity replaces that error with its fallback value. When the extra
 * fragment implements ImageBytesProvider, prepareEntity asks it for bytes for the chosen channel
 * and stores them on the entity before the base pipeline continues.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quarinex.component.function.net.KidException;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import share.ShareChannel;

import app.share.ImageBytesProvider;

import app.share.ShareConfig;

/**
 * 长图底部弹出菜单分享
 */
public class KwShareLongBitmapFragment extends KwShareFragment {

    public static final String TAG_FRAGMENT_EXTRA = "tag_fragment_share_extra";
    /**
     * Set from the config in setShareParamBox. When it is null, nothing is embedded and
     * prepareEntity falls back to the base.
     */
    public Fragment extraFragment;

    public static KwShareLongBitmapFragment newInstance4(ShareConfig shareParamBox) {
        KwShareLongBitmapFragment fragment = new KwShareLongBitmapFragment();
        fragment.setShareParamBox(shareParamBox);
        return fragment;
    }

    @Override
    public Observable<String> fetchShareKey() {

        // Skips every key lookup; the onErrorReturn in buildShareEntity absorbs the error, so the
        // share still goes ahead.
        return Observable.error(new KidException());
    }

    @Override
    public Observable<ShareEntity> prepareEntity(final ShareChannel channel, final ShareEntity shareEntity) {

        // Bytes are requested by the channel id, and the entity is edited in place before it is
        // returned.
        if (extraFragment instanceof ImageBytesProvider) {
            return ((ImageBytesProvider) extraFragment).getImageBytes(channel.getChannel()).
                    map(new Function<byte[], ShareEntity>() {
                        @Override
                        public ShareEntity apply(byte[] sharedBytes) {

                            shareEntity.setImageBytes(sharedBytes);
                            return shareEntity;
                        }
                    });
        }
        return super.prepareEntity(channel, shareEntity);
    }

    @Override
    public void notifyChannelShared(ShareChannel channel) {
        super.notifyChannelShared(channel);
    }

    @Override
    public void bindChannelViews(View contentView, List<ShareChannel> channels, int iconSize) {
        // Ignores the passed iconSize and uses 40dp icons.
        super.bindChannelViews(contentView, channels, getResources().getDimensionPixelSize(R.dimen.share_40dp));

        // Embeds the extra fragment after the buttons are bound. The layout must contain
        // share_iv_close, which is dereferenced below without a null check.
        replaceChildFragment(extraFragment, R.id.share_fl_container, TAG_FRAGMENT_EXTRA);

        contentView.findViewById(R.id.share_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate, so this full-screen style replaces the bottom style; both
        // are set before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.ShareTheme_Dialog_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.share_fragment_long_bitmap, container, false);
        root.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        return root;
    }


    public final void replaceChildFragment(Fragment fragment, int containerId, String tag) {

        // A null fragment embeds nothing, and a fragment already registered under the tag is kept
        // rather than replaced again.
        if (fragment == null) {

            return;
        }

        Fragment bkFragment = getChildFragmentManager().findFragmentByTag(tag);
        if (bkFragment != null) {
            return;
        }

        // commitAllowingStateLoss lets this run even after the state was saved, at the cost that
        // the transaction may be lost on restore.
        getChildFragmentManager().beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss();

    }

    @Override
    public void setShareParamBox(ShareConfig shareParamBox) {

        // Fills the base fields first, then the extra fragment, which the base method does not
        // handle.
        super.setShareParamBox(shareParamBox);
        this.extraFragment = shareParamBox.getFragmentExtra();
    }


}
