/*
 * Shows a centred, frameless notice whose content comes entirely from its layout. Its only control
 * is a close button that dismisses it, and back-press cancellation is also enabled. getInstance
 * returns a new instance that takes no arguments.
 */
package com.quarinex.decoration.marketing.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.decoration.R;

public class SpecsNodataDialog extends BaseDialogFragment {

    public TextView closeButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.decoration_specs_nodata_dialog, container, false);
        // Centres the window; getDialog is used here while the dialog exists alongside the view.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The button is bound in onViewCreated, once the inflated view is available.
        closeButton = (TextView) view.findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // Enables dismissal with the back key in addition to the close button.
        setCancelable(true);
    }

    public static SpecsNodataDialog getInstance() {
        return new SpecsNodataDialog();
    }

}
