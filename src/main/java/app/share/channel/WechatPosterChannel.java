/*
 * Prepares a poster fragment taken from the config and shows it in the long-bitmap share dialog.
 * share checks the host fragment and poster type, builds the sub-channel list, WeChat and WeChat
 * circle only when WeChat reports installed and save-image always, then has the poster apply the
 * config off the main thread before the dialog opens on the main thread. On a KidBaseActivity
 * host, loading progress is hidden and dismiss notified when preparation finishes or fails, and
 * share itself always returns false.
 */
package app.share.channel;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.fragment.KwShareLongBitmapFragment;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.FragmentEvent;
import app.share.PosterFragmentHost;
import share.ShareChannel;
import app.share.ShareListener;
import app.share.ShareConfig;
import share2.ShareBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WechatPosterChannel extends BaseShareChannel {

    public String appId;
    public int shareType;

    public WechatPosterChannel(String appId, int shareType, ShareBuilder.ShareOptionResolver channelConfig) {
        super(channelConfig);
        this.appId = appId;
        this.shareType = shareType;
    }

    @Override
    @SuppressLint("CheckResult")
    public boolean share(Fragment fragment, ShareConfig config, String sceneId, ShareListener callback) {
        // Needs a fragment with a lifecycle (LifecycleProvider) so the async work can be bound until its DESTROY event.
        if (!(fragment instanceof LifecycleProvider)) {
            return false;
        }

        // Without an activity nothing runs and the callback is not notified.
        if (fragment.getActivity() == null) {
            return false;
        }

        // The poster must come from config and implement PosterFragmentHost. Otherwise nothing is
        // shown, the callback is not called, and false is returned.
        Fragment poster = config.getFragmentPoster();

        if (!(poster instanceof PosterFragmentHost)) {
            return false;
        }

        // Read before applyConfig runs and put back on the config afterwards, so the dialog
        // receives this same entity object.
        ShareEntity entity = config.getShareEntity();

        List<ShareChannel> channels = new ArrayList<>();

        WechatShareChannel channel = new WechatShareChannel(appId, shareType, channelConfig);

        // Checked once per share; if not installed the list holds only the save-image channel.
        boolean installed = channel.isInstalled(fragment.getContext());
        if (installed) {
            channels.add(channel);
            channels.add(new WeChatCircleChannel(appId, shareType, channelConfig));
        }
        channels.add(new SaveImageChannel(channelConfig));

        // applyConfig(config) runs on an io thread, and the subscriber runs on the main thread. The
        // chain is bound until the fragment's DESTROY event.
        Observable.just(entity)
                .map(new Function<ShareEntity, Fragment>() {
                    @Override
                    public Fragment apply(ShareEntity shareEntity) throws Exception {
                        ((PosterFragmentHost) poster).applyConfig(config);
                        return poster;
                    }
                })
                .compose(((LifecycleProvider<FragmentEvent>) fragment).<Fragment>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Fragment>() {
                    @Override
                    public void accept(Fragment fragment2) {
                        // Without a fragment manager the dialog is skipped, but loading is still
                        // hidden and dismiss still notified.
                        FragmentManager fm = fragment.getFragmentManager();
                        if (fm != null) {
                            // The config is filled only here on the main thread, just before
                            // newInstance4 receives it.
                            config.setChannels(channels);
                            config.setShareEntity(entity);
                            // fragment2 is the same poster passed through the map step.
                            config.setFragmentExtra(fragment2);
                            KwShareLongBitmapFragment.newInstance4(config).show(fm, null);
                        }
                        if (fragment.getActivity() instanceof KidBaseActivity) {
                            ((KidBaseActivity) fragment.getActivity()).hideLoadingProgress();
                        }
                        callback.notifyDismiss();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // An error from applyConfig skips the dialog but still hides loading and
                        // notifies dismiss.
                        if (fragment.getActivity() instanceof KidBaseActivity) {
                            ((KidBaseActivity) fragment.getActivity()).hideLoadingProgress();
                        }
                        callback.notifyDismiss();
                    }
                });
        // Returns before the io work finishes; the outcome reaches the caller only through
        // notifyDismiss.
        return false;
    }

    @Override
    public String getChannel() {
        // Shares id "2" with the other poster channels, so they resolve the same option.
        return "2";
    }

    @Override
    public int getIcon() {
        int icon = super.getIcon();
        return icon > 0 ? icon : R.drawable.share_icon_poster;
    }

    @Override
    public int getTitle() {
        int title = super.getTitle();
        return title > 0 ? title : R.string.share_share_poster;
    }

    @Override
    public boolean isInstalled(Context context) {
        // Always reports installed; the WeChat check happens inside share.
        return true;
    }
}
