/*
 * Shows the per-period quantities of one goods item in one department and returns the edited
 * quantities to the caller as a JSON string in the result intent. A caller opens it with start,
 * which serializes the current list into the "periodList" extra, and later reads the result back
 * with obtainProductPeriodList. initData copies the extras into fields. bindData then either asks
 * the view model's helper for the server list and merges the passed-in input into each result, or
 * shows the passed-in list directly. Rows are edited in place through plus and minus buttons or an
 * input dialog. submitPeriodList filters the rows by edit type and finishes with RESULT_OK only if
 * something remains.
 */
package com.daldenia.app.pda.allocate.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import statusbar.StatusBarUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quarinex.basic.base.jetpack.JPBaseActivity;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter;
import com.quarinex.common.dialog.simple.AppSimpleInputBottomDialog;
import com.daldenia.app.pda.R;
import com.daldenia.app.pda.allocate.ui.mvvm.viewmodel.PdaAllocateProductPeriodInfoViewModel;
import com.daldenia.app.pda.databinding.PdaAllocateProductPeriodInfoItemLayoutBinding;
import com.daldenia.app.pda.databinding.PdaAllocateProductPeriodInfoLayoutBinding;
import com.daldenia.app.pda.model.PdaAllocateProductPeriodInfo;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;

import java.util.ArrayList;
import java.util.List;

import navigation.RouteBuilder;

import app.config4.AppConfig;

import router.Route;

import org.jetbrains.annotations.Nullable;

import app.common.TitleBarHelper;

import jp.lorronia.DataBindingConfig;
import jp.lorronia.ListDataModel;

import parcel.ParcelableDefaults;

import cn.udesk.BR;

@Route(path = "padallocateproductperiodcount")
public class PdaAllocateProductPeriodInfoActivity extends JPBaseActivity<PdaAllocateProductPeriodInfoLayoutBinding> {

    public PdaAllocateProductPeriodInfoViewModel viewModel;

    //部门
    public String deptCode;

    //商品
    public String goodsCode;

    //输入值
    public List<PdaAllocateProductPeriodInfo> productPeriodList;

    //正在编辑item
    public PdaAllocateProductPeriodInfo editingInfo;

    /**
     * Decodes the "periodList" extra written by start or submitPeriodList. A null intent or an
     * empty extra gives a new empty list.
     */
    public static List<PdaAllocateProductPeriodInfo> obtainProductPeriodList(Intent data){
        if(data != null){
            String periodList = data.getStringExtra("periodList");
            if(!TextUtils.isEmpty(periodList)){
                return JSON.parseObject(periodList,new TypeReference<List<PdaAllocateProductPeriodInfo>>() {});
            }
        }
        return new ArrayList<>();
    }

    /**
     * A null list is replaced by an empty one, so the extra is always a JSON array. The
     * requestCode comes back with the result that submitPeriodList sets.
     */
    public static void start(Activity ctx,int requestCode,String editType,String deptCode,String goodsCode,List<PdaAllocateProductPeriodInfo> productPeriodList){
        if(productPeriodList == null){
            productPeriodList = new ArrayList<>();
        }
        String periodListStr = JSON.toJSONString(productPeriodList);
        RouteBuilder.instance
                .build(AppConfig.getUpgradePageUrl())
                .path("padallocateproductperiodcount")
                .withString("editType", editType)
                .withString("deptCode", deptCode)
                .withString("goodsCode", goodsCode)
                .withString("periodList", periodListStr)
                .startForResult(ctx,requestCode);
    }

    @Override
    public JPBaseViewModel initViewModel() {
        viewModel = createViewModel(PdaAllocateProductPeriodInfoViewModel.class);
        return viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pda_allocate_product_period_info_layout;
    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        //需要加载数据时，注册更新监听
        if(viewModel.periodHelper.needRequest()){
            // Every request result, including those from pull-to-refresh, is merged with the list
            // passed in at start, so quantities already entered survive a reload before being
            // published to listData.
            observeLiveData(viewModel.requestResult, new Observer<ListDataModel>() {
                @Override
                public void onChanged(ListDataModel listDataModel) {
                    ListDataModel listDataModel1 = viewModel.periodHelper.mergeInputData(listDataModel,productPeriodList);
                    viewModel.listData.setValue(listDataModel1);
                }
            });

            // Requests only when listData has no rows, so rows already held by the view model are
            // not reloaded. listData must already hold a non-null ListDataModel here, or
            // getValue() throws.
            if(viewModel.listData.getValue().getList() == null || viewModel.listData.getValue().getList().isEmpty()){
                //加载数据
                performRequest();
            }
        }else{
           //不需要加载数据，直接显示已经输入的数据
            viewModel.listData.setValue(new ListDataModel(productPeriodList,true));
        }


    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle persistentState) {
        super.initData(savedInstanceState, persistentState);
        Intent intent = getIntent();
        viewModel.editType = intent.getStringExtra("editType");
        // Only edit types "1" and "2" make the rows editable. "3", a missing extra, or any other
        // value gives a read-only page.
        viewModel.editable.set(TextUtils.equals(EditType.EDIT_TYPE_1,viewModel.editType) || TextUtils.equals(EditType.EDIT_TYPE_2,viewModel.editType));
        deptCode = intent.getStringExtra("deptCode");
        goodsCode = intent.getStringExtra("goodsCode");
        productPeriodList = obtainProductPeriodList(intent);
    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        return new DataBindingConfig(getLayoutId())
                .putBindingParam(BR.vm,viewModel)
                .putBindingParam(BR.clickProxy,this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        PdaAllocateProductPeriodInfoLayoutBinding vb = getBinding();
        AbsBBSRecyclerView rvContent = vb.recyclerView;
        StatusBarUtils.setStatusBarBackground(this, vb.titleBar, R.drawable.titlebar_gradient_bg,true);
        TitleBarHelper.setupTitleBarWithClickListener(vb.titleBar, this, "商品信息(效期商品)", (v)->onBackPressed(), null, true);
        // Pull-to-refresh is enabled only when the helper needs a request, and it re-runs
        // performRequest. Load-more is off, so sendRequestLoadMoreData does nothing. The first page is
        // asked by bindData, so the list asks none of its own on opening.
        rvContent.setRecyclerAdapter(new InnerAdapter(mContext))
                .setLoadMoreEnabled(false).setRefreshEnabled(viewModel.periodHelper.needRequest()).setEmptyViewEnabled(false)
                .setAutoRefresh(false)
                .setStartPage(1).setBbsRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
                    @Override
                    public void sendRequestData(boolean pullToRefresh, int currentPage) {
                        performRequest();
                    }

                    @Override
                    public void sendRequestLoadMoreData(int currentPage) {

                    }
                }).init();
    }

    public final void performRequest(){
        // The response arrives through the requestResult observer, which bindData registers only
        // when needRequest is true. Pull-to-refresh is enabled only under the same condition.
        viewModel.periodHelper.requestPeriodList(deptCode, goodsCode);
    }

    public final void submitPeriodList(){
        // The adapter's data holds the same objects the row buttons and dialog modify, so this
        // reads the user's current quantities.
        List<PdaAllocateProductPeriodInfo> productPeriodList = getBinding().recyclerView.getKWRecyclerLoadMoreAdapter().getData();
        List<PdaAllocateProductPeriodInfo> inputList = viewModel.periodHelper.filterInputList(viewModel.editType,productPeriodList);
        // An empty filtered list keeps the page open with a toast instead of returning a result.
        if(inputList == null || inputList.isEmpty()){
            showToast("数量不能全部为0，请修改效期数量");
        }else {
            String periodListStr = JSON.toJSONString(inputList);
            Intent data = new Intent();
            // goodsCode is returned with the list so the caller can tell which goods the
            // quantities belong to.
            data.putExtra("goodsCode",goodsCode);
            data.putExtra("periodList",periodListStr);

            finishActivityForResult(Activity.RESULT_OK,data );
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //提交结果
    public void onConfirm(){
        submitPeriodList();
    }

    public class InnerAdapter extends JPRecyclerViewLoadMoreAdapter<PdaAllocateProductPeriodInfo>{

        /**
         * Every row reports this single view type, and getLayoutId2 maps it to the item layout.
         * Any other type falls back to the base adapter.
         */
        public static final int ITEM_VIEW_TYPE = 131102 + 1;

        public InnerAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public boolean hasHeaderView() {
            return false;
        }

        @Override
        public boolean needLoadMore() {
            return false;
        }

        @Override
        public int getRealItemViewType(int position) {
            return ITEM_VIEW_TYPE;
        }

        @Override
        public int getLayoutId2(int viewType) {
            int itemViewType = ITEM_VIEW_TYPE;
            if (viewType == itemViewType) {
                return R.layout.pda_allocate_product_period_info_item_layout;
            }
            return super.getLayoutId2(viewType);
        }

        @Override
        public void bindItem(ViewDataBinding binding, int posintion) {
            // Bindings of other layouts are left untouched.
            if (!(binding instanceof PdaAllocateProductPeriodInfoItemLayoutBinding)) {
                return;
            }
            PdaAllocateProductPeriodInfo itemData = getData().get(posintion);
            PdaAllocateProductPeriodInfoItemLayoutBinding vb = (PdaAllocateProductPeriodInfoItemLayoutBinding) binding;
            vb.setVm(itemData);
            vb.setPageVm(viewModel);

            // The listeners capture the item at this position. Rebinding a recycled view replaces
            // them, so clicks always act on the row currently shown.
            vb.btnIncrease.setOnClickListener(v -> increaseAmount(itemData,v));
            vb.btnDecrease.setOnClickListener(v -> decreaseAmount(itemData,v));
            vb.tvAmount.setOnClickListener(v -> showAmountInputDialog(itemData,v));
        }

        private void increaseAmount(PdaAllocateProductPeriodInfo itemData,View v){
            int tempAmount = itemData.tempAmount + 1;
            // Caps the quantity at six digits. For example, 999999 + 1 = 1000000 has seven
            // characters, so the toast is shown and the value stays 999999.
            if(Integer.toString(tempAmount).length() > 6){
                PdaAllocateProductPeriodInfoActivity.this.showToast("最多只能输入6个字符");
            }else{
                itemData.setTempAmountI(tempAmount);
            }
        }

        private void decreaseAmount(PdaAllocateProductPeriodInfo itemData,View v){

            // Zero is the floor. A decrement there shows a toast instead of going negative.
            if(itemData.tempAmount == 0){
                PdaAllocateProductPeriodInfoActivity.this.showToast("数量不能小于0！");
            }else{
                int tempAmount = itemData.tempAmount - 1;
                itemData.setTempAmountI(tempAmount);
            }
        }

        private void showAmountInputDialog(PdaAllocateProductPeriodInfo itemData,View v){
            // The dialog edits this item through editingInfo rather than through the captured
            // itemData. The field is cleared only after a successful parse.
            editingInfo = itemData;
            AppSimpleInputBottomDialog.SimpleInputDialogFactory factory = new AppSimpleInputBottomDialog.SimpleInputDialogFactory().setTitle("输入数量")
                    .setInputText(itemData.tempAmount + "").setMaxLength(6).numberInput().setCallback(new AppSimpleInputBottomDialog.ISimpleInputDialogCallback() {
                @Override
                public void onInputDialogCallback(String value4Save) {
                    // Empty input changes nothing. Text that Integer.parseInt rejects is caught
                    // and printed, leaving the amount unchanged and editingInfo still set.
                    if(editingInfo != null && !TextUtils.isEmpty(value4Save)){
                        try{
                            int newTempAmount = Integer.parseInt(value4Save.trim());
                            editingInfo.setTempAmountI(newTempAmount);
                            editingInfo = null;
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public int describeContents() {
                    // The callback type declares Parcelable methods. Both are delegated to
                    // ParcelableDefaults.
                    return ParcelableDefaults.describeContents(this);
                }

                @Override
                public void writeToParcel(Parcel parcel, int flags) {
                    ParcelableDefaults.writeToParcel(this, parcel, flags);
                }
            });

            factory.create().show(PdaAllocateProductPeriodInfoActivity.this.getSupportFragmentManager(),"DpaInputDialog");
        }
    }

    /**
     * Edit type codes passed in through start. Types "1" and "2" enable editing, and all three are
     * handed to filterInputList on submit.
     */
    public interface EditType{
        String EDIT_TYPE_1 = "1";
        String EDIT_TYPE_2 = "2";
        String EDIT_TYPE_3 = "3";
    }
}
