/*
 * Lets the user pick or add an expiry and batch record for one product in an inventory count, then
 * hands the updated inventory bean back to the calling screen. initData reads the plan and
 * inventory beans from the intent, copies the first detail's product fields into currentProduct,
 * and gathers the details that already carry a batch number, expiry date or production date.
 * bindData asks the presenter for the server's batches, and getBatchData merges them with those
 * local details into one list for the recycler view. Choosing a row (selectBatchClick) or
 * returning from the add-batch screen (onActivityResult) updates or appends a detail, records its
 * index as the child position, and finishes with RESULT_OK and the bean under "result". A separate
 * date picker writes a chosen day into tv_time.
 */
package com.daldenia.app.pos.pandian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pandian.R;
import com.quarinex.pandian.R2;
import com.quarinex.router.Router;
import com.daldenia.app.pos.pandian.model.PosBaseInventoryBeans;
import com.daldenia.app.pos.pandian.model.PosInventoryExpiryBatchInfoResponse;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;
import com.daldenia.app.pos.pandian.model.PosProductDetailBean;
import com.daldenia.app.pos.pandian.ui.adapter.PosExpiryBatchAdapter;
import com.daldenia.app.pos.pandian.ui.mvp.PosExpiryBatchContract;
import com.daldenia.app.pos.pandian.ui.mvp.PosExpiryBatchPresenter;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import app.login.UserSession;
import app.common.TitleBarHelper;
import statusbar.StatusBarUtils;
import util.SafeDecimal;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import router.Route;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Implements the expiry-batch view contract, so results loaded by PosExpiryBatchPresenter come
 * back through getBatchData.
 */
@Deprecated
@Route(path = "pos_expiry_batch")
public class PosExpiryBatchActivity extends BSBaseActivity<PosExpiryBatchContract.View, PosExpiryBatchPresenter> implements PosExpiryBatchContract.View {


    @BindView(R2.id.tv_time)
    TextView tv_time;
    @BindView(R2.id.bbs_recyclerView)
    BBSRecyclerView2 mBBSRecyclerView;
    @BindView(R2.id.title_bar)
    TitleBarLayout titleBar;

    /**
     * 用户信息
     */
    public UserSession platformInfo = UserSession.getInstance();

    /**
     * Static, so every instance shares it; addBatchClick sends it and onActivityResult compares
     * against it to recognise the add-batch result.
     */
    public static int requestCode = 1;
    /**
     * Bean received under the "resultBean" extra; its detail list and child position are rewritten
     * before it is returned under "result".
     */
    public PosBaseInventoryBeans inventoryBeans;
    /**
     * Product-level copy of the first detail with amount "1"; it gets batch fields only when a
     * batch is chosen or added, and is appended when no existing detail matches.
     */
    public PosProductDetailBean currentProduct;
    public PosExpiryBatchAdapter adapter;
    /**
     * Read from the "isCw" extra; when true the product's own stock amount is kept instead of a
     * batch amount, and the adapter also receives it.
     */
    public boolean cwFlag = false;
    /**
     * Holds only details with at least one of batch number, expiry date or production date, so it
     * serves as the list of existing batches to match against.
     */
    public List<PosProductDetailBean> posProductDetailBeans = new ArrayList<>();
    /**
     * Plan read from the "planResultBean" extra; it supplies the plan bill number and department
     * code for the batch query.
     */
    public PosInventoryPlanInfoResponse.ResultBean resultBean;

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        // Depends on resultBean and currentProduct having been set by initData; the presenter's
        // answer arrives in getBatchData.
        mPresenter.loadExpiryBatch(platformInfo.getPlatformNum(), resultBean.getPlanBillNum(), resultBean.getDeptCode(),
                currentProduct.getGoodsCode());
    }

    /**
     * On an Enter key-down, returns false without calling super, so the views never receive that
     * key press; key-up and all other keys dispatch normally.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //处理回车事件
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 获取批号列表
     *
     * @param list
     */
    @Override
    public void getBatchData(List<PosInventoryExpiryBatchInfoResponse.ResultBean> list) {
        List<PosInventoryExpiryBatchInfoResponse.ResultBean> list2 = new ArrayList<>();
        // Keys join the six batch fields with commas, replacing each empty one with the text
        // "null", and values are amounts; for example a detail with only batch number B01 gives
        // "null,null,null,B01,null,null", so identical batches collapse into one entry.
        HashMap<String, String> map2 = new HashMap<>();
        for (PosProductDetailBean productDetailBean : inventoryBeans.getPosProductDetailBeans()) {
            // Details with no batch number, expiry date or production date are not batches and are
            // left out.
            if (TextUtils.isEmpty(productDetailBean.getBatchNum()) && TextUtils.isEmpty(productDetailBean.getExpireDate()) && TextUtils.isEmpty(productDetailBean.getProductDate())) {
                continue;
            }
            map2.put(
                    (TextUtils.isEmpty(productDetailBean.getProductDateIs()) ? "null" : productDetailBean.getProductDateIs()) + "," +
                            (TextUtils.isEmpty(productDetailBean.getProductDate()) ? "null" : productDetailBean.getProductDate()) + "," +
                            (TextUtils.isEmpty(productDetailBean.getBatchNumIs()) ? "null" : productDetailBean.getBatchNumIs()) + "," +
                            (TextUtils.isEmpty(productDetailBean.getBatchNum()) ? "null" : productDetailBean.getBatchNum()) + "," +
                            (TextUtils.isEmpty(productDetailBean.getExpireDateIs()) ? "null" : productDetailBean.getExpireDateIs()) + "," +
                            (TextUtils.isEmpty(productDetailBean.getExpireDate()) ? "null" : productDetailBean.getExpireDate())

                    , productDetailBean.getStockAmount());
        }

        // Server batches go in second, so one with the same six fields as a local detail replaces
        // its stock amount with the server's amount.
        for (PosInventoryExpiryBatchInfoResponse.ResultBean resultBean : list) {
            map2.put(
                    (TextUtils.isEmpty(resultBean.getProductDateIs()) ? "null" : resultBean.getProductDateIs()) + "," +
                            (TextUtils.isEmpty(resultBean.getProductDate()) ? "null" : resultBean.getProductDate()) + "," +
                            (TextUtils.isEmpty(resultBean.getBatchNumIs()) ? "null" : resultBean.getBatchNumIs()) + "," +
                            (TextUtils.isEmpty(resultBean.getBatchNum()) ? "null" : resultBean.getBatchNum()) + "," +
                            (TextUtils.isEmpty(resultBean.getExpireDateIs()) ? "null" : resultBean.getExpireDateIs()) + "," +
                            (TextUtils.isEmpty(resultBean.getExpireDate()) ? "null" : resultBean.getExpireDate())
                    , resultBean.getAmount());
        }


        // Splits each key back into six parts; the "null" fillers keep trailing fields from being
        // dropped by split, which would otherwise make temps[5] fail. List order follows HashMap
        // iteration, not input order.
        for (String s : map2.keySet()) {
            String[] temps = s.split(",");
            PosInventoryExpiryBatchInfoResponse.ResultBean temp = new PosInventoryExpiryBatchInfoResponse.ResultBean();
            temp.setProductDateIs(temps[0]);
            temp.setProductDate(temps[1]);
            temp.setBatchNumIs(temps[2]);
            temp.setBatchNum(temps[3]);
            temp.setExpireDateIs(temps[4]);
            temp.setExpireDate(temps[5]);
            temp.setAmount(map2.get(s));
            list2.add(temp);
        }

        // Delivers the merged list to the recycler view, then ends its loading state.
        mBBSRecyclerView.getBbsExecuteListener().executeOnSuccess(list2);
        mBBSRecyclerView.getBbsExecuteListener().executeOnFinish();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle bundle) {
        // Requires both extras and at least one detail in the inventory bean, since get(0) is read
        // directly.
        resultBean = (PosInventoryPlanInfoResponse.ResultBean) getIntent().getSerializableExtra("planResultBean");
        inventoryBeans = (PosBaseInventoryBeans) getIntent().getSerializableExtra("resultBean");
        PosProductDetailBean temp = inventoryBeans.getPosProductDetailBeans().get(0);
        cwFlag = getIntent().getBooleanExtra("isCw", false);
        // Copies product-level fields only; batch number and dates stay unset until the user picks
        // or adds a batch.
        currentProduct = new PosProductDetailBean();
        currentProduct.setBarCode(temp.getBarCode());
        currentProduct.setGoodsCode(temp.getGoodsCode());
        currentProduct.setGoodsName(temp.getGoodsName());
        currentProduct.setSkuId(temp.getSkuId());
        currentProduct.setGoodsSpec(temp.getGoodsSpec());
        currentProduct.setBasicUnit(temp.getBasicUnit());
        currentProduct.setSaleMod(temp.getSaleMod());
        currentProduct.setUnitRate(temp.getUnitRate());
        currentProduct.setTaxRate(temp.getTaxRate());
        currentProduct.setPurchPrice(temp.getPurchPrice());
        currentProduct.setIsDecimalControl(temp.getIsDecimalControl());
        currentProduct.setPgoodsCode(temp.getPgoodsCode());
        currentProduct.setGoodsNo(temp.getGoodsNo());
        currentProduct.setSpuFlag(temp.getSpuFlag());
        currentProduct.setBatchGoodsIs(temp.getBatchGoodsIs());
        currentProduct.setSubGroupName1(temp.getSubGroupName1());
        currentProduct.setSubGroupName2(temp.getSubGroupName2());
        currentProduct.setAttrName1(temp.getAttrName1());
        currentProduct.setAttrName2(temp.getAttrName2());
        currentProduct.setBatchNumIs(temp.getBatchNumIs());
        currentProduct.setProductDateIs(temp.getProductDateIs());
        currentProduct.setExpireDateIs(temp.getExpireDateIs());
        currentProduct.setAmount("1");
        currentProduct.setLocationName(temp.getLocationName());
        currentProduct.setLocationCode(temp.getLocationCode());
        currentProduct.setStockAmount(temp.getStockAmount());
        currentProduct.setGoodsShelf(temp.getGoodsShelf());

        for (PosProductDetailBean productDetailBean : inventoryBeans.getPosProductDetailBeans()) {
            if (TextUtils.isEmpty(productDetailBean.getBatchNum())
                    && TextUtils.isEmpty(productDetailBean.getExpireDate())
                    && TextUtils.isEmpty(productDetailBean.getProductDate())) {
                continue;
            }
            posProductDetailBeans.add(productDetailBean);
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        StatusBarUtils.setStatusBarBackground(this, titleBar, R.drawable.titlebar_gradient_bg, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, "选择效期批号", null, true);
        adapter = new PosExpiryBatchAdapter(mContext, this, cwFlag);
        // Refresh and load-more are off and the request callbacks are empty, because data arrives
        // only through the presenter's single load.
        mBBSRecyclerView.setBbsAdapter(adapter).setRefreshEnable(false).setLoadMoreEnable(false).setStartPage(1)
                .setBbsRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
                    @Override
                    public void sendRequestData(boolean isFromMySelf, int page) {
                    }

                    @Override
                    public void sendRequestLoadMoreData(int page) {

                    }
                }).build();

        //普通时间选择器
        initTimePicker();
    }

    /**
     * 新增批号
     */
    @Override
    public void addBatchClick() {
        // Opens the add-batch screen with the same inventory bean; its result is handled in
        // onActivityResult.
        Router.getInstance().build("pos_add_other_batch").withSerializable("resultBean", inventoryBeans).navigation(mContext, requestCode);
    }

    /**
     * 点击选择批号
     *
     * @param bean
     */
    @Override
    public void selectBatchClick(PosInventoryExpiryBatchInfoResponse.ResultBean bean) {
        // Turns the "null" fillers from getBatchData back into empty strings so they compare equal
        // to the empty-normalised detail fields below.
        currentProduct.setProductDate(TextUtils.equals(bean.getProductDate(), "null") ? "" : bean.getProductDate());
        currentProduct.setExpireDate(TextUtils.equals(bean.getExpireDate(), "null") ? "" : bean.getExpireDate());
        currentProduct.setBatchNum(TextUtils.equals(bean.getBatchNum(), "null") ? "" : bean.getBatchNum());
        // Without cwFlag, the chosen batch's amount becomes the stock amount; with it, the
        // product's original stock is kept.
        currentProduct.setStockAmount(cwFlag ? currentProduct.getStockAmount() : bean.getAmount());
        int position = -1;
        boolean flag = false;

        // A detail matches when its batch number, expiry date and production date all equal the
        // chosen ones, with empty treated as ""; each match gets its count raised by one (amount
        // "2" becomes "3"), and position ends at the last match.
        for (PosProductDetailBean temp : posProductDetailBeans) {
            String barCodeTemp = TextUtils.isEmpty(temp.getBatchNum()) ? "" : temp.getBatchNum();
            String barCodeTemp2 = TextUtils.isEmpty(temp.getExpireDate()) ? "" : temp.getExpireDate();
            String barCodeTemp3 = TextUtils.isEmpty(temp.getProductDate()) ? "" : temp.getProductDate();
            if (TextUtils.equals(barCodeTemp, currentProduct.getBatchNum())
                    && TextUtils.equals(barCodeTemp2, currentProduct.getExpireDate())
                    && TextUtils.equals(barCodeTemp3, currentProduct.getProductDate())) {
                temp.setBatchNum(currentProduct.getBatchNum());
                temp.setExpireDate(currentProduct.getExpireDate());
                temp.setProductDate(currentProduct.getProductDate());
                if (!cwFlag) {
                    temp.setStockAmount(currentProduct.getStockAmount());
                }
                temp.setAmount((new SafeDecimal(temp.getAmount()).intValue() + 1) + "");
                position = posProductDetailBeans.indexOf(temp);
                flag = true;
            }
        }
        // With no match, the chosen batch becomes a new detail at the end of the list, so position
        // is its last index.
        if (!flag) {
            posProductDetailBeans.add(currentProduct);
            position = posProductDetailBeans.size() - 1;
        }
        // The caller receives the updated list plus the index of the affected detail.
        inventoryBeans.setPosProductDetailBeans(posProductDetailBeans);
        inventoryBeans.setChildPosition(position);

        Intent intent = new Intent();
        intent.putExtra("result", inventoryBeans);
        setResult(RESULT_OK, intent);
        finishActivity();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reacts only to this screen's add-batch request when it returns RESULT_OK with data.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            if (data != null) {
                PosProductDetailBean productDetailBean = (PosProductDetailBean) data.getSerializableExtra("resultBean");
                currentProduct.setProductDate(TextUtils.isEmpty(productDetailBean.getProductDate()) ? "" : productDetailBean.getProductDate());
                currentProduct.setExpireDate(TextUtils.isEmpty(productDetailBean.getExpireDate()) ? "" : productDetailBean.getExpireDate());
                currentProduct.setBatchNum(TextUtils.isEmpty(productDetailBean.getBatchNum()) ? "" : productDetailBean.getBatchNum());
                // A newly added batch starts with stock "0" unless cwFlag keeps the product's
                // stock; it is appended without checking for an existing match.
                currentProduct.setStockAmount(cwFlag ? currentProduct.getStockAmount() : "0");
                posProductDetailBeans.add(currentProduct);
                inventoryBeans.setPosProductDetailBeans(posProductDetailBeans);
                inventoryBeans.setChildPosition(posProductDetailBeans.size() - 1);

                Intent intent = new Intent();
                intent.putExtra("result", inventoryBeans);
                setResult(RESULT_OK, intent);
                finishActivity();

            }
        }
    }

    public TimePickerBuilder pickerBuilder;
    public TimePickerView pickerView;

    @OnClick({R2.id.tv_time})
    public void onTypeClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_time) {
            // The picker opens on today's date the first time; showTimePicker reuses the built
            // picker after that.
            showTimePicker(new Date());

        }
    }

    public final String formatDate(Date date) {
        // Formats as four-digit year, two-digit month and two-digit day joined by hyphens.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    /**
     * Builds but does not show the picker: the range runs from now to the last day of 2100, only
     * year, month and day are shown, and a chosen day is written into tv_time.
     */
    public final void initTimePicker() {
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        //设置最大日期
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.DECEMBER, 31);
        pickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (tv_time != null) {
                    tv_time.setText(formatDate(date));
                }
            }
        })
                .setDate(calendar)//默认设置当前时间
                .setRangDate(calendar, endDate)//设置起始时间
                .setLayoutRes(R.layout.pos_pickerview_custom_lunar2, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The custom layout's finish button sends the current selection to
                                // onTimeSelect, then closes the picker.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2.4f)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(false)
                .setDividerColor(getResources().getColor(R.color.line_color));

    }

    /**
     * Builds the picker lazily on first use; the given date only applies at that build, and later
     * calls show the same picker with its last state.
     */
    public final void showTimePicker(Date date) {
        if (pickerView == null) {
            Calendar calendar = null;
            if (date != null) {
                calendar = Calendar.getInstance();
                calendar.setTime(date);
            }
            if (calendar != null) {
                pickerBuilder.setDate(calendar);
            }
            pickerView = pickerBuilder.build();
        }
        pickerView.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_expiry_batch_layout;
    }

    @Override
    public PosExpiryBatchPresenter createPresenter() {
        return new PosExpiryBatchPresenter();
    }

}
