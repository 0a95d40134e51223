/*
 * Coordinates vertical nested scrolling between an outer RecyclerView, found among this layout's
 * direct children, and an inner RecyclerView nested inside one of its items. bindRecyclerViews
 * must be called to record the inner list and the item view that holds it. Once the outer list
 * scrolls that item to its top, pre-scroll events from the outer list are routed to the inner
 * list. Until then, upward drags move the outer list just far enough to pin the item and pass the
 * rest to the inner list. Outer scroll-state changes are also forwarded to the BBS list.
 */
package com.daldenia.component.ui.view.nested;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;

/**
 * 套了两层RecyclerView时候的嵌套滑动处理
 */
public class AppRecyclerViewNestedViewPagerRecyclerViewLayout extends AppNestedScrollingParent2Layout {

    public AppRecyclerViewNestedViewPagerRecyclerViewLayout(Context context) {
        super(context);
    }

    public AppRecyclerViewNestedViewPagerRecyclerViewLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AppRecyclerViewNestedViewPagerRecyclerViewLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    public RecyclerView parentRecyclerView;//父类RecyclerView
    public AbsBBSRecyclerView<?, ?> bbsRecyclerView;//BBS库提供的RecyclerView
    public RecyclerView childRecyclerView;//子类RecyclerView
    /**
     * Stays null until bindRecyclerViews finds an item view above the inner list, and while it is
     * null onNestedPreScroll does nothing.
     */
    public View childContainer;//子RecyclerView在父RecyclerView中的条目View

    /**
     * 设置两个 RecyclerView
     *
     * @param bbsRecyclerView 上级 RecyclerView
     * @param childRecyclerView 本级真实 RecyclerView
     */
    public void bindRecyclerViews(AbsBBSRecyclerView<?, ?> bbsRecyclerView, RecyclerView childRecyclerView) {
        this.bbsRecyclerView = bbsRecyclerView;
        this.childRecyclerView = childRecyclerView;
        if (childRecyclerView != null) {
            String name = RecyclerView.class.getName();
            // Walks upward until the next parent's class is exactly RecyclerView; a subclass does
            // not end the walk. The inner list must therefore sit under an item of a plain
            // RecyclerView.
            ViewParent parent = childRecyclerView;
            while (!TextUtils.equals(parent.getParent().getClass().getName(), name)) {
                parent = parent.getParent();
            }
            // If the inner list is itself the item view, childContainer is left as it was.
            if (parent != childRecyclerView) {
                childContainer = (View) parent;
            }
        }
    }

    /**
     * Walks up from the fragment's root view to the enclosing layout of this type. Returns null
     * when the fragment has no view, when the walk stops at the root view itself, or when no
     * enclosing layout of this type is found.
     */
    @Nullable
    public static AppRecyclerViewNestedViewPagerRecyclerViewLayout findFromFragment(Fragment fragment) {
        View fragmentView = fragment.getView();
        if (fragmentView != null) {
            View view = fragmentView;
            while (view != null && !(view instanceof AppRecyclerViewNestedViewPagerRecyclerViewLayout)
                    && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }

            if (view == fragmentView || !(view instanceof AppRecyclerViewNestedViewPagerRecyclerViewLayout)) {
                return null;
            } else {
                return (AppRecyclerViewNestedViewPagerRecyclerViewLayout) view;
            }
        }

        return null;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Runs after inflation so the children exist. The first RecyclerView child becomes the
        // outer list.
        parentRecyclerView = findRecyclerView(this);
        if (parentRecyclerView != null) {
            parentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Every outer scroll-state change is forwarded along with the current inner
                    // list. This does nothing until bindRecyclerViews has set the BBS list.
                    if (bbsRecyclerView!= null) {
                        bbsRecyclerView.onParentScrollStateChanged(childRecyclerView);
                    }
                }
            });
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Only a pure vertical axis is accepted. A request that also includes the horizontal axis
        // is refused.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (childContainer == null) {
            return;
        }
        // The item's top minus its top margin is how far it still sits below the top of the outer
        // list. A value of 0 means the item is pinned.
        int offset = childContainer.getTop() - ((MarginLayoutParams) childContainer.getLayoutParams()).topMargin;
        // Pre-scrolls coming from the inner list itself are left to it.
        if (target == parentRecyclerView) {
            dispatchScroll(offset, dy, consumed);
        }
    }

    /**
     * With this layout passed in, returns the first direct child that is a RecyclerView. Once
     * parentRecyclerView is set, it returns null.
     */
    public final RecyclerView findRecyclerView(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView instanceof RecyclerView
                    && parentRecyclerView == null) { // 只有父 RecyclerView 是 null 的时候才设置,并且只设置最外层的 RecyclerView
                return (RecyclerView) childView;
            }
        }
        return null;
    }

    public final void dispatchScroll(int offset, int dy, int[] consumed) {
        if (offset == 0) {// 父类RecyclerView已经折叠  dy >0:向上 <0:向下
            if (dy > 0) {
                // When the item is pinned, an upward drag goes entirely to the inner list while
                // that list can still move up.
                if (childRecyclerView.canScrollVertically(1)) {
                    childRecyclerView.scrollBy(0, dy);
                    consumed[1] = dy;
                } else {
                    // 当子类 RecyclerView 内容只显示一半时候,滑到父类 RecyclerView 第一项专用
                    parentRecyclerView.stopScroll();
                }
            } else {
                // For a downward drag, the inner list is scrolled back toward its top first. For
                // example, with an inner offset of 50 and dy -80, the inner list moves -50 and the
                // remaining -30 is left for the outer list.
                int scrollOffset = childRecyclerView.computeVerticalScrollOffset();
                if (scrollOffset > Math.abs(dy)) {
                    childRecyclerView.scrollBy(0, dy);
                    consumed[1] = dy;
                } else {
                    childRecyclerView.scrollBy(0, -scrollOffset);
                    consumed[1] = -scrollOffset;
                }
            }
        } else {// 父类RecyclerView没有折叠
            if (dy > 0) {
                // With offset 40 and dy 100, the outer list moves 40 to pin the item, the inner
                // list takes 60, and all 100 is consumed. With dy 30 nothing is consumed, so the
                // outer list scrolls normally.
                if (offset <= dy) {
                    consumed[1] = dy;
                    parentRecyclerView.scrollBy(0, offset);
                    childRecyclerView.scrollBy(0, dy - offset);
                }
            } else {
                // If the outer list is already at its top, its fling is stopped on a downward
                // drag.
                if (!parentRecyclerView.canScrollVertically(-1)) {
                    parentRecyclerView.stopScroll();
                }
            }
        }
    }

    public final void handleOffset(int offset, int dy, int[] consumed) {
    }
}
