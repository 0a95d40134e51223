package com.daldenia.app.pos.service.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quarinex.pos.dialog.PosDiscountDialog;

/**
 * The service sale's discount dialog: a rate (symbol 0) or a fixed price (symbol 1) for one line
 * (type 0) or the whole order (type 1), as the POS discount dialog takes them; service packages
 * deduct no points, so its points choice is hidden.
 */
public class ServiceSalesCashierDiscountDialog extends PosDiscountDialog {

    public interface DiscountListener {
        void onDiscountConfirm(int symbol, String discount, boolean isEdit);
    }

    public static ServiceSalesCashierDiscountDialog newInstance(Context context, int symbol, String discount, int type,
                                                                String price, int change, final DiscountListener listener) {
        ServiceSalesCashierDiscountDialog dialog = new ServiceSalesCashierDiscountDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("status", symbol);
        bundle.putString("value", discount);
        bundle.putInt("type", type);
        bundle.putString("price", price);
        bundle.putInt("points", 1);
        bundle.putInt("change", change);
        dialog.setArguments(bundle);
        dialog.context = context;
        dialog.listener = (status, value, points) -> listener.onDiscountConfirm(status, value, true);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pointsView.setVisibility(View.GONE);
    }
}
