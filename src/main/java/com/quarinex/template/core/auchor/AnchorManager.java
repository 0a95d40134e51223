/*
 * Works as a RecyclerView scroll listener that keeps a map from anchor names to adapter positions.
 * It scrolls to a named anchor when asked, and while the list scrolls it reports which anchor is
 * at the top. In both directions it adds the current sticky header height to the fixed offset
 * whenever the listener is a sticky one. The layout manager is read once at construction, so it
 * must already be set on the RecyclerView.
 */
package com.quarinex.template.core.auchor;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import com.quarinex.template.activity.core.auchor.IAnchorListener;

/**
 * RecyclerView 锚点管理器
 * <p>
 * 通常锚点都是和CmsView组合使用的
 * 该管理器会根据当前Cms的数据源配置，监听RecyclerView
 * 的滑动，在滑动的时候确定锚点
 * <p>
 * 注意一些特殊的RecyclerView,比如多个RecyclerView镶嵌
 * 的情况，多级和多种类型RecyclerView联合查询
 * 可以通过改写{@link #onScrolled(RecyclerView, int, int)}等来进行特殊化处理
 */
public class AnchorManager extends RecyclerView.OnScrollListener {

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * 锚点监听器
     */
    public IAnchorListener anchorListener;
    /**
     * key是锚点名字
     * value是锚点的位置
     */
    public HashMap<String, Integer> anchors;
    /**
     * 偏移量
     */
    public int offset;


    public AnchorManager(RecyclerView recyclerView, int offset) {
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(this);
        // Captured once; if the layout manager is null at this point, clicks do nothing and
        // onScrolled never reports.
        this.layoutManager = this.recyclerView.getLayoutManager();
        this.offset = offset;
    }


    /**
     * 根据传入的锚点名字，定位到对应的item position
     * 如果是吸顶布局，则根据吸顶布局的header高度补偿移动
     *
     * @param anchor 锚点名字
     */
    public void onAnchorClick(String anchor) {
        // A missing RecyclerView, no anchor map, an empty name, an unknown name or no layout
        // manager each make the click a no-op.
        if (recyclerView == null || anchors == null || TextUtils.isEmpty(anchor)) return;
        Integer anchorPos = anchors.get(anchor);
        if (anchorPos == null) return;

        if (layoutManager == null) return;
        // With a linear manager the item's top is placed at the list's top edge; other managers
        // only scroll the item into view.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(anchorPos, 0);
        }else{
            layoutManager.scrollToPosition(anchorPos);
        }

        //如果是吸顶布局,需要补偿高度（锚点item已经是在顶部）
        int offset = this.offset;
        if (this.anchorListener instanceof IStickyAnchorListener) {
            offset += ((IStickyAnchorListener) anchorListener).getCurrentStickyHeight();
        }
        // Copied into a new local because the Runnable needs an effectively final value and offset
        // is reassigned above.
        int anchorOffset = offset;
        //延迟一小会执行一个滑动补偿的操作
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: offset 20 and a sticky height of 100 give 120, so scrollBy(0, -119)
                // moves the item down to y=119. The probe at 120.01 in onScrolled then still finds
                // this item. The 10 ms delay lets the jump above be laid out before this
                // correction.
                recyclerView.scrollBy(0, -anchorOffset + 1);
            }
        }, 10);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only linear managers are handled; with any other manager no anchor is ever reported.
        if (layoutManager instanceof LinearLayoutManager) {

            int offset = this.offset;
            if (this.anchorListener instanceof IStickyAnchorListener) {
                offset += ((IStickyAnchorListener) anchorListener).getCurrentStickyHeight();
            }
            // The probe point sits just below the offset band, so the child crossing the header's
            // bottom edge counts as the current one.
            View firstView = recyclerView.findChildViewUnder(0, offset + 0.01f);
            if (firstView == null) return;

            String anchor = null;
            // Only child views that implement IAnchorListener themselves carry an anchor name; for
            // any other view the method stops at the empty check.
            if (firstView instanceof IAnchorListener) {
                anchor = ((IAnchorListener) firstView).getCurrentAnchor();
            }

            if (TextUtils.isEmpty(anchor)) return;
            ((IAnchorListener) firstView).setCurrentAnchor(anchor);

            if (anchorListener != null) {
                // With a sticky header, this is the header being told which anchor to highlight.
                anchorListener.setCurrentAnchor(anchor);
            }
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }




    public void setAnchorListener(IAnchorListener anchorListener) {
        this.anchorListener = anchorListener;
    }

    public void setAnchors(HashMap<String, Integer> anchors) {
        // The map is stored by reference; positions must match the adapter's current items.
        this.anchors = anchors;
    }
}
