/*
 * Shares content to WeChat, to a chat session by default or to the timeline when isSceneTimeline
 * returns true. share picks one of four paths from what the ShareEntity carries: raw image bytes,
 * a timeline poster, a mini-program card with an icon, or a webpage with an icon. Image loading
 * and compression run on IO threads through RxJava and Glide, and sending happens on the main
 * thread. Each chain is bound to the KidDialogFragment lifecycle. Every path ends in
 * sendMediaMessage, which trims title and description and chooses the scene, and image files reach
 * WeChat as FileProvider URIs. The response-broadcast subscription is held in responseDisposable
 * and replaced on each share.
 */
package app.share.channel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareUtils;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;

import image.BitmapSaver;
import storage.FileUtil;
import app.share.ShareListener;
import app.share.ShareConfig;
import app.share2.ShareImage;
import share2.ShareBuilder.ShareCallback;
import share2.ShareBuilder.ShareOptionResolver;
import app.common2.MediaUtils;
import share.ShareChannel;

public class WechatShareChannel extends BaseShareChannel {
    public static final int TITLE_LIMIT = 512;
    /**
     * Also used by MiniProgramShareChannel to trim its description.
     */
    public static final int DESCRIPTION_LIMIT = 1024;
    public final String appId;
    /**
     * Drawable Glide shows on a failed icon load; onLoadFailed shares that drawable's bitmap, so
     * it must resolve to a BitmapDrawable.
     */
    public final int placeholderRes;
    private Disposable responseDisposable;

    public WechatShareChannel(@NonNull String appId,
                               @DrawableRes int placeholderRes,
                               @Nullable ShareOptionResolver optionResolver) {
        super(optionResolver);

        this.appId = appId;
        this.placeholderRes = placeholderRes;
    }

    /**
     * Nothing is written until subscription; the work then runs on the IO scheduler and emits the
     * written file once before completing.
     */
    public static Observable<File> saveBitmapToFile(
            @NonNull final Context context,
            @NonNull final Bitmap bitmap) {
        return Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                File file = FileUtil.getImageDir(context);

                final String PIC_DIR = Environment.DIRECTORY_PICTURES;
                // Appends the Pictures folder unless the path already contains it, e.g.
                // ".../images" becomes ".../images/Pictures", while ".../Pictures/app" is kept.
                if (file != null && !file.getAbsolutePath().contains(PIC_DIR)) {
                    File dir = new File(file, PIC_DIR);
                    file = dir;
                }
                if (!file.exists()) {
                    file.mkdirs();
                }

                // File name comes from FileUtil.createFileName with a ".jpg" extension, inside the
                // chosen directory.
                final String dstPath = file.getAbsolutePath() + File.separator + FileUtil.createFileName(".jpg");
                File dstFile = new File(dstPath);
                Uri uri = Uri.fromFile(dstFile);
                BitmapSaver.saveToUri(context, bitmap, uri);

                emitter.onNext(new File(dstPath));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 分享消息
     */
    @Override
    public boolean share(final Fragment fragment,
                         final ShareConfig option,
                         String channel,
                         final ShareListener listener) {
        // Same guard as the mini-program channel: a detached fragment, no activity, or a
        // non-KidDialogFragment fragment fails at once with onShareFinished(false) and false.
        if (fragment == null
                || !fragment.isAdded()
                || fragment.getActivity() == null
                || !(fragment instanceof KidDialogFragment)) {
            if (listener != null) {
                listener.onShareFinished(false);
            }
            return false;
        }

        // Registered before anything is sent, so the response broadcast is caught.
        registerWechatResponse(fragment, listener);

        final ShareEntity entity = option.getShareEntity();

        // Only non-null, non-empty image bytes select the raw-image path below.
        boolean hasImg = entity.getImageBytes() != null && entity.getImageBytes().length > 0;
        final ShareCallback resultHandler = option.resultReporter;
        if (resultHandler != null) {
            // Runs before hasMiniUserNameAndPath is computed, so that check sees the resolved user
            // name.
            resolveUserName(entity,resultHandler);
        }

        boolean hasMiniUserNameAndPath = !TextUtils.isEmpty(entity.getUserName()) && !TextUtils.isEmpty(entity.getPath());
        //当有海报时,必须要同时有标题
        boolean hasThumbImg = (!TextUtils.isEmpty(entity.getIcon()) || entity.getIconBytes() != null || !TextUtils.isEmpty(entity.getBigIcon()))
                && !TextUtils.isEmpty(entity.getTitle());
        // The poster-first path needs the extras flag "share_poster_first_when_wechat_circle" set
        // and hasThumbImg: an icon URL, icon bytes or big icon, plus a non-empty title.
        boolean thumbImgFirst = entity.getExtras() != null
                && entity.getExtras().getBoolean("share_poster_first_when_wechat_circle");
        thumbImgFirst = hasThumbImg && thumbImgFirst;
        // false unless a subclass overrides isSceneTimeline.
        boolean scene = isSceneTimeline();

        IWXAPI api = WXAPIFactory.createWXAPI(fragment.getContext(), appId);

        final Activity activity = fragment.getActivity();
        // The branches below hide the indicator when their work finishes or fails.
        showLoading(activity);
        // Image bytes win outright. Otherwise the poster is used only on the timeline, and the
        // mini-program card only in a session. Everything else goes to a webpage, e.g. no image
        // bytes with user name and path set in a session reaches shareIconImage.
        if (hasImg) {
            sendImageWithThumb(api, fragment, activity, entity);
        } else {
            if (thumbImgFirst && scene) {
                sendPosterImage(api, fragment, activity, entity);
            } else if (hasMiniUserNameAndPath && !scene) {
                shareIconImage(api, fragment, activity, entity, option);
            } else {
                loadIconAndShare(false, api, fragment, activity, entity, option);
            }
        }

        // true means a path was started; results come through the listener.
        return true;
    }

    @Override
    public boolean isInstalled(Context context) {
        // An empty appId reports not installed without asking the SDK.
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        return api.isWXAppInstalled();
    }

    /**
     * Base scene choice, read by share and sendMediaMessage to pick session versus timeline.
     */
    public boolean isSceneTimeline() {
        return false;
    }

    @Override
    public String getChannel() {
        return "5";
    }

    @DrawableRes
    @Override
    public int getIcon() {
        // Uses the base class icon when it is a positive resource id, else the WeChat icon.
        int defaultIcon = super.getIcon();
        return defaultIcon > 0 ? defaultIcon : R.drawable.share_icon_wechat;
    }

    @StringRes
    @Override
    public int getTitle() {
        // Same rule as getIcon: a positive base title wins, else the WeChat title string.
        int defaultTitle = super.getTitle();
        return defaultTitle > 0 ? defaultTitle : R.string.share_share_weichat;
    }

    @SuppressLint("CheckResult")
    public final void sendImageWithThumb(final IWXAPI api, final Fragment fragment, final Activity activity, final ShareEntity entity) {
        //首先压缩图片
        Observable.just(entity)
                .map(new Function<ShareEntity, ShareImage>() {
                    @Override
                    public ShareImage apply(ShareEntity shareEntity) throws Exception {
                        byte[] sourceBytes = shareEntity.getImageBytes();
                        ShareImage shareImage = new ShareImage();
                        //设置缩略图
                        byte[] thumb = ShareUtils.compressImageToSize(sourceBytes, 64 * 1024);
                        shareImage.setThumb(thumb);
                        //写入本地文件
                        String path = ShareUtils.getCachedImagePath(activity, sourceBytes);
                        shareImage.setPath(path);
                        //图片源文件
                        shareImage.setSource(sourceBytes);
                        return shareImage;
                    }
                })
                .compose(((KidDialogFragment) fragment).<ShareImage>bindUntilEvent(com.trello.rxlifecycle3.android.FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShareImage>() {
                    @Override
                    public void accept(ShareImage imgs) {
                        hideLoading(activity);
                        sendThumbnail(imgs, api, fragment, entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading(activity);
                    }
                });
    }

    /**
     * The Glide source is chosen in order: the icon URL with ShareUtils.appendWebpQuality applied,
     * else the icon bytes, else an empty string; the big icon is not used here. The application
     * context keeps the load off the fragment's lifecycle, so hideLoading and sharing run in
     * either callback. hasSubject routes to shareWithSubject (mini-program card) when true and to
     * shareWebpage when false.
     */
    public final void loadIconAndShare(final boolean hasSubject,
                                  final IWXAPI api,
                                  final Fragment fragment,
                                  final Activity activity,
                                  final ShareEntity entity,
                                  final ShareConfig option) {

        (!TextUtils.isEmpty(entity.getIcon())
                ? com.bumptech.glide.Glide.with(activity.getApplicationContext())
                .asBitmap()
                .dontTransform()
                .error(placeholderRes)
                .load(Uri.parse(ShareUtils.appendWebpQuality(entity.getIcon())))
                : entity.getIconBytes() != null
                ? com.bumptech.glide.Glide.with(activity.getApplicationContext())
                .asBitmap()
                .dontTransform()
                .error(placeholderRes)
                .load(entity.getIconBytes())
                : com.bumptech.glide.Glide.with(activity.getApplicationContext())
                .asBitmap()
                .dontTransform()
                .error(placeholderRes)
                .load(""))
                .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable drawable) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // A failed load still shares, using the bitmap of the placeholder drawable
                        // set by error(placeholderRes).
                        super.onLoadFailed(errorDrawable);
                        hideLoading(activity);
                        if (hasSubject) {
                            shareWithSubject(fragment, api, entity, option,((BitmapDrawable)errorDrawable).getBitmap());
                        } else {
                            shareWebpage(fragment, api, entity,((BitmapDrawable)errorDrawable).getBitmap());
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        hideLoading(activity);
                        if (hasSubject) {
                            shareWithSubject(fragment, api, entity, option, resource);
                        } else {
                            shareWebpage(fragment, api, entity, resource);
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    public final void shareWithSubject(final Fragment fragment,
                                  final IWXAPI api,
                                  final ShareEntity entity,
                                  final ShareConfig option,
                                  final Bitmap resource) {
        final ShareCallback resultBack = option.resultReporter;
        if (resultBack == null) {
            sendMiniProgram((KidDialogFragment) fragment, api, entity, resource);
            return;
        }

        PublishSubject<Boolean> subscribeToService = PublishSubject.create();
        // Subscribed before onPrepare is called because a PublishSubject does not replay; a value
        // emitted inside onPrepare before this subscription would be lost.
        subscribeToService.compose(((KidDialogFragment) fragment).<Boolean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        sendMiniProgram((KidDialogFragment) fragment, api, entity, resource);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        sendMiniProgram((KidDialogFragment) fragment, api, entity, resource);
                    }
                });
        resultBack.onPrepare(fragment.getContext(), subscribeToService);
    }

    @SuppressLint("CheckResult")
    public final void shareWebpage(final Fragment fragment, final IWXAPI api, final ShareEntity entity, Bitmap resource) {
        // Runs later from a Glide callback, so the fragment is checked again before the lifecycle
        // cast.
        if (!fragment.isAdded() || !(fragment instanceof KidDialogFragment)) {
            return;
        }
        Observable.just(resource)
                .map(new Function<Bitmap, byte[]>() {
                    @Override
                    public byte[] apply(Bitmap resource) {
                        byte[] bytes = MediaUtils.bitmapToJpegBytes(resource, false);
                        byte[] compress = ShareUtils.compressImageToSize(bytes, 64 * 1024);
                        return compress;
                    }
                })
                .compose(((KidDialogFragment) fragment).<byte[]>bindUntilEvent(com.trello.rxlifecycle3.android.FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] compress) {
                        WXWebpageObject webpageObject = new WXWebpageObject();
                        webpageObject.webpageUrl = entity.getLink();
                        sendMediaMessage(api, entity, compress, webpageObject);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    /**
     * Same preparation as sendImageWithThumb, used for the timeline poster, from the poster's
     * bytes loaded here. Here loading is hidden after the send starts rather than before.
     */
    @SuppressLint("CheckResult")
    public final void sendPosterImage(final IWXAPI api,
                                 final Fragment fragment,
                                 final Activity activity,
                                 final ShareEntity entity) {
        Observable.just(entity)
                .map(new Function<ShareEntity, ShareImage>() {
                    @Override
                    public ShareImage apply(ShareEntity shareEntity) throws Exception {
                        // No image bytes reach this branch: the poster is the big icon, else the
                        // icon url, else the icon bytes.
                        String poster = TextUtils.isEmpty(shareEntity.getBigIcon()) ? shareEntity.getIcon() : shareEntity.getBigIcon();
                        // submit().get() blocks until the bitmap is loaded, which is why this map
                        // must stay on the IO scheduler; a load failure throws into the error
                        // consumer, which only hides loading.
                        byte[] sourceBytes = MediaUtils.bitmapToJpegBytes(com.bumptech.glide.Glide.with(activity.getApplicationContext())
                                .asBitmap()
                                .load(TextUtils.isEmpty(poster) ? shareEntity.getIconBytes() : poster)
                                .submit()
                                .get(), false);
                        ShareImage shareImage = new ShareImage();
                        //设置缩略图
                        byte[] thumb = ShareUtils.compressImageToSize(sourceBytes, 64 * 1024);
                        shareImage.setThumb(thumb);
                        //写入本地文件
                        String path = ShareUtils.getCachedImagePath(activity, sourceBytes);
                        shareImage.setPath(path);
                        //图片源文件
                        shareImage.setSource(sourceBytes);
                        return shareImage;
                    }
                })
                .compose(((KidDialogFragment) fragment).<ShareImage>bindUntilEvent(com.trello.rxlifecycle3.android.FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShareImage>() {
                    @Override
                    public void accept(ShareImage imgs) {
                        sendThumbnail(imgs, api, fragment, entity);
                        hideLoading(activity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading(activity);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public final void shareIconImage(final IWXAPI api,
                                  final Fragment fragment,
                                  final Activity activity,
                                  final ShareEntity entity,
                                  final ShareConfig option) {
        Observable.just(entity)
                .compose(((KidDialogFragment) fragment).<ShareEntity>bindUntilEvent(com.trello.rxlifecycle3.android.FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShareEntity>() {
                    @Override
                    public void accept(ShareEntity shareEntity) {
                        loadIconAndShare(true, api, fragment, activity, shareEntity, option);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        loadIconAndShare(true, api, fragment, activity, entity, option);
                    }
                });
    }

    /**
     * Title is cut when its length is at least 512, e.g. 700 characters become 512 and 511 stay
     * whole; content follows the same rule with 1024. Null or empty values pass through untouched.
     * The transaction tag is "img" plus the current milliseconds, and the scene follows
     * isSceneTimeline.
     */
    public final void sendMediaMessage(IWXAPI api, ShareEntity entity, byte[] imgThumb, WXMediaMessage.IMediaObject mediaObject) {
        String title = entity.getTitle();
        if (!TextUtils.isEmpty(title) && title.length() >= TITLE_LIMIT) {
            title = title.substring(0, TITLE_LIMIT);
        }
        String content = entity.getContent();
        if (!TextUtils.isEmpty(content) && content.length() >= DESCRIPTION_LIMIT) {
            content = content.substring(0, DESCRIPTION_LIMIT);
        }
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = mediaObject;
        message.thumbData = imgThumb; // 设置缩略图
        message.title = title;
        message.description = content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        req.scene = isSceneTimeline() ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    @SuppressLint("CheckResult")
    public void sendImageFromBytes(final Context context, final IWXAPI api,
                                   final ShareEntity entity,
                                   final ShareImage imgs) {

        final byte[] finalCompress = imgs.getThumb();
        byte[] sourceBytes = imgs.getSource();

        if (finalCompress == null) {
            return;
        }

        final Bitmap resource = BitmapFactory.decodeByteArray(sourceBytes, 0, sourceBytes.length);
        if (resource == null) { //位图解析失败
            return;
        }
        saveBitmapToFile(context, resource)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        String fileUri = getShareUri(context,file);
                        WXImageObject imgObj = new WXImageObject();
                        imgObj.imagePath = fileUri;
                        sendMediaMessage(api, entity, finalCompress, imgObj);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });

    }

    /**
     * Returns null for a null or missing file. Otherwise the authority is the package name plus
     * ".wechatShare", e.g. "com.example.app" gives "com.example.app.wechatShare", and read
     * permission on the URI is granted to the "com.tencent.mm" package.
     */
    public String getShareUri(Context context, File file) {
        String fileUri = null;
        if (file != null && file.exists()) {
                Uri uri = FileProvider.getUriForFile(
                        context,
                        context.getPackageName() + ".wechatShare",
                        file);
                context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                fileUri = uri.toString();
        }
        return fileUri;
    }

    @SuppressLint("CheckResult")
    public final void registerWechatResponse(final Fragment fragment, final ShareListener listener) {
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
                        // Missing extra reads as 1; the code is not examined, since any value
                        // leads to onShareResult.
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
                        if (listener != null) {
                            listener.onShareFinished(false);
                        }
                    }
                });
    }

    /**
     * When ShareUtils reports timeline support and Android 11 or above, the source is re-decoded
     * and saved to a fresh file. Otherwise the file cached by the caller is shared directly; both
     * routes pass it through getShareUri.
     */
    public final void sendThumbnail(ShareImage imgs, IWXAPI api, Fragment fragment, ShareEntity entity) {
        if (ShareUtils.isWxTimelineSupported(api)
                && ShareUtils.isAndroid11OrAbove()) {
            sendImageFromBytes(fragment.getContext(), api, entity, imgs);
        } else {
            String fileUri = getShareUri(fragment.getActivity(),new File(imgs.getPath()));
            WXImageObject imgObj = new WXImageObject();
            imgObj.imagePath = fileUri;
            sendMediaMessage(api, entity, imgs.getThumb(), imgObj);
        }
    }

    /**
     * Compresses the bitmap to JPEG capped at 128 * 1024 = 131072 bytes and sends it as the
     * mini-program thumbnail. The entity's path is used as is, with no ".html" rewrite. Errors are
     * dropped silently.
     */
    public final void sendMiniProgram(final KidDialogFragment fragment,
                                 final IWXAPI api,
                                 final ShareEntity entity,
                                 Bitmap resource) {
        Observable.just(resource)
                .map(new Function<Bitmap, byte[]>() {
                    @Override
                    public byte[] apply(Bitmap resource) {
                        return ShareUtils.compressImageToSize(MediaUtils.bitmapToJpegBytes(resource, false), 128 * 1024);
                    }
                })
                .compose(fragment.<byte[]>bindUntilEvent(com.trello.rxlifecycle3.android.FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] compress) {
                        WXMiniProgramObject wxMiniProgramObject = new WXMiniProgramObject();
                        wxMiniProgramObject.webpageUrl = entity.getLink();
                        wxMiniProgramObject.miniprogramType = entity.getMiniType();
                        wxMiniProgramObject.userName = entity.getUserName();
                        wxMiniProgramObject.path = entity.getPath();
                        wxMiniProgramObject.withShareTicket = true;
                        sendMediaMessage(api, entity, compress, wxMiniProgramObject);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    /**
     * Replaces the entity's user name with buildText(noCoverUserName, userName) from the result
     * handler, mutating the shared entity that later steps read.
     */
    public final void resolveUserName(ShareEntity entity,ShareCallback resultHandler){
       String userName= resultHandler.buildText(entity.getNoCoverUserName(),entity.getUserName());
       entity.setUserName(userName);
    }
}
