/*
 * Offers three pick filters in a bottom sheet (all as -1, not picked as 1, not sent as 2) and
 * reports the choice to a StateSelectListener. The builder stores the current state as an int
 * argument. initData reads it and looks up the listener, initView finds the label and icon views,
 * and bindData marks the current icon and wires each label to selectState. selectState reports
 * only a changed state and then dismisses, and every dismissal also reports -2.
 */
package com.daldenia.app.pick.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.quarinex.common.dialog.BaseBottomDialog;
import com.quarinex.component.dialog.KidDialogFragment;
import com.daldenia.app.pick.R;

import org.jetbrains.annotations.Nullable;

public class PdaPickProductStateSelectedDialog extends BaseBottomDialog {
    private static final String ARG_STATE = "state";
    public View unSendText;
    public View unSendIcon;
    public View unPickText;
    public View unPickIcon;
    public View allText;
    public View allIcon;
    /**
     * An absent argument reads as 0, which bindData treats like -1 and marks "all".
     */
    public int state;
    public StateSelectListener listener;

    public static final class StateSelectedBuilder {
        public Bundle arguments = new Bundle();

        public PdaPickProductStateSelectedDialog build() {
            PdaPickProductStateSelectedDialog result = new PdaPickProductStateSelectedDialog();
            result.setArguments(this.arguments);
            return result;
        }

        /**
         * -1 全部； 1 未拣货 2 未送出
         */
        public StateSelectedBuilder setState(int state) {
            arguments.putInt(ARG_STATE, state);
            return this;
        }
    }

    @Override
    public int bindLayoutId() {
        return R.layout.pda_pick_product_state_selected_dialog;
    }

    @Override
    public void bindData(Bundle instanceState) {
        // Any value other than 1 or 2 falls through to the "all" icon.
        if (state == 1) {
            unPickIcon.setSelected(true);
        } else if (state == 2) {
            unSendIcon.setSelected(true);
        } else {
            allIcon.setSelected(true);
        }
        // Listeners are attached here rather than in initView; the views they use were found in
        // initView, which must have run first.
        unSendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectState(2);
            }
        });
        unPickText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectState(1);
            }
        });
        allText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectState(-1);
            }
        });
    }


    @Override
    public void initData(@Nullable Bundle manualParams, Bundle realParams) {
        Bundle arg = getArguments();
        if (arg != null) {
            listener = KidDialogFragment.getDialogListener(this, StateSelectListener.class);
            state = arg.getInt(ARG_STATE);
        }
    }

    @Override
    public void initView(View v) {
        unSendText = v.findViewById(R.id.tv_un_send);
        unSendIcon = v.findViewById(R.id.iv_un_send);
        unPickText = v.findViewById(R.id.tv_un_pick);
        unPickIcon = v.findViewById(R.id.iv_un_pick);
        allText = v.findViewById(R.id.tv_all);
        allIcon = v.findViewById(R.id.iv_all);

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, including the one from selectState, so a real choice reaches
        // the listener first and is then followed by -2.
        if (listener != null) {
            listener.onPdaPickProductStateSelectedDialogCallback(-2);
        }
    }

    /**
     * Picking the state already shown reports nothing. For example, with state 1, tapping
     * not-picked just dismisses, and the listener sees only -2.
     */
    public final void selectState(int state) {
        if (state != this.state && listener != null) {
            listener.onPdaPickProductStateSelectedDialogCallback(state);
        }
        dismiss();
    }

    public interface StateSelectListener {
        /**
         * @param state   -2 取消 ； -1 全部； 1 未拣货 2 未送出
         */
        void onPdaPickProductStateSelectedDialogCallback(int state);
    }
}
