/*
 * Shows a grid of share channels and reports the one the user picks as a channel string on a
 * subject supplied by the host. setChannelSubject and applyConfig must both be called before the
 * view is created, because onViewCreated uses both fields without null checks. Channels are first
 * filtered by WeChat and WeWork support for the current session. If exactly one remains, it is
 * emitted at once and no choice is shown.
 */
package com.quarinex.common.share;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.share.channel.MiniProgramShareChannel;
import app.share.channel.WechatShareChannel;
import app.share.channel.WeWorkAppShare;
import app.share.channel.WeWorkImageLinkShare;
import app.share.channel.WeWorkMiniProgramShare;
import app.share.ShareConfig;
import app.login.UserSession;
import share.ShareChannel;
import app.share.ShareStubHost;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseFragment;
import com.daldenia.component.R;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

import support.SupportTypeChecker;

public class LSFragmentSelf extends BSBaseFragment implements ShareStubHost {

    /**
     * Receives the chosen channel's identifier; the host reacts to it as the share selection.
     */
    private BehaviorSubject<String> channelSubject;
    private List<ShareChannel> channels;

    public static LSFragmentSelf getInstance() {
        LSFragmentSelf fragment = new LSFragmentSelf();
        return fragment;
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ls_fragment_share;
    }

    @Override
    public void setChannelSubject(BehaviorSubject<String> behaviorSubject) {
        this.channelSubject = behaviorSubject;
    }

    @Override
    public void applyConfig(ShareConfig shareConfig) {
        this.channels = shareConfig.getChannels();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The minimum width is the screen width, so the panel spans the full display.
        view.setMinimumWidth(dm.widthPixels);
        final int drawableSize = getResources().getDimensionPixelSize(R.dimen.share_45dp);
        filterChannels();
        // With zero channels left, the else branch still runs, binds no slots and hides the second
        // row.
        if (channels.size() == 1) {
            channelSubject.onNext(channels.get(0).getChannel());
        } else {
            showShareItems(view, channels, drawableSize);
        }
    }

    /**
     * Removes WeChat and mini-program channels when WeChat sharing is unsupported, and the three
     * WeWork channel types when WeWork is unsupported. Both tests read the same session value, and
     * the remaining channels keep their order.
     */
    private void filterChannels() {
        if (channels.isEmpty()) {
            return;
        }
        List<ShareChannel> shareChannels = new ArrayList<>();
        for (int index = 0, size = channels.size(); index < size; index++) {
            ShareChannel channel = channels.get(index);
            if (!SupportTypeChecker.isWeChatSupported(UserSession.getInstance().getWeWorkShare())
                    && (channel instanceof WechatShareChannel || channel instanceof MiniProgramShareChannel)) {
                continue;
            }
            if (!SupportTypeChecker.isWeWorkSupported(UserSession.getInstance().getWeWorkShare())
                    && (channel instanceof WeWorkAppShare || channel instanceof WeWorkImageLinkShare || channel instanceof WeWorkMiniProgramShare)) {
                continue;
            }
            shareChannels.add(channel);
        }
        this.channels = shareChannels;
    }

    private void showShareItems(View view, List<ShareChannel> channels, int drawableSize) {
        TextView[] textViews = new TextView[8];
        textViews[0] = view.findViewById(R.id.share_tv_share_one);
        textViews[1] = view.findViewById(R.id.share_tv_share_two);
        textViews[2] = view.findViewById(R.id.share_tv_share_three);
        textViews[3] = view.findViewById(R.id.share_tv_share_four);
        textViews[4] = view.findViewById(R.id.share_tv_share_five);
        textViews[5] = view.findViewById(R.id.share_tv_share_six);
        textViews[6] = view.findViewById(R.id.share_tv_share_seven);
        textViews[7] = view.findViewById(R.id.share_tv_share_eight);
        // There are only eight slots, so channels past the eighth are neither shown nor clickable;
        // unused slots keep their layout defaults.
        int leng = Math.min(textViews.length, channels.size());
        for (int index = 0; index < leng; index++) {
            final ShareChannel channel = channels.get(index);
            textViews[index].setText(channel.getTitle());
            Drawable drawableTop = getResources().getDrawable(channel.getIcon());
            // setCompoundDrawables draws using the drawable's bounds, so the icon is sized
            // explicitly to 45dp here.
            drawableTop.setBounds(0, 0, drawableSize, drawableSize);
            textViews[index].setCompoundDrawables(null, drawableTop, null, null);
            bindChannelClick(textViews[index], channel);
        }
        View llShareLayout = view.findViewById(R.id.ll_share_layout);
        if (llShareLayout!=null)
            llShareLayout.setVisibility(leng>4?View.VISIBLE:View.GONE);

    }

    @SuppressLint("CheckResult")
    public void bindChannelClick(View view, ShareChannel channel) {
        // Each click emits the channel immediately, with no debounce, so repeated taps emit
        // repeatedly.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                channelSubject.onNext(channel.getChannel());
            }
        });
    }
}
