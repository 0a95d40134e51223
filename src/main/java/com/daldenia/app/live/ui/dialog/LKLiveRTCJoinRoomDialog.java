/*
 * Drives a request to join a split-screen live stream as a small state machine held in status.
 * updateView shows one button group per state: confirm and cancel in INIT, cancel-request in
 * IN_PROCESS, and cancel and retry in FAIL. Each button's clicks are throttled, set the new status
 * and redraw in doOnNext, and then tell the JoinListener in subscribe, so the listener receives
 * the status that was just set. status and updateView are public, so a holder of the dialog can
 * move it into FAIL and redraw. Back presses and outside taps do not close it.
 */
package com.daldenia.app.live.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.common.dialog.BaseBottomSheetDialog;
import com.quarinex.component.dialog.KidDialogFragment;
import com.daldenia.component.live.R;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding3.view.RxView;

/**
 * 主播加入到分頻直播的申請
 *
 *
 */

public class LKLiveRTCJoinRoomDialog extends BaseBottomSheetDialog {

    public View confirmGroup;
    public View cancelGroup;
    public View failGroup;
    public String title;
    public TextView titleView;
    public JoinListener listener;
    public JoinStatus status = JoinStatus.INIT;
    public ImageView statusImage;
    public TextView statusText;
    public View cancelJoinButton;
    public View confirmJoinButton;
    public View cancelRequestButton;
    public View failCancelButton;
    public View failRetryButton;

    @Override
    public void bindData(Bundle savedInstanceState) {
        // titleView must already be set by initView. An empty or missing title leaves the view's
        // text unchanged.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * Every group is hidden and the text cleared first, so exactly one group shows for INIT,
     * IN_PROCESS or FAIL. SUCCESS matches no case, which leaves all three groups hidden, the text
     * empty and the previous image in place.
     */
    public final void updateView() {
        confirmGroup.setVisibility(View.GONE);
        cancelGroup.setVisibility(View.GONE);
        failGroup.setVisibility(View.GONE);
        statusText.setText("");
        switch (status) {
            case INIT:
                confirmGroup.setVisibility(View.VISIBLE);
                statusText.setText("点击确认申请接入分屏直播");
                statusImage.setImageResource(R.drawable.live_rtc_join_room_request);
                break;
            case IN_PROCESS:
                cancelGroup.setVisibility(View.VISIBLE);
                statusText.setText("正在申请接入…");
                // The in-process image is loaded through Glide with dontAnimate, so it appears
                // without a transition. The other states set their image resource directly.
                com.bumptech.glide.Glide.with(getContext()).load(R.drawable.live_rtc_join_room_request_inprocess).dontAnimate().into(statusImage);
                break;
            case FAIL:
                failGroup.setVisibility(View.VISIBLE);
                statusText.setText("主播未接通～");
                statusImage.setImageResource(R.drawable.live_rtc_join_room_fail);
                break;
        }

    }

    @Override
    public void initData(Bundle containerBundle) {
        Bundle b = getArguments();
        if (b != null) {
            // The listener is looked up only when arguments exist. A dialog made by the Builder
            // always has arguments, even without a title.
            listener = KidDialogFragment.getDialogListener(this, JoinListener.class);
            title = b.getString("title");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_rtc_join_room_dialog;
    }

    @Override
    public void initView(View view) {
        titleView = view.findViewById(R.id.tv_title);
        statusImage = view.findViewById(R.id.iv_join_room_status);
        statusText = view.findViewById(R.id.tv_join_room_status);
        confirmGroup = view.findViewById(R.id.group_confirm);
        cancelJoinButton = view.findViewById(R.id.tv_join_room_cancel);
        confirmJoinButton = view.findViewById(R.id.tv_join_room_confirm);
        cancelGroup = view.findViewById(R.id.group_cancel);
        cancelRequestButton = view.findViewById(R.id.tv_join_room_request_cancel);
        failGroup = view.findViewById(R.id.group_fail);
        failCancelButton = view.findViewById(R.id.tv_join_room_fail_cancel);
        failRetryButton = view.findViewById(R.id.tv_join_room_fail_retry);

        // Draws the starting state before any click handler is attached.
        updateView();

        // throttleFirst passes the first click and drops later ones for 500 ms, so a double tap
        // sends only one request. For example, taps at 0, 200 and 600 ms let through only the taps
        // at 0 and 600 ms.
        RxView.clicks(confirmJoinButton).throttleFirst(500, TimeUnit.MILLISECONDS)
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        status = JoinStatus.IN_PROCESS;
                        updateView();
                    }
                })
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (listener != null) {
                            // doOnNext has already run, so the listener receives IN_PROCESS here.
                            listener.onJoinRequested(status);
                        }
                    }
                });

        RxView.clicks(cancelJoinButton).throttleFirst(500, TimeUnit.MILLISECONDS)
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Cancelling before any request returns to INIT and does not notify the
                        // listener.
                        status = JoinStatus.INIT;
                        updateView();
                    }
                })
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (listener != null) {
                            dismissAllowingStateLoss();
                        }
                    }
                });

        RxView.clicks(cancelRequestButton).throttleFirst(500, TimeUnit.MILLISECONDS)
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Withdrawing an active request reports onJoinCancelled with INIT and then
                        // dismisses the dialog, whether or not a listener was found.
                        status = JoinStatus.INIT;
                        updateView();
                    }
                })
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (listener != null) {
                            listener.onJoinCancelled(status);
                        }
                        dismissAllowingStateLoss();
                    }
                });
        RxView.clicks(failCancelButton).throttleFirst(500, TimeUnit.MILLISECONDS)
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        status = JoinStatus.INIT;
                        updateView();
                    }
                })
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (listener != null) {
                            dismissAllowingStateLoss();
                        }
                    }
                });
        // A retry after FAIL takes the same path as the first confirm: status becomes IN_PROCESS
        // and onJoinRequested is called again.
        RxView.clicks(failRetryButton).throttleFirst(500, TimeUnit.MILLISECONDS)
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        status = JoinStatus.IN_PROCESS;
                        updateView();
                    }
                })
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (listener != null) {
                            listener.onJoinRequested(status);
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
    }

    /**
     * Only the title is carried in the arguments; the listener comes from getDialogListener.
     */
    public final static class Builder {
        public Bundle args;

        public Builder() {
            args = new Bundle();
        }

        public LKLiveRTCJoinRoomDialog build() {
            LKLiveRTCJoinRoomDialog dialog = new LKLiveRTCJoinRoomDialog();
            dialog.setArguments(args);
            return dialog;
        }

        public Builder setTitle(String title) {
            args.putString("title", title);
            return this;
        }
    }

    /**
     * onJoinRequested receives IN_PROCESS from the confirm and retry buttons. onJoinCancelled
     * receives INIT from the cancel-request button.
     */
    public interface JoinListener {
        void onJoinRequested(JoinStatus status);

        void onJoinCancelled(JoinStatus status);
    }

    /**
     * The dialog's own clicks set only INIT and IN_PROCESS; FAIL and SUCCESS must be set from
     * outside through the public status field.
     */
    public static enum JoinStatus {
        INIT, IN_PROCESS, FAIL, SUCCESS
    }
}
