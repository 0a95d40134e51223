/*
 * Centered notice telling the user that a storage location code is not in the current count,
 * showing the message passed to newInstance. The close icon and the yes button both just dismiss
 * it, with no callback.
 */
package com.daldenia.app.pos.pandian.ui.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.pandian.R;

/**
 * 提示盘点中无此库位码
 */
public class PosInventoryEntryNoStorageDialog extends KidDialogFragment {
    public TextView yesButton,contentView;
    public String message;
    public ImageView iv_close;

    /**
     * The message is kept in a field, not the arguments, so a dialog recreated by the system shows
     * no message.
     */
    public static PosInventoryEntryNoStorageDialog newInstance(String message) {
        final PosInventoryEntryNoStorageDialog dialog = new PosInventoryEntryNoStorageDialog();
        dialog.message=message;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Pos_BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pos_inventory_entry_no_storage_dialog, container, false);
        contentView = view.findViewById(R.id.tv_content);
        iv_close = view.findViewById(R.id.iv_close);
        yesButton=view.findViewById(R.id.yes);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Scales a width of 280 on a 375-wide reference to the screen: 1080 px gives 280 * 1080 /
        // 375 = 806.
        view.setMinimumWidth((int) (280 * dm.widthPixels / 375f));

        // Centers the window even though the style's name says bottom.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        setCancelable(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView.setText(message);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        // Same action as the close icon; the notice has no other outcome.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }
}
