/*
 * Shows one product material as a card with a title, an expandable description, either a video
 * cover or a nine-grid of pictures (optionally ending in a QR-code tile), usage counters and a row
 * of action buttons. Callers set display flags through the chained setters and then call
 * setMaterial, which reads those flags, so flags set afterwards only apply on the next
 * setMaterial. Each share button runs downloadWithNetworkCheck, then the storage permission
 * request on older platforms, then a MaterialSharePresenter share whose callbacks drive a loading
 * dialog found by tag. The check-product button fetches related products once per material and
 * caches them, and pending work is disposed when the view detaches.
 */
package com.quarinex.material.view;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.network.NetworkStateMonitor;

import app.event.EventBusHelper;

import com.blankj.utilcode.util.PermissionUtils;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.BaseLoadingDialog;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.view.ExpandableTextView;
import com.quarinex.component.view.squareview.SquareImageView;
import com.quarinex.material.R;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.event.MaterialActionEvent;
import com.quarinex.material.event.MaterialChooseProductEvent;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialPicContent;
import com.quarinex.material.model.MaterialProductContent;
import com.quarinex.material.model.MaterialVideoContent;
import com.quarinex.material.model.Product;
import com.quarinex.material.model.ProductInfoModel;
import com.quarinex.router.Router;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import material.cache.MaterialSharePresenter;

import app.service.ServiceLocator;
import app.material.MaterialApi2;
import config.ApiConstants;
import app.common.NetworkCheckDialogBuilder;
import app.common2.DeviceUtils;
import app.common2.DensityUtil;
import image.listener.ImageLoader2;
import image.listener.ResourceImageLoader;
import ui.ToastUtils2;
import ninegrid.NineGridAdapter;
import permission.PermissionRequester;
import callback.ConfirmCallback;
import provider.ActivityEventProvider;

import java.util.ArrayList;
import java.util.List;

public class MaterialProductView extends MaterialView {

    /**
     * Tag under which the loading dialog is added to the activity's fragment manager;
     * onProgressText adds it, and the progress and finish callbacks find it again by this tag to
     * update or dismiss it.
     */
    private static final String picLoadingTag = "tag_material_fragment_pic_loading";

    private ExpandableTextView contentView;
    private View videoPicContainer;
    private View videoCover;
    private ImageView videoCoverImage;
    private NineGridImageView<MaterialPicContent> gridImageView;
    private TextView tradeCountView;
    private TextView useCountView;
    private TextView browseCountView;
    private TextView titleView;
    private View editView;

    /**
     * The four click listeners are created once in initView and reused by the ShareAction entries
     * rebuilt on every setMaterial.
     */
    private View.OnClickListener singlePicClickListener;
    private View.OnClickListener morePicClickListener;
    private View.OnClickListener videoClickListener;
    private View.OnClickListener checkProductClickListener;
    /**
     * Every child of this container is cast to TextView when actions are bound, so the layout must
     * hold only TextViews here.
     */
    private ViewGroup buttonContainer;
    /**
     * Not used for display; it is passed into MaterialChooseProductEvent when the user agrees to
     * bind a product.
     */
    private int productType;
    /**
     * Side of the square video cover, 280/750 of the screen width in integer math, e.g. a 1080 px
     * screen gives 302400 / 750 = 403 px.
     */
    private int imageWidth;
    /**
     * Created lazily by startDownload and reused for later shares; its requests are disposed in
     * onDetachedFromWindow.
     */
    private MaterialSharePresenter downloader;
    private Material material;
    /**
     * Set only when the material's content is a MaterialProductContent; a material with other
     * content leaves the previous value in place, and share and edit clicks use whatever is held
     * here.
     */
    private MaterialProductContent productContent;
    /**
     * Set only through setData and may be null; it is handed to the presenter and to shareListener
     * but never drawn.
     */
    private ProductInfoModel productInfo;
    //相关商品列表
    private ArrayList<Product> products;
    /**
     * Subscription of the related-products request; disposed when a different material is set or
     * the view detaches.
     */
    private Disposable disposable;
    //二维码图片默认不显示
    private boolean showQrCode;
    //编辑按钮点击回调
    private ShareClickListener shareListener;
    //默认不展示交易数
    private boolean showTradeCount;
    //默认不显示查看商品按钮
    private boolean showCheckProduct;
    /**
     * Defaults to false, so the edit view is hidden unless a caller enables it before setMaterial.
     */
    private boolean showEditButton;

    //默认展示浏览次数和使用次数
    private boolean showBrowseCount = true;

    /**
     * Static, so it is shared by every card: the 4G warning appears once per value of the
     * monitor's switch count across all instances, and -1 makes the first switch always prompt.
     */
    public static int lastSwitch4GCount = -1;

    /**
     * Rebuilt on each setMaterial; the order of entries is the order they are bound onto the
     * buttons, starting from the container's last child.
     */
    private List<ShareAction> shareActions = new ArrayList<>();

    public MaterialProductView(Context context) {
        this(context, null);
    }

    public MaterialProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, and initView inflates the layout and finds the child views, so
     * they exist before any setter or setMaterial runs.
     */
    public MaterialProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The setters only store a value and return this for chaining; nothing is redrawn until
     * setMaterial is called again.
     */
    public MaterialProductView setShareListener(ShareClickListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }

    public MaterialProductView setProductType(int productType) {
        this.productType = productType;
        return this;
    }

    public MaterialProductView setShowBrowseCount(boolean showBrowseCount) {
        this.showBrowseCount = showBrowseCount;
        return this;
    }

    public MaterialProductView setShowCheckProduct(boolean showCheckProduct) {
        this.showCheckProduct = showCheckProduct;
        return this;
    }

    public MaterialProductView setShowEditButton(boolean showEditButton) {
        this.showEditButton = showEditButton;
        return this;
    }

    public MaterialProductView setShowQrCode(boolean showQrCode) {
        this.showQrCode = showQrCode;
        return this;
    }

    public MaterialProductView setShowTradeCount(boolean showTradeCount) {
        this.showTradeCount = showTradeCount;
        return this;
    }

    /**
     * Returns the last non-null material passed to setMaterial, or null before the first one.
     */
    public Material getMaterial() {
        return material;
    }

    @Override
    public void onDetachedFromWindow() {
        if (downloader != null) {
            downloader.disposeRequests();
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setMaterial(Material material) {
        if (material == null) {
            return;
        }
        if (this.material != material) {
            // Related products belong to the previous material, so they are loaded again on demand.
            products = null;
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        this.material = material;
        MaterialContent content = material.getMaterialContent();
        // Cleared before rebuilding so actions from the previous material are not bound again.
        shareActions.clear();
        if (content instanceof MaterialProductContent) {
            this.productContent = (MaterialProductContent) content;
            titleView.setText(productContent.title);
            contentView.setText(productContent.desc);
            MaterialVideoContent mv = productContent.video;
            // A video with a non-empty url wins over pictures: the grid is hidden and the only
            // share action is the video one.
            if (mv != null && !TextUtils.isEmpty(mv.url)) {
                gridImageView.setVisibility(View.GONE);
                videoCover.setVisibility(View.VISIBLE);
                // Makes the cover a square of imageWidth on both sides.
                videoCover.setLayoutParams(applySquareLayoutParams(videoCover));
                ImageLoader2.loadImage(mv.image, videoCoverImage);
                shareActions.add(new ShareAction(getResources().getString(R.string.material_share_video), videoClickListener, R.drawable.material_single_share_bg, R.color.material_share_single_text_color));
            } else {
                gridImageView.setVisibility(View.VISIBLE);
                videoCover.setVisibility(View.GONE);
                setGridImageViewData(productContent.images);
                // Picture count chooses the share actions: 0 pictures gives none, 1 gives single
                // share, 3 gives single and multi share. The QR tile is not counted.
                int picCount = productContent.images != null ? productContent.images.size() : 0;
                if (picCount > 0) {
                    shareActions.add(new ShareAction(getResources().getString(R.string.material_share_simple), singlePicClickListener, R.drawable.material_single_share_bg, R.color.material_share_single_text_color));
                }
                if (picCount > 1) {
                    shareActions.add(new ShareAction(getResources().getString(R.string.material_share_more), morePicClickListener, R.drawable.material_more_share_bg, R.color.material_share_more_text_color));
                }
            }
            // Trade count text caps at 999, e.g. use_count 1500 shows "999+" and 42 shows "42";
            // browse and use counts are shown uncapped.
            tradeCountView.setText(getResources().getString(R.string.material_trade_count, material.use_count > 999 ? "999+" : "" + material.use_count));
            browseCountView.setText("" + material.browse_count);
            useCountView.setText("" + material.use_count);
        } else {
            // Content that is not a product clears the texts and leaves the grid with only the QR
            // tile when showQrCode is set; the counter texts and the video cover's visibility keep
            // their previous values.
            titleView.setText(null);
            contentView.setText(null);
            setGridImageViewData(null);
        }
        // Visibility flags are applied on every call, whatever the content type; one flag controls
        // both the browse and use counters.
        editView.setVisibility(showEditButton ? View.VISIBLE : View.GONE);
        tradeCountView.setVisibility(showTradeCount ? View.VISIBLE : View.GONE);
        browseCountView.setVisibility(showBrowseCount ? View.VISIBLE : View.GONE);
        useCountView.setVisibility(showBrowseCount ? View.VISIBLE : View.GONE);
        // Added last, so the check-product button lands furthest from the container's end.
        if (showCheckProduct) {
            shareActions.add(new ShareAction(getResources().getString(R.string.material_check_product), checkProductClickListener, R.drawable.material_check_product, R.color.material_check_product_text_color));
        }

        // 按钮从容器末尾开始倒序填充
        int childCount = buttonContainer.getChildCount();
        // Action i goes to child childCount - 1 - i. With 3 children and 2 actions, child 2 gets
        // action 0, child 1 gets action 1 and child 0 becomes INVISIBLE, keeping its space;
        // actions beyond the child count are not shown.
        for (int i = 0; i < childCount; i++) {
            TextView childView = (TextView) buttonContainer.getChildAt(childCount - i - 1);
            if (childView != null) {
                if (shareActions.isEmpty() || shareActions.size() <= i) {
                    childView.setVisibility(View.INVISIBLE);
                } else {
                    childView.setText(shareActions.get(i).text);
                    childView.setOnClickListener(shareActions.get(i).listener);
                    childView.setBackgroundResource(shareActions.get(i).iconResId);
                    childView.setTextColor(getResources().getColor(shareActions.get(i).textColorResId));
                    childView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Changes the view's current layout params in place and returns the same object, so the view
     * must already have params, as inflated views do.
     */
    private ViewGroup.LayoutParams applySquareLayoutParams(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = layoutParams.width = imageWidth;
        return layoutParams;
    }

    /**
     * Holds one button's text, click listener, background drawable and text color resource as
     * bound in setMaterial.
     */
    public class ShareAction {
        public String text;
        public View.OnClickListener listener;
        public int iconResId;
        public int textColorResId;

        public ShareAction(String text, View.OnClickListener listener, int iconResId, int textColorResId) {
            this.text = text;
            this.listener = listener;
            this.iconResId = iconResId;
            this.textColorResId = textColorResId;
        }
    }

    /**
     * Copies into a new list so appending the QR tile never changes the material's own list; null
     * or empty input gives an empty grid, or just the QR tile when showQrCode is set.
     */
    private void setGridImageViewData(ArrayList<MaterialPicContent> images) {
        ArrayList<MaterialPicContent> picData = new ArrayList<>();
        if (images != null && !images.isEmpty()) {
            picData.addAll(images);
        }
        if (showQrCode) {
            picData.add(new FakeQrCodePicContent());
        }
        gridImageView.setImagesData(picData);
    }

    /**
     * Works only when hosted in a KidBaseActivity. A confirm dialog is needed with no network, or
     * on 4G when the monitor's switch count differs from the last one seen; e.g. count 3 with last
     * 2 shows the dialog and stores 3, so a second tap at count 3 goes straight on. The count is
     * stored before the user answers, so cancelling still marks that switch as seen.
     */
    public void downloadWithNetworkCheck(final MaterialSharePresenter.ShareMode mode) {
        final Context context = getContext();
        if (!(context instanceof KidBaseActivity)) {
            return;
        }
        boolean needShowConfirmDialog = false;
        if (NetworkStateMonitor.getInstance().isAvailable()) {
            if (NetworkStateMonitor.getInstance().isSwitchTo4G() && lastSwitch4GCount != NetworkStateMonitor.getInstance().getSwitch4GCount()) {
                lastSwitch4GCount = NetworkStateMonitor.getInstance().getSwitch4GCount();
                needShowConfirmDialog = true;
            }
        } else {
            needShowConfirmDialog = true;
        }
        if (!needShowConfirmDialog) {
            checkStoragePermissionAndDownload((KidBaseActivity) context, mode);
            return;
        }

        NetworkCheckDialogBuilder.create()
                .setTitle(context.getString(R.string.material_download_net_hint))
                .setWifiWarningMessage(context.getString(R.string.material_download_net_hint_msg))
                .setNoNetMessage(context.getString(R.string.material_download_net_no))
                .setCallback(new NetworkCheckDialogBuilder.NetworkCheckCallback() {
                    @Override
                    public boolean handleNoNetwork() {
                        return false;
                    }

                    @Override
                    public void onContinue() {
                        checkStoragePermissionAndDownload((KidBaseActivity) context, mode);
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .show((KidBaseActivity) context);
    }

    /**
     * Posts only when the context supplies an id. Codes used here: 2 check product, 3
     * multi-picture share, 4 single-picture share, 5 edit; the video share sends no event.
     */
    private void sendActionEvent(int actionType) {
        if (getContext() != null && getContext() instanceof ActivityEventProvider) {
            EventBusHelper.post(new MaterialActionEvent(((ActivityEventProvider) getContext()).provideId(), actionType));
        }
    }

    /**
     * Emits the cached list at once when present; otherwise requests on the io scheduler and turns
     * an unsuccessful, null or empty reply into an exception whose message becomes the toast text.
     * Caching happens in the check-product subscriber, not here.
     */
    private Observable<ArrayList<Product>> loadProducts() {
        if (products != null) {
            return Observable.just(products);
        }
        return ServiceLocator.getService(MaterialApi2.class)
                .getRelatedProducts(ApiConstants.PRODUCT_ID, material.product_id)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseDataEntity3<ArrayList<Product>>, ArrayList<Product>>() {
                    @Override
                    public ArrayList<Product> apply(BaseDataEntity3<ArrayList<Product>> response) throws Exception {
                        if (response != null && response.isSuccessful() && response.getData() != null && !response.getData().isEmpty()) {
                            return response.getData();
                        }
                        throw new RuntimeException("该素材暂未关联商品哦");
                    }
                });
    }

    /**
     * Below API 33 the write-storage permission is requested first and a denial simply stops; from
     * API 33 the download starts directly.
     */
    private void checkStoragePermissionAndDownload(final KidBaseActivity activity, final MaterialSharePresenter.ShareMode mode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            PermissionRequester.requestAll(activity, new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    startDownload(mode);
                }

                @Override
                public void onDenied() {

                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            startDownload(mode);
        }

    }

    /**
     * The presenter is reused, so each call configures it again with context, product id, content,
     * product info, retry count 2, the mode and a fresh callback. fm is null outside a
     * KidBaseActivity, and then the dialog steps in the callbacks are skipped.
     */
    private void startDownload(final MaterialSharePresenter.ShareMode mode) {
        if (downloader == null) {
            downloader = MaterialSharePresenter.newInstance();
        }
        final FragmentManager fm = getContext() instanceof KidBaseActivity ? ((KidBaseActivity) getContext()).getSupportFragmentManager() : null;
        downloader
                .withContext(getContext())
                .withMaterial(material.product_id, productContent, productInfo)
                .withRetryCount(2)
                .withShareMode(mode)
                .withView(new MaterialSharePresenter.ShareCallback() {
                    @Override
                    public void onShareReady() {
                        // Clears both the activity's own progress indicator and the tagged loading
                        // dialog; state loss is allowed since the callback may arrive after the
                        // activity saved its state.
                        if (getContext() instanceof KidBaseActivity) {
                            ((KidBaseActivity) getContext()).hideLoadingProgress();
                        }
                        if (fm != null) {
                            Fragment fragment = fm.findFragmentByTag(picLoadingTag);
                            if (fragment instanceof BaseLoadingDialog) {
                                ((BaseLoadingDialog) fragment).dismissAllowingStateLoss();
                            }
                        }
                    }

                    @Override
                    public void onProductEmpty(MaterialSharePresenter.ShareMode mode) {
                        // When the material has no bound product, a confirm dialog is shown;
                        // confirming posts MaterialChooseProductEvent with productType, the
                        // material and the share mode so another screen can do the binding.
                        if (getContext() instanceof KidBaseActivity) {
                            BaseConfirmDialog.m1("提示", "分享素材需要绑定门店商品，是否前往绑定", true, new ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    EventBusHelper.post(new MaterialChooseProductEvent(productType, material, mode));
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).show(((KidBaseActivity) getContext()).getSupportFragmentManager(), null);
                        }
                    }

                    @Override
                    public void onProgressText(String progressText) {
                        // Adds the dialog only when none exists under the tag, so repeated calls
                        // don't stack dialogs; later text reaches it only through
                        // onDownloadProgress2.
                        if (fm != null && fm.findFragmentByTag(picLoadingTag) == null) {
                            BaseLoadingDialog.newInstance(progressText).show(fm, picLoadingTag);
                        }
                    }

                    @Override
                    public void onDownloadProgress2(String progress2) {
                        if (fm != null) {
                            Fragment fragment = fm.findFragmentByTag(picLoadingTag);
                            if (fragment instanceof BaseLoadingDialog) {
                                ((BaseLoadingDialog) fragment).updateMessage(progress2);
                            }
                        }
                    }

                    @Override
                    public void onLoadingChanged(boolean loading) {
                        // Does the same cleanup as onShareReady, without reading the loading flag.
                        if (getContext() instanceof KidBaseActivity) {
                            ((KidBaseActivity) getContext()).hideLoadingProgress();
                        }
                        if (fm != null) {
                            Fragment fragment = fm.findFragmentByTag(picLoadingTag);
                            if (fragment instanceof BaseLoadingDialog) {
                                ((BaseLoadingDialog) fragment).dismissAllowingStateLoss();
                            }
                        }
                    }
                })
                .share();
    }

    private void initView(Context context) {
        // Own layout params, background, 18 dp padding and imageWidth are set before the layout is
        // inflated into this view.
        setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundResource(R.drawable.material_main_round_bg_12);
        int dp18 = DensityUtil.dp2px(context, 18.0f);
        setPaddingRelative(dp18, dp18, dp18, dp18);
        imageWidth = DeviceUtils.getScreenWidth() * 280 / 750;
        LayoutInflater.from(getContext()).inflate(R.layout.material_product_view, this);
        editView = findViewById(R.id.tv_material_edit);
        titleView = findViewById(R.id.tv_material_title);
        contentView = findViewById(R.id.tv_material_content);
        buttonContainer = findViewById(R.id.ll_btn_container);
        tradeCountView = findViewById(R.id.tv_trade_count);
        useCountView = findViewById(R.id.tv_use_count);
        browseCountView = findViewById(R.id.tv_browse_count);
        gridImageView = findViewById(R.id.nine_grid_image);
        videoPicContainer = findViewById(R.id.fl_video_pic_container);
        videoCover = findViewById(R.id.fl_video_cover);
        videoCoverImage = findViewById(R.id.iv_video_cover);
        final TextView actionView = findViewById(R.id.tv_material_content_action);

        // Descriptions longer than 4 lines collapse; e.g. 6 measured lines show the action with
        // expand or collapse text matching the state, and 4 or fewer hide it.
        contentView.setCollapseLines(4);
        contentView.setOnExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onLineCountMeasured(ExpandableTextView tv, boolean isExpand, int lineCount, int originLineCount) {
                if (lineCount <= tv.getCollapseLines()) {
                    actionView.setVisibility(GONE);
                } else {
                    actionView.setVisibility(VISIBLE);
                    actionView.setText(isExpand ? R.string.material_text_collapse : R.string.material_text_expand);
                }
            }

            @Override
            public void onExpandChanged(boolean isExpand) {

            }
        });

        actionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                contentView.toggle();
            }
        });

        // Each share tap starts the download flow first and then reports the action event.
        singlePicClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadWithNetworkCheck(MaterialSharePresenter.ShareMode.singlePic);
                sendActionEvent(4);
            }
        };
        morePicClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadWithNetworkCheck(MaterialSharePresenter.ShareMode.morePic);
                sendActionEvent(3);
            }
        };
        videoClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadWithNetworkCheck(MaterialSharePresenter.ShareMode.vidoe);
            }
        };
        checkProductClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendActionEvent(2);
                // The fetched list is cached in products so later taps on the same material skip
                // the request; any failure, including the empty-reply exception, shows its message
                // as a toast.
                disposable = loadProducts().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ArrayList<Product>>() {
                    @Override
                    public void accept(ArrayList<Product> products) throws Exception {
                        MaterialProductView.this.products = products;
                        MaterialApi.openRelevanceProducts(getContext(), MaterialProductView.this.products);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils2.showToast(getContext(), throwable.getMessage());
                    }
                });
            }
        };
        // Hands the current content and product info to the caller's listener, if any, and always
        // reports action 5.
        editView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    shareListener.onShareClick(v, productContent, productInfo);
                }
                sendActionEvent(5);
            }
        });

        // Grid cells are square images with 4 dp rounded corners and center crop. The QR marker
        // item loads a local drawable, other items load their image url, and a null item loads an
        // empty url.
        gridImageView.setAdapter(new NineGridAdapter<MaterialPicContent>() {
            @Override
            public ImageView createImageView(Context context) {
                SquareImageView imageView = new SquareImageView(context);
                imageView.setRadius(DensityUtil.dp2px(4.0f));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return imageView;
            }

            @Override
            public void loadImage(Context context, ImageView imageView, MaterialPicContent materialPicContent) {
                if (materialPicContent instanceof FakeQrCodePicContent) {
                    ResourceImageLoader.loadResource(context, R.drawable.material_qrcode_ic, imageView);
                } else {
                    ImageLoader2.loadImage(materialPicContent != null ? materialPicContent.image : "", imageView, null);
                }
            }

            @Override
            public void onItemClick(Context context, ImageView imageView, int index, List<MaterialPicContent> list) {
                super.onItemClick(context, imageView, index, list);

            }
        });

        // Opens the video preview route with the video and cover urls, only when the current
        // content has a non-empty video url.
        videoCover.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productContent != null && productContent.video != null && !TextUtils.isEmpty(productContent.video.url)) {
                    Bundle bundleVideo = new Bundle();
                    bundleVideo.putString("video_url", productContent.video.url);
                    bundleVideo.putString("cover_url", productContent.video.image);
                    Router.getInstance().build("mateial_video_preview").with(bundleVideo).navigation(getContext());
                }
            }
        });
    }

    /**
     * Receives edit-button taps with the current product content and product info, either of which
     * may be null.
     */
    public interface ShareClickListener {
        void onShareClick(View view, MaterialProductContent productContent, ProductInfoModel productInfoModel);
    }

    /**
     * Marker item for the QR tile; the private constructor means only this class creates it, and
     * the grid adapter recognizes it by type.
     */
    public static class FakeQrCodePicContent extends MaterialPicContent {
        private FakeQrCodePicContent() {
        }
    }

    /**
     * Stores product info for the next share or edit tap; it does not refresh anything on screen.
     */
    public void setData(ProductInfoModel productInfo) {
        this.productInfo = productInfo;
    }
}
