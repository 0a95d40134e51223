/*
 * Lets a member pay part of an order with product recharge cards and returns the paid fee to the
 * caller. initData reads the member, the card list response, the paid amount, the order id and the
 * remark flag from the intent, and finishes at once when member or card data is missing. onCreate
 * then fills two summary lines, a card list and the cancel and confirm buttons. Confirm either
 * opens a scan screen or a password choice dialog, and each route ends in the presenter's
 * payWithCard. Its success and failure callbacks close the password dialog through an event and,
 * on success, set the result and finish. Scan results arrive as events, so the activity stays
 * registered with the event bus until onDestroy.
 */
package com.quarinex.pos.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ui.callback.TextInputListener;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.dialog.PosPayPasswordStateDialog;
import com.quarinex.pos.dialog.PosSelectPassDialog;
import com.quarinex.pos.event.DismissDialogEvent;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.presenter.PosChoiceCardContract;
import com.quarinex.pos.presenter.PosChoiceCardPresenter;
import com.quarinex.router.Router;

import config.ConfigStore;
import app.event.EventBusHelper;

import java.util.ArrayList;

import pos.util.MoneyDecimal;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import ui.PriceFormatter;
import router.Route;
import statusbar.StatusBarUtils;
import app.common.TitleBarHelper;

@Route(path = "card")
public class PosChoiceCardActivity extends BSBaseActivity<PosChoiceCardContract.View, PosChoiceCardPresenter> implements PosChoiceCardContract.View {
    @BindView(R2.id.title_bar)
    TitleBarLayout titleBarLayout;
    @BindView(R2.id.tv1)
    TextView tv1;
    @BindView(R2.id.tv2)
    TextView tv2;
    @BindView(R2.id.content_desc)
    EditText contentDesc;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.cancle)
    TextView cancle;
    @BindView(R2.id.comfirm)
    TextView comfirm;
    public LinearLayoutManager layoutManager;
    public CardListResponse cardListResponse;
    public MemberLoginInfo memberInfo;
    /**
     * Passed unchanged to every payWithCard call; defaults to 0 when the intent has no "paid"
     * extra.
     */
    public int paid;
    /**
     * Passed to payWithCard to identify the order being paid.
     */
    public String orderId;
    /**
     * True when the member has a non-empty trade password; decides between the password dialog and
     * paying with an empty password.
     */
    public boolean hasTradePassword;
    /**
     * When 1, confirm refuses to proceed until the remark box has text.
     */
    public int remarkType;
    public CardAdapter adapter;
    /**
     * Replaced in initData by the card list from the response; the adapter reads it directly, so a
     * null list shows only the header row.
     */
    public ArrayList<CardListResponse.CardInfo> cardInfos = new ArrayList<>();

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle persistentState) {
        Intent intent = getIntent();
        if (intent != null) {
            memberInfo = (MemberLoginInfo) intent.getSerializableExtra("memberinfo");
            if (memberInfo == null) {
                showToast("会员信息获取异常");
                // Each failure path finishes and returns early, leaving the checked field null so
                // onCreate skips its setup.
                finishActivity();
                return;
            }
            cardListResponse = (CardListResponse) intent.getSerializableExtra("info");
            if (cardListResponse == null) {
                showToast("支付明细获取异常");
                finishActivity();
                return;
            }
            paid = intent.getIntExtra("paid", 0);
            orderId = intent.getStringExtra("orderid");
            remarkType = intent.getIntExtra("is_remark", 0);
            cardInfos = cardListResponse.getCardRealPayItem();
        } else {
            showToast("参数异常");
            finishActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skips all setup when initData did not obtain both objects, so nothing below dereferences
        // a null member or card response.
        if (memberInfo == null || cardListResponse == null) {
            return;
        }
        StatusBarUtils.setStatusBarBackground(this, titleBarLayout, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.initTitleBarWithClickBack(titleBarLayout, this, "商品充值卡");
        // Registration is needed for onEventMainThread to receive scan results; onDestroy
        // unregisters.
        EventBusHelper.registerSafely(mContext);
        adapter = new CardAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        tv1.setText("本单满足商品充值卡销售金额¥" + PriceFormatter.formatPrice(cardListResponse.getDealHitPay()));
        SpannableString spannableString = new SpannableString("可使用商品充值卡¥" + (PriceFormatter.formatPrice(cardListResponse.getDealCardRealPay())));
        // Index 8 is the ¥ sign after the eight-character prefix, so only the sign and the amount
        // are coloured.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color._de302e)), 8, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv2.setText(spannableString);
        hasTradePassword = !(TextUtils.isEmpty(memberInfo.getTradePasswd()));
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (remarkType == 1 && TextUtils.isEmpty(contentDesc.getText().toString())) {
                    showToast("必须填写备注");
                    return;
                }
                // compareTo returning 1 means the usable card amount is above zero; a zero or
                // negative amount needs no card payment, so the screen simply finishes without a
                // result.
                if (new MoneyDecimal(cardListResponse.getDealCardRealPay()).compareTo(new MoneyDecimal(0)) == 1) {
                    //支付方式（0:扫一扫支付方式 1：密码支付方式）
                    if (!TextUtils.equals("1", ConfigStore.getValue("goodsPayPass"))) {
                        // When the goodsPayPass setting is anything other than "1", the password
                        // option is never offered and the scan screen opens directly. Its
                        // callbackName "result" is what onEventMainThread matches.
                        Router.getInstance().build("commonscan")
                                .withString("callbackName", "result").navigation(mContext);
                        return;
                    }

                    // The dialog shows the deal hit amount, not the usable card amount, and
                    // reports the chosen way as "0" for scan or "1" for password.
                    PosSelectPassDialog.newInstance("充值卡", cardListResponse.getDealHitPay() + "", hasTradePassword, new TextInputListener() {
                        @Override
                        public void onConfirm(String msg) {
                            if (TextUtils.equals("0", msg)) {
                                //扫码支付
                                Router.getInstance().build("commonscan")
                                        .withString("callbackName", "result").navigation(mContext);

                            } else if (TextUtils.equals("1", msg)) {

                                //密码支付
                                if (hasTradePassword) {    //有交易密码
                                    // The password itself is entered in a second dialog, which
                                    // calls payWithCard with mode "1".
                                    showPassWordDialog();
                                } else {    //未设置交易密码
                                    // With no trade password set, pays at once with an empty
                                    // password and mode "0".
                                    getPresenter().payWithCard(memberInfo, orderId, "", paid, "0");
                                }
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show(getSupportFragmentManager(), null);
                } else {
                    finishActivity();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(mContext);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSScanToH5Event event) {
        // Events with any other callback name are ignored.
        if (TextUtils.equals("result", event.getH5CallBack())) {
            // A null result returns silently while an empty one shows a toast; only a non-empty
            // scan result is paid with, using mode "2".
            if (event.getScanResult() == null) {
                return;
            }
            if (TextUtils.isEmpty(event.getScanResult())) {
                showToast("扫码结果失败");
                return;
            }
            getPresenter().payWithCard(memberInfo, orderId, event.getScanResult(), paid, "2");
        }
    }

    public void showPassWordDialog() {
        PosPayPasswordStateDialog.newInstance(new PosPayPasswordStateDialog.PasswordListener() {
            @Override
            public void onPasswordInput(String msg) {
                getPresenter().payWithCard(memberInfo, orderId, msg, paid, "1");
            }
        }).show(getSupportFragmentManager(), null);
    }

    @Override
    public void useCardPayFailed(String msg) {
        // Posts a dismiss event naming the password dialog, since the activity keeps no reference
        // to the dialog it showed.
        EventBusHelper.post(new DismissDialogEvent("PosPayPasswordStateDialog"));
        showToast(msg);
    }

    @Override
    public void useCardPaySuccess(CardListResponse response) {
        EventBusHelper.post(new DismissDialogEvent("PosPayPasswordStateDialog"));
        Intent intent = new Intent();
        // fee comes from the response, not from the amount shown earlier, and the remark text goes
        // back with it.
        intent.putExtra("fee", response.getDealCardRealPay());
        intent.putExtra("contentDesc", contentDesc.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        finishActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_choice_card;
    }

    @Override
    public PosChoiceCardPresenter createPresenter() {
        return new PosChoiceCardPresenter();
    }

    /**
     * Lists the member's cards under one header row, so positions are shifted by one against
     * cardInfos.
     */
    public class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater;

        public CardAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Maps type codes "1" to "10" to display labels; any other code, including null, gives an
         * empty string.
         */
        public String getCardTypeName(String status) {
            return TextUtils.equals("1", status) ? "服务充值卡" :
                    TextUtils.equals("2", status) ? "服务限次卡" :
                            TextUtils.equals("3", status) ? "券套餐" :
                                    TextUtils.equals("4", status) ? "服务不限次卡" :
                                            TextUtils.equals("5", status) ? "通用充值卡" :
                                                    TextUtils.equals("6", status) ? "品类充值卡" :
                                                            TextUtils.equals("7", status) ? "品牌充值卡" :
                                                                    TextUtils.equals("8", status) ? "商品充值卡" :
                                                                            TextUtils.equals("9", status) ? "通用计次卡" :
                                                                                    TextUtils.equals("10", status) ? "礼品卡" :
                                                                                            "";
        }

        @Override
        public int getItemViewType(int position) {
            // Both types inflate the same item layout; the type only keeps header holders and card
            // holders apart when rows are recycled.
            return position == 0 ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            if (cardInfos == null || cardInfos.isEmpty()) {
                // The header row is always counted, e.g. three cards give four rows and no cards
                // give one.
                return 1;
            } else {
                return cardInfos.size() + 1;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CardViewHolder cardViewHolder = (CardViewHolder) holder;
            // Row 0 only recolours the balance text; a null card also clears the row. Row n shows
            // cardInfos[n-1], e.g. row 2 shows the second card.
            if (position <= 0 || cardInfos.get(position - 1) == null) {
                if (position > 0) {
                    cardViewHolder.nameText.setText("");
                    cardViewHolder.typeText.setText("");
                    cardViewHolder.useAmountText.setText("");
                    cardViewHolder.surplusText.setText("");
                }
                cardViewHolder.surplusText.setTextColor(Color.parseColor("#895D10"));
                return;
            }
            CardListResponse.CardInfo cardInfo = cardInfos.get(position - 1);
            cardViewHolder.nameText.setText(cardInfo.getPkgName());
            cardViewHolder.typeText.setText(getCardTypeName(cardInfo.getPkgType()));
            cardViewHolder.useAmountText.setText(PriceFormatter.formatAmount(cardInfo.getUseTotalAmount()));
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6f);//0.6f表示默认字体大小的0.6倍
            SpannableString spannableString = new SpannableString("¥" + PriceFormatter.formatAmount(cardInfo.getUseTotalAmount()));
            // Only the ¥ at index 0 is shrunk, e.g. "¥12.50" keeps the digits at full size; the
            // same span object is set on both strings.
            spannableString.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            cardViewHolder.useAmountText.setText(spannableString);

            SpannableString spannableString1 = new SpannableString("¥" + PriceFormatter.formatAmount(cardInfo.getSurplusTotalAmount()));
            spannableString1.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            cardViewHolder.surplusText.setText(spannableString1);
            // Reset because holders are recycled and may still carry the colour set above.
            cardViewHolder.surplusText.setTextColor(Color.parseColor("#666666"));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row itself.
            View view = inflater.inflate(R.layout.pos_choice_card_item, parent, false);
            return new CardViewHolder(view);
        }

        /**
         * Holds the four text views of one row, looked up once when the row is created.
         */
        public class CardViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public TextView typeText;
            public TextView useAmountText;
            public TextView surplusText;

            public CardViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.name);
                typeText = itemView.findViewById(R.id.type);
                useAmountText = itemView.findViewById(R.id.use);
                surplusText = itemView.findViewById(R.id.last);
            }
        }
    }
}
