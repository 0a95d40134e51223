/*
 * Shows a dialog for spending loyalty points: how many are available, their cash value at the
 * exchange rate, and an input for the amount to use. create puts the max flag, available points
 * and rate into the arguments and sets the listener and Context on the instance. onViewCreated
 * reads those arguments, finds the views and calls initData, which fills the texts and installs
 * the button handlers. A DismissDialogEvent named "PosPointsDiscountDialog" closes the dialog.
 * EventBus registration runs from onCreate to onDestroyView.
 */
package com.quarinex.pos.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.event.EventBusHelper;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.pos.R;
import com.quarinex.pos.event.DismissDialogEvent;

import java.math.BigDecimal;
import java.math.RoundingMode;

import pos.util.DecimalRangeFilter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.ToastUtils2;
import ui.callback.TextInputListener;

public class PosPointsDiscountDialog extends BaseDialogFragment {
    private Context context;
    private TextView canUseText;
    private TextView scaleText;
    private EditText pointsInput;
    private TextView cancelButton;
    private TextView commitButton;
    private TextInputListener pointsListener;
    private String pointsRate;
    private String maxPoints;
    /**
     * 1 prefills the input with all available points; any other value leaves it empty.
     */
    private int isMax;

    /**
     * points is the exchange rate, stored under "scale", and max is the available points. Both are
     * decimal strings that initData parses.
     */
    public static PosPointsDiscountDialog create(Context context, int ismax, String max, String points, TextInputListener pointsListener) {
        PosPointsDiscountDialog dialog = new PosPointsDiscountDialog();

        Bundle bundle = new Bundle();
        bundle.putInt("ismax", ismax);
        bundle.putString("max", max);
        bundle.putString("scale", points);
        dialog.setArguments(bundle);
        dialog.pointsListener = pointsListener;
        dialog.context = context;

        return dialog;
    }

    /**
     * maxPoints and pointsRate must parse as decimals, and the rate must be non-zero, or the
     * BigDecimal calls throw.
     */
    public void initData() {
        BigDecimal maxPoint = new BigDecimal(maxPoints);
        BigDecimal pointRate = new BigDecimal(pointsRate);
        // The value is the available points divided by the rate, rounded half-up to 2 places; for
        // example, 250 / 100 gives 2.50.
        final BigDecimal payvalue = maxPoint.divide(pointRate, 2, RoundingMode.HALF_UP);

        String content = "可用" + maxPoints + "积分,可抵扣\u00a5" + payvalue.toString();
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor((R.color._de302e)));
        // The offset 8 is the two characters before the number plus the six after it, so colouring
        // starts at the yen sign. With "250", index 11 begins "¥2.50".
        spannableString.setSpan(span, maxPoints.length() + 8, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        this.canUseText.setText(spannableString);

        this.scaleText.setText("兑换比例:" + this.pointsRate + "积分抵扣\u00a51.00");

        // The upper bound is the integer part of maxPoints, because intValue truncates; for
        // example, 250.9 gives 250.
        this.pointsInput.setFilters(new InputFilter[]{new DecimalRangeFilter(0, maxPoint.intValue())});
        if (isMax == 1) {
            pointsInput.setText(maxPoints);
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without calling the listener.
                dismissAllowingStateLoss();
            }
        });
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, confirm does nothing and the dialog stays open.
                if (pointsListener == null) return;
                String pts = pointsInput.getText().toString();
                if (TextUtils.isEmpty(pts)) {
                    ToastUtils2.show(context, "请输入积分");
                    return;
                }
                BigDecimal point = new BigDecimal(pts);
                // Only a multiple of the exchange rate or the full available amount is accepted
                if (
                        point.intValue() % pointRate.intValue() != 0
                                && point.compareTo(maxPoint) != 0) {
                    // With a rate of 100 and 250 available, 200 and 250 are accepted and 150 is
                    // rejected.
                    ToastUtils2.show(context, "仅可输入全部可用积分或积分兑换比例的倍数");
                    return;
                }
                // Confirm does not dismiss; the dialog stays until cancel or a matching
                // DismissDialogEvent.
                pointsListener.onConfirm(pts);
            }
        });

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
        EventBusHelper.registerSafely(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pos_points_discount_dialog, container, false);
        // Centres the dialog window on screen.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isMax = bundle.getInt("ismax", 0);
            // The defaults "0" and "100" apply when a key is missing or holds null.
            maxPoints = bundle.getString("max", "0");
            pointsRate = bundle.getString("scale", "100");
        }
        canUseText = view.findViewById(R.id.canuse);
        scaleText = view.findViewById(R.id.scale);
        pointsInput = view.findViewById(R.id.et_points);
        cancelButton = view.findViewById(R.id.cancel);
        commitButton = view.findViewById(R.id.commit);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters when the view goes, so no dismiss event reaches a fragment without views.
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DismissDialogEvent event) {
        // The name must match exactly, so events meant for other dialogs are ignored.
        if (TextUtils.equals(event.getDialogName(), "PosPointsDiscountDialog")) {
            dismissAllowingStateLoss();
        }
    }
}
