/*
 * Shares either an image or a web link into WeWork. It reuses the parent's account check, config
 * fetch and SDK preparation and plugs in through doShare. Non-empty image bytes are compressed on
 * the io scheduler, bound to the hosting fragment's destroy event, and sent as an image on the
 * main thread. Otherwise a link is sent, but only when both link and title are non-empty.
 * sendMessage stamps each outgoing message with the package name and with the corp, agent and
 * schema fields set by the parent's config fetch.
 */
package app.share.channel;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareUtils;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.IWWAPIEventHandler;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWBaseMessage;
import com.tencent.wework.api.model.WWMediaImage;
import com.tencent.wework.api.model.WWMediaLink;
import com.tencent.wework.api.model.WWSimpleRespMessage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import share2.ShareBuilder;
import com.trello.rxlifecycle3.android.FragmentEvent;
import app.share.ShareConfig;
import app.share.ShareListener;

public class WeWorkImageLinkShare extends WeWorkAppShare {

    public WeWorkImageLinkShare(String corpId, String agentId, String schema, ShareBuilder.ShareOptionResolver listener) {
        super(corpId, agentId, schema, listener);
    }

    @Override
    public String getChannel() {
        // Fixed channel identifier string for this channel.
        return "14";
    }

    @Override
    public boolean share(Fragment fragment, ShareConfig config, String bizPage, ShareListener listener) {
        // The parent's result is ignored and true is returned even when the parent fails at once
        // for a missing account; in that case the listener has already got onShareFail.
        super.share(fragment, config, bizPage, listener);
        return true;
    }

    @Override
    public void doShare(IWWAPI api, final Fragment fragment, ShareEntity shareEntity, final ShareListener listener) {
        shareImageOrLink(api, fragment, shareEntity, listener);
    }

    public final void shareImageOrLink(final IWWAPI api, final Fragment fragment, final ShareEntity shareEntity, final ShareListener listener) {

        // A null fragment or entity, or a detached fragment, ends the share quietly: the listener
        // hears neither success nor failure.
        if (fragment == null || shareEntity == null) {
            return;
        }
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        // Captured as final for the subscriber, which runs later on the main thread.
        final Activity finalActivity = activity;

        // Image wins over link: any non-empty byte array takes this branch, even when a link and
        // title are also set.
        if (shareEntity.getImageBytes() != null && shareEntity.getImageBytes().length > 0) {
            Observable.just(shareEntity)
                    .map(new Function<ShareEntity, ShareEntity>() {
                        @Override
                        public ShareEntity apply(ShareEntity entity) throws Exception {
                            // Target size is 1024 * 1024 = 1,048,576 bytes. The entity is changed
                            // in place, so the compressed bytes replace the originals on the
                            // shared entity.
                            entity.setImageBytes(ShareUtils.compressImageToSize(entity.getImageBytes(), 1024 * 1024));
                            return entity;
                        }
                    })
                    .compose(((KidDialogFragment) fragment).<ShareEntity>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ShareEntity>() {
                        @Override
                        public void accept(ShareEntity shareEntity) {
                            sendImage(api, shareEntity, finalActivity.getPackageName(), listener);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // Compression errors turn into onShareFail(false).
                            if (listener != null) {
                                listener.onShareFail(false);
                            }
                        }
                    });
        } else if (!TextUtils.isEmpty(shareEntity.getLink())
                && !TextUtils.isEmpty(shareEntity.getTitle())) {
            // Link shares run at once on the calling thread, with no compression or scheduler hop.
            sendLink(api, shareEntity, fragment.getActivity().getPackageName(), listener);
        }
    }

    public final void sendImage(IWWAPI api, ShareEntity shareEntity, String appPkg, ShareListener listener) {
        WWMediaImage message = new WWMediaImage(shareEntity.getImageBytes());
        sendMessage(api, message, appPkg, listener);
    }

    public final void sendLink(IWWAPI api, ShareEntity shareEntity, String appPkg, ShareListener listener) {
        WWMediaLink message = new WWMediaLink();
        message.title = shareEntity.getTitle();
        message.webpageUrl = shareEntity.getLink();
        message.description = shareEntity.getContent();
        // The entity's icon is passed as a thumbnail URL, not as image bytes.
        message.thumbUrl = shareEntity.getIcon();
        sendMessage(api, message, appPkg, listener);
    }

    public final void sendMessage(IWWAPI wwapi, WWBaseMessage message, String appPkg, ShareListener listener) {
        // The package name is used as the app name as well
        message.appPkg = appPkg;
        message.appName = appPkg;
        // These three come from the parent's fields, which hold the server config by the time
        // doShare runs.
        message.appId = corpId;
        message.agentId = agentId;
        message.schema = schema;

        // The response handler only shows a toast and never calls the listener. errCode 5 gets its
        // own message, and any other code shows the code and message text.
        wwapi.sendMessage(message, new IWWAPIEventHandler() {
            @Override
            public void handleResp(BaseMessage baseMessage) {
                if (baseMessage instanceof WWSimpleRespMessage) {
                    WWSimpleRespMessage resp = (WWSimpleRespMessage) baseMessage;
                    if (resp.errCode == 5) {
                        ToastUtils.showShort("分享失败，请使用正确的企业微信进行分享");
                    } else {
                        ToastUtils.showShort("企微小程序," + resp.errCode + "," + resp.errMsg);
                    }
                }
            }
        });
        // Success is reported as soon as sendMessage is called, without waiting for the handler's
        // response.
        if (listener != null) {
            listener.onShareSuccess(false);
        }
    }


    @Override
    public int getTitle() {
        int title = super.getTitle();
        // Falls back to this channel's own title string when the superclass gives zero or less.
        return title <= 0 ? R.string.share_share_wework : title;
    }


}
