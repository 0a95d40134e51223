/*
 * Vertical LinearLayout that shows one child view per adapter item and registers itself as the
 * adapter's change listener, so each notifyDataSetChanged reruns bindView. bindView reuses
 * existing children by position, adds new ones when the data grows, and hides surplus ones when it
 * shrinks. Every shown child gets a fresh click listener for its item on each pass.
 */
package com.quarinex.component.view.xlinearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public class XLinearLayout<T> extends LinearLayout implements ItemAdapter2.DataChangeListener {

    protected ItemAdapter2<T> adapter;

    private OnItemClickListener onItemClickListener;
    protected OnItemTagClickListener onItemTagClickListener;
    protected LayoutInflater inflater;

    public XLinearLayout(Context context) {
        this(context, null);
    }

    public XLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.VERTICAL);
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The item is captured when binding, so a click reports the item as of the last bindView. The
     * listener field is read at click time, so it can be set after binding.
     */
    private void bindItemClickListener(View child,int position){
        if(child == null){
            return;
        }
        final T item = adapter.getItem(position);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClicked(view,item,position);
                }
            }
        });
    }

    public void bindView() {
        if (adapter == null) {
            return;
        }
        int dataCount = adapter.getCount();
        int viewcount = getChildCount();
        // Hidden children still count in getChildCount, so when the list grows again they are made
        // visible and refilled before any new view is inflated. For example, with 3 children and 5
        // items, children 0 to 2 are refilled and items 3 and 4 get new views.
        if (dataCount > viewcount) {
            for (int i = 0; i < dataCount; i++) {
                View child = null;
                if (i < viewcount) {
                    child = getChildAt(i);
                    child.setVisibility(View.VISIBLE);
                    adapter.getView(i, child, this, false);
                } else {
                    // The view is inflated against this layout but not attached, so its layout
                    // params come from the item layout. It is added only after the adapter has
                    // filled it.
                    if (adapter.getItemLayoutId() > 0) {
                        child = inflater.inflate(adapter.getItemLayoutId(), this, false);
                        adapter.getView(i, child, this, true);
                        addView(child);
                    } else {
                        // With no layout id, the adapter must return a non-null view here, or
                        // addView fails.
                        child = adapter.getView(i, null, this, true);
                        addView(child);
                    }
                }
                bindItemClickListener(child,i);
            }
        } else {
            // surplus children are hidden and handed back to the adapter instead of being removed
            for (int i = viewcount - 1; i >= 0; i--) {
                if (i >= dataCount) {
                    View child = getChildAt(i);
                    child.setVisibility(View.GONE);
                    adapter.recycleView(child, this);
                } else {
                    View child = getChildAt(i);
                    child.setVisibility(View.VISIBLE);
                    adapter.getView(i, child, this, false);
                    bindItemClickListener(child,i);
                }
            }
        }
    }

    /**
     * The adapter must not be null. Binding happens right away, so the layout reflects the
     * adapter's current data without a separate call.
     */
    public void setAdapter(ItemAdapter2<T> adapter) {
        this.adapter = adapter;
        this.adapter.setChangeListener(this);
        bindView();
    }

    public ItemAdapter2<T> getAdapter() {
        return adapter;
    }

    @Override
    public void onChanged() {
        bindView();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemTagClickListener(OnItemTagClickListener listener) {
        this.onItemTagClickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * The item is the one that was at this position when the view was last bound.
         */
        void onItemClicked(View view, Object item, int position);
    }

    public interface OnItemTagClickListener {
        void onItemTagClicked(View view, Object item, int position);
    }

}
