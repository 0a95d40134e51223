/*
 * Builds the payment summary header. The constructor gives the view full width and content height,
 * a vertical orientation and a white background, then inflates the layout and caches its views.
 * bindData writes the labels and amounts and sets up a new adapter for the list of paid entries.
 * It also decides whether the discount area is shown, and whether it shows a button or a value,
 * from the model, a config flag and the sign of the discount. Tapping the unpaid row folds or
 * unfolds the paid-entries list.
 */
package com.quarinex.pos.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.Ping;

import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.model.PosPayHeadModel;

import ui.PriceFormatter;

import config.ConfigStore;

import java.math.BigDecimal;

import pos.util.MoneyDecimal;

public class PayHeadView extends LinearLayout {

    public TextView paidView;
    public TextView needPayView;
    public TextView changeView;
    public TextView discountBtn;
    public TextView discountValueView;
    public TextView totalView;
    public LinearLayout unPayLayout;
    public RelativeLayout discountLayout;
    public XLinearLayout listView;
    public ImageView arrowIcon;
    public Ping paidInfoAdapter;
    public TextView name1View;
    public TextView name2View;
    public TextView name3View;
    public TextView name4View;



    public PayHeadView(Context context) {
        this(context, null);
    }

    public PayHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // These default params only apply until a parent assigns its own.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);
        initViews();
    }

    public final void initViews() {
        // Because attachToRoot is true, inflate returns this view itself, so the lookups below
        // search the freshly attached children.
        View child = LayoutInflater.from(getContext()).inflate(R.layout.pos_pay_head_view, this, true);

        unPayLayout = child.findViewById(R.id.ll_un_pay);
        totalView = child.findViewById(R.id.total);
        name1View = child.findViewById(R.id.tv_name1);
        arrowIcon = child.findViewById(R.id.iv_icon);
        paidView = child.findViewById(R.id.paid);
        listView = child.findViewById(R.id.listview);
        name2View = child.findViewById(R.id.tv_name2);
        needPayView = child.findViewById(R.id.need_pay);
        name3View = child.findViewById(R.id.tv_name3);
        changeView = child.findViewById(R.id.change);
        discountLayout = child.findViewById(R.id.discount_layout);
        name4View = child.findViewById(R.id.tv_name4);
        discountBtn = child.findViewById(R.id.discount_btn);
        discountValueView = child.findViewById(R.id.discount_value);


    }

    /**
     * A null model binds nothing. The same listener serves both the discount button and the
     * discount value. Each call replaces the adapter and the unpaid-row click handler.
     */
    public void bindData(final PosPayHeadModel model, OnClickListener listener) {

        if (model!=null) {
            name1View.setText(model.getTvName1());
            // Paid, need-pay and change amounts get a currency sign prefix; the total below is
            // formatted without one.
            paidView.setText("¥" + PriceFormatter.format(model.getTvPaid(), false));
            name2View.setText(model.getTvName2());
            needPayView.setText("¥" + PriceFormatter.format(model.getTvNeedPay(), false));
            name3View.setText(model.getTvName3());
            changeView.setText("¥" + PriceFormatter.format(model.getTvChange(), false));
            name4View.setText(model.getTvName4());
            totalView.setText(PriceFormatter.format(model.getTvTotal(), false));

            // A new adapter is built on every bind, so the list always reflects the latest model's
            // paid entries.
            paidInfoAdapter = new Ping(getContext());
            paidInfoAdapter.setData(model.getPaidInfoList());

            listView.setAdapter(paidInfoAdapter);

            // The discount area is visible only when the model asks for it and the config key
            // "zdzk" is true. A missing key counts as false.
            discountLayout.setVisibility(model.isShow() && ConfigStore.getBoolean("zdzk", false) ? View.VISIBLE : View.GONE);

            discountBtn.setOnClickListener(listener);
            discountValueView.setOnClickListener(listener);

            // The two visibility tests are exact complements, so exactly one of the button and the
            // value is visible. For example, a discount of 12.50 hides the button and shows the
            // value, while 0 or a negative amount shows the button and hides the value.
            discountBtn.setVisibility(new MoneyDecimal(model.getTvDiscount()).compareTo(new BigDecimal("0")) > 0 ? View.GONE : View.VISIBLE);
            discountValueView.setVisibility(new MoneyDecimal(model.getTvDiscount()).compareTo(new BigDecimal("0")) <= 0 ? View.GONE : View.VISIBLE);
            // The text is set even when the value view is hidden, so it is already correct if a
            // later bind shows it.
            discountValueView.setText("¥" + PriceFormatter.formatAmount(model.getTvDiscount()));


            unPayLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is read from the model when the tap happens. If it is null or
                    // empty, the tap does nothing and the arrow is left unchanged.
                    if (model.getPaidInfoList() != null && model.getPaidInfoList().size() > 0) {
                        // The arrow is chosen from the visibility before the toggle below. A
                        // visible list gets the up arrow and is then hidden; swapping these two
                        // lines would invert the arrow.
                        arrowIcon.setImageResource(listView.getVisibility() == View.VISIBLE ? R.drawable.pos_up_arrow : R.drawable.pos_down_arrow);
                        listView.setVisibility(listView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    }
                }
            });

        }

    }

}
