/*
 * Shows a bottom-anchored share sheet with up to eight channel buttons and runs a share when one
 * is tapped. A ShareConfig passed to newInstance fills the entity, channels, result subject, key
 * loader and result callback before the sheet is shown. onCreate dismisses the sheet at once when
 * the entity or the channel list is missing. A tap goes through bindChannelClick to doShare, which
 * chains prepareEntity, fetchShareKey and buildShareEntity off the main thread. It then calls the
 * channel on the main thread with this fragment as its ShareListener, whose callbacks report
 * outcomes on resultSubject and decide when the sheet closes.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.share.ShareFinish;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareUtils;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import share.ShareChannel;
import app.share.ShareListener;

import app.share.channel.WechatPosterChannel;

import share2.ShareBuilder;

import app.common2.MediaUtils;

import viewclick.ViewClicks;

import app.event.EventBusHelper;

import com.trello.rxlifecycle3.android.FragmentEvent;

import share.ShareRepository;

import app.share.ShareConfig;

/**
 * 底部弹出菜单分享
 */
public class KwShareFragment extends KidDialogFragment implements ShareListener {

    /**
     * Channels in display order; only the first eight get a button.
     */
    public List<ShareChannel> channels;

    /**
     * Fallback key source, created in onCreate, so fetchShareKey must not reach it before onCreate
     * has run.
     */
    public ShareRepository shareKeyProvider;
    public DialogInterface.OnDismissListener dismissListener;
    public ShareBuilder.ShareListener resultCallback;
    /**
     * Cached share key; once it is non-empty, later fetchShareKey calls return it without another
     * lookup.
     */
    public String shareKey;
    public ShareEntity shareEntity;
    public ShareBuilder.ShareParamsLoader keyGenerator;
    /**
     * Receives outcome codes from the listener callbacks: 1 on done or success (followed by
     * completion), 2 on cancel, 3 on failure.
     */
    public PublishSubject<Integer> resultSubject;
    public ShareConfig shareParamBox;

    /**
     * Copies the config into this instance's fields through setShareParamBox; nothing is written
     * into the arguments Bundle.
     */
    public static KwShareFragment newInstance(ShareConfig shareParamBox) {

        KwShareFragment fragment = new KwShareFragment();
        fragment.setShareParamBox(shareParamBox);
        return fragment;
    }


    public void setupViews(View contentView) {

        // The base sheet uses 45dp icons; subclasses override bindChannelViews and pass their own
        // size.
        bindChannelViews(contentView, channels, getResources().getDimensionPixelSize(R.dimen.share_45dp));
    }

    /**
     * 获取share_key。如果分享实体的extras中存在，就直接取，否则需要自己获取
     */
    public Observable<String> fetchShareKey() {

        // Lookup order is the cached shareKey, then the entity extras, then keyGenerator, then
        // shareKeyProvider; each later step runs only when the earlier ones gave an empty key.
        if (TextUtils.isEmpty(shareKey)) {

            // A missing entity or missing extras fall back to an empty Bundle, so the lookup below
            // returns its default instead of throwing.
            Bundle extras = shareEntity != null && shareEntity.getExtras() != null ? shareEntity.getExtras() : new Bundle();
            shareKey = extras.getString("key_share_share_key", "");
        }
        if (!TextUtils.isEmpty(shareKey)) {
            return Observable.just(shareKey);
        }
        // Stays null when no keyGenerator is set or when its loadParams returns null, which sends
        // the lookup to the repository below.
        Observable<String> keyCall = null;
        if (keyGenerator != null) {
            // Only non-empty entity fields are sent; unlike the extras lookup above, this branch
            // dereferences shareEntity directly, so it needs a non-null entity.
            Map<String, String> params = new HashMap<>(16);
            if (!TextUtils.isEmpty(shareEntity.getTitle())) {
                params.put("share_key_title", shareEntity.getTitle());
            }
            if (!TextUtils.isEmpty(shareEntity.getLink())) {
                params.put("share_key_link", shareEntity.getLink());
            }
            if (!TextUtils.isEmpty(shareEntity.getLinkId())) {
                params.put("share_key_link_id", shareEntity.getLinkId());
            }
            if (!TextUtils.isEmpty(shareEntity.getLinkType())) {
                params.put("share_key_link_type", shareEntity.getLinkType());
            }
            if (!TextUtils.isEmpty(shareEntity.getSecondType())) {
                params.put("share_key_second_type", shareEntity.getSecondType());
            }
            keyCall = keyGenerator.loadParams(params);
        }
        if (keyCall == null) {
            // Wrapping the repository call in just().flatMap() delays it until subscription, so
            // under doShare it runs on the io scheduler rather than at the moment fetchShareKey is
            // called.
            keyCall = Observable.just(shareEntity).flatMap(new Function<ShareEntity, ObservableSource<String>>() {
                @Override
                public ObservableSource<String> apply(ShareEntity shareEntity) throws Exception {
                    return shareKeyProvider.share(shareEntity);
                }
            });
        }
        // A failed lookup is replaced by the fallback value instead of an error, so a key failure
        // does not stop the share.
        return keyCall.onErrorReturn(new Function<Throwable, String>() {
            @Override
            public String apply(Throwable s) {
                return MediaUtils.emptyIfNull(null);
            }
        }).map(new Function<String, String>() {
            @Override
            public String apply(String s) {
                // The resolved key is cached here and read directly by buildShareEntity and
                // doShare.
                shareKey = s;
                return s;
            }
        });

    }

    /**
     * Binds channels to the eight fixed TextViews in list order; views beyond the channel count
     * keep their layout defaults. The layout must contain all eight ids, because the loop
     * dereferences them without checks.
     */
    public void bindChannelViews(View contentView, List<ShareChannel> channels, int iconSize) {
        TextView[] tvs = new TextView[8];
        tvs[0] = (TextView) contentView.findViewById(R.id.share_tv_share_one);
        tvs[1] = (TextView) contentView.findViewById(R.id.share_tv_share_two);
        tvs[2] = (TextView) contentView.findViewById(R.id.share_tv_share_three);
        tvs[3] = (TextView) contentView.findViewById(R.id.share_tv_share_four);
        tvs[4] = (TextView) contentView.findViewById(R.id.share_tv_share_five);
        tvs[5] = (TextView) contentView.findViewById(R.id.share_tv_share_six);
        tvs[6] = (TextView) contentView.findViewById(R.id.share_tv_share_seven);
        tvs[7] = (TextView) contentView.findViewById(R.id.share_tv_share_eight);


        // Caps the count at the eight slots: with ten channels only the first eight are bound;
        // with three, indices 0 to 2 are bound and the rest are left untouched.
        int maxSize = Math.min(8, channels.size());
        for (int i = 0; i < maxSize; i++) {
            final ShareChannel channel = channels.get(i);
            tvs[i].setText(channel.getTitle());
            // getIcon and getTitle are resource ids. The icon gets explicit bounds because
            // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws nothing without
            // them.
            Drawable drawable = getResources().getDrawable(channel.getIcon());
            drawable.setBounds(0, 0, iconSize, iconSize);
            tvs[i].setCompoundDrawables(null, drawable, null, null);
            bindChannelClick(tvs[i], channel);
        }

        View view = contentView.findViewById(R.id.ll_share_layout);
        if (view != null) {
            // Visible only for more than four channels: five channels give VISIBLE, four or fewer
            // give GONE.
            view.setVisibility(maxSize > 4 ? View.VISIBLE : View.GONE);
        }

        // The cancel button is optional in the layout; the null check lets a layout leave it out.
        View cancelButton = contentView.findViewById(R.id.share_tv_share_cancel);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dismissAllowingStateLoss();
                }
            });
        }
    }

    @SuppressLint({"CheckResult", "AutoDispose"})
    public void bindChannelClick(View view, final ShareChannel channel) {
        // throttleFirst passes the first click and drops any others within 400 ms, so a double tap
        // starts only one share; bindUntilEvent disposes the stream at DESTROY.
        ViewClicks.clicks(view).throttleFirst(400, TimeUnit.MILLISECONDS).compose(this.<Object>bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {

                onChannelClicked(channel);
            }
        }, new Consumer<Throwable>() {
            // Supplying an error consumer keeps click-stream errors from reaching RxJava's global
            // error handler; they are dropped.
            @Override
            public void accept(Throwable throwable) {

            }
        });
    }

    /**
     * 分享之前，你可以在此方法对分享内存对象进行修改，可在子类中修改
     */
    public Observable<ShareEntity> prepareEntity(ShareChannel channel, ShareEntity shareEntity) {
        // The default passes the entity through unchanged; overrides may swap it or load data
        // asynchronously before buildShareEntity runs.
        return Observable.just(shareEntity);
    }


    public final Observable<ShareEntity> buildShareEntity(final ShareChannel channel, final ShareEntity source) {
        // The base fetchShareKey already maps its own errors; this second onErrorReturn covers
        // overrides that return an error Observable.
        return fetchShareKey()
                .onErrorReturn(new Function<Throwable, String>() {
                    @Override
                    public String apply(Throwable throwable) throws Exception {
                        return MediaUtils.emptyIfNull(null);
                    }
                })
                .map(new Function<String, ShareEntity>() {
                    @Override
                    public ShareEntity apply(String key) {

                        // Fills defaults into the given entity in place. A blank title gets the
                        // default except for WechatPosterChannel, which keeps the title blank.
                        if (TextUtils.isEmpty(source.getTitle()) && !(channel instanceof WechatPosterChannel)) {
                            source.setTitle(source.getDefaultTitle());
                        }
                        if (TextUtils.isEmpty(source.getContent())) {
                            source.setContent(source.getDefaultContent());
                        }
                        String link = source.getLink();
                        // The link's hserecomkey query parameter is set to shareKey only when both
                        // the key and the link are non-empty; otherwise the link is left as it is.
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(link)) {
                            source.setLink(MediaUtils.replaceQueryParameter(link, "hserecomkey", shareKey));
                        }
                        String path = source.getPath();
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(path)) {
                            source.setPath(MediaUtils.replaceQueryParameter(path, "hserecomkey", shareKey));
                        }
                        // The scene is rewritten whenever it is non-empty, even with an empty key:
                        // a $K$ placeholder is replaced with key, otherwise the key is appended
                        // through ShareUtils.appendKeyParam.
                        String scene = source.getScene();
                        if (!TextUtils.isEmpty(scene)) {
                            if (scene.contains("$K$")) {
                                source.setScene(ShareUtils.replaceKPlaceholder(scene, key));
                            } else {
                                source.setScene(ShareUtils.appendKeyParam(scene, shareKey));
                            }
                        }
                        return source;
                    }
                });
    }

    /**
     * 单击渠道后的处理
     */
    public void onChannelClicked(final ShareChannel channel) {

        // Hook for subclasses; the base just shares with the tapped channel.
        doShare(channel);
    }


    @SuppressLint({"CheckResult", "AutoDispose"})
    public final void doShare(final ShareChannel channel) {
        // Runs prepareEntity and then buildShareEntity, subscribed on io, delivered on the main
        // thread and disposed at DESTROY. The delivered entity is not passed on: the channel gets
        // shareParamBox and the cached shareKey instead.
        prepareEntity(channel, shareEntity).flatMap(
                new Function<ShareEntity, ObservableSource<ShareEntity>>() {
                    @Override
                    public ObservableSource<ShareEntity> apply(ShareEntity shareEntity) throws Exception {
                        return buildShareEntity(channel, shareEntity);
                    }
                }).compose(this.<ShareEntity>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShareEntity>() {
                    @Override
                    public void accept(ShareEntity s) {

                        // Passes this fragment as both host and ShareListener, so the channel
                        // reports back through the onShare* callbacks below; only a true return
                        // triggers notifyChannelShared.
                        if (channel.share(KwShareFragment.this, shareParamBox, shareKey, KwShareFragment.this)) {
                            notifyChannelShared(channel);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any error while preparing or building the entity shows the failure toast
                        // and emits 3.
                        onShareFail(true);
                    }
                });

    }

    public void notifyChannelShared(ShareChannel channel) {

        // getTitle is a string resource id; a non-positive id is skipped, so getString is never
        // called with it.
        if (resultCallback != null && channel.getTitle() > 0) {
            resultCallback.onResult(channel.getChannel(), getString(channel.getTitle()));
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a borderless bottom style; it has to be set here, before onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NO_FRAME, R.style.ShareTheme_Dialog_Bottom);
        // Built here rather than at construction because it needs a Context.
        shareKeyProvider = new ShareRepository(getContext());
        // Without an entity or at least one channel there is nothing to show, so the sheet
        // dismisses itself right away.
        if (shareEntity == null || channels == null || channels.isEmpty()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attr = window.getAttributes();
            // Anchors the dialog window to the bottom of the screen.
            attr.gravity = Gravity.BOTTOM;
            dialog.onWindowAttributesChanged(attr);
        }
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.share_fragment_share, container, false);
        // A minimum width equal to the screen width makes the sheet span edge to edge.
        root.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        return root;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Forwards after the base handling, so the external listener sees every dismissal: cancel,
        // finished share or the missing-data check.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Same guard as onCreate. Dismissal is not immediate, so the view can still be created and
        // must not be bound with missing data.
        if (shareEntity == null || channels == null || channels.isEmpty()) {
            return;
        }
        setupViews(view);
    }

    @Override
    public void onShareDone() {
        // Emits 1 and completes the subject, then closes the sheet without posting ShareFinish,
        // unlike finishShare.
        if (resultSubject != null) {
            resultSubject.onNext(1);
            resultSubject.onComplete();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onShareCancel() {

        // Cancel only emits 2; the subject stays open and the sheet stays shown.
        if (resultSubject != null) {
            resultSubject.onNext(2);
        }
    }

    @Override
    public void onShareFail(boolean error) {
        // The toast appears only when error is true; 3 is emitted either way, and the sheet stays
        // open.
        if (error) {
            ShareUtils.showToast(getActivity(), getString(R.string.share_share_fail));
        }
        if (resultSubject != null) {
            resultSubject.onNext(3);
        }

    }

    @Override
    public void onShareSuccess(boolean needClose) {

        // needClose controls only the success toast; the subject always completes and finishShare
        // always runs.
        if (needClose) {
            ShareUtils.showToast(getActivity(), getString(R.string.share_share_success));
        }
        if (resultSubject != null) {
            resultSubject.onNext(1);
            resultSubject.onComplete();
        }
        finishShare();
    }

    @Override
    public void finishShare() {
        dismissAllowingStateLoss();
        // Broadcasts ShareFinish on the event bus after requesting the dismissal.
        EventBusHelper.post(new ShareFinish());
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener l) {
        this.dismissListener = l;
    }


    /**
     * Copies each part of the config into its own field. Subclasses override this to pick up
     * further parts, so the factory methods must go through it.
     */
    public void setShareParamBox(ShareConfig shareParamBox) {
        this.setChannels(shareParamBox.getChannels());
        this.setShareEntity(shareParamBox.getShareEntity());
        this.setPublishSubject(shareParamBox.getResultSubject());
        this.setKeyGenerator(shareParamBox.getKeyProvider());
        this.setResultCallback(shareParamBox.actionHandler);
        this.shareParamBox = shareParamBox;
    }

    public final void setResultCallback(ShareBuilder.ShareListener resultCallback) {
        this.resultCallback = resultCallback;
    }

    public final void setKeyGenerator(ShareBuilder.ShareParamsLoader keyGenerator) {

        this.keyGenerator = keyGenerator;
    }

    public final void setChannels(List<ShareChannel> channels) {
        this.channels = channels;
    }

    public final void setPublishSubject(PublishSubject<Integer> resultSubject) {

        this.resultSubject = resultSubject;
    }

    public final void setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
    }
}
