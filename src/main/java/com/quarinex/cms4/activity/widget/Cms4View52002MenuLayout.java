/*
 * Compound view that inflates a layout holding a RecyclerView and shows menu tools in a
 * four-column grid. The setters only store configuration. setMenuItems builds a fresh
 * CommonToolsAdapter from the current editState, canEdit, index, key and click listener, then
 * installs it with a four-span GridLayoutManager. Those values are copied at that moment, so the
 * setters must be called before setMenuItems to take effect.
 */
package com.quarinex.cms4.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.LSB2BToolsBaseModel;

import java.util.List;
import java.util.Map;

import util.DimenUtil;

import app.tools2.ToolsActionListener;

public class Cms4View52002MenuLayout extends LinearLayout {
    public RecyclerView recyclerView;

    public CommonToolsAdapter adapter;

    public boolean editState;
    public boolean selectable;
    public ToolsActionListener onMenuItemClickListener;

    public Map<String, String> orderNumber ;
    public String key;
    public int index;
    public boolean canEdit;

    public Context context;

    public Cms4View52002MenuLayout(Context context) {
        this(context, null);
    }

    public Cms4View52002MenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4View52002MenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.context = context;
        View.inflate(context, R.layout.activity_cms_home_item_52002_menu_layout, this);
        recyclerView =  findViewById(R.id.recyclerViewExist);
        // Nested scrolling is off, so the grid does not scroll by itself inside a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        // The decoration is added once here rather than in setMenuItems, so repeated calls do not
        // stack spacing; its span count of 4 matches the GridLayoutManager, and includeEdge false
        // leaves no outer horizontal margin.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, DimenUtil.dpToPx(9.0F), DimenUtil.dpToPx(9.0F), false));
    }

    public void setMenuItems(List<LSB2BToolsBaseModel> menuItems, int todoListSize) {
        // Each call creates a new adapter and layout manager that replace the previous ones; the
        // item list is handed to the adapter as is, not copied.
        adapter = new CommonToolsAdapter(getContext(), menuItems);
        adapter.setOnMenuItemClickListener(onMenuItemClickListener);
        adapter.setEditState(editState);
        adapter.setCanEdit(canEdit);
        adapter.setIndex(index);
        adapter.setKey(key);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void setEditState(boolean editState) {
        this.editState = editState;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    public void setKey(String key) {
        this.key = key;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setOnMenuItemClickListener(ToolsActionListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void setOrderNumber(Map<String, String> orderNumber) {
        this.orderNumber = orderNumber;
    }
}
