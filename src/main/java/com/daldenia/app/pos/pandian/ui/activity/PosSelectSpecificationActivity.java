/*
 * Shows one inventory line's product details and lets the user edit the counted quantity,
 * returning the edited bean as an activity result. initData reads the serialized
 * PosBaseInventoryBeans from the "resultBean" extra, plus three boolean flags. initView fills in
 * the texts, and bindData uses the flags to show the location row and to show or hide the bottom
 * layout. Tapping the quantity opens an input dialog that writes into both the bean and the field.
 * Confirming returns the whole bean under "result".
 */
package com.daldenia.app.pos.pandian.ui.activity;

import android.app.Activity;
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
import com.daldenia.app.pos.pandian.ui.mvp.PosSelectSpecificationContract;
import com.daldenia.app.pos.pandian.ui.mvp.PosSelectSpecificationPresenter;

import app.common.TitleBarHelper;

import app.poster.callback.SelectCallback;

import util.SafeDecimal;

import router.Route;

import org.jetbrains.annotations.Nullable;

@Deprecated
@Route(path = "pos_select_specification")
public class PosSelectSpecificationActivity extends BSBaseActivity<PosSelectSpecificationContract.View, PosSelectSpecificationPresenter> implements PosSelectSpecificationContract.View {
    @BindView(R2.id.title_bar)
    TitleBarLayout titleBar;

    @BindView(R2.id.tv_name)
    TextView tvName;

    @BindView(R2.id.tv_content)
    TextView tvContent;

    @BindView(R2.id.tv_attr_1)
    TextView tv_attr_1;

    @BindView(R2.id.tv_attr_2)
    TextView tv_attr_2;

    @BindView(R2.id.tv_stock)
    TextView tv_stock;

    @BindView(R2.id.tv_chuwei)
    TextView tvChuwei;

    @BindView(R2.id.ll_chuwei)
    LinearLayout llChuwei;

    @BindView(R2.id.et_num)
    TextView et_num;

    @BindView(R2.id.bottom_layout)
    LinearLayout bottom_layout;

    /**
     * The same object held inside inventoryBean, so edits made through either reference reach the
     * bean that is returned.
     */
    public PosProductDetailBean productDetail;

    public PosBaseInventoryBeans inventoryBean;


    /**
     * Read in initData from the "isCw", "isAp" and "countState" extras, each false when missing.
     */
    public boolean showLocation;
    public boolean hideStock;
    public boolean countFinished;

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        if (showLocation) {
            // The location row is made visible only when showLocation is set; otherwise it keeps
            // its layout visibility.
            tvChuwei.setText(productDetail.getLocationCode() + "  " + productDetail.getLocationName());
            llChuwei.setVisibility(View.VISIBLE);
        }
        // A finished count hides the bottom layout, and onButtonClick also refuses quantity edits
        // in that state.
        bottom_layout.setVisibility(countFinished ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Swallows Enter key-down by returning false without calling super; Enter key-up and all
        // other keys go on to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            //屏蔽enter按下事件
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle arguments) {
        super.initData(savedInstanceState, arguments);

        // initView and bindData read productDetail directly, so this extra must be present and
        // must be a PosBaseInventoryBeans.
        inventoryBean = (PosBaseInventoryBeans) getIntent().getSerializableExtra("resultBean");
        productDetail = inventoryBean.getPosProductDetailBean();

        showLocation = getIntent().getBooleanExtra("isCw", false);
        hideStock = getIntent().getBooleanExtra("isAp", false);

        countFinished = getIntent().getBooleanExtra("countState", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_select_specification_layout;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        StatusBarUtils.setStatusBarBackground(this, titleBar, R.drawable.titlebar_gradient_bg, 0xFF, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, "选择明细规格", null, true);

        tvName.setText(productDetail.getGoodsName());
        tvContent.setText("/" + productDetail.getBasicUnit() + "|" + productDetail.getBarCode() + "|" + productDetail.getGoodsNo());

        tv_attr_1.setText(productDetail.getSubGroupName1() + ":" + productDetail.getAttrName1());
        tv_attr_2.setText(productDetail.getSubGroupName2() + ":" + productDetail.getAttrName2());

        // With hideStock set, the stock shows as "***"; otherwise the stock amount is shown as an
        // int through SafeDecimal.
        tv_stock.setText(hideStock ? "***" : "" + new SafeDecimal(productDetail.getStockAmount()).intValue());

        // Shows the current counted amount as an int; the dialog later receives this text as its
        // starting value.
        et_num.setText("" + new SafeDecimal(productDetail.getAmount()).intValue());
    }


    public final void showNumberInputDialog() {
        // Prefilled with the current field text. onSelect stores the input in the bean and in the
        // field, so confirming returns the edited amount; onCancel leaves both as they were.
        PosInventoryInputDialog.newInstanceNoFilter("已盘数量", "请输入已盘数量", et_num.getText().toString(), "number", new SelectCallback() {
                    @Override
                    public void onSelect(String result) {
                        inventoryBean.getPosProductDetailBean().setAmount(result);
                        et_num.setText(result);
                    }
                    @Override
                    public void onCancel() {
                    }
                }
        ).show(getSupportFragmentManager(), null);
    }

    @Override
    public PosSelectSpecificationPresenter createPresenter() {
        return new PosSelectSpecificationPresenter();
    }


    @OnClick({R2.id.et_num, R2.id.tv_cancle, R2.id.tv_ensure})
    public void onButtonClick(View view) {
        // Confirm returns the bean with any edits. Cancel finishes without setResult, so the
        // caller receives Android's default RESULT_CANCELED and no data.
        if (view.getId() == R.id.tv_ensure) {
            Intent intent = new Intent();
            intent.putExtra("result", inventoryBean);
            setResult(Activity.RESULT_OK, intent);
            finishActivity();
        } else if (view.getId() == R.id.tv_cancle) {
            finishActivity();
        } else if (view.getId() == R.id.et_num) {
            // 打开数量设置的弹窗
            if (!countFinished) {
                showNumberInputDialog();
            }
        }
    }
}
