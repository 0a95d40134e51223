/*
 * Header for the write-off screen, built as a vertical linear layout. It inflates its layout,
 * caches five text views, copies model values into them without labels, and lets a caller attach a
 * click listener to the salesman field.
 */
package com.quarinex.pos.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.pos.R;
import com.quarinex.pos.model.PosHeadWriteOffModel;

public class PosWriteHeadView extends LinearLayout {

    public TextView deptNameText;
    public TextView cashierManText;
    public TextView saleManText;
    public TextView memberNameText;
    public TextView memberPhoneText;


    public PosWriteHeadView(Context context) {
        this(context, null);
    }

    public PosWriteHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public PosWriteHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();

    }

    /**
     * The orientation is set before inflating, and the children attach directly to this view.
     */
    public final void initViews() {
        setOrientation(VERTICAL);
        View child = LayoutInflater.from(getContext()).inflate(R.layout.pos_view_head_write_off, this);
        deptNameText = child.findViewById(R.id.tv_dept_name);
        cashierManText = child.findViewById(R.id.tv_cashier_man);
        saleManText = child.findViewById(R.id.tv_sale_man);
        memberNameText = child.findViewById(R.id.tv_member_name);
        memberPhoneText = child.findViewById(R.id.tv_member_phone);

    }

    /**
     * A null model leaves every text view unchanged. Values are shown exactly as the model returns
     * them.
     */
    public void setDate(PosHeadWriteOffModel posHeadModel) {
        if (posHeadModel!=null){
            deptNameText.setText(posHeadModel.getDeptName());
            cashierManText.setText(posHeadModel.getCashierMan());
            saleManText.setText(posHeadModel.getSaleMan());
            memberNameText.setText(posHeadModel.getMemberName());
            memberPhoneText.setText(posHeadModel.getMemberPhone());

        }
    }

    /**
     * Only the salesman text receives the listener. The views exist from construction onward, so
     * this can be called at any time after the constructor.
     */
    public void setClickListener(OnClickListener onClickListener) {
        saleManText.setOnClickListener(onClickListener);
    }
}
