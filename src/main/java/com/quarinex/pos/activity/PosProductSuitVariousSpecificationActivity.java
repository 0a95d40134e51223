/*
 * Lets the user pick the sub-products of a bundled product from a refreshable list. The product
 * and the register, member, index, gift and return flags come in through the launching intent and
 * are handed to the presenter once in onCreate. The adapter gets this activity as its presenter
 * interface, and the submit button calls the presenter's submit.
 */
package com.quarinex.pos.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import app.common.TitleBarHelper;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosProductSuitVariousSpecificationAdapter;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.presenter.PosProductSuitVariousSpecificationContract;
import com.quarinex.pos.presenter.PosProductSuitVariousSpecificationPresenter;

import router.Route;

@Route(path = "posproductsuitvariousspecification")
public class PosProductSuitVariousSpecificationActivity extends BaseRecyclerRefreshActivity<PosProductSuitVariousSpecificationContract.View, PosProductSuitVariousSpecificationPresenter,QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean>
        implements PosProductSuitVariousSpecificationContract.View ,PosProductSuitVariousSpecificationContract.SuitVariousSpecificationPresenter{
    /**
     * The bundled product read from the "products" extra. It may be null if the extra is absent.
     */
    public QueryGoodsResponse.ResultBean.RecordsBean product;


    /**
     * Reacts only when the clicked view is R.id.submit.
     */
    @OnClick({5925})
    public void onClick(View view){
        if(view.getId() == R.id.submit){
            getPresenter().submit();
        }
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        // The activity is passed as the adapter's SuitVariousSpecificationPresenter, so list rows
        // call back into it.
        return new PosProductSuitVariousSpecificationAdapter(mContext,this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the status bar background with an alpha of 255 before the title bar is set up.
        StatusBarUtils.setStatusBarBackground(this,getTitleBarLayout(),R.drawable.bzui_titlebar_background,255,true);
        TitleBarHelper.setupTitleBarDefault(getTitleBarLayout(), this, "子商品选择", null ,true);

        product = (QueryGoodsResponse.ResultBean.RecordsBean) getIntent().getSerializableExtra("products");
        // Missing extras fall back to index 0 and false for both flags; posid and uid may be null.
        getPresenter().initParams(product,getIntent().getStringExtra("posid"),getIntent().getStringExtra("uid"),getIntent().getIntExtra("index",0),getIntent().getBooleanExtra("isZenPin",false),getIntent().getBooleanExtra("isTuiHuo",false));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume so the light status bar mode holds after returning from other
        // screens.
        StatusBarUtils.setLightMode(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_product_suit_various_specification;
    }

    @Override
    public PosProductSuitVariousSpecificationPresenter createPresenter() {
        return new PosProductSuitVariousSpecificationPresenter();
    }
}
