/*
 * Bottom-anchored dialog that hosts CardListFragment in a child container. The fragment reads the
 * cards back through getCardList, which it reaches through the ICardListCallBack interface.
 * setCardList must be called before showing, or the list is empty. The window is pinned to the
 * bottom in onCreateDialog, and onStart sizes it to the full screen width and the
 * cashier_card_dialog_height dimension. Only the close icon dismisses the dialog from here;
 * outside touches also cancel it.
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
import com.quarinex.appcashier.fragment.CardListFragment;
import com.quarinex.appcashier.model.CashierRespModel;

import java.util.ArrayList;
import java.util.List;

public class CardListDialog extends DialogFragment implements CardListFragment.ICardListCallBack, View.OnClickListener {

    private FragmentManager mFragmentManager;
    /**
     * Null until setCardList; getCardList then hands out a new empty list.
     */
    private List<CashierRespModel.OrderPayModel.PayTypeModel.DetailModel> mCardList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog_Bottom);
        mFragmentManager = getChildFragmentManager();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_card_list, null, false);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The window is assumed to exist here, which is why it is not null-checked as it is in
        // onStart.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(params);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (dialog.getWindow() == null) return;
            // Width comes from the default display's metrics, so the sheet spans the whole screen
            // width.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = getActivity().getResources().getDimensionPixelOffset(R.dimen.cashier_card_dialog_height);

            dialog.getWindow().setLayout(screenWidth, screenHeight);
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView closeIv = view.findViewById(R.id.card_close_iv);
        closeIv.setOnClickListener(this);

        // A new fragment is created for each view; replace keeps only one in the
        // card_list_fragment container.
        CardListFragment fragment = new CardListFragment();
        fragment.setCallBack(this);
        mFragmentManager.beginTransaction().replace(R.id.card_list_fragment, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (R.id.card_close_iv == id) {
            dismiss();
        }
    }

    @Override
    public List<CashierRespModel.OrderPayModel.PayTypeModel.DetailModel> getCardList() {
        // A new empty list on every call while none is set, so additions to it are not kept.
        if (mCardList == null) {
            return new ArrayList<>();
        }
        // Returns the very list passed to setCardList, so changes through either reference are
        // shared.
        return mCardList;
    }

    public void setCardList(List<CashierRespModel.OrderPayModel.PayTypeModel.DetailModel> cardList) {
        mCardList = cardList;
    }
}
