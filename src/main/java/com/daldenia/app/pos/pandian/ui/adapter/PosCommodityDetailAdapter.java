/*
 * Shows the batch rows of one product, followed by an add-batch footer, and passes row actions to
 * the contract view. getItemCount always reports one more than the data size, and
 * getRealItemViewType gives the footer type to position getDataSize(), so the footer exists even
 * with no data. The base adapter's own footer is disabled through hasFooterView. Flags fixed at
 * construction drive display: isReadOnly hides the delete icon and the footer, and hideStock hides
 * the stock label and value.
 */
package com.daldenia.app.pos.pandian.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.pandian.R;
import com.daldenia.app.pos.pandian.model.PosProductDetailBean;
import com.daldenia.app.pos.pandian.ui.mvp.PosCommodityDetailContract;

import util.SafeDecimal;
import util.DateFormatter;

import java.math.BigDecimal;

/**
 * 商品详情的adapter
 */
public class PosCommodityDetailAdapter extends KWRecyclerLoadMoreAdapter<PosProductDetailBean>  {
    private PosCommodityDetailContract.View contractView;
    private boolean isReadOnly;
    private boolean showBatchInfo;
    private boolean hideStock;


    public PosCommodityDetailAdapter(Context activity, PosCommodityDetailContract.View contractView,boolean isReadOnly,boolean showBatchInfo,boolean hideStock) {
        super(activity);
        this.contractView = contractView;
        this.isReadOnly= isReadOnly;
        this.showBatchInfo = showBatchInfo;
        this.hideStock = hideStock;
    }

    @Override
    public boolean hasFooterView() {
        return false;
    }

    @Override
    public int getItemCount() {
        // Always one extra slot for the footer; with empty data the count is 1 and only the footer
        // is laid out.
        return getDataSize() + 1;
    }

    /**
     * View type for the add-batch footer, checked again in onCreateRealViewHolder to choose its
     * layout.
     */
    public static int FOOTER_VIEW_TYPE = 100;

    @Override
    public int getRealItemViewType(int position) {
        // The position equal to the data size is one past the last bean. With 2 beans, positions 0
        // and 1 are batch rows and position 2 is the footer.
        if (position == getDataSize()) {
            return FOOTER_VIEW_TYPE;
        }
        return super.getRealItemViewType(position);
    }

    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof DetailItemHolder){
            PosProductDetailBean bean = getData().get(position);
            ((DetailItemHolder)holder).bind(bean,position);
        }else if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).bind();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW_TYPE) {
            return new PosCommodityDetailAdapter.FooterHolder(LayoutInflater.from(context).inflate(R.layout.pos_item_add_footer, parent, false));
        } else {
            return new DetailItemHolder(LayoutInflater.from(context).inflate(R.layout.pos_commodity_item, parent, false));
        }
    }

    private class DetailItemHolder extends RecyclerView.ViewHolder{
        LinearLayout batchLayout;
        LinearLayout dateLayout;
        TextView dateText;
        TextView dateNameText;
        TextView batchText;
        TextView stockNameText;
        TextView stockText;
        TextView amountText;
        ImageView reduceIcon;

        public DetailItemHolder(@NonNull View itemView) {
            super(itemView);
            batchLayout = itemView.findViewById(R.id.ll_batch);
            dateLayout = itemView.findViewById(R.id.ll_date);
            dateText = itemView.findViewById(R.id.tv_date);
            dateNameText = itemView.findViewById(R.id.tv_date_name);
            batchText = itemView.findViewById(R.id.tv_batch);
            stockNameText = itemView.findViewById(R.id.tv_stock_name);
            stockText = itemView.findViewById(R.id.tv_stock);
            amountText = itemView.findViewById(R.id.tv_amount);
            reduceIcon = itemView.findViewById(R.id.iv_reduce);
        }

        public void bind(PosProductDetailBean bean, int position){
            batchText.setText(bean.getBatchNum());
            // hideStock controls the stock label and value together, and the text is blanked
            // whenever they are hidden.
            stockText.setText(hideStock? "":bean.getStockAmount());
            stockNameText.setVisibility(hideStock?View.GONE:View.VISIBLE);
            stockText.setVisibility(hideStock?View.GONE:View.VISIBLE);
            // The amount goes through toDecimal, and intValue drops any fraction, so a value of
            // 12.7 displays as 12.
            amountText.setText(""+toDecimal(bean.getAmount()).intValue());
            reduceIcon.setVisibility(isReadOnly? View.GONE:View.VISIBLE);

            // Delete reports the position captured at this bind; the listener is set again on each
            // bind so recycled rows report their current slot.
            reduceIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contractView.onDeleteClick(position);
                }
            });

            amountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contractView.changeAmount(bean,position);
                }
            });

            // If both the production and expiry flags are "1", this block runs and then the expiry
            // block below overwrites it, so the expiry date and label win.
            if (TextUtils.equals("1", bean.getProductDateIs())){
                dateText.setText(DateFormatter.formatDate(bean.getProductDate()));
                dateNameText.setText("生产日期:");
            }

            if (TextUtils.equals("1", bean.getExpireDateIs())){
                dateText.setText(DateFormatter.formatDate(bean.getExpireDate()));
                dateNameText.setText("到期日期:");
            }

            batchLayout.setVisibility(TextUtils.equals("1", bean.getBatchNumIs()) ? View.VISIBLE : View.GONE);
            // The date row is visible when either date flag is "1", matching the two branches
            // above. When neither is set, the date text is not rewritten, but the whole row is
            // GONE.
            dateLayout.setVisibility(TextUtils.equals("1", bean.getProductDateIs()) ||TextUtils.equals("1", bean.getExpireDateIs()) ? View.VISIBLE:View.GONE);

        }

        /**
         * Converts amount strings through SafeDecimal; the result is used as a BigDecimal.
         */
        public BigDecimal toDecimal(String value) {
            return new SafeDecimal(value);
        }
    }

    private class FooterHolder extends RecyclerView.ViewHolder {
        TextView addBatchButton;

        public FooterHolder(@NonNull View itemView) {
            super(itemView);
            addBatchButton = itemView.findViewById(R.id.tv_btn);
        }

        public void bind(){
            // In read-only mode the footer still counts as a slot, but its view is GONE.
            // Visibility is set on every bind, so it follows isReadOnly.
            itemView.setVisibility(isReadOnly ? View.GONE : View.VISIBLE);
            addBatchButton.setText("+选择期效批号");
            addBatchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contractView.selectBatchNo();
                }
            });
        }



    }

    @Override
    public boolean needLoadMore() {
        return false;
    }

    @Override
    public boolean isShowEmptyView() {
        return false;
    }
}
