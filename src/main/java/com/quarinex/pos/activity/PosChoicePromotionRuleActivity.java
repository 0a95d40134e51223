/*
 * Shows the promotion rules that came with an order as a read-only list. Rules arrive as a
 * serialized list in the intent, onCreate narrows them to rule types "1" and "12", and RuleAdapter
 * renders that filtered list. Each row shows the rule name, type and discount, greys out rules
 * whose hit flag is 0, and, when a rule has hit SKUs, offers a toggle that expands a nested list
 * drawn by SkuAdapter. The expanded state is kept on each Rule object, so it survives row
 * recycling and rebinding.
 */
package com.quarinex.pos.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.xlinearlayout.ItemAdapter2;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.model.ConfirmOrderResponse;

import app.common.TitleBarHelper;
import statusbar.StatusBarUtils;
import router.Route;
import ui.PriceFormatter;

import java.util.ArrayList;

/**
 * 方案详情
 */

@Route(path = "promotionrule")
public class PosChoicePromotionRuleActivity extends BSBaseActivity {

    /**
     * Filled by PosChoicePromotionRuleActivity_ViewBinding, which assigns these package-visible
     * fields directly; they are null again after unbind.
     */
    @BindView(R2.id.title_bar)
    TitleBarLayout titleBarLayout;

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R2.id.comfirm)
    TextView comfirm;

    public RuleAdapter adapter;
    public LinearLayoutManager layoutManager;

    /**
     * Replaced in onCreate by the list read from the intent before anything reads it, so this
     * initial empty list is never used.
     */
    public ArrayList<ConfirmOrderResponse.Rule> promotionRules = new ArrayList<>();
    /**
     * The rows actually shown; RuleAdapter indexes into this list, so adapter positions follow its
     * order, not the order of promotionRules.
     */
    public ArrayList<ConfirmOrderResponse.Rule> filteredRules = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the bound title bar, so the views must already be bound when this runs.
        StatusBarUtils.setStatusBarBackground(this, titleBarLayout, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.initTitleBarWithClickBack(titleBarLayout, this, "订单促销");

        // Nothing is chosen on this screen, so the confirm button in the layout is hidden.
        comfirm.setVisibility(View.GONE);

        Intent intent = getIntent();
        // Expects an ArrayList of Rule stored as a Serializable under the key "promotion"; the
        // cast is unchecked, so elements of another type would only fail with ClassCastException
        // in the loop below.
        promotionRules = (ArrayList<ConfirmOrderResponse.Rule>) intent.getSerializableExtra("promotion");
        for (ConfirmOrderResponse.Rule rule : promotionRules) {
            // Keeps only rule types "1" and "12", in their original order; TextUtils.equals
            // accepts null, so a rule with a null type is dropped rather than throwing. Example:
            // types "1", "5", "12" leave the first and third rules.
            if (TextUtils.equals(rule.getRuleType(), "1") || TextUtils.equals(rule.getRuleType(), "12")) {
                filteredRules.add(rule);
            }
        }

        // The adapter reads filteredRules directly, so the list must be filled before the adapter
        // is attached; nothing here notifies the adapter of later changes.
        adapter = new RuleAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public ExBasePresenter createPresenter() {
        // No presenter, because this screen only displays data passed in the intent.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_list_commit_activity;
    }


    /**
     * Reads its rows straight from the enclosing activity's filteredRules rather than holding its
     * own copy.
     */
    public class RuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public RuleAdapter(Context ctx) {
            inflater = LayoutInflater.from(ctx);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself; parent is still
            // passed so the row's layout params are resolved.
            return new RuleViewHolder(inflater.inflate(R.layout.pos_choice_promotionrule_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder s, int position) {
            final RuleViewHolder holder = (RuleViewHolder) s;
            final ConfirmOrderResponse.Rule rule = filteredRules.get(position);
            // The red span below starts at index 5, the space after the four-character label and
            // its colon, so the label keeps the default colour while the space, ¥ and amount turn
            // red. Example: a formatted amount of 5 characters gives a 12-character string and a
            // span of [5, 12).
            String price = "优惠金额: ¥" + PriceFormatter.format(rule.getRuleDiscountPrice());

            // Hit flag 0 marks a rule that did not apply: disabled icon shown, grey name and an
            // uncoloured price. Any other value counts as applied. Both branches set all three
            // views because a recycled holder may still carry the other state.
            if (rule.getHitFlag() == 0) {
                holder.disableIcon.setVisibility(View.VISIBLE);
                holder.nameView.setTextColor(Color.parseColor("#666666"));
                holder.priceView.setText(price);
            } else {
                holder.disableIcon.setVisibility(View.GONE);
                holder.nameView.setTextColor(Color.parseColor("#121212"));
                SpannableString spannableString = new SpannableString(price);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color._de302e));
                spannableString.setSpan(foregroundColorSpan, 5, price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.priceView.setText(spannableString);
            }

            holder.nameView.setText(rule.getRuleName());
            holder.typeView.setText("方案类型: " + rule.getRuleTypeName());

            if (rule.getHitSkuList() == null || rule.getHitSkuList().isEmpty()) {
                holder.contentLayout.setVisibility(View.GONE);
            } else {
                holder.contentLayout.setVisibility(View.VISIBLE);
                // A new SkuAdapter is built on every bind and replaces whatever a recycled holder
                // carried, so the nested list always shows this rule's SKUs.
                holder.skuAdapter = new SkuAdapter(PosChoicePromotionRuleActivity.this);
                holder.skuAdapter.setData(rule.getHitSkuList());
                holder.skuListView.setAdapter(holder.skuAdapter);
                // Text, arrow and list visibility are restored from rule.isOpen(), since a
                // recycled holder may still show the previous row's expanded state.
                holder.toggleView.setText(rule.isOpen() ? "收起详情" : "查看详情");
                holder.toggleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, rule.isOpen() ? R.drawable.pos_up_arrow : R.drawable.pos_down_arrow, 0);
                holder.skuListView.setVisibility(rule.isOpen() ? View.VISIBLE : View.GONE);

                // The listener is set again on each bind so it flips the rule now shown. It
                // updates the views in place instead of notifying the adapter, and stores the
                // state on the rule so a later rebind reproduces it.
                holder.toggleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rule.isOpen()) {
                            rule.setOpen(false);
                            holder.toggleView.setText("查看详情");
                            holder.toggleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pos_down_arrow, 0);
                            holder.skuListView.setVisibility(View.GONE);
                        } else {
                            rule.setOpen(true);
                            holder.toggleView.setText("收起详情");
                            holder.toggleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pos_up_arrow, 0);
                            holder.skuListView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // filteredRules starts as an empty list and is only appended to, so the null check is
            // purely defensive.
            return filteredRules != null ? filteredRules.size() : 0;
        }
    }

    /**
     * Caches a row's child views; skuAdapter stays null until the holder is bound to a rule that
     * has hit SKUs.
     */
    public class RuleViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView disableIcon;
        public TextView typeView;
        public TextView priceView;
        public LinearLayout contentLayout;
        public XLinearLayout skuListView;
        public TextView toggleView;
        public SkuAdapter skuAdapter;

        public RuleViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            disableIcon = itemView.findViewById(R.id.disable);
            typeView = itemView.findViewById(R.id.type);
            priceView = itemView.findViewById(R.id.price);

            contentLayout = itemView.findViewById(R.id.layout);
            skuListView = itemView.findViewById(R.id.listview);
            toggleView = itemView.findViewById(R.id.toggle);
        }
    }

    /**
     * Supplies one rule's hit SKUs to the nested XLinearLayout; rows come from setData and are
     * read through the base class's data field.
     */
    public class SkuAdapter extends ItemAdapter2<ConfirmOrderResponse.HitRule> {

        public SkuAdapter(Context ctx) {
            super(ctx, R.layout.pos_choice_promotionrule_child_item);
        }

        @Override
        public int getCount() {
            return getDataSize();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent, boolean isLastRow) {
            // The holder is rebuilt from convertView on each call instead of being cached, and
            // convertView itself is returned as the row.
            SkuItemHolder holder = new SkuItemHolder(convertView);
            final ConfirmOrderResponse.HitRule sku = data.get(position);
            // Quantity gets an "x" prefix, so a sale amount of 3 shows as "x3".
            holder.numberView.setText("x" + sku.getSaleAmount());
            holder.nameView.setText(sku.getGoodsName());

            // Same index-5 span as the rule row: this label is also four characters plus a colon,
            // so only the space, ¥ and amount are recoloured, dark for the sale amount here and
            // red for the discount below.
            String originPrice = "销售金额: ¥" + PriceFormatter.format(sku.getShouldPay());
            SpannableString spannableString1 = new SpannableString(originPrice);
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(PosChoicePromotionRuleActivity.this.getResources().getColor(R.color._121212));
            spannableString1.setSpan(foregroundColorSpan1, 5, originPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.priceView.setText(spannableString1);

            String discountPrice = "优惠金额: ¥" + PriceFormatter.format(sku.getRuleDiscountPrice());
            SpannableString spannableString2 = new SpannableString(discountPrice);
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(PosChoicePromotionRuleActivity.this.getResources().getColor(R.color._de302e));
            spannableString2.setSpan(foregroundColorSpan2, 5, discountPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.discountView.setText(spannableString2);
            return convertView;
        }
    }

    /**
     * A plain holder for a nested row, not a RecyclerView.ViewHolder; SkuAdapter.getView creates a
     * fresh one for each row.
     */
    public class SkuItemHolder {
        public TextView numberView;
        public TextView nameView;
        public TextView priceView;
        public TextView discountView;

        public SkuItemHolder(View view) {
            this.numberView = view.findViewById(R.id.number);
            this.nameView = view.findViewById(R.id.name);
            this.priceView = view.findViewById(R.id.price);
            this.discountView = view.findViewById(R.id.discount);;
        }
    }
}
