/*
 * Hosts an editing screen for a product material: a title, a description, and either an image grid
 * or a video cover, plus the linked product card. The intent extras are read in onCreate through
 * initData, which then sets up the title bar, input listeners and media view in that order. Picked
 * photos are wrapped as upload items in PicAdapter, and one upload queue manager tracks all of
 * them. On publish, submit checks the inputs and that every upload succeeded. It then builds a
 * nested parameter map of JSON strings and hands it to MaterialEditPresenter, whose add or update
 * result comes back through the contract view methods.
 */
package com.quarinex.material.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.album.model.Photo;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.dialog.MaterialMenuDialog;
import com.quarinex.material.event.MaterialEditEvent;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialPicContent;
import com.quarinex.material.model.MaterialProductContent;
import com.quarinex.material.model.MaterialVideoContent;
import com.quarinex.material.model.ProductInfoModel;
import com.quarinex.material.presenter.MaterialEditContract;
import com.quarinex.material.presenter.MaterialEditPresenter;
import com.quarinex.material.view.MaterialGoodsView;
import com.quarinex.router.Router;

import app.actionbar.TextAction;
import app.common.GsonUtils;
import app.common.ImageUtils;
import app.common.TitleBarHelper;
import app.common2.DeviceUtils;
import app.event.EventBusHelper;
import app.login.UserSession;
import app.material2.ActivityUtils;
import app.material2.KeyboardUtils2;
import app.upload.FileUpDownloadApi;
import adapter2.BaseListAdapter;
import adapter2.ViewHolder2;
import image.listener.ImageLoader2;
import image.listener.ResourceImageLoader;
import ui.ToastUtils2;
import ui.ViewUtils;
import upload2.DefaultUploadQueueManager;
import upload2.UploadQueueListener;
import upload2.UploadQueueManager;
import upload2.UploadTask;
import router.Route;
import picupload.PicUploadItem;
import statusbar.StatusBarUtils;
import menu.DividerMenuItem;
import menu.MenuItem;
import menu.PictureMenuItem;
import menu.TextMenuItem;
import filter.MaxLengthInputFilter;
import callback.ConfirmCallback;
import material.cache.MaterialSharePresenter;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "product_material_edit")
public class MaterialProductEditActivity extends BSBaseActivity implements MaterialApi.MaterialResultCallback, MaterialEditContract.View {

    public static final int PIC_WIDTH = 300;
    /**
     * Upper limit on grid images; once the adapter holds this many, the add cell disappears and
     * menus stop offering more slots.
     */
    public static final int MAX_PIC_COUNT = 8;
    @BindView(4783)
    EditText mEditText;
    @BindView(5206)
    MaterialGoodsView mGoodsView;
    @BindView(4916)
    GridView mGridView;
    @BindView(5690)
    TitleBarLayout mTitleBarLayout;
    @BindView(4779)
    EditText mTitleEditText;
    @BindView(5091)
    ImageView mVideoCoverImageView;
    @BindView(4888)
    View mVideoViewGroup;
    /**
     * Product shown in the goods card; may arrive via intent or be replaced later by
     * loadProductDetail.
     */
    public ProductInfoModel productInfo;
    public PicAdapter picAdapter;
    public Material material;
    /**
     * Content of the material being edited, set only when the passed material carries product
     * content; its video decides whether the grid or the video view is shown.
     */
    public MaterialProductContent productContent;
    /**
     * Created at the end of initData, so every later step that builds upload items or adds
     * listeners sees a non-null manager.
     */
    public DefaultUploadQueueManager uploadManager;
    public UploadQueueListener uploadListener;

    /**
     * Read from the intent extra key_is_jump_preview, which start never sets, so screens opened
     * through start leave it false and skip the preview hooks.
     */
    public boolean jumpToPreview;

    /**
     * True only when v is an EditText and the touch falls outside its window rectangle; the
     * comparisons are strict, so a touch exactly on an edge counts as outside.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * The extra keys used here must match the ones initData reads; a null argument is simply left
     * out, and initData closes the screen if both are missing.
     */
    public static void start(Context context, ProductInfoModel productInfo, Material material) {
        Intent intent = new Intent(context, MaterialProductEditActivity.class);
        if (productInfo != null) {
            intent.putExtra("key_product", productInfo);
        }
        if (material != null) {
            intent.putExtra("KEY_MATERIAL", material);
        }
        context.startActivity(intent);
    }

    /**
     * Holds only stored items (PicUploadItem objects), while the extra cells are added purely
     * through getCount and position checks.
     */
    public class PicAdapter extends BaseListAdapter<Object> {

        public Context context;

        public PicAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Example: 3 images give 3 + 1 add cell + 1 qrcode cell = 5 cells; 8 images give 8 + 1
            // = 9, with no add cell.
            int count = getDataList().size();
            if (count < MAX_PIC_COUNT) {
                count++;
            }
            //另加一格二维码图
            count++;
            return count;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder2 holder = ViewHolder2.getHolder(context, convertView, parent,
                    R.layout.material_product_pic_item);
            // With n images under the limit, position n is the qrcode cell and n + 1 is the add
            // cell; at the limit, position n is the qrcode cell and no add cell exists.
            if (getDataList().size() < MAX_PIC_COUNT && position == getCount() - 1) {
                holder.setVisible(R.id.iv_delete, false);
                holder.setVisible(R.id.fl_upload_status, false);
                ResourceImageLoader.loadResource(MaterialProductEditActivity.this, R.drawable.material_add_pic_icon, (ImageView) holder.findView(R.id.image_view_add));
                holder.findView(R.id.image_view_add).setVisibility(View.VISIBLE);
                holder.findView(R.id.image_view).setVisibility(View.GONE);
            } else if (position == getDataList().size()) {
                holder.setVisible(R.id.iv_delete, false);
                holder.setVisible(R.id.fl_upload_status, false);
                ResourceImageLoader.loadResource(MaterialProductEditActivity.this, R.drawable.material_qrcode_ic, (ImageView) holder.findView(R.id.image_view));
                holder.findView(R.id.image_view_add).setVisibility(View.GONE);
                holder.findView(R.id.image_view).setVisibility(View.VISIBLE);
            } else {
                Object item = getItem(position);
                if (item instanceof PicUploadItem) {
                    PicUploadItem picUploadItem = (PicUploadItem) item;
                    //删除
                    holder.setVisible(R.id.iv_delete, true);
                    // Success hides the status overlay, failure shows the status icon, and any
                    // other state shows the status text.
                    if (picUploadItem.isSuccess()) {
                        holder.setVisible(R.id.fl_upload_status, false);
                    } else {
                        if (picUploadItem.isFail()) {
                            holder.setVisible(R.id.fl_upload_status, true);
                            holder.setVisible(R.id.iv_upload_status, true);
                            holder.setVisible(R.id.tv_upload_status, false);
                        } else {
                            holder.setVisible(R.id.fl_upload_status, true);
                            holder.setVisible(R.id.iv_upload_status, false);
                            holder.setVisible(R.id.tv_upload_status, true);
                        }
                    }

                    ImageLoader2.displayImage(picUploadItem.getFilePath(), (ImageView) holder.findView(R.id.image_view), null);
                    holder.findView(R.id.image_view_add).setVisibility(View.GONE);
                    holder.findView(R.id.image_view).setVisibility(View.VISIBLE);

                    // Tapping the failure icon calls cancel on the item and switches the overlay
                    // back to the text form.
                    holder.findView(R.id.iv_upload_status).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            picUploadItem.cancel();
                            holder.setVisible(R.id.iv_upload_status, false);
                            holder.setVisible(R.id.tv_upload_status, true);
                        }
                    });

                    // Removes the item from both the upload queue and the list, so submit's
                    // isAllSucceeded check no longer waits on it.
                    holder.findView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadManager.remove(picUploadItem);
                            picAdapter.removeItem(item);
                            if (jumpToPreview) {
                                onPicRemoved();
                            }
                        }
                    });

                }
            }

            return holder.getConvertView();
        }
    }

    /**
     * These three hooks have empty bodies here and are not final; they are invoked only when
     * jumpToPreview is true.
     */
    public void onPicRemoved() {

    }

    public void onBeforeSubmit() {

    }

    public void onPicsAdded() {

    }

    /**
     * Builds a fresh content object from the current inputs and grid; the video is carried over
     * from the loaded content, because this screen has no way to pick one.
     */
    public final MaterialProductContent buildProductContent() {
        MaterialProductContent productContent = new MaterialProductContent();
        productContent.title = mTitleEditText.getText().toString();
        productContent.desc = mEditText.getText().toString();
        productContent.images = getPicContents();
        if (this.productContent != null) {
            productContent.video = this.productContent.video;
        }
        return productContent;
    }

    public final Map<String, Object> buildGoodsInfo() {
        // The contentType, brandId and status entries are fixed values sent with every request.
        Map<String, Object> goodsInfo = new HashMap<>(16);
        goodsInfo.put("contentType", 20001);
        goodsInfo.put("brandId", "3");
        goodsInfo.put("status", "1");

        if (material != null) {
            goodsInfo.put("productId", material.product_id);
        }
        if (productInfo != null) {
            goodsInfo.put("price", productInfo.getSkuReferPrice());
        }
        goodsInfo.put("name", mTitleEditText.getText().toString());
        // The first grid image with a non-empty URL becomes the cover; with no such image the key
        // is left out.
        String coverImageUrl = getCoverImageUrl();
        if (!TextUtils.isEmpty(coverImageUrl)) {
            goodsInfo.put("cover", coverImageUrl);
        }
        // content is nested as a JSON string, so the request carries JSON inside JSON.
        goodsInfo.put("content", GsonUtils.toJson2(buildProductContent()));
        return goodsInfo;
    }

    /**
     * Always returns a one-element list; the empty-string fallbacks only matter if it is called
     * without productInfo, which buildRequestParams avoids.
     */
    public final List<Map<String, Object>> buildGoodsSkuList() {
        List<Map<String, Object>> goodsSkuList = new ArrayList<>();
        Map<String, Object> goodsSku = new HashMap<>(16);
        goodsSku.put("goods_name", productInfo != null ? productInfo.getSkuName() : "");
        goodsSku.put("goodsSku", productInfo != null ? productInfo.getSkuId() : "");
        goodsSkuList.add(goodsSku);
        return goodsSkuList;
    }

    /**
     * Returns an empty list while picAdapter is null, which is the case in video mode because
     * initPicGrid never runs there.
     */
    public final ArrayList<MaterialPicContent> getPicContents() {
        ArrayList<MaterialPicContent> pics = new ArrayList<>();
        if (picAdapter != null) {
            for (Object object : picAdapter.getDataList()) {
                if (object instanceof PicUploadItem) {
                    pics.add(((PicUploadItem) object).content);
                }
            }
        }
        return pics;
    }

    public final Map<String, Object> buildMemberInfo() {
        // Identity values come from the current UserSession at call time.
        Map<String, Object> memberinfo = new HashMap<>(16);
        memberinfo.put("member_id", UserSession.getInstance().getLsLoginInfoModel().getcUid());
        memberinfo.put("platformId", UserSession.getInstance().getPlatformNum());
        memberinfo.put("memberName", UserSession.getInstance().getLsLoginInfoModel().getName());
        return memberinfo;
    }

    /**
     * Each value is itself serialized to JSON; goods_sku is left out entirely when no product is
     * linked.
     */
    public final Map<String, Object> buildRequestParams() {
        Map<String, Object> params = new HashMap<>(16);
        if (productInfo != null) {
            params.put("goods_sku", GsonUtils.toJson2(buildGoodsSkuList()));
        }
        params.put("goods_info", GsonUtils.toJson2(buildGoodsInfo()));
        params.put("member_id", GsonUtils.toJson2(buildMemberInfo()));
        return params;
    }

    @Override
    public void onReceiveResult(Material material) {
        if (material.getMaterialContent() != null && material.getMaterialContent() instanceof MaterialPicContent) {
            picAdapter.addItem(new PicUploadItem(uploadManager, (MaterialPicContent) material.getMaterialContent(), true));
            picAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Must run before the other setup steps; returns false after closing the screen when neither
     * extra is present, and onCreate then skips the remaining setup.
     */
    public final boolean initData() {
        productInfo = getIntent().getParcelableExtra("key_product");
        material = getIntent().getParcelableExtra("KEY_MATERIAL");
        jumpToPreview = getIntent().getBooleanExtra("key_is_jump_preview", false);
        if (productInfo == null && material == null) {
            ToastUtils2.showToast(this, "商品不能为空");
            realFinish();
            return false;
        }

        // An existing material fills the inputs from its saved content, then refreshes the product
        // from its product_id in the background.
        if (material != null) {
            MaterialContent materialContent = material.getMaterialContent();
            if (materialContent != null && materialContent instanceof MaterialProductContent) {
                productContent = (MaterialProductContent) materialContent;
                mEditText.setText(productContent.desc);
                mTitleEditText.setText(productContent.title);
            }

            loadProductDetail(material.product_id);
        } else {
            // New materials get a default description and the product SKU name as the title.
            mEditText.setText("精选好礼，等你来挑选");
            mTitleEditText.setText(getDefaultTitle());
        }

        if (productInfo != null) {
            mGoodsView.setData(productInfo);
        } else {
            mGoodsView.setVisibility(View.GONE);
        }

        uploadManager = new DefaultUploadQueueManager(null, FileUpDownloadApi.getInstance().getUploadManager());
        return true;
    }

    /**
     * Saved images take priority; otherwise the product SKU picture, if any, becomes the single
     * initial image.
     */
    public final void initPicGrid() {
        picAdapter = new PicAdapter(this);
        if (productContent != null && productContent.images != null) {
            for (MaterialPicContent pic : productContent.images) {
                picAdapter.addItem(new PicUploadItem(uploadManager, pic, true));
            }
        } else if (productInfo != null && !TextUtils.isEmpty(productInfo.getSkuPicUrl())) {
            MaterialPicContent pic = new MaterialPicContent();
            pic.image = productInfo != null ? productInfo.getSkuPicUrl() : "";
            picAdapter.addItem(new PicUploadItem(uploadManager, pic, true));
        }
        mGridView.setAdapter(picAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the add cell reacts, and the menu is offered the remaining slots, for
                // example 8 - 3 = 5 when three images exist.
                if (position == picAdapter.getCount() - 1 && picAdapter.getDataList().size() < MAX_PIC_COUNT) {
                    showPicMenu(MAX_PIC_COUNT - picAdapter.getDataList().size());
                    if (jumpToPreview) {
                        onPicsAdded();
                    }
                }
            }
        });
    }

    /**
     * Any exception while reading the SKU name yields an empty title.
     */
    public final String getDefaultTitle() {
        try {
            return productInfo.getSkuName();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A saved video with a non-empty URL shows the video view and leaves the grid without an
     * adapter; otherwise the grid is built.
     */
    public final void updateMediaView() {
        if (productContent != null && productContent.video != null && !TextUtils.isEmpty(productContent.video.url)) {
            mGridView.setVisibility(View.GONE);
            mVideoViewGroup.setVisibility(View.VISIBLE);
            updateVideoView();
        } else {
            mGridView.setVisibility(View.VISIBLE);
            mVideoViewGroup.setVisibility(View.GONE);
            initPicGrid();
        }
    }

    public final void setupTitleBar() {
        TextAction textAction = new TextAction("发布") {
            @Override
            public View getActionView(ViewGroup parent) {
                View view = LayoutInflater.from(MaterialProductEditActivity.this).inflate(R.layout.material_product_eidit_publish, parent, false);
                view.setPadding(20, 0, 20, 0);
                return view;
            }

            @Override
            public void performAction(View view) {
                submit();
            }
        };
        // The page title depends on whether a material was passed in, while the publish action
        // always routes to submit.
        TitleBarHelper.initTitleBarWithActionNav(mTitleBarLayout, this, getString(material == null ? R.string.page_material_product_add : R.string.page_material_product_edit), textAction, true);
        StatusBarUtils.applyStatusBar(this, mTitleBarLayout, R.drawable.material_status_bg, true);
    }

    /**
     * Assumes productContent.video is non-null, which holds because updateMediaView calls it only
     * after checking that.
     */
    public final void updateVideoView() {
        ViewGroup.LayoutParams params = getVideoLayoutParams(productContent.video);
        mVideoViewGroup.setLayoutParams(params);
        ImageLoader2.loadImage(productContent.video.image, mVideoCoverImageView);
    }

    /**
     * Checks run in order: title, then description, then uploads; the first failure shows a toast
     * and stops the publish.
     */
    public final void submit() {
        if (jumpToPreview) {
            onBeforeSubmit();
        }
        KeyboardUtils2.hideSoftKeyboard(this, mEditText);
        KeyboardUtils2.hideSoftKeyboard(this, mTitleEditText);
        if (TextUtils.isEmpty(mTitleEditText.getText().toString())) {
            ToastUtils2.showToastRes(this, R.string.material_text_title_not_empty);
            return;
        }
        if (TextUtils.isEmpty(mEditText.getText().toString())) {
            ToastUtils2.showToastRes(this, R.string.material_text_desc_not_empty);
            return;
        }
        if (!uploadManager.isAllSucceeded()) {
            ToastUtils2.showToastRes(this, R.string.material_text_image_not_upload_success);
            return;
        }
        // A material without a product_id is published as a new item even though one was passed
        // in.
        if (material == null || TextUtils.isEmpty(material.product_id)) {
            createMaterial();
        } else {
            updateMaterial();
        }
    }

    @Override
    public ExBasePresenter createPresenter() {
        return new MaterialEditPresenter();
    }

    /**
     * Scans items in grid order and stops at the first non-empty image URL, returning null when
     * there is none.
     */
    public final String getCoverImageUrl() {
        if (picAdapter != null) {
            for (Object object : picAdapter.getDataList()) {
                if (object instanceof PicUploadItem) {
                    PicUploadItem picUploadItem = (PicUploadItem) object;
                    if (picUploadItem.content != null && !TextUtils.isEmpty(picUploadItem.content.image)) {
                        return picUploadItem.content.image;
                    }
                }
            }
        }
        return null;
    }

    /**
     * count is the number of slots still free, passed to the picture menu item.
     */
    public final void showPicMenu(int count) {
        List<MenuItem> items = new ArrayList<>();
        items.add(new PictureMenuItem(this, count));
        items.add(new TextMenuItem(this, "", this));
        items.add(new DividerMenuItem());
        MaterialMenuDialog.newInstance(items).show(getSupportFragmentManager(), "edit_dialog");
    }

    @Override
    public void addSuccess(String materIalId) {
        ToastUtils2.showToast(this, "编辑成功");
        EventBusHelper.post(new MaterialEditEvent(null));
        if (jumpToPreview && !TextUtils.isEmpty(materIalId)) {
            MaterialApi.openProductPreview(this, null, materIalId);
        }
        realFinish();
    }

    @Override
    public void addError(String errorMsg) {
        ToastUtils2.showToast(this, errorMsg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_product_edit_activity;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(mTitleEditText, event) && isShouldHideInput(mEditText, event)) {
                if (KeyboardUtils2.hideSoftKeyboard(this, v)) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void finish() {
        BaseConfirmDialog.newInstance("提示", getString(R.string.material_edit_not_save), true, new ConfirmCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                realFinish();
            }
        }).show(getSupportFragmentManager(), "");
    }

    /**
     * Calls the base finish directly, skipping the confirm dialog from the override.
     */
    public final void realFinish() {
        super.finish();
    }

    @OnClick(5015)
    public void onClearMaterialContentClick(View view) {
        mEditText.setText("");
    }

    @OnClick(5016)
    public void onClearMaterialTitleClick(View view) {
        mTitleEditText.setText("");
    }

    public final void initListener() {
        // Length caps are 2000 characters for the description and 50 for the title, each with its
        // own message.
        mEditText.setFilters(new InputFilter[]{new MaxLengthInputFilter(mContext, 2000, "商品素材描述不能超过2000字")});
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the editor can scroll, the parent is told not to intercept, so the drag
                // scrolls the text; ACTION_UP releases that again, and returning false lets the
                // EditText still handle the touch.
                if (ViewUtils.canScrollVertically(mEditText)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);//禁止父控件获取到事件
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        mTitleEditText.setFilters(new InputFilter[]{new MaxLengthInputFilter(mContext, 50, "商品素材标题不能超过50字")});
        mTitleEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (ViewUtils.canScrollVertically(mTitleEditText)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);//禁止父控件获取到事件
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        // Refreshes the grid on every queue change except tasks whose status is 2; picAdapter is
        // null-checked because the grid is not built in video mode.
        uploadListener = new UploadQueueListener() {
            @Override
            public void onQueueChanged(UploadQueueManager uploadQueue, UploadTask task) {
                if (task.getUploadStatus() != 2 && picAdapter != null) {
                    picAdapter.notifyDataSetChanged();
                }
            }
        };

        // Registered once here and removed in onDestroy, before the manager is released.
        uploadManager.addListener(uploadListener);

        mVideoViewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the video preview route with the video and cover URLs, only when a video
                // URL exists.
                if (productContent != null && productContent.video != null && !TextUtils.isEmpty(productContent.video.url)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("video_url", productContent.video.url);
                    bundle.putString("cover_url", productContent.video.image);
                    Router.getInstance().build("mateial_video_preview").with(bundle).navigation(MaterialProductEditActivity.this);

                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles album results for request code 1001; each photo becomes an item whose size is
        // read from the file and whose upload starts at once.
        if (data != null && requestCode == 1001) {
            ArrayList<Photo> pics = data.getParcelableArrayListExtra("data_album_media");
            if (pics != null && !pics.isEmpty()) {
                for (Photo pic : pics) {
                    MaterialPicContent picContent = new MaterialPicContent();
                    picContent.image = pic.getMediaUriOfPath().getPath();
                    int[] size = ImageUtils.getImageSize(picContent.image);
                    picContent.width = size[0];
                    picContent.height = size[1];
                    PicUploadItem picUploadItem = new PicUploadItem(uploadManager, picContent, false);
                    picUploadItem.start();
                    picAdapter.addItem(picUploadItem);
                }
                // A single refresh after the loop covers all added photos.
                picAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setStatusBarTran(this);
        // Setup stops after initData when it has already closed the screen, so no listeners or
        // views are set up for a screen that is finishing.
        if (initData()) {
            setupTitleBar();
            initListener();
            updateMediaView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both checks are needed because initData may close the screen before the manager or
        // listener exists.
        if (uploadManager != null) {
            if (uploadListener != null) {
                uploadManager.removeListener(uploadListener);
            }
            uploadManager.release();
        }
    }

    @Override
    public void updateSuccess(String materialId) {
        addSuccess(materialId);
    }

    @Override
    public void updateError(String msg) {
        addError(msg);
    }

    /**
     * The cast holds because createPresenter always returns a MaterialEditPresenter.
     */
    public final void updateMaterial() {
        ((MaterialEditPresenter) mPresenter).updateItem(buildRequestParams());
    }

    public final void createMaterial() {
        ((MaterialEditPresenter) mPresenter).addItem(buildRequestParams());
    }

    /**
     * Skipped for an empty id; the request is bound to the activity lifecycle and delivers on the
     * main thread.
     */
    public final void loadProductDetail(String productId) {
        if (TextUtils.isEmpty(productId)) {
            return;
        }
        MaterialSharePresenter.newInstance().withMaterial(productId, null, productInfo).loadProductInfo()
                .compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductInfoModel>() {
                    @Override
                    public void accept(ProductInfoModel info) throws Exception {
                        // Replaces the intent product and shows the card again, since initData
                        // hides it when no product was passed.
                        productInfo = info;
                        mGoodsView.setData(info);
                        mGoodsView.setVisibility(View.VISIBLE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Mutates the view's existing params into a square whose side is 280/750 of the screen width,
     * for example 1080 * 280 / 750 = 403 pixels after integer division; the video argument does
     * not affect the result.
     */
    public final ViewGroup.LayoutParams getVideoLayoutParams(MaterialVideoContent video) {
        ViewGroup.LayoutParams params = mVideoViewGroup.getLayoutParams();
        params.width = params.height = DeviceUtils.getScreenWidth() * 280 / 750;
        return params;
    }

}
