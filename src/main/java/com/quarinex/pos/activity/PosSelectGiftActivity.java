/*
 * Lets a cashier pick gift SKUs for one gift rule. The launching intent supplies the rule, index,
 * posid, uid and an optional stage, and onCreate hands them all to the presenter's applyRule.
 * Quantities reach the presenter's updateSkuCount in three ways: the list's add and subtract
 * callbacks, or number-input dialogs that first check the entered amount against the SKU's
 * giftable amount, its stock and the deposit settings from ConfigStore. Searches come from the
 * search button, the keyboard Enter key or a scan result broadcast on the event bus, and each one
 * goes to searchGift. The confirm button calls loadGifts, and a ReInitEvent closes the screen.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.event.EventBusHelper;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosSelectGiftAdapter;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.event.ReInitEvent;
import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.StageModel;
import com.quarinex.pos.presenter.PosSelectGiftContract;
import com.quarinex.pos.presenter.PosSelectGiftPresenter;
import com.quarinex.router.Router;

import ui.ToastUtils2;

import ui.PriceFormatter;

import router.Route;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.common.TitleBarHelper;

import ui.callback.TextInputListener;

import pos.util.MoneyDecimal;

import config.ConfigStore;

@Route(path = "giftselect")
public class PosSelectGiftActivity extends BaseRecyclerRefreshActivity<PosSelectGiftContract.View, PosSelectGiftPresenter, PosGiftSaleResponse.RuleListBean.SkuListBean> implements PosSelectGiftContract.View, PosSelectGiftContract.SkuClickListener {

    @BindView(6160)
    TextView tvJiner;
    @BindView(6134)
    TextView tvEnsure;
    @BindView(5799)
    EditText searchEdit;
    @BindView(5275)
    ImageView ivScan;
    @BindView(5792)
    TextView search;

    /**
     * One handler serves the confirm, search and scan buttons by matching the clicked view's id.
     * The scan route is given the callback name "queryGift", which the LSScanToH5Event subscriber
     * later filters on.
     */
    @OnClick({6134 , 5792, 5275})
    public void onClick(View view) {
    if (view.getId() == R.id.tv_ensure) {
        getPresenter().loadGifts();
    }
    if (view.getId() == R.id.search) {
        getPresenter().searchGift(searchEdit.getText().toString());

    }
    if (view.getId() == R.id.iv_scan) {
        Router.getInstance().build("commonscan").withString("callbackName","queryGift").navigation(mContext);
    }
}

    /**
     * requestCode is not inspected. Any successful result that carries data is read as a picked
     * goods record plus its validity type and passed to addGoods. Screens started through
     * navigationAction return their results here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            getPresenter().addGoods((QueryGoodsResponse.ResultBean.RecordsBean) data.getSerializableExtra("products")
                    ,data.getStringExtra("ValidType"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so the scan and re-init subscribers
        // receive events only while the activity exists.
        EventBusHelper.registerSafely(this);
        StatusBarUtils.setStatusBarBackground(this,getTitleBarLayout(),R.drawable.bzui_titlebar_background,255,true);

        TitleBarHelper.setupTitleBarDefault(
                getTitleBarLayout(),
                this,
                "选择赠品",
                null,
                true);

        // The stage extra is optional, and without it applyRule gets null. A missing index falls
        // back to 0.
        StageModel stageModel = null;
        if (getIntent().hasExtra("stage")) {
            stageModel = (StageModel) getIntent().getSerializableExtra("stage");
        }

        getPresenter().applyRule((PosGiftSaleResponse.RuleListBean) getIntent().getSerializableExtra("ruleListBean"),
                getIntent().getIntExtra("index", 0),
                getIntent().getStringExtra("posid"),
                getIntent().getStringExtra("uid"),
                stageModel);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int s, KeyEvent event) {
                // IME actions deliver no key event
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    getPresenter().searchGift(searchEdit.getText().toString());
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSScanToH5Event event) {
        // Scan results from other screens arrive as the same event type. Only those tagged with
        // the "queryGift" callback that the scan button sets are treated as gift searches.
        if (TextUtils.equals("queryGift",event.getH5CallBack())){
            getPresenter().searchGift(event.getScanResult());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_select_gift;
    }

    @Override
    public PosSelectGiftPresenter createPresenter() {
        return new PosSelectGiftPresenter();
    }

    /**
     * Starts the routed screen for a result, and whatever it returns arrives in onActivityResult.
     */
    @Override
    public void navigationAction(String path, Bundle bundle, int requestCode) {
        Router.getInstance().build(path).with(bundle).navigation(this, requestCode);
    }

    @Override
    public void setPrice(String price) {
        tvJiner.setText(PriceFormatter.format(price));
    }



    /**
     * Add and subtract behave the same here: the SKU and its position go straight to
     * updateSkuCount, and this class makes no change to the SKU.
     */
    @Override
    public void addClickListener(PosGiftSaleResponse.RuleListBean.SkuListBean sku, int position) {
        getPresenter().updateSkuCount(sku,position);


    }

    @Override
    public void subtractClickListener(PosGiftSaleResponse.RuleListBean.SkuListBean sku, int position) {
        getPresenter().updateSkuCount(sku,position);

    }



    /**
     * Input is checked in order: negative values, then more than sku.getAmount(), then the stock
     * rules. Each failure shows a toast and leaves the SKU untouched. When chkInventory is not
     * "1", no stock rule runs and the entered count is applied as is.
     */
    @Override
    public void setValueOnClickListener(PosGiftSaleResponse.RuleListBean.SkuListBean sku, int position) {
        PosInputDialog.createWithType("提示", "请输入数量", "", "number", new TextInputListener() {
            @Override
            public void onConfirm(String text) {
                if (new MoneyDecimal(text).compareTo(new MoneyDecimal("0")) < 0) {
                    ToastUtils2.show(mContext,  "销售数量不能小于0");
                    return;
                }

                if(Integer.parseInt(text) > sku.getAmount()){
                    ToastUtils2.show(mContext,  "选择数量大于可赠送数量");
                    return;
                }

                if (TextUtils.equals(ConfigStore.get("chkInventory"), "1")) {
                    // With ISKEEPDEPOSIT at "0", deposit is off and the count may not exceed
                    // stock.
                    if (TextUtils.equals(ConfigStore.get("ISKEEPDEPOSIT"), "0")) {
                        if (new MoneyDecimal(text).compareTo(new MoneyDecimal(sku.getStock())) > 0) {
                            ToastUtils2.show(mContext,  "销售数量不能大于库存数量");
                            return;
                        }
                    } else {
                        // quantity beyond stock is kept as deposit
                        if (new MoneyDecimal(text).subtract(new MoneyDecimal(sku.getKeepNum())).compareTo(new MoneyDecimal(sku.getStock())) > 0) {
                            // Example with stock 5 and keepNum 2: entering 8 gives 8 - 2 = 6,
                            // which is over 5. count2 becomes 8 and keepNum grows to 8 - 5 = 3.
                            sku.setCount2(new MoneyDecimal(text).intValue());
                            sku.setKeepNum(sku.getCount2() - sku.getStock());
                        } else {
                            // With stock 5 and keepNum 2, entering 6 gives 6 - 2 = 4, within
                            // stock, so keepNum stays 2. Entering 1 sets count2 to 1 and cuts
                            // keepNum to 1, so the deposit never exceeds the count.
                            sku.setCount2(new MoneyDecimal(text).intValue());
                            if (sku.getCount2() < sku.getKeepNum()) {
                                sku.setKeepNum(sku.getCount2());
                            }

                        }
                        getPresenter().updateSkuCount(sku,position);
                        // Returning here skips the plain assignment below. Without it, count2
                        // would be set again and updateSkuCount would run a second time.
                        return;
                    }
                }
                sku.setCount2(new MoneyDecimal(text).intValue());
                
                getPresenter().updateSkuCount(sku,position);
  
            }

            @Override
            public void onCancel() {
            }
        }).show(getSupportFragmentManager(), null);
    }

    @Override
    public void setKeepValueOnClickListener(PosGiftSaleResponse.RuleListBean.SkuListBean sku, int position) {
        PosInputDialog.createWithType("提示", "请输入寄存数量", "", "number", new TextInputListener() {
            @Override
            public void onConfirm(String text) {
                if (new MoneyDecimal(text).compareTo(new MoneyDecimal("0")) < 0) {
                    ToastUtils2.show(mContext,  "寄存数量不能小于0");
                    return;
                }
                // The entered deposit is added to the current stock to form the total count. For
                // example, entering 3 with stock 5 sets count2 to 8 and keepNum to 3. Only
                // negative input is rejected here, with no upper bound.
                sku.setCount2(new MoneyDecimal(text).add(new MoneyDecimal(sku.getStock())).intValue());
                sku.setKeepNum(new MoneyDecimal(text).intValue());
        
                // The list is redrawn directly, not through the presenter's updateSkuCount, which
                // the quantity dialog uses.
                getRecyclerAdapter().notifyDataSetChanged();

            }

            @Override
            public void onCancel() {
            }
        }).show(getSupportFragmentManager(), null);

    }



    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosSelectGiftAdapter(mContext, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReInitEvent event) {
        // A re-init broadcast closes this screen. The isFinishing check avoids calling finish on
        // an activity that is already closing.
        if (!isFinishing()) {
            finish();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Light status-bar mode is applied on every resume, not only at creation.
        StatusBarUtils.setLightMode(this);
    }
}
