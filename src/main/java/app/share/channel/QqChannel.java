/*
 * Shares a link card to QQ through the Tencent SDK and relays its outcome to the caller's
 * listener. share works only with a KidDialogFragment: it starts the QQ share, then subscribes to
 * that fragment's activity results and feeds each one to Tencent.onActivityResultData with the
 * shared listener, which turns complete, error and cancel into callback notifications. The chain
 * ends at the fragment's DESTROY event, when the last Tencent instance releases its resources.
 */
package app.share.channel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import app.common2.MediaUtils;
import com.trello.rxlifecycle3.android.FragmentEvent;
import app.share.ShareListener;
import app.share.ShareConfig;
import share2.ShareBuilder;
import share2.ShareResult;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

public class QqChannel extends BaseShareChannel {

    /**
     * Set by shareToQq after each share starts and released when the result subscription is
     * disposed.
     */
    public Tencent tencent;
    /**
     * Set at the start of each share call, replacing any earlier callback; the listener drops
     * events while it is null.
     */
    public ShareListener shareCallback;
    public String appId;

    public IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (shareCallback != null) {
                shareCallback.notifyResult(true);
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (shareCallback != null) {
                shareCallback.notifyError(true);
            }
        }


        @Override
        public void onCancel() {
            if (shareCallback != null) {
                shareCallback.notifyCancel();
            }
        }
    };

    public QqChannel(String appId, ShareBuilder.ShareOptionResolver channelConfig) {
        super(channelConfig);
        this.appId = appId;
    }

    @Override
    public String getChannel() {
        return "3";
    }

    @Override
    @SuppressLint("CheckResult")
    public boolean share(Fragment fragment, ShareConfig config, String sceneId, ShareListener callback) {
        // Any other fragment type returns true without sharing or notifying the callback.
        if (!(fragment instanceof KidDialogFragment)) {
            return true;
        }
        // Stored before shareToQq so that a listener event fired during or after the share reaches
        // this call's callback.
        this.shareCallback = callback;
        shareToQq(fragment.getContext(), config.getShareEntity());

        // The subject is handed to bindLifeActivityResult, whose returned stream emits ShareResult
        // values, each forwarded to the SDK below.
        PublishSubject<ShareResult> publish = PublishSubject.create();
        ((KidDialogFragment) fragment).bindLifeActivityResult(publish)
                .compose(((KidDialogFragment) fragment).bindUntilEvent(FragmentEvent.DESTROY))
                .doOnDispose(new Action() {
                    @Override
                    public void run() {
                        if (tencent != null) {
                            tencent.releaseResource();
                        }
                    }
                })
                .subscribe(new Consumer<ShareResult>() {
                    @Override
                    public void accept(ShareResult shareResult) {
                        Tencent.onActivityResultData(shareResult.getRequestCode(), shareResult.getResultCode(), shareResult.getData(), listener);
                    }
                }, new Consumer<Throwable>() {
                    // Errors from the chain are dropped without notifying the callback.
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
        return true;
    }

    @Override
    public int getIcon() {
        int icon = super.getIcon();
        return icon > 0 ? icon : R.drawable.share_icon_qq;
    }

    @Override
    public int getTitle() {
        int title = super.getTitle();
        return title > 0 ? title : R.string.share_share_qq;
    }

    @Override
    public boolean isInstalled(Context context) {
        // An empty appId reports not installed without creating a Tencent instance.
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        Tencent ten = Tencent.createInstance(appId, context);
        return ten.isQQInstalled(context);
    }

    /**
     * 分享到QQ
     */
    public final void shareToQq(Context context, ShareEntity entity) {
        // This local shadows the field; the field is assigned only after shareToQQ is called.
        Tencent tencent = Tencent.createInstance(appId, context);
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,
                QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, entity.getTitle());
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, entity.getContent());
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, entity.getLink());
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, MediaUtils.normalizeUrl(entity.getIcon()));
        // The context is cast to Activity, so callers must pass an Activity context.
        tencent.shareToQQ((Activity) context, params, listener);
        this.tencent = tencent;
    }
}
