/*
 * Shows the coupons handed in by the caller, lets the user toggle them, and submits the chosen
 * codes for the given posid and uid. Each tap flips the selected flag on the shared Coupon object,
 * redraws that row and recomputes the summary in updateDesc. Selected 无敌券 (type 1) are tracked in
 * selectedBatchIds; once any entry is recorded, a newly picked one must come from a batch already
 * listed there. Commit joins the codes of all selected coupons with "|" and calls the presenter,
 * whose success finishes the screen with RESULT_OK and whose failure shows a toast.
 */
package com.quarinex.pos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.model.ConfirmOrderResponse.Coupon;
import com.quarinex.pos.presenter.PosChoiceCouponContract;
import com.quarinex.pos.presenter.PosChoiceCouponPresenter;

import util.DateUtils;
import ui.PriceFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;

import pos.util.MoneyDecimal;

import app.common.TitleBarHelper;

import statusbar.StatusBarUtils;

import router.Route;

@Route(path = "choicecoupon")
public class PosChoiceCouponActivity extends BSBaseActivity<PosChoiceCouponContract.View, PosChoiceCouponPresenter> implements  PosChoiceCouponContract.View{

    @BindView(R2.id.title_bar)
    TitleBarLayout titleBarLayout;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.desc)
    TextView desc;
    @BindView(R2.id.commit)
    TextView commit;

    public LinearLayoutManager layoutManager;
    public ArrayList<Coupon> coupons = new ArrayList<>();
    public CouponAdapter adapter;
    /**
     * Both come from the launching intent and are passed unchanged to useCoupon on commit.
     */
    public String posId;
    public String uid;
    public String selectedBatchIds = ""; // 已选的无敌券的批次，这是一个字符串，多个id用|拼接

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this,titleBarLayout, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.initTitleBar(titleBarLayout, this, "优惠券");
        // The caller must supply an ArrayList<Coupon> under "coupon"; if the extra is missing,
        // coupons becomes null and the loop below throws.
        coupons = (ArrayList<Coupon>) getIntent().getSerializableExtra("coupon");
        posId = getIntent().getStringExtra("posid");
        uid = getIntent().getStringExtra("uid");
        adapter = new CouponAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        //已选的无敌券的批次，这是一个字符串，多个id用|拼接
        for (Coupon coupon : coupons) {
            if (coupon.getSelected() == 1 && coupon.getType() == 1) {
                // Every preselected 无敌券 is recorded, so the entries match the selected count and
                // fix the batch that later picks must match.
                selectedBatchIds += coupon.getBatchId() + "|";
            }
        }
        // Runs after the preselected batches are recorded, so the first summary already counts the
        // coupons that arrived selected.
        updateDesc();
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuilder couponCodes = new StringBuilder();
                for (Coupon coupon : coupons) {
                    if (coupon.getSelected() == 1) {
                        couponCodes.append(coupon.getCode()).append("|");
                    }
                }
                String couponCodeStr = couponCodes.toString();
                // Drops the trailing "|", so selected codes A and B turn "A|B|" into "A|B". The
                // guard stops substring(0, -1) from throwing when nothing is selected, and in that
                // case an empty string is sent.
                if (!TextUtils.isEmpty(couponCodeStr)) {
                    couponCodeStr = couponCodeStr.substring(0, couponCodeStr.length() - 1);
                }

                // The reply comes back through useCouponPaySuccess or useCouponPayFailed.
                getPresenter().useCoupon(uid,couponCodeStr, posId);

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_choice_coupon;
    }

    @Override
    public PosChoiceCouponPresenter createPresenter() {
        return new PosChoiceCouponPresenter();
    }

    public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public CouponAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = inflater.inflate(R.layout.pos_choice_coupon_item, parent, false);
            return new CouponViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            CouponViewHolder couponHolder = (CouponViewHolder) holder;
            final Coupon coupon = coupons.get(position);
            // check
            if (coupon.getSelected() == 0) {
                couponHolder.choiceIcon.setImageResource(R.drawable.pos_btn_chose_off);
            } else {
                couponHolder.choiceIcon.setImageResource(R.drawable.pos_btn_chose_on);
            }
            // Every couponType other than "2", including null, is drawn as an amount coupon. A
            // type "2" coupon instead shows its price divided by 10 at one decimal place, rounded
            // up, followed by 折.
            if (!TextUtils.equals("2", coupon.getCouponType())) {
                //金额券
                SpannableString prices = new SpannableString("¥" + PriceFormatter.formatPrice(coupon.getPrice()));
                // Shrinks only the first character, the ¥ sign, to 60% of the text size.
                prices.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                couponHolder.priceView.setText(prices);
            } else {
                //折扣券
                couponHolder.priceView.setText(new MoneyDecimal(coupon.getPrice()).divide(new BigDecimal(10),1, BigDecimal.ROUND_UP).toPlainString()+"折");
            }
            couponHolder.priceDescView.setText(coupon.getDesc());
            // The view is hidden when the description is null or empty, so it takes up no space.
            couponHolder.priceDescView.setVisibility(TextUtils.isEmpty(coupon.getDesc())?View.GONE:View.VISIBLE);
            // name
            couponHolder.nameView.setText(coupon.getName());
            //type_name
            couponHolder.titleNameView.setText(coupon.getCouponTypeName());
            // code
            couponHolder.codeView.setText("券码:" + coupon.getCode());
            // date
            couponHolder.timeView.setText(DateUtils.formatDate(coupon.getStartDate()) + "至" + DateUtils.formatDate(coupon.getEndDate()) + "有效");

            if (coupon.getType()==1){
                //无敌券
                couponHolder.typeLayout.setBackgroundResource(R.drawable.coupon_bg_3wudi);
                couponHolder.typeView.setText("无敌券");

            }
            if (coupon.getType()==2){
                //品类券
                couponHolder.typeLayout.setBackgroundResource(R.drawable.coupon_bg_3manjian);
                couponHolder.typeView.setText("品类券");
            }
            // The flag is set on the Coupon object inside coupons itself, so commit and updateDesc
            // see the change without any other copy.
            couponHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (coupon.getSelected() == 0) {
                        // The leading "|" puts a delimiter on both sides of every entry, so only a
                        // whole batch id matches. With "B7|" recorded, batch B7 is accepted, while
                        // B8 or a partial id such as B is refused. The check is skipped while
                        // nothing is recorded, so the first 无敌券 may come from any batch.
                        if (coupon.getType() == 1 && !TextUtils.isEmpty(selectedBatchIds) && !("|" + selectedBatchIds).contains("|" + coupon.getBatchId() + "|")) {
                            showToast("不可以选择不同批次的无敌券");
                            return;
                        }
                        if (coupon.getType() == 1) {
                            // Adds one entry per selected 无敌券, the same way onCreate records the
                            // preselected ones.
                            selectedBatchIds += coupon.getBatchId() + "|";
                        }
                        coupon.setSelected(1);
                    } else {
                        if (coupon.getType() == 1 && selectedBatchIds.contains(coupon.getBatchId())) {
                            // Removes the first recorded entry, which is not necessarily this
                            // coupon's, and keeps one entry per selected 无敌券. For example,
                            // "B7|B7|" becomes "B7|" and then "", after which any batch is
                            // accepted again.
                            selectedBatchIds = selectedBatchIds.substring(selectedBatchIds.indexOf("|") + 1);
                        }
                        coupon.setSelected(0);
                    }
                    // Redraws only this row, using the position captured at bind time; the summary
                    // is refreshed separately by updateDesc.
                    notifyItemChanged(position);
                    updateDesc();
                }
            });
        }

        @Override
        public int getItemCount() {
            return coupons.size();
        }

    }

    /**
     * Counts the selected coupons and adds up the prices of the selected amount coupons as an int;
     * if any selected coupon is a discount coupon, the total is left out. For example, selected
     * amount coupons priced 500 and 300 give the count 2 and formatPrice(800). Selecting a
     * discount coupon as well shows only the count, 3. The font tags colour the numbers through
     * Html.fromHtml.
     */
    public final void updateDesc() {
        int select = 0;
        boolean showPrice = true;
        int price = 0;
        String str;
        for (int i = 0; i < coupons.size(); i++) {
            if (coupons.get(i).getSelected() == 1) {
                select++;
                if (!TextUtils.equals("2", coupons.get(i).getCouponType())) {
                    //金额卷
                    price +=coupons.get(i).getPrice();
                } else {
                    //折扣卷
                    showPrice = false;
                }
            }
        }
        str = "已选择<font color='#de302e'>" + select + "</font>张";
        if (showPrice) {
            str += ",共优惠¥<font color='#de302e'>" + PriceFormatter.formatPrice(price) + "</font>";
        }
        desc.setText(Html.fromHtml(str));
    }

    /**
     * Looks up each row view once, so rebinding a recycled holder needs no further findViewById
     * calls.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {

        public ImageView choiceIcon;
        public TextView priceView;
        public TextView priceDescView;
        public TextView nameView;
        public TextView codeView;
        public LinearLayout typeLayout;
        public TextView typeView;
        public TextView timeView;
        public TextView titleNameView;

        public CouponViewHolder(View itemView) {
            super(itemView);
            choiceIcon = itemView.findViewById(R.id.choice);
            priceView = itemView.findViewById(R.id.price);
            priceDescView = itemView.findViewById(R.id.price_desc);
            typeLayout = itemView.findViewById(R.id.type_layout);
            typeView = itemView.findViewById(R.id.type);
            nameView = itemView.findViewById(R.id.name);
            titleNameView = itemView.findViewById(R.id.t_name);
            codeView = itemView.findViewById(R.id.code);
            timeView = itemView.findViewById(R.id.time);
        }

    }


    @Override
    public void useCouponPaySuccess() {
        // The result intent carries no extras; the caller learns only that the call succeeded.
        setResult(RESULT_OK, new Intent());
        finishActivity();
    }

    @Override
    public void useCouponPayFailed(String errorMsg) {
        // The screen stays open with the current selection, so the user can change it and commit
        // again.
        showToast(errorMsg);
    }
}
