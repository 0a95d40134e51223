/*
 * Drives the form for creating a flash-sale ("temai") activity. onCreate builds an empty
 * TemaiRequest, wires every widget in initView, and asks the presenter for the shop list,
 * marketing config and activity info. When the presenter returns an existing TemaiResponse,
 * getTemaiInfoSuccess fills the form and the request from it. EventBus events from picker screens
 * and LiveData from GoodsViewModel then replace the linked product, shops, coupons and images as
 * the user edits. The state shared across these paths is temaiRequest, product,
 * productShops/serviceShops and couponList. The save button runs checkSingleData, checkCommon and
 * checkDeliveryTime in that order, and each of them writes fields into temaiRequest before
 * createTemai sends it.
 */
package com.quarinex.decoration.marketing.activity;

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

import com.blankj.utilcode.util.SpanUtils;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.basic.base.jetpack.JPMvpBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.view.TagTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.databinding.DecorationActivityTemaiBinding;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialog;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialogV2;
import com.quarinex.decoration.marketing.dialog.ShopChoiceDialog;
import com.quarinex.decoration.marketing.event.CloseInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveRecommendDataEvent;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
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
import com.quarinex.decoration.marketing.model.SendCouponTypeInfo;
import com.quarinex.decoration.marketing.model.SpecsGroup;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;
import com.quarinex.decoration.marketing.model.TemaiRequest;
import com.quarinex.decoration.marketing.model.TemaiResponse;
import com.quarinex.decoration.marketing.mvvm.viewmodel.GoodsViewModel;
import com.quarinex.decoration.marketing.presenter.TemaiContract;
import com.quarinex.decoration.marketing.presenter.TemaiPresenter;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.CheckInventorySwitchView;
import com.quarinex.decoration.marketing.view.CustomJoinMemberView;
import com.quarinex.decoration.marketing.view.GoldCardView2;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.LastBuyNumberView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
import com.quarinex.decoration.marketing.view.SpecsView;
import com.quarinex.decoration.marketing.view.UseCouponView;
import com.quarinex.decoration.marketing.view.VirtualSaleNumberView;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.quarinex.router.Router;

import jp.lorronia.DataBindingConfig;

import app.event.EventBusHelper;

import util.CollectionUtils;

import callback.ConfirmCallback;

import coupon.CouponDeleteEvent;
import coupon.CouponSelectEvent;
import coupon.CouponTypeEvent;

import app.decor.DateFormatUtils;
import app.decor.DayTimeUtils;
import app.decor.DecimalInputFilter;
import app.decor.DecorationViews;
import app.decor.IntRangeInputFilter;
import app.decor.MenuInfoConverter;

import app.common2.DeviceUtils;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import router.Route;

import decoration.bean.GoodsSpecHolder;
import decoration.bean.MarketingItemHolder;
import decoration.bean.ProductSelection;
import decoration.bean.ShopListHolder;

import app.login.UserSession;

import shop.ShopSelectEvent;

import statusbar.StatusBarUtils;

import app.common.TitleBarHelper;

import util.DateUtils;
import ui.PriceFormatter;
import ui.ToastUtils2;

/**
 * Implements the presenter's view contract, so the presenter reads the draft through
 * getRequest/getResponse and reports results back through the paired success/failure callbacks
 * below; several of those callbacks are deliberately left as no-ops here.
 */
@Route(path = "copytemai")
public class TeMaiCopyActivity extends JPMvpBaseActivity<DecorationActivityTemaiBinding, TemaiContract.View, TemaiPresenter> implements TemaiContract.View {
    @BindView(6299)
    TitleBarLayout titleBarLayout;
    /**
     * Activity window in epoch milliseconds, set by the time picker in modes 2 and 3 or copied
     * from a loaded response; checkCommon requires both to be positive and at least two hours
     * apart.
     */
    public long activityStartTime;
    public long activityEndTime;
    /**
     * Read from the launching intent's extras in onCreate and passed to the gold-card check once
     * the shop list has loaded.
     */
    public String token;
    /**
     * Delivery window in epoch milliseconds; picker mode 0 snaps the start to 00:00:00 and mode 1
     * snaps the end to 23:59:59 of the chosen day.
     */
    public long deliveryStartTime;
    public long deliveryEndTime;
    /**
     * Last response received in getTemaiInfoSuccess, exposed to the presenter through getResponse.
     */
    public TemaiResponse temaiResponse;
    /**
     * The draft sent on save; created in onCreate before initTimePicker and initView because their
     * listeners and refreshProductSection read it directly.
     */
    public TemaiRequest temaiRequest;
    public PicAdapter picAdapter;
    public LinearLayoutManager picLayoutManager;
    public int display = 1;//1: 显示到小程序 2:不显示到小程序
    public int foldState = 1;//1:展开 2:折叠
    public int userCount;
    /**
     * Delivery mode matching the menu ids in buildDeliveryMenu: 1 self-pickup, 2 delivery only, 3
     * pickup plus home delivery; refreshProductSection forces it back to 1 for service type 3.
     */
    public int deliveryType = 1;
    /**
     * Tells the shared picker callback which field a pick belongs to: 0 delivery start date, 1
     * delivery end date, 2 activity start, 3 activity end. Each click handler sets it just before
     * showing the picker.
     */
    public int dateSelectMode;
    /**
     * The builder is configured once in initTimePicker and mutated by the click handlers; each
     * click builds a fresh timePicker from it, and the custom finish button acts on whichever
     * picker was built last.
     */
    public com.bigkoo.pickerview.builder.TimePickerBuilder timePickerBuilder;
    public com.bigkoo.pickerview.view.TimePickerView timePicker;
    /**
     * Cap on cover images, enforced in addImage and passed to the image editor as maxCount.
     */
    public final int MAX_PIC_COUNT = 6;
    public ArrayList<BaseMenuInfo> menuInfoList = new ArrayList<>();
    @BindView(6140)
    LinearLayout llShop;

    @BindView(6195)
    TextView tvStartTime;
    @BindView(4937)
    TextView choiceStartTime;
    @BindView(5101)
    TextView tvEndTime;
    @BindView(4936)
    TextView choiceEndTime;
    @BindView(6142)
    TextView tvShouqi;
    @BindView(6719)
    TextView tvZhankai;
    @BindView(6087)
    LinearLayout settingLayout;
    @BindView(5596)
    View section0;
    @BindView(5541)
    LinearLayout ll_hdmd;
    @BindView(5526)
    LinearLayout addPic;
    @BindView(5805)
    TextView tvPriceTips;

    @Override
    public void showSelectGoodsCategoryDialog(List<GoodsCategoryTreeModel.ResultBean> resultBeans) {
    }


    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_temai;
    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        return new DataBindingConfig(getLayoutId());
    }

    @Override
    public TemaiPresenter createPresenter() {
        return new TemaiPresenter();
    }

    /**
     * Assigned in initViewModel; bindData observes its LiveData and the event handlers use its
     * request object to trigger loads.
     */
    public GoodsViewModel goodsViewModel;

    @Override
    public JPBaseViewModel initViewModel() {
        goodsViewModel = new ViewModelProvider(this).get(GoodsViewModel.class);
        return goodsViewModel;
    }

    @Override
    public void bindData(@Nullable Bundle bundle) {
        super.bindData(bundle);
        goodsViewModel.getServiceType().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer serviceType) {
                // Service type 2 is a product activity: the shop row stays hidden for sku flag 5
                // and shows otherwise. Type 3 is a service and always hides the row. Any other
                // value leaves the row unchanged but is still passed to sendCouponView.
                if (serviceType == 2) {
                    if (temaiRequest.getSku_flag() == 5) {
                        llShop.setVisibility(View.GONE);
                    } else {
                        llShop.setVisibility(View.VISIBLE);
                    }
                } else if (serviceType == 3) {
                    llShop.setVisibility(View.GONE);
                }
                sendCouponView.setSendType(serviceType);
            }
        });
        goodsViewModel.getGoodsInfo().observe(this, new Observer<GoodsDetails.ResultBean>() {
            @Override
            public void onChanged(GoodsDetails.ResultBean resultBean) {
                // A full goods lookup both relabels the code line as a grey barcode prefix plus
                // the barcode and fills the whole form through getGoodsInfoSuccess.
                SpanUtils.with((TextView) section0.findViewById(R.id.tv_goods_barcode))
                        .append("条码：").setForegroundColor(Color.parseColor("#FF666666")).append(resultBean.getBarCode()).create();
                getGoodsInfoSuccess(resultBean);
            }
        });
        goodsViewModel.getGoodsInfo4BarCode().observe(this, new Observer<GoodsDetails.ResultBean>() {
            @Override
            public void onChanged(GoodsDetails.ResultBean resultBean) {
                // Lookup by barcode only refreshes the barcode label; the form fields are left
                // alone.
                SpanUtils.with((TextView) section0.findViewById(R.id.tv_goods_barcode))
                        .append("条码：").setForegroundColor(Color.parseColor("#FF666666")).append(resultBean.getBarCode()).create();
            }
        });
        goodsViewModel.getServiceInfo().observe(this, new Observer<SalableMarketingDetail>() {
            @Override
            public void onChanged(SalableMarketingDetail detail) {
                // Service lookups show the stock code instead of a barcode, then fill the form
                // from the service detail overload of getGoodsInfoSuccess.
                SpanUtils.with((TextView) section0.findViewById(R.id.tv_goods_barcode))
                        .append("编码：").setForegroundColor(Color.parseColor("#FF666666")).append(detail.getStkCode()).create();
                getGoodsInfoSuccess(detail);
            }
        });
        goodsViewModel.getServiceInfo4StkCode().observe(this, new Observer<SalableMarketingDetail>() {
            @Override
            public void onChanged(SalableMarketingDetail detail) {
                // onChooseSalableMarketingDetail posts to this LiveData, so selecting a service
                // also refreshes the stock-code label here.
                SpanUtils.with((TextView) section0.findViewById(R.id.tv_goods_barcode))
                        .append("编码：").setForegroundColor(Color.parseColor("#FF666666")).append(detail.getStkCode()).create();
            }
        });
    }

    @BindView(5584)
    LinearLayout ll_product_num;
    @BindView(5830)
    LinearLayout productLayout;
    @BindView(6170)
    SpecsView specsView;
    @BindView(5119)
    EditText edProductName;
    @BindView(6633)
    View useCouponViewLine;
    @BindView(4867)
    CancelOrderView cancelOrderView;
    @BindView(4868)
    View cancelOrderViewLine;
    @BindView(6092)
    ShareEarnView shareEarnView;
    @BindView(6687)
    VirtualSaleNumberView virtualSaleNumberView;
    @BindView(5245)
    GoldCardView2 goldCardView;

    @BindView(5024)
    CustomJoinMemberView customJoinMemberView;
    @BindView(4923)
    CheckInventorySwitchView checkInventorySwitchView;
    @BindView(5460)
    LastBuyNumberView lastBuyNumberView;
    @BindView(5121)
    EditText edProductPrice;
    @BindView(5116)
    EditText edProductActivePrice;

    @BindView(5646)
    TextView tvMinMaxPrice;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductSelection productSelection) {
        if (productSelection == null || productSelection.getInfo() == null) {
            return;
        }
        picAdapter.removeCovers();
        if (product != null) {
            product.setGoods_detail("");
        }
        // The same skuId is requested both from the presenter and through the view model; their
        // results arrive through getGoodsInfoSuccess and the getGoodsInfo observer respectively.
        mPresenter.getGoodsInfo(productSelection.getInfo().getSkuId());
        goodsViewModel.getRequest().loadGoodsInfo(productSelection.getInfo().getSkuId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MarketingItemHolder marketingItemHolder) {
        picAdapter.removeCovers();
        if (product != null) {
            product.setGoods_detail("");
        }
        mPresenter.chooseMarketingItem(marketingItemHolder.getInfo());
        goodsViewModel.getRequest().loadServiceInfo4Stk(marketingItemHolder.getInfo().getStkId());
    }

    @Override
    public void getGoodsInfoSuccess(SalableMarketingDetail salableMarketingDetail) {
        hideLoadingProgress();
        product = new ProductInfo();
        product.setSkuId(salableMarketingDetail.getStkId());
        product.setSkuName(salableMarketingDetail.getStkName());
        product.setSkuReferPrice(salableMarketingDetail.getMemPrice());
        product.setSkuFlag(0);
        String skuDetail = salableMarketingDetail.getSkuDetail();
        product.setGoods_detail(skuDetail);

        edProductName.setText(salableMarketingDetail.getStkName());
        edProductPrice.setText(PriceFormatter.formatPriceText(salableMarketingDetail.getMemPrice(), true));
        // An empty string or the literal "[]" both count as no rich-text content.
        if (TextUtils.isEmpty(skuDetail) || "[]".equals(skuDetail)) {
            tvRichText.setText("");
        } else {
            tvRichText.setText("已编辑内容");
        }
        // Service pictures arrive as plain URLs; wrapping them in PicListBean lets the code below
        // treat them like goods pictures.
        List<GoodsDetails.ResultBean.PicListBean> picList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(salableMarketingDetail.getSkuPicList())) {
            for (String picListBean : salableMarketingDetail.getSkuPicList()) {
                GoodsDetails.ResultBean.PicListBean bean = new GoodsDetails.ResultBean.PicListBean();
                bean.setUrl(picListBean);
                picList.add(bean);
            }
        }

        // The first picture becomes the thumbnail shown in the linked-product card.
        if (!picList.isEmpty()) {
            product.setSkuPicUrl(picList.get(0).getUrl());
        }
        for (GoodsDetails.ResultBean.PicListBean picListBean : picList) {
            BBSSharePicEntry bbsSharePicEntry = new BBSSharePicEntry();
            bbsSharePicEntry.picWebUrl = picListBean.getUrl();
            // addImage also stops at MAX_PIC_COUNT, so at most six covers are kept; with eight
            // URLs, the seventh and eighth calls return without adding.
            if (picAdapter.getCoverList().size() <= 6) {
                addImage(bbsSharePicEntry);
            }
        }
        // Rendering comes before the store list is rebuilt, because onChooseSalableMarketingDetail
        // replaces serviceShops and refreshes the shop text afterwards.
        refreshProductSection(product, true);
        applySkuFlagVisibility(product.getSkuFlag());
        onChooseSalableMarketingDetail(salableMarketingDetail);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsSpecHolder goodsSpecHolder) {
        if (goodsSpecHolder.getGoods() != null) {
            GoodsDetails.ResultBean goods = goodsSpecHolder.getGoods();
            if (goods != null) {
                bindGoodsDetail(goods);
            }
        }
        if (goodsSpecHolder.getList() != null) {
            ArrayList<SpecsProductInfo> list = goodsSpecHolder.getList();
            if (list != null && !list.isEmpty()) {
                specsView.setData(list);
                specsView.setSelectOptions(product.getSkuFlag(), "temai", false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopSelectEvent shopSelectEvent) {
        if (shopSelectEvent == null) {
            return;
        }
        ShopInfo shopInfo = new ShopInfo();
        shopInfo.setStorename(shopSelectEvent.getName());
        shopInfo.setStoreid(shopSelectEvent.getCode());
        sendCouponView.setFirstShopInfo(shopInfo);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ShopListHolder shopListHolder) {
        if (shopListHolder != null && shopListHolder.getShopList() != null && !shopListHolder.getShopList().isEmpty()) {
            ArrayList<ShopInfo> coverList = new ArrayList<>();
            if (temaiRequest.getService_type() == 2) {
                // clear plus addAll keeps the same list object, so any holder of productShops or
                // serviceShops sees the new selection.
                productShops.clear();
                productShops.addAll(shopListHolder.getShopList());
                coverList = productShops;
            } else if (temaiRequest.getService_type() == 3) {
                serviceShops.clear();
                serviceShops.addAll(shopListHolder.getShopList());
                coverList = serviceShops;
            }
            // The first selected shop in list order becomes the coupon section's second shop; with
            // no service type 2 or 3 the list is empty and the shop text falls back to the prompt.
            for (ShopInfo shopInfo : coverList) {
                if (shopInfo.isSelect()) {
                    sendCouponView.setSecondShopInfo(shopInfo);
                    break;
                }
            }
            updateShopText(coverList);
        }
    }

    /**
     * Candidate shops for product activities (service type 2) and service activities (type 3);
     * each entry's select flag drives tvShop, the shop dialog and the store_list sent on save.
     */
    public ArrayList<ShopInfo> productShops = new ArrayList<>();
    public ArrayList<ShopInfo> serviceShops = new ArrayList<>();
    /**
     * Created lazily on the first error and reused for later errors.
     */
    public BaseConfirmDialog confirmDialog;

    @Override
    public void showErrorDialog2() {
        if (confirmDialog == null) {
            confirmDialog = BaseConfirmDialog.newInstance("商品查询失败", false, false, "", "确定", new ConfirmCallback() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {

                }
            });
        }
        confirmDialog.show(this.getSupportFragmentManager(), null);
    }

    @Override
    public void getShopListSuccess(ArrayList<ShopInfo> list) {
        productShops = list;
        mPresenter.checkGoldCard(token);
    }

    @Override
    public void getShopListFailed(String errorMsg) {
        ToastUtils2.showToast(mContext, errorMsg);
        finishActivity();
    }


    @Override
    public void onChooseSalableMarketingDetail(SalableMarketingDetail salableMarketingDetail) {
        List<SalableMarketingDetail.StoreListBean> storeListBeanList = salableMarketingDetail.getStoreLimitList();
        goodsViewModel.getServiceInfo4StkCode().postValue(salableMarketingDetail);
        ArrayList<ShopInfo> coverList = new ArrayList<>();
        for (SalableMarketingDetail.StoreListBean bean : storeListBeanList) {
            ShopInfo shopInfo = new ShopInfo();
            shopInfo.setStoreid(bean.getStoreCode());
            shopInfo.setStorename(bean.getStoreName());
            shopInfo.setSelect(true);
            coverList.add(shopInfo);
        }
        serviceShops = coverList;
        updateShopText(serviceShops);
    }


    @Override
    public void getActivityInfoSuccess(TemaiResponse resultBean) {

    }


    @Override
    public void hideSelectDialog() {
    }


    @Override
    public void queryParamIsCheckInventory(String misOpen) {
    }


    @Override
    public void showSelectDialog() {
    }


    @Override
    public void isShowLastBuyNumber(String s) {
        if (TextUtils.equals("0", s)) {
            lastBuyNumberView.setVisibility(View.GONE);
        } else {
            lastBuyNumberView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void isShowGoldCard(String s) {
        if (TextUtils.equals("0", s)) {
            goldCardVisibility = View.GONE;
        } else {
            goldCardVisibility = View.VISIBLE;
        }
        goldCardView.setVisibility(goldCardVisibility);
    }

    /**
     * Selected coupons shown in sendCouponView; every change is mirrored into temaiRequest's
     * ticket list, which is what gets sent.
     */
    public ArrayList<CouponDetailsInfo> couponList = new ArrayList<>();
    public ArrayList<SendCouponTypeInfo> couponTypeList = new ArrayList<>();

    /**
     * Set from the theme menu or by findCouponTypeName; checkCommon sends its tagnum, or 1 when
     * nothing is selected.
     */
    public SendCouponTypeInfo selectedCouponType;

    /**
     * With no server list, two default themes with tagnum 1 and 2 are used; otherwise the given
     * list object itself becomes couponTypeList. The click listener converts couponTypeList when
     * tapped, so it always shows the current list.
     */
    public final void setCouponTypes(ArrayList<SendCouponTypeInfo> dataList) {
        couponTypeList.clear();
        if (dataList == null || dataList.isEmpty()) {
            //默认类型
            SendCouponTypeInfo typeInfo = new SendCouponTypeInfo();
            typeInfo.setTagnum(1);
            typeInfo.setTag("限量秒杀");
            couponTypeList.add(typeInfo);

            typeInfo = new SendCouponTypeInfo();
            typeInfo.setTagnum(2);
            typeInfo.setTag("限时抢购");
            couponTypeList.add(typeInfo);
        } else {
            couponTypeList = dataList;
        }
        tvActiveTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseMenuDialog.newInstance(MenuInfoConverter.toMenuInfos(couponTypeList), new BaseMenuDialog.OnMenuItemClickListener() {
                    @Override
                    public void onItemClick(BaseMenuInfo menuInfo) {
                        selectedCouponType = MenuInfoConverter.toSendCouponType(menuInfo);
                        tvActiveTheme.setText(selectedCouponType.getTag());
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
    }

    /**
     * Removes the first coupon whose bmd5 matches, from both the display list and the request's
     * ticket list, where the coupon code holds the bmd5.
     */
    private void deleteCoupon(String bmd5) {
        if (couponList != null) {
            for (CouponDetailsInfo info : couponList) {
                if (TextUtils.equals(info.getC_bmd5(), bmd5)) {
                    couponList.remove(info);
                    // Breaking right after remove stops the for-each from advancing over a
                    // modified list, which would throw ConcurrentModificationException.
                    break;
                }
            }
        }
        if (temaiRequest.getExtend() != null && temaiRequest.getExtend().getTicket_list() != null) {
            for (CouponInRequestInfo info : temaiRequest.getExtend().getTicket_list()) {
                if (TextUtils.equals(info.getCoupon_code(), bmd5)) {
                    temaiRequest.getExtend().getTicket_list().remove(info);
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponDeleteEvent couponDeleteEvent) {
        if (couponDeleteEvent != null && couponDeleteEvent.getInfo() != null) {
            deleteCoupon(couponDeleteEvent.getInfo().getC_bmd5());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent couponSelectEvent) {
        ArrayList<CouponDetailsInfo> itemsSet = new ArrayList<>();
        if (couponSelectEvent != null && couponSelectEvent.getList() != null) {
            if (!couponSelectEvent.getList().isEmpty()) {
                for (int i = 0; i < couponSelectEvent.getList().size(); i++) {
                    boolean isContans = false;
                    for (int k = 0; k < couponList.size(); k++) {
                        if (TextUtils.equals(couponSelectEvent.getList().get(i).getC_bmd5(), couponList.get(k).getC_bmd5())) {
                            couponList.set(k, couponSelectEvent.getList().get(i));
                            isContans = true;
                        }
                    }
                    if (!isContans) {
                        itemsSet.add(couponSelectEvent.getList().get(i));
                    }
                }
                couponList.addAll(itemsSet);
                // The list is capped at the first ten entries. With 8 existing coupons and 4 new
                // ones, the list reaches 12 and the last two new coupons are dropped before the
                // toast about the ten-coupon limit.
                if (couponList.size() > 10) {
                    ArrayList<CouponDetailsInfo> mList = new ArrayList<>();
                    for (int i = 0; i < 10; i++) {
                        mList.add(couponList.get(i));
                    }
                    couponList = mList;
                    showToast("最多可选择10张优惠券");
                }
                sendCouponView.setData(couponList);
            }
        }
        // The ticket list is rebuilt from couponList on every event, even an empty one, so the
        // request always mirrors what is displayed.
        if (temaiRequest.getExtend() != null && temaiRequest.getExtend().getTicket_list() != null) {
            temaiRequest.getExtend().getTicket_list().clear();
            for (CouponDetailsInfo info : couponList) {
                CouponInRequestInfo couponInRequestInfo = new CouponInRequestInfo();
                couponInRequestInfo.setCoupon_name(info.getC_name());
                couponInRequestInfo.setCoupon_code(info.getC_bmd5());
                // The batch id is parsed only when it is non-empty and all digits; otherwise
                // coupon_batch keeps its default.
                if (!TextUtils.isEmpty(info.getC_bid()) && info.getC_bid().matches("\\d*")) {
                    couponInRequestInfo.setCoupon_batch(Long.parseLong(info.getC_bid()));
                }
                couponInRequestInfo.setCoupon_type(info.getC_iscash());
                couponInRequestInfo.setSend_amount(info.getSend_amount());
                couponInRequestInfo.setCoupon_amt(info.getCouponAmount());
                temaiRequest.getExtend().getTicket_list().add(couponInRequestInfo);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponTypeEvent couponTypeEvent) {
        if (couponTypeEvent == null) {
            return;
        }
        // Type 1 clears every selected coupon and the request's tickets. Type 3 hides the
        // single-goods sections while its toggle is on and shows them again when it is off.
        if (couponTypeEvent.getType() == 1) {
            couponList.clear();
            if (temaiRequest.getExtend() != null && temaiRequest.getExtend().getTicket_list() != null) {
                temaiRequest.getExtend().getTicket_list().clear();
            }
        } else if (couponTypeEvent.getType() == 3) {
            if (couponTypeEvent.isToggle()) {
                productLayout.setVisibility(View.GONE);
                section0.setVisibility(View.GONE);
                ll_product_num.setVisibility(View.GONE);
            } else {
                productLayout.setVisibility(View.VISIBLE);
                section0.setVisibility(View.VISIBLE);
                ll_product_num.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveRecommendDataEvent saveRecommendDataEvent) {
        if (saveRecommendDataEvent == null) return;
        RecommendData recommendData = saveRecommendDataEvent.getRecommendData();
        temaiRequest.getExtend().setRecommend_data(recommendData);
        picAdapter.setRecommendData(recommendData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveInviteDataEvent saveRecommendDataEvent) {
        if (saveRecommendDataEvent == null) return;
        InviteData recommendData = saveRecommendDataEvent.getRecommendData();
        temaiRequest.getExtend().setInvite_data(recommendData);
        inviteDataView.setInviteData(recommendData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseInviteDataEvent saveRecommendDataEvent) {
        temaiRequest.getExtend().setInvite_data(null);
        inviteDataView.setInviteData(null);
    }

    @BindView(6033)
    RecyclerView rvPicList;
    @BindView(4950)
    View cl_sptp;

    @Override
    public void addImage(BBSSharePicEntry bbsSharePicEntry) {
        if (picAdapter.getCoverList().size() >= MAX_PIC_COUNT) return;
        picAdapter.addCover(bbsSharePicEntry);
    }

    @BindView(6273)
    TextView tvTihuoType;
    @BindView(5569)
    View llLine_thsj;
    @BindView(4693)
    TextView tvActiveTheme;
    @BindView(5816)
    TextView tvBuyTime;
    @BindView(5815)
    TextView tvBuyEndTime;
    @BindView(5081)
    EditText edBuyMax;
    @BindView(6632)
    UseCouponView useCouponView;
    @BindView(5120)
    EditText edProductNumber;
    @BindView(5122)
    EditText edProductPromotion;
    @BindView(5853)
    TextView tvRichText;
    @BindView(6084)
    SendCouponView sendCouponView;
    @BindView(5325)
    InviteDataView inviteDataView;
    @BindView(6545)
    TextView tvSave;
    @BindView(6143)
    ImageView ivShowMini;
    @BindView(5854)
    TextView tvShop;
    /**
     * The currently linked product; null means nothing is linked. checkSingleData, checkCommon and
     * getTag read its sku flag.
     */
    public ProductInfo product;

    /**
     * Redraws the linked-product card and the texts that depend on service type. Shop text follows
     * the list for the current service type, and a service (type 3) is forced to self-pickup, the
     * only delivery option buildDeliveryMenu offers for it.
     */
    public final void refreshProductSection(ProductInfo product, boolean showChange) {
        if (temaiRequest != null && temaiRequest.getService_type() == 2) {
            updateShopText(productShops);
        }

        if (temaiRequest != null && temaiRequest.getService_type() == 3) {
            updateShopText(serviceShops);
        }

        if (getRequest().getService_type() == 3) {
            deliveryType = 1;
        }
        updateDeliveryTypeText();

        updateBindTexts();

        // With no product or no name, the card shows its empty state, and the add button asks the
        // presenter to cancel.
        if (product == null || TextUtils.isEmpty(product.getSkuName())) {
            section0.findViewById(R.id.tv_content).setVisibility(View.GONE);
            section0.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
            section0.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.cancel();
                }
            });
        } else {
            section0.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
            section0.findViewById(R.id.tv_none).setVisibility(View.GONE);
            section0.findViewById(R.id.tv_type_tip).setVisibility(View.GONE);

            // The tag comes from getTag: distribution goods, own goods or service package,
            // depending on service type and sku flag.
            DecorationViews.instance.setProductTag((TagTextView) section0.findViewById(R.id.tv_goods_title), product.getSkuName(), getTag());

            // Glide shows the default icon when loading fails and caches both source and
            // transformed images on disk.
            com.bumptech.glide.Glide.with(mContext)
                    .load(product.getSkuPicUrl())
                    .error(R.drawable.ls_default_icon)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into((ImageView) section0.findViewById(R.id.iv_goods));

            if (temaiRequest.getService_type() == 3) {
                ((TextView) section0.findViewById(R.id.tv_type_tip)).setText("已关联我的服务");
            } else if (temaiRequest.getService_type() == 2) {
                ((TextView) section0.findViewById(R.id.tv_type_tip)).setText("已关联我的商品");
            }

            section0.findViewById(R.id.tv_cancel).setVisibility(View.GONE);

            // When showChange is true, the change button opens the product search with services
            // allowed and tooltype "temai", and the cancel button unlinks the product and resets
            // to service type 2 before redrawing.
            if (showChange) {
                section0.findViewById(R.id.tv_change).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("showService", true);
                        bundle.putString("tooltype", "temai");
                        Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(mContext);
                    }
                });
                section0.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TeMaiCopyActivity.this.product = null;
                        temaiRequest.setService_type(2);
                        refreshProductSection(TeMaiCopyActivity.this.product, true);
                    }
                });
            }
        }

    }

    /**
     * Rejects a delivery start after its end only when both are set, then rejects an end time that
     * has already passed; the helper is given seconds, hence the division by 1000.
     */
    public final boolean checkDeliveryTime() {
        if (deliveryStartTime != 0 && deliveryEndTime != 0) {
            if (deliveryStartTime > deliveryEndTime) {
                showToast("提货开始时间不能早于提货结束时间");
                return false;
            }
        }
        if (DayTimeUtils.isTimestampPassed(deliveryEndTime / 1000)) {
            showToast("提货结束时间不能早于当前时间");
            return false;
        }
        return true;
    }

    /**
     * Counts selected shops. Walking backwards leaves selectItem at the lowest selected index, so
     * with only index 3 selected the text is that shop's name, with indexes 1 and 3 it reads as
     * two stores chosen, and with none it prompts for a store.
     */
    public final void updateShopText(ArrayList<ShopInfo> shopLists) {
        int selectItem = 0;
        int selectedCount = 0;
        for (int i = shopLists.size() - 1; i >= 0; i--) {
            if (shopLists.get(i).isSelect()) {
                selectedCount++;
                selectItem = i;
            }
        }
        if (selectedCount == 1) {
            tvShop.setText(shopLists.get(selectItem).getStorename());
        } else if (selectedCount > 1) {
            tvShop.setText("已选择" + selectedCount + "家门店");
        } else {
            tvShop.setText("请选择门店");
        }

    }

    /**
     * Mode 2 relabels the time row as a delivery time; modes 1 and 3 keep the pickup-time label.
     * Any other value leaves both texts unchanged.
     */
    public final void updateDeliveryTypeText() {
        if (deliveryType == 1) {
            DecorationViews.instance.setTextOrHide(llLine_thsj, R.id.tv_left, "提货时间");
            tvTihuoType.setText("到店自提");
        } else if (deliveryType == 2) {
            DecorationViews.instance.setTextOrHide(llLine_thsj, R.id.tv_left, "配送时间");
            tvTihuoType.setText("仅配送");
        } else if (deliveryType == 3) {
            DecorationViews.instance.setTextOrHide(llLine_thsj, R.id.tv_left, "提货时间");
            tvTihuoType.setText("到店自提+送货上门");
        }
    }

    public final void updateBindTexts() {
        // 按业务类型设置关联商品的提示文案
        if ("2".equals(UserSession.getInstance().getBusinessType())) {
            DecorationViews.instance.setTextOrHide(section0, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_2));
            DecorationViews.instance.setTextOrHide(section0, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_2));
        }
        if ("1".equals(UserSession.getInstance().getBusinessType())) {
            DecorationViews.instance.setTextOrHide(section0, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_1));
            DecorationViews.instance.setTextOrHide(section0, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }
    }

    /**
     * Builds a fresh ProductInfo from a goods detail, including the min/max sale prices used for
     * flag-5 range checks. The rich-text detail is stored on both the product and the request
     * extend.
     */
    public final void bindGoodsDetail(GoodsDetails.ResultBean resultBean) {

        product = new ProductInfo();
        product.setSkuId(resultBean.getSkuId());
        product.setSkuName(resultBean.getSkuName());
        product.setSkuReferPrice(resultBean.getReferPrice());
        product.setSkuFlag(resultBean.getSkuFlag());
        product.setMinSalePrice(resultBean.getMinSalePrice());
        product.setMaxSalePrice(resultBean.getMaxSalePrice());
        String detail = resultBean.getSkuHyperTextDesc();
        product.setGoods_detail(detail);
        temaiRequest.getExtend().setGoods_detail(detail);

        edProductName.setText(resultBean.getSkuName());
        edProductPrice.setText(PriceFormatter.formatPriceText(resultBean.getReferPrice(), true));
        if (TextUtils.isEmpty(detail) || "[]".equals(detail)) {
            tvRichText.setText("");
        } else {
            tvRichText.setText("已编辑内容");
        }
        List<GoodsDetails.ResultBean.PicListBean> picList = resultBean.getPicList();
        if (picList != null && !picList.isEmpty()) {
            product.setSkuPicUrl(picList.get(0).getUrl());
        }
        // Covers are replaced only when the goods has a picture list; a null list keeps the
        // current covers.
        if (picList != null) {
            picAdapter.removeCovers();
            for (GoodsDetails.ResultBean.PicListBean picListBean : picList) {
                BBSSharePicEntry bbsSharePicEntry = new BBSSharePicEntry();
                bbsSharePicEntry.picWebUrl = picListBean.getUrl();
                if (picAdapter.getCoverList().size() <= MAX_PIC_COUNT) {
                    addImage(bbsSharePicEntry);
                }
            }
        }
        refreshProductSection(product, true);
        applySkuFlagVisibility(product.getSkuFlag());
    }

    @Override
    public void getGoodsInfoSuccess(GoodsDetails.ResultBean resultBean) {
        hideLoadingProgress();
        bindGoodsDetail(resultBean);
    }

    @Override
    public void getGoodsInfoFailed(String errorMsg) {
        hideLoadingProgress();
        showToast(errorMsg);
    }

    @Override
    public void getMinMaxSuccess(GoodsDetails.ResultBean resultBean) {
        if (resultBean != null) {
            tvMinMaxPrice.setText(getString(R.string.decoration_min_max_price, PriceFormatter.formatPriceText(resultBean.getMinSalePrice(), true), PriceFormatter.formatPriceText(resultBean.getMaxSalePrice(), true)));
        }

    }

    /**
     * Switches the form between the distribution-goods layout (flag 5) and the regular layout.
     */
    public final void applySkuFlagVisibility(int skuFlag) {
        if (skuFlag == 5) {
            //分销商品没有会员价
            if (product != null && !TextUtils.isEmpty(product.getMinSalePrice()) && !TextUtils.isEmpty(product.getMaxSalePrice())) {
                // The price range replaces the price tip only when both bounds are known.
                tvMinMaxPrice.setVisibility(View.VISIBLE);
                tvPriceTips.setVisibility(View.GONE);
                tvMinMaxPrice.setText(getString(R.string.decoration_min_max_price, PriceFormatter.formatPriceText(product.getMinSalePrice(), true), PriceFormatter.formatPriceText(product.getMaxSalePrice(), true)));
            }
            goldCardView.clearInput();
            goldCardView.setVisibility(View.GONE);
            // Closing the coupon switch and opening the cancel-order switch before hiding them
            // makes checkCommon send use_coupon_flag 1 and refund_flag 1 for these goods.
            useCouponView.setOpen(false);
            useCouponView.setVisibility(View.GONE);
            useCouponViewLine.setVisibility(View.GONE);
            cancelOrderView.setOpen(true);
            cancelOrderView.setVisibility(View.GONE);
            cancelOrderViewLine.setVisibility(View.GONE);
            llShop.setVisibility(View.GONE);
            ll_hdmd.setVisibility(View.GONE);
            checkInventorySwitchView.setVisibility(View.GONE);
        } else {
            tvMinMaxPrice.setVisibility(View.GONE);
            // Restores the last visibility computed by updatePriceTips. The gold card, shop row
            // and inventory switch are not re-shown here; their visibility comes from
            // isShowGoldCard, the service-type observer and getTemaiInfoSuccess.
            tvPriceTips.setVisibility(priceTipsVisibility);
            useCouponView.setVisibility(View.VISIBLE);
            useCouponViewLine.setVisibility(View.VISIBLE);
            cancelOrderView.setVisibility(View.VISIBLE);
            cancelOrderViewLine.setVisibility(View.VISIBLE);
            ll_hdmd.setVisibility(View.VISIBLE);
        }

    }

    //检查单个商品参数
    public boolean checkSingleData() {
        String price;
        long priceValue;
        // With specs open, the request's spec list is rebuilt from specsView: each combination
        // becomes one RequestGoodsInfo with its own price, stock, single cover image and
        // attribute/option pairs.
        if (specsView.isOpen()) {

            temaiRequest.getSpecs().clear();
            for (SpecsProductInfo productInfo : specsView.getData()) {
                RequestGoodsInfo requestGoodsInfo = new RequestGoodsInfo();
                requestGoodsInfo.setSku_id(productInfo.getSkuId());
                requestGoodsInfo.setGoods_name(productInfo.getSkuName());
                requestGoodsInfo.setOriginal_price(Long.valueOf(productInfo.getSkuReferPrice()));
                requestGoodsInfo.setFloor_price(Long.valueOf(productInfo.getPrice()));
                requestGoodsInfo.setGoods_num(Integer.valueOf(productInfo.getStock()));
                ArrayList<CoverImgBean> pics = new ArrayList<>();
                CoverImgBean bean = new CoverImgBean();
                bean.setUrl(productInfo.getPic());
                pics.add(bean);
                requestGoodsInfo.setCover_img(pics);
                if (productInfo.getSpecs() != null && !productInfo.getSpecs().isEmpty()) {
                    ArrayList<SpecsGroup> specsGroups = new ArrayList<>();
                    for (SpecsProductInfo.Specs specs : productInfo.getSpecs()) {
                        SpecsGroup specsGroup = new SpecsGroup();
                        specsGroup.setName(specs.getAttrName());
                        specsGroup.setValue(specs.getOptionName());
                        specsGroups.add(specsGroup);
                    }
                    requestGoodsInfo.setSpec_group(specsGroups);
                }
                temaiRequest.getSpecs().add(requestGoodsInfo);
            }


            temaiRequest.setUser_group_type(customJoinMemberView.getSelectType());
            temaiRequest.setMember_user_types(customJoinMemberView.getSelectedTypeList());
            temaiRequest.setMember_user_levels(customJoinMemberView.getSelectedLevelList());
            // The member audience must have at least one type or level selected; otherwise saving
            // stops with a toast.
            if (!temaiRequest.isJoinMemberValid()) {
                showToast("类型、等级至少选择一项");
                return false;
            }

            if (temaiRequest.getExtend() != null) {
                temaiRequest.getExtend().setAd_desc(edProductPromotion.getText().toString().trim());
            }
            temaiRequest.setPro_virtual_sales(virtualSaleNumberView.getData());
            // The inventory switch maps to 2 when on and 1 when off.
            if (checkInventorySwitchView.isOpen()) {
                temaiRequest.setIs_check_inventory(2);
            } else {
                temaiRequest.setIs_check_inventory(1);
            }


        } else {
            // The save handler resets goods to an empty list before each attempt, so this appended
            // entry is always index 0.
            RequestGoodsInfo requestGoodsInfo = new RequestGoodsInfo();

            temaiRequest.getGoods().add(requestGoodsInfo);
            if (product != null) {
                temaiRequest.getGoods().get(0).setSku_id(product.getSkuId());
                temaiRequest.getGoods().get(0).setGoods_detail(product.getGoods_detail());
            }
            if (TextUtils.isEmpty(edProductPrice.getText().toString())) {
                showToast("请输入商品原价");
                return false;
            }
            // Prices are entered in yuan and converted before parsing; longValue truncates any
            // fraction left after conversion.
            price = PriceFormatter.yuanToFen(edProductPrice.getText().toString());
            priceValue = new BigDecimal(price).longValue();
            if (priceValue <= 0) {
                showToast("商品原价不能为0");
                return false;
            }
            temaiRequest.getGoods().get(0).setOriginal_price(priceValue);

            price = PriceFormatter.yuanToFen(edProductActivePrice.getText().toString());
            priceValue = new BigDecimal(price).longValue();

            if (TextUtils.isEmpty(edProductActivePrice.getText().toString())) {
                showToast("请输入特卖价");
                return false;
            }
            if (priceValue <= 0) {
                showToast("商品特卖价不能为0");
                return false;
            }
            temaiRequest.getGoods().get(0).setFloor_price(priceValue);


            // For flag-5 goods the active price must lie inside the product's min/max sale price
            // range, both ends inclusive.
            if (product.getSkuFlag() == 5) {//分销商品
                if (!TextUtils.isEmpty(product.getMinSalePrice()) && !TextUtils.isEmpty(product.getMaxSalePrice())) {
                    long minValue = new BigDecimal(product.getMinSalePrice()).longValue();
                    long maxValue = new BigDecimal(product.getMaxSalePrice()).longValue();
                    if (priceValue < minValue || priceValue > maxValue) {
                        showToast("商品特卖价必须在价格区间内");
                        return false;
                    }

                }


            }
            temaiRequest.setUser_group_type(customJoinMemberView.getSelectType());
            temaiRequest.setMember_user_types(customJoinMemberView.getSelectedTypeList());
            temaiRequest.setMember_user_levels(customJoinMemberView.getSelectedLevelList());

            if (!temaiRequest.isJoinMemberValid()) {
                showToast("类型、等级至少选择一项");
                return false;
            }

            // When the gold card is on, its price must be non-zero and strictly below the active
            // price. An equal price is rejected, so with both at 1000 the second check fails. The
            // gold price is stored in both branches.
            if (goldCardView.isOpen()) {
                int goldPriceValue = new BigDecimal(goldCardView.getPrice()).intValue();
                price = PriceFormatter.yuanToFen(edProductActivePrice.getText().toString());
                int floorPriveValue = new BigDecimal(price).intValue();
                if (goldPriceValue == 0) {
                    showToast("黄金卡会员抢购价不能为0");
                    return false;
                }
                if (goldPriceValue >= floorPriveValue) {
                    showToast("黄金卡会员抢购价须低于特卖价");
                    return false;
                }
                temaiRequest.getExtend().setGold_card_price(Integer.valueOf(goldCardView.getPrice()));
            } else {
                temaiRequest.getExtend().setGold_card_price(Integer.valueOf(goldCardView.getPrice()));
            }

            temaiRequest.getGoods().get(0).setAd_desc(edProductPromotion.getText().toString().trim());
            temaiRequest.getGoods().get(0).setPro_virtual_sales(virtualSaleNumberView.getData());
            if (checkInventorySwitchView.isOpen()) {
                temaiRequest.setIs_check_inventory(2);
            } else {
                temaiRequest.setIs_check_inventory(1);
            }
        }

        // Distribution goods are sent with sku_source 2 and everything else with 1; the sku flag
        // itself is copied as well.
        if (product.getSkuFlag() == 5) {
            //分销商品
            temaiRequest.setSku_source(2);
        } else {
            temaiRequest.setSku_source(1);
        }
        temaiRequest.setSku_flag(product.getSkuFlag());

        return true;
    }

    /**
     * Validates and writes the fields shared by single-goods and spec activities: commission,
     * quantities, name, times, stores, covers, delivery, coupons and invite data.
     */
    public boolean checkCommon() {
        if (shareEarnView.isOpen()) {
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            }

            // Type "6" additionally needs a positive lock-in commission.
            if (TextUtils.equals(shareEarnView.getType(), "6")) {
                if (shareEarnView.getTxzSecondEarn() <= 0) {
                    showToast("分享赚锁客佣金必填且佣金需大于0");
                    return false;
                }
            }

            // The commission must be strictly below the lowest spec price or the active price
            // times 100. With an active price of "9.90" the bound is 990, so a commission of 990
            // is rejected and 989 passes.
            BigDecimal total = new BigDecimal(shareEarnView.getMoney());
            if (total.compareTo(specsView.isOpen() ? new BigDecimal(specsView.getZuidijia()) : new BigDecimal(edProductActivePrice.getText().toString()).multiply(new BigDecimal(100))) >= 0) {
                showToast("佣金金额不能大于特卖价");
                return false;
            }
            if (goldCardView.isOpen()) {
                if (total.compareTo(new BigDecimal(goldCardView.getPrice())) >= 0) {
                    showToast("佣金金额不能大于黄金卡会员价");
                    return false;
                }

            }
            temaiRequest.getExtend().setShare_key_enable(true);
            temaiRequest.getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));
            // Type 5 sends three tiers of commission, type 4 a single amount, and any other type
            // the first and lock-in amounts of its two-tier scheme.
            if (TextUtils.equals(shareEarnView.getType(), "5")) {
                temaiRequest.getExtend().setCom(shareEarnView.getFirstEarn());
                temaiRequest.getExtend().setEnrol_amount(shareEarnView.getSecondEarn());
                temaiRequest.getExtend().setRecruit_amount(shareEarnView.getThirdEarn());
            } else if (TextUtils.equals(shareEarnView.getType(), "4")) {
                temaiRequest.getExtend().setCom(shareEarnView.getMoney());
            } else {
                temaiRequest.getExtend().setCom(shareEarnView.getTxzFirstEarn());
                temaiRequest.getExtend().setLock_amount(shareEarnView.getTxzSecondEarn());
            }


        } else {
            temaiRequest.getExtend().setShare_key_enable(false);
        }

        // Stock is read from the quantity field only in single-goods mode; spec mode took per-spec
        // stock in checkSingleData.
        if (!specsView.isOpen()) {
            if (TextUtils.isEmpty(edProductNumber.getText().toString())) {
                showToast("请输入活动商品数量");
                return false;
            }
            temaiRequest.getGoods().get(0).setGoods_num(Integer.parseInt(edProductNumber.getText().toString().trim()));
        }
        if (TextUtils.isEmpty(edBuyMax.getText().toString())) {
            showToast("请输入最大购买数量");
            return false;
        }
        temaiRequest.setUser_goods_limit(Integer.valueOf(edBuyMax.getText().toString()));

        // When enabled, the minimum purchase must be between 1 and the maximum purchase. With a
        // maximum of 5, a minimum of 6 is rejected; the value is sent whether the switch is on or
        // off.
        if (lastBuyNumberView.isOpen()) {
            int lastBuyNumber = new BigDecimal(lastBuyNumberView.getNum()).intValue();
            int maxNumber = new BigDecimal(edBuyMax.getText().toString()).intValue();

            if (lastBuyNumber == 0) {

                showToast("最少购买数量必须大于0");
                return false;
            }

            if (lastBuyNumber > maxNumber) {

                showToast("最少购买数量必须小于最大购买数量");
                return false;
            }

            temaiRequest.setUser_goods_min_num(Integer.valueOf(lastBuyNumberView.getNum()));
        } else {
            temaiRequest.setUser_goods_min_num(Integer.valueOf(lastBuyNumberView.getNum()));
        }

        if (TextUtils.isEmpty(edProductName.getText().toString())) {
            showToast("请输入活动名称");
            return false;
        }
        // In spec mode the name goes on the request itself, otherwise on the single goods entry.
        if (specsView.isOpen()) {
            temaiRequest.setGoods_name(edProductName.getText().toString());
        } else {
            temaiRequest.getGoods().get(0).setGoods_name(edProductName.getText().toString());
        }
        if (activityStartTime <= 0) {
            showToast("请选择特卖开始时间");
            return false;
        }
        if (activityEndTime <= 0) {
            showToast("请选择特卖結束时间");
            return false;
        }
        // Two hours is 7,200,000 ms. A 10:00 start with an 11:59 end gives 7,140,000 ms and is
        // rejected.
        if (activityEndTime - activityStartTime < 2 * 60 * 60 * 1000) {
            showToast("特卖时间必须大于2小时");
            return false;
        }
        temaiRequest.setDisplay(display);
        if (temaiRequest.getExtend() == null) {
            temaiRequest.setExtend(new ExtendBean());
        }
        ArrayList<String> store_list = new ArrayList<>();
        ArrayList<ShopInfo> shopInfos = new ArrayList<>();
        if (temaiRequest.getService_type() == 2) {
            shopInfos = productShops;
        } else if (temaiRequest.getService_type() == 3) {
            shopInfos = serviceShops;
        }

        // Flag-5 goods send every store in the list regardless of selection; other goods send only
        // the selected ones. An empty result stops the save.
        for (ShopInfo shopInfo : shopInfos) {
            if (product.getSkuFlag() == 5) {   //分销商品 设置全部门店
                store_list.add(shopInfo.getStoreid());
            } else {
                if (shopInfo.isSelect()) {
                    store_list.add(shopInfo.getStoreid());
                }
            }
        }
        if (store_list.isEmpty()) {

            showToast("请选择门店");
            return false;
        }
        temaiRequest.getExtend().setStore_list(store_list);
        if (picAdapter.getCoverList() == null || picAdapter.getCoverList().isEmpty()) {
            showToast("请上传商品图片");
            return false;
        }
        // Covers go on the request in spec mode and on the single goods entry otherwise.
        if (specsView.isOpen()) {
            temaiRequest.setCover_img(picAdapter.getCoverList());
        } else {
            temaiRequest.getGoods().get(0).setCover_img(picAdapter.getCoverList());
        }

        // Product activities need a delivery window, except flag-5 goods, which reuse the activity
        // window. Services always reuse the activity window. Times are stored as whole seconds in
        // an int.
        if (temaiRequest.getService_type() == 2) {

            if (product.getSkuFlag() == 5) {
                //分销商品没有提货时间
                deliveryStartTime = activityStartTime;
                temaiRequest.getExtend().setBuy_start_time((int) (deliveryStartTime / 1000));
            } else {
                if (deliveryStartTime <= 0) {
                    showToast("请输入提货开始时间");
                    return false;
                }
            }

            if (product.getSkuFlag() == 5) {
                //分销商品没有提货时间
                deliveryEndTime = activityEndTime;
                temaiRequest.getExtend().setBuy_end_time((int) (deliveryEndTime / 1000));
            } else {
                if (deliveryEndTime <= 0) {
                    showToast("请输入提货结束时间");
                    return false;
                }
            }

        } else if (temaiRequest.getService_type() == 3) {
            deliveryStartTime = activityStartTime;
            temaiRequest.getExtend().setBuy_start_time((int) (deliveryStartTime / 1000));

            deliveryEndTime = activityEndTime;
            temaiRequest.getExtend().setBuy_end_time((int) (deliveryEndTime / 1000));
        }

        // Activity theme defaults to tagnum 1; the coupon switch maps to 2 when on and 1 when off;
        // the refund switch maps to 1 when on and 0 when off.
        temaiRequest.setType(selectedCouponType != null ? selectedCouponType.getTagnum() : 1);
        if (useCouponView.isOpen()) {
            temaiRequest.setUse_coupon_flag(2);
        } else {
            temaiRequest.setUse_coupon_flag(1);
        }
        if (cancelOrderView.isOpen()) {
            temaiRequest.setRefund_flag(1);
        } else {
            temaiRequest.setRefund_flag(0);
        }
        temaiRequest.getExtend().setTicket_send_time(sendCouponView.getTicket_send_time());
        // A send time is required once any coupon is attached; with no coupons and a new coupon
        // view, the send time is reset to 0.
        if (CollectionUtils.isNotEmpty(temaiRequest.getExtend().getTicket_list())) {
            if (sendCouponView.getTicket_send_time() == 0) {
                showToast("请选择发券时间");
                return false;
            }
        }
        if (CollectionUtils.isEmpty(temaiRequest.getExtend().getTicket_list())) {
            if (sendCouponView.isNew()) {
                temaiRequest.getExtend().setTicket_send_time(0);
            }
        }
        // An enabled invite section needs uploaded invite data with a QR URL.
        if (inviteDataView.isOpen()) {
            InviteData inviteData = temaiRequest.getExtend().getInvite_data();
            if (inviteData == null || TextUtils.isEmpty(inviteData.getQr_url())) {
                showToast("请上传群二维码");
                return false;
            }
        }
        if (product.getSkuFlag() == 5) {
            //分销商品固定为仅配送
            temaiRequest.setDelivery_type(2);
        } else {
            temaiRequest.setDelivery_type(deliveryType);
        }
        return true;
    }

    public final void initTimePicker() {
        /*
         * 时间选择器
         */
        Calendar startDate = Calendar.getInstance();
        // Setting only year, month and day keeps the current time of day, so the earliest pickable
        // moment is roughly now.
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE));
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.DECEMBER, 31);
        timePickerBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Seconds are zeroed so every stored time is a whole minute; the request receives
                // seconds while the fields keep milliseconds.
                date.setSeconds(0);
                if (dateSelectMode == 2) {
                    date.setSeconds(0);
                    tvBuyTime.setText(DateFormatUtils.formatDateTime(date));
                    activityStartTime = date.getTime();
                    temaiRequest.setStart_time(activityStartTime / 1000);
                } else if (dateSelectMode == 3) {
                    date.setSeconds(0);
                    tvBuyEndTime.setText(DateFormatUtils.formatDateTime(date));
                    activityEndTime = date.getTime();
                    temaiRequest.setEnd_time(activityEndTime / 1000);
                } else if (dateSelectMode == 0) {
                    tvStartTime.setText(DateFormatUtils.formatDate(date));
                    choiceStartTime.setVisibility(View.GONE);
                    // Reformatting the picked date and parsing it with a fixed time makes the
                    // delivery window cover whole days: start at 00:00:00 of the start date, end
                    // at 23:59:59 of the end date.
                    deliveryStartTime = DateUtils.parse(DateFormatUtils.formatDate(date) + " 00:00:00").getTime();
                    temaiRequest.getExtend().setBuy_start_time((int) (deliveryStartTime / 1000));
                } else if (dateSelectMode == 1) {
                    tvEndTime.setText(DateFormatUtils.formatDate(date));
                    choiceEndTime.setVisibility(View.GONE);
                    deliveryEndTime = DateUtils.parse(DateFormatUtils.formatDate(date) + " 23:59:59").getTime();
                    temaiRequest.getExtend().setBuy_end_time((int) (deliveryEndTime / 1000));
                }
            }
        }).setDate(startDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.pickerview_custom_lunar, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView ivCancel = (TextView) v.findViewById(R.id.tv_finish);
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // returnData makes the picker call onTimeSelect with the current wheel
                        // values before the dialog is dismissed.
                        timePicker.returnData();
                        timePicker.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).isDialog(false).setDividerColor(getResources().getColor(R.color.line_color)).setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything else so events from picker screens reach this activity; it is
        // unregistered in onDestroy.
        EventBusHelper.registerSafely(this);

        StatusBarUtils.setupStatusBar(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setupTitleBarTheme(titleBarLayout, this, "创建特卖活动", null, true);

        token = getIntent().getExtras().getString("token");

        temaiRequest = new TemaiRequest();
        initTimePicker();
        // An empty store list is set up front so later code can add to it without a null check.
        temaiRequest.getExtend().setStore_list(new ArrayList<String>());
        initView();
        // The loading indicator is hidden by the goods or activity-info callbacks, success or
        // failure.
        showLoadingProgress();
        mPresenter.refresh();
        mPresenter.getActivityInfo("startNumOfOpenMarketTool");
        mPresenter.getShopList();
        mPresenter.getConfigInfo();


    }

    public final void initView() {
        // product is still null here, so the card starts in its empty state.
        refreshProductSection(product, true);
        picAdapter = new PicAdapter(this);
        picLayoutManager = new LinearLayoutManager(this);
        picLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPicList.setLayoutManager(picLayoutManager);
        rvPicList.setAdapter(picAdapter);


        cl_sptp.findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseConfirmDialog.newTitledInstance("商品图片", "建议图片尺寸为400*400", false, false, "", "知道了", null).show(getSupportFragmentManager(), null);
            }
        });


        // Opens the image editor with the current covers, including their sizes, the cover limit
        // and any recommendation data; the result arrives in onActivityResult with request code 8.
        cl_sptp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                ArrayList<BBSSharePicEntry> imageList = new ArrayList<>();
                if (!CollectionUtils.isEmpty(picAdapter.getCoverList())) {
                    for (CoverImgBean bean : picAdapter.getCoverList()) {
                        BBSSharePicEntry bbsSharePicEntry = new BBSSharePicEntry();
                        bbsSharePicEntry.picWebUrl = bean.getUrl();
                        bbsSharePicEntry.width = bean.getWidth();
                        bbsSharePicEntry.height = bean.getHeight();
                        imageList.add(bbsSharePicEntry);
                    }
                }
                bundle.putParcelableArrayList("imageList", imageList);
                bundle.putInt("maxCount", MAX_PIC_COUNT);
                if (temaiRequest.getExtend().getRecommend_data() != null) {
                    RecommendData recommendData = temaiRequest.getExtend().getRecommend_data();
                    bundle.putParcelable("recommend_data", recommendData);
                }
                Router.getInstance().build("image_video_edit").with(bundle).navigation(mContext, 8);
            }
        });
        edProductPrice.setFilters(new InputFilter[]{new DecimalInputFilter()});
        edProductActivePrice.setFilters(new InputFilter[]{new DecimalInputFilter()});
        edProductPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Shows the price tip when the original price times the configured discount exceeds
            // the active price. With original 100 and discount 0.8 the threshold is 80, so 70
            // shows the tip and 85 hides it. A missing or non-positive discount always hides it.
            @Override
            public void afterTextChanged(Editable s) {
                String price = s.toString();
                if (TextUtils.isEmpty(price) || TextUtils.isEmpty(edProductActivePrice.getText().toString())) {
                    updatePriceTips(View.GONE);
                    return;
                }
                if (priceTips == null || TextUtils.isEmpty(priceTips.getDiscount()) || new BigDecimal(priceTips.getDiscount()).compareTo(new BigDecimal("0")) < 1) {
                    updatePriceTips(View.GONE);
                    return;
                }
                BigDecimal originPrice = new BigDecimal(price);
                BigDecimal activePrice = new BigDecimal(edProductActivePrice.getText().toString());
                BigDecimal calPrice = originPrice.multiply(new BigDecimal(priceTips.getDiscount()));
                if (calPrice.compareTo(activePrice) == 1) {
                    updatePriceTips(View.VISIBLE);
                } else {
                    updatePriceTips(View.GONE);
                }
            }
        });
        edProductActivePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String price = s.toString();
                if (TextUtils.isEmpty(edProductPrice.getText().toString()) || TextUtils.isEmpty(price)) {
                    updatePriceTips(View.GONE);
                    return;
                }
                if (priceTips == null || TextUtils.isEmpty(priceTips.getDiscount()) || new BigDecimal(priceTips.getDiscount()).compareTo(new BigDecimal("0")) < 1) {
                    updatePriceTips(View.GONE);
                    return;
                }
                BigDecimal originPrice = new BigDecimal(edProductPrice.getText().toString());
                BigDecimal activePrice = new BigDecimal(price);
                BigDecimal calPrice = originPrice.multiply(new BigDecimal(priceTips.getDiscount()));
                if (calPrice.compareTo(activePrice) == 1) {
                    updatePriceTips(View.VISIBLE);
                } else {
                    updatePriceTips(View.GONE);
                }
            }
        });
        // Quantities are limited to 1 through 60000 as the user types.
        edProductNumber.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 60000)});


        // throttleFirst drops taps within 1.5 seconds so the editor is not opened twice. The
        // product's detail takes priority over the request's copy, and the result comes back with
        // request code 5.
        com.jakewharton.rxbinding3.view.RxView.clicks(tvRichText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Bundle bundle = new Bundle();
                String data = "";
                if (product != null && !TextUtils.isEmpty(product.getGoods_detail())) {
                    data = product.getGoods_detail();
                } else if (temaiRequest != null && temaiRequest.getExtend() != null && !TextUtils.isEmpty(temaiRequest.getExtend().getGoods_detail())) {
                    data = temaiRequest.getExtend().getGoods_detail();
                }
                bundle.putString("data", data);
                bundle.putString("title", "活动详情描述");
                Router.getInstance().build("decoration_rich_text_editor").with(bundle).navigation(TeMaiCopyActivity.this, 5);
            }
        });
        tvBuyTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceUtils.hideSoftInput(getWindow().getDecorView());
                // The activity-start picker preselects today at 23:59:59, or the saved end time if
                // one exists, converted from seconds to milliseconds.
                dateSelectMode = 2;
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(Calendar.HOUR_OF_DAY, 23);
                selectedDate.set(Calendar.MINUTE, 59);
                selectedDate.set(Calendar.SECOND, 59);
                long time = temaiRequest.getEnd_time();
                if (time > 0) {
                    Date date = new Date(TimeUnit.MILLISECONDS.convert(time, TimeUnit.SECONDS));
                    selectedDate.setTime(date);
                }
                timePicker = timePickerBuilder.setDate(selectedDate).build();
                timePicker.show();
            }
        });

        tvBuyEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceUtils.hideSoftInput(getWindow().getDecorView());
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE));
                Calendar endDate = Calendar.getInstance();
                endDate.set(2100, Calendar.DECEMBER, 31);
                // setRangDate mutates the shared builder, so the today-to-2100 range applies to
                // every picker built afterwards as well.
                dateSelectMode = 3;
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
                timePickerBuilder.setRangDate(startDate, endDate);
                selectedDate = Calendar.getInstance();
                timePicker = timePickerBuilder.setDate(selectedDate).build();
                timePicker.show();
            }
        });
        edBuyMax.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 60000)});

        ivShowMini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between 1 and 2 and writes the value straight into the request.
                if (display == 1) {
                    display = 2;
                    ivShowMini.setImageResource(R.drawable.decoration_icon_uncheck);
                } else {
                    display = 1;
                    ivShowMini.setImageResource(R.drawable.decoration_icon_check);
                }
                temaiRequest.setDisplay(display);
            }
        });
        tvShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog edits the list for the current service type; its result comes back as
                // a ShopListHolder event.
                if (temaiRequest.getService_type() == 2) {
                    ShopChoiceDialog.newInstance(productShops).show(getSupportFragmentManager(), "shop_dialog");
                } else if (temaiRequest.getService_type() == 3) {
                    ShopChoiceDialog.newInstance(serviceShops).show(getSupportFragmentManager(), "shop_dialog");
                }

            }
        });

        View.OnClickListener startListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceUtils.hideSoftInput(getWindow().getDecorView());
                dateSelectMode = 0;
                // Delivery pickers show only year, month and day, since the callback fixes the
                // time of day itself.
                timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
                Calendar selectedDate = Calendar.getInstance();
                timePicker = timePickerBuilder.setDate(selectedDate).build();
                timePicker.show();
            }
        };
        tvStartTime.setOnClickListener(startListener);
        choiceStartTime.setOnClickListener(startListener);
        View.OnClickListener endListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceUtils.hideSoftInput(getWindow().getDecorView());
                dateSelectMode = 1;
                timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
                Calendar selectedDate = Calendar.getInstance();
                timePicker = timePickerBuilder.setDate(selectedDate).build();
                timePicker.show();
            }
        };
        tvEndTime.setOnClickListener(endListener);
        choiceEndTime.setOnClickListener(endListener);
        inviteDataView.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Any invite data already on the request is passed along so the guide screen opens
                // pre-filled.
                if (temaiRequest.getExtend().getInvite_data() != null) {
                    bundle.putParcelable("invite_data", temaiRequest.getExtend().getInvite_data());
                }
                Router.getInstance().build("join_group_guide").with(bundle).navigation(mContext);
            }
        });


        tvShouqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                foldState = 2;
                tvShouqi.setVisibility(View.GONE);
                settingLayout.setVisibility(View.GONE);
                tvZhankai.setVisibility(View.VISIBLE);
            }
        });
        tvZhankai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                foldState = 1;
                tvShouqi.setVisibility(View.VISIBLE);
                settingLayout.setVisibility(View.VISIBLE);
                tvZhankai.setVisibility(View.GONE);
            }
        });

        // Applies the initial fold state so the settings block matches foldState before any tap.
        if (foldState == 2) {
            tvShouqi.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            tvZhankai.setVisibility(View.VISIBLE);
        } else {
            tvShouqi.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            tvZhankai.setVisibility(View.GONE);
        }

        initDeliveryTypeSelector();

        // The view receives the couponList object itself.
        sendCouponView.setDataAndEnabled(couponList, true);
        shareEarnView.setFieldsEnabled(true);

        tvSave.setText("创建特卖活动");
        // Member-type changes can hide the gold card and zero its price; see
        // onJoinMemberTypeChanged.
        customJoinMemberView.setCustomJoinListener(view -> onJoinMemberTypeChanged(view));
        customJoinMemberView.setData(1);

        com.jakewharton.rxbinding3.view.RxView.clicks(tvSave).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // A new goods list on every attempt keeps retries from piling up entries, since
                // checkSingleData appends one each time.
                ArrayList<RequestGoodsInfo> requestGoodsInfos = new ArrayList<>();
                temaiRequest.setGoods(requestGoodsInfos);

                // Validators run in order and stop at the first failure, having already written
                // the fields they checked into temaiRequest.
                if (!checkSingleData()) {
                    return;
                }

                if (!checkCommon()) {
                    return;
                }
                //提货时间校验
                if (!checkDeliveryTime()) {
                    return;
                }
                mPresenter.createTemai(temaiRequest);
            }
        });

    }

    public final void initDeliveryTypeSelector() {
        tvTihuoType.setText("到店自提");
        com.jakewharton.rxbinding3.view.RxView.clicks(tvTihuoType).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(buildDeliveryMenu(), new BaseMenuDialogV2.OnMenuItemClickListenerV2() {
                    @Override
                    public void onItemClick(BaseMenuInfo menuInfo) {
                        tvTihuoType.setText(menuInfo.getName());
                        // Menu ids are "1" to "3", so they parse directly into deliveryType.
                        deliveryType = Integer.valueOf(menuInfo.getId());
                        updateDeliveryTypeText();
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
    }

    public final ArrayList<BaseMenuInfo> buildDeliveryMenu() {
        ArrayList<BaseMenuInfo> menuList = new ArrayList<>();

        BaseMenuInfo menuInfo = new BaseMenuInfo();
        menuInfo.setName("到店自提");
        menuInfo.setId("1");

        BaseMenuInfo menuInfo1 = new BaseMenuInfo();
        menuInfo1.setName("仅配送");
        menuInfo1.setId("2");

        BaseMenuInfo menuInfo2 = new BaseMenuInfo();
        menuInfo2.setName("到店自提+送货上门");
        menuInfo2.setId("3");

        menuList.add(menuInfo);
        // Only product activities (service type 2) offer delivery; everything else gets
        // self-pickup only.
        if (getRequest().getService_type() == 2) {  //自营商品
            menuList.add(menuInfo1);
            menuList.add(menuInfo2);
        }
        return menuList;
    }

    public String getTag() {
        // Tag text depends on service type, and for products also on the sku flag; any other
        // service type yields an empty tag.
        if (temaiRequest.getService_type() == 2) {
            if (product.getSkuFlag() == 5) {
                return "分销商品";
            }
            return "自营商品";
        }
        if (temaiRequest.getService_type() == 3) {
            return "服务套餐";
        }
        return "";
    }

    @Override
    public void getConfigInfoSuccess(ConfigInfoResponse response) {
        if (response.getMegasaletags() != null) {
            setCouponTypes(response.getMegasaletags());
        } else {
            setCouponTypes(null);
        }

        String source = "";
        // Each rule list is joined with a CRLF after every entry, so ["a", "b"] becomes
        // "a\r\nb\r\n".
        for (String rule : response.getUseCoupon()) {
            source = source + rule + "\r\n";
        }
        useCouponView.setRules(source);

        source = "";
        for (String rule : response.getSharedes()) {
            source = source + rule + "\r\n";
        }
        shareEarnView.setRules(source);

        source = "";
        for (String rule : response.getCanceldes()) {
            source = source + rule + "\r\n";
        }
        cancelOrderView.setRules(source);

        source = "";
        for (String rule : response.getSendCouponTips()) {
            source = source + rule + "\r\n";
        }
        sendCouponView.bindTips(source, response.getSendCoupon());

        source = "";
        for (String rule : response.getMinBuyNum()) {
            source = source + rule + "\r\n";
        }
        lastBuyNumberView.setRules(source);

        source = "";
        for (String rule : response.getGoldenCard()) {
            source = source + rule + "\r\n";
        }
        goldCardView.setRules(source);

        // priceTips is replaced only when the config carries one; otherwise the default empty
        // object stays so setText still works.
        if (response.getPriceTips() != null) {
            priceTips = response.getPriceTips();
        }
        tvPriceTips.setText(priceTips.getTips());
    }

    @Override
    public void getConfigInfoFailed(String errorMsg) {
        setCouponTypes(null);
    }

    @Override
    public void getTemaiInfoSuccess(TemaiResponse resultBean) {
        this.temaiResponse = resultBean;
        hideLoadingProgress();
        temaiRequest.setService_type(resultBean.getService_type());
        // With no spec groups the single-goods sections are shown and, for products, the goods are
        // looked up by their sku id to refresh the barcode label. With spec groups, specsView
        // takes over and the single-goods sections are hidden.
        if (resultBean.getSpec_group() == null || resultBean.getSpec_group().isEmpty()) {
            productLayout.setVisibility(View.VISIBLE);
            section0.setVisibility(View.VISIBLE);
            ll_product_num.setVisibility(View.VISIBLE);
            if (resultBean.getService_type() == 2) {
                goodsViewModel.getRequest().loadGoodsByBarCode(resultBean.getExtend().getSkuId());
            }
        } else {
            specsView.setSelectOptions(resultBean.getSku_flag(), "temai", true);
            specsView.setDataNeedTrans(resultBean.getSpec_group());
            checkInventorySwitchView.setOpen(resultBean.getIs_check_inventory());

            virtualSaleNumberView.setSalesValue(resultBean.getPro_virtual_sales());

            customJoinMemberView.bindData(resultBean.getUser_group_type(), resultBean.getMember_user_types(), resultBean.getMember_user_levels());

            productLayout.setVisibility(View.GONE);
            section0.setVisibility(View.GONE);
            ll_product_num.setVisibility(View.GONE);


        }
        // The linked product is rebuilt from the response's extend data so refreshProductSection
        // and the validators have a sku flag and thumbnail.
        product = new ProductInfo();
        product.setGoods_detail(resultBean.getExtend().getGoods_detail());
        product.setSkuId(resultBean.getExtend().getSkuId());
        product.setSkuName(resultBean.getExtend().getSku_name());
        String referPrice = String.valueOf(resultBean.getOriginal_price());

        product.setSkuReferPrice(referPrice);
        product.setSkuFlag(resultBean.getSku_flag());
        if (resultBean.getCover_img() != null && !resultBean.getCover_img().isEmpty()) {
            product.setSkuPicUrl(resultBean.getCover_img().get(0).getUrl());
        }

        refreshProductSection(product, true);
        userCount = resultBean.getUser_count();
        edProductPrice.setText(PriceFormatter.formatPriceValue(resultBean.getOriginal_price(), true));

        edProductActivePrice.setText(PriceFormatter.formatPriceValue(resultBean.getFloor_price(), true));
        edProductNumber.setText(resultBean.getGoods_num() + "");
        edProductName.setText(resultBean.getGoods_name());
        picAdapter.setRecommendData(resultBean.getExtend().getRecommend_data());
        // Covers are added on top of any already in the adapter, followed by a full refresh.
        if (resultBean.getCover_img() != null && !resultBean.getCover_img().isEmpty()) {
            picAdapter.addCovers(resultBean.getCover_img());
            picAdapter.notifyDataSetChanged();
        }
        display = resultBean.getDisplay();
        if (display == 1) {
            ivShowMini.setImageResource(R.drawable.decoration_icon_check);
        } else {
            ivShowMini.setImageResource(R.drawable.decoration_icon_uncheck);
        }

        // The theme name is found only if couponTypeList is already loaded; the request keeps the
        // numeric type either way.
        tvActiveTheme.setText(findCouponTypeName(resultBean.getType()));
        temaiRequest.setType(resultBean.getType());
        // Response times are in seconds; multiplying by 1000L does the arithmetic in long, so
        // large timestamps do not overflow int.
        tvBuyTime.setText(DateUtils.formatDateTime(resultBean.getStart_time() * 1000L));
        temaiRequest.setStart_time(resultBean.getStart_time());
        activityStartTime = resultBean.getStart_time() * 1000L;
        tvBuyEndTime.setText(DateUtils.formatDateTime(resultBean.getEnd_time() * 1000L));
        temaiRequest.setEnd_time(resultBean.getEnd_time());

        activityEndTime = resultBean.getEnd_time() * 1000L;
        edBuyMax.setText(resultBean.getUser_goods_limit() + "");
        temaiRequest.setUser_goods_limit(resultBean.getUser_goods_limit());
        goldCardView.setPrice(resultBean.getExtend().getGold_card_price() + "");
        temaiRequest.getExtend().setGold_card_price(resultBean.getExtend().getGold_card_price());

        customJoinMemberView.bindData(resultBean.getUser_group_type(), resultBean.getMember_user_types(), resultBean.getMember_user_levels());
        lastBuyNumberView.setNum(resultBean.getUser_goods_min_num() + "");
        temaiRequest.setUser_goods_min_num(resultBean.getUser_goods_min_num());
        virtualSaleNumberView.setSalesValue(resultBean.getPro_virtual_sales());
        temaiRequest.setPro_virtual_sales(resultBean.getPro_virtual_sales());
        checkInventorySwitchView.setOpen(resultBean.getIs_check_inventory());
        temaiRequest.setIs_check_inventory(resultBean.getIs_check_inventory());
        if (resultBean.getService_type() == 2) {
            checkInventorySwitchView.setVisibility(View.VISIBLE);
        } else {
            checkInventorySwitchView.setVisibility(View.GONE);
        }

        deliveryType = resultBean.getDelivery_type();
        updateDeliveryTypeText();
        useCouponView.setOpen(resultBean.getUse_coupon_flag() == 2);
        if (resultBean.getExtend() != null) {
            edProductPromotion.setText(resultBean.getExtend().getAd_desc());
            if (TextUtils.isEmpty(resultBean.getExtend().getGoods_detail()) || "[]".equals(resultBean.getExtend().getGoods_detail())) {
                tvRichText.setText("");
            } else {
                tvRichText.setText("已编辑内容");
                temaiRequest.getExtend().setGoods_detail(resultBean.getExtend().getGoods_detail());
            }
            // Coupons are rebuilt from the response's ticket list, filling the display list and
            // the request's ticket list in step.
            couponList.clear();
            temaiRequest.getExtend().getTicket_list().clear();
            if (resultBean.getExtend().getTicket_list() != null && !resultBean.getExtend().getTicket_list().isEmpty()) {
                for (CouponInRequestInfo requestInfo : resultBean.getExtend().getTicket_list()) {
                    CouponDetailsInfo couponDetailsInfo = new CouponDetailsInfo();
                    couponDetailsInfo.setC_bmd5(requestInfo.getCoupon_code());
                    couponDetailsInfo.setC_name(requestInfo.getCoupon_name());
                    couponDetailsInfo.setC_iscash(requestInfo.getCoupon_type());
                    couponDetailsInfo.setSend_amount(requestInfo.getSend_amount());
                    couponDetailsInfo.setC_bid(requestInfo.getCoupon_batch() + "");
                    couponDetailsInfo.setCouponAmount(requestInfo.getCoupon_amt());
                    couponList.add(couponDetailsInfo);
                    temaiRequest.getExtend().getTicket_list().add(requestInfo);
                }
                sendCouponView.setDataAndEnabled(couponList, true);
                sendCouponView.expand();
            }
            sendCouponView.setSendTime(resultBean.getExtend().getTicket_send_time());
            // Commission fields are restored by share type: 5 restores three tiers, 6 restores
            // first and lock-in amounts, and any other type restores a single amount.
            if (resultBean.getExtend().isShare_key_enable()) {
                shareEarnView.setCurrentInfo(resultBean.getExtend().getShare_key_type());
                if (5 == resultBean.getExtend().getShare_key_type()) {
                    shareEarnView.setThreeEarn(resultBean.getExtend().getCom() + "",
                            resultBean.getExtend().getEnrol_amount() + "",
                            resultBean.getExtend().getRecruit_amount() + "");
                } else if (6 == resultBean.getExtend().getShare_key_type()) {
                    shareEarnView.setTxzEarn(resultBean.getExtend().getCom() + "", resultBean.getExtend().getLock_amount() + "");
                } else {
                    shareEarnView.setMoney(resultBean.getExtend().getCom() + "");
                }
            }
            inviteDataView.setOpen(resultBean.getExtend().getInvite_data() != null && !TextUtils.isEmpty(resultBean.getExtend().getInvite_data().getQr_url()));
            inviteDataView.setInviteData(resultBean.getExtend().getInvite_data());
            ArrayList<ShopInfo> shopList;
            // For services, every selection is cleared before the saved stores are re-marked;
            // product shops keep their current flags and only gain selections.
            if (resultBean.getService_type() == 3) {
                for (ShopInfo shopInfo : serviceShops) {
                    shopInfo.setSelect(false);
                }
                shopList = serviceShops;
            } else {
                shopList = productShops;
            }
            if (resultBean.getExtend().getStore_list() != null && !resultBean.getExtend().getStore_list().isEmpty()) {
                for (int i = 0; i < resultBean.getExtend().getStore_list().size(); i++) {
                    for (int j = 0; j < shopList.size(); j++) {
                        if (TextUtils.equals(resultBean.getExtend().getStore_list().get(i), shopList.get(j).getStoreid())) {
                            shopList.get(j).setSelect(true);
                        }
                    }
                }
            }
            for (ShopInfo shopInfo : shopList) {
                if (shopInfo.isSelect()) {
                    sendCouponView.setSecondShopInfo(shopInfo);
                    break;
                }
            }
            updateShopText(shopList);
            temaiRequest.getExtend().setStore_list(resultBean.getExtend().getStore_list());
            // Delivery dates are restored to both the labels and the request, and the "choose"
            // hints are hidden since values now exist.
            tvStartTime.setText(DateUtils.formatDate(resultBean.getExtend().getBuy_start_time() * 1000L));
            choiceStartTime.setVisibility(View.GONE);
            temaiRequest.getExtend().setBuy_start_time(resultBean.getExtend().getBuy_start_time());

            deliveryStartTime = resultBean.getExtend().getBuy_start_time() * 1000L;
            tvEndTime.setText(DateUtils.formatDate(resultBean.getExtend().getBuy_end_time() * 1000L));
            choiceEndTime.setVisibility(View.GONE);
            temaiRequest.getExtend().setBuy_end_time(resultBean.getExtend().getBuy_end_time());
            deliveryEndTime = resultBean.getExtend().getBuy_end_time() * 1000L;
            cancelOrderView.setOpen(resultBean.getRefund_flag() == 1);

            temaiRequest.getExtend().setRecommend_data(resultBean.getExtend().getRecommend_data());
            temaiRequest.getExtend().setInvite_data(resultBean.getExtend().getInvite_data());
            temaiRequest.setService_type(resultBean.getService_type());
        }

        applySkuFlagVisibility(resultBean.getSku_flag());
        // For flag-5 goods the min/max sale price range is requested so the range text can be
        // shown.
        if (resultBean.getSku_flag() == 5) {
            mPresenter.getMinMaxInfo(resultBean.getSku_id());
        }

        // Posting the service type triggers the bindData observer, which sets the shop row and
        // coupon send type.
        goodsViewModel.getServiceType().postValue(resultBean.getService_type());
    }

    /**
     * Last visibility asked for by the price watchers; applySkuFlagVisibility reapplies it when
     * leaving flag-5 mode.
     */
    public int priceTipsVisibility;

    /**
     * A visible min/max range always wins over the tip, and a request to show the tip is ignored
     * unless both tip text and a positive discount exist.
     */
    public final void updatePriceTips(int visible) {
        priceTipsVisibility = visible;
        if (tvMinMaxPrice.getVisibility() == View.VISIBLE) {
            tvPriceTips.setVisibility(View.GONE);
        } else if (visible == View.VISIBLE && (priceTips == null || TextUtils.isEmpty(priceTips.getTips()) || TextUtils.isEmpty(priceTips.getDiscount()) || new BigDecimal(priceTips.getDiscount()).compareTo(new BigDecimal("0")) < 1)) {
            tvPriceTips.setVisibility(View.GONE);
        } else {
            tvPriceTips.setVisibility(visible);
            tvPriceTips.setText(priceTips.getTips());
        }
    }

    /**
     * Starts as an empty object so the tip text can be set before any config has arrived.
     */
    public PriceTips priceTips = new PriceTips();
    public int goldCardVisibility = View.VISIBLE;

    /**
     * Besides returning the name, the lookup records the matching entry as selectedCouponType;
     * with no match it returns an empty string and leaves the selection unchanged.
     */
    public final String findCouponTypeName(int type) {
        if (couponTypeList != null && !couponTypeList.isEmpty()) {
            for (SendCouponTypeInfo typeInfo : couponTypeList) {
                if (type == typeInfo.getTagnum()) {
                    selectedCouponType = typeInfo;
                    return typeInfo.getTag();
                }
            }
        }
        return "";
    }

    public final void onJoinMemberTypeChanged(CustomJoinMemberView customJoinMemberView) {
        // Any audience other than type 1 hides the gold card and zeroes its price so no gold price
        // is validated or sent; type 1 restores the visibility from the config.
        if (customJoinMemberView.getSelectType() != 1) {
            goldCardView.setPrice("0");
            goldCardView.setVisibility(View.GONE);
        } else {
            goldCardView.setVisibility(goldCardVisibility);
        }

    }

    @Override
    public void getTemaiInfoFailed(String errorMsg) {
        hideLoadingProgress();
        showToast("获取活动详情失败");
        finishActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 is the rich-text editor; its result is taken whenever data comes back,
        // and a product is created if none is linked so the detail has a holder.
        if (data != null && requestCode == 5) {
            String gloseRich = data.getStringExtra("data");
            if (product == null) {
                product = new ProductInfo();
            }
            product.setGoods_detail(gloseRich);
            temaiRequest.getExtend().setGoods_detail(gloseRich);
            if (TextUtils.isEmpty(gloseRich) || "[]".equals(gloseRich)) {
                tvRichText.setText("");
            } else {
                tvRichText.setText("已编辑内容");
            }
        }
        // Request code 8 is the image editor; the returned list replaces all covers, still capped
        // at MAX_PIC_COUNT by addImage.
        if (data != null && resultCode == RESULT_OK && requestCode == 8) {
            ArrayList<BBSSharePicEntry> resultList = data.getParcelableArrayListExtra("result");
            picAdapter.removeCovers();
            for (BBSSharePicEntry bean : resultList) {
                addImage(bean);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no EventBus events reach a destroyed
        // activity.
        EventBusHelper.unregister(this);
    }

    @Override
    public TemaiRequest getRequest() {
        return temaiRequest;
    }

    @Override
    public TemaiResponse getResponse() {
        return temaiResponse;
    }
}
