/*
 * Wraps a checkbox that shows or hides an invite-data section, with a label that reports whether
 * invite data carries a QR URL. Each check change first goes to an optional external listener,
 * then to `setOpen`, which syncs the section's visibility. Closing the section also posts a
 * `CloseInviteDataEvent`.
 */
package com.quarinex.decoration.marketing.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.event.EventBusHelper;

import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.event.CloseInviteDataEvent;
import com.quarinex.decoration.marketing.model.InviteData;

public class InviteDataView extends LinearLayout {

    private CheckBox toggleBox;
    private LinearLayout contentLayout;
    private TextView typeText;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public InviteDataView(Context context) {
        this(context, null);
    }


    public void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.yingxiao_invite_data, this);

        toggleBox = rootView.findViewById(R.id.toggle);
        contentLayout = rootView.findViewById(R.id.content_layout);
        typeText = rootView.findViewById(R.id.type);

        // Ordering: the external listener sees the new state before the content visibility changes
        // or any close event is posted.
        toggleBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
                }
                setOpen(isChecked);
            }
        });
    }

    public void setInviteData(InviteData inviteData) {
        // A fixed label appears only when the data is present and its QR URL is non-empty.
        // Otherwise the label is cleared.
        if (inviteData != null && !TextUtils.isEmpty(inviteData.getQr_url())) {
            typeText.setText("已上传");
        } else {
            typeText.setText("");
        }
    }

    public CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
        return onCheckedChangeListener;
    }

    public boolean isOpen() {
        return toggleBox.isChecked();
    }

    /**
     * The box is set first, so a state that differs from the current one also runs the change
     * listener through `setChecked`. Only the closing path posts the close event.
     */
    public void setOpen(boolean isOpen) {
        toggleBox.setChecked(isOpen);
        if (isOpen) {
            contentLayout.setVisibility(VISIBLE);
        } else {
            contentLayout.setVisibility(GONE);
            EventBusHelper.post(new CloseInviteDataEvent());
        }
    }

    public InviteDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InviteDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * The click lands on the status label, not on the whole row.
     */
    public void setOnClick(OnClickListener onClickListener) {
        typeText.setOnClickListener(onClickListener);
    }
}
