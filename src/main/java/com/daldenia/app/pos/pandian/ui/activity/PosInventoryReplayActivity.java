/*
 * Replay screen for one plan that lists its tasks in states 1 to 4. PosInventoryHistoryViewModel
 * runs the query and holds the list, and PosInventoryReplayViewModel holds the title, plan info
 * and the count and enabled flags. The plan comes from the intent. The list reloads on
 * pull-to-refresh or a PosRefurbishesLiveData refresh event. Tapping a task opens its detail
 * unless the task is overdue.
 */
package com.daldenia.app.pos.pandian.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.quarinex.basic.base.jetpack.JPBaseActivity;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.pandian.R;
import com.quarinex.pandian.databinding.PosInventoryReplayLayoutBinding;
import com.quarinex.router.Router;
import com.daldenia.app.pos.pandian.livedata.PosRefurbishesLiveData;
import com.daldenia.app.pos.pandian.model.PosInventoryHistoryRequest;
import com.daldenia.app.pos.pandian.model.PosInventoryHistoryResponse;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;
import com.daldenia.app.pos.pandian.ui.adapter.PosInventoryReplayAdapter;
import com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryHistoryViewModel;
import com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryReplayViewModel;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;

import router.Route;

import org.jetbrains.annotations.Nullable;

import cn.udesk.BR;
import jp.lorronia.DataBindingConfig;
import jp.lorronia.ListDataModel;
import app.login.UserSession;

@Route(path = "pos_inventory_replay")
public class PosInventoryReplayActivity extends JPBaseActivity<PosInventoryReplayLayoutBinding> {

    private PosInventoryReplayViewModel  viewModel;
    /**
     * Same view model type as the history screen; supplies dataList and the request object used by
     * performRequest.
     */
    private PosInventoryHistoryViewModel historyViewModel;

    private PosInventoryPlanInfoResponse.ResultBean planResultBean;
    private PosInventoryReplayHandler handler;

    @Override
    public JPBaseViewModel[] initViewModels() {
        // Both view models are created here and returned together, which is why initViewModel
        // returns null.
        viewModel = createViewModel(PosInventoryReplayViewModel.class);
        historyViewModel = createViewModel(PosInventoryHistoryViewModel.class);
        return new JPBaseViewModel[]{viewModel, historyViewModel};
    }

    @Override
    public JPBaseViewModel initViewModel() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_inventory_replay_layout;
    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);

        viewModel.planNo.set("盘点复盘");
        // Relies on initData having already read the plan from the intent.
        viewModel.planInfo.setValue(planResultBean);
        viewModel.count.set(0);

         // Queries only when no list is held yet.
         if (historyViewModel.dataList.getValue() == null || historyViewModel.dataList.getValue().getList() == null) {
            performRequest();
        }

        PosRefurbishesLiveData.getInstance().observe(this, new Observer<PosRefurbishesLiveData.PosRefurbishesEvent>() {
            @Override
            public void onChanged(PosRefurbishesLiveData.PosRefurbishesEvent posRefurbishesEvent) {
                if(posRefurbishesEvent.isRefurbishes()){
                    performRequest();
                }

            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle intentBundle) {
        super.initData(savedInstanceState, intentBundle);
        planResultBean = (PosInventoryPlanInfoResponse.ResultBean) getIntent().getSerializableExtra("planResultBean");
    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        // handler is assigned here and then passed to the adapter in initView, so this binding
        // config must be built first.
        return new DataBindingConfig(getLayoutId())
                .putBindingParam(BR.viewModel, viewModel)
                .putBindingParam(BR.historyViewModel, historyViewModel)
                .putBindingParam(BR.handler, handler = new PosInventoryReplayHandler());
    }

    @Override
    public void initView(View target) {
        super.initView(target);
        // Pull-to-refresh is on and calls performRequest; load-more stays off because one request
        // fetches up to 9999 rows.
        getBinding().recyclerView.setBbsAdapter(new PosInventoryReplayAdapter(mContext, handler, TextUtils.equals("2", planResultBean.getType())))
                .setRefreshEnabled(true).setLoadMoreEnabled(false).setStartPage(1).setBbsRequestListener(new AbsBBSRecyclerView.OnRequestListener() {
                    @Override
                    public void sendRequestData(boolean refresh, int page) {
                        performRequest();
                    }

                    @Override
                    public void sendRequestLoadMoreData(int nextPage) {

                    }
                }).build();
    }

    private void performRequest() {
        LSLoginInfoModel model = UserSession.getInstance().getLsLoginInfoModel();
        if (model == null) {
            historyViewModel.dataList.setValue(new ListDataModel(null, true));
            return;
        }
        // State 0 is left out, so only tasks in states 1 to 4 are requested.
        int[] state = new int[]{1, 2, 3, 4};

        PosInventoryHistoryRequest request = new PosInventoryHistoryRequest();
        request.setMobile(TextUtils.isEmpty(model.getMobile()) ? "" : model.getMobile());
        request.set_platform_num(UserSession.getInstance().getPlatformNum());
        request.setDeptCode(planResultBean.getDeptCode());
        request.setPlanBillNum(planResultBean.getPlanBillNum());
        request.setTaskManCode("");
        request.setGoodsCode("");
        request.setTaskStateList(state);
        // Unlike the history screen, sends out-of-date "1" and auth type "self".
        request.setTaskOutOfDate("1");
        request.setPageIndex("1");
        request.setPageSize("9999");
        request.setAuthType("self");

        historyViewModel.request.queryHistory(request);
    }

    public class PosInventoryReplayHandler {
        /**
         * Flips between two states: count 0 sets enabled true and count to View.GONE (8); the next
         * call sees 8, so it sets enabled false and count to View.VISIBLE (0).
         */
        public void toggleEmptyVisibility() {
            Integer count = viewModel.count.get();
            if (count != null) {
                viewModel.enabled.set(count == 0);
                viewModel.count.set(count == 0 ? View.GONE : View.VISIBLE);
            }
        }

        public void openTaskDetail(PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean itemInfo) {
            // A tap on an overdue task does nothing; any other task opens its detail with both the
            // plan and the task.
            if (!itemInfo.isOverDate()) {
                Router.getInstance().build("pos_inventory_replay_detail")
                        .withSerializable("planResultBean", planResultBean)
                        .withSerializable("itemInfo", itemInfo)
                        .navigation(mContext);
            }
        }
    }
}
