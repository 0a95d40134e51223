/*
 * Shows a non-paging shopping bag list of two row kinds: goods rows and an edit footer row that
 * shows a product count. getRealItemViewType picks the row kind from the data item,
 * onCreateRealViewHolder inflates the matching layout, and onBindRealViewHolder fills it. Each
 * goods row shows a count-down number, a cover image, a tagged title and a price. When the
 * BagEditListener enables editing, the row also gets move-to-top, delete, long-press drag and
 * promotion controls, and these actions are reported back through that listener. moveItem reorders
 * the backing data for drags.
 */
package com.daldenia.app.live.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.view.BorderTagSpan;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.daldenia.app.live.ui.module.LiveRoomGoods;
import com.daldenia.app.live.ui.view.touchhelper.LKLiveItemTouchHelperCallback;
import com.daldenia.component.live.R;

import ui.PriceFormatter;

import money.MoneyFormatter;

import app.config4.AppConfig;

import app.common2.DensityUtil;

import imageloader.ImageLoaderHelper;

import item.EditFooterItem;

import listener.BagEditListener;

import java.util.Collections;
import java.util.List;

public class LKLiveBaseShoppingBagRecyclerAdapter extends KWRecyclerLoadMoreAdapter<Object> {

    /**
     * Private view type codes returned by getRealItemViewType and matched in
     * onCreateRealViewHolder; any other type is left to the base adapter.
     */
    public static final int goodsViewType = 1048607;
    public static final int sortPromptViewType = 1048623;
    /**
     * Supplies the edit-mode flags and the move, drag and promotion actions, and also the fragment
     * manager that the delete dialog uses.
     */
    public BagEditListener callback;

    public LKLiveBaseShoppingBagRecyclerAdapter(Context context, BagEditListener callback) {
        super(context);
        this.callback = callback;
    }


    /**
     * Load-more paging is turned off because the bag is shown as one complete list.
     */
    @Override
    public boolean needLoadMore() {
        return false;
    }

    @Override
    public int getRealItemViewType(int position) {
        // Adapter positions include header rows, so the header count is subtracted to index into
        // the data list.
        Object o = getData().get(position - getHeaderViewCount());
        if (o instanceof LiveRoomGoods){
            return goodsViewType;
        } else if (o instanceof EditFooterItem){
            return sortPromptViewType;
        }
        return super.getRealItemViewType(position);
    }


    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    /**
     * Moves one item by a run of adjacent swaps, so each item in between shifts one slot instead
     * of two items trading places. For fromPos 1 and toPos 3, the swaps are (1,2) then (2,3): the
     * item at 1 ends at 3, and the items at 2 and 3 move up to 1 and 2. Positions are used
     * directly as data indexes. When both are equal, no swap runs.
     */
    public void moveItem(int fromPos, int toPos) {
        //交换数据
        if(fromPos < toPos){
            for(int i = fromPos; i < toPos; i++){
                Collections.swap(getData(), i, i + 1);
            }
        }else{
            for(int i = fromPos; i > toPos; i--){
                Collections.swap(getData(), i, i - 1);
            }
        }
        //刷新适配器
        notifyItemMoved(fromPos, toPos);

    }

    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindRealViewHolder(holder, position);
        // The holder's class decides which data cast and binder apply, matching the holders
        // created in onCreateRealViewHolder.
        if (holder instanceof RecyclerViewHolder){
            bindSortPrompt((RecyclerViewHolder)holder, (EditFooterItem) getData().get(position));
        } else if (holder instanceof GoodsViewHolder){
            bindGoods(position, (GoodsViewHolder) holder, (LiveRoomGoods) getData().get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        if (viewType == goodsViewType){
           return new GoodsViewHolder( LayoutInflater.from(mContext).inflate(R.layout.live_view_shopping_bag_goods, parent, false));
        } else if(viewType == sortPromptViewType){
            return new RecyclerViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.live_view_shopping_bag_sort_prompt, parent, false));
        }
        return super.onCreateRealViewHolder(parent, viewType);
    }


    public final void bindSortPrompt(RecyclerViewHolder viewHolder, EditFooterItem o){
        TextView textView = (TextView) viewHolder.getView(R.id.tv_product_num);
        // Counts every data item except one, the footer itself; for example, 5 goods plus the
        // footer gives 6 items and shows 5.
        textView.setText(""+(getDataSize() -1));
    }



    @SuppressLint("SetTextI18n")
    public final void bindGoods(int position, GoodsViewHolder viewHolder, LiveRoomGoods o) {
        // A null goods item returns early and leaves the recycled views showing whatever was bound
        // before.
        if (o == null){
            return ;
        }
        // Numbers count down from the item count. With 4 items, position 0 shows 4 and position 3
        // shows 1.
        viewHolder.getTvMark().setText(String.format("%s", getItemCount()-position));
        // Uses the first cover image URL only when the extend data, the cover list and that URL
        // are all present; otherwise the loader gets an empty string.
        ImageLoaderHelper.loadImage(o.getObj_extend() != null && o.getObj_extend().getCover_img() != null && !o.getObj_extend().getCover_img().isEmpty() && !TextUtils.isEmpty(o.getObj_extend().getCover_img().get(0).getUrl())
                        ? o.getObj_extend().getCover_img().get(0).getUrl()
                        : "",
                viewHolder.getIvImage(), null);
        viewHolder.getTvProductDesc().setText(buildGoodsTitle(o));
        // A price range such as "min～max" is used only under this app config, for this object type
        // and subtype, and when the SKU type matches and the maximum reference price is non-zero;
        // every other case shows the single price with a ¥ prefix.
        if (AppConfig.isTlrApp() && o.getObj_type() == 3 && o.getObj_sub_type() == 1 && o.getObj_extend() != null && o.getObj_extend().getSku_type() == 1 && o.getObj_extend().getReferPriceMax() != 0) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(PriceFormatter.formatPrice(o.getObj_extend().getReferPrice()));
            spannableStringBuilder.append("～");
            spannableStringBuilder.append(PriceFormatter.formatPrice(o.getObj_extend().getReferPriceMax()));
            viewHolder.getTvPrice().setText(spannableStringBuilder);
        } else {
            viewHolder.getTvPrice().setText("¥" + MoneyFormatter.formatMoney(o.getObj_price(), true));
        }
        // The profit amount is hidden on every goods row.
        viewHolder.getTvProfitAmount().setVisibility(View.GONE);

        if (!callback.isEditEnable()) {
            viewHolder.getGroupEdit().setVisibility(View.GONE);
            // Clearing the long-click listener matters because a recycled row may still carry the
            // drag listener from an earlier bind in edit mode.
            viewHolder.itemView.setOnLongClickListener(null);
        } else {

            viewHolder.getGroupEdit().setVisibility(View.VISIBLE);

            viewHolder.getIvTop().setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onClick(View v) {
                    // The target slot is the data index of the first goods item, so goods move
                    // ahead of any non-goods items before them.
                    int pos = getGoodsPosition(LKLiveBaseShoppingBagRecyclerAdapter.this, getData());
                    // The position is read at click time because the bound position goes stale
                    // after moves. NO_POSITION means the row is no longer laid out, so the click
                    // is ignored.
                    int current = viewHolder.getAdapterPosition();
                    if (current == RecyclerView.NO_POSITION) {
                        return;
                    }
                    callback.moveToTop(current - getHeaderViewCount(), pos);
                    // The full refresh is needed because every row's count-down number changes
                    // after a move to the top.
                    LKLiveBaseShoppingBagRecyclerAdapter.this.notifyDataSetChanged();
                }
            });
            // A new listener is created on each bind so that it holds this row's goods.
            viewHolder.getIvDelete().setOnClickListener(new ShoppingBagDeleteClickListener(LKLiveBaseShoppingBagRecyclerAdapter.this, o));

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    callback.startDrag(viewHolder);
                    // Returning true consumes the long press, so no other click handling runs
                    // after the drag starts.
                    return true;
                }
            });


            if (callback.isAddPromotionDesAble()){
                viewHolder.getLlPromotion().setVisibility(View.VISIBLE);
                // With no extend data or empty text, a placeholder prompt is shown instead of the
                // promotion text.
                if (o.getObj_extend() == null || TextUtils.isEmpty(o.getObj_extend().getText())){
                    viewHolder.getTvPromotionDesc().setText("添加卖点");
                } else {
                    viewHolder.getTvPromotionDesc().setText(o.getObj_extend().getText());
                }
                viewHolder.getLlPromotion().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.editPromotionDesc(o);
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the promotion area's space in the layout; the
                // barcode line is shown only when a barcode exists.
                viewHolder.getLlPromotion().setVisibility(View.INVISIBLE);
                if (o.getObj_extend() == null || TextUtils.isEmpty(o.getObj_extend().getBar_code())){
                    viewHolder.getTvBarcode().setVisibility(View.GONE);
                } else {
                    viewHolder.getTvBarcode().setText("商品条码：" + o.getObj_extend().getBar_code());
                    viewHolder.getTvBarcode().setVisibility(View.VISIBLE);
                }
            }



        }
    }

    /**
     * Static access to the first goods index, used by the move-to-top click.
     */
    public static int getGoodsPosition(LKLiveBaseShoppingBagRecyclerAdapter adapter, List<Object> data) {
        return adapter.findFirstGoodsIndex( data);
    }

    /**
     * Lets the delete listener reach the edit listener, which supplies the dialog's fragment
     * manager.
     */
    public static BagEditListener getCallback(LKLiveBaseShoppingBagRecyclerAdapter adapter) {
        return adapter.callback;
    }

    /**
     * The tag is joined to the name with two spaces, and the span covers only the tag's
     * characters. For example, tag "秒杀" and name "X" give "秒杀  X" with the span on indexes 0 to 2.
     * If both the tag and the name are empty, an empty string is returned.
     */
    public final SpannableString buildGoodsTitle(LiveRoomGoods goods) {
        String tag = getGoodsTag(goods);
        String name = TextUtils.isEmpty(tag) ? goods.getObj_name() : tag + "  " + goods.getObj_name();
        if (TextUtils.isEmpty(name)) {
            return new SpannableString("");
        }
        SpannableString spannableString = new SpannableString(name);
        if (!TextUtils.isEmpty(tag)) {
            int solidColor = mContext.getResources().getColor(R.color.live_shopping_bag_product_bg_typ);
            int textColor = mContext.getResources().getColor(R.color.live_shopping_bag_product_text_typ);
            spannableString.setSpan(new BorderTagSpan(solidColor, textColor, DensityUtil.dp2px(12.0F), 1), 0, tag.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    /**
     * Looks up each child view once per inflated row. It implements DraggableItem so the touch
     * helper can drag it.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder implements LKLiveItemTouchHelperCallback.DraggableItem {
        public final TextView tvMark;
        public final ImageView ivImage;
        public final TextView tvProductDesc;
        public final View ivTop;
        public final View ivDelete;
        public final View groupEdit;
        public final TextView tvPrice;
        public final TextView tvProfitAmount;

        public final View llPromotion;
        public final TextView tvPromotionDesc;
        public final TextView tvBarcode;


        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMark = itemView.findViewById(R.id.tv_mark);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvProductDesc = itemView.findViewById(R.id.tv_product_desc);

            ivTop = itemView.findViewById(R.id.iv_top);
            ivDelete = itemView.findViewById(R.id.iv_delete);

            groupEdit = itemView.findViewById(R.id.group_edit);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvProfitAmount = itemView.findViewById(R.id.tv_profit_amount);
            llPromotion = itemView.findViewById(R.id.ll_promotion);
            tvPromotionDesc = itemView.findViewById(R.id.tv_promotion_desc);
            tvBarcode = itemView.findViewById(R.id.tv_barcode);
        }

        public TextView getTvMark() {
            return tvMark;
        }

        public ImageView getIvImage() {
            return ivImage;
        }

        public View getLlPromotion() {
            return llPromotion;
        }

        public TextView getTvPromotionDesc() {
            return tvPromotionDesc;
        }

        public TextView getTvBarcode() {
            return tvBarcode;
        }

        public TextView getTvProductDesc() {
            return tvProductDesc;
        }

        public TextView getTvPrice() {
            return tvPrice;
        }

        public TextView getTvProfitAmount() {
            return tvProfitAmount;
        }

        public View getGroupEdit() {
            return groupEdit;
        }

        public View getIvTop() {
            return ivTop;
        }

        public View getIvDelete() {
            return ivDelete;
        }
    }

    /**
     * Returns 0 when the list is null, empty or has no goods, so a result of 0 can also mean that
     * the first goods item is at index 0.
     */
    public final int findFirstGoodsIndex( List<Object> list) {
        if (list == null || list.isEmpty()) {
            return 0;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof LiveRoomGoods) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Only object type 1 gets a tag, and it is chosen by subtype; the subtypes are distinct, so at
     * most one tag applies. Any other combination returns an empty string, and the title then has
     * no prefix.
     */
    public String getGoodsTag(LiveRoomGoods goods) {
        String tag = "";
        if (goods.getObj_type() == 1 && goods.getObj_sub_type() == 10) {
            tag = "秒杀";
        }
        if (goods.getObj_type() == 1 && goods.getObj_sub_type() == 11) {
            tag = "特卖";
        }
        if (goods.getObj_type() == 1 && goods.getObj_sub_type() == 12) {
            tag = "预售";
        }
        if (goods.getObj_type() == 1 && goods.getObj_sub_type() == 3) {
            tag = "拼团";
        }
        if (goods.getObj_type() == 1 && goods.getObj_sub_type() == 1) {
            tag = "砍价";
        }

        return tag;
    }

}
