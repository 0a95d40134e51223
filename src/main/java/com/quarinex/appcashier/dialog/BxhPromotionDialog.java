/*
 * Bottom-anchored dialog that hosts BxhPromotionFragment in a child container. The fragment reads
 * the promotion data back from this dialog through getBxhPromotion. When an item is chosen, the
 * dialog closes and passes the item to the host's IBxhPromotionDialogCallBack. setBxhPromotion and
 * setCallBack are plain setters. onCreateDialog pins the window to the bottom, and onStart sizes
 * it to the full screen width and a fixed height taken from a dimension resource.
 */
package com.quarinex.appcashier.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quarinex.appcashier.R;
import com.quarinex.appcashier.fragment.BxhPromotionFragment;
import com.quarinex.appcashier.model.CashierRespModel;
import com.quarinex.appcashier.model.PromotionInfo;

public class BxhPromotionDialog extends DialogFragment implements BxhPromotionFragment.IBxhPromotionCallBack, View.OnClickListener {


    /**
     * Child manager obtained in onCreate; onViewCreated uses it to place the list fragment inside
     * this dialog's own view.
     */
    private FragmentManager mFragmentManager;
    /**
     * Null until setBxhPromotion is called; getBxhPromotion substitutes an empty instance.
     */
    private CashierRespModel.OrderPayModel.PayTypeModel.BxhPromotion mBxhPromotion;
    private IBxhPromotionDialogCallBack mCallBack;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog_Bottom);
        mFragmentManager = getChildFragmentManager();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the window size set in onStart decides the final size.
        View view = inflater.inflate(R.layout.dialog_bxh_promotion_list, null, false);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // getWindow is dereferenced here without a null check, unlike in onStart.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(params);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The size is applied in onStart because the dialog window exists by then. Width is the
        // display's pixel width, and height is the cashier_bxh_promotion_dialog_height dimension.
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (dialog.getWindow() == null) return;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = getActivity().getResources().getDimensionPixelOffset(R.dimen.cashier_bxh_promotion_dialog_height);

            dialog.getWindow().setLayout(screenWidth, screenHeight);
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView closeIv = view.findViewById(R.id.bxh_promotion_close_iv);
        closeIv.setOnClickListener(this);

        // replace rather than add, so a recreated view does not stack a second list fragment in
        // the same container.
        BxhPromotionFragment fragment = new BxhPromotionFragment();
        fragment.setCallBack(this);
        mFragmentManager.beginTransaction().replace(R.id.bxh_promotion_fragment, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (R.id.bxh_promotion_close_iv == id) {
            dismiss();
        }
    }

    @Override
    public void selectItemCallBack(PromotionInfo item) {
        // The dialog closes before the host is told, so the host refreshes with the dialog already
        // gone.
        dismiss();
        if (mCallBack != null) {
            mCallBack.refreshCashierFragment(item);
        }
    }

    @Override
    public CashierRespModel.OrderPayModel.PayTypeModel.BxhPromotion getBxhPromotion() {
        // Returns a fresh empty object instead of null, so callers never need a null check.
        if (mBxhPromotion == null) {
            return new CashierRespModel.OrderPayModel.PayTypeModel.BxhPromotion();
        }
        return mBxhPromotion;
    }

    public void setBxhPromotion(CashierRespModel.OrderPayModel.PayTypeModel.BxhPromotion bxhPromotion) {
        mBxhPromotion = bxhPromotion;
    }

    public void setCallBack(IBxhPromotionDialogCallBack callBack) {
        mCallBack = callBack;
    }

    public interface IBxhPromotionDialogCallBack {

        void refreshCashierFragment(PromotionInfo item);

    }
}
