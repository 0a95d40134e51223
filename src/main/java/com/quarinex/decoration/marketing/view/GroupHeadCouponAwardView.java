/*
 * Shows a collapsible panel of coupons picked as rewards and lets the user open a coupon picker,
 * remove coupons or see the total count. The outer view owns the coupon list in `data`, and the
 * inner `CouponAdapter` reads that list directly to build a choose header, a count header, coupon
 * rows and an add footer. Header and footer clicks route to the "markettoolcouponlist" page,
 * passing the preferred shop and the `showInputAmount` flag. Deletions and collapsing post
 * EventBus events. Collapsing also empties the list.
 */
package com.quarinex.decoration.marketing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import coupon.CouponDeleteEvent;
import coupon.CouponTypeEvent;

import app.event.EventBusHelper;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.router.Router;

import java.util.ArrayList;
import java.util.List;

import util.CollectionUtils;

public class GroupHeadCouponAwardView extends LinearLayout {

    private ImageView toggleView;
    private LinearLayout contentLayout;
    /**
     * Coupon list shared by the view and its adapter. The adapter keeps no copy of its own.
     * `getData` hands out this same object, so changes made through it appear only after the
     * adapter is notified.
     */
    private List<CouponDetailsInfo> data = new ArrayList<>();
    private RecyclerView recyclerView;
    private CouponAdapter adapter;
    private OnClickListener onChooseCouponClickListener;
    /**
     * Decides whether coupon rows show their send amount. It is also passed to the picker route as
     * the string "true" or "false".
     */
    private boolean showInputAmount = true;
    private boolean expanded;
    private ShopInfo firstShopInfo;
    private ShopInfo secondShopInfo;
    private int maxCoupons;

    public GroupHeadCouponAwardView(Context context) {
        this(context, null);
    }

    /**
     * Prefers the first shop and falls back to the second. Returns null only when neither has been
     * set, which makes the routes below omit the shop extras.
     */
    public ShopInfo getShopInfo() {
        return firstShopInfo != null ? firstShopInfo : secondShopInfo;
    }

    public List<CouponDetailsInfo> getData() {
        return data;
    }

    /**
     * Runs from the three-argument constructor, which every constructor chains to, so the views
     * and the adapter exist before any setter can be called.
     */
    public void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.decoration_group_head_send_coupon_view, this);

        toggleView = rootView.findViewById(R.id.toggle);
        contentLayout = rootView.findViewById(R.id.content_layout);

        adapter = new CouponAdapter(context);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing hides the content, posts a `CouponTypeEvent` with type 6 and drops
                // every chosen coupon. After the refresh, the list shows only the choose header.
                if (GroupHeadCouponAwardView.this.expanded) {
                    contentLayout.setVisibility(GONE);
                    GroupHeadCouponAwardView.this.expanded = false;
                    toggleView.setImageResource(R.drawable.decoration_icon_uncheck);

                    CouponTypeEvent event = new CouponTypeEvent();
                    event.setType(6);
                    EventBusHelper.post(event);
                    data.clear();
                    adapter.notifyDataSetChanged();

                } else {
                    // Expanding only reveals the content and swaps the icon. Coupons cleared by an
                    // earlier collapse are not restored.
                    toggleView.setImageResource(R.drawable.decoration_icon_check);
                    contentLayout.setVisibility(VISIBLE);
                    GroupHeadCouponAwardView.this.expanded = true;
                }
            }
        });
    }

    /**
     * Opens the panel from code in the same way as the toggle's expand branch. It posts no event
     * and leaves the data untouched.
     */
    public void expand() {
        toggleView.setImageResource(R.drawable.decoration_icon_check);
        contentLayout.setVisibility(VISIBLE);
        this.expanded = true;
    }

    public boolean isShowInputAmount() {
        return showInputAmount;
    }

    /**
     * Delegates to the adapter, which copies the given items into the shared list and refreshes.
     */
    public void setData(List<CouponDetailsInfo> info) {
        adapter.setData(info);
    }

    public GroupHeadCouponAwardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupHeadCouponAwardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Adapter over the outer `data` list. The item count and view types both depend on whether
     * that list is empty, so both must be recomputed together through `notifyDataSetChanged` after
     * any change.
     */
    public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int headOneType = 1;
        private final int headTwoType = 2;
        private final int bodyType = 3;
        private final int footType = 4;

        private LayoutInflater inflater;

        public CouponAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // A null or empty list shows the single choose header. For example, 3 coupons give 3 +
            // 2 = 5 items: the count header at 0, coupons at 1 to 3 and the footer at 4.
            if (data == null || data.isEmpty()) {
                return 1;
            }

            return data.size() + 2;
        }

        // Empty list: only the choose header. Otherwise: count header, one row per coupon, then the add footer.
        @Override
        public int getItemViewType(int position) {
            if (data == null || data.isEmpty()) {
                return headOneType;
            }

            if (position == 0) {
                return headTwoType;
            }

            // Only the last position can exceed the list size. With 3 coupons, position 4 is the
            // footer.
            if (position > data.size()) {
                return footType;
            }

            return bodyType;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // Choose header: runs the outer click listener first, then opens the coupon list page,
            // with shop name and id only when a shop is known.
            if (holder instanceof TitleHeadHolder) {
                ((TitleHeadHolder) holder).itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onChooseCouponClickListener != null) {
                            onChooseCouponClickListener.onClick(v);
                        }
                        if (getShopInfo() != null) {
                            Router.getInstance().build("markettoolcouponlist")
                                    .withString("shopname", getShopInfo().getStorename())
                                    .withString("shopid", getShopInfo().getStoreid())
                                    .withString("showInputAmount", Boolean.toString(showInputAmount))
                                    .navigation(getContext());
                        } else {
                            Router.getInstance().build("markettoolcouponlist")
                                    .withString("showInputAmount", Boolean.toString(showInputAmount))
                                    .navigation(getContext());
                        }
                    }
                });
            } else if (holder instanceof NumberHeadHolder) {
                NumberHeadHolder numberHeadHolder = (NumberHeadHolder) holder;
                int number = 0;
                // Total of every coupon's send amount. For example, coupons with amounts 2 and 3
                // make the header show 5.
                for (CouponDetailsInfo couponDetailsInfo : getData()) {
                    number += couponDetailsInfo.getSend_amount();
                }
                numberHeadHolder.numberText.setText(getContext().getResources().getString(R.string.decoration_choiced_coupon, number));

            } else if (holder instanceof CouponBodyHolder) {
                CouponBodyHolder couponBodyHolder = (CouponBodyHolder) holder;
                // Adapter positions are offset by the count header, so position 1 maps to data
                // index 0. The guard stops a bind at position 0 from reading index -1.
                position = position - 1;
                if (position < 0) {
                    return;
                }
                couponBodyHolder.nameText.setText(data.get(position).getC_name());
                if (showInputAmount) {
                    couponBodyHolder.sendAmountText.setVisibility(VISIBLE);
                    // The amount is shown with a unit character appended, so 2 becomes "2张".
                    couponBodyHolder.sendAmountText.setText(String.format("%s张", data.get(position).getSend_amount()));
                } else {
                    couponBodyHolder.sendAmountText.setVisibility(GONE);
                }

                couponBodyHolder.deleteIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onChooseCouponClickListener != null) {
                            onChooseCouponClickListener.onClick(v);
                        }
                        // The position is read when the click happens, not captured at bind time,
                        // because earlier deletions shift the rows. Subtracting 1 again removes
                        // the header offset.
                        CouponDetailsInfo couponDetailsInfo = data.get(holder.getBindingAdapterPosition() - 1);
                        CouponDeleteEvent couponDeleteEvent = new CouponDeleteEvent();
                        couponDeleteEvent.setInfo(couponDetailsInfo);
                        // The delete event carries the coupon before it is taken out of the list.
                        EventBusHelper.post(couponDeleteEvent);

                        // Removes the coupon by object, then rebuilds every row. Removing the last
                        // coupon drops the count to 1 and brings back the choose header.
                        data.remove(couponDetailsInfo);
                        notifyDataSetChanged();
                    }
                });

            } else if (holder instanceof AddFooterHolder) {
                ((AddFooterHolder) holder).itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onChooseCouponClickListener != null) {
                            onChooseCouponClickListener.onClick(v);
                        }
                        // Like the header, the footer passes showInputAmount as the field holds
                        // it.
                        if (getShopInfo() != null) {
                            Router.getInstance().build("markettoolcouponlist")
                                    .withString("shopname", getShopInfo().getStorename())
                                    .withString("shopid", getShopInfo().getStoreid())
                                    .withString("showInputAmount", Boolean.toString(showInputAmount))
                                    .navigation(getContext());
                        } else {
                            Router.getInstance().build("markettoolcouponlist")
                                    .withString("showInputAmount", Boolean.toString(showInputAmount))
                                    .navigation(getContext());
                        }
                    }
                });

            }

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            // Maps each of the four view types from `getItemViewType` to its own layout and holder
            // class. `onBindViewHolder` tells them apart by holder class.
            switch (viewType) {
                case bodyType:
                    viewHolder = new CouponBodyHolder(inflater.inflate(R.layout.decoration_send_coupon_body, parent, false));
                    break;
                case headOneType:
                    viewHolder = new TitleHeadHolder(inflater.inflate(R.layout.decoration_send_coupon_head1, parent, false));
                    break;
                case headTwoType:
                    viewHolder = new NumberHeadHolder(inflater.inflate(R.layout.decoration_send_coupon_head2, parent, false));
                    break;
                case footType:
                    viewHolder = new AddFooterHolder(inflater.inflate(R.layout.decoration_send_coupon_foot, parent, false));
                    break;
            }

            return viewHolder;
        }


        /**
         * Replaces the contents of the shared list rather than the list object, so `getData`
         * callers keep a reference to the live list. A null or empty argument leaves the list
         * empty.
         */
        public void setData(List<CouponDetailsInfo> info) {
            if (CollectionUtils.isNotEmpty(data)) {
                data.clear();
            }
            if (CollectionUtils.isNotEmpty(info)) {
                data.addAll(info);
            }
            notifyDataSetChanged();

        }
    }

    public class TitleHeadHolder extends RecyclerView.ViewHolder {

        private TextView titleText;

        public TitleHeadHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title);
        }
    }

    public class NumberHeadHolder extends RecyclerView.ViewHolder {

        private TextView numberText;

        public NumberHeadHolder(@NonNull View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.number);
        }
    }

    public class CouponBodyHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private ImageView deleteIcon;
        private TextView sendAmountText;

        public CouponBodyHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            deleteIcon = itemView.findViewById(R.id.delete);
            sendAmountText = itemView.findViewById(R.id.sendAmount);
        }
    }

    public class AddFooterHolder extends RecyclerView.ViewHolder {

        private ImageView addIcon;

        public AddFooterHolder(@NonNull View itemView) {
            super(itemView);
            addIcon = itemView.findViewById(R.id.add);
        }
    }

    /**
     * Read only when rows are bound or the picker is opened. Rows already on screen keep the old
     * setting until the adapter next rebinds them.
     */
    public void setShowInputAmount(boolean showInputAmount) {
        this.showInputAmount = showInputAmount;
    }


    /**
     * Runs before the route or deletion on choose header, delete icon and add footer clicks. It is
     * not run for the collapse toggle.
     */
    public void setOnChooseCouponClickListener(OnClickListener onChooseCouponClickListener) {
        this.onChooseCouponClickListener = onChooseCouponClickListener;
    }

    /**
     * The first shop takes priority over the second in `getShopInfo` whenever both are set.
     */
    public void setFirstShopInfo(ShopInfo firstShopInfo) {
        this.firstShopInfo = firstShopInfo;
    }

    public void setSecondShopInfo(ShopInfo secondShopInfo) {
        this.secondShopInfo = secondShopInfo;
    }
}
