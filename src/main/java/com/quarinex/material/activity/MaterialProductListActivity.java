/*
 * Shows a refreshable list of products for the current store and lets the user switch stores,
 * search, or open help. On create it registers for event bus events, reads the is_choose_product
 * extra, and builds the title bar and click handlers. It then asks the presenter to check the
 * store selection, and the presenter answers through openSelectStore and updateStoreName. The same
 * extra is passed to the list adapter and on to the search screen. A LSMaterialProductEvent
 * re-checks the store and reloads the list, and a MaterialShareProductEvent closes the screen.
 */
package com.quarinex.material.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventBusHelper;

import callback.ConfirmCallback;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.event.LSMaterialProductEvent;
import com.quarinex.material.R;
import com.quarinex.material.adapter.MaterialProductListAdapter;
import com.quarinex.material.event.MaterialShareProductEvent;
import com.quarinex.material.model.ProductInfoModel;
import com.quarinex.material.presenter.MaterialProductListContract;
import com.quarinex.material.presenter.MaterialProductListPresenter;
import com.quarinex.router.Router;

import app.common.PrefsHelper;
import app.common.TitleBarHelper;

import config.ApiConstants;

import app.net.KidInternal;

import app.common2.DensityUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import router.Route;

import statusbar.StatusBarUtils;

import app.actionbar.ImageAction;

@Route(path = "product_store_list")
public class MaterialProductListActivity extends BaseRecyclerRefreshActivity<MaterialProductListContract.View, MaterialProductListPresenter, ProductInfoModel> implements MaterialProductListContract.View {

    /**
     * Last store name given to updateStoreName; handed to the store picker under the key all.
     */
    public String storeName;
    public TextView deptNameView;
    /**
     * Set from the launching intent in onCreate before initViews, so the search click listener
     * forwards the same mode.
     */
    public boolean isChooseProduct;

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        // Reads the extra itself instead of using isChooseProduct; both default to false when the
        // extra is absent.
        return new MaterialProductListAdapter(this, getIntent().getBooleanExtra("is_choose_product", false));
    }

    public final void initViews() {
        ImageAction imageAction = new ImageAction(R.drawable.material_help) {
            @Override
            public View getActionView(ViewGroup parent) {
                View v = super.getActionView(parent);
                // Adds 15 dp of right padding, converted to pixels, so the help icon sits clear of
                // the screen edge.
                v.setPadding(0, 0, DensityUtil.dip2px(15.0F), 0);
                return v;
            }

            @Override
            public void performAction(View view) {
                KidInternal.getInstance().getRouter().kwOpenRouter(MaterialProductListActivity.this, ApiConstants.MATERIAL_HELP_URL);
            }
        };
        TitleBarHelper.initTitleBarWithActionNav(getTitleBarLayout(), this, "分享商品", imageAction, true);
        StatusBarUtils.setStatusBarBackground(MaterialProductListActivity.this, getTitleBarLayout(), R.drawable.material_status_bg, false);

        deptNameView = findViewById(R.id.dept_name);
        View productSearchView = findViewById(R.id.tv_product_search);

        // The first check on entry passes true; the re-checks after a cancelled picker or a
        // product event pass false.
        mPresenter.openStoreSelector(true);

        // Unlike openSelectShop, this navigation passes no request code.
        findViewById(R.id.fl_dept_name).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("all", storeName);
            Router.getInstance()
                    .build("biselectstore")
                    .with(bundle)
                    .navigation(mContext);
        });

        productSearchView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_choose_product", isChooseProduct);
            Router.getInstance()
                    .build("product_store_list_search")
                    .with(bundle)
                    .navigation(mContext);
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a cancelled picker re-checks the store selection.
        if (resultCode == RESULT_CANCELED) {
            mPresenter.openStoreSelector(false);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before initViews and unregistered in onDestroy, so the subscribers below
        // receive events only while the screen exists.
        EventBusHelper.registerSafely(this);
        initChooseProductFlag();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSMaterialProductEvent event) {
        // Re-checks the store selection with false, then asks the presenter to refresh the list.
        mPresenter.openStoreSelector(false);
        mPresenter.onRefresh();
    }

    /**
     * Opens the store picker with request code 1, so its result returns to onActivityResult, where
     * a cancelled result re-checks the store.
     */
    public void openSelectShop(String storeName) {
        Bundle bundle = new Bundle();
        bundle.putString("all", storeName);
        Router.getInstance()
                .build("biselectstore")
                .with(bundle)
                .navigation(MaterialProductListActivity.this, 1);
    }

    @Override
    public void openSelectStore(String storeName, boolean storeSelected) {
        if (storeSelected) {
            openSelectShop(storeName);
        } else {
            // With no store chosen the user must pick one or leave: confirming opens the picker,
            // and cancelling finishes the activity.
            BaseConfirmDialog.newInstance("提示", "请先选择门店", false, new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    openSelectShop(storeName);
                }

                @Override
                public void onCancel() {
                    finish();
                }
            }).show(getSupportFragmentManager(), "logout_dialog");
        }
    }

    @Override
    public void updateStoreName(String storeName) {
        // The label shows the storeName preference, defaulting to empty, while the field keeps the
        // argument for the picker.
        deptNameView.setText(PrefsHelper.getStringWithDefault("storeName", ""));
        this.storeName = storeName;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MaterialShareProductEvent event) {
        // A product was shared, so this list closes.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_product_list_activity;
    }

    @Override
    public MaterialProductListPresenter createPresenter() {
        return new MaterialProductListPresenter();
    }

    public final void initChooseProductFlag() {
        // Defaults to false when the extra is missing.
        isChooseProduct = getIntent().getBooleanExtra("is_choose_product", false);
    }

}
