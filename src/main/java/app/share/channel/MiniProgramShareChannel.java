/*
 * Shares a mini-program card to a WeChat chat session. share checks the fragment and subscribes to
 * the WeChat response broadcast. It then compresses the entity's image on an IO thread and writes
 * the smaller copy back into the entity. On the main thread it builds and sends the mini-program
 * request through the static forwarder. The response subscription lives in responseDisposable and
 * is replaced on each registration; both Rx chains stop when the fragment is destroyed.
 */
package app.share.channel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareUtils;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import app.share.ShareListener;
import app.share.ShareConfig;
import app.share2.ShareImage;
import share.ShareChannel;

public class MiniProgramShareChannel extends BaseShareChannel {

    /**
     * Maximum title length in characters; longer titles are cut to their first 512 characters
     * before sending.
     */
    public static final int TITLE_LIMIT = 512;
    public String appId;
    /**
     * Current response-broadcast subscription, held so the next registration can dispose it and at
     * most one listener stays active per channel instance.
     */
    private Disposable responseDisposable;
    public MiniProgramShareChannel(String appId) {
        // This channel takes no option resolver, so the base class gets null.
        super(null);
        this.appId=appId;
    }
    @Override
    public String getChannel() {
        return "16";
    }
    @Override
    public boolean share(Fragment fragment, ShareConfig option, String channel,ShareListener listener) {
        // Bails out when the fragment is detached, has no activity, or is not a KidDialogFragment;
        // the last check guards the casts used for lifecycle binding below. The listener then gets
        // onShareFinished(false) and the call returns false.
        if (fragment == null
                || !fragment.isAdded()
                || fragment.getActivity() == null
                || !(fragment instanceof KidDialogFragment)) {
            if (listener != null) {
                listener.onShareFinished(false);
            }
            return false;
        }
        // Subscribed before any sending starts, so the response broadcast that follows sendReq has
        // a receiver.
        registerResponseListener(fragment, listener);
        final ShareEntity shareEntity = option.getShareEntity();
        // Compression runs on the IO scheduler and the result is handled on the main thread;
        // bindUntilEvent(DESTROY) ends the chain once the fragment is destroyed, after which
        // neither consumer runs.
        Observable.just(shareEntity)
                .map(new Function<ShareEntity, ShareImage>() {
                    @Override
                    public ShareImage apply(ShareEntity shareEntity) throws Exception {
                        byte[] sourceBytes = shareEntity.getImageBytes();
                        ShareImage shareImage = new ShareImage();
                        //设置缩略图
                        byte[] thumb = ShareUtils.compressImageToSize(sourceBytes, 64 * 1024);
                        shareImage.setThumb(thumb);
                        // Caps the image at 128 * 1024 = 131072 bytes and stores it back on the
                        // entity, which sendMiniProgramMessage then reads as the card's thumbData.
                        byte[] imb=ShareUtils.compressImageToSize(sourceBytes, 128 * 1024);
                        shareEntity.setImageBytes(imb);
                        return shareImage;
                    }
                }).compose(((KidDialogFragment) fragment).<ShareImage>bindUntilEvent(com.trello.rxlifecycle3.android.FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShareImage>() {
                    @Override
                    public void accept(ShareImage imgs) {
                        // The message is sent before the loading indicator is hidden.
                        forwardMiniProgramMessage(MiniProgramShareChannel.this,fragment,shareEntity,listener);
                        hideLoading(fragment.getActivity());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading(fragment.getActivity());
                        if (listener != null) {
                            listener.onShareFinished(false);
                        }
                    }
                });
        // true only means the work was started; the outcome reaches the listener later.
        return true;
    }

    @SuppressLint("CheckResult")
    public final void registerResponseListener(final Fragment fragment,final ShareListener listener) {
        if (!(fragment instanceof KidDialogFragment)) {
            return;
        }
        if (responseDisposable != null) {
            responseDisposable.dispose();
        }
        responseDisposable = com.cantrowitz.rxbroadcast.RxBroadcast.fromLocalBroadcast(fragment.getContext(), new IntentFilter("action_wechat_resp"))
                .map(new Function<Intent, Integer>() {
                    @Override
                    public Integer apply(Intent it) {
                        int errorCode = it.getIntExtra("action_wechat_resp", 1);
                        return errorCode;
                    }
                })
                .compose(((KidDialogFragment) fragment).<Integer>bindUntilEvent(com.trello.rxlifecycle3.android.FragmentEvent.DESTROY))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer errorCode) {
                        if (listener != null) {
                            listener.onShareResult();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }


    public final void sendMiniProgramMessage(Fragment fragment, ShareEntity entity,ShareListener listener) {
        // A new API client is created per send, bound to this channel's appId.
        IWXAPI api = WXAPIFactory.createWXAPI(fragment.getContext(), appId);
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = entity.getLink(); //低版本微信打开的地址
        miniProgram.miniprogramType = entity.getMiniType();// 正式版:0，测试版:1，体验版:2
        miniProgram.userName = entity.getUserName();
        String path=entity.getPath();
        // String.replace rewrites every occurrence, e.g. "/pages/index/index.html?id=3" becomes
        // "/pages/index/index?id=3"; other paths pass through unchanged. getPath must not return
        // null here.
        String newPath=path.replace("/pages/index/index.html","/pages/index/index");
        miniProgram.path = newPath;
        miniProgram.withShareTicket=true;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        String title = entity.getTitle();
        // Math.min keeps substring in range, e.g. a 600-character title keeps 512 characters and a
        // 20-character one stays whole; the title must be non-null.
        msg.title = title.substring(0,Math.min(title.length(),TITLE_LIMIT));
        // The description is also built from the title, cut to
        // WechatShareChannel.DESCRIPTION_LIMIT (1024) characters.
        msg.description = title.substring(0,Math.min(title.length(),WechatShareChannel.DESCRIPTION_LIMIT));
        msg.thumbData = entity.getImageBytes();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Millisecond timestamp makes each request's transaction tag distinct.
        req.transaction = "miniprogress" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
        if(listener!=null){
            // Reported right after sendReq, without waiting for the response broadcast.
            listener.onShareSent(false);
        }
    }

    @Override
    public boolean isInstalled(Context context) {
        // Always reports installed; no check is made against the device.
        return true;
    }

    @DrawableRes
    @Override
    public int getIcon() {
        return R.drawable.share_icon_wechat;
    }

    @StringRes
    @Override
    public int getTitle() {
        return R.string.share_share_wechat_miniprogress;
    }

    /**
     * Static entry point used by the subscribe callback in share to reach sendMiniProgramMessage.
     */
    public static void forwardMiniProgramMessage(MiniProgramShareChannel channel,Fragment fragment,ShareEntity entity,ShareListener listener){
        channel.sendMiniProgramMessage(fragment,entity,listener);
    }
}
