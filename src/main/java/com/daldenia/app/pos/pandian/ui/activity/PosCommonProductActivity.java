/*
 * Shows and edits the counted amount of a single product and returns the product bundle to the
 * caller. initData reads the bundle and three flags from the launching Intent. initView fills the
 * header with name, unit, barcode, goods number, stock and amount, and bindData shows the location
 * line in isCwMode and hides the bottom bar once counting has finished. Tapping the amount opens
 * an input dialog that writes the new value into the bundle's product, and confirming returns the
 * bundle as the "result" extra with RESULT_OK.
 */
package com.daldenia.app.pos.pandian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pandian.R;
import com.quarinex.pandian.R2;
import com.daldenia.app.pos.pandian.model.PosBaseInventoryBeans;
import com.daldenia.app.pos.pandian.model.PosProductDetailBean;
import com.daldenia.app.pos.pandian.ui.dialog.PosInventoryInputDialog;
import com.daldenia.app.pos.pandian.ui.mvp.PosCommonProductContract;
import com.daldenia.app.pos.pandian.ui.mvp.PosCommonProductPresenter;

import router.Route;

import util.SafeDecimal;

import org.jetbrains.annotations.Nullable;

import app.common.TitleBarHelper;

import app.poster.callback.SelectCallback;

/**
 * @ 功能描述：常用商品
 */
@Deprecated
@Route(path = "pos_common_commodity")
public class PosCommonProductActivity extends BSBaseActivity<PosCommonProductContract.View, PosCommonProductPresenter> implements PosCommonProductContract.View {


    @BindView(R2.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_content)
    TextView tvContent;

    @BindView(R2.id.tv_stock)
    TextView tv_stock;
    @BindView(R2.id.et_num)
    TextView et_num;

    @BindView(R2.id.ll_chuwei)
    LinearLayout llChuwei;
    @BindView(R2.id.tv_chuwei)
    TextView tvChuwei;
    @BindView(R2.id.bottom_layout)
    LinearLayout bottom_layout;

    /**
     * 商品信息
     */
    public PosBaseInventoryBeans inventoryBeans;
    /**
     * 是否是储位模式
     */
    public boolean isCwMode;
    /**
     * 单个商品信息
     */
    public PosProductDetailBean productDetail;
    /**
     * 是否结束盘点
     */
    public boolean countFinished;
    /**
     *是否是明暗盘模式
     */
    public boolean isApMode;

    @Override
    public int getLayoutId() {
        return R.layout.pos_common_product_layout;
    }

    @Override
    public PosCommonProductPresenter createPresenter() {
        return new PosCommonProductPresenter();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle persistentState) {
        super.initData(savedInstanceState, persistentState);
        inventoryBeans = (PosBaseInventoryBeans) getIntent().getSerializableExtra("resultBean");
        // The "resultBean" extra must be present with its single product bean; the header is drawn
        // from productDetail, while the dialog writes through getPosProductDetailBean again.
        productDetail = inventoryBeans.getPosProductDetailBean();
        isCwMode = getIntent().getBooleanExtra("isCw",false);
        isApMode = getIntent().getBooleanExtra("isAp",false);
        countFinished = getIntent().getBooleanExtra("countState", false);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        StatusBarUtils.setStatusBarBackground(this, titleBar, R.drawable.titlebar_gradient_bg, 255, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar,this,"商品详情",null, true);
        tvName.setText(productDetail.getGoodsName());
        // For example, unit "box", barcode "690" and goods number "A1" display as "/box|690|A1".
        tvContent.setText("/" + productDetail.getBasicUnit() + "|" + productDetail.getBarCode() + "|" + productDetail.getGoodsNo());
        // The conditional covers the whole concatenation, so in isApMode the stock reads "***" and
        // otherwise it shows the integer value of the stock amount.
        tv_stock.setText(isApMode ? "***" : "" + new SafeDecimal(productDetail.getStockAmount()).intValue());
        et_num.setText("" + new SafeDecimal(productDetail.getAmount()).intValue());
    }

    @Override
    public void bindData(@Nullable Bundle bundle) {
        super.bindData(bundle);
        // The location line is made visible only in isCwMode; nothing here hides it otherwise.
        if (isCwMode) {
            tvChuwei.setText(productDetail.getLocationCode() + "  " + productDetail.getLocationName());
            llChuwei.setVisibility(View.VISIBLE);
        }
        // The bottom bar is hidden when countFinished is true and shown otherwise.
        bottom_layout.setVisibility(countFinished ? View.GONE : View.VISIBLE);

    }

    /**
     * 点击回车时不响应
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // The event is dropped without calling super.
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @OnClick({R2.id.et_num, R2.id.tv_ensure, R2.id.tv_cancle})
    public void onButtonClick(View v) {
        // One handler serves three views by id: confirm returns the bundle with any amount edit,
        // cancel closes without a result, and the amount view opens the dialog only while counting
        // is not finished.
        if (v.getId() == R.id.tv_ensure) {
            //保存结果
            Intent intent = new Intent();
            intent.putExtra("result", inventoryBeans);
            setResult(RESULT_OK, intent);
            finishActivity();
        } else if (v.getId() == R.id.tv_cancle ) {
            finishActivity();
        } else if (v.getId() == R.id.et_num && !countFinished) {
            showAmountInputDialog();
        }
    }

    /**
     * 显示已盘数量
     */
    public final void showAmountInputDialog() {
        // The dialog is prefilled with the amount text currently shown; a selected value is stored
        // as-is on the bundle's product and shown, and there is no total to refresh since only one
        // product is edited.
        PosInventoryInputDialog.newInstanceNoFilter("已盘数量", "请输入已盘数量",
                et_num.getText().toString(), "number", new SelectCallback() {
            @Override
            public void onSelect(String result) {
                inventoryBeans.getPosProductDetailBean().setAmount(result);
                et_num.setText(result);
            }

            @Override
            public void onCancel() {

            }
        }).show(getSupportFragmentManager(), null);
    }
}
