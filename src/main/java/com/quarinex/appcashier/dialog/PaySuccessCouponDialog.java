/*
 * Shows a frameless popup after payment with one remote image, sized from the screen width, and a
 * close button. getInstance packs the link, picture URL and order code into the arguments bundle,
 * and onCreate reads them back without a null check, so instances are expected to come from
 * getInstance. When a link is present, tapping the image dismisses the popup and opens an H5 page
 * built from the link and order code. Both the image tap and the close tap log a click event.
 */
package com.quarinex.appcashier.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.quarinex.appcashier.R;
import com.quarinex.appcashier.util.Utils;
import com.quarinex.component.dialog.KidDialogFragment;

import app.common2.TrackHelper2;

/**
 * 支付成功后领取优惠券弹层
 *
 */
public class PaySuccessCouponDialog extends KidDialogFragment {

    private String mLink;
    private String mPic;
    private String mOrderCode;

    /**
     * Keeping the values in the arguments bundle rather than only in fields lets them survive
     * fragment recreation, because onCreate re-reads them every time.
     */
    public static PaySuccessCouponDialog getInstance(String link, String pic,String orderCode) {
        PaySuccessCouponDialog dialog = new PaySuccessCouponDialog();
        Bundle bundle = new Bundle();
        bundle.putString("link", link);
        bundle.putString("pic", pic);
        bundle.putString("orderCode", orderCode);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A frameless style with DialogNoFrame leaves the inflated layout as the whole visible
        // dialog.
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
        Bundle bundle = getArguments();
        mLink = bundle.getString("link");
        mPic = bundle.getString("pic");
        mOrderCode = bundle.getString("orderCode");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        // The image takes 4/5 of the screen width and a 3:4 width-to-height ratio, using integer
        // division; for example, 1080 px gives width 864 and height 1152.
        int width = dm.widthPixels * 4 / 5;
        int height = width * 4 / 3;
        view.setMinimumWidth(width);
        view.setMinimumHeight(height);
        ImageView packet = view.findViewById(R.id.pay_success_pack_iv);
        // The image's layout params are changed in place here, before the first layout pass, so it
        // gets the same box as the minimum size set on the root.
        packet.getLayoutParams().width = width;
        packet.getLayoutParams().height = height;
        Glide.with(getActivity()).load(mPic).into(packet);
        // With an empty or null link the image gets no click listener, so only the close button
        // reacts to taps in this layout.
        if (!TextUtils.isEmpty(mLink)) {
            packet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed before the H5 page opens; the page URL is derived
                    // from both the link and the order code.
                    dismiss();
                    Utils.openH5(getActivity(), Utils.getValidH5String(mLink,mOrderCode));
                    TrackHelper2.trackClick("130101", "001", "10020", "", "200058", "2");
                }
            });
        }
        view.findViewById(R.id.pay_success_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This close event differs from the image-tap event only in its fifth argument.
                TrackHelper2.trackClick("130101", "001", "10020", "", "200057", "2");
                dismiss();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here (attachToRoot false) because the DialogFragment adds the
        // returned view to its dialog itself.
        return inflater.inflate(R.layout.dialog_pay_success_coupon, container, false);
    }

}
