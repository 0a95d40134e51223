/*
 * Shows a non-cancelable centered dialog with a confirm view and a cancel view, and reports the
 * tapped choice to a listener as an integer code. The listener is looked up in initData only when
 * the fragment has arguments, and Builder.build always sets them. Taps are ignored if no listener
 * was found.
 */
package com.daldenia.app.live.ui.dialog.dialog;

import android.os.Bundle;
import android.view.View;

import com.quarinex.common.dialog.BaseCenterDialogFragment;
import com.quarinex.component.dialog.KidDialogFragment;
import com.daldenia.component.live.R;

import org.jetbrains.annotations.Nullable;

public class LiveShoppingBagDisplaySettingDialog extends BaseCenterDialogFragment {
    /**
     * Stays null unless initData assigns it; both click handlers check for null before calling it.
     */
    public DisplaySettingListener listener;

    @Override
    public int bindLayoutId() {
        return R.layout.live_shopping_bag_display_setting_dialog;
    }

    public interface DisplaySettingListener {
        void onOptionSelected(int option);
    }

    public View confirmView;
    public View cancelView;

    @Override
    public void initData(@Nullable Bundle savedInstanceState, Bundle bundle) {
        if (getArguments() != null) {
            listener = KidDialogFragment.getDialogListener(this, DisplaySettingListener.class);
        }
    }

    @Override
    public void initView(View view) {
        // Back presses and outside touches can't dismiss the dialog, so the user has to tap one of
        // the two views.
        setCancelable(false);
        confirmView = view.findViewById(R.id.tv_confirm);
        cancelView = view.findViewById(R.id.ll_cancel);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Confirm reports option 1.
                    listener.onOptionSelected(1);
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Cancel reports option 2; neither handler dismisses the dialog itself.
                    listener.onOptionSelected(2);
                }

            }
        });
    }

    @Override
    public void bindData(Bundle bundle) {


    }


    public static final class Builder {

        /**
         * Empty by default; build passes this same Bundle as the fragment arguments, which makes
         * getArguments non-null so initData performs the listener lookup.
         */
        public Bundle args = new Bundle();

        public Builder() {
        }

        public LiveShoppingBagDisplaySettingDialog build() {
            LiveShoppingBagDisplaySettingDialog fragment = new LiveShoppingBagDisplaySettingDialog();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
