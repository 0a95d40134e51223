/*
 * Adds spacing around RecyclerView items by handing both offset calculation and drawing to a
 * SelectBuilder. The builder's type is chosen from the RecyclerView's layout manager on the first
 * call and then kept. The horizontal and vertical spacing and the color are passed to whichever
 * builder is created.
 */
package com.daldenia.component.ui.view.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import spacing.Ping;
import spacing.HexCodec;
import spacing.SelectBuilder;
import spacing.AppConfig;

public class AppSpacesItemDecoration extends RecyclerView.ItemDecoration {
    public int leftRight;
    public int topBottom;
    /**
     * Stays 0 when the two-argument constructor is used.
     */
    public int color;
    /**
     * Created lazily by whichever of getItemOffsets or onDraw runs first, then reused. Swapping
     * the layout manager later does not replace it.
     */
    public SelectBuilder spacer;

    public AppSpacesItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    public AppSpacesItemDecoration(int leftRight, int topBottom, int color) {
        this(leftRight, topBottom);
        this.color = color;
    }


    /**
     * GridLayoutManager gets Ping and StaggeredGridLayoutManager gets AppConfig. Any other
     * manager, including a null one, falls through to HexCodec.
     */
    public final SelectBuilder createSpacer(RecyclerView.LayoutManager manager) {
        if (manager instanceof GridLayoutManager) {
            return new Ping(leftRight, topBottom, color);
        } else if (manager instanceof StaggeredGridLayoutManager) {
            return new AppConfig(leftRight, topBottom, color);
        } else {
            return new HexCodec(leftRight, topBottom, color);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (spacer == null) {
            spacer = createSpacer(parent.getLayoutManager());
        }
        spacer.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (spacer == null) {
            spacer = createSpacer(parent.getLayoutManager());
        }
        // The spacer draws first, and the base decoration's onDraw runs afterwards.
        spacer.onDraw(c, parent, state);
        super.onDraw(c, parent, state);
    }
}
