/*
 * A full-width menu section that shows a title, a divider and an inner custom menu inside a frame,
 * all from one inflated layout. The setters for the order map, edit state, edit permission, index
 * and report listener only store fields. setItems is what copies those fields into the inner menu
 * and then hands it the model's items, so changes made through those setters show only after the
 * next setItems call. setSelectable switches an edit overlay on the frame and passes the flag to
 * the inner menu.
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

public class LSB2BToolsMenuNewLayout extends LinearLayout implements ToolsFragmentCallback {

    public Map<String, String> orderNumber;
    public Context context;
    public TextView titleView;
    public View lineView;
    public FrameLayout frameView;
    public LSB2BToolsCustomMenuNewLayout menuView;
    public boolean canEdit;
    public boolean editState;
    public ResultListener reportListener;
    public int index;

    public LSB2BToolsMenuNewLayout(Context context) {
        this(context, null);
    }

    public LSB2BToolsMenuNewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LSB2BToolsMenuNewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Because the params are set here, a parent that adds this view without its own params
        // will use full width and wrap-content height.
        setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.context = context;
        initView(context);
    }

    /**
     * 初始化
     */
    public final void initView(Context context) {
        //将布局填充到当前视图中
        View.inflate(context, R.layout.tool_view_item_menu_new, this);
        titleView = findViewById(R.id.title);
        lineView = findViewById(R.id.line);
        frameView = findViewById(R.id.v_frame);
        // The frame's foreground and the menu's background are cleared, so the item starts without
        // the edit overlay that setSelectable(false) adds.
        frameView.setForeground(null);
        menuView = ((LSB2BToolsCustomMenuNewLayout)findViewById(R.id.menu));
        menuView.setBackground(null);
    }

    public void setItems(LSB2BToolsMenuModel model) {
        // In edit state an empty model is still rendered. For a null model, or an empty one outside
        // edit state, the inflated children are removed, and nothing in this class inflates them again.
        if (model == null || (!editState && model.isEmpty())) {
            removeAllViews();
            return;
        }
        // The title is hidden for the first model and shown for all others.
        titleView.setVisibility(model.isFirst() ? GONE : VISIBLE);
        titleView.setText(model.getTitle());
        menuView.setOrderNumber(orderNumber);
        menuView.setEditState(editState);
        menuView.setCanEdit(canEdit);
        menuView.setIndex(index);
        // Every instance passes the same fixed key to the inner menu.
        menuView.setKey("menu");
        menuView.setLSB2BToolsFragmentReportClick(reportListener);
        // The inner menu is always given 0 as the second argument.
        menuView.setItems(model.getItem(), 0);
        lineView.setVisibility(GONE);
    }

    public void setOnMenuItemClick(LSB2BToolsCustomMenuLayout.MenuItemListener l) {
        if (menuView != null) {
            menuView.setOnMenuItemClickListener(l);
        }
    }

    public void setOrderNumber(Map<String, String> orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setEditState(boolean editState) {
        this.editState = editState;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    /**
     * When flag is false, the frame is covered with the edit foreground drawable; when true, the
     * foreground is cleared. The menuView field is still set after removeAllViews, so this check
     * only fails if the menu id was not found at inflation.
     */
    public void setSelectable(boolean flag) {
        if (menuView != null) {
            frameView.setForeground(flag ? null :
                    getResources().getDrawable(R.drawable.tool_b2b_tools_edit_item_foreground));
            menuView.setSelectable(flag);
        }
    }

    @Override
    public void setLSB2BToolsFragmentReportClick(ResultListener listener) {
        this.reportListener = listener;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }
}
