/*
 * Shows a confirm dialog for one coupon and, on confirm, hands that coupon to a host listener
 * before the inherited confirm step runs. The nested Builder packs the title, the coupon and a
 * fixed confirm-button text into the arguments Bundle. initData reads them back from getArguments,
 * so the values survive fragment recreation.
 */
package com.daldenia.app.live.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quarinex.common.dialog.BaseCustomConfirmDialog;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.daldenia.component.live.R;

import org.jetbrains.annotations.Nullable;

public class LiveSendCouponSelectCouponDialog extends BaseCustomConfirmDialog {

    public String title;
    public CouponDetailsInfo coupon;
    public TextView titleView;
    public CouponSelectListener listener;

    @Override
    public void initData(@Nullable Bundle savedInstanceState, Bundle args) {
        // Reads getArguments rather than the args parameter. With no arguments, title, coupon and
        // listener all stay null, so confirming reports nothing.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        title = bundle.getString("title");
        coupon = bundle.getParcelable("coupon");
        listener = KidDialogFragment.getDialogListener(this, CouponSelectListener.class);
    }

    @Override
    public void initView(View v) {
        super.initView(v);
        titleView = v.findViewById(R.id.tv_name);
        // titleView is written both here, with the coupon name, and in bindData, with the title.
        // Whichever of the two the base class calls last decides the shown text.
        if (coupon != null) {
            titleView.setText(coupon.getC_name());
        }
    }

    @Override
    public void p1() {
        // The listener receives the coupon, which may be null, before the inherited p1 runs. With
        // no listener, only the inherited step happens.
        if (listener != null) {
            listener.onLiveSendCouponSelectCouponDialogCallback(coupon);
        }
        super.p1();
    }

    @Override
    public void bindData(Bundle bundle) {
        titleView.setText(title);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.live_send_coupon_select_coupon_dialog_layout;
    }

    public static final class Builder {
        public Bundle args = new Bundle();

        public Builder setTitle(String title) {
            args.putString("title", title);
            return this;
        }

        public Builder setCoupon(CouponDetailsInfo coupon) {
            args.putParcelable("coupon", coupon);
            return this;
        }

        public LiveSendCouponSelectCouponDialog build() {
            LiveSendCouponSelectCouponDialog dialog = new LiveSendCouponSelectCouponDialog();
            // The confirm text is put into the arguments inside build, after any setter calls, so
            // callers cannot change it through this Builder.
            args.putString("KEY_CONFIRM_TEXT", "发送到直播间");
            dialog.setArguments(args);
            return dialog;
        }
    }

    public interface CouponSelectListener {
        void onLiveSendCouponSelectCouponDialogCallback(CouponDetailsInfo couponDetailsInfo);
    }
}
