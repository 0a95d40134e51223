/*
 * Prepares a material's pictures or video for sharing and then opens a share dialog. Callers
 * configure an instance with the with… methods and call share. share resolves the product linked
 * to the material and then waits for three jobs together: downloading every media file, building a
 * QR code image from a share key, and fetching the merchant short name. The productInfo, shareMode
 * and shortName fields are shared across the chain: the chain writes productInfo before the QR
 * code and isProductMissing read it. Progress, empty-product and ready events go to the
 * ShareCallback.
 */
package material.cache;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.common.share.sharekey.ShareKeyResponse;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.material.R;
import com.quarinex.material.dialog.MaterialProductShareMoreDialog;
import com.quarinex.material.dialog.MaterialProductShareVideoDialog;
import com.quarinex.material.dialog.MaterialProductSingleShareDialog;
import com.quarinex.material.manager.CacheModel;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialPicContent;
import com.quarinex.material.model.MaterialProductContent;
import com.quarinex.material.model.MaterialVideoContent;
import com.quarinex.material.model.Product;
import com.quarinex.material.model.ProductDetail;
import com.quarinex.material.model.ProductInfoModel;
import com.daldenia.component.busi.api.model.MerChantInfoResponse;

import config.ApiConstants;
import app.common.PrefsHelper;
import app.login.UserSession;
import app.material.MaterialApi2;
import app.material2.ActivityUtils;
import app.media3.AlbumSaver;
import app.service.ServiceLocator;
import app.sharekey.ShareKeyRepository;
import app.upload.FileUpDownloadApi;
import app.merchant.MerchantService;
import download.DownloadListener2;
import download.DownloadUtils;
import image.BitmapSaver;
import storage.FileUtil;
import com.quarinex.basic.imageloader.glide.GlideRequest;
import media.MediaItem2;
import media.UploadType;
import ui.ToastUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class MaterialSharePresenter {
    public static final String TAG_SHARE_FRAGMENT = "tag_material_fragment_share";
    /**
     * Used as an exception message, not as shown text. loadProductInfo throws with this message
     * when the material has no related products. The error handler in share compares messages with
     * it to call onProductEmpty instead of showing a toast.
     */
    public static final String PRODUCT_EMPTY = "product_empty";

    /**
     * Holds the whole share chain started by share, so a later share or disposeRequests can cancel
     * it.
     */
    public Disposable productDisposable;
    /**
     * Holds the request started by fetchMaterial, not a share-key request.
     */
    public Disposable keyDisposable;
    public MaterialProductContent content;
    public Context context;
    public ShareCallback view;
    public ShareMode shareMode;
    private String materialId;
    private JSONObject extraParams;
    public String storeCode;
    public ProductInfoModel productInfo;
    /**
     * Passed to retry in downloadItem. A value of 2 allows up to three download attempts per file.
     * The default of 0 means a single attempt.
     */
    public int retryCount = 0;
    // 营销素材分享, 是否需要绑定商品
    private boolean requireSku = true;
    /**
     * Set from the zipped merchant result only when a product is present. It is passed to the
     * single-picture dialog.
     */
    public String shortName;

    /**
     * Receives share events. onLoadingChanged is called only with false, on early exit or on
     * error. onDownloadProgress2 receives "n/total" in morePic mode and a percentage such as "42%"
     * in the other modes. onProgressText receives the starting value of that text.
     */
    public interface ShareCallback {
        void onProductEmpty(ShareMode shareMode);

        void onLoadingChanged(boolean loading);

        void onDownloadProgress2(String progress);

        void onProgressText(String text);

        void onShareReady();
    }

    /**
     * Chooses what is shared: only the first image, all images, or the video. The constant names
     * are used as they stand.
     */
    public enum ShareMode {
        singlePic, morePic, vidoe
    }

    /**
     * One file to share. path is the remote or source location. localPath is the downloaded,
     * copied or album-saved file. ready becomes true after a successful download or local copy;
     * for the QR item it means a non-empty saved path.
     */
    public static class ShareItem {
        public boolean ready;
        public ShareItem.MediaType2 type;
        public String path;
        public String localPath;

        public enum MediaType2 {
            PHOTO, VIDEO
        }
    }

    public static MaterialSharePresenter newInstance() {
        return new MaterialSharePresenter();
    }

    /**
     * Emits the logged-in company name, replaced by the merchant short name when that is
     * non-empty. It emits "" for an incomplete response or any error, so this source never fails
     * the zip in share. Work runs on the io scheduler and results arrive on the main thread.
     */
    public Observable<String> getShortName() {
        return MerchantService.getMerchantInfo(null, false)
                .subscribeOn(Schedulers.io())
                .map((MerChantInfoResponse response) -> {
                    if (response != null && response.getContent() != null && response.getContent().getResult() != null) {
                        String shortName = UserSession.getInstance().getLsLoginInfoModel().getCompanyName();
                        if (!TextUtils.isEmpty(response.getContent().getResult().getShortName())) {
                            shortName = response.getContent().getResult().getShortName();
                        }
                        return shortName;
                    } else {
                        return "";
                    }
                }).onErrorReturn(throwable -> {
                    return "";
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls the removeMaterial endpoint with the material id and the platform number, and ignores
     * both the result and any error. It does nothing when materialId is empty. share calls it only
     * after a successful share when the context is a KidBaseActivity.
     */
    private void fetchMaterial() {
        if (TextUtils.isEmpty(materialId)) {
            return;
        }
        keyDisposable = ServiceLocator.getService(MaterialApi2.class).removeMaterial(ApiConstants.REMOVE_MATERIAL_URL, materialId, UserSession.getInstance().getPlatformNum())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<BaseDataEntity3>() {
                    @Override
                    public void accept(BaseDataEntity3 response) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Turns each content into a ShareItem with its path and media type, then downloads it through
     * downloadItem. flatMap merges results as they finish, so the collected order can differ from
     * the input order. Failed downloads still arrive as items whose ready flag is false. The
     * results are collected into one list that is emitted on the main thread.
     */
    private Observable<List<ShareItem>> prepareItems(List<MaterialContent> contents) {
        return Observable.fromIterable(contents)
                .observeOn(Schedulers.io())
                .flatMap(new Function<MaterialContent, ObservableSource<ShareItem>>() {
                    @Override
                    public ObservableSource<ShareItem> apply(MaterialContent model) throws Exception {
                        ShareItem item = new ShareItem();
                        if (model instanceof MaterialPicContent) {
                            item.path = ((MaterialPicContent) model).image;
                            item.type = ShareItem.MediaType2.PHOTO;
                        } else if (model instanceof MaterialVideoContent) {
                            item.path = ((MaterialVideoContent) model).url;
                            item.type = ShareItem.MediaType2.VIDEO;
                        }
                        return downloadItem(item);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .collect(new Callable<List<ShareItem>>() {
                    @Override
                    public List<ShareItem> call() throws Exception {
                        return new ArrayList<>();
                    }
                }, new BiConsumer<List<ShareItem>, ShareItem>() {
                    @Override
                    public void accept(List<ShareItem> shareItems, ShareItem item) throws Exception {
                        shareItems.add(item);
                        // Counts finished files in morePic mode, for example "3/5". The other
                        // modes report percentages from the download listener instead.
                        if (shareMode == ShareMode.morePic && view != null) {
                            view.onDownloadProgress2(shareItems.size() + "/" + contents.size());
                        }
                    }
                }).toObservable().defaultIfEmpty(new ArrayList<>());
    }

    /**
     * Resolves the product in three steps: the productInfo field first, then the per-material map
     * in MaterialCache, then the network. The network path loads the related products, fetches the
     * detail of the first product's sku, and caches that detail under materialId. On failure with
     * requireSku false it returns a blank model with empty name and prices. Otherwise it rethrows
     * with the same message, so PRODUCT_EMPTY still reaches share.
     */
    public final Observable<ProductInfoModel> loadProductInfo() {
        // The entry is created on first use and registered before the cast below. Its data must
        // hold a HashMap from material id to ProductInfoModel.
        CacheModel entity = MaterialCache.getInstance().get("key_material_product_id");
        if (entity == null) {
            entity = new CacheModel();
            entity.data = new HashMap<String, ProductInfoModel>();
            MaterialCache.getInstance().put("key_material_product_id", entity);
        }
        HashMap<String, ProductInfoModel> cache = (HashMap<String, ProductInfoModel>) entity.data;
        if (productInfo != null) {
            return Observable.just(productInfo);
        }
        if (cache.containsKey(materialId)) {
            return Observable.just(cache.get(materialId));
        }
        return ServiceLocator.getService(MaterialApi2.class).getRelatedProducts(ApiConstants.RELATED_PRODUCTS_URL, materialId)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseDataEntity3<ArrayList<Product>>, ObservableSource<BaseDataEntity4<ProductDetail>>>() {
                    @Override
                    public ObservableSource<BaseDataEntity4<ProductDetail>> apply(BaseDataEntity3<ArrayList<Product>> response) throws Exception {
                        // Only the first related product is used, and its goods_sku keys the
                        // detail request.
                        if (response != null && response.isSuccessful() && response.getData() != null && !response.getData().isEmpty()) {
                            return ServiceLocator.getService(MaterialApi2.class).getProductDetail(ApiConstants.PRODUCT_DETAIL_URL, response.getData().get(0).goods_sku);
                        } else if (response.getData() == null || response.getData().isEmpty()) {
                            throw new RuntimeException(PRODUCT_EMPTY);
                        } else {
                            throw new RuntimeException("获取素材对应商品失败");
                        }
                    }
                }).flatMap(new Function<BaseDataEntity4<ProductDetail>, ObservableSource<ProductInfoModel>>() {
                    @Override
                    public ObservableSource<ProductInfoModel> apply(@NonNull BaseDataEntity4<ProductDetail> response) throws Exception {
                        if (response != null && response.getContent() != null && response.getContent().result != null) {
                            ProductInfoModel info = response.getContent().result;
                            // Only successful lookups are cached, so a failure is looked up again
                            // on the next call.
                            cache.put(materialId, info);
                            return Observable.just(info);
                        } else {
                            throw new RuntimeException("获取商品详情失败");
                        }
                    }
                }).onErrorReturn(new Function<Throwable, ProductInfoModel>() {
                    @Override
                    public ProductInfoModel apply(@NonNull Throwable throwable) throws Exception {
                        if (!requireSku) {
                            ProductInfoModel info = new ProductInfoModel();
                            info.setReferPrice("");
                            info.setSkuReferPrice("");
                            info.setSkuName("");
                            return info;
                        } else {
                            // The new exception keeps only the message, which is what the error
                            // handler in share checks.
                            throw new RuntimeException(throwable.getMessage());
                        }
                    }
                })
                ;
    }

    /**
     * Builds the QR image URL from the platform number, the entity id (storeCode, or the saved
     * "storeCode" preference when that is empty), the product sku (or "" when there is no
     * product), the share key and the business type. Glide loads the image and the bitmap is saved
     * to a file. The observable emits that file path, or "" on any error.
     */
    private Observable<String> createQrCode(String sharekey) {
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                StringBuilder sb = new StringBuilder();
                String entityId = TextUtils.isEmpty(storeCode) ? PrefsHelper.getString("storeCode") : storeCode;
                String qrcodeUrl = sb.append(ApiConstants.QR_CODE_URL)
                        .append("?_platform_num=")
                        .append(UserSession.getInstance().getPlatformNum())
                        .append("&entityid=")
                        .append(entityId)
                        .append("&cmd=kwproduct")
                        .append("&sku=")
                        .append(productInfo != null ? productInfo.getSkuId() : "")
                        .append("&bsharekey=")
                        .append(sharekey)
                        .append("&bus_type=")
                        .append(UserSession.getInstance().getBusinessType())
                        .append("&code_type=2").toString();

                // submit(500, 500).get() blocks until Glide has loaded a 500×500 center-cropped
                // bitmap, so this must run on the io scheduler set below.
                Bitmap bitmap = com.bumptech.glide.Glide.with(context).asBitmap()
                        .load(qrcodeUrl)
                        .centerCrop().submit(500, 500)
                        .get();
                emitter.onNext(bitmap);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<Bitmap, String>() {
                    @Override
                    public String apply(Bitmap bitmap) {
                        String path;
                        // In morePic mode the QR image goes to the album like the other saved
                        // pictures. The other modes write it through BitmapSaver.
                        if (shareMode == ShareMode.morePic) {
                            path = AlbumSaver.saveBitmap(context, bitmap);
                        } else {
                            path = BitmapSaver.saveBitmap(context, bitmap);
                        }
                        return path;
                    }
                }).onErrorReturn(new Function<Throwable, String>() {
                    @Override
                    public String apply(Throwable throwable) throws Exception {
                        return "";
                    }
                });
    }

    /**
     * Downloads one item to a target path chosen by media type, deleting any file already there
     * first. The download uses UploadType.PHOTO for both types. On success localPath comes from
     * the downloaded media item. After retries, a failure emits the item unchanged instead of an
     * error. If path is an existing local file rather than a web URL, it is copied to the target
     * path. Outside singlePic mode the result is then saved to the album.
     */
    public Observable<ShareItem> downloadItem(ShareItem item) {
        return Observable.create(new ObservableOnSubscribe<ShareItem>() {
            @Override
            public void subscribe(ObservableEmitter<ShareItem> emitter) throws Exception {
                String fallback;
                if (item.type == ShareItem.MediaType2.VIDEO) {
                    fallback = ActivityUtils.getVideoPath(context, item.path, false);
                } else {
                    fallback = ActivityUtils.getImagePath(context, item.path, false);
                }
                try {
                    FileUtil.deleteFile(fallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The listener completes the emitter in onDownloadSucceed or onDownloadFailed. A
                // paused or cancelled download emits nothing, and then neither retry nor
                // onErrorReturn runs.
                FileUpDownloadApi.getInstance().getDownloadManager().start(UploadType.PHOTO, item.path, fallback, new DownloadListener2() {
                    @Override
                    public void onDownloadStarted(String requestId) {

                    }

                    @Override
                    public void onDownloadProgress(String requestId, long mediaId, long mediaSize, int downProgress) {
                        // Reports a percentage, such as downProgress 42 giving "42%", except in
                        // morePic mode, where prepareItems reports file counts instead.
                        if (shareMode != ShareMode.morePic && view != null) {
                            view.onDownloadProgress2(downProgress + "%");
                        }
                    }

                    @Override
                    public void onDownloadPaused(String requestId) {
                        DownloadUtils.reportEvent(this, requestId);
                    }

                    @Override
                    public void onDownloadFailed(String requestId, MediaItem2 mediaItem, String msg) {
                        try {
                            // Removes any partial file before failing, so a retry starts from a
                            // clean target path.
                            FileUtil.deleteFile(fallback);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        emitter.onError(new Exception(msg));
                    }

                    @Override
                    public void onDownloadCanceled(String requestId) {

                    }

                    @Override
                    public void onDownloadSucceed(String requestId, MediaItem2 mediaItem) {
                        // localPath is taken from the download result and is not assumed to equal
                        // the target path.
                        item.localPath = mediaItem.path;
                        item.ready = true;
                        emitter.onNext(item);
                        emitter.onComplete();
                    }
                });
            }
        }).observeOn(Schedulers.io()).retry(retryCount)
                .onErrorReturn(new Function<Throwable, ShareItem>() {
                    @Override
                    public ShareItem apply(Throwable throwable) throws Exception {
                        return item;
                    }
                })
                .doOnNext(new Consumer<ShareItem>() {
                    @Override
                    public void accept(ShareItem item) throws Exception {
                        // Only non-URL paths are treated as local files. The match runs on the
                        // lowercased path, and null paths are skipped.
                        if (item.path == null || Patterns.WEB_URL.matcher(item.path.toLowerCase()).matches()) {
                            return;
                        }
                        File source = new File(item.path);
                        if (!source.exists()) {
                            return;
                        }
                        String fallback;
                        if (item.type == ShareItem.MediaType2.VIDEO) {
                            fallback = ActivityUtils.getVideoPath(context, item.path, false);
                        } else {
                            fallback = ActivityUtils.getImagePath(context, item.path, false);
                        }
                        // Local sources are copied to the same target path a download would use,
                        // and the item is marked ready.
                        FileUtil.copyFile(source, new File(fallback));
                        item.localPath = fallback;
                        item.ready = true;
                    }
                })
                .doOnNext(new Consumer<ShareItem>() {
                    @Override
                    public void accept(ShareItem item) throws Exception {
                        // Album saving replaces localPath with the saved copy's path. Any
                        // exception keeps the earlier path, including the NullPointerException
                        // from new File when localPath is null after a failed download.
                        if (shareMode != ShareMode.singlePic) {
                            try {
                                if (item.type == ShareItem.MediaType2.VIDEO) {
                                    item.localPath = AlbumSaver.saveVideo(context, new File(item.localPath));
                                } else if (item.type == ShareItem.MediaType2.PHOTO) {
                                    item.localPath = AlbumSaver.saveImage(context, new File(item.localPath));
                                }
                            } catch (Exception e) {
                                // keep the downloaded path if saving to the album fails
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Cancels the share chain and the fetchMaterial request if they are still running. share calls
     * it first, so repeated share calls do not overlap.
     */
    public void disposeRequests() {
        if (productDisposable != null && !productDisposable.isDisposed()) {
            productDisposable.dispose();
        }
        if (keyDisposable != null && !keyDisposable.isDisposed()) {
            keyDisposable.dispose();
        }
    }

    /**
     * Requests a share key of type "0002" for the sku and material, then turns it into a QR image
     * path. A failed request becomes a response with an empty content object, so the QR URL is
     * still built, with an empty key, instead of failing the zip.
     */
    public Observable<String> fetchShareKey(MaterialProductContent content, ProductInfoModel productInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("skuId", productInfo.getSkuId());
        map.put("materialId", materialId);
        return new ShareKeyRepository().fetchShareKeyWithInfo("0002", map)
                .onErrorReturn(new Function<Throwable, BaseAppEntity<ShareKeyResponse>>() {
                    @Override
                    public BaseAppEntity<ShareKeyResponse> apply(Throwable throwable) throws Exception {
                        BaseAppEntity<ShareKeyResponse> empty = new BaseAppEntity<>();
                        empty.setContent(new ShareKeyResponse());
                        return empty;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).flatMap(new Function<BaseAppEntity<ShareKeyResponse>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@io.reactivex.annotations.NonNull BaseAppEntity<ShareKeyResponse> response) throws Exception {
                        // A null or empty key becomes "", so the URL never contains the text
                        // "null" for the key.
                        String result = response.getContent().getResult();
                        if (TextUtils.isEmpty(result)) {
                            result = "";
                        }
                        return createQrCode(result);
                    }
                });
    }

    /**
     * Decides whether a QR item is left out. In video mode it always is. In the picture modes the
     * QR item is left out only when requireSku is false and productInfo is null or has skuId 0.
     * With requireSku true the method returns false whatever the product is.
     */
    private boolean isProductMissing() {
        if (shareMode != ShareMode.vidoe) {
            if (requireSku || productInfo != null && productInfo.getSkuId() != 0) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Starts a share. If productInfo is null and a view is set, it reports an empty product and
     * stops. If no view is set, the product is resolved by loadProductInfo instead. Content with
     * no images and no video URL ends the loading state and stops.
     */
    public void share() {
        if (productInfo == null && view != null) {
            view.onProductEmpty(shareMode);
            return;
        }
        if (content == null || (content.images == null || content.images.isEmpty()) && (content.video == null || TextUtils.isEmpty(content.video.url))) {
            if (view != null) {
                view.onLoadingChanged(false);
            }
            return;
        }
        // Cancels any earlier share chain before starting the new one.
        disposeRequests();
        List<MaterialContent> items = new ArrayList<>();
        // singlePic shares only the first image, morePic shares every image and starts the text at
        // "0/N", and any other mode shares the video. The single-file modes start the text at
        // "0%".
        if (shareMode == ShareMode.singlePic) {
            items.add(content.images.get(0));
            if (view != null) {
                view.onProgressText("0%");
            }
        } else if (shareMode == ShareMode.morePic) {
            items.addAll(content.images);
            if (view != null) {
                view.onProgressText("0/" + items.size());
            }
        } else {
            items.add(content.video);
            if (view != null) {
                view.onProgressText("0%");
            }
        }
        // The resolved product is stored in the field before the zip, because isProductMissing and
        // createQrCode read that field. zip waits for the downloads, the QR path (or "" when no QR
        // item is needed) and the short name, then combines them into one list.
        productDisposable = loadProductInfo().flatMap(new Function<ProductInfoModel, ObservableSource<List<ShareItem>>>() {
                    @Override
                    public ObservableSource<List<ShareItem>> apply(ProductInfoModel info) throws Exception {
                        productInfo = info;
                        return Observable.zip(prepareItems(items), isProductMissing() ? Observable.just("") : fetchShareKey(content, productInfo), getShortName(), new Function3<List<ShareItem>, String, String, List<ShareItem>>() {
                            @Override
                            public List<ShareItem> apply(@io.reactivex.annotations.NonNull List<ShareItem> shareItems, @io.reactivex.annotations.NonNull String qrcode, @io.reactivex.annotations.NonNull String shortName2) throws Exception {
                                // When a product is present, the QR image is put at index 0 and
                                // marked ready only if its saved path is non-empty. When no
                                // product is present, the list holds only the media items and
                                // shortName is not updated.
                                if (!isProductMissing()) {
                                    shortName = shortName2;
                                    ShareItem shareItem = new ShareItem();
                                    shareItem.type = ShareItem.MediaType2.PHOTO;
                                    shareItem.localPath = qrcode;
                                    shareItem.ready = !TextUtils.isEmpty(qrcode);
                                    shareItems.add(0, shareItem);
                                }
                                return shareItems;
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<ShareItem>>() {
                    @Override
                    public void accept(List<ShareItem> items) throws Exception {
                        // Shows the failure toast at most once, for the first item without a local
                        // file, which includes a QR item with an empty path. The share still goes
                        // on after the toast.
                        for (ShareItem item : items) {
                            if (TextUtils.isEmpty(item.localPath)) {
                                ToastUtils2.showToast(context, R.string.material_download_fail);
                                break;
                            }
                        }
                        if (view != null) {
                            view.onShareReady();
                        }
                        if (!TextUtils.isEmpty(content.desc)) {//保存商品描述数据到共享粘贴板
                            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setPrimaryClip(ClipData.newPlainText("Label", content.desc));
                        }
                        // The dialog is opened only when the context is a KidBaseActivity.
                        // fetchMaterial is called before it opens.
                        if (context instanceof KidBaseActivity) {

                            fetchMaterial();
                            FragmentManager manager = ((KidBaseActivity) context).getSupportFragmentManager();
                            // The tag lookup stops a second share dialog from being stacked while
                            // one is already showing.
                            if (manager.findFragmentByTag(TAG_SHARE_FRAGMENT) == null) {
                                KidDialogFragment dialog;
                                if (shareMode == ShareMode.singlePic) {
                                    String skuName = productInfo != null ? productInfo.getSkuName() : "";
                                    // Without product info the dialog gets an empty sku name and a
                                    // reference price of "0".
                                    String referPrice = productInfo != null ? productInfo.getSkuReferPrice() : "0";
                                    String qrCodePath = "";
                                    String sharePath = "";
                                    // Index 0 holds the QR item when one was added, and the first
                                    // image follows it. If the image has no local file, its remote
                                    // path is used instead.
                                    int mediaIndex = isProductMissing() ? 0 : 1;
                                    if (mediaIndex == 1 && items.size() > 0) {
                                        qrCodePath = items.get(0).localPath;
                                    }
                                    if (items.size() > mediaIndex) {
                                        sharePath = items.get(mediaIndex).localPath;
                                        if (TextUtils.isEmpty(sharePath)) {
                                            sharePath = items.get(mediaIndex).path;
                                        }
                                    }
                                    dialog = MaterialProductSingleShareDialog.newInstance(shortName, skuName, referPrice, "", sharePath, qrCodePath);
                                } else if (shareMode == ShareMode.morePic) {
                                    // The morePic dialog gets the description and the extra
                                    // parameters, and the video dialog gets only the extra
                                    // parameters.
                                    dialog = MaterialProductShareMoreDialog.newInstance(content.desc, extraParams);
                                } else {
                                    dialog = MaterialProductShareVideoDialog.newInstance(extraParams);
                                }
                                dialog.show(manager, TAG_SHARE_FRAGMENT);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // PRODUCT_EMPTY goes to onProductEmpty. Any other error shows its message
                        // in a toast and ends the loading state.
                        if (TextUtils.equals(throwable.getMessage(), PRODUCT_EMPTY)) {
                            if (view != null) {
                                view.onProductEmpty(shareMode);
                            }
                        } else {
                            ToastUtils2.showToast(context, throwable.getMessage());
                            if (view != null) {
                                view.onLoadingChanged(false);
                            }
                        }
                    }
                });
    }

    /**
     * Sets the material id, the content and an optional preloaded product. A non-null product
     * makes loadProductInfo skip both the cache and the network. The with… setters return this for
     * chaining and validate nothing.
     */
    public MaterialSharePresenter withMaterial(String materialId, MaterialProductContent content, ProductInfoModel productInfoModel) {
        this.materialId = materialId;
        this.content = content;
        this.productInfo = productInfoModel;
        return this;
    }

    public MaterialSharePresenter withContext(Context context) {
        this.context = context;
        return this;
    }

    public MaterialSharePresenter withView(ShareCallback view) {
        this.view = view;
        return this;
    }

    /**
     * Sets how many extra download attempts each file gets in downloadItem.
     */
    public MaterialSharePresenter withRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public MaterialSharePresenter withShareMode(ShareMode mode) {
        this.shareMode = mode;
        return this;
    }

    /**
     * An empty store code makes createQrCode fall back to the saved "storeCode" preference.
     */
    public MaterialSharePresenter withStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public MaterialSharePresenter withExtraParams(JSONObject params) {
        this.extraParams = params;
        return this;
    }

    /**
     * With false, a failed product lookup yields a blank product instead of an error, and
     * isProductMissing can then leave out the QR item.
     */
    public MaterialSharePresenter setRequireSku(boolean requireSku) {
        this.requireSku = requireSku;
        return this;
    }
}
