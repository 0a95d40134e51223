/*
 * Lets the operator pick one user as the task person for an inventory plan that arrives in the
 * intent, then saves that choice. performRequest clears the local cache and asks the view model's
 * request object for every user in one page. A search lazily copies the adapter's rows into
 * allUsers the first time, filters them into tempAllUsers and pushes that subset to
 * viewModel.userList. Saving scans allUsers for the selected bean and builds a
 * PosTaskSaveUserRequest from the plan, the login info and that user. initData must have stored
 * planBean before the save action runs, because the save reads it without a check.
 */
package com.daldenia.app.pos.pandian.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.udesk.BR;

import com.quarinex.basic.base.jetpack.JPBaseActivity;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.pandian.R;
import com.quarinex.pandian.databinding.PosTaskSelectUserLayoutBinding;
import com.daldenia.app.pos.pandian.model.PosInventoryHistoryResponse;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;
import com.daldenia.app.pos.pandian.model.PosTaskSaveUserRequest;
import com.daldenia.app.pos.pandian.model.PosTaskSelectUserRequest;
import com.daldenia.app.pos.pandian.model.PosTaskSelectUserResponse;
import com.daldenia.app.pos.pandian.ui.adapter.PosTaskSelectUserAdapter;
import com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosTaskSelectUserViewModel;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;

import jp.lorronia.DataBindingConfig;
import jp.lorronia.ListDataModel;

import java.util.ArrayList;
import java.util.List;

import app.login.UserSession;

import org.jetbrains.annotations.Nullable;

import router.Route;

/**
 * 新增任务人员
 */
@Route(path = "pos_task_select_user")
public class PosTaskSelectUserActivity extends JPBaseActivity<PosTaskSelectUserLayoutBinding> {
    public PosTaskSelectUserViewModel viewModel;
    /**
     * Unfiltered user list used by search and save; it is empty until the first search or save
     * after a load, and performRequest clears it.
     */
    public List<PosTaskSelectUserResponse.ResultBean> allUsers = new ArrayList<>();
    /**
     * Filtered subset shown after a search; the same list instance is cleared and refilled on each
     * search.
     */
    public List<PosTaskSelectUserResponse.ResultBean> tempAllUsers = new ArrayList<>();
    public PosTaskSelectUserAdapter adapter;
    public PosInventoryPlanInfoResponse.ResultBean planBean;

    @Override
    public int getLayoutId() {
        return R.layout.pos_task_select_user_layout;
    }

    @Override
    public JPBaseViewModel initViewModel() {
        viewModel = createViewModel(PosTaskSelectUserViewModel.class);
        return viewModel;
    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        // Exposes the view model, the action handler and the Enter-key listener to the layout,
        // whose bindings call ActionHandler's methods.
        return new DataBindingConfig(getLayoutId())
                .putBindingParam(BR.viewModel, viewModel)//viewmodel也是在BindingParam中进行绑定
                .putBindingParam(BR.action, new ActionHandler())
                .putBindingParam(BR.searchListener, new SearchKeyListener());
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        adapter = new PosTaskSelectUserAdapter(mContext);
        // Refresh and load-more are off and the start page is 1, so the list comes from one full
        // request, and any data request from the view reloads everything through performRequest.
        getBinding().bbsRecyclerView
                .withAdapter(adapter)
                .withRefreshEnabled(false)
                .withLoadMoreEnabled(false)
                .withStartPage(1)
                .withRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
                    @Override
                    public void sendRequestLoadMoreData(int currentPage) {

                    }

                    @Override
                    public void sendRequestData(boolean isForce, int currentPage) {
                        performRequest();
                    }
                })
                .build();
    }

    @Override
    public void bindData(@Nullable Bundle arguments) {
        super.bindData(arguments);
        viewModel.keyword.set("选择任务人");
        // Requests users only when the view model holds no list model, or a model without a list.
        if (viewModel.userList.getValue() == null
                || viewModel.userList.getValue().getList() == null) {
            performRequest();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle arguments) {
        super.initData(savedInstanceState, arguments);
        // planBean stays null if the intent lacks the "planResultBean" extra.
        planBean = (PosInventoryPlanInfoResponse.ResultBean) getIntent().getSerializableExtra("planResultBean");
    }

    public class ActionHandler {

        public void saveTaskUser() {

            // Filtered rows hold the same bean instances as allUsers, so a selection made while a
            // search result is shown is still seen here.
            if (allUsers.size() == 0) {
                allUsers.addAll(adapter.getData());
            }

            LSLoginInfoModel lsLoginInfoModel = UserSession.getInstance().getLsLoginInfoModel();
            if (lsLoginInfoModel == null) {
                // Without login info, a list model with null data is published and no save request
                // is sent.
                viewModel.userList.setValue(new ListDataModel(null, true));
                return;
            }

            PosTaskSelectUserResponse.ResultBean taskNametBean = null;
            // The loop does not stop at the first match, so if beans A and B are both selected, B
            // is the one saved.
            for (PosTaskSelectUserResponse.ResultBean mAllUser : allUsers) {
                if (mAllUser.isSelect()) {
                    taskNametBean = mAllUser;
                }
            }

            if (taskNametBean == null) {
                showToast("请选择盘点任务人");
                return;
            }

            PosTaskSaveUserRequest request = new PosTaskSaveUserRequest();
            request.set_platform_num(UserSession.getInstance().getPlatformNum());
            request.setPlanBillNum(planBean.getPlanBillNum());
            request.setDeptCode(planBean.getDeptCode());
            request.setDeptName(planBean.getDeptName());
            request.setTaskOutOfDate("0");
            request.setCountManCode(lsLoginInfoModel.getUserId());
            request.setTaskManCode(taskNametBean.getCode());
            request.setTaskManName(taskNametBean.getName());
            request.setTaskStateList(new int[]{0, 1, 2, 3});
            request.setPageType("1");
            request.setMobile(lsLoginInfoModel.getMobile());

            // Task items are attached only when the plan carries list beans; each one copies the
            // task id, task type and goods code.
            if (planBean.getListBeans() != null) {
                List<PosTaskSaveUserRequest.ItemBean> mList = new ArrayList<>();
                for (PosInventoryHistoryResponse.ResultBean.DataListBean.ListBean listBean : planBean.getListBeans()) {
                    PosTaskSaveUserRequest.ItemBean itemBean = new PosTaskSaveUserRequest.ItemBean();
                    itemBean.setTaskId(listBean.getTaskId());
                    itemBean.setTaskType(listBean.getTaskType());
                    itemBean.setGoodsCode(listBean.getGoodsCode());
                    mList.add(itemBean);
                }
                request.setItem(mList);
            }

            viewModel.request.saveUsers(request);
        }

        // 重置
        public void resetSearch() {
            // Reset clears the keyword and reloads; performRequest also empties the cache, so the
            // next search starts from fresh data.
            viewModel.taskNo.set("");
            performRequest();
        }

        //点击搜索
        public void onSearch() {
            searchResult();
        }

    }

    public final void performRequest() {
        allUsers.clear();
        // The displayed rows are emptied too, so a search before the reload returns cannot
        // rebuild the cache from an earlier filtered result.
        viewModel.userList.setValue(new ListDataModel(new ArrayList<PosTaskSelectUserResponse.ResultBean>(), true));

        PosTaskSelectUserRequest request = new PosTaskSelectUserRequest();
        request.set_platform_num(UserSession.getInstance().getPlatformNum());
        request.setPageIndex("1");
        // One page with a size of 9999 asks for every user in a single call, which matches the
        // disabled load-more.
        request.setPageSize("9999");
        viewModel.request.queryUsers(request);

    }

    /**
     * 主动搜索
     */
    public void searchResult() {
        if (allUsers.size() == 0) {
            allUsers.addAll(adapter.getData());
        }

        tempAllUsers.clear();

        String seleteStr = viewModel.taskNo.get();

        for (PosTaskSelectUserResponse.ResultBean mAllUser : allUsers) {
            // Code and name are joined before matching: code "U01" and name "Li" give "U01Li",
            // which the keyword "01L" matches even though it spans both parts.
            String allUserStr = mAllUser.getCode() + mAllUser.getName();

            if (allUserStr.contains(seleteStr)) {
                tempAllUsers.add(mAllUser);
            }
        }

        // The keyword is cleared after filtering, so a later search with the empty keyword matches
        // every cached user and restores the full list.
        viewModel.taskNo.set("");
        viewModel.userList.setValue(new ListDataModel(tempAllUsers, true));
    }

    /**
     * 绑定键盘回车监听
     */
    public class SearchKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Searches only on the key-down of Enter, so the matching key-up does not search a
            // second time; returning false leaves the event to default handling.
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                searchResult();
            }
            return false;
        }
    }


}
