/*
 * Shows a four-column grid of collected tools in a RecyclerView whose cells can be dragged to
 * reorder them. The setters only store values. setItems copies the edit state, the click listener
 * and the report listener into a fresh CollectedToolsAdapter, so these must be set first, and
 * later changes do not reach an adapter that is already built. setItems also builds an
 * ItemTouchHelper whose moves come back through onItemMove to the adapter, and the layout hands
 * itself to the adapter as its callback. A touch listener on the grid governs whether enclosing
 * views may intercept its gestures.
 */
package com.quarinex.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.module_tool.R;
import com.quarinex.tool.adapter.CollectedToolsAdapter;
import com.quarinex.tool.model.LSB2BToolsBaseModel;

import java.util.List;
import java.util.Map;

import app.callback.ResultListener;

import util.DimenUtil;

import ui.recycler.callback.RecyclerEventListener;
import ui.recycler.callback.ToolsFragmentCallback;

/**
 * 快捷工具
 */
public class LSB2BToolsCustomCollectMenuLayout extends LinearLayout implements ToolsFragmentCallback, RecyclerEventListener {

    public Context              context;
    public RecyclerView         recyclerView;

    public LSB2BToolsCustomMenuLayout.MenuItemListener itemClickListener;

    public CollectedToolsAdapter adapter;
    /**
     * Stays null until setItems runs, so onStartDrag does nothing before then.
     */
    public ItemTouchHelper touchHelper ;
    //编辑状态
    public boolean editState;

    public boolean selectable;
    public Map<String, String> orderNumber;

    public ResultListener reportClick;
    public String key;
    public int index;

    public interface CollectMenuItemListener {

        /***
         * 该模型是否可选
         */
        boolean canSelect(LSB2BToolsBaseModel menuModel);

        void onItemClick(View v, LSB2BToolsBaseModel menuModel);
    }

    public LSB2BToolsCustomCollectMenuLayout(Context context) {
        this(context, null);
    }

    public LSB2BToolsCustomCollectMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LSB2BToolsCustomCollectMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT));
        this.context = context;
        initView();
    }

    private void initView() {
        View view = inflate(context, R.layout.tool_view_collect_menu_layout, this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewExist);
        // Four columns, matching the span count of the GridLayoutManager set in setItems, with 9dp
        // spacing both ways.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4,
                DimenUtil.dp2px(9),DimenUtil.dp2px(9),false));
        //防止滑动的时候点击穿透
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On DOWN and MOVE the parent is told not to intercept, so an outer scrolling
                // container does not take over a gesture that started in the grid; UP gives
                // interception back to the parent.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    //通知父布局不响应子布局的拦截
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //通知父布局响应子布局的拦截
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false lets the RecyclerView still handle every event itself; the
                // listener only changes how the parent intercepts.
                return false;
            }
        });
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
       // Moves that arrive before setItems has created an adapter are dropped.
       if(adapter!=null){
           adapter.moveItem(fromPosition,toPosition);
       }
    }

    @Override
    public void onStartDrag(@NonNull RecyclerView.ViewHolder holder) {
        if (touchHelper != null) {
            touchHelper.startDrag(holder);
        }
    }

    public void setItems(final List<LSB2BToolsBaseModel> items,int topRightHeight) {
         // Each call replaces any earlier adapter. The new one takes the items list and the
         // editState, itemClickListener and reportClick values as they stand at this moment.
         adapter = new CollectedToolsAdapter(getContext(), items);
        adapter.setCallback(this);
        adapter.setEditState(editState);
        adapter.setOnMenuItemClickListener(itemClickListener);
        adapter.setLSB2BToolsFragmentReportClick(reportClick);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The drag callback sends moves to onItemMove, can refresh the whole adapter through
        // notifyDataSetChanged, and takes its Context from this layout.
        DefaultItemCallback itemTouchHelperCallback = new DefaultItemCallback(new DefaultItemCallback.DragListener() {
            @Override
            public void onItemMoved(int fromPosition, int toPosition) {
                onItemMove(fromPosition, toPosition);
            }

            @Override
            public void notifyDataSetChanged() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public Context getContext() {
                return LSB2BToolsCustomCollectMenuLayout.this.getContext();
            }


        });
        // The helper is kept in touchHelper so that onStartDrag can begin drags on holders from
        // this grid.
        touchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        touchHelper.attachToRecyclerView(recyclerView);
    }
    /**
     * Only stored; it reaches the adapter at the next setItems call.
     */
    public void setEditState(boolean edit) {
        this.editState = edit;
    }

    public void setSelectable(boolean selectable){
        this.selectable = selectable;
    }
    public void setOnMenuItemClickListener(LSB2BToolsCustomMenuLayout.MenuItemListener listener) {
        this.itemClickListener = listener;
    }

    public void setOrderNumber(Map<String, String> orderNumber) {
        this.orderNumber = orderNumber;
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
