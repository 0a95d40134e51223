/*
 * Hands item offsets and drawing to a spacing strategy chosen by the RecyclerView's layout
 * manager: one type for GridLayoutManager, one for StaggeredGridLayoutManager and a third for
 * anything else. The strategy is built lazily on the first getItemOffsets or onDraw call and then
 * kept. A layout manager set later keeps the first strategy unless offsetStrategy is reset to
 * null.
 */
package com.daldenia.app.live.ui.view.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import spacing.AppConfig;
import spacing.HexCodec;
import spacing.Ping;
import spacing.SelectBuilder;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    public int space;
    public int edgeSpacing;
    public int spanCount;
    /**
     * Null until first use, then holds the strategy returned by createStrategy.
     */
    public SelectBuilder offsetStrategy;

    public SpacesItemDecoration(int space, int edgeSpacing) {
        this.space = space;
        this.edgeSpacing = edgeSpacing;
    }

    /**
     * The two-argument constructor leaves spanCount at 0, and that 0 is what the strategy then
     * receives.
     */
    public SpacesItemDecoration(int space, int edgeSpacing, int spanCount) {
        this(space, edgeSpacing);
        this.spanCount = spanCount;
    }

    // 按 LayoutManager 类型选择间距策略
    public final SelectBuilder createStrategy(RecyclerView.LayoutManager layoutManager) {
        // Only the layout manager's type decides the choice; all three strategies get the same
        // space, edgeSpacing and spanCount.
        if (layoutManager instanceof GridLayoutManager) {
            return new Ping(space, edgeSpacing, spanCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return new AppConfig(space, edgeSpacing, spanCount);
        } else {
            return new HexCodec(space, edgeSpacing, spanCount);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Both entry points build the strategy when it is missing, because either one may run
        // first.
        if (offsetStrategy == null) {
            offsetStrategy = createStrategy(parent.getLayoutManager());
        }
        offsetStrategy.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (offsetStrategy == null) {
            offsetStrategy = createStrategy(parent.getLayoutManager());
        }
        offsetStrategy.onDraw(c, parent, state);
        // The strategy draws before the base class's onDraw runs.
        super.onDraw(c, parent, state);
    }
}
