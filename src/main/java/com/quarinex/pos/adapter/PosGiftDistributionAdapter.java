/*
 * Renders each gift rule of a sale as a selectable card and routes taps to a GiftNavigator.
 * onBindViewHolder hands the item and its position to GiftDistributionHolder.bindData, which fills
 * the labels and decides which action button and failure marker appear. The rule beans are changed
 * in place: tapping a selected card clears its flag and its per-SKU choices. Every card tap ends
 * with notifyDataSetChanged, so all visible cards are rebound from the changed data.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.pos.R;
import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.pos.presenter.PosGiftDistributionContract;
import com.quarinex.pos.view.LineView;

import ui.PriceFormatter;

import java.util.ArrayList;

/**
 * 方案-赠品列表
 */
public class PosGiftDistributionAdapter extends AbsAdapter<PosGiftSaleResponse.RuleListBean> {

    /**
     * Used only to get a LayoutInflater when rows are created.
     */
    public Context context;
    /**
     * Receives gift-selection and stage-selection requests, with the rule bean and its adapter
     * position, from the listeners set in bindData.
     */
    public PosGiftDistributionContract.GiftNavigator contract;

    public PosGiftDistributionAdapter(Context context, PosGiftDistributionContract.GiftNavigator contract) {
        this.context = context;
        this.contract = contract;
    }

    /**
     * The cast relies on onCreateViewHolder below, which builds only GiftDistributionHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        ((GiftDistributionHolder) holder).bindData(getItem(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the layout params apply.
        return new GiftDistributionHolder(LayoutInflater.from(context).inflate(R.layout.pos_item_gift_distribution, parent, false));
    }

    public class GiftDistributionHolder extends RecyclerView.ViewHolder {

        public View itemRoot;
        public ImageView selectIcon;
        public TextView titleText;

        public LineView falxLine;
        public LineView kfslLine;
        public LineView jsjeLine;
        public LineView sxtdLine;
        public LineView qbffLine;

        /**
         * failIcon and failView are always shown or hidden together, as one marker.
         */
        public ImageView failIcon;
        public View failView;
        public TextView zpText;
        public TextView stageText;

        public GiftDistributionHolder(@NonNull View itemView) {

            super(itemView);

            itemRoot = itemView;
            selectIcon = itemView.findViewById(R.id.iv_select);
            titleText = itemView.findViewById(R.id.tv_title);
            falxLine = itemView.findViewById(R.id.tv_falx);
            kfslLine = itemView.findViewById(R.id.tv_kfsl);
            jsjeLine = itemView.findViewById(R.id.tv_jsje);
            sxtdLine = itemView.findViewById(R.id.tv_sxtd);
            qbffLine = itemView.findViewById(R.id.tv_qbff);

            failIcon = itemView.findViewById(R.id.iv_fail_show);
            failView = itemView.findViewById(R.id.v_fail_show);

            // zpText and stageText are the two action buttons; bindData leaves at most one of them
            // visible.
            zpText = itemView.findViewById(R.id.tv_select_zp);
            stageText = itemView.findViewById(R.id.tv_select_stage);

        }

        /**
         * Sets the content and visibility of the views on every call, because recycled holders
         * keep whatever the previous rule left. The listeners keep position as it was at bind
         * time.
         */
        public void bindData(PosGiftSaleResponse.RuleListBean posGiftSaleBean, int position) {

            // 方案名称
            titleText.setText(posGiftSaleBean.getRuleName());

            // 是否选择
            selectIcon.setImageResource(posGiftSaleBean.isSelect() ? R.drawable.pos_btn_chose_on : R.drawable.pos_btn_chose_off);

            // 方案类型
            falxLine.setTextWithWidth(Html.fromHtml("方案类型:"), posGiftSaleBean.getRuleTypeName(), 0);

            // 发放限量
            if (posGiftSaleBean.getNeedAmount() > 0) {
                // Missing quantity is checked before missing money, so a rule lacking both shows
                // only the count; needAmount 3 gives 差3件.
                kfslLine.setText(Html.fromHtml("发放限量:"), "差" + posGiftSaleBean.getNeedAmount() + "件");
            } else if (posGiftSaleBean.getNeedMoney() > 0) {
                kfslLine.setText(Html.fromHtml("发放限量:"), "差¥" + PriceFormatter.getPrice2P(posGiftSaleBean.getNeedMoney()) + "元");
            } else {
                // Nothing is lacking, so the grant quantity is shown; concatenating with an empty
                // string turns the number into text.
                kfslLine.setText(Html.fromHtml("发放限量:"), "" + posGiftSaleBean.getGiftGrantAmt());
            }

            // 加收金额
            jsjeLine.setTextWithColors(Html.fromHtml("加收金额:"), "¥" + PriceFormatter.getPrice2P(posGiftSaleBean.getRulePrice()), 0, 0, R.color.line_color_DE302E);

            // 判断当前方案是不是阶梯
            if (posGiftSaleBean.getStageMode() == 1) {

                // Stage-mode rules replace the limit text set above with a placeholder.
                kfslLine.setText(Html.fromHtml("发放限量:"), "--");

                // Only grant type 2 shows the qbff line; other types hide it so a recycled row
                // does not keep it.
                if (posGiftSaleBean.getGiftGrantType() == 2) {

                    qbffLine.setText("全部发放:", "是");
                    qbffLine.setVisibility(View.VISIBLE);
                } else {

                    qbffLine.setVisibility(View.GONE);
                }

                sxtdLine.setText("手选梯度:", "是");
                sxtdLine.setVisibility(View.VISIBLE);

                // Stage rules offer only the stage button; the gift button and the failure marker
                // are hidden whatever needMoney and needAmount hold.
                zpText.setVisibility(View.GONE);
                stageText.setVisibility(View.VISIBLE);

                failIcon.setVisibility(View.GONE);
                failView.setVisibility(View.GONE);

                failIcon.setVisibility(View.GONE);
                failView.setVisibility(View.GONE);
                zpText.setVisibility(View.GONE);
            } else {

                // Outside stage mode, grant type 2 also replaces the limit text with a
                // placeholder.
                if (posGiftSaleBean.getGiftGrantType() == 2) {

                    kfslLine.setText(Html.fromHtml("发放限量:"), "--");
                    qbffLine.setText("全部发放:", "是");
                    qbffLine.setVisibility(View.VISIBLE);
                } else {

                    qbffLine.setVisibility(View.GONE);
                }

                sxtdLine.setVisibility(View.GONE);
                zpText.setVisibility(View.VISIBLE);
                stageText.setVisibility(View.GONE);

                failIcon.setVisibility(posGiftSaleBean.getNeedMoney() != 0 ? View.VISIBLE : View.GONE);
                failView.setVisibility(posGiftSaleBean.getNeedMoney() != 0 ? View.VISIBLE : View.GONE);

                // The marker shows when either amount is still lacking, and the gift button is
                // then hidden. needMoney 500 with needAmount 0 shows the marker and no button;
                // both at 0 shows the button.
                failIcon.setVisibility(posGiftSaleBean.getNeedMoney() > 0 || posGiftSaleBean.getNeedAmount() > 0 ? View.VISIBLE : View.GONE);
                failView.setVisibility(posGiftSaleBean.getNeedMoney() > 0 || posGiftSaleBean.getNeedAmount() > 0 ? View.VISIBLE : View.GONE);
                zpText.setVisibility(posGiftSaleBean.getNeedMoney() > 0 || posGiftSaleBean.getNeedAmount() > 0 ? View.GONE : View.VISIBLE);
            }

            zpText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    contract.navigationGift(posGiftSaleBean, position);
                }
            });

            stageText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    contract.navigationStageSelect(posGiftSaleBean, position);
                }
            });

            // A tap on a selected rule deselects it here. An unselected rule is not marked
            // selected by this code; it is handed to the navigator instead.
            itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (posGiftSaleBean.isSelect()) {

                        // Deselecting also empties each SKU's batch and child lists and zeroes its
                        // counts. SKUs without a RuleinfonewBean are left as they are.
                        posGiftSaleBean.setSelect(!posGiftSaleBean.isSelect());
                        if(posGiftSaleBean.getSkuList() != null){

                            for(PosGiftSaleResponse.RuleListBean.SkuListBean skuListBean: posGiftSaleBean.getSkuList()){

                                if(skuListBean.getRuleinfonewBean() != null){
                                    skuListBean.getRuleinfonewBean().setBatchInfo(new ArrayList<>());
                                    skuListBean.getRuleinfonewBean().setChildSkuInfo(new ArrayList<>());
                                    skuListBean.getRuleinfonewBean().setReqNum(0);
                                    skuListBean.getRuleinfonewBean().setTotalNum(0);
                                    skuListBean.setCount(0);
                                    skuListBean.setCount2(0);
                                }
                            }
                        }
                    } else {

                        // Stage rules always open stage selection. Other rules open gift selection
                        // only when nothing is lacking, so tapping a rule short of its threshold
                        // just refreshes the list.
                        if(posGiftSaleBean.getStageMode() == 1) {

                            contract.navigationStageSelect(posGiftSaleBean, position);
                        } else if(posGiftSaleBean.getNeedMoney() <= 0 && posGiftSaleBean.getNeedAmount() <= 0){

                            contract.navigationGift(posGiftSaleBean, position);
                        }
                    }

                    // Runs on every tap so the select icons and other rows reflect the changed
                    // beans.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
