/*
 * Bottom share sheet that can add optional header and footer child fragments next to the channel
 * buttons. newInstance5 stores both fragments before applying the config, and bindChannelViews
 * adds them to their containers once the view exists. Which cancel button stays depends on the
 * footer: with a footer the standard cancel is hidden and tv_share_open_cancel stays; without one
 * it is the other way round.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quarinex.kwmoduleshare.R;

import java.util.List;

import share.ShareChannel;

import app.share.ShareConfig;

/**
 * 可添加头部和尾部Fragment的底部弹出菜单分享
 */
public class KwShareOpenFragment extends KwShareFragment {

    public static final String TAG_FRAGMENT_HEADER = "tag_fragment_share_header";
    public static final String TAG_FRAGMENT_FOOTER = "tag_fragment_share_footer";
    /**
     * Either may be null; a null header or footer is simply not added.
     */
    public Fragment headerFragment, footerFragment;


    public static KwShareOpenFragment newInstance5(ShareConfig shareParamBox) {
        KwShareOpenFragment fragment = new KwShareOpenFragment();
        fragment.setFragmentHeader(shareParamBox.getFragmentHeader());
        fragment.setFragmentFooter(shareParamBox.getFragmentFooter());
        fragment.setShareParamBox(shareParamBox);
        return fragment;
    }

    @Override
    public void bindChannelViews(View contentView, List<ShareChannel> channels, int iconSize) {
        // Uses 40dp icons whatever size is passed, then adds the child fragments.
        super.bindChannelViews(contentView, channels, getResources().getDimensionPixelSize(R.dimen.share_40dp));

        addChildFragment(headerFragment, R.id.share_fl_header, TAG_FRAGMENT_HEADER);
        addChildFragment(footerFragment, R.id.share_fl_footer, TAG_FRAGMENT_FOOTER);

        // A header hides the share_tv_share_to label.
        if (headerFragment != null) {
            contentView.findViewById(R.id.share_tv_share_to).setVisibility(View.GONE);
        }
        if (footerFragment != null) {
            contentView.findViewById(R.id.share_tv_share_cancel).setVisibility(View.GONE);
        } else {
            contentView.findViewById(R.id.tv_share_open_cancel).setVisibility(View.GONE);
        }

        // The listener is attached even when this button was hidden. Every id used here must exist
        // in share_fragment_open, because each is dereferenced directly.
        contentView.findViewById(R.id.tv_share_open_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.share_fragment_open, container, false);
        root.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        return root;
    }


    public final void addChildFragment(Fragment fragment, int containerId, String tag) {

        if (fragment == null) {

            return;
        }

        // Skips adding when a fragment with this tag already exists, so rebinding does not stack a
        // second copy. It uses add rather than replace, so other children of the container stay.
        Fragment bkFragment = getChildFragmentManager().findFragmentByTag(tag);
        if (bkFragment != null) {
            return;
        }

        getChildFragmentManager().beginTransaction().add(containerId, fragment, tag).commitAllowingStateLoss();

    }


    public void setFragmentFooter(Fragment fragmentFooter) {
        this.footerFragment = fragmentFooter;
    }

    public void setFragmentHeader(Fragment fragmentHeader) {
        this.headerFragment = fragmentHeader;
    }
}
