/*
 * Turns a ViewPager into an endless banner that can advance on its own. setAdapter wraps the given
 * adapter in KidsPagerAdapterWrapper and starts at wrapped page 1; whenever the pager rests on
 * wrapped page 0 or the last one, it jumps without animation to getCount() - 2 or 1, so swiping
 * never hits an end. The superclass holds only internalPageListener; listeners that callers set or
 * add are kept here and receive positions converted with toRealPosition. While attached, a Handler
 * posts autoScrollTask every interval ms, paused during drags and restarted once scrolling goes
 * idle.
 */
package com.quarinex.component.view.banner;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quarinex.component.view.HackyViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class KidsLoopViewPager extends HackyViewPager {

    /**
     * Single listener from setOnPageChangeListener; it gets the same converted events as
     * pageChangeListeners.
     */
    public ViewPager.OnPageChangeListener externalPageListener;
    public KidsPagerAdapterWrapper adapterWrapper;
    public Handler handler;
    /**
     * Delay in ms between automatic page advances.
     */
    public int interval = 4000;
    public boolean autoScroll = true;
    public List<ViewPager.OnPageChangeListener> pageChangeListeners;
    /**
     * Wrapped page shown after setAdapter; -1 until the first adapter sets it to 1, then tracked
     * by onPageSelected and the auto task.
     */
    public int startPosition = -1;
    public Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // Advances one wrapped page with animation; landing on an end page is resolved by the
            // jump in the internal listener.
            if (autoScroll) {
                startPosition = getCurrentItem();
                startPosition++;
                setCurrentItem(startPosition, true);
            }
        }
    };
    /**
     * Ease-out curve (t - 1)^5 + 1: 0 maps to 0, 1 maps to 1, and 0.5 maps to 1 - 0.03125 =
     * 0.96875, so most of the motion happens early.
     */
    public final Interpolator scrollInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0F;
            return t * t * t * t * t + 1.0F;
        }

    };

    public KidsLoopViewPager(Context context) {
        super(context);
        init();
    }

    public KidsLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        handler = new Handler();
        // super is called because this class's own setOnPageChangeListener only stores the
        // listener; this call registers internalPageListener with ViewPager itself.
        super.setOnPageChangeListener(internalPageListener);
    }

    /**
     * Sets ViewPager's private mScroller through reflection, so page changes use
     * FixedSpeedScroller with the curve above. If the field is missing or cannot be written, the
     * exception is swallowed and the current scroller stays.
     */
    public final void replaceScroller() {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");

            scroller.setAccessible(true);
            FixedSpeedScroller fixedSpeedScroller = new FixedSpeedScroller(getContext(), scrollInterpolator);
            scroller.set(this, fixedSpeedScroller);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {

        }
    }

    /**
     * send a message to execute autoScrollTask
     */
    public void startAutoScroll() {
        if (adapterWrapper == null || !autoScroll) {
            return;
        }
        // A new scroller is installed on each call, even when there is only one real page.
        replaceScroller();
        if (adapterWrapper.getRealCount() > 1) {
            // Removing first leaves only one pending task, so repeated calls restart the countdown
            // instead of queueing extra advances.
            handler.removeCallbacks(autoScrollTask);
            handler.postDelayed(autoScrollTask, interval);
        }
    }

    /**
     * remove the message associate with autoScrollTask
     */
    public void stopAutoScroll() {
        cancelAutoScroll();
    }

    public void cancelAutoScroll() {
        if (handler != null) {
            handler.removeCallbacks(autoScrollTask);
        }
    }

    public void setAutoScroll(boolean isAutoScroll) {
        this.autoScroll = isAutoScroll;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Auto-scroll runs only while attached; detaching removes the pending task.
        startAutoScroll();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Any pending advance is dropped here, and startAutoScroll posts a new one later, on
        // attach or when scrolling goes idle.
        handler.removeCallbacks(autoScrollTask);
        adapterWrapper = new KidsPagerAdapterWrapper(adapter);
        super.setAdapter(adapterWrapper);
        // Later adapters reuse the last startPosition, so a new adapter opens at the same wrapped
        // index.
        if (startPosition == -1) {
            startPosition = 1;
        }

        setCurrentItem(startPosition, false);
        // Keeps every wrapped page alive, so the jumps between ends do not destroy and rebuild
        // pages.
        setOffscreenPageLimit(adapterWrapper.getCount());
    }

    @Override
    public PagerAdapter getAdapter() {
        // Callers get the unwrapped adapter from getRealAdapter, or null if none was set;
        // CircleIndicator reads its page count from here.
        return adapterWrapper != null ? adapterWrapper.getRealAdapter() : adapterWrapper;
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        // The listener is stored here and not passed to the superclass, so ViewPager keeps
        // internalPageListener as its only listener.
        externalPageListener = onPageChangeListener;
    }

    /**
     * external add pageChangeListener
     */
    @Override
    public void addOnPageChangeListener(ViewPager.OnPageChangeListener pagerListener) {
        // Listeners added here are never registered with ViewPager; internalPageListener forwards
        // events to them, with converted positions when there is more than one real page.
        if (pageChangeListeners == null) {
            pageChangeListeners = new ArrayList<>();
        }
        pageChangeListeners.add(pagerListener);
    }

    @Override
    public void removeOnPageChangeListener(ViewPager.OnPageChangeListener pagerListener) {
        if (pageChangeListeners != null) {
            pageChangeListeners.remove(pagerListener);
        }
    }

    @Override
    public void clearOnPageChangeListeners() {
        if (pageChangeListeners != null) {
            pageChangeListeners.clear();
        }
    }

    public OnPageChangeListener internalPageListener = new OnPageChangeListener() {

        // lastPositionOffset lets onPageScrolled detect two offset-0 callbacks in a row on an end
        // page. lastSelectedPosition suppresses reselection of the same real page. userScrolling
        // is true from drag or settle until idle.
        public float lastPositionOffset = -1;
        public float lastSelectedPosition = -1;
        public boolean userScrolling = false;

        public final void dispatchScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (externalPageListener != null) {
                externalPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            if (pageChangeListeners != null) {
                for (int i = 0, z = pageChangeListeners.size(); i < z; ++i) {
                    ViewPager.OnPageChangeListener pagerListener = pageChangeListeners.get(i);
                    if (pagerListener != null) {
                        pagerListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }
            }
        }

        public final void dispatchSelected(int position) {
            if (externalPageListener != null) {
                externalPageListener.onPageSelected(position);
            }
            if (pageChangeListeners != null) {
                for (int i = 0, z = pageChangeListeners.size(); i < z; ++i) {
                    ViewPager.OnPageChangeListener pagerListener = pageChangeListeners.get(i);
                    if (pagerListener != null) {
                        pagerListener.onPageSelected(position);
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (adapterWrapper == null) {
                return;
            }
            int realCount = adapterWrapper.getRealCount();
            if (realCount > 1) {
                int position = getCurrentItem();
                // Example: if the wrapper reports 5 pages, resting on page 4 jumps to 1 and
                // resting on page 0 jumps to 3, both without animation.
                if (state == ViewPager.SCROLL_STATE_IDLE && (position == 0 || position == adapterWrapper.getCount() - 1)) {
                    setCurrentItem(position == 0 ? adapterWrapper.getCount() - 2 : 1, false);
                }
                if (autoScroll) {
                    // stop when user is scrolling and dragging
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        userScrolling = false;
                        // Idle restarts the countdown. Settling also counts as user scrolling
                        // here, so the auto task's own animation cancels the timer until it comes
                        // to rest.
                        startAutoScroll();
                    } else if (state == ViewPager.SCROLL_STATE_DRAGGING || state == ViewPager.SCROLL_STATE_SETTLING) {
                        userScrolling = true;
                        cancelAutoScroll();
                    }
                }
            }
            // The raw state goes to every listener, even when there is only one real page.
            if (externalPageListener != null) {
                externalPageListener.onPageScrollStateChanged(state);
            }
            if (pageChangeListeners != null) {
                for (int i = 0, z = pageChangeListeners.size(); i < z; ++i) {
                    ViewPager.OnPageChangeListener pagerListener = pageChangeListeners.get(i);
                    if (pagerListener != null) {
                        pagerListener.onPageScrollStateChanged(state);
                    }
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (adapterWrapper == null) {
                return;
            }
            // With one real page the position needs no conversion, so the raw values are passed
            // on.
            if (adapterWrapper.getRealCount() == 1) {
                // just dispatch once if only have one item
                dispatchScrolled(position, positionOffset, positionOffsetPixels);
                return;
            }
            int realPosition = adapterWrapper.toRealPosition(position);
            // A second jump path: two offset-0 callbacks in a row on an end page also move to the
            // matching inner page.
            if (positionOffset == 0 && lastPositionOffset == 0
                    && (position == 0 || position == adapterWrapper.getCount() - 1)) {
                setCurrentItem(position == 0 ? adapterWrapper.getCount() - 2 : 1, false);
            }
            // Outside a user drag, every scroll callback restarts the countdown.
            if (!userScrolling) {
                startAutoScroll();
            }

            lastPositionOffset = positionOffset;
            if (externalPageListener != null) {
                // On the last real page the offset is not passed on. Past halfway, listeners are
                // told page 0 at offset 0; otherwise they get the last page at offset 0. Example:
                // with 3 real pages, real position 2 and offset 0.7 become (0, 0, 0), and offset
                // 0.3 becomes (2, 0, 0).
                if (realPosition != (adapterWrapper.getRealCount() - 1)) {
                    externalPageListener.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
                } else if (positionOffset > 0.5) {
                    externalPageListener.onPageScrolled(0, 0.0f, 0);
                } else {
                    externalPageListener.onPageScrolled(realPosition, 0.0f, 0);
                }
            }
            if (pageChangeListeners != null) {
                for (int i = 0, z = pageChangeListeners.size(); i < z; ++i) {
                    ViewPager.OnPageChangeListener pagerListener = pageChangeListeners.get(i);
                    if (pagerListener != null) {
                        if (realPosition != (adapterWrapper.getRealCount() - 1)) {
                            pagerListener.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
                        } else if (positionOffset > 0.5) {
                            pagerListener.onPageScrolled(0, 0.0f, 0);
                        } else {
                            pagerListener.onPageScrolled(realPosition, 0.0f, 0);
                        }
                    }
                }
            }

        }

        @Override
        public void onPageSelected(int position) {
            if (adapterWrapper == null) {
                return;
            }
            if (adapterWrapper.getRealCount() == 1) {
                // just dispatch once if only have one item
                dispatchSelected(position);
                return;
            }
            int realPosition = adapterWrapper.toRealPosition(position);
            // Only a change of real page is reported, so the silent jump from an end page is not
            // reported again when both wrapped pages map to the same real page.
            if (lastSelectedPosition != realPosition) {
                lastSelectedPosition = realPosition;
                dispatchSelected(realPosition);
            }
            // The wrapped index is kept so the auto task and a later setAdapter continue from
            // here.
            startPosition = position;
        }
    };

    /**
     * Every startScroll ignores the requested duration and scrolls in this class's duration ms
     * (600 unless changed), using the interpolator given to the constructor.
     */
    public class FixedSpeedScroller extends Scroller {
        public int duration = 600;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator, boolean flywheel) {
            super(context, interpolator, flywheel);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }

}
