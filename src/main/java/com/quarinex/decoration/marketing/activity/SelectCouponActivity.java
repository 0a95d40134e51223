/*
 * Coupon picker screen: a refreshable list of coupons, filtered by a shop id and a keyword that
 * are pushed into the presenter before each onRefresh call. In multi-select mode, row taps flip
 * each coupon's select flag and keep selectedCoupons in step, and the commit button posts that
 * list as a CouponSelectEvent. In single-select mode a tap hands the coupon back through the
 * caller's ResultReceiver and closes the screen. The event bus is registered in onCreate and
 * unregistered in onDestroy; shop changes from the store picker and page refresh events both
 * arrive over it. Rows can also show a send-amount editor, kept between 1 and the coupon's
 * per-member limit.
 */
package com.quarinex.decoration.marketing.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventBusHelper;

import app.common.TitleBarHelper;

import statusbar.StatusBarUtils;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.function.event.LSPageRefreshEvent;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.decoration.marketing.presenter.SelectCouponContract;
import com.quarinex.decoration.marketing.presenter.SelectCouponPresenter;
import com.quarinex.router.Router;
import com.daldenia.component.coupon.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;

import router.Route;

import app.actionbar.TextAction;

import org.greenrobot.eventbus.Subscribe;

import app.log.Logger;

import app.input.filter.RangeInputFilter;

import app.common2.DensityUtil;

import coupon.CouponSelectEvent;

import shop.ShopSelectEvent;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "markettoolcouponlist")
public class SelectCouponActivity extends BaseRecyclerRefreshActivity<SelectCouponContract.View, SelectCouponPresenter, CouponDetailsInfo> implements SelectCouponContract.View {
    /**
     * Intent extra key under which the caller may pass a ResultReceiver; onCreate reads it into
     * finisher.
     */
    public static final String KEY_FINISHER = "key_finisher";
    /**
     * Bundle key under which finishWithResult puts the chosen coupon for the caller.
     */
    public static final String KEY_ITEM = "key_item";
    public TitleBarLayout titleBar;
    public LinearLayout shopLayout;
    public TextView shopNameView;
    public TextView searchView;
    public EditText keywordEdit;
    public SmartRefreshLayout refreshLayout;
    public RelativeLayout commitLayout;
    public TextView totalView;
    public String shopName;
    public String shopId;
    /**
     * Stays null unless the intent carried a ResultReceiver, so every send is guarded by a null
     * check.
     */
    public ResultReceiver finisher;

    public static final String KEY_SHOW_INPUT_AMOUNT = "key_input_amount";
    /**
     * Set from the "showInputAmount" string extra through Boolean.parseBoolean, so only the text
     * "true" (in any case) turns on the per-row amount editor; a missing extra gives false.
     */
    public boolean showInputAmount = false;

    /**
     * 已经选择的优惠券数组
     */
    public ArrayList<CouponDetailsInfo> selectedCoupons = new ArrayList<>();

    /**
     * 是否多选
     */
    public boolean multiSelect = true;

    /**
     * Drives both the "新建优惠券" title action and the visibility of bottomLayout.
     */
    public boolean showCreateAction = true;

    public View bottomLayout;

    /**
     * Reports a cancel (RESULT_CANCELED, no bundle) before the default back handling; the title
     * bar's navigation button also lands here, so both exits tell the caller.
     */
    @Override
    public void onBackPressed() {
        if (finisher != null) {
            finisher.send(Activity.RESULT_CANCELED, null);
        }
        super.onBackPressed();
    }

    /**
     * A null coupon is ignored and the screen stays open; otherwise the coupon goes to the caller
     * as RESULT_FIRST_USER under KEY_ITEM, and the screen finishes even when there is no finisher.
     */
    public final void finishWithResult(CouponDetailsInfo couponDetailsInfo) {
        if (couponDetailsInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_ITEM, couponDetailsInfo);
        if (finisher != null) {
            finisher.send(Activity.RESULT_FIRST_USER, bundle);
        }
        finish();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new CouponAdapter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.coupon_activity_select_coupon;
    }

    @Override
    public SelectCouponPresenter createPresenter() {
        return new SelectCouponPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the two @Subscribe handlers below receive ShopSelectEvent and
        // LSPageRefreshEvent; onDestroy undoes it.
        EventBusHelper.registerSafely(mContext);

        titleBar = findViewById(R.id.tbl_title);
        bottomLayout = findViewById(R.id.bottom);
        commitLayout = findViewById(R.id.commit);
        shopLayout = findViewById(R.id.layout1);
        shopNameView = findViewById(R.id.shop);
        totalView = findViewById(R.id.total);
        keywordEdit = findViewById(R.id.et_keyword);
        searchView = findViewById(R.id.tv_search);
        refreshLayout = findViewById(R.id.srl_layout);
        shopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectShop();
            }
        });

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        commitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCouponList();
            }
        });

        StatusBarUtils.setupStatusBar(this, titleBar, R.drawable.titlebar_gradient_bg, 255, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, "选择发放的优惠券", null, true);
        // Missing or empty shop extras become "" so the label and the presenter never receive
        // null.
        shopName = getIntent().getStringExtra("shopname");
        if (TextUtils.isEmpty(shopName)) {
            shopName = "";
        }

        shopId = getIntent().getStringExtra("shopid");
        if (TextUtils.isEmpty(shopId)) {
            shopId = "";
        }
        multiSelect = getIntent().getBooleanExtra("selectMulti", true);
        showCreateAction = getIntent().getBooleanExtra("showCreateCouponAction", true);
        showInputAmount = Boolean.parseBoolean(getIntent().getStringExtra("showInputAmount"));

        // The presenter gets the starting shop id before any refresh.
        mPresenter.setShopid(shopId);
        shopNameView.setText(shopName);

        if (showCreateAction) {
            titleBar.addAction(new TextAction("新建优惠券 ") {
                @Override
                public ViewGroup.LayoutParams getLayoutParams() {
                    // Gives the text action a fixed width of 75dp and the full height of the title
                    // bar.
                    return new ViewGroup.LayoutParams(DensityUtil.dipToPx(75.0F), ViewGroup.LayoutParams.MATCH_PARENT);
                }

                @Override
                public void performAction(View view) {
                    Router.getInstance().build("createcoupon")
                            .navigation(getActivity(SelectCouponActivity.this));
                }
            });
        }

        // The bottom bar's visibility follows showCreateAction, not multiSelect.
        if (showCreateAction) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }

        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Clearing the keyword reruns search with an empty keyword, so the unfiltered list
            // comes back without pressing the search button.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    search();
                }
            }
        });
        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the IME send action or a hardware Enter key starts a search; returning
                // true consumes the event, and any other action is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    search();
                    return true;
                }
                return false;
            }
        });

        // Only a ResultReceiver is accepted; a Parcelable of any other type leaves finisher null.
        Parcelable parcelable = getIntent().getParcelableExtra(KEY_FINISHER);
        if (parcelable != null && parcelable instanceof ResultReceiver) {
            finisher = (ResultReceiver) parcelable;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(mContext);
    }


    /**
     * Receives the store picked on the screen that selectShop opens; it updates the label and the
     * presenter's shop id, then reloads. The shopId and shopName fields keep their intent values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopSelectEvent res) {
        if (res == null) {
            return;
        }
        shopNameView.setText(res.getName());
        mPresenter.setShopid(res.getCode());
        mPresenter.onRefresh();
    }

    /**
     * Called after the row has already flipped info's select flag. A selected coupon replaces its
     * equal entry in place (keeping list order) or is appended; a deselected one loses its first
     * equal entry. Example: select A, then B gives "(已选2个)"; deselect A gives "(已选1个)".
     */
    public final void updateSelection(CouponDetailsInfo info) {
        if (info.isSelect()) {
            if (selectedCoupons.contains(info)) {
                int index = selectedCoupons.indexOf(info);
                selectedCoupons.set(index, info);
            } else {
                selectedCoupons.add(info);
            }
        } else {
            selectedCoupons.remove(info);
        }

        totalView.setText("(已选" + selectedCoupons.size() + "个)");
    }

    /**
     * Opens the store picker with changeLoc "0"; the choice comes back as a ShopSelectEvent.
     */
    public void selectShop() {
        Router.getInstance()
                .build("biselectstore")
                .withString("changeLoc", "0")
                .navigation(mContext);
    }

    /**
     * Sends whatever the field holds, including an empty string, then reloads the list.
     */
    public void search() {
        String keywordStr = keywordEdit.getText().toString();
        mPresenter.setKeyword(keywordStr);
        mPresenter.onRefresh();
    }

    /**
     * Delivers the selection over the event bus only; finisher is not used on this path, and the
     * screen then closes through finishActivity.
     */
    public void setCouponList() {
        CouponSelectEvent couponSelectEvent = new CouponSelectEvent();
        couponSelectEvent.setList(selectedCoupons);
        EventBusHelper.post(couponSelectEvent);
        finishActivity();
    }

    /**
     * Reloads with the shop id and keyword already held by the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSPageRefreshEvent pc) {
        mPresenter.onRefresh();
    }

    /**
     * Binds each coupon row and wires the selection tap and the amount editor back to the item and
     * the enclosing activity.
     */
    public class CouponAdapter extends AbsAdapter<CouponDetailsInfo> {
        public Context context;

        public CouponAdapter(Context context) {
            this.context = context;
        }

        /**
         * Each position gets its own view type, so RecyclerView only recycles a holder for the
         * same position; a 20-item list uses 20 view types.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CouponViewHolder(LayoutInflater.from(context).inflate(R.layout.coupon_choice_coupon_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            final CouponViewHolder viewHolder = (CouponViewHolder) holder;

            final CouponDetailsInfo item = getItem(position);

            viewHolder.nameView.setText(item.getC_name());
            // c_iscash values 0, 1 and 2 map to full-reduction, cash and discount labels; any
            // other value leaves the label as it was.
            if (item.getC_iscash() == 0) {
                viewHolder.typeView.setText("满减券");
            } else if (item.getC_iscash() == 1) {
                viewHolder.typeView.setText("现金券");
            } else if (item.getC_iscash() == 2) {
                viewHolder.typeView.setText("折扣券");
            }
            // Remaining stock is issued-total minus already-issued, parsed from strings: "100" and
            // "30" show "70". A non-numeric value throws NumberFormatException during binding.
            viewHolder.numberView.setText("" + (Integer.parseInt(item.getC_issuenum()) - Integer.parseInt(item.getC_issuednum())));
            viewHolder.timeView.setText(item.getC_time());

            // 没有选中显示选择框
            if (item.isSelect()) {
                viewHolder.selectIcon.setImageResource(R.drawable.coupon_choice_icon);
            } else {
                viewHolder.selectIcon.setImageResource(R.drawable.coupon_unchoice_icon);
            }

            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Multi-select flips the flag, redraws only this row and syncs
                    // selectedCoupons; single-select returns this coupon and closes the screen.
                    if (isMultiSelect(SelectCouponActivity.this)) {
                        item.setSelect(!item.isSelect());
                        notifyItemChanged(position);
                        toggleSelection(SelectCouponActivity.this, item);
                    } else {
                        sendResult(SelectCouponActivity.this, item);
                    }
                }
            });

            // 设置发放数量
            if (isShowInputAmount(SelectCouponActivity.this)) {
                viewHolder.layout3.setVisibility(View.VISIBLE);
            } else {
                viewHolder.layout3.setVisibility(View.GONE);
            }

            // Drop the watcher from the previous bind before setText, so only one watcher ever
            // writes to this row's item.
            if (viewHolder.textWatcher != null) {
                viewHolder.amountEdit.removeTextChangedListener(viewHolder.textWatcher);
            }
            viewHolder.amountEdit.setText(item.getSend_amount() + "");
            // 1 is the lowest amount, so minus is disabled at 1 or below.
            viewHolder.subButton.setEnabled(item.getSend_amount() > 1);

            // A positive c_maxLimit caps the amount: with limit 5 the tip shows 5, the filter gets
            // bounds 1..5, and plus is disabled once the amount reaches 5. Zero or below means no
            // cap, and Integer.MAX_VALUE is used as the bound.
            if (item.getC_maxLimit() > 0) {
                viewHolder.timeCountTipsView.setText(String.format("（每个会员最多发%s张）", item.getC_maxLimit()));
                viewHolder.amountEdit.setFilters(new InputFilter[]{new RangeInputFilter(1, item.getC_maxLimit())});
                viewHolder.addButton.setEnabled(!(item.getSend_amount() >= item.getC_maxLimit()));
            } else {
                viewHolder.timeCountTipsView.setText("");
                viewHolder.amountEdit.setFilters(new InputFilter[]{new RangeInputFilter(1, Integer.MAX_VALUE)});
                viewHolder.addButton.setEnabled(true);
            }

            // Empty text counts as 0 before adding one, so "" becomes 1 and "4" becomes 5. The
            // setText call runs this row's watcher, which clamps against the limit; text that is
            // not a number shows a toast.
            viewHolder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String value = viewHolder.amountEdit.getText().toString();
                    try {
                        BigDecimal percent;
                        if (TextUtils.isEmpty(value)) {
                            percent = BigDecimal.ZERO;
                        } else {
                            percent = new BigDecimal(value);
                        }
                        percent = percent.add(BigDecimal.ONE);
                        viewHolder.amountEdit.setText(percent.toString());
                        viewHolder.amountEdit.setSelection(viewHolder.amountEdit.getText().length());

                        item.setSend_amount(percent.intValue());
                    } catch (Exception e) {
                        showToast("输入无效");
                    }
                }
            });

            // Same as plus, but subtracting one ("3" becomes 2); the watcher then clamps the
            // displayed text to at least 1.
            viewHolder.subButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String value = viewHolder.amountEdit.getText().toString();
                    try {
                        BigDecimal percent;
                        if (TextUtils.isEmpty(value)) {
                            percent = BigDecimal.ZERO;
                        } else {
                            percent = new BigDecimal(value);
                        }
                        percent = percent.subtract(BigDecimal.ONE);
                        viewHolder.amountEdit.setText(percent.toString());
                        viewHolder.amountEdit.setSelection(viewHolder.amountEdit.getText().length());

                        item.setSend_amount(percent.intValue());
                    } catch (Exception e) {
                        showToast("输入无效");
                    }
                }
            });

            // The coupon's c_bid tags the field, so the watcher can tell whether the field still
            // shows its own coupon.
            viewHolder.amountEdit.setTag(item.getC_bid());

            viewHolder.textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Ignores changes while the field is tagged with another coupon, so one row's
                    // typing never writes into another item.
                    if (viewHolder.amountEdit.getTag() == null
                            || !TextUtils.equals((String) viewHolder.amountEdit.getTag(), item.getC_bid())) {
                        return;
                    }
                    // An emptied field is left empty on screen, but the item's amount falls back
                    // to 1.
                    if (TextUtils.isEmpty(s)) {
                        item.setSend_amount(1);
                        viewHolder.subButton.setEnabled(false);
                        viewHolder.addButton.setEnabled(true);
                    } else {
                        // The watcher detaches itself while it rewrites the text, so its own
                        // setText calls do not re-enter it; it is re-attached below even after a
                        // parse failure.
                        viewHolder.amountEdit.removeTextChangedListener(this);
                        try {
                            BigDecimal percent;

                            if (TextUtils.isEmpty(s)) {
                                percent = BigDecimal.ONE;
                                viewHolder.amountEdit.setText(percent.toString());
                                viewHolder.amountEdit.setSelection(viewHolder.amountEdit.getText().length());
                            } else {
                                percent = new BigDecimal(s.toString());
                            }

                            // Values of 1 or less, such as 0, -3 or 0.5, snap to 1 and disable
                            // minus.
                            if (BigDecimal.ONE.compareTo(percent) >= 0) {
                                percent = BigDecimal.ONE;
                                viewHolder.subButton.setEnabled(false);
                                viewHolder.amountEdit.setText(percent.toString());
                                viewHolder.amountEdit.setSelection(viewHolder.amountEdit.getText().length());
                            } else {
                                viewHolder.subButton.setEnabled(true);
                            }

                            BigDecimal maxLimit = new BigDecimal(item.getC_maxLimit());

                            // With limit 5, typing 8 is rewritten to 5 and typing exactly 5 also
                            // disables plus; a limit of 0 skips the cap and keeps plus enabled.
                            if (maxLimit.compareTo(BigDecimal.ZERO) > 0 && maxLimit.compareTo(percent) <= 0) {
                                viewHolder.addButton.setEnabled(false);
                                percent = maxLimit;
                                viewHolder.amountEdit.setText(percent.toString());
                                viewHolder.amountEdit.setSelection(viewHolder.amountEdit.getText().length());
                            } else {
                                viewHolder.addButton.setEnabled(true);
                            }

                            // intValue drops any fraction, so "2.7" stores 2 while the field still
                            // shows 2.7.
                            item.setSend_amount(percent.intValue());
                        } catch (Exception e) {
                            // A parse failure is only logged; the item keeps its previous amount.
                            Logger.debug("afterTextChanged", e);
                        }
                        viewHolder.amountEdit.addTextChangedListener(this);
                    }
                }
            };

            viewHolder.amountEdit.addTextChangedListener(viewHolder.textWatcher);
        }
    }

    /**
     * Static accessors that let the adapter's listeners reach activity state and methods; this one
     * returns the base class's mContext as the Activity used for navigation.
     */
    public static Activity getActivity(SelectCouponActivity activity) {
        return activity.mContext;
    }

    /**
     * Read on every tap, so the tap handler sees the current mode.
     */
    public static boolean isMultiSelect(SelectCouponActivity activity) {
        return activity.multiSelect;
    }

    /**
     * Delegates to updateSelection after the row has flipped the item's flag.
     */
    public static void toggleSelection(SelectCouponActivity activity, CouponDetailsInfo item) {
        activity.updateSelection(item);
    }

    /**
     * Delegates to finishWithResult, which closes the screen for a non-null coupon.
     */
    public static void sendResult(SelectCouponActivity activity, CouponDetailsInfo item) {
        activity.finishWithResult(item);
    }

    public static boolean isShowInputAmount(SelectCouponActivity activity) {
        return activity.showInputAmount;
    }

    /**
     * Holds one coupon row's views; layout3 wraps the amount editor and its plus and minus
     * buttons.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public TextView nameView;
        public TextView typeView;
        public ImageView selectIcon;
        public TextView numberView;
        public TextView timeView;
        public View layout3;
        public EditText amountEdit;
        public ImageView addButton;
        public ImageView subButton;
        public TextView timeCountTipsView;
        /**
         * The watcher from the latest bind, kept so the next bind can detach it before writing new
         * text.
         */
        public TextWatcher textWatcher;

        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item);
            nameView = itemView.findViewById(R.id.name);
            typeView = itemView.findViewById(R.id.type);
            selectIcon = itemView.findViewById(R.id.select);
            numberView = itemView.findViewById(R.id.number);
            timeView = itemView.findViewById(R.id.time);
            timeCountTipsView = itemView.findViewById(R.id.timeCountTips);
            addButton = itemView.findViewById(R.id.btn_add);
            subButton = itemView.findViewById(R.id.btn_sub);
            amountEdit = itemView.findViewById(R.id.et_num);
            layout3 = itemView.findViewById(R.id.layout3);
        }
    }
}
