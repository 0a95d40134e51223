/*
 * Shows one material passed in the intent and lets the user confirm it as their pick. initData
 * places a view supplied by the material itself into the container. The confirm button posts a
 * MaterialEvent tagged with provideId and closes the screen. A MaterialCategoryActivity with the
 * same provideId receives that event and hands the material to its own caller.
 */
package com.quarinex.material.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import statusbar.StatusBarUtils;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;
import com.quarinex.material.R2;
import com.quarinex.material.event.MaterialEvent;
import com.quarinex.material.model.Material;
import com.quarinex.material.view.MaterialView;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import router.Route;

import app.common.TitleBarHelper;
import app.event.EventBusHelper;
import app.login.UserSession;
import app.material.MaterialApi2;
import app.service.ServiceLocator;
import config.ApiConstants;

@Route(path = "resourse_shop_detail")
public class MaterialDetailActivity extends BSBaseActivity {

    /**
     * Read from key_provide_id with a default of 0. start does not put that extra, so a screen
     * opened through start posts its events with id 0.
     */
    public int provideId;
    public Material material;

    @BindView(R2.id.tbl_title)
    TitleBarLayout mTitleBarLayout;


    @BindView(R2.id.fl_container)
    FrameLayout mContainerView;

    public static void start(Context context, Material material) {
        Intent intent = new Intent(context, MaterialDetailActivity.class);
        intent.putExtra("KEY_MATERIAL", material);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarHelper.initTitleBarNav(mTitleBarLayout, this, getString(R.string.page_material_detail), true);
        StatusBarUtils.setStatusBarBackground(this,mTitleBarLayout,R.drawable.material_status_bg,true);
        initData();
    }

    @Override
    public ExBasePresenter createPresenter() {
        // No presenter is used by this screen.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_detail_activity;
    }

    public final void initData() {
        Parcelable tmp = getIntent().getParcelableExtra("KEY_MATERIAL");
        provideId = getIntent().getIntExtra("key_provide_id", 0);
        // Without a Material extra nothing is shown and material stays null, which also turns the
        // confirm button into a no-op.
        if (tmp != null && tmp instanceof Material) {
            material = (Material) tmp;
            // An empty or missing name falls back to the page title string.
            mTitleBarLayout.setTitle(TextUtils.isEmpty(material.name) ? getString(R.string.page_material_detail) : material.name);
            MaterialView materialView = material.getMaterialView(this);
            materialView.setMaterial(material);
            mContainerView.addView(materialView);
        }
    }


    public final void requestProduct() {
        ServiceLocator.getService(MaterialApi2.class).cancelMaterial(ApiConstants.MATERIAL_API_URL, material.product_id, UserSession.getInstance().getPlatformNum())
                .compose(bindToLifecycle()).observeOn(Schedulers.io())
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


    @OnClick(R2.id.btn_confirm)
    public void onClickConfirm(View v) {
        if (material != null) {
            // The event carries provideId so that only the category screen with the matching id
            // acts on it.
            EventBusHelper.post(new MaterialEvent(provideId, material));
            finish();
        }
    }
}
