/*
 * Builds a promotion picker list. Each ListItem's getOrder value picks one of four row kinds: an
 * enabled promotion, a choice to use no promotion, a title for the disabled group, or a disabled
 * promotion. Enabled rows and the no-promotion row share one click listener from the caller. They
 * store the choice in view tags (promotion code, type and flag), so the listener reads the
 * selection from the clicked view rather than from a list position. Disabled rows only display
 * text, including the reason the promotion cannot be used.
 */
package com.quarinex.appcashier.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarinex.appcashier.R;
import com.quarinex.appcashier.model.BxhDisablePromotionModel;
import com.quarinex.appcashier.model.BxhEnablePromotionModel;
import com.quarinex.appcashier.model.BxhPromotionDoNotUseModel;
import com.quarinex.component.base.ItemAdapter;

import adapter.ListItem;

public class BxhPromotionAdapter extends ItemAdapter<ListItem> {

    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * This one listener is attached to every clickable row. It can tell rows apart only by the
     * tags set in bindView.
     */
    private View.OnClickListener mItemClickListener;

    public BxhPromotionAdapter(Context context, View.OnClickListener clickListener) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mItemClickListener = clickListener;
    }

    /**
     * View types 1 to 4 map to a layout and a holder. Any other value leaves the holder null, and
     * onBindViewHolder skips a null holder.
     */
    @Override
    public BxhPromotionAdapter.ViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
        ViewHolder viewHolder = null;
        switch (viewType){
            case 1:
                View enableView = mInflater.inflate(R.layout.item_cashier_bxh_promotion_detail_enable, parent, false);
                viewHolder = new BxhEnablePromotionViewHolder(enableView, mItemClickListener);
                break;
            case 2:
                View enableValView = mInflater.inflate(R.layout.item_cashier_bxh_promotion_detail_not_use, parent, false);//不使用优惠
                viewHolder = new BxhEnablePromotionNotUseViewHolder(enableValView, mItemClickListener);
                break;
            case 3:
                View disableTitleView = mInflater.inflate(R.layout.item_cashier_bxh_promotion_detail_disable_title, parent, false);
                viewHolder = new BxhDisablePromotionTitleHolder(disableTitleView);
                break;
            case 4:
                View disableView = mInflater.inflate(R.layout.item_cashier_bxh_promotion_detail_disable, parent, false);
                viewHolder = new BxhDisablePromotionHolder(mContext, disableView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(int position, ItemAdapter.ViewHolder holder) {
        if (holder != null) {
            ((ViewHolder) holder).bindView(getItem(position));
        }
    }

    @Override
    public int onGetItemViewType(int position) {
        // The item's getOrder value is its view type, so a model must return 1 to 4 to get a row;
        // for example, an item with order 2 gets the no-promotion row.
        return getItem(position).getOrder();
    }

    /**
     * Base holder whose bindView does nothing, so the title row needs no binding code of its own.
     */
    public static class ViewHolder extends ItemAdapter.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(ListItem item) {

        }
    }

    public class BxhEnablePromotionViewHolder extends ViewHolder {

        private TextView titleTv;
        private TextView timeTv;
        private TextView descTv;
        private TextView selectTv;//是否选择状态
        private ViewGroup bxhVg;//文本布局

        private View.OnClickListener mListener;

        public BxhEnablePromotionViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.bxh_promotion_title_tv);
            timeTv = itemView.findViewById(R.id.bxh_promotion_time_tv);
            descTv = itemView.findViewById(R.id.bxh_promotion_desc_tv);
            selectTv = itemView.findViewById(R.id.bxh_promotion_select_status_tv);

            bxhVg = itemView.findViewById(R.id.bxh_promotion_enable_ll);

            mListener = listener;
        }

        @Override
        public void bindView(ListItem item) {
            super.bindView(item);
            // Items of any other model type are ignored, which leaves the views with whatever they
            // last showed.
            if (item instanceof BxhEnablePromotionModel) {
                BxhEnablePromotionModel model = (BxhEnablePromotionModel) item;

                titleTv.setText(model.getTitleLabel());
                timeTv.setText(model.getTimeLabel());
                descTv.setText(model.getPromotionDescLabel());

                // Whether the promotion is chosen is shown through the view's selected state, not
                // through its text.
                selectTv.setSelected(model.isSelected());

                // The listener and tags go on the enclosing layout, so a tap anywhere in the row
                // reports this promotion's code and type. The empty flag sets it apart from the
                // no-promotion row's "01".
                bxhVg.setOnClickListener(mListener);
                bxhVg.setTag(R.id.tag_promotion_code, model.getPromotionCode());
                bxhVg.setTag(R.id.tag_promotion_type, model.getType());
                bxhVg.setTag(R.id.tag_promotion_flag, "");//使用优惠
            }
        }
    }

    //不使用优惠
    public class BxhEnablePromotionNotUseViewHolder extends ViewHolder {

        private TextView doNotUseTv;
        private View.OnClickListener mListener;

        public BxhEnablePromotionNotUseViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);
            doNotUseTv = itemView.findViewById(R.id.bxh_promotion_do_not_use_tv);
            mListener = listener;
        }

        @Override
        public void bindView(ListItem item) {
            super.bindView(item);
            if (item instanceof BxhPromotionDoNotUseModel) {

                // Code and type are left empty and the flag is "01", so the shared listener can
                // tell this choice from a real promotion. Only this text view is clickable here,
                // not the whole row.
                doNotUseTv.setOnClickListener(mListener);
                doNotUseTv.setTag(R.id.tag_promotion_code, "");
                doNotUseTv.setTag(R.id.tag_promotion_type, "");
                doNotUseTv.setTag(R.id.tag_promotion_flag, "01");//不使用优惠
            }
        }
    }

    /**
     * Header for the disabled group; nothing is bound from the item.
     */
    public class BxhDisablePromotionTitleHolder extends ViewHolder {

        public BxhDisablePromotionTitleHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView(ListItem item) {
            super.bindView(item);
        }
    }

    public class BxhDisablePromotionHolder extends ViewHolder {

        private TextView titleTv;
        private TextView timeTv;
        private TextView descTv;

        private TextView reasonTv;

        public BxhDisablePromotionHolder(Context mContext, View itemView) {
            super(itemView);

            titleTv = itemView.findViewById(R.id.bxh_promotion_disable_title_tv);
            timeTv = itemView.findViewById(R.id.bxh_promotion_disable_time_tv);
            descTv = itemView.findViewById(R.id.bxh_promotion_disable_desc_tv);

            reasonTv = itemView.findViewById(R.id.bxh_promotion_disable_reason_tv);

            // Stores the given context in the adapter's field. onCreateViewHolder passes that same
            // field, so the stored value does not change.
            BxhPromotionAdapter.this.mContext = mContext;
        }

        @Override
        public void bindView(ListItem item) {
            super.bindView(item);
            // Disabled rows get no listener and no tags, so tapping them selects nothing. reasonTv
            // shows why the promotion cannot be used.
            if (item instanceof BxhDisablePromotionModel) {
                BxhDisablePromotionModel model = (BxhDisablePromotionModel) item;
                titleTv.setText(model.getTitleLabel());
                timeTv.setText(model.getTimeLabel());
                descTv.setText(model.getPromotionDescLabel());

                reasonTv.setText(model.getUnableReason());
            }
        }
    }
}
