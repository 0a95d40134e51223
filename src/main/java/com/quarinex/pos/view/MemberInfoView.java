/*
 * Shows a member's header details in a two-column grid. Each constructor delegates to the
 * three-argument one, which inflates the layout into this grid and caches six text views. setDate
 * then fills each view with a fixed label followed by a value from the model.
 */
package com.quarinex.pos.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.quarinex.pos.R;
import com.quarinex.pos.model.MemberInfoModel;

public class MemberInfoView extends GridLayout {

    public TextView memberNameText;
    public TextView shopNameText;
    public TextView levelText;
    public TextView cashierText;
    public TextView pointsText;
    public TextView salesmanText;

    public MemberInfoView(Context context) {
        this(context, null);
    }

    public MemberInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();

    }

    /**
     * The grid is set to 2 columns and 6 rows before inflating, so the inflated children are
     * placed in that grid. Inflating with this view as the root attaches the children and returns
     * this view, so each findViewById call searches the new children.
     */
    public final void initViews() {
        setOrientation(HORIZONTAL);
        setColumnCount(2);
        setRowCount(6);
        View child = LayoutInflater.from(getContext()).inflate(R.layout.pos_view_member_info, this);
        memberNameText = child.findViewById(R.id.tv_member_name);
        shopNameText = child.findViewById(R.id.tv_shop_name);
        levelText = child.findViewById(R.id.tv_level);
        cashierText = child.findViewById(R.id.tv_cashier);
        pointsText = child.findViewById(R.id.tv_points);
        salesmanText = child.findViewById(R.id.tv_salesman);
    }

    /**
     * A null model leaves every text view as it was. Otherwise all six views are overwritten on
     * each call.
     */
    public void setDate(MemberInfoModel posHeadModel) {
        if (posHeadModel != null) {
            memberNameText.setText("会员：" + posHeadModel.getMemeberName());
            shopNameText.setText("门店：" + posHeadModel.getDeptName());
            levelText.setText("等级：" + posHeadModel.getLevel());
            cashierText.setText("收银员：" + posHeadModel.getCashier());
            pointsText.setText("积分：" + posHeadModel.getCreditName());
            salesmanText.setText("营业员：" + posHeadModel.getSaleMan());

        }
    }


}
