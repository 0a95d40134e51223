/*
 * Bottom control bar of a streaming screen that forwards taps to an OnBottomActionListener and
 * shows or hides its start, end and rtc buttons when asked. Start and end taps both go to
 * onLiveToggle, the rtcStart and rtcEnd buttons go to onRtcToggle with true or false, and the
 * products area uses the plain onClick path. The update methods only change button visibility;
 * none of them calls the listener.
 */
package com.daldenia.app.live.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jakewharton.rxbinding3.view.RxView;
import com.daldenia.component.live.R;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class LiveRTMPBottomLayout extends LinearLayout implements View.OnClickListener {

    /**
     * While false, updateRtcButtons, updateLiveMode and updateEndButtons return at once;
     * resetToIdle still runs.
     */
    public boolean controllable = true;
    public RelativeLayout productsLayout;  // 购物袋
    public TextView productNum;

    public ViewGroup startContent;
    public TextView endLive;
    public TextView rtcStart;
    public TextView rtcEnd;

    public OnBottomActionListener listener;

    public PopupWindow popupWindow;

    public Context context;

    public LiveRTMPBottomLayout(Context context) {
        this(context, null);
    }

    public LiveRTMPBottomLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRTMPBottomLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before initView, because inflation reads this field.
        this.context = context;
        initView();
    }


    public void setControllable(boolean controllable) {
        this.controllable = controllable;
    }

    public void setShoppingBagVisible(boolean isVisible) {
        productsLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setOnBottomViewListener(OnBottomActionListener listener) {
        this.listener = listener;
    }

    @SuppressLint("CheckResult")
    public final void initView() {
        // Inflates with this view as the parent, so the buttons become its children and
        // findViewById finds them.
        LayoutInflater.from(context).inflate(R.layout.live_view_bottom_rtmp_layout, this);

        productsLayout = findViewById(R.id.rl_products);
        productsLayout.setOnClickListener(this);

        productNum = findViewById(R.id.tv_product_num);
        productNum.setVisibility(View.GONE);

        startContent = findViewById(R.id.live_start_content);
        endLive = findViewById(R.id.live_end);
        rtcStart = findViewById(R.id.live_rtc_start);
        rtcEnd = findViewById(R.id.live_rtc_end);

        // throttleFirst passes the first click and drops the rest for 1000 ms: taps at 0, 400 and
        // 1200 ms fire only at 0 and 1200. The listener is read at click time, so it may be set
        // after construction.
        RxView.clicks(startContent).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (listener != null) listener.onLiveToggle();
                    }
                });
        // The end button fires the same onLiveToggle as the start area; the listener is not told
        // which one was tapped.
        RxView.clicks(endLive).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (listener != null) listener.onLiveToggle();
                    }
                });

        // The rtc buttons use a shorter 500 ms window and pass true for start and false for end.
        RxView.clicks(rtcStart).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (listener != null) listener.onRtcToggle(true);
                    }
                });
        RxView.clicks(rtcEnd).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (listener != null) listener.onRtcToggle(false);
                    }
                });
    }

    @Override
    public void onClick(View v) {

        // Clicks are dropped while no listener is set.
        if(listener == null) {
            return;
        }

        int id = v.getId();

        if (id == R.id.rl_products) {
            listener.onProductsClick();
        }

    }

    public void setProductNum(int num) {
        // Zero hides the badge; any other value, negatives included, is shown as its decimal text.
        if(num == 0) {
            productNum.setVisibility(View.GONE);
        } else {
            productNum.setVisibility(View.VISIBLE);
            productNum.setText(String.valueOf(num));
        }
    }

    /**
     * rtcStart is always hidden here; rtcEnd shows only when live and soloOn are both true.
     */
    public void updateRtcButtons(boolean live, boolean soloOn) {
        if (!controllable) return;
        rtcStart.setVisibility(View.GONE);
        rtcEnd.setVisibility(live && soloOn ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the start area and shows rtcEnd when live or rtcStart when not, so exactly one rtc
     * button is visible.
     */
    public void updateLiveMode(boolean live) {
        if (!controllable) return;
        startContent.setVisibility(View.GONE);
        rtcStart.setVisibility(live ? View.GONE : View.VISIBLE);
        rtcEnd.setVisibility(live ? View.VISIBLE : View.GONE);
    }

    /**
     * Live with soloOn shows endLive and hides the start area, live without soloOn does the
     * reverse, and not live hides both; soloOn false also hides rtcEnd, while soloOn true leaves
     * it as it was.
     */
    public void updateEndButtons(boolean live, boolean soloOn) {
        if (!controllable) return;
        if (live) {
            startContent.setVisibility(soloOn ? View.GONE : View.VISIBLE);
            endLive.setVisibility(soloOn ? View.VISIBLE : View.GONE);
        } else {
            startContent.setVisibility(View.GONE);
            endLive.setVisibility(View.GONE);
        }
        if (!soloOn) {
            rtcEnd.setVisibility(View.GONE);
        }
    }

    /**
     * Ignores controllable and leaves endLive unchanged.
     */
    public void resetToIdle() {
        startContent.setVisibility(View.GONE);
        rtcStart.setVisibility(View.VISIBLE);
        rtcEnd.setVisibility(View.GONE);
    }








    /**
     * Set through setOnBottomViewListener; it may be null, and every callback path checks for
     * that.
     */
    public interface OnBottomActionListener {

        void onProductsClick();

        void onLiveToggle();

        void onRtcToggle(boolean on);
    }

}
