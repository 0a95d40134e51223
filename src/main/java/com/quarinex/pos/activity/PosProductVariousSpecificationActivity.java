/*
 * Shows one product's name, code and barcode and lets the user pick one of its variants in the SKU
 * group layout. The product and the other launch extras go to the presenter, which hands the
 * variant list back through addSkuList. Picking a variant updates the shown codes and stores its
 * sku id and erp code for the confirm button. An empty or null list marks the product as sold out,
 * and confirm then just closes the screen. If the launch intent carries no product, the screen
 * closes at once.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.SpuDetailBean;
import com.quarinex.pos.presenter.PosProductVariousSpecificationContract;
import com.quarinex.pos.presenter.PosProductVariousSpecificationPresenter;
import com.quarinex.pos.view.SkuGroupLayout;

import java.util.List;

import router.Route;

import app.common.TitleBarHelper;

@Route(path = "posproductvariousspecification")
public class PosProductVariousSpecificationActivity extends BSBaseActivity<PosProductVariousSpecificationContract.View, PosProductVariousSpecificationPresenter> implements PosProductVariousSpecificationContract.View, PosProductVariousSpecificationContract.Ping {


    @BindView(R2.id.tbl_title)
    TitleBarLayout tbl_title;

    @BindView(R2.id.iv_icon)
    ImageView iv_icon;

    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.tv_bm)
    TextView tv_bm;
    @BindView(R2.id.tv_tm)
    TextView tv_tm;


    /**
     * Read from the "products" extra in onCreate; when it is null, none of the views are filled
     * and the activity finishes right away.
     */
    public QueryGoodsResponse.ResultBean.RecordsBean product;
    public String posId;
    public String userId;
    /**
     * Launch position from the "index" extra (default 0); only the null-product path changes it,
     * returning it plus one, so 4 comes back as 5.
     */
    public int index;
    /**
     * zenPin and refund are only forwarded to the presenter here; gzZenPin also picks how the
     * null-product path finishes.
     */
    public boolean zenPin;
    public boolean gzZenPin;
    public boolean refund;

    @BindView(R2.id.ly_sku)
    SkuGroupLayout ly_sku;

    /**
     * Stays null until the listener reports a non-empty id, so confirming before any pick passes
     * null for both values to confirmSku.
     */
    public String selectedSku;
    public String selectedErpCode;
    /**
     * Set by addSkuList; while true, the confirm button finishes the screen instead of confirming.
     */
    public boolean soldOut = false;

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_product_various_specification;
    }


    @Override
    public PosProductVariousSpecificationPresenter createPresenter() {
        return new PosProductVariousSpecificationPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        product = (QueryGoodsResponse.ResultBean.RecordsBean) getIntent().getSerializableExtra("products");
        posId = getIntent().getStringExtra("posid");
        userId = getIntent().getStringExtra("uid");
        index = getIntent().getIntExtra("index", 0);
        zenPin = getIntent().getBooleanExtra("isZenPin", false);
        gzZenPin = getIntent().getBooleanExtra("isGzZenPin", false);
        refund = getIntent().getBooleanExtra("isTuiHuo", false);

        StatusBarUtils.setStatusBar(this, tbl_title, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.initTitleBar(tbl_title, this, "商品规格选择");
        iv_icon.setImageResource(R.drawable.pos_icon_father);

        // Views are filled and the presenter is started only for a real product; the listener
        // below is also registered only on this path.
        if (product != null) {
            tv_title.setText(product.getSkuName());
            tv_bm.setText("编码：" + product.getErpCode());
            tv_tm.setText("条码：" + product.getBaseBarCode());
            // addSkuList is the view callback through which the variant list for this product
            // reaches the layout.
            getPresenter().setData(product, posId, userId, index, zenPin, gzZenPin, refund);
            ly_sku.setSkuChangeListener(new SkuGroupLayout.SkuChangeListener() {
                @Override
                public void onSkuChanged(String skuId) {
                    // An empty id is ignored, so the previous selection and the codes on screen
                    // stay as they were.
                    if (!TextUtils.isEmpty(skuId)) {
                        // The bean found in the layout by id supplies both the shown codes and the
                        // stored erp code, so the screen always matches what confirm will send.
                        SpuDetailBean.ResultBean.SkuListBean selectedSkuBean = ly_sku.findSkuById(skuId);
                        tv_bm.setText("编码：" + selectedSkuBean.getErpCode());
                        tv_tm.setText("条码：" + selectedSkuBean.getBarCode());
                        selectedSku = skuId;
                        selectedErpCode = selectedSkuBean.getErpCode();
                    }
                }
            });

        } else {
            // 没有行数据时
            if (gzZenPin) {
                // 规则促销赠品
                finishActivity();
            } else {
                // Raise the index before packing it, so the caller receives the launch index plus
                // one under the "index" key with RESULT_OK; the gzZenPin branch above closes
                // without any result.
                index++;
                Intent data = new Intent();
                data.putExtra("index", index);
                finishActivityForResult(RESULT_OK, data);
            }
            // Shown on both null-product branches, after the finish call has been made.
            showToast("商品行数据为空添加失败！");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, not just once in onCreate.
        StatusBarUtils.setLightMode(this);
    }

    @Override
    public void addSkuList(List<SpuDetailBean.ResultBean.SkuListBean> skuList) {
        // A non-empty list also clears soldOut, so a later non-empty call undoes an earlier
        // sold-out state.
        if (skuList != null && skuList.size() > 0) {
            ly_sku.setSkuList(skuList);
            this.soldOut = false;
        } else {
            // A null or empty list leaves the layout untouched and makes confirm just close the
            // screen.
            showToast("改商品已下架");
            this.soldOut = true;
        }
    }

    @OnClick(R2.id.tv_ensure)
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.tv_ensure) {
            // Sends whatever was last picked, which may still be null if the user never chose a
            // variant.
            if (!soldOut) {
                getPresenter().confirmSku(selectedSku, selectedErpCode);
            } else {
                finishActivity();
            }
        }
    }
}
