package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * zhpan's BannerViewPager (the library is not served), under the minified names the code uses: a ViewPager2 that
 * shows one page an item and, with auto play on, turns to the next page every {@link #INTERVAL_MS} ms while its
 * loop runs, from the last back to the first when it loops. {@code F} sets the adapter, {@code G} auto play,
 * {@code k0} looping, {@code V} the indicator's visibility (no indicator is drawn), {@code j} builds the pager,
 * {@code z} shows new items from the first page, {@code m0} / {@code n0} start and stop the loop.
 */
public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends FrameLayout {
    public static final long INTERVAL_MS = 3000;

    private final ViewPager2 pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T, VH> adapter;
    private boolean autoPlay;
    private boolean canLoop;
    private boolean looping;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            int next = pager.getCurrentItem() + 1;
            if (count > 1 && (next < count || canLoop)) {
                pager.setCurrentItem(next % count, true);
                handler.postDelayed(this, INTERVAL_MS);
            } else {
                looping = false;
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T, VH> F(BaseBannerAdapter<T, VH> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T, VH> G(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T, VH> k0(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T, VH> V(int visibility) {
        return this;
    }

    public void j() {
        pager.setAdapter(adapter);
    }

    public void z(List<? extends T> items) {
        if (adapter == null) {
            return;
        }
        n0();
        adapter.setItems(items);
        pager.setCurrentItem(0, false);
        m0();
    }

    public void m0() {
        if (autoPlay && !looping) {
            looping = true;
            handler.postDelayed(turn, INTERVAL_MS);
        }
    }

    public void n0() {
        looping = false;
        handler.removeCallbacks(turn);
    }

    @Override
    protected void onDetachedFromWindow() {
        n0();
        super.onDetachedFromWindow();
    }
}
