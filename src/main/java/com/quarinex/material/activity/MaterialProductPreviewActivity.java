/*
 * Previews a single material and lets the user share it, possibly after choosing a product. The
 * material arrives either as a parcelable extra, which is shown directly, or as an id that the
 * presenter loads and returns through updateMaterial; with neither, the empty state is shown.
 * showMaterialView builds the view the material supplies, adjusts it when it is a product or
 * poster view, and adds it to the container. Sharing with a product goes through events. A
 * MaterialChooseProductEvent stores the material and share mode and opens the product list in
 * choose mode, and the following MaterialShareProductEvent hands the chosen product to the product
 * view and starts its download.
 */
package com.quarinex.material.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import app.material.MaterialApi2;

import app.event.EventBusHelper;

import butterknife.BindView;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;
import com.quarinex.material.event.MaterialActionEvent;
import com.quarinex.material.event.MaterialChooseProductEvent;
import com.quarinex.material.event.MaterialShareProductEvent;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.ProductInfoModel;
import com.quarinex.material.presenter.MaterialPreviewContract;
import com.quarinex.material.presenter.MaterialPreviewPresenter;
import com.quarinex.material.view.MaterialPosterView;
import com.quarinex.material.view.MaterialProductView;
import com.quarinex.material.view.MaterialView;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.common.TitleBarHelper;

import config.ApiConstants;

import app.common2.DensityUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import router.Route;

import app.service.ServiceLocator;

import app.login.UserSession;

import material.cache.MaterialSharePresenter;

import statusbar.StatusBarUtils;

import app.material2.ActivityUtils;

@Route(path = "product_material_preview")
public class MaterialProductPreviewActivity extends BSBaseActivity implements MaterialPreviewContract.View {

    /**
     * Id from the key_material_id extra; the presenter loads the material by it when no material
     * object was passed.
     */
    public String materialId;
    @BindView(5690)
    TitleBarLayout mTitleBarLayout;
    @BindView(4876)
    FrameLayout mContainerView;
    @BindView(5643)
    StateLayout mStateLayout;
    @BindView(5642)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Set when a choose-product event for this screen arrives and cleared once the share event is
     * handled, so a share event with no pending choice is ignored.
     */
    public Material pendingMaterial;

    /**
     * Either argument may be absent: a null material or an empty id leaves its extra out, and
     * initData then uses whichever one is present.
     */
    public static void start(Context context, Material material, String id) {
        Intent starter = new Intent(context, MaterialProductPreviewActivity.class);
        if (material != null) {
            starter.putExtra("KEY_MATERIAL", material);
        }
        if (!TextUtils.isEmpty(id)) {
            starter.putExtra("key_material_id", id);
        }
        context.startActivity(starter);
    }

    public Material material;
    public MaterialSharePresenter.ShareMode shareType;
    public MaterialProductView productView;

    public final void initData() {
        Object obj = getIntent().getParcelableExtra("KEY_MATERIAL");
        materialId = getIntent().getStringExtra("key_material_id");
        // The parcelable material wins over the id, so an intent carrying both shows the passed
        // material without a load; the id is used only when the material is missing or of another
        // type.
        if (obj != null && obj instanceof Material) {
            material = (Material) obj;
            showMaterialView();
        } else {
            if (!TextUtils.isEmpty(materialId)) {
                // The true argument is passed to the presenter as flush.
                loadMaterial(true);
            } else {
                showEmptyView();
            }
        }
    }

    // The response is ignored, the call is fire-and-forget.
    public final void loadProductInfo() {
        if (material == null) {
            return;
        }
        // Sends the material's product_id and the session platform number to the cancel-material
        // endpoint. Both observeOn and subscribeOn use the io scheduler, and bindToLifecycle ties
        // the subscription to the screen's lifecycle.
        ServiceLocator.getService(MaterialApi2.class).cancelMaterial(ApiConstants.CANCEL_MATERIAL_URL
                , material.product_id,
                UserSession.getInstance().getPlatformNum())
                .compose(bindToLifecycle())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<BaseDataEntity3>() {
                    @Override
                    public void accept(BaseDataEntity3 baseDataEntity3) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Both gestures are turned off; the layout only hosts the preview.
     */
    public final void disableRefresh() {
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
    }

    public final void initTitleBar() {
        TitleBarHelper.initTitleBarNav(mTitleBarLayout, this, "预览素材", true);
        StatusBarUtils.setStatusBarBackground(MaterialProductPreviewActivity.this, mTitleBarLayout, R.drawable.material_status_bg, false);
    }

    /**
     * Records a tracking call through Monitor, made when a MaterialActionEvent for this screen has
     * action 3.
     */
    public void shareMorePci() {
        String[] values = {""};
        Monitor.onMonitorMethod(this, "com.quarinex.material.activity.MaterialProductPreviewActivity",
                "com.quarinex.material.activity.MaterialProductPreviewActivity", "shareMorePci", false, new Object[0],
                null, void.class, 0, "多图分享", "123111", "250053", "0", new String[]{"param"}, values,
                new String[]{""});
    }

    /**
     * Same kind of tracking call as shareMorePci, with its own label and code, made for action 4.
     */
    public void shareSingelPic() {
        String[] values = {""};
        Monitor.onMonitorMethod(this, "com.quarinex.material.activity.MaterialProductPreviewActivity",
                "com.quarinex.material.activity.MaterialProductPreviewActivity", "shareSingelPic", false, new Object[0],
                null, void.class, 0, "一键分享", "123111", "250054", "0", new String[]{"param"}, values,
                new String[]{""});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the status bar is made transparent before the base class
        // sets up the window.
        ActivityUtils.setStatusBarTran(this);
        super.onCreate(savedInstanceState);
        EventBusHelper.registerSafely(this);
        initTitleBar();
        disableRefresh();
        // Runs after the title bar and refresh layout are set up, because showMaterialView adds
        // its view into the bound container.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MaterialChooseProductEvent event) {
        // Acts only on events whose id matches this screen's provideId and that carry a material;
        // any other event clears pendingMaterial.
        if (event.getEventid() == provideId() && event.material != null) {
            pendingMaterial = event.material;
            shareType = event.shareType;
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_choose_product", true);
            // Opens the product list in choose mode; its adapter and its search screen both
            // receive is_choose_product as true.
            Router.getInstance()
                    .build("product_store_list")
                    .with(bundle)
                    .navigation(MaterialProductPreviewActivity.this);
        } else {
            pendingMaterial = null;
        }
    }

    public final void showMaterialView() {
        // Sends the cancel-material request for this material before its view is built.
        loadProductInfo();
        MaterialView materialView = material.getMaterialView(this);
        if (materialView instanceof MaterialProductView) {
            productView = (MaterialProductView) materialView;
            productView.setShowQrCode(true);
            // The product view gets this screen's provideId as its type, the same value the event
            // handlers here compare event ids with.
            productView.setProductType(provideId());
        } else if (materialView instanceof MaterialPosterView) {
            MaterialPosterView posterView = (MaterialPosterView) materialView;
            // The poster keeps its own width, fills the content height and is centred
            // horizontally.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DensityUtil.getContentHeight(this));
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            posterView.setLayoutParams(layoutParams);
        }
        // Every material view gets the material whatever its type, and addView appends, so each
        // call adds one more view to the container.
        materialView.setMaterial(material);
        mContainerView.addView(materialView);
    }

    @Override
    public void updateMaterial(Material material) {
        this.material = material;
        // Presenter callback with a loaded material; replaces the field before building its view.
        showMaterialView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MaterialShareProductEvent event) {
        ProductInfoModel infoModel = event.productInfoModel;
        // Needs both a product and a pending choice, so a share event without an earlier choose
        // event on this screen does nothing.
        if (infoModel == null || pendingMaterial == null) {
            return;
        }
        // productView is set only when the material's view is a MaterialProductView; otherwise the
        // product is dropped and the pending choice is still cleared.
        if (productView != null) {
            productView.setData(infoModel);
            // Downloads using the share mode saved from the choose event.
            productView.downloadWithNetworkCheck(shareType);
        }
        pendingMaterial = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MaterialActionEvent event) {
        if (event != null && event.getEventid() == provideId()) {
            // Action 3 leads to shareMorePci and action 4 to shareSingelPic; other actions are
            // ignored.
            if (event.action == 3) {
                shareMorePci();
            } else if (event.action == 4) {
                shareSingelPic();
            }
        }
    }

    @Override
    public ExBasePresenter createPresenter() {
        return new MaterialPreviewPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_preview_activity;
    }

    /**
     * Casts mPresenter to the type createPresenter returns and delegates the load to it.
     */
    public final void loadMaterial(boolean flush) {
        ((MaterialPreviewPresenter) mPresenter).loadMaterial(materialId, flush);
    }

    @Override
    public void onPause() {
        super.onPause();
        String[] values = {""};
        Monitor.onMonitorExit(this, "com.quarinex.material.activity.MaterialProductPreviewActivity",
                "com.quarinex.material.activity.MaterialProductPreviewActivity", "onPause", false, new Object[0], null,
                void.class, 0, "预览素材页面", "123111", "123111", "0", new String[]{"param"},
                values, new String[]{""});
    }

    @Override
    public void onResume() {
        super.onResume();
        String[] values = {""};
        // Paired with the exit report in onPause, using the same label and codes, so the two calls
        // bracket the time spent on this screen.
        Monitor.onMonitorEnter(this, "com.quarinex.material.activity.MaterialProductPreviewActivity",
                "com.quarinex.material.activity.MaterialProductPreviewActivity", "onResume", false, new Object[0], null,
                void.class, 0, "预览素材页面", "123111", "123111", "0", new String[]{"param"},
                values, new String[]{""});
    }

    @Override
    public void showEmptyState() {
        showEmptyView();
    }

    public final void showEmptyView() {
        mStateLayout.showEmptyView();
    }
}
