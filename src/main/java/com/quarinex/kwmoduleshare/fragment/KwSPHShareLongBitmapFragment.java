/*
 * Shows a long share image supplied by an embedded child fragment and decides, for each click,
 * whether WeChat friends get a mini program card or the image. setShareParamBox stores the child
 * fragment, the first image bytes and the account-list URL. onActivityCreated then runs
 * queryMiniProgramAccount, which sets useMiniProgram from the entity's user name or from a network
 * lookup, and fillUserNameAndPath records originalUserName. onChannelClicked reads these fields to
 * rewrite the shared shareEntity before the base class shares it. prepareEntity can then replace
 * the image bytes with ones taken from the child fragment.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.net.AuthAccount;
import app.net.KidInternal;
import app.network2.RetrofitManager;
import app.share.ImageBytesProvider;
import share.ShareChannel;
import app.share.channel.WeChatCircleChannel;
import app.share.channel.WechatShareChannel;
import app.share.ShareConfig;
import app.sph.SPHMiniApi;

import com.quarinex.component.function.net.KidException;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.model.SPHMiniModel;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.quarinex.monitor.Monitor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Describe: 分享长图
 */
public class KwSPHShareLongBitmapFragment extends KwShareFragment {

    /**
     * Tag under which the child fragment is added, so showChildFragment adds it only when no
     * fragment with this tag is present.
     */
    public static final String TAG_SHARE_EXTRA_FRAGMENT = "tag_fragment_share_extra";
    public Fragment extraFragment;

    /**
     * Image bytes kept at setup and put back into shareEntity on each click, because the mini
     * program branch replaces them with an empty array.
     */
    public byte[] savedImageBytes;

    /**
     * setShareParamBox runs here, before any lifecycle callback, because queryMiniProgramAccount
     * reads shareEntity and authAppListUrl in onActivityCreated.
     */
    public static KwSPHShareLongBitmapFragment newInstance2(ShareConfig shareConfig) {
        KwSPHShareLongBitmapFragment fragment = new KwSPHShareLongBitmapFragment();
        fragment.setShareParamBox(shareConfig);
        return fragment;
    }

    @Override
    public Observable<ShareEntity> prepareEntity(final ShareChannel channel, final ShareEntity entity) {
        // When the child fragment provides bytes, they are fetched for the channel id and
        // overwrite whatever onChannelClicked put in the entity; otherwise the base class prepares
        // it.
        if (extraFragment instanceof ImageBytesProvider) {
            return ((ImageBytesProvider) extraFragment).getImageBytes(channel.getChannel()).map(new Function<byte[], ShareEntity>() {
                @Override
                public ShareEntity apply(byte[] bytes) throws Exception {
                    // The entity passed in is changed in place and returned, not copied.
                    entity.setImageBytes(bytes);
                    return entity;
                }
            });
        } else {
            return super.prepareEntity(channel, entity);
        }
    }

    /**
     * Sentinel user names: "default" triggers the account lookup, and "poster" keeps image
     * sharing.
     */
    public static final String DEFAULT_USER_NAME = "default";
    public static final String POSTER_USER_NAME = "poster";
    public static final String DEFAULT_MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ORIGINAL_ID";

    public static final String DEFAULT_PATH = "/page/index";

    /**
     * Written by queryMiniProgramAccount, possibly later from the network callback; a click made
     * before the response arrives still sees false.
     */
    public boolean useMiniProgram = false;
    public String miniUserName;
    /**
     * Set only by fillUserNameAndPath while useMiniProgram is true, so it stays null in every
     * other case.
     */
    public String originalUserName;
    /**
     * Read from the external params; when it is empty, the "default" user name skips the lookup.
     */
    public String authAppListUrl;

    @Override
    public void onChannelClicked(ShareChannel channel) {
        // WeChat friends get the mini program card when enabled, other channels get the image
        if (channel instanceof WechatShareChannel && !(channel instanceof WeChatCircleChannel)) {
            // Example: with useMiniProgram true and originalUserName "abc", the entity gets user
            // name "abc" and path "/page/index" if it had none.
            if (useMiniProgram) {
                shareEntity.setUserName(originalUserName);
                if (TextUtils.isEmpty(shareEntity.getPath())) {
                    shareEntity.setPath(DEFAULT_PATH);
                }
                // An empty array, not null, replaces the long image for the mini program card.
                shareEntity.setImageBytes(new byte[0]);
            } else {
                // An empty user name makes a WeChat friend share go out as a plain image.
                shareEntity.setUserName("");
                shareEntity.setImageBytes(savedImageBytes);
            }
        } else {
            // Both fields are restored because an earlier WeChat click may have changed them on
            // the same shareEntity.
            shareEntity.setUserName(originalUserName);
            shareEntity.setImageBytes(savedImageBytes);
        }
        // The base class shares the entity as changed above.
        super.onChannelClicked(channel);
    }

    @Override
    public void bindChannelViews(View contentView, List<ShareChannel> channels, int rowHeight) {
        // The caller's rowHeight is ignored and replaced by the share_40dp dimension.
        super.bindChannelViews(contentView, channels, getResources().getDimensionPixelSize(R.dimen.share_40dp));
        // Skipped when extraFragment is null or a fragment with the tag already exists, for
        // example after the view is rebuilt.
        showChildFragment(extraFragment, R.id.share_fl_container, TAG_SHARE_EXTRA_FRAGMENT);

        contentView.findViewById(R.id.share_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KwSPHShareLongBitmapFragment.this.dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void notifyChannelShared(ShareChannel channel) {
        // values stays null without an entity; String.valueOf turns a null title into the text
        // "null".
        super.notifyChannelShared(channel);
        ShareEntity entity = shareEntity;
        String[] values = entity != null ? new String[]{String.valueOf(entity.getTitle())} : null;
        // Reports the shared channel and the entity title to Monitor under the method name
        // "reportClick".
        Monitor.onMonitorMethod(this, "com.quarinex.kwmoduleshare.fragment.KwSPHShareLongBitmapFragment",
                "com.quarinex.kwmoduleshare.fragment.KwSPHShareLongBitmapFragment", "reportClick", false,
                new Object[]{channel}, new Class[]{ShareChannel.class}, void.class, 0,
                "营销工具分享埋点", "150046", "300066", "0", new String[]{"param"}, values,
                new String[]{"this.mShareEntity.getTitle()"});
    }

    @Override
    public Observable<String> fetchShareKey() {
        // Always emits an error and never a share key.
        return Observable.error(new KidException());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after setShareParamBox has set shareEntity and authAppListUrl.
        queryMiniProgramAccount();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ShareTheme_Dialog_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.share_fragment_long_bitmap_sph, container, false);
        // A minimum width of the screen width makes the content span the full width.
        contentView.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        return contentView;
    }

    @Override
    public void setShareParamBox(ShareConfig shareParamBox) {
        super.setShareParamBox(shareParamBox);
        // Can be null, in which case no child fragment is shown and prepareEntity uses the base
        // class.
        extraFragment = shareParamBox.getFragmentExtra();

        // Only non-empty bytes are saved; otherwise savedImageBytes keeps its earlier value, which
        // is null at first.
        if (shareParamBox.getShareEntity() != null && shareEntity.getImageBytes() != null && shareEntity.getImageBytes().length > 0) {
            savedImageBytes = shareEntity.getImageBytes();
        }

        Map<String, String> params = shareParamBox.getExternalParams();
        // When the key is missing, authAppListUrl keeps its earlier value.
        if (params != null && params.containsKey("key_auth_app_list_url")) {
            authAppListUrl = params.get("key_auth_app_list_url");
        }
    }


    /**
     * Acts only when useMiniProgram is true: an empty or "default" user name becomes miniUserName,
     * or DEFAULT_MINI_PROGRAM_ID when that is empty, and an empty path becomes "/page/index".
     */
    public final void fillUserNameAndPath() {
        if (useMiniProgram) {
            if (TextUtils.isEmpty(shareEntity.getUserName()) || TextUtils.equals(DEFAULT_USER_NAME, shareEntity.getUserName())) {
                if (!TextUtils.isEmpty(miniUserName)) {
                    shareEntity.setUserName(miniUserName);
                } else {
                    shareEntity.setUserName(DEFAULT_MINI_PROGRAM_ID);
                }
            }
            if (TextUtils.isEmpty(shareEntity.getPath())) {
                shareEntity.setPath(DEFAULT_PATH);
            }
            // onChannelClicked later reads this value to restore the user name on every click.
            originalUserName = shareEntity.getUserName();
        }
    }

    @SuppressLint({"AutoDispose", "CheckResult"})
    public final void queryMiniProgramAccount() {
        // With no entity, useMiniProgram stays false and nothing is filled.
        if (shareEntity == null) return;
        if (TextUtils.isEmpty(shareEntity.getUserName())) {
            useMiniProgram = false;
        } else if (TextUtils.equals(POSTER_USER_NAME, shareEntity.getUserName())) {
            // useMiniProgram is false here, so fillUserNameAndPath changes nothing and
            // originalUserName stays null.
            useMiniProgram = false;
            fillUserNameAndPath();
        } else if (!TextUtils.equals(DEFAULT_USER_NAME, shareEntity.getUserName())) {
            // Any other non-empty name is taken as the mini program id as it stands.
            useMiniProgram = true;
            fillUserNameAndPath();
        } else if (TextUtils.equals(DEFAULT_USER_NAME, shareEntity.getUserName())) {
            // Without a URL the lookup is skipped, leaving useMiniProgram false.
            if (TextUtils.isEmpty(authAppListUrl)) {
                return;
            }
            // Look up the mini program account bound to the current platform
            AuthAccount account = KidInternal.getInstance().getAuthAccount();
            // The lookup needs the account's platform number; without it nothing runs and the flag
            // stays false.
            if (account != null && !TextUtils.isEmpty(account.getPlatformNum())) {
                // The request is sent with the platform number and the fixed arguments "A" and
                // "0", and the result is handled on the main thread.
                RetrofitManager
                        .createService(SPHMiniApi.class)
                        .getAuthAppList(authAppListUrl, account.getPlatformNum(), "A", "0")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<SPHMiniModel>() {
                            @Override
                            public void accept(SPHMiniModel sphMiniModel) throws Exception {

                                // The card is enabled only when errcode is "0" and
                                // hasStandAloneApp is false; the user name comes from the first
                                // entry of the data list.
                                if (sphMiniModel != null && TextUtils.equals(sphMiniModel.getErrcode(), "0") && !sphMiniModel.isHasStandAloneApp()) {
                                    useMiniProgram = true;

                                    if (sphMiniModel.getData() != null && !sphMiniModel.getData().isEmpty()) {
                                        miniUserName = sphMiniModel.getData().get(0).getUsername();
                                    }

                                } else {
                                    useMiniProgram = false;
                                }
                                // Runs on both outcomes, so originalUserName is recorded whenever
                                // the card was enabled.
                                fillUserNameAndPath();

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failed request falls back to image sharing.
                                useMiniProgram = false;
                                fillUserNameAndPath();
                            }
                        });
            }
        }
    }

    public final void showChildFragment(Fragment fragment, int containerId, String TAG) {
        if (fragment == null) {
            return;
        }
        if (getChildFragmentManager().findFragmentByTag(TAG) != null) {
            return;
        }
        // commitAllowingStateLoss lets the child be added even after the parent's state has been
        // saved.
        getChildFragmentManager().beginTransaction().replace(containerId, fragment, TAG).commitAllowingStateLoss();
    }
}
