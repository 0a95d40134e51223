/*
 * Shows one titled section of tools: a title, a divider, and a frame holding an
 * LSB2BToolsCustomMenuLayout grid. The setters for edit state and order numbers only store values.
 * setItems hands them to the inner grid, together with the index, the fixed key "menu" and the
 * report listener, before bindItems runs, because bindItems reads them. The click listener and the
 * selectable flag go straight to the inner grid.
 */
package com.quarinex.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.module_tool.R;
import com.quarinex.tool.model.LSB2BToolsMenuModel;

import java.util.Map;

import app.callback.ResultListener;

import ui.recycler.callback.ToolsFragmentCallback;

/**
 * 工具tab
 */
public class LSB2BToolsMenuLayout extends LinearLayout implements ToolsFragmentCallback {

    public Context context;
    public TextView titleView;
    public View divider;
    public FrameLayout frame;
    public LSB2BToolsCustomMenuLayout menuLayout;
    public boolean editState;
    public Map<String, String> orderNumber;


    public ResultListener reportClick;
    public int index;

    public LSB2BToolsMenuLayout(Context context) {
        this(context, null);
    }

    public LSB2BToolsMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LSB2BToolsMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT));
        this.context = context;
        initView(context);

    }

    /**
     * The column count and the cleared background replace those the inner grid set in its
     * constructor, so this section shows no rounded background of its own.
     */
    public final void initView(Context context) {
        inflate(context, R.layout.tool_view_item_menu, this);
        titleView = findViewById(R.id.title);
        divider = findViewById(R.id.line);
        frame = findViewById(R.id.v_frame);
        // The frame starts with no foreground; setSelectable may add one.
        frame.setForeground(null);
        menuLayout = findViewById(R.id.menu);
        menuLayout.setBackground(null);
        menuLayout.setColumnCount(4);
    }

    public void setEditState(boolean edit) {
        this.editState = edit;
    }

    public void setOrderNumber(Map<String, String> orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOnMenuItemClick(LSB2BToolsCustomMenuLayout.MenuItemListener listener) {
        if (menuLayout != null) {
            menuLayout.setOnMenuItemClickListener(listener);
        }
    }

    public void setSelectable(boolean selectable){
        if (menuLayout != null) {
            // When not selectable, the foreground drawable covers the whole frame; a selectable
            // state removes it.
            frame.setForeground(selectable?null:getResources().getDrawable(R.drawable.tool_b2b_tools_edit_item_foreground));
            menuLayout.setSelectable(selectable);
        }
    }

    public void setItems(LSB2BToolsMenuModel model) {
        // A null or empty model removes all views, so the section takes up no space.
        if (model == null || model.isEmpty()) {
            removeAllViews();
            return;
        }
        if (getChildCount() == 0) {
            // An empty model took the row's views out; they are put back for this one.
            addView((View) frame.getParent());
        }

        // The first section shows no title.
        titleView.setVisibility(model.isFirst() ? GONE : VISIBLE);
        titleView.setText(model.getTitle());
        // These calls must come before bindItems. setEditState on the inner grid clears its cells
        // when the state changes, so that bindItems then inflates the layout that matches.
        menuLayout.setOrderNumber(orderNumber);
        menuLayout.setEditState(editState);
        menuLayout.setIndex(index);
        // Report strings from this section begin with "menu_".
        menuLayout.setKey("menu");
        menuLayout.setLSB2BToolsFragmentReportClick(reportClick);
        // Passing 0 means normal-mode cells are the screen width minus 25dp, divided by four.
        menuLayout.bindItems(model.getItem(), 0);
        // The divider shows only outside edit state.
        divider.setVisibility(editState ? GONE : VISIBLE);
        
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void setLSB2BToolsFragmentReportClick(ResultListener click) {
        this.reportClick = click;
    }
}
