/*
 * Lets the user edit a printer IP address and port, prefilled from values passed to newInstance.
 * The values travel in the arguments bundle and are read back in onCreate. onViewCreated copies
 * them into the edit fields. Tapping save stores the trimmed text through PrintUtils and notifies
 * the listener. The listener is kept in a field, outside the bundle.
 */
package com.quarinex.mine.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.common.R;
import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.component.view.font.TypeFaceTextView;

import print.barcode.PrintUtils;

public class WifiConfigDialog extends BaseDialogFragment {

    /**
     * Filled from the arguments in onCreate. Either value stays null when no bundle is present.
     */
    public String ip, port;
    public ClearEditText ipEdit, portEdit;
    public TypeFaceTextView saveButton;
    public DialogInterface.OnClickListener listener;

    public static WifiConfigDialog newInstance(String ip, String port, DialogInterface.OnClickListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString("ip", ip);
        bundle.putString("port", port);
        WifiConfigDialog dialog = new WifiConfigDialog();
        dialog.setArguments(bundle);
        dialog.setListener(listener);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // R here belongs to the common module. Layouts and ids below go through
        // com.quarinex.mine.R instead.
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
        // Arguments are read here, so ip and port are set before onViewCreated prefills the
        // fields.
        Bundle bundle = getArguments();
        if (bundle != null) {
            ip = bundle.getString("ip");
            port = bundle.getString("port");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.quarinex.mine.R.layout.dialog_wifi_config, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ipEdit = view.findViewById(com.quarinex.mine.R.id.et_ip);
        portEdit = view.findViewById(com.quarinex.mine.R.id.et_port);
        saveButton = view.findViewById(com.quarinex.mine.R.id.tv_save);

        // A null or empty value leaves the field blank instead of setting empty text.
        if (!TextUtils.isEmpty(ip)) {
            ipEdit.setText(ip);
        }

        if (!TextUtils.isEmpty(port)) {
            portEdit.setText(port);
        }

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text is saved as typed. Empty input is stored as an empty string,
                // with no format check.
                PrintUtils.setIp(ipEdit.getText().toString().trim());
                PrintUtils.setPort(portEdit.getText().toString().trim());

                // Passes the dialog and the fixed value 1 as "which". Dismissing is left to the
                // listener, since this handler does not close the dialog.
                if (listener != null) {
                    listener.onClick(getDialog(), 1);
                }
            }
        });
    }

    public final void setListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }
}
