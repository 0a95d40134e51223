/*
 * Shows the tasks of one inventory plan, read from the intent as planResultBean, by fetching every
 * task in one request through the view model and then filtering it locally. performRequest empties
 * taskList and queries all states. searchResult copies the adapter's rows into taskList once, then
 * rebuilds filteredTaskList from that copy by operator text and a status-code string. The inner
 * handler drives the type filter, select-all and sending the selected tasks to the user-selection
 * route. A refresh event from PosRefurbishesLiveData triggers a new request.
 */
package com.daldenia.app.pos.pandian.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.quarinex.basic.base.jetpack.JPBaseActivity;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.pandian.R;
import com.quarinex.pandian.databinding.PosInventoryHistoryLayoutBinding;
import com.quarinex.router.Router;
import com.daldenia.app.pos.pandian.livedata.PosRefurbishesLiveData;
import com.daldenia.app.pos.pandian.model.PosInventoryHistoryRequest;
import com.daldenia.app.pos.pandian.model.PosInventoryHistoryResponse;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;
import com.daldenia.app.pos.pandian.model.PosKeyNameResponse;
import com.daldenia.app.pos.pandian.ui.adapter.PosInventoryHistoryAdapter;
import com.daldenia.app.pos.pandian.ui.dialog.PosInventoryTypeDialog;
import com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryHistoryViewModel;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;

import java.util.ArrayList;
import java.util.List;

import router.Route;

import org.jetbrains.annotations.Nullable;

import cn.udesk.BR;
import jp.lorronia.DataBindingConfig;
import jp.lorronia.ListDataModel;
import app.login.UserSession;

@Route(path = "pos_history_list")
public class PosInventoryHistoryActivity extends JPBaseActivity<PosInventoryHistoryLayoutBinding> {

    private PosInventoryHistoryViewModel viewModel;
    private PosInventoryHistoryHandler handler;
    private PosInventoryHistoryAdapter adapter;
    /**
     * Plan read from the intent in initData; the adapter flag and every request depend on it, so
     * it must be set before initView and performRequest.
     */
    private PosInventoryPlanInfoResponse.ResultBean planResultBean;

    private PosInventoryTypeDialog typeDialog;
    /**
     * Options for the type dialog; each code is a string of task-state digits that searchResult
     * matches with contains.
     */
    private List<PosKeyNameResponse> keyNameList = new ArrayList<>();

    /**
     * Unfiltered copy of the loaded tasks, filled from the adapter on the first filter or assign
     * and emptied by performRequest so a new load is copied again.
     */
    private List<PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean> taskList = new ArrayList<>();
    /**
     * One list object reused by every searchResult call, cleared and refilled each time.
     */
    private List<PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean> filteredTaskList = new ArrayList<>();

    @Override
    public JPBaseViewModel initViewModel() {
        viewModel = createViewModel(PosInventoryHistoryViewModel.class);
        return viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_inventory_history_layout;
    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);

        viewModel.inventoryNo.set("复盘任务管理");
        viewModel.inventoryName.set("全部");

        // Queries only when the view model holds no list yet, so an existing list is reused
        // instead of requested again.
        if (viewModel.dataList.getValue() == null || viewModel.dataList.getValue().getList() == null) {
            performRequest();
        }

        // Code "01234" contains every state digit, so it matches all tasks; each other code
        // matches one state, e.g. "2" keeps only tasks whose state is "2".
        keyNameList.add(new PosKeyNameResponse("01234", "全部"));
        keyNameList.add(new PosKeyNameResponse("0", "未分配"));
        keyNameList.add(new PosKeyNameResponse("1", "未领取"));
        keyNameList.add(new PosKeyNameResponse("2", "已领取"));
        keyNameList.add(new PosKeyNameResponse("3", "已复盘"));
        keyNameList.add(new PosKeyNameResponse("4", "已放弃"));

        viewModel.checked.set(false);

        // Only events whose isRefurbishes is true reload the list.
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
        // The handler is created here and kept in the field, and initView passes that same
        // instance to the adapter, so this must run before initView.
        return new DataBindingConfig(getLayoutId())
                .putBindingParam(BR.viewModel, viewModel)
                .putBindingParam(BR.handler, handler = new PosInventoryHistoryHandler())
                .putBindingParam(BR.keyListener, new PosInventoryHistoryKeyListener());
    }

    @Override
    public void initView(View target) {
        super.initView(target);
        // The adapter flag is true only when the plan type is "2"; refresh and load-more are off
        // because performRequest asks for one page of up to 9999 rows.
        getBinding().recyclerView.setBbsAdapter(adapter =
                new PosInventoryHistoryAdapter(mContext, handler, TextUtils.equals("2", planResultBean.getType())))
                .setRefreshEnabled(false).setLoadMoreEnabled(false).setStartPage(1)
                .setBbsRequestListener(new AbsBBSRecyclerView.OnRequestListener() {
                    @Override
                    public void sendRequestData(boolean refresh, int page) {
                        performRequest();
                    }
                    @Override
                    public void sendRequestLoadMoreData(int nextPage) {

                    }
                }).build();
    }


    public class PosInventoryHistoryHandler {
        public void showTypeFilter() {
            // The type list is filled only after the dialog reports it is ready; picking a type
            // sets the label and filters with that type's state code.
            typeDialog = PosInventoryTypeDialog.newInstance(new PosInventoryTypeDialog.TypeDialogReadyListener() {
                @Override
                public void onReady() {
                    typeDialog.showTypeList(mContext, keyNameList, new PosInventoryTypeDialog.TypeSelectListener() {
                        @Override
                        public void onTypeSelected(PosKeyNameResponse keyNameResponse) {
                            viewModel.inventoryName.set(keyNameResponse.getName());
                            searchResult(keyNameResponse.getCode());
                        }
                    });
                }
            }, "1");
            typeDialog.show(getSupportFragmentManager(), null);
        }

        public void assignSelectedTasks() {

            // Copies the full list on first use, so selections are read from that copy rather than
            // from the currently displayed rows.
            if (taskList.size() == 0) {
                taskList.addAll(adapter.getData());
            }
            List<PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean> listBeans = new ArrayList<>();
            for (PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean datum : taskList) {
                if (datum.isSelect()) {
                    listBeans.add(datum);
                }
            }
            // Stops with a toast when nothing is selected, so the next route never receives an
            // empty list.
            if(listBeans.size() == 0){
                showToast("已选任务列表为空，请先选择任务列表");
                return;
            }
            // The selected tasks travel to the user-selection route inside the plan object.
            planResultBean.setListBeans(listBeans);
            Router.getInstance().build("pos_task_select_user")
                    .withSerializable("planResultBean", planResultBean)
                    .navigation(mContext);
        }

        public void selectAllEnabled() {
            // Applies the current select-all flag to every enabled displayed row; disabled rows
            // keep their own state.
            Boolean isChecked = viewModel.checked.get();
            if (isChecked != null) {
                List<PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean> data = adapter.getData();
                for (PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean item : data) {
                    if (item.isEnable()) {
                        item.setSelect(isChecked);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }

        public void syncSelectAllFlag() {
            int selectSize = 0;
            int enabledSize = 0;
            List<PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean> data = adapter.getData();
            for (PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean item : data) {
                if (item.isSelect()) {
                    selectSize += 1;
                }
                if (item.isEnable()) {
                    enabledSize += 1;
                }
            }
            // True when the selected count equals the enabled count, e.g. 3 enabled and 3 selected
            // gives true; with no rows both are 0, which also gives true.
            viewModel.checked.set(selectSize == enabledSize);
        }
    }

    public class PosInventoryHistoryKeyListener implements View.OnKeyListener
    {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            //判断按键是否是回车键
            if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && ((event.getAction() == KeyEvent.ACTION_DOWN)))
            {
                // Clears the shown list, resets the label to the all option and filters all
                // states; the operator text is emptied only after searchResult has already used
                // it.
                viewModel.dataList.setValue(new ListDataModel(null, true));
                viewModel.inventoryName.set("全部");
                searchResult("01234");
                viewModel.operatorName.set("");
            }
            // Returns false so the key event is not consumed.
            return false;
        }
    }

    /**
     * Filters the copied tasks by the typed operator text and by a string of allowed state digits,
     * then publishes the result.
     */
    public void searchResult(String status) {
        if (taskList.size() == 0) {
            taskList.addAll(adapter.getData());
        }

        filteredTaskList.clear();
        String searchContent = viewModel.operatorName.get();
        // Null or empty text becomes "", which every string contains, so it matches all tasks.
        if(TextUtils.isEmpty(searchContent)) searchContent = "";
        for (PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean listBean : taskList) {
            if((listBean.getTaskManCode() + listBean.getTaskManName()).contains(searchContent)){
                // Example: text "07" with status "13" keeps a task whose code plus name contains
                // "07" and whose state is "1" or "3".
                if(status.contains(listBean.getTaskState())){
                    filteredTaskList.add(listBean);
                }
            }
        }
        viewModel.dataList.setValue(new ListDataModel(filteredTaskList, true));
    }

    private void performRequest() {
        // Emptying the copy makes the next filter or assign take a fresh copy of the newly loaded
        // rows.
        taskList.clear();
        LSLoginInfoModel model = UserSession.getInstance().getLsLoginInfoModel();
        // Without login info, publishes an empty model instead of querying.
        if (model == null) {
            viewModel.dataList.setValue(new ListDataModel(null, true));
            return;
        }
        // All five states 0 to 4, the same digits as the all filter option.
        int[] state = new int[]{0, 1, 2, 3, 4};

        PosInventoryHistoryRequest request = new PosInventoryHistoryRequest();
        request.setMobile(TextUtils.isEmpty(model.getMobile()) ? "" : model.getMobile());
        request.set_platform_num(UserSession.getInstance().getPlatformNum());
        request.setDeptCode(planResultBean.getDeptCode());
        request.setPlanBillNum(planResultBean.getPlanBillNum());
        request.setTaskManCode("");
        request.setGoodsCode("");
        request.setTaskStateList(state);
        request.setTaskOutOfDate("0");
        // Page 1 of size 9999 fetches the whole list at once, so paging is off and filtering is
        // local.
        request.setPageIndex("1");
        request.setPageSize("9999");

        // The result comes back through the view model's dataList, not as a return value.
        viewModel.request.queryHistory(request);
    }
}
