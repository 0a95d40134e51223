/*
 * Shows a POS shopping-cart list and runs the customer session around it. startWithMember stores
 * the cart context, then either hands a member lookup to the host callback or resets to a
 * non-member customer. checkSaleMan then decides whether a salesperson must be chosen before the
 * presenter queries the cart. Per-item edits (quantity, price, discount, deposit, salesperson,
 * delete) arrive through the CarItemListener callbacks, are checked against limits kept in
 * ConfigStore, and are forwarded to PosBaseCarListPresenter. The salesperson name and code stored
 * under sale_man_1 and sale_code_1 are shared state that several methods read, write and clear,
 * and a QueryShopEvent reloads the cart when its source matches this fragment.
 */
package com.quarinex.pos.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshFragment;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosGoodsListAdapter;
import com.quarinex.pos.dialog.PosDiscountDialog;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.dialog.PosInputJeDialog;
import com.quarinex.pos.dialog.PosSaleManDialog;
import com.quarinex.pos.event.QueryShopEvent;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.model.SalesInfo;
import com.quarinex.pos.presenter.PosBaseCarListContract;
import com.quarinex.pos.presenter.PosBaseCarListPresenter;
import com.quarinex.pos.view.DelView;
import com.quarinex.pos.view.FlowLayout;
import com.quarinex.router.Router;

import config.ConfigStore;

import java.util.ArrayList;
import java.util.List;

import pos.util.MoneyDecimal;
import pos.util.PosSettingsHelper;

import app.actionbar.ImageAction;

import app.common.TitleBarHelper;

import app.common2.DensityUtil;

import app.event.EventBusHelper;

import app.login.UserSession;

import ui.PriceFormatter;

import ui.callback.TextInputListener;

import state.SourceState;

import callback.ConfirmCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

public abstract class PosBaseCarListFragment<T> extends BaseRecyclerRefreshFragment<PosBaseCarListContract.View, PosBaseCarListPresenter, QueryShopCarResponse.SkuListBean> implements
        PosBaseCarListContract.View, PosBaseCarListContract.CarItemListener {
    /**
     * Id of the current customer: a member uid set by initMemberResult, or a generated number
     * string set by setNoMemberId; startWithMember never assigns it because its parameter of the
     * same name shadows it.
     */
    public String memberId;
    public String cartType;
    public String shopId, sourceId;
    /**
     * Host callback for member lookup, login and salesperson dialogs, and navigation; resetState,
     * setNoMemberId and checkSaleMan dereference it, so startWithMember must run first.
     */
    public PosBaseCarListContract.CarListPresenter memberCallback;
    /**
     * When true, a stored salesperson survives resetState and can skip the salesperson dialog in
     * checkSaleMan; when false, resetState clears it.
     */
    public boolean memberMode;
    public TitleBarLayout titleBar;
    public TextView nickNameText;
    public TextView cashierText;
    public TextView saleManText;
    public TextView levelText;
    public TextView searchEdit;

    /**
     * Returns the fragment to a no-customer state: clears the member labels, keeps or clears the
     * stored salesperson according to memberMode, and refreshes the cart. It then asks the host
     * for a member login when settings exist with getIs_member() == 0, and otherwise starts a
     * non-member session through setNoMemberId, which is also the path when settings are null.
     */
    public void resetState() {
        nickNameText.setText("");
        levelText.setText("");
        if (memberMode) {
            cashierText.setText("收银员：" + UserSession.getInstance().getLsLoginInfoModel().getName());
            saleManText.setText("营业员：" + ConfigStore.getString("sale_man_1", ""));
        } else {
            ConfigStore.putString("sale_man_1", "");
            ConfigStore.putString("sale_code_1", "");
            cashierText.setText("收银员：" + UserSession.getInstance().getLsLoginInfoModel().getName());
            saleManText.setText("营业员：");
        }
        // The refresh is requested before the member branch, so it is issued ahead of any login
        // dialog or cart query that branch triggers.
        this.refreshList();
        if (PosSettingsHelper.getPosSettingModel() != null && PosSettingsHelper.getPosSettingModel().getIs_member() == 0) {
            memberCallback.showMemberLoginDialog(false);
        } else {
            setNoMemberId();
        }

    }

    @Override
    public void setMemberState(String key, boolean forceSelf) {
        // A forced lookup leaves the search box untouched; otherwise the key is echoed into it.
        if (!forceSelf) {
            searchEdit.setText(key);
        }
        getPresenter().setMemberChecked(key, forceSelf);
    }

    /**
     * Fields are assigned before memberCallback is used, because resetState and the calls it makes
     * read them. A non-null memberId hands the lookup to the host, while null takes the reset flow
     * instead.
     */
    public void startWithMember(String memberId, boolean memberMode, String cartType, String shopId, String sourceId, PosBaseCarListContract.CarListPresenter memberCallback) {
        this.memberMode = memberMode;
        this.cartType = cartType;
        this.shopId = shopId;
        this.sourceId = sourceId;
        this.memberCallback = memberCallback;
        if (memberId != null) {
            memberCallback.getMemberInfo(memberId);
        } else {
            resetState();
        }
    }

    /**
     * Generates a non-member id between 900000000 and 900016383. For example, Math.random() = 0.5
     * gives (int)(0.5 × 16384) = 8192, so the id is "900008192". The host is told the id first,
     * then checkSaleMan decides between the salesperson dialog and an immediate cart query.
     */
    public void setNoMemberId() {
        // temporary id for a customer without membership
        memberId = "" + ((int) (Math.random() * (1 << 14)) + 90_000_0000);
        memberCallback.setNoMember(memberId);
        checkSaleMan(memberId);
    }

    /**
     * Persists the chosen salesperson's name and code under the shared keys, so later member-mode
     * resets and checkSaleMan calls can reuse them. It then updates both labels and, for a
     * non-member session, continues to the cart query through showToast2.
     */
    public void onSaleManSelected(SalesInfo info, boolean isNoMember) {
        ConfigStore.putString("sale_man_1", info.getName());
        ConfigStore.putString("sale_code_1", info.getCode() + "");
        cashierText.setText("收银员：" + UserSession.getInstance().getLsLoginInfoModel().getName());
        saleManText.setText("营业员：" + ConfigStore.getString("sale_man_1", ""));
        if (isNoMember) {
            showToast2(memberId);
        }
    }

    /**
     * Stores the member's uid as memberId, writes "0" under is_member, and shows the tier plus the
     * real name, falling back to the nickname when the real name is empty. With isNoMember true it
     * also asks the presenter to switch the cart to this uid.
     */
    public void initMemberResult(MemberLoginInfo loginInfo, boolean isNoMember) {
        memberId = loginInfo.getUid();
        ConfigStore.putString("is_member", "0");
        levelText.setText(loginInfo.getTierLevel());
        nickNameText.setText(TextUtils.isEmpty(loginInfo.getRealName()) ? loginInfo.getNickName() : loginInfo.getRealName());
        if (isNoMember) {
            loadMemberCart(loginInfo.getUid());
        }
    }

    @Override
    public void initView(@Nullable View view) {
        searchEdit = (TextView) findViewById(R.id.search_edit);
        titleBar = (TitleBarLayout) findViewById(R.id.tbl_title);
        levelText = (TextView) findViewById(R.id.tv_level);
        nickNameText = (TextView) findViewById(R.id.nick_name);
        cashierText = (TextView) findViewById(R.id.userName);
        saleManText = (TextView) findViewById(R.id.saleName);
    }

    /**
     * Clears the presenter's selection only when the global current source differs from
     * getSource() read as an integer; equal values leave the selection alone.
     */
    public void refreshIfChanged() {
        if (SourceState.currentSource != new MoneyDecimal(getSource()).intValue()) {
            getPresenter().clearSelection();
        }
    }

    /**
     * The settings model is read here without a null check, so it must be loaded before this runs.
     * The title is the department code followed directly by the department name.
     */
    public final void initTitleBar() {
        StatusBarUtils.setStatusBar(getActivity(), titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setupTitleBarDefault(titleBar, getActivity(), PosSettingsHelper.getPosSettingModel().getDeptCode() + PosSettingsHelper.getPosSettingModel().getDeptName(), new ImageAction(R.drawable.ls_sz) {
            @Override
            public void performAction(View view) {
                // The settings screen opens only while the cart shows no rows; otherwise a toast
                // says existing sales data blocks settings.
                if (isSetting()) {
                    Router.getInstance().build("possetting").navigation(mContext);
                } else {
                    showToast("当前已存在销售数据不能选择设置");
                }
            }

            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                // Gives the settings icon a fixed 50dp width and the full title-bar height.
                return new ViewGroup.LayoutParams(DensityUtil.dip2px(50.0f), ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }, true);
    }


    /**
     * True when no adapter exists yet or the adapter reports zero rows.
     */
    public boolean isSetting() {
        return getRecyclerAdapter() == null || getRecyclerAdapter().getItemCount() == 0;
    }

    /**
     * Decides whether a salesperson must be chosen before the cart for memberId is queried. With
     * mustInput equal to "1", non-member mode always opens the dialog, while member mode reuses a
     * stored salesperson if one exists. Otherwise non-member mode clears the stored salesperson
     * and opens the dialog only when settings exist with getIs_sales() == 0; member mode makes the
     * same check only when nothing is stored. Every path that skips the dialog ends in showToast2.
     */
    public void checkSaleMan(String memberId) {
        if (!TextUtils.isEmpty(ConfigStore.getValue("mustInput")) && TextUtils.equals("1", ConfigStore.getValue("mustInput"))) {
            if (!memberMode) {
                memberCallback.showSaleManDialog(memberId, true);
            } else {
                if (!TextUtils.isEmpty(ConfigStore.getString("sale_man_1", ""))) {
                    cashierText.setText("收银员：" + UserSession.getInstance().getLsLoginInfoModel().getName());
                    saleManText.setText("营业员：" + ConfigStore.getString("sale_man_1", ""));
                    showToast2(memberId);
                } else {
                    memberCallback.showSaleManDialog(memberId, true);
                }
            }
        } else {
            if (!memberMode) {
                ConfigStore.putString("sale_man_1", "");
                ConfigStore.putString("sale_code_1", "");
                cashierText.setText("收银员：" + UserSession.getInstance().getLsLoginInfoModel().getName());
                saleManText.setText("营业员：");
                if (PosSettingsHelper.getPosSettingModel() != null && PosSettingsHelper.getPosSettingModel().getIs_sales() == 0) {
                    memberCallback.showSaleManDialog(memberId, true);

                } else {
                    showToast2(memberId);
                }
            } else {
                if (TextUtils.isEmpty(ConfigStore.getString("sale_man_1", ""))) {
                    if (PosSettingsHelper.getPosSettingModel() != null && PosSettingsHelper.getPosSettingModel().getIs_sales() == 0) {
                        memberCallback.showSaleManDialog(memberId, true);

                    } else {
                        PosBaseCarListFragment.this.showToast2(memberId);
                    }
                } else {
                    cashierText.setText("收银员：" + UserSession.getInstance().getLsLoginInfoModel().getName());
                    saleManText.setText("营业员：" + ConfigStore.getString("sale_man_1", ""));
                    showToast2(memberId);
                }
            }
        }
    }

    @Override
    public void showToast2(String memberId) {
        queryCart(memberId, true);
    }

    /**
     * Passes the cartType, shopId and sourceId stored by startWithMember to applyDiscount, so
     * those fields must be set before the first query.
     */
    public void queryCart(String memberId, boolean auto) {
        getPresenter().applyDiscount(memberId, cartType, shopId, sourceId, auto);
    }

    @Override
    public void navigationCashier(String memberId) {
        memberCallback.navigationCashier(memberId);
    }

    @Override
    public void navigationReturn() {
        memberCallback.navigationReturn();
    }

    @Override
    public void hideCashierMenu() {
        searchEdit.setText("");
    }

    @Override
    public void loadMemberCart(String memberId) {
        getPresenter().updateUid(memberId);
    }

    /**
     * Builds one FlowLayout entry per tag and shows them in a focusable popup anchored to view; an
     * empty list still shows the popup.
     */
    @Override
    public void showTagList(View view, List<String> tagList) {
        List<FlowLayout.FlowLayoutDate> flowList = new ArrayList<>();
        for (String text : tagList) {
            FlowLayout.FlowLayoutDate dare = new FlowLayout.FlowLayoutDate(text, true, false);
            flowList.add(dare);
        }

        View contentView = getLayoutInflater().inflate(R.layout.pos_pop_goods_cx, null);
        FlowLayout flowLayout = contentView.findViewById(R.id.fl);
        flowLayout.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.pos_icon_pop));
        flowLayout.setItems(
                flowList, null);
        DisplayMetrics outMetrics = mContext.getResources().getDisplayMetrics();
        //设置contentView
        PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The content is measured against the screen size first, so its width is known for the
        // position computed below.
        mPopWindow.getContentView().measure(View.MeasureSpec.makeMeasureSpec(outMetrics.widthPixels, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(outMetrics.heightPixels, View.MeasureSpec.AT_MOST));
        mPopWindow.setOutsideTouchable(true);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // A background drawable is set together with outside-touchable so that taps outside the
        // popup dismiss it.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // x = anchor left + anchor width − popup width, which lines up the right edges; y = anchor
        // bottom + 10. An anchor at (100, 300) sized 200×40 with a popup 150 wide places the popup
        // at (150, 350).
        mPopWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() - mPopWindow.getContentView().getMeasuredWidth(), location[1] + view.getHeight() + 10);
    }

    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy.
        EventBusHelper.registerSafely(this);
        setEnableRefresh(false);
        setEnableLoadMore(false);
        initTitleBar();
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a real Enter key event triggers a lookup and is consumed; IME actions that
                // arrive with a null event return false.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    setMemberState(searchEdit.getText().toString(), false);
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.search, R.id.iv_scan})
    public void onClick(View v) {
        if (v.getId() == R.id.search) {
            setMemberState(searchEdit.getText().toString(), false);
        } else if (v.getId() == R.id.iv_scan) {
            // Opens the scanner screen with callbackName set to "query".
            Router.getInstance().build("commonscan").withString("callbackName", "query").navigation(mContext);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QueryShopEvent event) {
        // A currentSource of -1 matches every fragment; otherwise only the fragment whose source
        // equals it reloads the cart.
        if (SourceState.currentSource == -1 || SourceState.currentSource == new MoneyDecimal(getSource()).intValue()) {
            getPresenter().reloadCart(false);
        }
    }

    public void setTitle(String title) {
        titleBar.setTitle(title);
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosGoodsListAdapter(mContext, this);
    }

    @Override
    public PosBaseCarListPresenter createPresenter() {
        return new PosBaseCarListPresenter();
    }

    public boolean isCreate() {
        return getPresenter() == null;
    }


    @Override
    public void clearCart() {
        getPresenter().setSelectAll(true);
    }

    /**
     * Rejects items whose reviseNum is 0, and items whose saleAmount2 already exceeds the
     * maxAmount setting (default 1000000000, read as an integer). Any other item goes to the
     * presenter's onSubtractClicked.
     */
    @Override
    public void setAddClickListener(QueryShopCarResponse.SkuListBean item) {
        if(item.getReviseNum()==0){
            showToast("此商品不允许修改数量");
            return;
        }
        if (item.getSaleAmount2() > new MoneyDecimal(ConfigStore.getString("maxAmount", "1000000000")).intValue()) {
            PosBaseCarListFragment.this.showToast("超过数量异常阀值");
            return;
        }
        getPresenter().onSubtractClicked(item);
    }

    /**
     * Gift items (goodsType 1) and items with revisePrice 1 cannot get a line discount. The dialog
     * receives 1 when handRebateType is 3 and 0 otherwise, plus the current handRebate and a base
     * amount. That amount is shouldPay for meterageType 2 and otherwise salePrice × saleAmount;
     * for example, 12.5 and 3 give 37.5. The chosen discount is stored with setKoulv before
     * updateQuantity.
     */
    @Override
    public void setDpzkClickListener(QueryShopCarResponse.SkuListBean item) {
        if (item.getGoodsType() == 1) {
            PosBaseCarListFragment.this.showToast("赠品不可以调整折扣");
            return;
        }
        if(item.getRevisePrice()==1){
            PosBaseCarListFragment.this.showToast("类别码商品不支持单品折扣");
            return;
        }
        PosDiscountDialog.newInstance(mContext, item.getHandRebateType()==3?1:0,item.getHandRebate() + "", 0, item.getMeterageType() == 2 ? item.getShouldPay() + "" : (item.getSalePrice() * item.getSaleAmount() + ""), new MoneyDecimal(getPresenter().getJifen()).intValue(), 0, new PosDiscountDialog.DiscountListener() {
            @Override
            public void onDiscountChanged(int index, String discountPrice, boolean isAuto) {
                item.setKoulv(discountPrice);
                getPresenter().updateQuantity(index, isAuto, item);
            }
        }).show(getFragmentManager(), null);
    }
    @Override
    public void setJcOnClickListener(QueryShopCarResponse.SkuListBean item) {
        // Asks for a deposit quantity. On every confirm a negative stockNum is reset to "0" before
        // validation. The input is refused above maxAmount, below 0, or above the line's
        // saleAmount, while zero is accepted. Otherwise saleAmount2 is set back to saleAmount and
        // keepNum to the input: with a sale amount of 5, input 3 keeps 3, while input 6 is
        // refused.
        PosInputDialog.createWithType("提示", "请输入寄存数量", "", "number", new TextInputListener() {
            @Override
            public void onConfirm(String value) {
                if (new MoneyDecimal(item.getStockNum()).intValue() < 0) {
                    item.setStockNum("0");
                }
                if (new MoneyDecimal(value).compareTo(new MoneyDecimal(ConfigStore.getString("maxAmount", "1000000000"))) > 0) {
                    PosBaseCarListFragment.this.showToast("超过数量异常阀值");
                } else if ((new MoneyDecimal(value).compareTo(new MoneyDecimal("0"))) < 0) {
                    PosBaseCarListFragment.this.showToast("数量不可小于0");
                } else if (new MoneyDecimal(value).compareTo(new MoneyDecimal(item.getSaleAmount())) > 0) {
                    PosBaseCarListFragment.this.showToast("寄存数量不能大于销售数量");
                } else {
                    item.setSaleAmount2(item.getSaleAmount());
                    item.setKeepNum(new MoneyDecimal(value).intValue());
                    getPresenter().onSubtractClicked(item);
                }
            }

            @Override
            public void onCancel() {
            }
        }).show(getFragmentManager(), null);
    }

    /**
     * Items with revisePrice 0 are refused here, while setDpzkClickListener refuses revisePrice 1.
     * The value must be above 0 and not above maxMoney (default 1000000000). It is formatted by
     * PriceFormatter into yijia before onValueChanged.
     */
    @Override
    public void setPriceClickListener(QueryShopCarResponse.SkuListBean item) {
        if(item.getRevisePrice()==0){
            showToast("此商品不允许修改单价");
            return;
        }
        PosInputJeDialog.createWithTitleMessageListener("请输入价格", "请输入商品单价", new TextInputListener() {
            @Override
            public void onConfirm(String value) {
                if (new MoneyDecimal(value).compareTo(new MoneyDecimal(ConfigStore.getString("maxMoney", "1000000000"))) > 0) {
                    showToast("超过金额异常阀值");
                } else if (new MoneyDecimal(value).compareTo(new MoneyDecimal(0)) <= 0) {
                    showToast("金额不可小于或等于0");
                } else {
                    item.setYijia(PriceFormatter.format(value));
                    getPresenter().onValueChanged(item);
                }
            }

            @Override
            public void onCancel() {

            }
        }).show(getFragmentManager(), null);
    }

    /**
     * On success the returned code and name become the line's tradesman before onAddClicked, and
     * the dialog is dismissed. On failure the dialog stays open and the message is shown as a
     * toast.
     */
    @Override
    public void setSaleManClickListener(QueryShopCarResponse.SkuListBean item) {
        PosSaleManDialog.create("营业员登录", "请输入营业员工号", "text", this, this, new PosSaleManDialog.SaleManListener() {
            @Override
            public void onSalesManResult(SalesInfo info, String message, PosSaleManDialog dialog) {
                if (info != null) {
                    item.setTrademanId(info.getCode());
                    item.setTrademanName(info.getName());
                    getPresenter().onAddClicked(item);
                    dialog.dismissAllowingStateLoss();
                } else {
                    showToast(message);
                }
            }

            @Override
            public void onCancel(PosSaleManDialog dialog) {
                dialog.dismissAllowingStateLoss();
            }
        }).show(getFragmentManager(), null);
    }

    /**
     * Needs a modifiable quantity and a saleAmount2 above 0; a zero or negative value shows a
     * toast instead of reaching the presenter.
     */
    @Override
    public void setSubtractClickListener(QueryShopCarResponse.SkuListBean item) {
        if(item.getReviseNum()==0){
            showToast("此商品不允许修改数量");
            return;
        }
        if (item.getSaleAmount2() > 0) {
            getPresenter().onSubtractClicked(item);
        } else {
            PosBaseCarListFragment.this.showToast("数量不可为0");
        }
    }

    @Override
    public void setValueOnClickListener(QueryShopCarResponse.SkuListBean item) {
        if(item.getReviseNum()==0){
            showToast("此商品不允许修改数量");
            return;
        }
        // Quantity must be above 0 and not above maxAmount. For example, "5" sets saleAmount2 to 5
        // before onSubtractClicked, while "0" is refused.
        PosInputDialog.createWithType("提示", "请输入数量", "", "number", new TextInputListener() {
            @Override
            public void onConfirm(String value) {
                if (new MoneyDecimal(value).compareTo(new MoneyDecimal(ConfigStore.getString("maxAmount", "1000000000"))) > 0) {
                    PosBaseCarListFragment.this.showToast("超过数量异常阀值");
                } else if (new MoneyDecimal(value).compareTo(new MoneyDecimal("0")) <= 0) {
                    PosBaseCarListFragment.this.showToast("数量不可小于或等于0");
                } else {
                    item.setSaleAmount2(new MoneyDecimal(value).intValue());
                    getPresenter().onSubtractClicked(item);
                }
            }

            @Override
            public void onCancel() {
            }
        }).show(getFragmentManager(), null);
    }


    /**
     * Confirm moves the member's existing skuList into this cart through refreshSkuList; cancel
     * clears the selection instead.
     */
    @Override
    public void showSkuList(List<QueryShopCarResponse.SkuListBean> skuList, String memberId) {
        BaseConfirmDialog.create(
                "提示", "当前会员购物车有商品，是否需要调入", false,
                new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        getPresenter().refreshSkuList(skuList, memberId);
                    }

                    @Override
                    public void onCancel() {
                        getPresenter().clearSelection();
                    }
                }).show(getFragmentManager(), null);
    }

    @Override
    public void showErrorMessage(String content) {
        // Confirm passes content to recallOrder and cancel passes it to onPriceInput.
        BaseConfirmDialog.createWithButtons("有违规单据需要调入或删除？", false, true, "删除", "调入", new ConfirmCallback() {
            @Override
            public void onConfirm() {
                getPresenter().recallOrder(content);
            }

            @Override
            public void onCancel() {
                getPresenter().onPriceInput(content);
            }
        }).show(getFragmentManager(), null);
    }

    @Override
    public void setDelClickListener(DelView delView, QueryShopCarResponse.SkuListBean item) {
        // Cancelling closes the DelView for this row, while confirming deletes the line through
        // the presenter.
        BaseConfirmDialog dialog = BaseConfirmDialog.create("删除商品", "确认删除商品", false, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                getPresenter().onItemDeleted(item);
            }

            @Override
            public void onCancel() {
                delView.close();
            }
        });
        showErrorDialog(dialog);
    }

    @Override
    public void showEmptyCart() {
        // An emptied cart starts a new customer session through resetState.
        resetState();
    }

    @Override
    public void refreshList() {
        getPresenter().onCartRefresh();
    }
}
