/*
 * Shows a list of tool items as a four-column grid. The constructor inflates the layout, finds its
 * RecyclerView and sets the spacing. setTools then builds a new CommonToolsAdapter over the given
 * list and attaches it with a GridLayoutManager. The listener, editState, canEdit, index and key
 * are copied into the adapter only inside setTools, so their setters must be called before it;
 * changing them afterwards does not reach an adapter that is already attached.
 */
package com.quarinex.cms4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.cms4.R;
import com.quarinex.cms4.model.LSB2BToolsBaseModel;

import app.tools.ToolItemCallback;

import java.util.List;
import java.util.Map;

import util.DimenUtil;

public class Cms4View52002MenuLayout extends LinearLayout {
    public RecyclerView recyclerView;
    public ToolItemCallback menuItemClickListener;
    public CommonToolsAdapter adapter;
    public Context context;

    public Cms4View52002MenuLayout(Context context) {
        this(context, null);
    }

    /**
     * Each call replaces the adapter, so the grid is rebuilt from datas using the current field
     * values. The span of 4 here must match the span given to GridSpacingItemDecoration in the
     * constructor, or the column offsets will not line up.
     */
    public void setTools(List<LSB2BToolsBaseModel> datas, int componentPosition) {
        adapter = new CommonToolsAdapter(getContext(), datas);
        adapter.setOnMenuItemClickListener(this.menuItemClickListener);
        adapter.setEditState(editState);
        adapter.setCanEdit(canEdit);
        adapter.setIndex(index);
        adapter.setKey(key);
        GridLayoutManager lm = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(adapter);
    }

    public Cms4View52002MenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public boolean selectable;
    public boolean editState;
    public boolean canEdit;
    public Map<String, String> orderNumber;
    public int index;
    public String key;

    /**
     * Takes effect only at the next setTools call, which hands it to a new adapter whose
     * onCreateViewHolder picks the edit or view cell layout from it.
     */
    public void setEditState(boolean editState) {
        this.editState = editState;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    /**
     * The other constructors end here. Nested scrolling is turned off so the RecyclerView does not
     * take part in nested scrolling with an outer scrolling parent. The same 9 dp, converted to
     * pixels, is used for both the column gap and the row gap.
     */
    public Cms4View52002MenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        this.context = context;
        inflate(context, R.layout.cms_home_item_52002_menu_layout, this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewExist);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, DimenUtil.dp2px(9.0F), DimenUtil.dp2px(9.0F), false));

    }

    public void setOnMenuItemClickListener(ToolItemCallback menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    public void setOrderNumber(Map<String, String> orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
