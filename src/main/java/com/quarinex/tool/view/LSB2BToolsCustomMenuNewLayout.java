/*
 * Shows a four-column tool grid through a RecyclerView and a CommonToolsAdapter, with no dragging.
 * The setters only store values. setItems builds a new adapter and copies the listener, report
 * listener, edit state, canEdit, index and key into it, so these must be set before setItems, and
 * later changes need another setItems call to take effect.
 */
package com.quarinex.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.module_tool.R;
import com.quarinex.tool.adapter.CommonToolsAdapter;
import com.quarinex.tool.model.LSB2BToolsBaseModel;

import java.util.List;
import java.util.Map;

import app.callback.ResultListener;

import util.DimenUtil;

import ui.recycler.callback.ToolsFragmentCallback;

/**
 * 自定义tab
 */
public class LSB2BToolsCustomMenuNewLayout extends LinearLayout implements ToolsFragmentCallback {

    public Context context;
    public LSB2BToolsCustomMenuLayout.MenuItemListener listener;
    //编辑状态
    public boolean editState;
    public boolean selectable;
    public boolean canEdit;
    public Map<String, String> orderNumber;
    public CommonToolsAdapter adapter;
    public RecyclerView recyclerView;
    public ResultListener reportClick;
    public String key;
    public int index;

    public interface NewMenuItemListener {

        /***
         * 该模型是否可选
         */
        boolean canSelect(LSB2BToolsBaseModel menuModel);

        void onItemClick(View v, LSB2BToolsBaseModel menuModel);
    }

    public LSB2BToolsCustomMenuNewLayout(Context context) {
        this(context, null);
    }

    public LSB2BToolsCustomMenuNewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LSB2BToolsCustomMenuNewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT));
        this.context = context;
        initView();
    }

    private void initView() {
        View view = inflate(context, R.layout.tool_view_collect_menu_layout, this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewExist);
        // Stops the grid from dispatching nested scroll events to an enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // Four columns, matching the span count set in setItems, with 9dp spacing both ways.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4,
                DimenUtil.dp2px(9), DimenUtil.dp2px(9), false));

    }

    /**
     * Stored only; it is passed to the adapter when setItems runs.
     */
    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setEditState(boolean edit) {
        this.editState = edit;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setOnMenuItemClickListener(LSB2BToolsCustomMenuLayout.MenuItemListener listener) {
        this.listener = listener;
    }

    public void setOrderNumber(Map<String, String> orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setItems(final List<LSB2BToolsBaseModel> items, int topRightHeight) {
        // Each call replaces the previous adapter, and the new one is built from the items list
        // given here.
        adapter = new CommonToolsAdapter(getContext(), items);
        adapter.setOnMenuItemClickListener(listener);
        adapter.setLSB2BToolsFragmentReportClick(reportClick);
        adapter.setEditState(editState);
        adapter.setCanEdit(canEdit);
        adapter.setIndex(index);
        adapter.setKey(key);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

    }


    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    public void setKey(String k) {
        this.key = k;
    }

    @Override
    public void setLSB2BToolsFragmentReportClick(ResultListener click) {
        this.reportClick = click;
    }


}
