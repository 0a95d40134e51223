package com.quarinex.pos.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarinex.pos.model.MemberLoginInfoByName;

import java.util.ArrayList;

/**
 * The members that a name search found: one line each (name and mobile); the member picked goes to
 * the listener by its fuid and the dialog closes.
 */
public class PosMemberChoiceDialog extends DialogFragment {

    public interface MemberSelectListener {
        void onMemberSelected(String fuid);
    }

    public ArrayList<MemberLoginInfoByName> members = new ArrayList<>();
    public MemberSelectListener listener;

    public static PosMemberChoiceDialog newInstance(ArrayList<MemberLoginInfoByName> members, MemberSelectListener listener) {
        PosMemberChoiceDialog dialog = new PosMemberChoiceDialog();
        dialog.members = members;
        dialog.listener = listener;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String[] lines = new String[members.size()];
        for (int i = 0; i < members.size(); i++) {
            MemberLoginInfoByName member = members.get(i);
            lines[i] = member.getMemberName() + (TextUtils.isEmpty(member.getMobile()) ? "" : "  " + member.getMobile());
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle("选择会员")
                .setItems(lines, (dialog, which) -> {
                    if (listener != null) {
                        listener.onMemberSelected(members.get(which).getFuid());
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
