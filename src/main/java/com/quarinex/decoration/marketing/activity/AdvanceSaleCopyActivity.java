/*
 * Android screen for creating a presale activity: a form whose fields fill a single
 * AdvanceSaleRequest, which is then passed to the presenter. The form starts empty or is filled
 * from an existing activity fetched by SKU; those results arrive through presenter callbacks such
 * as getAdvanceSaleInfoSuccess and getActivityInfoSuccess. Picks made in other screens and dialogs
 * (product, coupons, shops, images, invite and recommend data) arrive as EventBus events on the
 * main thread, or as activity results, and write both to the widgets and to saleRequest. Each
 * picked time is held twice: in milliseconds in the activity fields and in seconds in saleRequest.
 * Tapping save rebuilds the goods list and then runs checkSingleData, checkCommon and
 * checkTimeRange in that order; any of them can stop the submit, and each may already have written
 * part of the request.
 */
package com.quarinex.decoration.marketing.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.channel.ChannelSelectContract;

import util.CollectionUtils;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.basic.base.jetpack.JPMvpBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.view.TagTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.databinding.DecorationActivityAdvancesaleBinding;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.dialog.SelectChannelDialog;
import com.quarinex.decoration.marketing.dialog.SelectGoodsCategoryDialog;
import com.quarinex.decoration.marketing.dialog.ShopChoiceDialog;
import com.quarinex.decoration.marketing.event.CloseInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveRecommendDataEvent;
import com.quarinex.decoration.marketing.model.AdvanceSaleRequest;
import com.quarinex.decoration.marketing.model.AdvanceSaleResponse;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.decoration.marketing.model.CouponInRequestInfo;
import com.quarinex.decoration.marketing.model.CoverImgBean;
import com.quarinex.decoration.marketing.model.ExtendBean;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.InviteData;
import com.quarinex.decoration.marketing.model.PriceTips;
import com.quarinex.decoration.marketing.model.RecommendData;
import com.quarinex.decoration.marketing.model.RequestGoodsInfo;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SpecsGroup;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;
import com.quarinex.decoration.marketing.mvvm.viewmodel.GoodsViewModel;
import com.quarinex.decoration.marketing.presenter.AdvanceSaleContract;
import com.quarinex.decoration.marketing.presenter.AdvanceSalePresenter;
import com.quarinex.decoration.marketing.view.BuyLimitView;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.CheckInventorySwitchView;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
import com.quarinex.decoration.marketing.view.SpecsViewForAdvanceSale;
import com.quarinex.decoration.marketing.view.UseCouponView;
import com.quarinex.decoration.marketing.view.VirtualSaleNumberView;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.quarinex.router.Router;

import callback.ConfirmCallback;

import app.decor.DateFormatUtils;
import app.decor.DayTimeUtils;
import app.decor.DecimalInputFilter;
import app.decor.DecorationViews;
import app.decor.IntRangeInputFilter;

import app.common2.DeviceUtils;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import app.event.EventBusHelper;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.view.TimePickerView;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.lorronia.DataBindingConfig;

import app.login.UserSession;

import coupon.CouponDeleteEvent;
import coupon.CouponSelectEvent;
import coupon.CouponTypeEvent;
import event.DismissEvent;
import event.FirstLevelCategoryEvent;
import event.ImportProductEvent;
import event.ProductSelectEvent;

import money.MoneyUtils;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import router.Route;

import decoration.bean.GoodsSpecHolder;
import decoration.bean.MarketingItemHolder;
import decoration.bean.ProductSelection;
import decoration.bean.ShopListHolder;

import statusbar.StatusBarUtils;

import shop.ShopSelectEvent;

import app.common.TitleBarHelper;

import util.DateUtils;
import ui.ToastUtils2;

import com.jakewharton.rxbinding2.view.RxView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 复制预售活动
 */
@Route(path = "copypresell")
public class AdvanceSaleCopyActivity extends JPMvpBaseActivity<DecorationActivityAdvancesaleBinding, AdvanceSaleContract.View, AdvanceSalePresenter> implements AdvanceSaleContract.View {

    @BindView(5526)
    LinearLayout addPic;
    @BindView(4847)
    BuyLimitView buyLimitView;
    @BindView(4867)
    CancelOrderView cancelOrderView;
    @BindView(4923)
    CheckInventorySwitchView checkInventorySwitchView;
    @BindView(4936)
    TextView choiceEndTime;
    @BindView(4937)
    TextView choiceStartTime;
    /**
     * Tapping this area opens the image editor with the current covers; see the listener set up in
     * initView.
     */
    @BindView(4950)
    View cl_sptp;
    /**
     * Deposit typed in yuan under a decimal filter; checkCommon scales it by a hundred before
     * storing it as deposit_price.
     */
    @BindView(5117)
    EditText edDingjin;
    /**
     * Amount the deposit counts for after inflation, in yuan. checkCommon requires it to be above
     * the deposit and below the presale price, or below the lowest spec price when specs are on.
     */
    @BindView(5118)
    EditText edKedi;
    /**
     * Presale price in yuan, used only while specsView is closed; in multi-spec mode the watchers
     * treat it as zero and the checks use specsView.getZuidijia() instead.
     */
    @BindView(5116)
    EditText edProductActivePrice;
    @BindView(5119)
    EditText edProductName;
    @BindView(5120)
    EditText edProductNumber;
    @BindView(5122)
    EditText edProductPromotion;
    @BindView(5325)
    InviteDataView inviteDataView;
    @BindView(6143)
    ImageView ivShowMini;
    @BindView(5584)
    LinearLayout ll_product_num;
    @BindView(5830)
    LinearLayout productLayout;
    @BindView(6033)
    RecyclerView rvPicList;
    // 单规格商品
    @BindView(5596)
    View section0;
    @BindView(6084)
    SendCouponView sendCouponView;
    @BindView(6087)
    LinearLayout settingLayout;
    @BindView(6092)
    ShareEarnView shareEarnView;
    @BindView(6170)
    SpecsViewForAdvanceSale specsView;
    @BindView(6299)
    TitleBarLayout titleBarLayout;
    @BindView(5101)
    TextView tvEndTime;
    /**
     * Filled and shown only by showDepositTips; every watcher hides it whenever one of the three
     * amounts is empty.
     */
    @BindView(5456)
    TextView tvKediTips;
    @BindView(5763)
    TextView tvPayEndTime;
    @BindView(5766)
    TextView tvPayStartTime;
    /**
     * Shown or hidden through updatePriceTips; getConfigInfoSuccess only sets its text.
     */
    @BindView(5805)
    TextView tvPriceTips;
    @BindView(5853)
    TextView tvRichText;
    @BindView(4709)
    TextView tvSaleEndTime;
    @BindView(4710)
    TextView tvSaleStartTime;
    @BindView(6545)
    TextView tvSave;
    @BindView(5854)
    TextView tvShop; //参与门店
    @BindView(6142)
    TextView tvShouqi; //收起
    @BindView(6195)
    TextView tvStartTime;
    @BindView(6719)
    TextView tvZhankai;
    @BindView(6632)
    UseCouponView useCouponView;
    @BindView(6687)
    VirtualSaleNumberView virtualSaleNumberView;

    /**
     * Read from the launch extras in onCreate (empty string when there are none) and passed to the
     * presenter's inventory check once the shop list has loaded.
     */
    public String token;
    public SelectChannelDialog channelDialog;
    /**
     * Decides which field the shared time picker writes on confirm: 0 pick-up start date, 1
     * pick-up end date, 2 presale start, 3 presale end, 4 balance payment start, 5 balance payment
     * end. Each click listener sets it just before showing the picker.
     */
    public int pickerType;
    /**
     * 预售开始时间
     */
    public long preSaleStartTime;
    /**
     * 预售结束时间
     */
    public long preSaleEndTime;
    /**
     * 支付开始
     */
    public long payStartTime;
    /**
     * 支付结束
     */
    public long payEndTime;
    /**
     * 提货开始
     */
    public long buyStartTime;
    /**
     * 提货结束
     */
    public long buyEndTime;
    /**
     * Built again from timePicker on every picker click, so the Finish button in the custom layout
     * acts on whichever instance was built last.
     */
    public TimePickerView pickerView;
    /**
     * Configured once in initTimePicker; each click changes only the visible columns and the start
     * date, then builds a new view.
     */
    public TimePickerBuilder timePicker;
    /**
     * Created in initView, so event handlers and callbacks that touch the covers depend on
     * initView having run during onCreate.
     */
    public PicAdapter picAdapter;
    public LinearLayoutManager layoutManager;
    //请求数据对象
    public AdvanceSaleRequest saleRequest;
    /**
     * Product bound to the form, or null. Besides SKU data it holds the rich text detail, which
     * the detail editor opens with first; several paths create an empty ProductInfo only to hold
     * that detail.
     */
    public ProductInfo selectedProduct;
    /**
     * Created on first use in showErrorDialog2 and reused after that.
     */
    public BaseConfirmDialog confirmDialog;
    /**
     * Set in initViewModel; bindData observes its two LiveData sources, and the event and callback
     * handlers call its request loaders.
     */
    public GoodsViewModel goodsViewModel;
    /**
     * Written to saleRequest on every toggle and again in checkCommon, and overwritten from
     * responses in both load callbacks.
     */
    public int displayFlag = 1; //1 显示，2 不显示
    /**
     * 1展开，2收起
     */
    public int panelState = 2;
    /**
     * Cover limit enforced by addImage and passed to the image editor as maxCount.
     */
    public final int MAX_PIC_COUNT = 6;
    /**
     * Shops for service type 2. Each entry's isSelect flag is the selection state: checkCommon
     * builds store_list from it and refreshShopText counts it.
     */
    public ArrayList<ShopInfo> goodsShopList = new ArrayList<>();
    /**
     * Shops for service type 3, rebuilt from the stores of a chosen marketing item with every
     * entry selected, or replaced by a ShopListHolder event.
     */
    public ArrayList<ShopInfo> serviceShopList = new ArrayList<>();
    /**
     * Coupons shown in sendCouponView. The coupon handlers keep it in step with the request's
     * ticket_list, matching entries by C_bmd5 against Coupon_code.
     */
    public ArrayList<CouponDetailsInfo> couponList = new ArrayList<>();
    /**
     * Starts as an empty PriceTips and is replaced only by a non-null config value, so the code
     * here never sets it to null.
     */
    public PriceTips priceTips = new PriceTips();

    /**
     * Prepares the shared time picker builder. The selection callback branches on pickerType to
     * update one label, one millisecond field and its matching request field in seconds. The
     * Finish button in the custom layout confirms and closes the picker.
     */
    public final void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        // Rewrites the date fields with today's values and leaves the time of day untouched, so
        // the selectable range starts at the current moment.
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));

        Calendar endDate = Calendar.getInstance();
        // Fixed upper bound for every picker this builder makes.
        endDate.set(2100, Calendar.DECEMBER, 31);

        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Drops seconds so presale and payment times fall on whole minutes; checkTimeRange
                // compares them at minute and hour granularity.
                date.setSeconds(0);
                if (pickerType == 0) {
                    tvStartTime.setText(DateFormatUtils.formatDate(date));
                    choiceStartTime.setVisibility(View.GONE);
                    // The pick-up start is moved to 00:00:00 of the chosen day, and the request
                    // gets the value in seconds cast to int.
                    buyStartTime = DateUtils.parse(DateFormatUtils.formatDate(date) + " 00:00:00").getTime();
                    saleRequest.getExtend().setBuy_start_time((int) (buyStartTime / 1000));
                } else if (pickerType == 1) {
                    tvEndTime.setText(DateFormatUtils.formatDate(date));
                    choiceEndTime.setVisibility(View.GONE);
                    // The pick-up end is moved to 23:59:59 so the whole chosen day is included.
                    buyEndTime = DateUtils.parse(DateFormatUtils.formatDate(date) + " 23:59:59").getTime();
                    saleRequest.getExtend().setBuy_end_time((int) (buyEndTime / 1000));
                } else if (pickerType == 2) {
                    tvSaleStartTime.setText(DateFormatUtils.formatDateTime(date));
                    // Presale and payment times keep the picked minute; the request gets them in
                    // seconds through integer division.
                    preSaleStartTime = date.getTime();
                    saleRequest.setPre_start_time(preSaleStartTime / 1000);
                } else if (pickerType == 3) {
                    tvSaleEndTime.setText(DateFormatUtils.formatDateTime(date));
                    preSaleEndTime = date.getTime();
                    saleRequest.setPre_end_time(preSaleEndTime / 1000);
                } else if (pickerType == 4) {
                    tvPayStartTime.setText(DateFormatUtils.formatDateTime(date));
                    payStartTime = date.getTime();
                    saleRequest.setDue_start_time(payStartTime / 1000);
                } else if (pickerType == 5) {
                    tvPayEndTime.setText(DateFormatUtils.formatDateTime(date));
                    payEndTime = date.getTime();
                    saleRequest.setDue_end_time(payEndTime / 1000);
                }
            }
        }).setDate(startDate).setRangDate(startDate,
                endDate).setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout's Finish button confirms the selection, which triggers
                // onTimeSelect, then closes the picker.
                final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).isDialog(false).setDividerColor(getResources().getColor(R.color.line_color)).setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * Binds a goods detail result to the form: it builds a new selectedProduct, copies name,
     * reference price and rich text into the widgets and the request, replaces the covers with the
     * goods pictures, and redraws the product section.
     */
    public final void applyGoodsDetail(GoodsDetails.ResultBean item) {
        ProductInfo product;
        selectedProduct = product = new ProductInfo();
        product.setSkuId(item.getSkuId());
        product.setSkuName(item.getSkuName());
        product.setSkuReferPrice(item.getReferPrice());
        String goLodDetail = item.getSkuHyperTextDesc();
        product.setGoods_detail(goLodDetail);
        saleRequest.getExtend().setGoods_detail(goLodDetail);
        edProductName.setText(item.getSkuName());
        // The reference price is in cents; the formatter turns it into the yuan text the price
        // field and its watcher expect.
        edProductActivePrice.setText(MoneyUtils.formatCentsStringFlag(item.getReferPrice(), true));
        // A detail of "[]" counts as no content, the same rule used wherever the rich text label
        // is set.
        if (TextUtils.isEmpty(goLodDetail) || "[]".equals(goLodDetail)) {
            tvRichText.setText("");
        } else {
            tvRichText.setText("已编辑内容");
        }

        List<GoodsDetails.ResultBean.PicListBean> picList = item.getPicList();
        if (picList != null && !picList.isEmpty()) {
            product.setSkuPicUrl(picList.get(0).getUrl());
        }
        // Old covers are removed first, so this goods item's pictures replace those of the
        // previous selection.
        picAdapter.removeCovers();
        if (picList != null) {
            for (GoodsDetails.ResultBean.PicListBean url : picList) {
                BBSSharePicEntry bind = new BBSSharePicEntry();
                bind.picWebUrl = url.getUrl();
                // Together with the check inside addImage, this keeps the covers at six: with
                // eight pictures the first six are added and the rest are ignored.
                if (picAdapter.getCoverList().size() <= 6) {
                    addImage(bind);
                }
            }
        }
        refreshProductSection(selectedProduct, true);
    }

    /**
     * Shows the price tip only when a positive discount and a tip text exist. Any other request
     * hides it, but the stored tip text is still written.
     */
    public final void updatePriceTips(int visible) {
        if (visible == View.VISIBLE) {
            // A compareTo result below 1 means the discount is zero or negative, so the tip is
            // hidden for those values too.
            if (priceTips == null
                    || TextUtils.isEmpty(priceTips.getTips())
                    || TextUtils.isEmpty(priceTips.getDiscount())
                    || new BigDecimal(priceTips.getDiscount()).compareTo(new BigDecimal("0")) < 1
            ) {
                tvPriceTips.setVisibility(View.GONE);
                return;
            }
            tvPriceTips.setVisibility(visible);
            tvPriceTips.setText(priceTips.getTips());
        } else {
            tvPriceTips.setVisibility(visible);
            tvPriceTips.setText(priceTips.getTips());
        }

    }

    /**
     * Redraws the bound-product block and the shop text. With a named product it shows the title
     * with its tag, the image and the change action; otherwise it shows the empty state with an
     * add action.
     */
    public final void refreshProductSection(ProductInfo product, boolean canChange) {
        // Types 2 and 3 each own a shop list; for any other type the shop text is left as it is.
        if (saleRequest != null && saleRequest.getService_type() == 2) {
            refreshShopText(goodsShopList);
        }
        if (saleRequest != null && saleRequest.getService_type() == 3) {
            refreshShopText(serviceShopList);
        }
        refreshSearchHints();

        // A product without a SKU name counts as unbound and falls through to the empty state.
        if (product != null && !TextUtils.isEmpty(product.getSkuName())) {

            section0.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
            section0.findViewById(R.id.tv_none).setVisibility(View.GONE);
            section0.findViewById(R.id.tv_type_tip).setVisibility(View.GONE);
            DecorationViews.instance.setProductTag((TagTextView) section0.findViewById(R.id.tv_goods_title),
                    product.getSkuName(), getTag());
            Glide.with(mContext).load(product.getSkuPicUrl()).placeholder(R.drawable.ls_default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) section0.findViewById(R.id.iv_goods));
            if (saleRequest.getService_type() == 3) {
                ((TextView) section0.findViewById(R.id.tv_type_tip)).setText("已关联我的服务");
            } else if (saleRequest.getService_type() == 2) {
                ((TextView) section0.findViewById(R.id.tv_type_tip)).setText("已关联我的商品");
            }
            section0.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
            // All calls in this activity pass true, so the change and cancel listeners are always
            // attached.
            if (canChange) {
                section0.findViewById(R.id.tv_change).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("showService", false);
                        // The product search is opened with showService set to false.
                        Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(mContext);
                    }
                });
                section0.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling clears the product and goes back to service type 2 before
                        // redrawing, so the shop text switches to the goods shop list.
                        selectedProduct = null;
                        saleRequest.setService_type(2);
                        refreshProductSection(selectedProduct, true);
                    }
                });
            }
        } else {//未绑定任何商品
            section0.findViewById(R.id.tv_content).setVisibility(View.GONE);
            section0.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
            section0.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In the empty state, the add action leaves it to the presenter to reset the
                    // form.
                    mPresenter.resetForm();
                }
            });
        }
    }

    /**
     * Counts the selected shops and sets the label. Example: with shops A, B and C where only B is
     * selected, the label reads B; with A and C selected it shows the count message for two shops.
     */
    public final void refreshShopText(ArrayList<ShopInfo> shopInfos) {
        String shopName = "";
        int selectCount = 0;
        for (int i = shopInfos.size() - 1; i >= 0; i--) {
            if (shopInfos.get(i).isSelect()) {
                shopName = shopInfos.get(i).getStorename();
                selectCount++;
            }
        }
        if (selectCount == 1) {
            this.tvShop.setText(shopName);
        } else if (selectCount > 1) {
            this.tvShop.setText("已选择" + selectCount + "家门店");
        } else {
            this.tvShop.setText("请选择门店");
        }
    }

    /**
     * Sets the add and tip texts from the session's business type; only "1" and "2" change them,
     * and any other value leaves the layout defaults.
     */
    public final void refreshSearchHints() {
        if ("2".equals(UserSession.getInstance().getBusinessType())) {
            DecorationViews instance = DecorationViews.instance;
            instance.setTextOrHide(this.section0, R.id.tv_add, this.getString(R.string.yingxiao_search_actvitiy_title_for_businesstype_1));
            instance.setTextOrHide(this.section0, R.id.tv_add_tips, this.getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }
        if ("1".equals(UserSession.getInstance().getBusinessType())) {
            DecorationViews instance = DecorationViews.instance;
            instance.setTextOrHide(this.section0, R.id.tv_add, this.getString(R.string.yingxiao_bind_title_for_businesstype_1));
            instance.setTextOrHide(this.section0, R.id.tv_add_tips, this.getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }
    }

    @Override
    public void addImage(BBSSharePicEntry path) {
        if (picAdapter.getCoverList().size() >= MAX_PIC_COUNT) {
            return;
        }
        picAdapter.addCover(path);
    }

    @Override
    @SuppressLint("CheckResult")
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        goodsViewModel.getGoodsInfo().observe(this, new Observer<GoodsDetails.ResultBean>() {
            @Override
            public void onChanged(GoodsDetails.ResultBean resultBean) {
                // SpanUtils builds the barcode line from a grey label followed by the code.
                SpanUtils.with((TextView) section0.findViewById(R.id.tv_goods_barcode))
                        .append("条码：").setForegroundColor(Color.parseColor("#FF666666"))
                        .append(resultBean.getBarCode())
                        .create();
                getGoodsInfoSuccess(resultBean);
            }
        });

        // Fed by the barcode load started in getAdvanceSaleInfoSuccess, which must not rebind the
        // product, so it only updates the barcode.
        goodsViewModel.getGoodsInfo4BarCode().observe(this, new Observer<GoodsDetails.ResultBean>() {
            @Override
            public void onChanged(GoodsDetails.ResultBean resultBean) {
                SpanUtils.with((TextView) section0.findViewById(R.id.tv_goods_barcode))
                        .append("条码：").setForegroundColor(Color.parseColor("#FF666666"))
                        .append(resultBean.getBarCode())
                        .create();
            }
        });
    }

    /**
     * Checks the shared fields and copies them into saleRequest, showing a toast and returning
     * false at the first failure. Writes happen as checks pass, so a failure can leave part of the
     * request updated. It relies on checkSingleData having run first, because for single-spec
     * goods it writes into goods entry 0.
     */
    public boolean checkCommon() {
        if (TextUtils.isEmpty(edDingjin.getText().toString())) {
            showToast("请输入定金首付金额");
            return false;
        }
        // A compareTo result below 1 means the price is not above the deposit, so the deposit must
        // be strictly below the presale price.
        if (!specsView.isOpen()) {
            BigDecimal bigDecimal1 = new BigDecimal(edProductActivePrice.getText().toString());
            BigDecimal bigDecimal2 = new BigDecimal(edDingjin.getText().toString());
            if (bigDecimal1.compareTo(bigDecimal2) < 1) {
                showToast("定金首付金额不可高于预售价");
                return false;
            }
        }
        if (specsView.isOpen()) {
            // getZuidijia() is in cents; it is formatted to yuan so it can be compared with the
            // deposit text.
            BigDecimal bigDecimal1 = new BigDecimal(MoneyUtils.formatCentsString(specsView.getZuidijia()));
            BigDecimal bigDecimal2 = new BigDecimal(edDingjin.getText().toString());
            if (bigDecimal1.compareTo(bigDecimal2) < 1) {
                showToast("定金金额须小于商品最低价");
                return false;
            }
        }

        // The request stores cents. Example: "12.5" becomes 1250; "0" gives zero and is rejected
        // below.
        String dingjin = MoneyUtils.multiplyByHundred(edDingjin.getText().toString());
        BigDecimal dingjinBigDecimal = new BigDecimal(dingjin);
        if (dingjinBigDecimal.intValue() <= 0) {
            showToast("定金首付金额不能为0");
            return false;
        }
        saleRequest.getExtend().setDeposit_price(dingjinBigDecimal.intValue());
        if (TextUtils.isEmpty(edKedi.getText().toString())) {
            showToast("请输入定金膨胀后可抵金额");
            return false;
        }
        if (!specsView.isOpen()) {
            BigDecimal bigDecimal1 = new BigDecimal(edProductActivePrice.getText().toString());
            BigDecimal bigDecimal2 = new BigDecimal(edKedi.getText().toString());
            if (bigDecimal1.compareTo(bigDecimal2) < 1) {
                showToast("定金膨胀后可抵金额不可高于预售价");
                return false;
            }
        }
        // The inflated amount must be strictly greater than the deposit; an equal value would give
        // no inflation discount.
        if (!specsView.isOpen()) {
            BigDecimal bigDecimal1 = new BigDecimal(edKedi.getText().toString());
            BigDecimal bigDecimal2 = new BigDecimal(edDingjin.getText().toString());
            if (bigDecimal1.compareTo(bigDecimal2) < 1) {
                showToast("定金膨胀后可抵金额须大于定金");
                return false;
            }
        }
        if (specsView.isOpen()) {
            BigDecimal bigDecimal1 = new BigDecimal(MoneyUtils.formatCentsString(specsView.getZuidijia()));
            BigDecimal bigDecimal2 = new BigDecimal(edKedi.getText().toString());
            if (bigDecimal1.compareTo(bigDecimal2) < 1) {
                showToast("定金膨胀后可抵金额须小于商品最低价");
                return false;
            }

        }
        String kedi = MoneyUtils.multiplyByHundred(edKedi.getText().toString());
        BigDecimal kediBigDecimal = new BigDecimal(kedi);
        if (kediBigDecimal.intValue() <= 0) {
            showToast("定金膨胀后可抵金额不能为0");
            return false;
        }
        saleRequest.getExtend().setInflation_price(kediBigDecimal.intValue());

        //分享赚佣金
        if (shareEarnView.isOpen()) {
            // Commission amounts from shareEarnView are in cents, as the limit check below shows.
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            }
            // Type "6" also needs its lock commission, which must be above zero.
            if (TextUtils.equals(shareEarnView.getType(), "6")) {
                if (shareEarnView.getTxzSecondEarn() <= 0) {
                    showToast("分享赚锁客佣金必填且佣金需大于0");
                    return false;
                }
            }
            BigDecimal oneBigDecimal = new BigDecimal(shareEarnView.getMoney());
            BigDecimal bigDecimal1;
            if (specsView.isOpen()) {
                bigDecimal1 = new BigDecimal(specsView.getZuidijia());

            } else {
                bigDecimal1 = new BigDecimal(edProductActivePrice.getText().toString()).multiply(new BigDecimal(100));
            }
            BigDecimal bigDecimal3 = new BigDecimal(edDingjin.getText().toString());
            BigDecimal bigDecimal2 = new BigDecimal(edKedi.getText().toString());
            // The commission must stay below the price after the inflation discount, in cents.
            // Example: price 100, deposit 10, inflated 30 gives 10000 − (30 − 10)·100 = 8000, so a
            // commission of 8000 or more is rejected. In multi-spec mode the lowest spec price,
            // already in cents, replaces the price.
            if (oneBigDecimal.compareTo(bigDecimal1.subtract(bigDecimal2.subtract(bigDecimal3).multiply(new BigDecimal(100)))) >= 0) {
                showToast("佣金金额不能大于到手价");
                return false;
            }
            saleRequest.getExtend().setShare_key_enable(true);
            // Type "5" fills three commission levels, "4" a single amount, and any other type the
            // first amount plus a lock amount.
            saleRequest.getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));
            if (TextUtils.equals(shareEarnView.getType(), "5")) {
                saleRequest.getExtend().setCom(shareEarnView.getFirstEarn());
                saleRequest.getExtend().setEnrol_amount(shareEarnView.getSecondEarn());
                saleRequest.getExtend().setRecruit_amount(shareEarnView.getThirdEarn());
            } else if (TextUtils.equals(shareEarnView.getType(), "4")) {
                saleRequest.getExtend().setCom(shareEarnView.getMoney());
            } else {
                saleRequest.getExtend().setCom(shareEarnView.getTxzFirstEarn());
                saleRequest.getExtend().setLock_amount(shareEarnView.getTxzSecondEarn());
            }
        } else {
            saleRequest.getExtend().setShare_key_enable(false);
        }

        // 商品数量
        if (TextUtils.isEmpty(edProductNumber.getText().toString())){
            showToast("请输入预售商品数量");
            return false;
        }
        // The quantity field is used only for single-spec goods; in spec mode each spec row
        // carries its own stock.
        if (!specsView.isOpen()) {
            saleRequest.getGoods().get(0).setGoods_num(Integer.parseInt(edProductNumber.getText().toString().trim()));
        }
        // 限购
        saleRequest.setUser_goods_limit(Integer.valueOf(buyLimitView.getNum()));
        // The name goes to the request itself in spec mode and to the single goods entry
        // otherwise.
        if (TextUtils.isEmpty(edProductName.getText().toString())){
            showToast("请输入活动名称");
            return false;
        }
        if (specsView.isOpen()) {
            saleRequest.setGoods_name(edProductName.getText().toString());

        } else {
            saleRequest.getGoods().get(0).setGoods_name(edProductName.getText().toString());
        }


        // The time fields are zero until a picker or a loaded response sets them, so zero means
        // not chosen.
        if (preSaleStartTime <= 0) {
            showToast("请选择预售开始时间");
            return false;
        }
        if (preSaleEndTime <= 0) {
            showToast("请选择预售結束时间");
            return false;
        }
        if (payStartTime <= 0) {
            showToast("请选择尾款支付开始时间");
            return false;
        }
        if (payEndTime <= 0) {
            showToast("请选择尾款支付结束时间");
            return false;
        }

        // 开关
        saleRequest.setDisplay(displayFlag);
        if (saleRequest.getExtend() == null) {
            saleRequest.setExtend(new ExtendBean());
        }

        ArrayList<String> storeList = new ArrayList<>();
        ArrayList<ShopInfo> shopList = new ArrayList<>();
        // The shop list follows the service type; any other type leaves an empty list, which fails
        // the store check below.
        if (saleRequest.getService_type() == 2) {
            shopList = goodsShopList;
        } else if (saleRequest.getService_type() == 3) {
            shopList = serviceShopList;
        }

        for (ShopInfo item : shopList) {
            if (item.isSelect()) {
                storeList.add(item.getStoreid());
            }
        }
        if (storeList.isEmpty()) {
            showToast("请选择门店");
            return false;
        }
        saleRequest.getExtend().setStore_list(storeList);
        // Covers go on the request in spec mode and on the single goods entry otherwise; an empty
        // adapter fails the check either way.
        if (picAdapter.getCoverList() == null || picAdapter.getCoverList().isEmpty()) {
            showToast("请上传商品图片");
            return false;
        } else {
            if (specsView.isOpen()) {
                saleRequest.setCover_img(picAdapter.getCoverList());
            } else {
                saleRequest.getGoods().get(0).setCover_img(picAdapter.getCoverList());
            }

        }

        //提货时段
        if (buyStartTime <= 0) {
            showToast("请输入提货开始时间");
            return false;
        }
        if (buyEndTime <= 0) {
            showToast("请输入提货结束时间");
            return false;
        }
        //使用优惠券
        if (useCouponView.isOpen()) {
            // Coupon use is sent as 2 when the switch is on and 1 when it is off.
            saleRequest.setUse_coupon_flag(2);
        } else {
            saleRequest.setUse_coupon_flag(1);
        }
        //赠优惠券
        saleRequest.getExtend().setTicket_send_time(sendCouponView.getTicket_send_time());
        // Gift coupons need a send time: a chosen ticket with a send time of 0 is rejected.
        if (CollectionUtils.isNotEmpty(saleRequest.getExtend().getTicket_list()) && sendCouponView.getTicket_send_time() == 0) {
            showToast("请选择发券时间");
            return false;
        }
        // With no tickets and isNew() true, the send time is reset to 0.
        if (CollectionUtils.isEmpty(saleRequest.getExtend().getTicket_list())) {
            if (sendCouponView.isNew()) {
                saleRequest.getExtend().setTicket_send_time(0);
            }
        }
        //取消订单
        if (cancelOrderView.isOpen()) {
            // The refund flag is 1 when order cancelling is on and 0 when it is off.
            saleRequest.setRefund_flag(1);
        } else {
            saleRequest.setRefund_flag(0);
        }
        //邀请加群
        if (inviteDataView.isOpen()) {
            // The invite section counts as filled only once a group QR code URL is stored.
            InviteData inviteData = saleRequest.getExtend().getInvite_data();
            if (inviteData == null || TextUtils.isEmpty(inviteData.getQr_url())) {
                showToast("请上传群二维码");
                return false;
            }
        }

        return true;
    }

    /**
     * Builds the goods part of the request. In spec mode each specsView row becomes one entry in
     * specs, with its SKU, name, price, stock, one cover and attribute name/value pairs. Otherwise
     * it appends a single goods entry with the presale price in cents, which must be above zero.
     */
    public boolean checkSingleData() {
        if (specsView.isOpen()) {
            // specs is cleared first, so saving again does not duplicate entries.
            saleRequest.getSpecs().clear();
            List<SpecsProductInfo> data = specsView.getData();
            for (SpecsProductInfo item : data) {
                RequestGoodsInfo info = new RequestGoodsInfo();
                info.setSku_id(item.getSkuId());
                info.setGoods_name(item.getSkuName());
                // Spec prices and stock are parsed from the row's stored values as whole numbers.
                info.setOriginal_price(Long.valueOf(item.getPrice()));
                info.setGoods_num(Integer.valueOf(item.getStock()));
                ArrayList<CoverImgBean> covers = new ArrayList<>();
                CoverImgBean imgBean = new CoverImgBean();
                imgBean.setUrl(item.getPic());
                covers.add(imgBean);
                info.setCover_img(covers);
                if (item.getSpecs() != null && !item.getSpecs().isEmpty()) {
                    ArrayList<SpecsGroup> specs_group = new ArrayList<>();
                    for (SpecsProductInfo.Specs specs : item.getSpecs()) {
                        SpecsGroup specsGroup = new SpecsGroup();
                        specsGroup.setName(specs.getAttrName());
                        specsGroup.setValue(specs.getOptionName());
                        specs_group.add(specsGroup);
                    }
                    info.setSpec_group(specs_group);
                }
                saleRequest.getSpecs().add(info);
            }
            if (saleRequest.getExtend() != null) {
                saleRequest.getExtend().setAd_desc(edProductPromotion.getText().toString().trim());
            }
            saleRequest.setPro_virtual_sales(virtualSaleNumberView.getData());
            if (checkInventorySwitchView.isOpen()) {
                saleRequest.setIs_check_inventory(2);
            } else {
                saleRequest.setIs_check_inventory(1);
            }
        } else {
            // The save handler sets a fresh goods list before this runs, so the appended entry is
            // index 0, the one checkCommon later fills.
            RequestGoodsInfo item = new RequestGoodsInfo();
            saleRequest.getGoods().add(item);
            if (selectedProduct != null) {
                saleRequest.getGoods().get(0).setSku_id(selectedProduct.getSkuId());
                saleRequest.getGoods().get(0).setGoods_detail(selectedProduct.getGoods_detail());
            }

            if (TextUtils.isEmpty(edProductActivePrice.getText().toString())) {
                showToast("请输入预售价");
                return false;
            }
            // Example: "99.9" becomes 9990 cents; an empty field is rejected before this point.
            String productActivePrice = MoneyUtils.multiplyByHundred(edProductActivePrice.getText().toString());
            BigDecimal productActivePriceBigDecimal = new BigDecimal(productActivePrice);
            if (productActivePriceBigDecimal.longValue() <= 0) {
                showToast("商品预售价不能为0");
                return false;
            }
            saleRequest.getGoods().get(0).setOriginal_price(productActivePriceBigDecimal.longValue());
            saleRequest.getGoods().get(0).setAd_desc(edProductPromotion.getText().toString().trim());
            //虚拟销量
            saleRequest.getGoods().get(0).setPro_virtual_sales(virtualSaleNumberView.getData());
            //检查库存开关
            if (checkInventorySwitchView.isOpen()) {
                saleRequest.setIs_check_inventory(2);
            } else {
                saleRequest.setIs_check_inventory(1);
            }
        }
        return true;
    }

    /**
     * Fills the form from an existing activity after asking the presenter to reset it. Specs
     * become read-only; name, covers, display flag, rich text, coupons, amounts, times, purchase
     * limit and matching shops are copied into both the widgets and saleRequest.
     */
    @Override
    public void getActivityInfoSuccess(AdvanceSaleResponse res) {
        hideLoadingProgress();
        mPresenter.resetForm();
        specsView.setCanEdit(false);
        productLayout.setVisibility(View.VISIBLE);
        section0.setVisibility(View.VISIBLE);
        edProductName.setText(res.getGoods_name());
        // Covers are appended to what the adapter already holds.
        if (res.getCover_img() != null && !res.getCover_img().isEmpty()) {
            picAdapter.addCovers(res.getCover_img());
            picAdapter.notifyDataSetChanged();
        }
        displayFlag = res.getDisplay();
        if (displayFlag == 1) {
            ivShowMini.setImageResource(R.drawable.decoration_icon_check);
        } else {
            ivShowMini.setImageResource(R.drawable.decoration_icon_uncheck);
        }

        if (res.getExtend() != null) {
            edProductPromotion.setText(res.getExtend().getAd_desc());
            if (!TextUtils.isEmpty(res.getExtend().getGoods_detail()) && !"[]".equals(res.getExtend().getGoods_detail())) {
                tvRichText.setText("已编辑内容");
                if (selectedProduct == null) {
                    selectedProduct = new ProductInfo();
                }
                selectedProduct.setGoods_detail(res.getExtend().getGoods_detail());
            } else {
                tvRichText.setText("");
                if (selectedProduct == null) {
                    selectedProduct = new ProductInfo();
                }
                selectedProduct.setGoods_detail("");
            }
            // The coupon list and ticket_list are always cleared and rebuilt together, so both
            // match the response.
            couponList.clear();
            saleRequest.getExtend().getTicket_list().clear();
            if (res.getExtend().getTicket_list() != null && !res.getExtend().getTicket_list().isEmpty()) {
                for (CouponInRequestInfo item : res.getExtend().getTicket_list()) {
                    CouponDetailsInfo c = new CouponDetailsInfo();
                    c.setC_bmd5(item.getCoupon_code());
                    c.setC_name(item.getCoupon_name());
                    c.setC_iscash(item.getCoupon_type());
                    c.setSend_amount(item.getSend_amount());
                    c.setCouponAmount(item.getCoupon_amt());
                    couponList.add(c);
                    saleRequest.getExtend().getTicket_list().add(item);
                }
            }
            sendCouponView.setDataAndEnabled(couponList, true);
            sendCouponView.setSendTime(res.getExtend().getTicket_send_time());
            sendCouponView.expand();
        }

        // Amounts arrive in cents and are shown as yuan text, which also fires the amount
        // watchers.
        edProductActivePrice.setText(MoneyUtils.formatCentsFlag(res.getOriginal_price(), true));
        edDingjin.setText(MoneyUtils.formatCentsFlag(res.getDeposit_price(), true));
        edKedi.setText(MoneyUtils.formatCentsFlag(res.getInflation_price(), true));

        // A zero time counts as unset, so it keeps any earlier value, and checkCommon still fails
        // while the field stays zero.
        if (res.getPre_start_time() != 0) {
            tvSaleStartTime.setText(DateUtils.formatTimestamp(res.getPre_start_time() * 1000L));
            saleRequest.setPre_start_time(res.getPre_start_time());
            preSaleStartTime = res.getPre_start_time() * 1000L;
        }
        if (res.getPre_end_time() != 0) {
            tvSaleEndTime.setText(DateUtils.formatTimestamp(res.getPre_end_time() * 1000L));
            saleRequest.setPre_end_time(res.getPre_end_time());
            preSaleEndTime = res.getPre_end_time() * 1000L;
        }
        if (res.getDue_start_time() != 0) {
            tvPayStartTime.setText(DateUtils.formatTimestamp(res.getDue_start_time() * 1000L));
            saleRequest.setDue_start_time(res.getDue_start_time());
            payStartTime = res.getDue_start_time() * 1000L;
        }
        if (res.getDue_end_time() != 0) {
            tvPayEndTime.setText(DateUtils.formatTimestamp(res.getDue_end_time() * 1000L));
            saleRequest.setDue_end_time(res.getDue_end_time());
            payEndTime = res.getDue_end_time() * 1000L;
        }

        buyLimitView.setNum(res.getUser_goods_limit() + "");
        saleRequest.setUser_goods_limit(res.getUser_goods_limit());

        if (res.getExtend() != null) {
            // Each returned store code is matched against every goods shop; matches get selected,
            // and codes with no matching shop are skipped.
            if (res.getExtend().getStore_list() != null && !res.getExtend().getStore_list().isEmpty()) {
                for (int i = 0; i < res.getExtend().getStore_list().size(); i++) {
                    for (int j = 0; j < goodsShopList.size(); j++) {
                        if (TextUtils.equals(res.getExtend().getStore_list().get(i), goodsShopList.get(j).getStoreid())) {
                            goodsShopList.get(j).setSelect(true);
                        }
                    }
                }
            }
            // The first selected shop in list order goes to the coupon view.
            for (ShopInfo item : goodsShopList) {
                if (item.isSelect()) {
                    sendCouponView.setSecondShopInfo(item);
                    break;
                }
            }
            refreshShopText(goodsShopList);
            tvShop.setEnabled(true);

            //添加可用门店
            saleRequest.getExtend().setStore_list(res.getExtend().getStore_list());
        }
    }

    /**
     * A failed load shows a toast and closes the screen.
     */
    @Override
    public void getAdvanceSaleInfoFailed(String msg) {
        hideLoadingProgress();
        showToast("获取活动详情失败");
        finishActivity();
    }

    /**
     * Fills the form from an activity fetched for a SKU. A non-empty spec_group switches to
     * multi-spec mode and hides the single-product blocks; otherwise the single-product block is
     * shown and a barcode load is started. Then the product, covers, texts, coupons, times,
     * switches, shops, amounts, pick-up dates and commission settings are copied into both the
     * widgets and saleRequest.
     */
    @Override
    public void getAdvanceSaleInfoSuccess(AdvanceSaleResponse res) {
        hideLoadingProgress();
        if (res.getSpec_group() != null && !res.getSpec_group().isEmpty()) { //多规格
            specsView.setDataNeedTrans(res.getSpec_group());
            checkInventorySwitchView.setOpen(res.getIs_check_inventory());
            virtualSaleNumberView.setSalesValue(res.getPro_virtual_sales());
            productLayout.setVisibility(View.GONE);
            ll_product_num.setVisibility(View.GONE);
        } else { //单规格
            productLayout.setVisibility(View.VISIBLE);
            section0.setVisibility(View.VISIBLE);
            ll_product_num.setVisibility(View.VISIBLE);
            //刷新商品
            goodsViewModel.getRequest().loadGoodsByBarCode(res.getExtend().getSkuId());
        }

        // selectedProduct is rebuilt from the response whichever mode was chosen, so the product
        // block and the rich text editor use the loaded activity.
        selectedProduct = new ProductInfo();
        selectedProduct.setGoods_detail(res.getExtend().getGoods_detail());
        selectedProduct.setSkuId(res.getExtend().getSkuId());
        selectedProduct.setSkuName(res.getExtend().getSku_name());
        selectedProduct.setSkuReferPrice(String.valueOf(res.getOriginal_price()));
        if (res.getCover_img() != null && !res.getCover_img().isEmpty()) {
            selectedProduct.setSkuPicUrl(res.getCover_img().get(0).getUrl());
        }
        refreshProductSection(selectedProduct, true);
        edProductNumber.setText(res.getGoods_num() + "");
        edProductName.setText(res.getGoods_name());
        if (res.getCover_img() != null && !res.getCover_img().isEmpty()) {
            picAdapter.addCovers(res.getCover_img());
            picAdapter.notifyDataSetChanged();
        }
        // Recommend data goes to the adapter here and to the request further down.
        RecommendData recommendData = res.getExtend().getRecommend_data();
        if (picAdapter != null && recommendData != null) {
            picAdapter.setRecommendData(recommendData);
            picAdapter.notifyDataSetChanged();
        }
        displayFlag = res.getDisplay();
        if (displayFlag == 1) {
            ivShowMini.setImageResource(R.drawable.decoration_icon_check);
        } else {
            ivShowMini.setImageResource(R.drawable.decoration_icon_uncheck);
        }

        if (res.getExtend() != null) {
            edProductPromotion.setText(res.getExtend().getAd_desc());
            if (TextUtils.isEmpty(res.getExtend().getGoods_detail()) || "[]".equals(res.getExtend().getGoods_detail())) {
                tvRichText.setText("");
            } else {
                tvRichText.setText("已编辑内容");
                saleRequest.getExtend().setGoods_detail(res.getExtend().getGoods_detail());
            }
            // Coupons are replaced only when the response has some; otherwise the current coupon
            // list and tickets are kept.
            if (res.getExtend().getTicket_list() != null && !res.getExtend().getTicket_list().isEmpty()) {
                couponList.clear();
                saleRequest.getExtend().getTicket_list().clear();
                for (CouponInRequestInfo item : res.getExtend().getTicket_list()) {
                    CouponDetailsInfo c = new CouponDetailsInfo();
                    c.setC_bmd5(item.getCoupon_code());
                    c.setC_name(item.getCoupon_name());
                    c.setC_iscash(item.getCoupon_type());
                    c.setSend_amount(item.getSend_amount());
                    c.setCouponAmount(item.getCoupon_amt());
                    couponList.add(c);
                    saleRequest.getExtend().getTicket_list().add(item);
                }
                sendCouponView.setDataAndEnabled(couponList, true);
                sendCouponView.expand();
            }
            sendCouponView.setSendTime(res.getExtend().getTicket_send_time());
            // The invite switch is on only when the response has a QR URL.
            inviteDataView.setOpen(res.getExtend().getInvite_data() != null && !TextUtils.isEmpty(res.getExtend().getInvite_data().getQr_url()));
            inviteDataView.setInviteData(res.getExtend().getInvite_data());
        }
        saleRequest.getExtend().setRecommend_data(res.getExtend().getRecommend_data());
        saleRequest.getExtend().setInvite_data(res.getExtend().getInvite_data());

        edProductActivePrice.setText(MoneyUtils.formatCentsFlag(res.getOriginal_price(), true));

        if (res.getPre_start_time() != 0) {
            tvSaleStartTime.setText(DateUtils.formatTimestamp(res.getPre_start_time() * 1000L));
            saleRequest.setPre_start_time(res.getPre_start_time());
            preSaleStartTime = res.getPre_start_time() * 1000L;
        }
        if (res.getPre_end_time() != 0) {
            tvSaleEndTime.setText(DateUtils.formatTimestamp(res.getPre_end_time() * 1000L));
            saleRequest.setPre_end_time(res.getPre_end_time());
            preSaleEndTime = res.getPre_end_time() * 1000L;
        }
        if (res.getDue_start_time() != 0) {
            tvPayStartTime.setText(DateUtils.formatTimestamp(res.getDue_start_time() * 1000L));
            saleRequest.setDue_start_time(res.getDue_start_time());
            payStartTime = res.getDue_start_time() * 1000L;
        }
        if (res.getDue_end_time() != 0) {
            tvPayEndTime.setText(DateUtils.formatTimestamp(res.getDue_end_time() * 1000L));
            saleRequest.setDue_end_time(res.getDue_end_time());
            payEndTime = res.getDue_end_time() * 1000L;
        }

        buyLimitView.setNum(res.getUser_goods_limit() + "");
        saleRequest.setUser_goods_limit(res.getUser_goods_limit());

        // The coupon switch is on for flag 2; the inventory switch and the request take the
        // response value directly.
        useCouponView.setOpen(res.getUse_coupon_flag() == 2);
        virtualSaleNumberView.setSalesValue(res.getPro_virtual_sales());
        saleRequest.setPro_virtual_sales(res.getPro_virtual_sales());
        checkInventorySwitchView.setOpen(res.getIs_check_inventory());
        saleRequest.setIs_check_inventory(res.getIs_check_inventory());

        if (res.getExtend() != null) {
            if (res.getExtend().getStore_list() != null && !res.getExtend().getStore_list().isEmpty()) {
                for (int i = 0; i < res.getExtend().getStore_list().size(); i++) {
                    for (int j = 0; j < goodsShopList.size(); j++) {
                        if (TextUtils.equals(res.getExtend().getStore_list().get(i), goodsShopList.get(j).getStoreid())) {
                            goodsShopList.get(j).setSelect(true);
                        }
                    }
                }
            }
            for (ShopInfo item : goodsShopList) {
                if (item.isSelect()) {
                    sendCouponView.setSecondShopInfo(item);
                    break;
                }
            }
            refreshShopText(goodsShopList);

            //添加可用门店
            saleRequest.getExtend().setStore_list(res.getExtend().getStore_list());

            //定金
            edDingjin.setText(MoneyUtils.formatCents(res.getExtend().getDeposit_price()));
            edKedi.setText(MoneyUtils.formatCents(res.getExtend().getInflation_price()));

            // The tip is worked out from the formatted field text, so it uses the same yuan values
            // a user would type.
            BigDecimal dingjinBigDecimal = new BigDecimal(edDingjin.getText().toString());
            BigDecimal kediBigDecimal = new BigDecimal(edKedi.getText().toString());
            showDepositTips(kediBigDecimal.subtract(dingjinBigDecimal).toString(), kediBigDecimal);

            //提货
            tvStartTime.setText(DateUtils.formatTimestampDate(res.getExtend().getBuy_start_time() * 1000L));
            choiceStartTime.setVisibility(View.GONE);
            // Pick-up dates are always taken from the response, and their hint labels hidden, even
            // when a value is zero.
            buyStartTime = res.getExtend().getBuy_start_time() * 1000L;
            saleRequest.getExtend().setBuy_start_time(res.getExtend().getBuy_start_time());
            tvEndTime.setText(DateUtils.formatTimestampDate(res.getExtend().getBuy_end_time() * 1000L));
            choiceEndTime.setVisibility(View.GONE);
            buyEndTime = res.getExtend().getBuy_end_time() * 1000L;
            saleRequest.getExtend().setBuy_end_time(res.getExtend().getBuy_end_time());

            //分享赚
            if (res.getExtend().isShare_key_enable()) {
                // Commission settings are loaded only when share earning is enabled; type 5 has
                // three amounts, type 6 two, any other type one.
                shareEarnView.setCurrentInfo(res.getExtend().getShare_key_type());
                if (5 == res.getExtend().getShare_key_type()) {
                    shareEarnView.setThreeEarn(res.getExtend().getCom() + "", res.getExtend().getEnrol_amount() + "", res.getExtend().getRecruit_amount() + "");
                } else if (6 == res.getExtend().getShare_key_type()) {
                    shareEarnView.setTxzEarn(res.getExtend().getCom() + "", res.getExtend().getLock_amount() + "");
                } else {
                    shareEarnView.setMoney(res.getExtend().getCom() + "");
                }
            }
            cancelOrderView.setOpen(res.getRefund_flag() == 1);
        }
    }

    /**
     * Joins each config text list into CRLF-separated rules for the matching views, and keeps a
     * non-null price tip from the config.
     */
    @Override
    public void getConfigInfoSuccess(ConfigInfoResponse res) {
        String rulesStr = "";
        for (String str : res.getUseCoupon()) {
            rulesStr += str + "\r\n";
        }
        useCouponView.setRules(rulesStr);

        // 分享赚规则接在使用优惠券规则之后
        for (String str : res.getSharedes()) {
            rulesStr += str + "\r\n";
        }
        shareEarnView.setRules(rulesStr);

        // Cancel-order and send-coupon rules start from an empty string again.
        rulesStr = "";
        for (String str : res.getCanceldes()) {
            rulesStr += str + "\r\n";
        }
        cancelOrderView.setRules(rulesStr);


        rulesStr = "";
        for (String str : res.getSendCouponTips()) {
            rulesStr += str + "\r\n";
        }
        sendCouponView.bindTips(rulesStr, res.getSendCoupon());
        if (res.getPriceTips() != null) {
            priceTips = res.getPriceTips();
        }
        tvPriceTips.setText(priceTips.getTips());
    }

    @Override
    public void getGoodsInfoFailed(String msg) {
        hideLoadingProgress();
        showToast(msg);
    }

    /**
     * Goods results from the view model observer or the presenter end up in applyGoodsDetail.
     */
    @Override
    public void getGoodsInfoSuccess(GoodsDetails.ResultBean res) {
        hideLoadingProgress();
        applyGoodsDetail(res);
    }

    /**
     * Without a shop list the screen cannot go on, so the message is shown and the activity
     * closes.
     */
    @Override
    public void getShopListFailed(String msg) {
        ToastUtils2.showToast(mContext, msg);
        finishActivity();
    }

    /**
     * Stores the goods shops, updates the label, gives the first shop to the coupon view, then
     * starts the inventory check with the launch token.
     */
    @Override
    public void getShopListSuccess(ArrayList<ShopInfo> shopList) {
        goodsShopList = shopList;


        refreshShopText(shopList);
        sendCouponView.setSecondShopInfo(goodsShopList.get(0));
        mPresenter.checkInventory(token);
    }

    /**
     * Tag text for the product title follows the service type; types other than 2 and 3 get an
     * empty tag.
     */
    public String getTag() {
        if (saleRequest.getService_type() == 2) {
            return "自营商品";
        }
        if (saleRequest.getService_type() == 3) {
            return "服务套餐";
        }

        return "";
    }

    /**
     * Dismisses only when the channel dialog exists and is still added to the fragment manager.
     */
    @Override
    public void hideSelectDialog() {
        if (null != channelDialog && channelDialog.isAdded()) {
            channelDialog.dismiss();
        }
    }

    /**
     * Wires every widget: product block, cover list, image editor launch, input filters, the three
     * amount watchers, rich text, the six time pickers, the display toggle, shop choice, invite
     * data, the collapsible settings panel and the save button. onCreate calls it after
     * saleRequest and timePicker exist.
     */
    public final void initView() {

        // 初始化商品部分
        refreshProductSection(selectedProduct, true);

        picAdapter = new PicAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPicList.setLayoutManager(layoutManager);

        //图片编辑
        rvPicList.setAdapter(picAdapter);
        // Each cover's URL and size are passed to the image editor, together with the limit and
        // any recommend data; results come back through onActivityResult with request code 8.
        cl_sptp.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            ArrayList<BBSSharePicEntry> imageList = new ArrayList<>();

            if (!CollectionUtils.isEmpty(picAdapter.getCoverList())) {
                for (CoverImgBean item : picAdapter.getCoverList()) {
                    BBSSharePicEntry bind = new BBSSharePicEntry();
                    bind.picWebUrl = item.getUrl();
                    bind.width = item.getWidth();
                    bind.height = item.getHeight();
                    imageList.add(bind);
                }
            }
            bundle.putParcelableArrayList("imageList", imageList);
            bundle.putInt("maxCount", MAX_PIC_COUNT);
            if (saleRequest.getExtend().getRecommend_data() != null) {
                bundle.putParcelable("recommend_data", saleRequest.getExtend().getRecommend_data());
            }
            Router.getInstance().build("image_video_edit").with(bundle).navigation(mContext, 8);
        });

        // Quantity is kept between 1 and 60000 while typing.
        edProductNumber.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 60000)});
        edProductActivePrice.setFilters(new InputFilter[]{new DecimalInputFilter()});

        // The price, deposit and inflated watchers each recompute both tips after every edit. They
        // return early and hide the tips when any needed field is empty.
        edProductActivePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String salePrice = s.toString();
                if (TextUtils.isEmpty(salePrice)) {
                    tvKediTips.setVisibility(View.GONE);
                    updatePriceTips(View.GONE);
                    return;
                }
                if (TextUtils.isEmpty(edDingjin.getText().toString())) {
                    tvKediTips.setVisibility(View.GONE);
                    updatePriceTips(View.GONE);
                    return;
                }
                if (TextUtils.isEmpty(edKedi.getText().toString())) {
                    tvKediTips.setVisibility(View.GONE);
                    updatePriceTips(View.GONE);
                    return;
                }
                // Parsing the raw text depends on DecimalInputFilter keeping the fields numeric.
                BigDecimal bigDecimal1 = new BigDecimal(salePrice);
                BigDecimal bigDecimal2 = new BigDecimal(edDingjin.getText().toString());
                BigDecimal bigDecimalkedi = new BigDecimal(edKedi.getText().toString());
                // The deposit tip appears only when the inflated amount is strictly greater than
                // the deposit.
                if (bigDecimalkedi.compareTo(bigDecimal2) == 1) {
                    showDepositTips(bigDecimalkedi.subtract(bigDecimal2).toString(), bigDecimalkedi);
                } else {
                    tvKediTips.setVisibility(View.GONE);
                }
                if (priceTips != null
                        && !TextUtils.isEmpty(priceTips.getDiscount())
                        && new BigDecimal(priceTips.getDiscount()).compareTo(new BigDecimal("0")) >= 1) {
                    // The price tip shows when price × discount is above price + deposit −
                    // inflated. Example: price 100, deposit 10, inflated 30 gives 80; a discount
                    // of 0.9 gives 90, so the tip shows, while 0.7 gives 70 and hides it.
                    BigDecimal oneBigDecimal = bigDecimal1.add(bigDecimal2).subtract(bigDecimalkedi);
                    if (bigDecimal1.multiply(new BigDecimal(priceTips.getDiscount())).compareTo(oneBigDecimal) == 1) {
                        updatePriceTips(View.VISIBLE);
                    } else {
                        updatePriceTips(View.GONE);
                    }
                } else {
                    updatePriceTips(View.GONE);
                }
            }
        });
        edDingjin.setFilters(new InputFilter[]{new DecimalInputFilter()});
        // Same rule as the price watcher, except that in spec mode the price is not required and
        // the price tip stays hidden.
        edDingjin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String dingjin = s.toString();
                if (!specsView.isOpen()) {
                    if (TextUtils.isEmpty(edProductActivePrice.getText().toString())) {
                        tvKediTips.setVisibility(View.GONE);
                        updatePriceTips(View.GONE);
                        return;
                    }
                }
                if (TextUtils.isEmpty(dingjin)) {
                    tvKediTips.setVisibility(View.GONE);
                    updatePriceTips(View.GONE);
                    return;
                }
                if (TextUtils.isEmpty(edKedi.getText().toString())) {
                    tvKediTips.setVisibility(View.GONE);
                    updatePriceTips(View.GONE);
                    return;
                }

                // With specs open the price counts as zero, because the spec rows set the real
                // prices.
                BigDecimal bigDecimal1 = specsView.isOpen() ? BigDecimal.ZERO : new BigDecimal(edProductActivePrice.getText().toString());
                BigDecimal bigDecimal2 = new BigDecimal(dingjin);
                BigDecimal bigDecimalkedi = new BigDecimal(edKedi.getText().toString());
                // The lowest spec price is compared with both amounts; when it is greater, the
                // deposit tip is hidden. showDepositTips also hides it in spec mode.
                if (specsView.isOpen()) {
                    BigDecimal oneBigDecimal = new BigDecimal(specsView.getZuidijia());
                    if (oneBigDecimal.compareTo(bigDecimal2) == 1 || oneBigDecimal.compareTo(bigDecimalkedi) == 1) {
                        tvKediTips.setVisibility(View.GONE);
                    }
                }
                if (bigDecimalkedi.compareTo(bigDecimal2) == 1) {
                    showDepositTips(bigDecimalkedi.subtract(bigDecimal2).toString(), bigDecimalkedi);
                } else {
                    tvKediTips.setVisibility(View.GONE);
                }
                if (priceTips != null
                        && !TextUtils.isEmpty(priceTips.getDiscount())
                        && new BigDecimal(priceTips.getDiscount()).compareTo(new BigDecimal("0")) >= 1) {
                    if (!specsView.isOpen()) {
                        BigDecimal oneBigDecimal = bigDecimal1.add(bigDecimal2).subtract(bigDecimalkedi);
                        if (bigDecimal1.multiply(new BigDecimal(priceTips.getDiscount())).compareTo(oneBigDecimal) == 1) {
                            updatePriceTips(View.VISIBLE);
                        } else {
                            updatePriceTips(View.GONE);
                        }
                    } else {
                        updatePriceTips(View.GONE);
                    }
                } else {
                    updatePriceTips(View.GONE);
                }
            }
        });
        edKedi.setFilters(new InputFilter[]{new DecimalInputFilter()});
        // Mirror of the deposit watcher with the inflated field as the changed value.
        edKedi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String kedi = s.toString();
                if (!specsView.isOpen()) {
                    if (TextUtils.isEmpty(edProductActivePrice.getText().toString())) {
                        tvKediTips.setVisibility(View.GONE);
                        updatePriceTips(View.GONE);
                        return;
                    }
                }
                if (TextUtils.isEmpty(edDingjin.getText().toString())) {
                    tvKediTips.setVisibility(View.GONE);
                    updatePriceTips(View.GONE);
                    return;
                }
                if (TextUtils.isEmpty(kedi)) {
                    tvKediTips.setVisibility(View.GONE);
                    updatePriceTips(View.GONE);
                    return;
                }
                BigDecimal bigDecimal1 = specsView.isOpen() ? BigDecimal.ZERO : new BigDecimal(edProductActivePrice.getText().toString());
                BigDecimal bigDecimal2 = new BigDecimal(edDingjin.getText().toString());
                BigDecimal bigDecimalkedi = new BigDecimal(kedi);
                if (specsView.isOpen()) {
                    BigDecimal oneBigDecimal = new BigDecimal(specsView.getZuidijia());
                    if (oneBigDecimal.compareTo(bigDecimal2) == 1 || oneBigDecimal.compareTo(bigDecimalkedi) == 1) {
                        tvKediTips.setVisibility(View.GONE);
                    }
                }

                if (bigDecimalkedi.compareTo(bigDecimal2) == 1) {
                    showDepositTips(bigDecimalkedi.subtract(bigDecimal2).toString(), bigDecimalkedi);
                } else {
                    tvKediTips.setVisibility(View.GONE);
                }

                if (priceTips != null
                        && !TextUtils.isEmpty(priceTips.getDiscount())
                        && new BigDecimal(priceTips.getDiscount()).compareTo(new BigDecimal("0")) >= 1) {
                    if (!specsView.isOpen()) {
                        BigDecimal oneBigDecimal = bigDecimal1.add(bigDecimal2).subtract(bigDecimalkedi);
                        if (bigDecimal1.multiply(new BigDecimal(priceTips.getDiscount())).compareTo(oneBigDecimal) == 1) {
                            updatePriceTips(View.VISIBLE);
                        } else {
                            updatePriceTips(View.GONE);
                        }
                    } else {
                        updatePriceTips(View.GONE);
                    }
                } else {
                    updatePriceTips(View.GONE);
                }
            }
        });
        // throttleFirst drops taps within 1.5 s of the last handled one, so quick double taps open
        // the editor once.
        RxView.clicks(tvRichText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Bundle bund = new Bundle();

                String data = "";
                // The product's detail is used first, then the request's; the result returns with
                // request code 5.
                if (selectedProduct != null && !TextUtils.isEmpty(selectedProduct.getGoods_detail())) {
                    data = selectedProduct.getGoods_detail();
                } else {
                    if (saleRequest != null && saleRequest.getExtend() != null && !TextUtils.isEmpty(saleRequest.getExtend().getGoods_detail())) {
                        data = saleRequest.getExtend().getGoods_detail();
                    }
                }
                bund.putString("data", data);
                bund.putString("title", "活动详情描述");
                Router.getInstance().build("decoration_rich_text_editor").with(bund).navigation(AdvanceSaleCopyActivity.this, 5);
            }
        });

        // Presale start: date and minute columns, starting at the current time.
        tvSaleStartTime.setOnClickListener(v -> {
            DeviceUtils.hideKeyboard(getWindow().getDecorView());
            pickerType = 2;
            timePicker.setType(new boolean[]{true, true, true, true, true, false});
            //时间选择器 ，自定义布局
            Calendar selectedDate = Calendar.getInstance();
            pickerView = timePicker.setDate(selectedDate).build();
            pickerView.show();
        });
        // Presale end starts at 23:59:59 today, or at the stored end time when one is set.
        tvSaleEndTime.setOnClickListener(v -> {
            DeviceUtils.hideKeyboard(getWindow().getDecorView());
            pickerType = 3;
            timePicker.setType(new boolean[]{true, true, true, true, true, false});
            //时间选择器 ，自定义布局
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.set(Calendar.HOUR_OF_DAY, 23);
            selectedDate.set(Calendar.MINUTE, 59);
            selectedDate.set(Calendar.SECOND, 59);
            // The request stores seconds, so the value is converted to milliseconds for Date.
            long chuxiao = saleRequest.getPre_end_time();
            if (chuxiao > 0) {
                Date date = new Date(TimeUnit.MILLISECONDS.convert(chuxiao, TimeUnit.SECONDS));
                selectedDate.setTime(date);
            }
            pickerView = timePicker.setDate(selectedDate).build();
            pickerView.show();
        });
        tvPayStartTime.setOnClickListener(v -> {
            DeviceUtils.hideKeyboard(getWindow().getDecorView());
            pickerType = 4;
            timePicker.setType(new boolean[]{true, true, true, true, true, false});
            //时间选择器 ，自定义布局
            Calendar selectedDate = Calendar.getInstance();
            pickerView = timePicker.setDate(selectedDate).build();
            pickerView.show();
        });
        tvPayEndTime.setOnClickListener(v -> {
            DeviceUtils.hideKeyboard(getWindow().getDecorView());
            pickerType = 5;
            timePicker.setType(new boolean[]{true, true, true, true, true, false});
            //时间选择器 ，自定义布局
            Calendar selectedDate = Calendar.getInstance();
            pickerView = timePicker.setDate(selectedDate).build();
            pickerView.show();
        });
        // Switches between 1 and 2 and updates the check icon and the request together.
        ivShowMini.setOnClickListener(v -> {
            if (displayFlag == 1) {
                displayFlag = 2;
                ivShowMini.setImageResource(R.drawable.decoration_icon_uncheck);
            } else {
                displayFlag = 1;
                ivShowMini.setImageResource(R.drawable.decoration_icon_check);
            }
            saleRequest.setDisplay(displayFlag);
        });
        // The shop dialog gets the list for the current service type; other types open nothing.
        tvShop.setOnClickListener(v -> {
            if (saleRequest.getService_type() == 2) {
                ShopChoiceDialog dialog = ShopChoiceDialog.newInstance(goodsShopList);
                dialog.show(getSupportFragmentManager(), "shop_dialog");
            } else if (saleRequest.getService_type() == 3) {
                ShopChoiceDialog dialog = ShopChoiceDialog.newInstance(serviceShopList);
                dialog.show(getSupportFragmentManager(), "shop_dialog");
            }
        });
        // 提货开始时间
        View.OnClickListener selectTimeClickerlistener = v -> {
            DeviceUtils.hideKeyboard(getWindow().getDecorView());
            pickerType = 0;
            // Pick-up pickers show year, month and day only; onTimeSelect sets the time of day to
            // the start or end of that day.
            timePicker.setType(new boolean[]{true, true, true, false, false, false});
            //时间选择器 ，自定义布局
            Calendar selectedDate = Calendar.getInstance();
            pickerView = timePicker.setDate(selectedDate).build();
            pickerView.show();
        };
        // The date label and its hint both open the same picker.
        tvStartTime.setOnClickListener(selectTimeClickerlistener);
        choiceStartTime.setOnClickListener(selectTimeClickerlistener);

        // 提货结束时间
        View.OnClickListener selectTimeClickerlistener2 = v -> {
            DeviceUtils.hideKeyboard(getWindow().getDecorView());
            pickerType = 1;
            timePicker.setType(new boolean[]{true, true, true, false, false, false});
            //时间选择器 ，自定义布局
            Calendar selectedDate = Calendar.getInstance();
            pickerView = timePicker.setDate(selectedDate).build();
            pickerView.show();
        };

        tvEndTime.setOnClickListener(selectTimeClickerlistener2);
        choiceEndTime.setOnClickListener(selectTimeClickerlistener2);

        // The join-group screen opens with any invite data already stored; saved or cleared data
        // comes back through SaveInviteDataEvent or CloseInviteDataEvent.
        inviteDataView.setOnClick(view -> {
            Bundle bund = new Bundle();
            if (saleRequest.getExtend().getInvite_data() != null) {
                bund.putParcelable("invite_data", saleRequest.getExtend().getInvite_data());
            }
            Router.getInstance().build("join_group_guide").with(bund).navigation(mContext);
        });
        // panelState tracks whether the settings panel is open; these two listeners keep it, the
        // panel and the two toggle labels in step.
        tvShouqi.setOnClickListener(view -> {
            panelState = 2;
            tvShouqi.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            tvZhankai.setVisibility(View.VISIBLE);
        });
        tvZhankai.setOnClickListener(view -> {
            panelState = 1;
            tvShouqi.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            tvZhankai.setVisibility(View.GONE);
        });
        // The panel starts collapsed because panelState starts at 2.
        if (panelState == 2) {
            tvShouqi.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            tvZhankai.setVisibility(View.VISIBLE);
        } else {
            tvShouqi.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            tvZhankai.setVisibility(View.GONE);
        }

        // The coupon view starts with the shared coupon list, send type 2 and editable commission
        // fields.
        sendCouponView.setDataAndEnabled(couponList, true);
        sendCouponView.setSendType(2);
        shareEarnView.setFieldsEnabled(true);
        tvSave.setText("创建预售活动");
        RxView.clicks(tvSave).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // A fresh goods list before every attempt keeps entry 0 as the only single-spec
                // entry, however many times save is tapped.
                ArrayList<RequestGoodsInfo> goodsList = new ArrayList<>();
                saleRequest.setGoods(goodsList);
                if (!checkSingleData()) {
                    return;
                }
                if (!checkCommon()) {
                    return;
                }
                if (!checkTimeRange()) {
                    return;
                }
                mPresenter.submitAdvanceSale(saleRequest);
            }
        });
    }

    /**
     * Request code 5 brings back the rich text detail, which goes to the product and the request;
     * code 8 brings the edited image list, which replaces the covers, capped at six by addImage.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {//5 富文本编辑
            if (requestCode == 5) {
                String result = data.getStringExtra("data");
                if (selectedProduct == null) {
                    selectedProduct = new ProductInfo();
                }
                selectedProduct.setGoods_detail(result);
                saleRequest.getExtend().setGoods_detail(result);
                if (TextUtils.isEmpty(result) || "[]".equals(result)) {
                    tvRichText.setText("");
                } else {
                    tvRichText.setText("已编辑内容");
                }
            }
        }
        // Images are taken only with RESULT_OK, while the rich text result is read whenever data
        // is present.
        if (data != null && resultCode == Activity.RESULT_OK) { //imageList
            if (requestCode == 8) {
                ArrayList<BBSSharePicEntry> list;
                list = data.getParcelableArrayListExtra("result");
                picAdapter.removeCovers();
                for (BBSSharePicEntry item : list) {
                    addImage(item);
                }
            }
        }
    }

    /**
     * Rebuilds the service shop list from the item's store limits, with every store selected.
     */
    @Override
    public void onChooseSalableMarketingDetail(SalableMarketingDetail item) {
        List<SalableMarketingDetail.StoreListBean> sellStores = item.getStoreLimitList();
        serviceShopList = new ArrayList<>();
        for (SalableMarketingDetail.StoreListBean store : sellStores) {
            ShopInfo shopInfo = new ShopInfo();
            shopInfo.setStoreid(store.getStoreCode());
            shopInfo.setStorename(store.getStoreName());
            shopInfo.setSelect(true);
            serviceShopList.add(shopInfo);
        }
        refreshShopText(serviceShopList);
    }

    /**
     * Order matters: EventBus registration, title bar, token, a new request, the picker builder,
     * an empty store list, then initView, which needs saleRequest and timePicker. Only then do the
     * shop list and config loads start.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        EventBusHelper.registerSafely(this);
        StatusBarUtils.setStatusBar(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setupTitleBarTheme(titleBarLayout, this, "创建预售活动", null, true);
        token = bundle != null ? bundle.getString("token") : "";
        saleRequest = new AdvanceSaleRequest();
        initTimePicker();
        saleRequest.getExtend().setStore_list(new ArrayList<String>());
        initView();
        showLoadingProgress();
        mPresenter.getShopList();
        mPresenter.getConfigInfo();
    }

    /**
     * Unregisters from EventBus so events stop reaching a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Removes the deleted coupon from both the display list and ticket_list, matching by code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponDeleteEvent event) {
        if (event != null && event.getInfo() != null) {
            if (couponList != null) {
                for (CouponDetailsInfo item : couponList) {
                    if (TextUtils.equals(item.getC_bmd5(), event.getInfo().getC_bmd5())) {
                        // Leaving the loop right after remove avoids the
                        // ConcurrentModificationException the for-each iterator would throw on its
                        // next step.
                        couponList.remove(item);
                        break;
                    }
                }
            }
            if (saleRequest.getExtend() != null && saleRequest.getExtend().getTicket_list() != null) {
                for (CouponInRequestInfo item : saleRequest.getExtend().getTicket_list()) {
                    if (TextUtils.equals(item.getCoupon_code(), event.getInfo().getC_bmd5())) {
                        saleRequest.getExtend().getTicket_list().remove(item);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Builds the deposit tip. Example: price 100, deposit 10, inflated 30 gives a discount of 20,
     * a balance of 100 − 30 = 70 and a final price of 100 − 20 = 80. In spec mode, or when the
     * price is not above the inflated amount, the tip is hidden.
     */
    public final void showDepositTips(String dingjinyouhui, BigDecimal bigDecimalkedi) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("定金膨胀优惠" + dingjinyouhui + "元");
        if (specsView.isOpen()) {
            tvKediTips.setVisibility(View.GONE);
        } else {
            BigDecimal bigDecimal1 = new BigDecimal(edProductActivePrice.getText().toString());
            BigDecimal bigDecimalkedi1 = new BigDecimal(edKedi.getText().toString());
            if (bigDecimal1.compareTo(bigDecimalkedi1) < 1) {
                tvKediTips.setVisibility(View.GONE);
                return;
            }
            stringBuilder.append(",尾款需支付" + (new BigDecimal(edProductActivePrice.getText().toString()).subtract(bigDecimalkedi).toString()) + "元");
            stringBuilder.append(",实际到手" + (new BigDecimal(edProductActivePrice.getText().toString()).subtract(new BigDecimal(dingjinyouhui)).toString()) + "元");
            tvKediTips.setText(stringBuilder.toString());
            tvKediTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a one-button message that goods lookup failed; both callbacks do nothing.
     */
    @Override
    public void showErrorDialog2() {
        if (confirmDialog == null) {
            confirmDialog = BaseConfirmDialog.newInstance("商品查询失败", false, false, "", "确定", new ConfirmCallback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {

                }
            });
        }

        confirmDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * 选择渠道
     */
    @Override
    public void showSelectDialog() {
        // Channel choice dialog: showLoading asks the presenter for initData, hideLoading opens
        // product search, and setChannelDialog closes the screen; the first two also dismiss the
        // dialog.
        channelDialog = SelectChannelDialog.newInstance(getRequest().getDialog_goods_name(), new ChannelSelectContract() {
            @Override
            public void showLoading() {
                mPresenter.initData();
                channelDialog.dismiss();
            }

            @Override
            public void hideLoading() {
                mPresenter.openProductSearch();
                channelDialog.dismiss();
            }

            @Override
            public void setChannelDialog(SelectChannelDialog channelCenterDialog) {
                channelCenterDialog.dismiss();
                finishActivity();
            }
        });
        channelDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Checks the order of the presale, payment and pick-up times, showing a toast and returning
     * false at the first failure.
     */
    public final boolean checkTimeRange() {
        // 预售结束时间须比预售开始时间至少晚一分钟
        if (preSaleEndTime - preSaleStartTime < 60 * 1000) {
            showToast("预售结束时间不能早于预售开始时间");
            return false;
        }
        // isTimestampPassed takes seconds, hence the division by 1000.
        if (DayTimeUtils.isTimestampPassed(preSaleEndTime / 1000)) {
            showToast("预售结束时间不能早于当前时间");
            return false;
        }
        if (DayTimeUtils.isTimestampPassed(payEndTime / 1000)) {
            showToast("尾款支付结束时间不能早于当前时间");
            return false;
        }

        // Ordering checks are skipped while either end is zero.
        if (buyStartTime != 0 && buyEndTime != 0 && buyStartTime > buyEndTime) {
            showToast("提货开始时间不能早于提货结束时间");
            return false;
        }
        if (payStartTime != 0 && payEndTime != 0 && payStartTime > payEndTime) {
            showToast("尾款支付开始时间不能早于尾款支付结束时间");
            return false;
        }

        if (DayTimeUtils.isTimestampPassed(buyEndTime / 1000)) {
            showToast("提货结束时间不能早于当前时间");
            return false;
        }

        // Payment must start at least an hour after the presale ends: an end at 20:00 with a
        // payment start at 20:59 is rejected, while 21:00 passes.
        if (payStartTime - preSaleEndTime < 60 * 60 * 1000) {
            showToast("尾款开始支付时间须晚于预售结束时间至少一小时");
            return false;
        }

        // Both times are truncated to midnight, so only the dates count: a payment start at 14:00
        // and a pick-up start on the same day pass, and a pick-up start on the day before is
        // rejected.
        Long time1 = DateUtils.parse(DateUtils.formatTimestampDate(payStartTime) + " 00:00:00").getTime();
        Long time2 = DateUtils.parse(DateUtils.formatTimestampDate(buyStartTime) + " 00:00:00").getTime();
        if (time1 - time2 > 0) {
            showToast("提货开始日期不可早于尾款开始支付日期");
            return false;
        }
        return true;
    }

    /**
     * Binds a marketing item: it builds the product, rich text and covers, then replaces the
     * service shops with the item's stores. Covers are not cleared here; the MarketingItemHolder
     * handler clears them before requesting the item.
     */
    @Override
    public void getGoodsInfoSuccess(SalableMarketingDetail res) {
        hideLoadingProgress();
        ProductInfo product;
        selectedProduct = product = new ProductInfo();
        product.setSkuId(res.getStkId());
        product.setSkuName(res.getStkName());
        product.setSkuReferPrice(res.getMemPrice());
        String goLodDetail = res.getSkuDetail();
        product.setGoods_detail(goLodDetail);
        edProductName.setText(res.getStkName());
        if (TextUtils.isEmpty(goLodDetail) || "[]".equals(goLodDetail)) {
            tvRichText.setText("");
        } else {
            tvRichText.setText("已编辑内容");
        }

        // The plain URL list is wrapped in PicListBean so the cover logic matches
        // applyGoodsDetail.
        List<GoodsDetails.ResultBean.PicListBean> picList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(res.getSkuPicList())) {
            for (String url : res.getSkuPicList()) {
                GoodsDetails.ResultBean.PicListBean bind = new GoodsDetails.ResultBean.PicListBean();
                bind.setUrl(url);
                picList.add(bind);
            }
        }
        if (!picList.isEmpty()) {
            product.setSkuPicUrl(picList.get(0).getUrl());
        }
        for (GoodsDetails.ResultBean.PicListBean url : picList) {
            BBSSharePicEntry bind = new BBSSharePicEntry();
            bind.picWebUrl = url.getUrl();
            if (picAdapter.getCoverList().size() <= 6) {
                addImage(bind);
            }
        }
        refreshProductSection(selectedProduct, true);
        //填写可售门店
        onChooseSalableMarketingDetail(res);
    }

    /**
     * Merges picked coupons into couponList: a matching code replaces the existing entry, new
     * codes are appended, and the list is capped at ten. ticket_list is then rebuilt from the
     * merged list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent event) {
        List<CouponDetailsInfo> insertList = new ArrayList<>();
        if (event != null && event.getList() != null && !event.getList().isEmpty()) {
            for (int i = 0; i < event.getList().size(); i++) {
                boolean isInsert = true;
                for (int j = 0; j < couponList.size(); j++) {
                    if (TextUtils.equals(event.getList().get(i).getC_bmd5(), couponList.get(j).getC_bmd5())) {
                        isInsert = false;
                        couponList.set(j, event.getList().get(i));
                    }
                }
                if (isInsert) {
                    insertList.add(event.getList().get(i));
                }
            }
            couponList.addAll(insertList);
            // Example: 8 chosen plus 4 new gives 12, so the first 10 are kept (the 8 old and the
            // first 2 new) and a toast tells the user the limit.
            if (couponList.size() > 10) {
                ArrayList<CouponDetailsInfo> coupons = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    coupons.add(couponList.get(i));
                }
                couponList = coupons;
                showToast("最多可选择10张优惠券");
            }
            sendCouponView.setData(couponList);
        }

        if (saleRequest.getExtend() != null && saleRequest.getExtend().getTicket_list() != null) {
            saleRequest.getExtend().getTicket_list().clear();
            for (CouponDetailsInfo item : couponList) {
                CouponInRequestInfo newItem = new CouponInRequestInfo();
                newItem.setCoupon_name(item.getC_name());
                newItem.setCoupon_code(item.getC_bmd5());
                // The batch is set only when C_bid is non-empty and all digits, so Long.parseLong
                // cannot fail on other text.
                if (!TextUtils.isEmpty(item.getC_bid()) &&
                        item.getC_bid().matches("\\d*")) {
                    newItem.setCoupon_batch(Long.parseLong(item.getC_bid()));
                }
                newItem.setCoupon_type(item.getC_iscash());
                newItem.setSend_amount(item.getSend_amount());
                newItem.setCoupon_amt(item.getCouponAmount());
                saleRequest.getExtend().getTicket_list().add(newItem);
            }
        }
    }

    /**
     * A picked product clears the covers and rich text, then loads both the activity for that SKU
     * and the goods detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductSelection event) {

        if (event == null || event.getInfo() == null) {
            return;
        }
        picAdapter.removeCovers();
        if (selectedProduct != null) {
            //将富文本置为无
            selectedProduct.setGoods_detail("");
        }
        mPresenter.getAdvanceSaleInfo(event.getInfo().getSkuId());
        goodsViewModel.getRequest().loadGoodsInfo(event.getInfo().getSkuId());
    }

    /**
     * A picked marketing item clears the covers and rich text, then asks the presenter to load it,
     * which leads to the SalableMarketingDetail callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MarketingItemHolder event) {
        picAdapter.removeCovers();
        if (selectedProduct != null) {
            //将富文本置为无
            selectedProduct.setGoods_detail("");
        }
        showLoadingProgress();
        mPresenter.selectMarketingItem(event.getInfo());
    }

    /**
     * Applies the spec rows or the single goods item from the selection, then recomputes the
     * deposit tip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsSpecHolder event) {
        // 选择规格商品
        if (event.getList() != null) {
            // 加载多规格产品列表
            ArrayList<SpecsProductInfo> specsList = event.getList();
            if (specsList != null && !specsList.isEmpty()) {
                specsView.setData(specsList);
            }
        }

        // 选择单商品
        if (event.getGoods() != null) {
            // 加载单规格活动
            GoodsDetails.ResultBean item = event.getGoods();
            if (item != null) {
                applyGoodsDetail(item);
            }
        }

        // The tip needs both the deposit and the inflated amount.
        if(TextUtils.isEmpty(edDingjin.getText().toString())){
            tvKediTips.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(edKedi.getText().toString())) {
            tvKediTips.setVisibility(View.GONE);
            return;
        }

        BigDecimal bigDecimal2 = new BigDecimal(edDingjin.getText().toString());
        BigDecimal bigDecimalkedi = new BigDecimal(edKedi.getText().toString());
        if (bigDecimalkedi.compareTo(bigDecimal2) == 1) {
            showDepositTips(bigDecimalkedi.subtract(bigDecimal2).toString(), bigDecimalkedi);
        } else {
            tvKediTips.setVisibility(View.GONE);
        }

    }

    /**
     * The shop from a single shop pick becomes the coupon view's first shop info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopSelectEvent event) {
        if (event == null) return;
        ShopInfo info = new ShopInfo();
        info.setStorename(event.getName());
        info.setStoreid(event.getCode());
        sendCouponView.setFirstShopInfo(info);
    }

    /**
     * Replaces the shop list of the current service type with the picked one and refreshes the
     * coupon shop and the label. An empty event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopListHolder event) {
        if (event == null || event.getShopList() == null || event.getShopList().isEmpty()) {
            return;
        }
        ArrayList<ShopInfo> currentShopList = new ArrayList<>();
        if (saleRequest.getService_type() == 2) {
            goodsShopList.clear();
            goodsShopList.addAll(event.getShopList());
            currentShopList = goodsShopList;
        } else if (saleRequest.getService_type() == 3) {
            serviceShopList.clear();
            serviceShopList.addAll(event.getShopList());
            currentShopList = serviceShopList;
        }
        for (ShopInfo item : currentShopList) {
            if (item.isSelect()) {
                sendCouponView.setSecondShopInfo(item);
                break;
            }
        }
        refreshShopText(currentShopList);
    }

    /**
     * A picked product loads its activity with a loading indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductSelectEvent event) {
        if (event != null && event.getData() != null) {
            showLoadingProgress();
            mPresenter.getAdvanceSaleInfo(event.getData().getSkuid());
        }
    }

    /**
     * The chosen category is handed to the presenter, which may lead to
     * showSelectGoodsCategoryDialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstLevelCategoryEvent event) {
        if (event != null && event.getData() != null) {
            mPresenter.selectGoodsCategory(event.getData());
        }
    }

    /**
     * Imported products make the presenter reload its data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImportProductEvent event) {
        if (event == null) {
            return;
        }
        mPresenter.initData();
    }

    /**
     * Type 1 clears all coupons; type 3 hides the product block when toggled on, and otherwise
     * shows it empty with the price cleared. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponTypeEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType() == 1) { // 清空已选优惠券

            couponList.clear();
            if (saleRequest.getExtend() != null && saleRequest.getExtend().getTicket_list() != null) {
                saleRequest.getExtend().getTicket_list().clear();
            }
        } else if (event.getType() == 3) {
            if (event.isToggle()) {
                productLayout.setVisibility(View.GONE);
            } else {
                productLayout.setVisibility(View.VISIBLE);
                section0.findViewById(R.id.tv_content).setVisibility(View.GONE);
                section0.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
                edProductActivePrice.setText("");

            }
        }
    }

    /**
     * Recommend data is stored on the request and shown in the cover adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveRecommendDataEvent event) {
        if (null == event) {
            return;
        }

        RecommendData recommendData = event.getRecommendData();
        saleRequest.getExtend().setRecommend_data(recommendData);
        picAdapter.setRecommendData(recommendData);
    }

    /**
     * Saved invite data is stored on the request and shown in the invite view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveInviteDataEvent event) {
        if (null == event) {
            return;
        }

        InviteData recommendData = event.getRecommendData();
        saleRequest.getExtend().setInvite_data(recommendData);
        inviteDataView.setInviteData(recommendData);
    }

    /**
     * Closing the invite section clears the data in both places.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseInviteDataEvent event) {

        saleRequest.getExtend().setInvite_data(null);
        inviteDataView.setInviteData(null);
    }

    /**
     * Any dismiss event closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DismissEvent event) {
        finishActivity();
    }

    @Override
    public void getConfigInfoFailed(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_advancesale;
    }

    /**
     * The presenter reads and fills the same request object the form writes.
     */
    @Override
    public AdvanceSaleRequest getRequest() {
        return saleRequest;
    }

    /**
     * No response object is kept here; loaded responses go directly into the widgets.
     */
    @Override
    public AdvanceSaleResponse getResponse() {
        return null;
    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        return new DataBindingConfig(getLayoutId());
    }

    /**
     * Creates the view model scoped to this activity and keeps it in the field that bindData
     * observes.
     */
    @Override
    public JPBaseViewModel initViewModel() {
        goodsViewModel = new ViewModelProvider(this).get(GoodsViewModel.class);
        return goodsViewModel;
    }

    @Override
    public void queryParamIsCheckInventory(String str) {
    }

    /**
     * 显示选择二级分类对话框
     */
    @Override
    public void showSelectGoodsCategoryDialog(List<GoodsCategoryTreeModel.ResultBean> categoryTreeModels) {
        SelectGoodsCategoryDialog.newInstance(categoryTreeModels).show(getSupportFragmentManager(), "edit_dialog");
    }

    /**
     * Each activity creates its own presenter.
     */
    @Override
    public AdvanceSalePresenter createPresenter() {
        return new AdvanceSalePresenter();
    }

}
