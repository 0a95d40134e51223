/*
 * A collapsible form section for coupons that are given after a user joins a marketing activity.
 * The header row shows the chosen send-time label and, in new mode, opens a menu of the send times
 * allowed for the current type and sendType. The RecyclerView below lists the chosen coupons with
 * a total header and an add footer, or shows a single entry row when the list is empty. type,
 * sendType, ticketSendTime and the coupons list are shared between the view, its adapter and the
 * click handlers. The constructor fills the label table before building the first option list.
 */
package com.quarinex.decoration.marketing.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.decor.DecorationViews;
import app.decor.MenuInfoConverter;
import app.event.EventBusHelper;
import app.util2.RangeChecker;

import coupon.CouponDeleteEvent;
import coupon.CouponTypeEvent;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialog;
import com.quarinex.decoration.marketing.dialog.RuleTipsDialog;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.router.Router;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import util.CollectionUtils;

import com.jakewharton.rxbinding2.view.RxView;

/**
 * Every field initializer, including coupons, sendTimeTexts and headerClickListener, runs after
 * super(...) and before initView, so the constructor can use them.
 */
public class SendCouponView extends LinearLayout {

    public TextView titleView;
    public ImageView toggleView;
    public LinearLayout contentLayout;
    public LinearLayout headerLayout;
    public TextView descView;
    public LinearLayout tipsLayout;
    public TextView tipsView;
    public RecyclerView recyclerView;
    public CouponAdapter adapter;
    /**
     * True while contentLayout is visible; set by the toggle and by expand().
     */
    public boolean expanded;
    /**
     * The adapter reads and edits this list directly. setData replaces the reference, so deleting
     * a row also removes the item from the list the caller passed in.
     */
    public List<CouponDetailsInfo> coupons = new ArrayList<>();
    /**
     * Menu labels for the header dialog, rebuilt in display order by the two option-list methods.
     */
    public ArrayList<String> sendTimeOptions = new ArrayList<>();
    /**
     * When false, header taps do nothing and descView is disabled.
     */
    public boolean newMode = true;
    public ShopInfo firstShopInfo;
    public ShopInfo secondShopInfo;
    public OnSendTimeChangedListener ticketSendTimeChangedListener;
    /**
     * 0 means no send time is chosen. No label key uses send time 0, so setSendTime(0) leaves
     * descView empty.
     */
    public int ticketSendTime = 0;
    public boolean showInputAmount = true;

    public View.OnClickListener onChooseCouponClickListener;

    /**
     * Starts empty so the first setSendType call always builds an option list.
     */
    public String lastOptionKey = "";
    /**
     * Label table keyed by (type, send time). getSendTimeText reads it forward and
     * findSendTimeByText reads it in reverse.
     */
    public Map<SendTimeKey, String> sendTimeTexts = new HashMap<>();

    // 从布局属性 type 读取，决定可选的发券时机
    public int type;

    // 为 3 时使用 setTicketSendTimeOptionList4Others 的选项
    public int sendType = 2;

    public SendCouponView(Context context) {
        this(context, null);
    }

    public SendCouponView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SendCouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setFirstShopInfo(ShopInfo firstShopInfo) {
        this.firstShopInfo = firstShopInfo;
    }

    /**
     * Prefers the first shop and falls back to the second; returns null when neither is set, and
     * the routes then omit the shop extras.
     */
    public ShopInfo getShopInfo() {
        return firstShopInfo != null ? firstShopInfo : secondShopInfo;
    }

    public void setSecondShopInfo(ShopInfo secondShopInfo) {
        this.secondShopInfo = secondShopInfo;
    }

    /**
     * Reverse lookup limited to the current type, for example type 1 with the (1, 2) label returns
     * 2. Within one type the labels are distinct, so map order does not matter. Text must be
     * non-null, and any text without a match, such as an empty name, gives 1.
     */
    public int findSendTimeByText(String text) {
        for (SendTimeKey key : sendTimeTexts.keySet()) {
            if (key.getType() == type) {
                if (text.equals(sendTimeTexts.get(key))) {
                    return key.getTicket_send_time();
                }
            }
        }
        return 1;
    }

    /**
     * A new key finds an entry only because SendTimeKey overrides equals and hashCode. Pairs with
     * no entry, such as (0, 1) or any send time 0, return null.
     */
    public final String getSendTimeText(int type, int sendTime) {
        SendTimeKey key = new SendTimeKey(type, sendTime);
        return sendTimeTexts.get(key);
    }

    public void setSendType(int sendType) {
        // Leaves early when sendType is unchanged and options already exist. During construction
        // the options are still empty, so the default sendType 2 gets through.
        if (this.sendType == sendType && CollectionUtils.isNotEmpty(this.sendTimeOptions)) {
            // sendType 相同时，仅当 sendTimeOptions 为空才需要更新
            return;
        }
        this.sendType = sendType;
        List<Integer> vs = new ArrayList<>();
        vs.add(this.type);
        vs.add(sendType);
        // type and sendType are joined into one key, and a matching key skips rebuilding the same
        // option list twice.
        String joinKey = DecorationViews.INSTANCE.joinWithSeparator(vs, "-");
        if (TextUtils.equals(joinKey, this.lastOptionKey)) {
            return;
        }
        this.lastOptionKey = joinKey;
        // sendType 3 uses the narrower list without the send-time-3 options; every other value
        // uses the common list.
        if (sendType == 3) {
            setTicketSendTimeOptionList4Others(type);
        } else {
            setTicketSendTimeOptionList4Common(type);
        }
    }

    public void initView(Context context, @Nullable AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SendCouponView);
        // type falls back to 0 when the attribute is absent, which selects the type-0 labels.
        this.type = a.getLayoutDimension(R.styleable.SendCouponView_type, 0);
        String title = a.getString(R.styleable.SendCouponView_title);
        if (TextUtils.isEmpty(title)) {
            title = "参与活动后返券";
        }
        // The TypedArray is recycled only after every attribute has been read from it.
        a.recycle();

        // Must run before setSendType below, or every option label would be null.
        initSendTimeTexts();

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With a non-null root, inflate attaches the layout to this view and returns it, so the
        // lookups below search this view's own children.
        View view = layoutInflater.inflate(R.layout.decoration_send_coupon_view, this);
        titleView = view.findViewById(R.id.name);
        titleView.setText(title);
        toggleView = view.findViewById(R.id.toggle);
        contentLayout = view.findViewById(R.id.content_layout);
        headerLayout = view.findViewById(R.id.layout);
        descView = view.findViewById(R.id.desc);
        tipsLayout = view.findViewById(R.id.tips_layout);
        tipsView = view.findViewById(R.id.tips);
        adapter = new CouponAdapter(context);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // headerClickListener is already set here because field initializers run before initView.
        headerLayout.setOnClickListener(headerClickListener);

        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing posts a CouponTypeEvent with type 1 and clears the coupon list, so
                // any chosen coupons are dropped. Expanding again does not restore them.
                if (expanded) {
                    contentLayout.setVisibility(View.GONE);
                    expanded = false;
                    toggleView.setImageResource(R.drawable.decoration_icon_uncheck);
                    CouponTypeEvent event = new CouponTypeEvent();
                    event.setType(1);
                    EventBusHelper.post(event);
                    coupons.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    toggleView.setImageResource(R.drawable.decoration_icon_check);
                    contentLayout.setVisibility(View.VISIBLE);
                    expanded = true;
                }
            }
        });

        // First option build, using the default sendType 2 and the type read from the layout. The
        // common list is used, and ticketSendTime 0 is kept.
        setSendType(sendType);

    }

    /**
     * Send times are 1, 2 and 3. Types 3 and 4 have only a send-time-1 label, and types 2 and 5
     * lack the labels for 1 or 2 that the others have.
     */
    public final void initSendTimeTexts() {
        sendTimeTexts.put(new SendTimeKey(0, 2), "用户抢购订单支付成功后赠送");
        sendTimeTexts.put(new SendTimeKey(0, 3), "订单核销/发货后返券");

        sendTimeTexts.put(new SendTimeKey(1, 1), "用户拼团成功后赠送");
        sendTimeTexts.put(new SendTimeKey(1, 2), "用户提交订单并支付后赠送");
        sendTimeTexts.put(new SendTimeKey(1, 3), "订单核销/发货后返券");

        sendTimeTexts.put(new SendTimeKey(2, 1), "帮好友助力砍价后赠送");
        sendTimeTexts.put(new SendTimeKey(2, 3), "订单核销/发货后返券");

        sendTimeTexts.put(new SendTimeKey(4, 1), "首次投票后赠送");

        sendTimeTexts.put(new SendTimeKey(5, 2), "用户支付尾款后赠送");
        sendTimeTexts.put(new SendTimeKey(5, 3), "订单核销/发货后返券");

        sendTimeTexts.put(new SendTimeKey(3, 1), "报名成功后后赠送");
    }

    /**
     * Stores the value and shows its label for the current type. An unknown pair shows empty text.
     */
    public void setSendTime(int ticketSendTime) {
        this.ticketSendTime = ticketSendTime;
        String text = getSendTimeText(this.type, ticketSendTime);
        descView.setText(text);
    }

    /**
     * For each type, the allowed set is 0 plus the listed send times. A current value outside that
     * set is reset to 0, which also clears descView. For example, type 2 with ticketSendTime 2 is
     * reset, and its options become the labels for 1 and 3.
     */
    public void setTicketSendTimeOptionList4Common(int type) {
        sendTimeOptions.clear();
        this.type = type;
        if (type == 0) {
            if (!RangeChecker.INSTANCE.containsItem(this.ticketSendTime, CollectionUtils.asList(0, 2, 3))) {
                setSendTime(0);
            }
            sendTimeOptions.add(getSendTimeText(type, 2));
            sendTimeOptions.add(getSendTimeText(type, 3));
        } else if (type == 1) {
            if (!RangeChecker.INSTANCE.containsItem(this.ticketSendTime, CollectionUtils.asList(0, 1, 2, 3))) {
                setSendTime(0);
            }
            sendTimeOptions.add(getSendTimeText(type, 1));
            sendTimeOptions.add(getSendTimeText(type, 2));
            sendTimeOptions.add(getSendTimeText(type, 3));
        } else if (type == 2) {
            if (!RangeChecker.INSTANCE.containsItem(this.ticketSendTime, CollectionUtils.asList(0, 1, 3))) {
                setSendTime(0);
            }
            sendTimeOptions.add(getSendTimeText(type, 1));
            sendTimeOptions.add(getSendTimeText(type, 3));
        } else if (type == 4) {
            if (!RangeChecker.INSTANCE.containsItem(this.ticketSendTime, CollectionUtils.asList(0, 1))) {
                setSendTime(0);
            }
            sendTimeOptions.add(getSendTimeText(type, 1));
        } else if (type == 5) {
            if (!RangeChecker.INSTANCE.containsItem(this.ticketSendTime, CollectionUtils.asList(0, 2, 3))) {
                setSendTime(0);
            }
            sendTimeOptions.add(getSendTimeText(type, 2));
            sendTimeOptions.add(getSendTimeText(type, 3));
        } else {
            if (!RangeChecker.INSTANCE.containsItem(this.ticketSendTime, CollectionUtils.asList(0, 1))) {
                setSendTime(0);
            }
            sendTimeOptions.add(getSendTimeText(type, 1));
        }
    }

    /**
     * Same scheme as the common list but without send time 3. For example, type 1 with
     * ticketSendTime 3 is reset to 0 and offers only the labels for 1 and 2.
     */
    public void setTicketSendTimeOptionList4Others(int type) {
        sendTimeOptions.clear();
        this.type = type;
        if (type == 0) {
            if (!RangeChecker.INSTANCE.containsItem(this.ticketSendTime, CollectionUtils.asList(0, 2))) {
                setSendTime(0);
            }
            sendTimeOptions.add(getSendTimeText(type, 2));
        } else if (type == 1) {
            if (!RangeChecker.INSTANCE.containsItem(this.ticketSendTime, CollectionUtils.asList(0, 1, 2))) {
                setSendTime(0);
            }
            sendTimeOptions.add(getSendTimeText(type, 1));
            sendTimeOptions.add(getSendTimeText(type, 2));
        } else if (type == 2) {
            if (!RangeChecker.INSTANCE.containsItem(this.ticketSendTime, CollectionUtils.asList(0, 1))) {
                setSendTime(0);
            }
            sendTimeOptions.add(getSendTimeText(type, 1));
        } else if (type == 4) {
            if (!RangeChecker.INSTANCE.containsItem(this.ticketSendTime, CollectionUtils.asList(0, 1))) {
                setSendTime(0);
            }
            sendTimeOptions.add(getSendTimeText(type, 1));
        } else if (type == 5) {
            if (!RangeChecker.INSTANCE.containsItem(this.ticketSendTime, CollectionUtils.asList(0, 2))) {
                setSendTime(0);
            }
            sendTimeOptions.add(getSendTimeText(type, 2));
        } else {
            if (!RangeChecker.INSTANCE.containsItem(this.ticketSendTime, CollectionUtils.asList(0, 1))) {
                setSendTime(0);
            }
            sendTimeOptions.add(getSendTimeText(type, 1));
        }
    }

    /**
     * Row layout: an empty list gives one title row. With n coupons, position 0 is the total
     * header, positions 1 to n are coupons and n+1 is the add footer. For example, 2 coupons give
     * 4 rows.
     */
    public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // type 1 - head 1；type 2 - head 2；type  3 - item；4 - foot
        public final int titleType = 1;
        public final int numberType = 2;
        public final int couponType = 3;
        public final int addType = 4;
        public LayoutInflater inflater;

        public CouponAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Stays null only for a view type outside the four that getItemViewType returns.
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case titleType: {
                    View view = inflater.inflate(R.layout.decoration_send_coupon_head1, parent, false);
                    holder = new TitleViewHolder(view);
                    break;
                }
                case numberType: {
                    View view = inflater.inflate(R.layout.decoration_send_coupon_head2, parent, false);
                    holder = new NumberViewHolder(view);
                    break;
                }

                case couponType: {
                    View view = inflater.inflate(R.layout.decoration_send_coupon_body, parent, false);
                    holder = new CouponViewHolder(view);
                    break;
                }

                case addType:
                    View view = inflater.inflate(R.layout.decoration_send_coupon_foot, parent, false);
                    holder = new AddViewHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The title row is the entry point when nothing is chosen. The caller's listener runs
            // first, then the app routes to the coupon list.
            if (holder instanceof TitleViewHolder) {
                TitleViewHolder viewHolder = (TitleViewHolder) holder;
                viewHolder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onChooseCouponClickListener != null) {
                            onChooseCouponClickListener.onClick(v);
                        }
                        if (getShopInfo() != null) {
                            // Passes the current showInputAmount flag, as the footer route below
                            // does.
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
            } else if (holder instanceof NumberViewHolder) {
                NumberViewHolder viewHolder = (NumberViewHolder) holder;
                int number = 0;
                for (CouponDetailsInfo info : getData()) {
                    // Adds up send amounts, not rows. For example, coupons sending 2 and 3 show a
                    // total of 5.
                    number += info.getSend_amount();
                }
                viewHolder.numberView.setText(getContext().getResources().getString(R.string.decoration_choiced_coupon, number));
            } else if (holder instanceof CouponViewHolder) {
                CouponViewHolder viewHolder = (CouponViewHolder) holder;
                // Subtracts 1 because the total header takes position 0.
                int index = position - 1;
                if (index < 0) {
                    return;
                }
                viewHolder.nameView.setText(coupons.get(index).getC_name());
                if (showInputAmount) {
                    viewHolder.sendAmountView.setVisibility(VISIBLE);
                    viewHolder.sendAmountView.setText(String.format("%s张", coupons.get(index).getSend_amount()));
                } else {
                    viewHolder.sendAmountView.setVisibility(GONE);
                }
                viewHolder.deleteView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onChooseCouponClickListener != null) {
                            onChooseCouponClickListener.onClick(v);
                        }
                        // The position is read at click time because rows shift after earlier
                        // deletions, and 1 is subtracted for the header. The delete event is
                        // posted before the item leaves the list, so listeners receive the removed
                        // coupon.
                        CouponDetailsInfo couponInfo = coupons.get(holder.getBindingAdapterPosition() - 1);
                        CouponDeleteEvent event = new CouponDeleteEvent();
                        event.setInfo(couponInfo);
                        EventBusHelper.post(event);
                        coupons.remove(couponInfo);
                        // A full refresh is needed because the header total and the footer
                        // position change too.
                        notifyDataSetChanged();

                    }
                });
            } else if (holder instanceof AddViewHolder) {
                AddViewHolder viewHolder = (AddViewHolder) holder;
                // The footer uses the same route and extras as the title row.
                viewHolder.itemView.setOnClickListener(new OnClickListener() {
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
            }
        }

        @Override
        public int getItemCount() {
            // Null and empty lists both give the single title row.
            return coupons != null && !coupons.isEmpty() ? coupons.size() + 2 : 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (coupons != null && !coupons.isEmpty()) {
                if (position == 0) {
                    return numberType;
                }
                // Coupons take positions 1 to size, so any position beyond them is the footer.
                if (position > coupons.size()) {
                    return addType;
                }
                return couponType;
            }
            return titleType;
        }

        public void setData(List<CouponDetailsInfo> datas) {
            // Keeps the caller's list itself, which later deletions and the toggle's clear() then
            // modify.
            coupons = datas;
            notifyDataSetChanged();
        }
    }


    public class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
        }
    }

    public class NumberViewHolder extends RecyclerView.ViewHolder {

        public TextView numberView;

        public NumberViewHolder(@NonNull View itemView) {
            super(itemView);
            numberView = itemView.findViewById(R.id.number);
        }
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView deleteView;
        public TextView sendAmountView;

        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            deleteView = itemView.findViewById(R.id.delete);
            sendAmountView = itemView.findViewById(R.id.sendAmount);
        }
    }

    public class AddViewHolder extends RecyclerView.ViewHolder {

        public ImageView addView;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            addView = itemView.findViewById(R.id.add);
        }
    }

    /**
     * Returns the live list the adapter edits, not a snapshot.
     */
    public List<CouponDetailsInfo> getData() {
        return coupons;
    }

    public void setData(List<CouponDetailsInfo> datas) {
        adapter.setData(datas);
    }

    /**
     * Loads the rows and sets newMode, which gates the header menu. descView is enabled only for
     * new data.
     */
    public void setDataAndEnabled(List<CouponDetailsInfo> datas, boolean isNew) {
        if (isNew) { // 新建的数据
            adapter.setData(datas);
        } else {
            adapter.setData(datas);
        }
        this.newMode = isNew;
        descView.setEnabled(isNew);
    }

    /**
     * Ignored outside new mode, which setDataAndEnabled(List, boolean) and setNew control. The view's
     * context must be an AppCompatActivity for the cast below.
     */
    public View.OnClickListener headerClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!newMode) {
                return;
            }

            // Picking an item shows its name, then maps the name back to a send time. setSendTime
            // runs before the listener, so getTicket_send_time already returns the new value. An
            // unmatched name falls back to send time 1.
            ArrayList<BaseMenuInfo> menuInfos = MenuInfoConverter.stringsToMenuInfos(sendTimeOptions);
            BaseMenuDialog.newInstance(menuInfos, new BaseMenuDialog.OnMenuItemClickListener() {
                @Override
                public void onItemClick(BaseMenuInfo menuInfo) {
                    String name = MenuInfoConverter.getNameOrEmpty(menuInfo);
                    descView.setText(name);
                    setSendTime(findSendTimeByText(name));
                    if (ticketSendTimeChangedListener != null) {
                        ticketSendTimeChangedListener.onTicketSendTimeChanged(getTicket_send_time());
                    }
                }
            }).show(((AppCompatActivity) getContext()).getSupportFragmentManager(), null);
        }
    };

    public void bindTips(String ruleTitle, String tips) {
        // An empty or null tips string is replaced with the default notice.
        if (TextUtils.isEmpty(tips)) {
            tips = "若用户取消订单，已发放但未使用的优惠券将撤回，若已使用则不可撤回。查看规则说明。";
        }
        tipsView.setText(tips);
        // ruleTitle, not tips, is what the dialog receives as its first argument.
        final String finalTips = ruleTitle;
        // throttleFirst drops any taps within one second of a handled tap, so rapid taps open one
        // dialog. The dialog cast needs an AppCompatActivity context.
        RxView.clicks(tipsView).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                RuleTipsDialog.newInstance(finalTips, "参与活动后送券规则说明").show(((AppCompatActivity) getContext()).getSupportFragmentManager(), null);
            }
        });
    }

    public void hideTips() {
        tipsLayout.setVisibility(GONE);
    }

    /**
     * Redraws the coupon rows from the current data.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public boolean isNew() {
        return this.newMode;
    }

    /**
     * Only changes the flag. descView's enabled state is set only by setDataAndEnabled.
     */
    public void setNew(boolean aNew) {
        this.newMode = aNew;
    }


    public int getTicket_send_time() {
        return ticketSendTime;
    }

    public OnSendTimeChangedListener getTicketSendTimeChangedListener() {
        return ticketSendTimeChangedListener;
    }

    public void setTicketSendTimeChangedListener(OnSendTimeChangedListener ticketSendTimeChangedListener) {
        this.ticketSendTimeChangedListener = ticketSendTimeChangedListener;
    }

    /**
     * Called from the header menu after the user picks a send time.
     */
    public interface OnSendTimeChangedListener {
        void onTicketSendTimeChanged(int newTicketSendTime);
    }

    /**
     * Runs before routing or deletion, with the tapped view, for title, footer and coupon delete
     * taps.
     */
    public void setOnChooseCouponClickListener(OnClickListener onChooseCouponClickListener) {
        this.onChooseCouponClickListener = onChooseCouponClickListener;
    }

    /**
     * Same visual result as the toggle's expand branch, but sets no event and keeps the data.
     */
    public void expand() {
        toggleView.setImageResource(R.drawable.decoration_icon_check);
        contentLayout.setVisibility(View.VISIBLE);
        expanded = true;
    }

    public boolean isShowInputAmount() {
        return showInputAmount;
    }

    /**
     * Affects rows bound afterwards and the routing extra; call refresh to redraw rows already
     * shown.
     */
    public void setShowInputAmount(boolean showInputAmount) {
        this.showInputAmount = showInputAmount;
    }

    /**
     * Value key for the label table. equals and hashCode both use type and sendTime, which lets
     * freshly built keys find entries.
     */
    public class SendTimeKey {
        public int type;
        public int sendTime;

        public SendTimeKey(int type, int sendTime) {
            this.type = type;
            this.sendTime = sendTime;
        }

        public int getType() {
            return type;
        }

        public int getTicket_send_time() {
            return sendTime;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            SendTimeKey that = (SendTimeKey) obj;
            return type == that.type && sendTime == that.sendTime;
        }

        @Override
        public int hashCode() {
            return Objects.hash(type, sendTime);
        }
    }
}
