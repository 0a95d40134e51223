/*
 * Shares a mini program card into WeWork, reusing the parent's account check, config fetch and SDK
 * preparation through doShare. prepareMiniProgram compresses the entity's image on the io
 * scheduler into a thumbnail ShareImage, with the stream bound to the hosting dialog fragment's
 * destroy event. Then, on the main thread, sendMiniProgram fills a WWMediaMiniProgram from the
 * entity, the current app's package and display name, and the parent's corp, agent and schema
 * fields. The title is cut to MAX_TITLE_LENGTH characters before sending.
 */
package app.share.channel;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareUtils;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.IWWAPIEventHandler;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWMediaMiniProgram;
import com.tencent.wework.api.model.WWSimpleRespMessage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import share2.ShareBuilder;
import app.common2.AppInfoHelper;
import com.trello.rxlifecycle3.android.FragmentEvent;
import app.share.ShareConfig;
import app.share2.ShareImage;
import app.share.ShareListener;

public class WeWorkMiniProgramShare extends WeWorkAppShare {

    /**
     * Upper bound on title length in characters; longer titles are cut to their first 512
     * characters.
     */
    public static final int MAX_TITLE_LENGTH = 512;

    public WeWorkMiniProgramShare(String corpId, String agentId, String schema, ShareBuilder.ShareOptionResolver listener) {
        super(corpId, agentId, schema, listener);
    }

    @Override
    public String getChannel() {
        // Fixed channel identifier string for this channel.
        return "15";
    }

    @Override
    public boolean share(Fragment fragment, ShareConfig config, String bizPage, ShareListener listener) {
        // The parent's result is ignored; on a missing account the listener has already got
        // onShareFail, yet true is still returned.
        super.share(fragment, config, bizPage, listener);
        return true;
    }

    @Override
    public void doShare(IWWAPI api, final Fragment fragment, ShareEntity shareEntity, final ShareListener listener) {
        prepareMiniProgram(api, fragment, shareEntity, listener);
    }


    public final void prepareMiniProgram(final IWWAPI api, final Fragment fragment, final ShareEntity shareEntity, final ShareListener listener) {
        // A null fragment or entity, or a detached fragment, ends the share with no listener
        // callback.
        if (fragment == null || shareEntity == null) {
            return;
        }

        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        final Activity finalActivity = activity;

        Observable.just(shareEntity)
                .map(new Function<ShareEntity, ShareImage>() {
                    @Override
                    public ShareImage apply(ShareEntity entity) throws Exception {
                        // Both the thumbnail and the entity's own bytes are compressed from the
                        // same original array, each to a 10 * 1024 * 1024 = 10,485,760 byte
                        // target; the entity is changed in place.
                        byte[] imageData = entity.getImageBytes();
                        ShareImage shareImage = new ShareImage();
                        shareImage.setThumb(ShareUtils.compressImageToSize(imageData, 1024 * 1024 * 10));
                        entity.setImageBytes(ShareUtils.compressImageToSize(imageData, 1024 * 1024 * 10));
                        return shareImage;
                    }
                })
                .compose(((KidDialogFragment) fragment).<ShareImage>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShareImage>() {
                    @Override
                    public void accept(ShareImage shareImage) {
                        // Only the thumbnail bytes go on, becoming hdImageData in sendMiniProgram;
                        // the app name comes from AppInfoHelper for the captured activity.
                        sendMiniProgram(api, shareEntity, shareImage.getThumb(), finalActivity.getPackageName(), AppInfoHelper.getCurrentAppName(finalActivity), listener, finalActivity);
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On error this only hides the loading indicator when the host is a
                        // KidBaseActivity; the listener gets no callback on this path.
                        if (fragment.getActivity() instanceof KidBaseActivity) {
                            ((KidBaseActivity) fragment.getActivity()).hideLoadingProgress();
                        }
                    }
                });
    }


    public final void sendMiniProgram(IWWAPI api, ShareEntity shareEntity, byte[] imageBytes,
                                 String currentAppPkgName, String currentAppName, ShareListener listener, Activity activity) {
        WWMediaMiniProgram message = new WWMediaMiniProgram();
        message.appPkg = currentAppPkgName;
        message.appName = currentAppName;
        message.appId = corpId;
        message.agentId = agentId;
        message.schema = schema;

        // The user name gets an "@app" suffix, so "demo" becomes "demo@app".
        message.username = shareEntity.getUserName() + "@app";
        message.description = shareEntity.getContent();
        message.path = shareEntity.getPath();
        message.hdImageData = imageBytes;
        String title = shareEntity.getTitle();
        // The title must be non-null here, since length() is called on it. Example: a
        // 600-character title becomes its first 512 characters, while shorter ones pass unchanged.
        if (title.length() > MAX_TITLE_LENGTH) {
            title = title.substring(0, MAX_TITLE_LENGTH);
        }
        message.title = title;

        // As in the image and link channel, the handler only toasts: errCode 5 gets its own
        // message, and other codes show the code and text.
        api.sendMessage(message, new IWWAPIEventHandler() {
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
        // Success is reported right after sendMessage, before any response reaches the handler.
        if (listener != null) {
            listener.onShareSuccess(false);
        }
    }

    @Override
    public int getTitle() {
        int title = super.getTitle();
        // Falls back to the mini program title string when the superclass gives zero or less.
        return title <= 0 ? R.string.share_share_wework_miniprogress : title;
    }
}
