/*
 * Base screen for picking several batches (效期) of a returned item from a list: onCreate tints the
 * status bar, sets up a title bar with back navigation and the title "选择效期", and attaches a
 * vertical list whose adapter the subclass supplies. The presenter is created here, and the four
 * batch-query callbacks do nothing, so a subclass overrides the ones it needs.
 */
package com.quarinex.pos.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.model.QueryBatchInfoResponse;
import com.quarinex.pos.presenter.PosBaseReturnChoiceMultipleBatchContract;
import com.quarinex.pos.presenter.PosBaseReturnChoiceMultipleBatchPresenter;

import java.util.ArrayList;

import app.common.TitleBarHelper;

/**
 * 基础：退货选择多条选择效期
 */

public abstract class PosBaseReturnChoiceMultipleBatchActivity extends BSBaseActivity<PosBaseReturnChoiceMultipleBatchContract.View, PosBaseReturnChoiceMultipleBatchPresenter>
        implements PosBaseReturnChoiceMultipleBatchContract.View {

    @BindView(R2.id.title_bar)
    TitleBarLayout titleBarLayout;

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    /*
     *确认
     */
    @BindView(R2.id.comfirm)
    TextView comfirm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tints the status bar using the bound title bar view, so titleBarLayout has to be bound
        // when this runs.
        StatusBarUtils.setStatusBarBackground(this, titleBarLayout, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.initTitleBarWithClickBack(titleBarLayout, this, "选择效期");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // getAdapter is called once here, so the subclass must return the adapter instance it will
        // keep updating; a later new adapter is not picked up.
        recyclerView.setAdapter(getAdapter());
    }

    @Override
    public int getLayoutId() {
        // This layout must contain title_bar, recycler_view and comfirm, because the binding class
        // looks all three up as required views.
        return R.layout.pos_list_commit_activity;
    }

    @Override
    public PosBaseReturnChoiceMultipleBatchPresenter createPresenter() {
        return new PosBaseReturnChoiceMultipleBatchPresenter();
    }

    /**
     * No-op by default; subclasses override it to show the loaded batch list.
     */
    @Override
    public void queryNormalBatchInfoSuccess(ArrayList<QueryBatchInfoResponse.QueryBatchInfo> data) {

    }

    @Override
    public void queryNormalBatchInfoFailed(String msg) {

    }

    @Override
    public void queryOrderBatchInfoSuccess(ArrayList<QueryBatchInfoResponse.QueryBatchInfo> data) {

    }

    @Override
    public void queryOrderBatchInfoFailed(String msg) {

    }



    /**
     * Supplies the list adapter; it is set on the RecyclerView during onCreate.
     */
    public abstract RecyclerView.Adapter getAdapter() ;
}
