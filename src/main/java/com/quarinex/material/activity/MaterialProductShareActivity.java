/*
 * Shows a product share screen. It reads store, SKU and goods codes from the launching intent and
 * asks the presenter for the product and its share material. The user can then edit a description
 * and a grid of up to eight pictures before sharing. The presenter answers through setProduct,
 * setMaterial or setProductFail; setMaterial creates the upload queue, attaches the queue listener
 * and builds the picture grid, so all three steps depend on that callback. Picked album photos
 * upload through the queue, and the grid redraws as tasks change, while a share button passes
 * through a network check and a storage permission step before a reusable MaterialSharePresenter
 * runs with a tagged loading dialog.
 */
package com.quarinex.material.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import statusbar.StatusBarUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.quarinex.album.model.Photo;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseLoadingDialog;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.dialog.MaterialMenuDialog;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialPicContent;
import com.quarinex.material.model.MaterialProductContent;
import com.quarinex.material.model.Product;
import com.quarinex.material.model.ProductInfoModel;
import com.quarinex.material.presenter.MaterialProductShareContract;
import com.quarinex.material.presenter.MaterialProductSharePresenter;
import com.quarinex.material.view.MaterialProductView;

import app.network.NetworkStateMonitor;
import ui.ToastUtils2;
import ui.ViewUtils;
import menu.DividerMenuItem;
import menu.MenuItem;
import menu.PictureMenuItem;
import menu.TextMenuItem;
import material.cache.MaterialSharePresenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import router.Route;
import picupload.PicUploadItem;
import app.material2.ActivityUtils;
import filter.MaxLengthInputFilter;
import image.listener.ImageLoader2;
import image.listener.ResourceImageLoader;
import adapter2.BaseListAdapter;
import adapter2.ViewHolder2;
import app.common.ImageUtils;
import app.common.NetworkCheckDialogBuilder;
import app.common.TitleBarHelper;
import app.upload.FileUpDownloadApi;
import upload2.AbstractUploadTask;
import upload2.DefaultUploadQueueManager;
import upload2.UploadQueueListener;
import upload2.UploadQueueManager;
import upload2.UploadTask;
import permission.PermissionRequester;

/**
 * Registered under a router path as well as opened by start(); either way the intent must carry
 * the three extras that loadProduct checks, or the screen closes.
 */
@Route(path = "product_material_share")
public class MaterialProductShareActivity extends BSBaseActivity
        implements MaterialApi.MaterialResultCallback, MaterialProductShareContract.View {

    /**
     * Fragment tag of the share progress dialog; the share callbacks look the dialog up by it to
     * update or dismiss it, and to avoid showing a second one.
     */
    public static final String LOADING_TAG = "tag_material_fragment_pic_loading";

    @BindView(R.id.tbl_title)
    TitleBarLayout mTitleBarLayout;

    @BindView(R.id.edit_text)
    EditText mEditText;

    @BindView(R.id.grid_view)
    GridView mGridView;

    @BindView(R.id.iv_product)
    ImageView mProductImageView;

    @BindView(R.id.tv_product_name)
    TextView mProductNameTextView;

    @BindView(R.id.tv_price)
    TextView mPriceTextView;

    @BindView(R.id.tv_promotion)
    TextView mPromotionTextView;

    @BindView(R.id.tv_more_pic_share)
    View mMoreShareView;

    @BindView(R.id.st_state_layout)
    StateLayout mStateLayoutView;

    /**
     * Set by setMaterial; its product_id is passed to each share, and an empty id is passed while
     * it is null.
     */
    public Material material;
    /**
     * Taken from the loaded material when it carries product content, otherwise created by
     * buildContent, which overwrites its title, description and pictures before each share.
     */
    public MaterialProductContent productContent;

    /**
     * Created by initPicGrid, so it stays null until setMaterial has run; getPicContents allows
     * for that.
     */
    public PicAdapter picAdapter;
    /**
     * Largest number of pictures the grid holds; once reached, the add tile is no longer counted
     * or drawn.
     */
    public static final int MAX_PIC_COUNT = 8;
    public static final int PIC_WIDTH = 300;
    /**
     * Upload queue for grid pictures, created in setMaterial and released in onDestroy; every
     * PicUploadItem made here is bound to it.
     */
    public DefaultUploadQueueManager uploader;
    public UploadQueueListener uploadListener;
    /**
     * Created on the first share and reused for each later one, each call reconfiguring it from
     * the current screen state.
     */
    public MaterialSharePresenter shareTask;
    /**
     * Read from the launching intent in loadProduct and reused for reloads and sharing.
     */
    public String storeCode;
    public String skuId;
    public String goodsCode;
    /**
     * Built once by buildProductInfo and then returned unchanged on later shares.
     */
    public ProductInfoModel productInfo;
    /**
     * Set by setProduct; showProductInfo, buildContent and buildProductInfo read it without a null
     * check, so they expect it to be set first.
     */
    public Product product;

    /**
     * Puts the three codes loadProduct requires into the intent; an empty one makes the new screen
     * close with a toast.
     */
    public static void start(Context context, String storeCode, String skuId, String goodsCode) {
        Intent intent = new Intent(context, MaterialProductShareActivity.class);
        intent.putExtra("storeCode", storeCode);
        intent.putExtra("skuId", skuId);
        intent.putExtra("goodsCode", goodsCode);
        context.startActivity(intent);
    }

    @Override
    public ExBasePresenter createPresenter() {
        return new MaterialProductSharePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_product_share_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, even though it contains the
        // description field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ActivityUtils.setStatusBarTran(this);
        initTitleBar();
        // Only starts the asynchronous load; the views that depend on the result are filled by the
        // presenter callbacks.
        loadProduct();
    }


    /**
     * Collects the content of each PicUploadItem in grid order, whatever its upload status; the
     * add and QR tiles are not data items, so they never appear. Returns an empty list before the
     * grid exists.
     */
    public final ArrayList<MaterialPicContent> getPicContents() {
        ArrayList<MaterialPicContent> contents = new ArrayList<>();
        if (picAdapter != null) {
            for (Object object : picAdapter.getDataList()) {
                if (object instanceof PicUploadItem) {
                    MaterialPicContent content = ((PicUploadItem) object).content;
                    contents.add(content);
                }
            }
        }
        return contents;
    }

    /**
     * Starts a share in the given mode. Description, pictures and product info are rebuilt on
     * every call, so edits made since the previous share are included.
     */
    public final void startShare(MaterialSharePresenter.ShareMode shareMode) {
        // Created lazily here rather than in onCreate, then kept for all later shares.
        if (shareTask == null) {
            shareTask = MaterialSharePresenter.newInstance();
        }
        // Captured once per share; the callbacks below use it to show, update and dismiss the
        // single dialog under LOADING_TAG. The task receives the material id (empty without
        // material), fresh content and product info, two retries, the store code and the mode.
        FragmentManager fragmentManager = getSupportFragmentManager();
        //触发新的任务
        MaterialSharePresenter task = shareTask.withContext(MaterialProductShareActivity.this)
                .withMaterial(material == null ? "" : material.product_id, buildContent(), buildProductInfo())
                .withRetryCount(2)
                .withStoreCode(storeCode)
                .withShareMode(shareMode).withView(new MaterialSharePresenter.ShareCallback() {
                    @Override
                    public void onShareReady() {
                        // Closes both the base-class progress and the tagged dialog; the
                        // instanceof check also covers the case where no dialog was ever shown.
                        hideLoadingProgress();
                        if (fragmentManager != null) {
                            Fragment fragment = fragmentManager.findFragmentByTag(LOADING_TAG);
                            if (fragment instanceof BaseLoadingDialog) {
                                ((BaseLoadingDialog) fragment).dismissAllowingStateLoss();
                            }
                        }
                    }

                    @Override
                    public void onProgressText(String text) {
                        if (fragmentManager != null) {
                            Fragment fragment = fragmentManager.findFragmentByTag(LOADING_TAG);
                            // Shows the dialog only when none exists, so repeated progress texts
                            // do not stack dialogs; a later text here leaves a shown dialog
                            // unchanged.
                            if (fragment == null) {
                                BaseLoadingDialog dialog = BaseLoadingDialog.newInstance(text);
                                dialog.show(fragmentManager, LOADING_TAG);
                            }
                        }
                    }

                    @Override
                    public void onDownloadProgress2(String text) {
                        if (fragmentManager != null) {
                            Fragment fragment = fragmentManager.findFragmentByTag(LOADING_TAG);
                            // Updates the message of an already shown dialog and does nothing if
                            // onProgressText has not shown one.
                            if (fragment instanceof BaseLoadingDialog) {
                                ((BaseLoadingDialog) fragment).updateMessage(text);
                            }
                        }
                    }

                    @Override
                    public void onLoadingChanged(boolean loading) {
                        // Dismisses on any loading change, whether the flag is true or false.
                        hideLoadingProgress();
                        if (fragmentManager != null) {
                            Fragment fragment = fragmentManager.findFragmentByTag(LOADING_TAG);
                            if (fragment instanceof BaseLoadingDialog) {
                                ((BaseLoadingDialog) fragment).dismissAllowingStateLoss();
                            }
                        }
                    }

                    @Override
                    public void onProductEmpty(MaterialSharePresenter.ShareMode shareMode) {
                    }
                });
        task.share();
    }

    /**
     * Fills the grid from the material's image list when that list exists, otherwise with the
     * product's main picture. These items are wrapped with true and not started, unlike picked
     * photos. An image list that exists but is empty still wins, leaving the grid without
     * pictures.
     */
    public final void initPicGrid() {
        picAdapter = new PicAdapter(this);
        // 初始化主图（默认至少一张商品图）
        if (productContent != null && productContent.images != null) {
            for (MaterialPicContent content : productContent.images) {
                PicUploadItem uploadItem = new PicUploadItem(uploader, content, true);
                picAdapter.addItem(uploadItem);
            }
        } else if (product != null && !TextUtils.isEmpty(product.pic_url)) {
            MaterialPicContent content = new MaterialPicContent();
            content.image = product.pic_url;
            PicUploadItem uploadItem = new PicUploadItem(uploader, content, true);
            picAdapter.addItem(uploadItem);
        }
        mGridView.setAdapter(picAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the last tile opens the picture menu, and only below eight pictures. With 3
                // pictures the count is 5, position 4 is the add tile, and the menu allows 8 - 3 =
                // 5 more; at eight the last tile is the QR tile, so the condition fails.
                if (position == picAdapter.getCount() - 1 && picAdapter.getDataList().size() < MAX_PIC_COUNT) {
                    showEditMenu(MAX_PIC_COUNT - picAdapter.getDataList().size());
                }
            }
        });
        // The multi-picture share button appears only with two or more pictures; INVISIBLE keeps
        // its space in the layout.
        mMoreShareView.setVisibility(picAdapter.getDataList().size() > 1 ? View.VISIBLE : View.INVISIBLE);
    }

    public final void initTitleBar() {
        TitleBarHelper.initTitleBar(mTitleBarLayout, this, "商品分享赚");
        StatusBarUtils.setTitleBarBackground(this, mTitleBarLayout, R.drawable.material_status_bg, true);
        // Tapping the state layout retries the load with the codes already read from the intent.
        mStateLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStateLayoutView.showLoadingView();
                ((MaterialProductSharePresenter) mPresenter).loadShareMaterial(storeCode, skuId, goodsCode);
            }
        });
    }

    public final void showProductInfo() {
        ImageLoader2.display(product.pic_url, mProductImageView, null);
        mProductNameTextView.setText(TextUtils.isEmpty(product.skutitle) ? "" : product.skutitle);
        // The price string is divided by 100 and rounded half-up to two decimals: "1999" shows
        // 19.99 and "5" shows 0.05, while an empty price shows 0.
        mPriceTextView.setText("\uffe5" + (TextUtils.isEmpty(product.price) ? "0" : new BigDecimal(product.price).divide(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP)));
        if (!TextUtils.isEmpty(product.rewardInfo)) {
            mPromotionTextView.setText(product.rewardInfo);
        } else {
            // Without reward text the promotion line is removed from the layout with GONE.
            mPromotionTextView.setVisibility(View.GONE);
        }
    }

    public final void loadProduct() {
        mStateLayoutView.showLoadingView();
        storeCode = getIntent().getStringExtra("storeCode");
        skuId = getIntent().getStringExtra("skuId");
        goodsCode = getIntent().getStringExtra("goodsCode");
        // Any missing code ends the screen with a toast before a request is made.
        if (TextUtils.isEmpty(storeCode) || TextUtils.isEmpty(skuId) || TextUtils.isEmpty(goodsCode)) {
            ToastUtils2.show(this, "数据不全");
            finish();
            return;
        }
        ((MaterialProductSharePresenter) mPresenter).loadShareMaterial(storeCode, skuId, goodsCode);
    }

    @Override
    public void onReceiveResult(Material material) {
        if (material.getMaterialContent() != null
                && material.getMaterialContent() instanceof MaterialPicContent) {
            MaterialPicContent content = (MaterialPicContent) material
                    .getMaterialContent();
            PicUploadItem uploadItem = new PicUploadItem(uploader, content, true);
            picAdapter.addItem(uploadItem);
            refreshPicList();
        }
    }

    /**
     * Builds a menu whose picture item is limited to picCount further photos, the room left below
     * eight; the text item has an empty label and reports to this screen as its callback.
     */
    public final void showEditMenu(int picCount) {
        PictureMenuItem picMenuItem = new PictureMenuItem(this, picCount);
        TextMenuItem cameraMenuItem = new TextMenuItem(this, "", this);
        DividerMenuItem dividerMenuItem = new DividerMenuItem();
        List<MenuItem> menus = new ArrayList<MenuItem>();
        menus.add(picMenuItem);
        menus.add(cameraMenuItem);
        menus.add(dividerMenuItem);
        MaterialMenuDialog.newInstance(menus).show(getSupportFragmentManager(), "edit_dialog");
    }

    /**
     * Handles album results under request code 1001, reading picked photos from the
     * data_album_media extra. Each local path with its measured size becomes an item that starts
     * uploading at once, and the grid redraws once for the whole batch. A null intent or empty
     * list changes nothing; the result code is not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 1001) {
                ArrayList<Photo> photos = data
                        .getParcelableArrayListExtra("data_album_media");
                if (photos != null && !photos.isEmpty()) {
                    for (Photo photo : photos) {
                        MaterialPicContent content = new MaterialPicContent();
                        String uriString = photo.getMediaUriOfPath().getPath();
                        content.image = uriString;
                        // getImageSize gives the width at index 0 and the height at index 1.
                        int[] dims = ImageUtils.getImageSize(uriString);
                        content.width = dims[0];
                        content.height = dims[1];
                        AbstractUploadTask task = new PicUploadItem(uploader, content, false);
                        task.start();
                        picAdapter.addItem(task);
                    }
                    refreshPicList();
                }
            }
        }
    }

    public final void refreshPicList() {
        picAdapter.notifyDataSetChanged();
        mMoreShareView.setVisibility(picAdapter.getDataList().size() > 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Must run after uploader exists, because it attaches the queue listener to it; setMaterial
     * keeps that order.
     */
    public final void initListener() {
        // Caps the description at 2000 characters, passing the message text the filter uses when
        // the cap is hit.
        mEditText.setFilters(
                new InputFilter[]{new MaxLengthInputFilter(mContext, 2000, "商品素材描述不能超过2000字")});
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // When the text can scroll, the parent is asked not to intercept so the text
                // scrolls instead of the page, and the request is lifted on ACTION_UP. Returning
                // false lets the EditText still handle the touch itself.
                if (ViewUtils.canScrollVertically(mEditText)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        uploadListener = new UploadQueueListener() {
            @Override
            public void onQueueChanged(UploadQueueManager manager, UploadTask task) {
                // Redraws the grid on each queue change except when the task reports status 2.
                if (task.getUploadStatus() != 2) {
                    if (picAdapter != null) {
                        refreshPicList();
                    }
                }
            }
        };
        uploader.addListener(uploadListener);
    }

    @OnClick(R.id.iv_clear_material_content)
    public void onClearMaterialContentClick(View view) {
        mEditText.setText("");
    }

    @OnClick(R.id.tv_more_pic_share)
    public void onClickMorePicShare(View view) {
        checkNetState(MaterialSharePresenter.ShareMode.morePic);
    }

    public void checkNetState(final MaterialSharePresenter.ShareMode shareMode) {
        // 无网络或刚切换到4G时先提示
        boolean switchNetState = true;
        // The warning dialog appears when no network is available, or on the first share after
        // each new switch to 4G. The switch counter lives in a static field of
        // MaterialProductView, so one warning per switch is shared with that view; otherwise
        // sharing goes straight to the permission step.
        if (NetworkStateMonitor.getInstance().isAvailable()) {
            if (NetworkStateMonitor.getInstance().isSwitchTo4G() && MaterialProductView.lastSwitch4GCount != NetworkStateMonitor.getInstance().getSwitch4GCount()) {
                MaterialProductView.lastSwitch4GCount = NetworkStateMonitor.getInstance().getSwitch4GCount();
            } else {
                switchNetState = false;
            }
        }
        if (switchNetState) {
            NetworkCheckDialogBuilder.create()
                    .setTitle(getString(R.string.material_download_net_hint))
                    .setWifiWarningMessage(getString(R.string.material_download_net_hint_msg))
                    .setNoNetMessage(getString(R.string.material_download_net_no))
                    .setCallback(new NetworkCheckDialogBuilder.NetworkCheckCallback() {

                        @Override
                        public void onContinue() {
                            shareWithStoragePermission(MaterialProductShareActivity.this, shareMode);
                        }

                        @Override
                        public boolean handleNoNetwork() {
                            return false;
                        }

                        @Override
                        public void onCancel() {

                        }
                    })
                    .show(this);
        } else {
            shareWithStoragePermission(this, shareMode);
        }
    }

    @OnClick(R.id.tv_single_share)
    public void onClickSingleShare(View v) {
        checkNetState(MaterialSharePresenter.ShareMode.singlePic);
    }

    /**
     * Below API 33 the share waits for WRITE_EXTERNAL_STORAGE to be granted and does nothing on
     * denial; from API 33 on it shares without a runtime request.
     */
    public final void shareWithStoragePermission(KidBaseActivity context, final MaterialSharePresenter.ShareMode shareMode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            PermissionRequester.requestAll(context, new PermissionUtils.SimpleCallback() {
                @Override
                public void onDenied() {

                }

                @Override
                public void onGranted() {
                    startShare(shareMode);
                }
            }, "android.permission.WRITE_EXTERNAL_STORAGE");
        } else {
            startShare(shareMode);
        }

    }


    /**
     * Updates the shared productContent in place with the product title, the current description
     * and the grid's pictures, so the loaded material object carries these edits too.
     */
    public final MaterialProductContent buildContent() {
        if (productContent == null) {
            productContent = new MaterialProductContent();
        }
        productContent.title = TextUtils.isEmpty(product.skutitle) ? "" : product.skutitle;
        productContent.desc = mEditText.getText().toString();
        productContent.images = getPicContents();
        return productContent;
    }

    /**
     * Built only on the first call. Both reference prices take the raw price string, and a skuId
     * that does not parse as an int leaves the SKU id unset.
     */
    public final ProductInfoModel buildProductInfo() {
        if (productInfo == null) {
            productInfo = new ProductInfoModel();
            productInfo.setReferPrice(product.price);
            productInfo.setSkuReferPrice(product.price);
            productInfo.setSkuName(TextUtils.isEmpty(product.skutitle) ? "" : product.skutitle);
            try {
                productInfo.setSkuId(Integer.parseInt(skuId));
            } catch (Exception ex) {
            }
        }
        return productInfo;
    }

    @Override
    public void setMaterial(Material m) {
        mStateLayoutView.setVisibility(View.GONE);
        material = m;
        mEditText.setText("精选好礼，等你来挑选");
        if (material != null) {
            MaterialContent content = material.getMaterialContent();
            if (content != null && content instanceof MaterialProductContent) {
                productContent = (MaterialProductContent) content;
                if (!TextUtils.isEmpty(((MaterialProductContent) content).desc)) {
                    mEditText.setText(((MaterialProductContent) content).desc);
                }
            }
        }
        mEditText.setSelection(mEditText.getText().toString().length());
        uploader = new DefaultUploadQueueManager(FileUpDownloadApi.getInstance().getUploadManager());
        initListener();
        initPicGrid();
    }

    @Override
    public void setProductFail() {
        // Leaves the state layout visible with its empty view; tapping it retries the load.
        mStateLayoutView.showEmptyView();
    }

    @Override
    public void setProduct(Product product) {
        // A null product closes the screen instead of showing an empty card.
        if (product == null) {
            finish();
            return;
        }
        this.product = product;
        showProductInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the upload queue, then detaches this screen's listener from it.
        if (uploader != null) {
            uploader.release();
            if (uploadListener != null) {
                uploader.removeListener(uploadListener);
            }
        }
    }

    /**
     * Data list holds the picture items; the adapter adds a QR tile after the pictures and, below
     * eight pictures, an add tile at the end.
     */
    public class PicAdapter extends BaseListAdapter<Object> {

        public Context context;

        public PicAdapter(Context context) {
            this.context = context;
        }

        /**
         * With 3 pictures: 3 + 1 add tile + 1 QR tile = 5. With 8 pictures: 8 + 1 = 9, since the
         * add tile is dropped.
         */
        @Override
        public int getCount() {
            int size = getDataList().size();
            if (size < MAX_PIC_COUNT) {
                size += 1;
            }
            size += 1; // 末尾固定的二维码图
            return size;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder2 holder = ViewHolder2.getHolder(context, convertView, parent,
                    R.layout.material_product_pic_item);
            // The add tile test comes first because it is the last position; with 3 pictures,
            // positions 0 to 2 are pictures, 3 is the QR tile and 4 the add tile.
            if (getDataList().size() < MAX_PIC_COUNT && position == getCount() - 1) {
                holder.setVisible(R.id.iv_delete, false);
                holder.setVisible(R.id.fl_upload_status, false);
                ResourceImageLoader.load(MaterialProductShareActivity.this, R.drawable.material_add_pic_icon,
                        (ImageView) holder.findView(R.id.image_view_add));
                holder.findView(R.id.image_view_add).setVisibility(View.VISIBLE);
                holder.findView(R.id.image_view).setVisibility(View.GONE);
            } else if (position == getDataList().size()) {
                holder.setVisible(R.id.iv_delete, false);
                holder.setVisible(R.id.fl_upload_status, false);
                ResourceImageLoader.load(MaterialProductShareActivity.this, R.drawable.material_qrcode_ic,
                        (ImageView) holder.findView(R.id.image_view));
                holder.findView(R.id.image_view_add).setVisibility(View.GONE);
                holder.findView(R.id.image_view).setVisibility(View.VISIBLE);
            } else {
                // Remaining positions map to data items; an entry that is not a PicUploadItem
                // leaves the reused view as it was.
                final Object obj = getItem(position);
                if (obj instanceof PicUploadItem) {
                    final PicUploadItem uploadItem = (PicUploadItem) obj;
                    holder.setVisible(R.id.iv_delete, true);
                    // The status overlay is hidden on success, shows the retry icon on failure and
                    // the progress text otherwise.
                    if (uploadItem.isSuccess()) {
                        holder.setVisible(R.id.fl_upload_status, false);
                    } else if (uploadItem.isFail()) {
                        holder.setVisible(R.id.fl_upload_status, true);
                        holder.setVisible(R.id.iv_upload_status, true);
                        holder.setVisible(R.id.tv_upload_status, false);
                    } else {
                        holder.setVisible(R.id.fl_upload_status, true);
                        holder.setVisible(R.id.iv_upload_status, false);
                        holder.setVisible(R.id.tv_upload_status, true);
                    }

                    ImageLoader2.display(uploadItem.getFilePath(), (ImageView) holder.findView(R.id.image_view), null);
                    holder.findView(R.id.image_view_add).setVisibility(View.GONE);
                    holder.findView(R.id.image_view).setVisibility(View.VISIBLE);

                    // Retry restarts the upload and switches the overlay to the progress text at
                    // once, before a queue change redraws the tile.
                    holder.findView(R.id.iv_upload_status).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadItem.retry();
                            holder.setVisible(R.id.iv_upload_status, false);
                            holder.setVisible(R.id.tv_upload_status, true);
                        }
                    });

                    holder.findView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the item from the upload queue as well as the grid data,
                            // then redraws and rechecks the multi-share button.
                            uploader.remove(uploadItem);
                            picAdapter.getDataList().remove(obj);
                            refreshPicList();
                        }
                    });
                }
            }
            return holder.getConvertView();
        }
    }
}
