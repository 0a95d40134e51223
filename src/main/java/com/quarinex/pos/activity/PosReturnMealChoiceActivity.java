/*
 * Lets a cashier look up past orders by the text in the search box, choose one order, tick which
 * of its package lines to return and set return quantities, then passes that order to the confirm
 * screen. On creation it reads the saved POS settings. If there are none it opens the settings
 * screen and waits for a PosSettingEvent; otherwise it asks the presenter for the pay key, whose
 * success callback asks for the member key, whose success callback saves both keys. Selection
 * state is kept on the MealOrderInfo and MealDetailsInfo objects themselves. The nested adapters
 * and the save button all read it from there.
 */
package com.quarinex.pos.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.xlinearlayout.ItemAdapter2;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.event.PosSettingEvent;
import com.quarinex.pos.model.MealDetailsInfo;
import com.quarinex.pos.model.MealOrderInfo;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.pos.model.SalesInfo;
import com.quarinex.pos.presenter.PosReturnMealChoiceContract;
import com.quarinex.pos.presenter.PosReturnMealChoicePresenter;
import com.quarinex.router.Router;

import java.util.ArrayList;
import java.util.Iterator;

import app.common.TitleBarHelper;
import app.event.EventBusHelper;
import app.login.UserSession;
import pos.util.PosSettingsHelper;
import util.DateUtils;
import router.Route;
import ui.PriceFormatter;
import ui.callback.TextInputListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//套餐退货
@Route(path = "returnmealchoice")
public class PosReturnMealChoiceActivity extends BSBaseActivity<PosReturnMealChoiceContract.View, PosReturnMealChoicePresenter> implements PosReturnMealChoiceContract.View, View.OnClickListener {

    /**
     * These fields are filled by PosReturnMealChoiceActivity_ViewBinding, which finds each id and
     * throws if a view is missing or has the wrong type.
     */
    @BindView(R.id.title_bar)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.name)
    TextView tvName;
    @BindView(R.id.store)
    TextView tvStore;
    @BindView(R.id.search)
    TextView tvSearch;
    @BindView(R.id.search_edit)
    EditText edSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.save)
    TextView tvSave;

    /**
     * Null until settings exist. getPayKey is only requested once this field is non-null, so the
     * key callbacks can write into it directly.
     */
    public PosSettingModel posSetting;
    public OrderListAdapter orderAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Backing list for orderAdapter, which reads it through getOrders on every bind and count. The
     * list is refilled in place, so the adapter always sees the same object.
     */
    public ArrayList<MealOrderInfo> orders = new ArrayList<>();
    /**
     * The order whose choice icon was last tapped; null before any tap. The save button removes
     * unticked lines from its returnable list.
     */
    public MealOrderInfo selectedOrder;

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_return_meal_choice;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarHelper.initTitleBar(titleBarLayout, this, "选择退货项目");

        // Registers before the settings screen may be opened, so a PosSettingEvent that arrives
        // afterwards reaches onEventMainThread.
        EventBusHelper.registerSafely(mContext);

        tvSearch.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        orderAdapter = new OrderListAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(orderAdapter);

        // With no saved settings, the key requests wait until the event handler finds settings;
        // 100 is the request code passed to the settings screen.
        posSetting = PosSettingsHelper.getPosSettingModel();
        if (posSetting == null) {
            // 进入参数设置
            Router.getInstance().build("possetting").navigation(this, 100);
        } else {
            getPresenter().getPayKey();
        }

        // Requires the session to hold a login model, since its name is read without a check.
        tvName.setText("收银员: " + UserSession.getInstance().getLsLoginInfoModel().getName());
        // The store name is filled here when settings existed at creation. Otherwise the event
        // handler sets it later.
        if (posSetting != null) {
            tvStore.setText("门店: " + posSetting.getDeptName());
        }
        edSearch.setText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(mContext);
    }


    /**
     * Reads the settings again from PosSettingsHelper instead of using the event's contents. If
     * there are still none, the screen closes. Otherwise it fills the store name and starts the
     * pay key then member key chain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PosSettingEvent event) {
        posSetting = PosSettingsHelper.getPosSettingModel();
        if (posSetting == null) {
            showToast("参数设置失败");
            finishActivity();
        } else {
            // 参数设置好了
            tvStore.setText("门店: " + posSetting.getDeptName());
            getPresenter().getPayKey();
        }
    }

    @Override
    public void getPayKeySuccess(String payKey) {
        // The pay key is only held in memory here. It is saved together with the member key in
        // getMemberKeySuccess, so if the member key request fails the pay key is not saved.
        posSetting.setPayKey(payKey);

        // 获取payKey成功
        getPresenter().getMemberKey();

    }

    @Override
    public void getPayKeyFailed(String msg) {
    }

    @Override
    public void getMemberKeySuccess(String memberKey) {
        posSetting.setMemberKey(memberKey);
        // Saves the settings object once both keys are on it.
        PosSettingsHelper.setPosSettingModel(posSetting);
    }

    @Override
    public void getMemberKeyFailed(String msg) {
    }

    @Override
    public void salesLoginSuccess(SalesInfo salesInfo) {
    }

    @Override
    public void salesLoginFailed(String msg) {
    }

    @Override
    public void getReturnMealListSuccess(ArrayList<MealOrderInfo> list) {
        // Replaces every row with the new result. selectedOrder is not changed here.
        orders.clear();
        orders.addAll(list);
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void getReturnMealListFailed(String msg, String tradeNo, int time) {
        // 失败后重试一次
        if (time < 1) {
            time++;
            getPresenter().loadReturnMealList(tradeNo, time);
        } else {
            showToast(msg);
        }
    }

    @Override
    public PosReturnMealChoicePresenter createPresenter() {
        return new PosReturnMealChoicePresenter();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search) {
            String tradeNo = edSearch.getText().toString();
            if (TextUtils.isEmpty(tradeNo)) {
                showToast("请输入查询内容");
            } else {
                // Passes 0 as the attempt count, so getReturnMealListFailed allows exactly one
                // retry.
                getPresenter().loadReturnMealList(edSearch.getText().toString(), 0);
            }
        } else if (id == R.id.save) {
            // Stops the save when no order is chosen or the chosen order has no lines.
            if (selectedOrder == null || selectedOrder.getReturnableList() == null || selectedOrder.getReturnableList().isEmpty()) {
                showToast("未选择退货单");
                return;
            }

            // Removes unticked lines through the iterator, which allows removal during the walk.
            // Removing from the list inside a for-each loop would throw
            // ConcurrentModificationException. Afterwards the order keeps only the lines to
            // return.
            Iterator<MealDetailsInfo> iterator = selectedOrder.getReturnableList().iterator();
            while (iterator.hasNext()) {
                MealDetailsInfo detailsInfo = iterator.next();
                if (!detailsInfo.isSelect()) {
                    iterator.remove();
                }
            }

            // Every line was unticked, so nothing is left to return.
            if (selectedOrder.getReturnableList().isEmpty()) {
                showToast("未选择退货单");
            } else {
                // The order is sent as a Serializable extra under the key "order", which
                // PosReturnMealComfirmActivity reads back.
                Router.getInstance().build("returnmealcomfrim")
                        .withSerializable("order", selectedOrder)
                        .navigation(this);
            }

        }
    }

    /**
     * One row per order, and each row holds a nested DetailListAdapter for that order's lines.
     */
    public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public OrderListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.pos_return_order_item, parent, false);
            return new OrderViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
            final MealOrderInfo order = getOrders(PosReturnMealChoiceActivity.this).get(position);

            //切换选中状态
            orderViewHolder.choiceIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //已经选中不做处理
                    if (order.isSelect()) {
                        return;
                    }
                    //切换状态
                    clearOthersOf(PosReturnMealChoiceActivity.this, position);
                    // The early return above covers the selected case, so this always sets the
                    // flag to true.
                    order.setSelect(!order.isSelect());
                    setSelectedOrder(PosReturnMealChoiceActivity.this,order);
                    for (MealDetailsInfo detailInfo : order.getReturnableList()) {
                        detailInfo.setSelect(order.isSelect());
                    }
                    notifyDataSetChanged();
                }
            });
            if (order.isSelect()) {
                orderViewHolder.choiceIcon.setImageResource(R.drawable.pos_icon_choose_on);
            } else {
                orderViewHolder.choiceIcon.setImageResource(R.drawable.pos_icon_choose_off);
            }

            // Order number, time and cashier come from the first line. If the list is null or
            // empty, these views keep the text left from the row's previous use.
            if (order.getReturnableList() != null && !order.getReturnableList().isEmpty()) {
                orderViewHolder.orderNumberText.setText(order.getReturnableList().get(0).getOrderCode());
                orderViewHolder.timeText.setText(DateUtils.formatTimestampString(order.getReturnableList().get(0).getCreateTime()));
                orderViewHolder.cashierText.setText(order.getReturnableList().get(0).getCreatePinName());
            }

            //是否显示
            orderViewHolder.toggleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The expanded or collapsed state is kept only in the view's visibility and is
                    // not touched by a rebind. The end arrow drawable is swapped to match.
                    if (orderViewHolder.detailsList.getVisibility() == View.VISIBLE) {
                        orderViewHolder.detailsList.setVisibility(View.GONE);
                        orderViewHolder.toggleLayout.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_arrow, 0);
                    } else {
                        orderViewHolder.detailsList.setVisibility(View.VISIBLE);
                        orderViewHolder.toggleLayout.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pos_top_arrow, 0);
                    }
                }
            });

            //套餐列表
            orderViewHolder.detailsAdapter = new DetailListAdapter(PosReturnMealChoiceActivity.this);
            orderViewHolder.detailsAdapter.setData(order.getReturnableList());
            orderViewHolder.detailsList.setAdapter(orderViewHolder.detailsAdapter);
            orderViewHolder.detailsAdapter.setCanClick(order.isSelect());

            // The select-all and clear buttons act only for the selected order. Each changes the
            // line flags and refreshes only the nested list.
            if (order.isSelect()) {

                orderViewHolder.allButton.setClickable(true);
                orderViewHolder.allButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //全选
                        for (MealDetailsInfo detailInfo : order.getReturnableList()) {
                            detailInfo.setSelect(true);
                        }
                        // Only the nested adapter is refreshed, so the outer row and its icon stay
                        // unchanged.
                        orderViewHolder.detailsAdapter.notifyDataSetChanged();
                    }
                });

                orderViewHolder.cancelButton.setClickable(true);
                orderViewHolder.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //清除选择
                        for (MealDetailsInfo detailInfo : order.getReturnableList()) {
                            detailInfo.setSelect(false);
                        }
                        orderViewHolder.detailsAdapter.notifyDataSetChanged();
                    }
                });

            } else {
                orderViewHolder.allButton.setClickable(false);
                orderViewHolder.cancelButton.setClickable(false);
            }
        }

        @Override
        public int getItemCount() {
            return getOrders(PosReturnMealChoiceActivity.this).size();
        }
    }

    /**
     * Delegates to clearOtherSelections so the inner adapter can reach the outer activity's state.
     */
    public static void clearOthersOf(PosReturnMealChoiceActivity activity, int position) {
        activity.clearOtherSelections(position);
    }

    public static ArrayList<MealOrderInfo> getOrders(PosReturnMealChoiceActivity activity) {
        return activity.orders;
    }

    /**
     * Returns the order it stores, so a call can be chained.
     */
    public static MealOrderInfo setSelectedOrder(PosReturnMealChoiceActivity activity, MealOrderInfo order) {
        activity.selectedOrder = order;
        return order;
    }

    /**
     * Looks the row views up once per holder. detailsAdapter is replaced on each bind.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout topLayout;
        public ImageView choiceIcon;
        public TextView orderNumberText;
        public TextView timeText;
        public TextView cashierText;
        public TextView toggleLayout;
        public TextView allButton;
        public TextView cancelButton;
        public XLinearLayout detailsList;
        public DetailListAdapter detailsAdapter;

        public OrderViewHolder(View convertView) {
            super(convertView);
            topLayout = (LinearLayout) convertView.findViewById(R.id.top_layout);
            choiceIcon = (ImageView) convertView.findViewById(R.id.choice);
            orderNumberText = (TextView) convertView.findViewById(R.id.order_number);
            timeText = (TextView) convertView.findViewById(R.id.time);
            cashierText = (TextView) convertView.findViewById(R.id.cashier);
            toggleLayout = (TextView) convertView.findViewById(R.id.toggle_layout);
            allButton = (TextView) convertView.findViewById(R.id.all);
            cancelButton = (TextView) convertView.findViewById(R.id.cancle);
            detailsList = (XLinearLayout) convertView.findViewById(R.id.listview);
        }
    }

    /**
     * Builds the rows of the nested XLinearLayout from the list given to setData in
     * onBindViewHolder.
     */
    public class DetailListAdapter extends ItemAdapter2<MealDetailsInfo> {

        /**
         * True only while the owning order is selected. It is set after setData on each bind.
         */
        public boolean canClick;

        public DetailListAdapter(Context context) {
            super(context, R.layout.pos_return_details_item);
        }

        @Override
        public int getCount() {
            return getDataSize();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent, final boolean itemChanged) {
            // View lookups run on every call, because no holder is stored on the view. The same
            // convertView is returned.
            final DetailViewHolder holder = new DetailViewHolder(convertView);

            final MealDetailsInfo detail = data.get(position);

            // Tapping a line toggles its flag only while canClick is true. The icon is updated
            // here directly, without a rebind.
            holder.topLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isCanClick()) {

                        detail.setSelect(!detail.isSelect());
                        if (detail.isSelect()) {
                            holder.choiceIcon.setImageResource(R.drawable.pos_icon_choose_on);
                        } else {
                            holder.choiceIcon.setImageResource(R.drawable.pos_icon_choose_off);
                        }
                    }
                }
            });
            if (detail.isSelect()) {
                holder.choiceIcon.setImageResource(R.drawable.pos_icon_choose_on);
            } else {
                holder.choiceIcon.setImageResource(R.drawable.pos_icon_choose_off);
            }

            holder.nameText.setText(detail.getPkgName());
            holder.numberText.setText("" + detail.getReturnableNum());
            holder.typeText.setText(detail.getPkgTypeName());
            holder.totalPriceText.setText("¥" + PriceFormatter.formatPrice(detail.getMaxReturnablePrice()));

            holder.payPriceText.setText("¥" + PriceFormatter.formatPrice(detail.getRealPrice()));

            // The quantity text shows the item's returnNum, which starts at 1.
            holder.returnNumText.setText("" + detail.getReturnNum());
            // The dialog reads an int quantity. Non-numeric input, or a value above
            // getReturnableNum(), shows a toast and leaves the line unchanged. Empty input sets
            // returnNum to 0 and the price text to ¥0. Example: returnable 3, returnablePrice 500
            // and input 2 set returnNum to 2 and show "¥" + formatPrice(1000).
            holder.returnNumText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PosInputDialog.createWithType("退货数量", "请输入退货数量", null, "number", new TextInputListener() {
                        @Override
                        public void onConfirm(String num) {
                            if (!TextUtils.isEmpty(num)) {
                                int n;
                                try {
                                    n = Integer.parseInt(num);
                                } catch (NumberFormatException e) {
                                    showToast("请输入正确的退货数量");
                                    return;
                                }
                                if (n > detail.getReturnableNum()) {
                                    showToast("退货数量不能大于可退数量");
                                    return;
                                }
                                String c = PriceFormatter.formatPrice(n * detail.getReturnablePrice());
                                holder.returnPriceText.setText("¥" + c);
                                detail.setReturnNum(n);
                                // Shows the input exactly as typed, so entering "02" displays "02"
                                // while returnNum holds 2.
                                holder.returnNumText.setText(num);
                            } else {
                                holder.returnPriceText.setText("¥0");
                                detail.setReturnNum(0);
                            }

                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show(getSupportFragmentManager(), null);
                }
            });

            // Uses the quantity set above, so right after a bind the shown return price matches
            // the shown quantity.
            String price = PriceFormatter.formatPrice(Integer.parseInt(holder.returnNumText.getText().toString()) * detail.getReturnablePrice());
            holder.returnPriceText.setText(price);

            // The last line hides its divider; every other line shows it.
            if (position == data.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        public boolean isCanClick() {
            return canClick;
        }

        public void setCanClick(boolean canClick) {
            this.canClick = canClick;
        }
    }

    /**
     * A plain holder rather than a RecyclerView.ViewHolder, built again on each getView call.
     */
    public class DetailViewHolder {

        public LinearLayout topLayout;
        public ImageView choiceIcon;
        public TextView nameText;
        public TextView numberText;
        public TextView typeText;
        public TextView totalPriceText;
        public TextView payPriceText;
        public TextView returnNumText;
        public TextView returnPriceText;
        public View divider;

        public DetailViewHolder(View convertView) {
            topLayout = (LinearLayout) convertView.findViewById(R.id.top_layout);
            choiceIcon = (ImageView) convertView.findViewById(R.id.choice);
            nameText = (TextView) convertView.findViewById(R.id.name);
            numberText = (TextView) convertView.findViewById(R.id.number);
            typeText = (TextView) convertView.findViewById(R.id.type);
            totalPriceText = (TextView) convertView.findViewById(R.id.total_price);
            payPriceText = (TextView) convertView.findViewById(R.id.pay_price);
            returnNumText = (TextView) convertView.findViewById(R.id.retuen_num);
            returnPriceText = (TextView) convertView.findViewById(R.id.retuen_price);
            divider = convertView.findViewById(R.id.line);
        }
    }

    /**
     * Only orders other than position that are currently selected are touched. Their lines are
     * unticked too, so old ticks cannot carry over into a later selection.
     */
    public final void clearOtherSelections(int position) {
        for (int i = 0; i < orders.size(); i++) {
            if (i != position && orders.get(i).isSelect()) {
                orders.get(i).setSelect(false);
                clearDetailSelection(orders.get(i));
            }
        }
    }

    /**
     * Requires getReturnableList() to be non-null for the given order.
     */
    public final void clearDetailSelection(MealOrderInfo order) {
        for (MealDetailsInfo detail : order.getReturnableList()) {
            detail.setSelect(false);
        }
    }
}
