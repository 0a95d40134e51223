/*
 * Shows a block of CMS coupons in one of three layouts, chosen by the container's styleSelect: one
 * horizontal coupon, up to two vertical coupons without corners, or up to three vertical coupons
 * with corners. setData checks and stores the model, wires the see-more link and calls bindModel.
 * bindModel applies the container margins, hides the unused layouts and hands CouponInfo entries
 * to the child coupon views, with this view as their listener. A coupon tap returns through
 * onCouponReceive and goes to the CmsViewListener as a detail link. An exposure callback starts a
 * background request; on success it flags the coupon and rebinds the whole block. Request
 * subscriptions are collected in a CompositeDisposable, which is disposed when the view leaves the
 * window.
 */
package com.quarinex.cms4.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model36007;
import com.quarinex.cms4.activity.model.CmsCouponBatch;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.activity.view.CmsView;
import com.quarinex.template.activity.view.CmsViewListener;
import com.quarinex.template.model.CmsModel;

import app.service.ServiceLocator;

import cmsapi.CmsApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import annotation.ModuleId;

import util.DimenUtil;

import config.ApiPaths;

import ui.ToastUtils2;

import config.CmsDisplayConfig;

/**
 * 优惠券View.
 *
 */
@ModuleId(moduleId = "10036007")
public class Cms4View36007 extends ConstraintLayout implements CmsView, IAnchorListener, Cms4Model36007.CouponListener {
    /**
     * Receives every navigation request. It stays null until setCmsViewListener is called, and
     * each click path checks it, so earlier clicks do nothing.
     */
    public CmsViewListener listener;
    /**
     * The last model accepted by setData. The request callback reads it again to rebind, and
     * getIdCurrentAnchor returns null while it is unset.
     */
    public Cms4Model36007 model;

    /**
     * These child views form three groups, and each binder leaves only one group visible.
     */
    public CmsCouponHorView horView;
    public CmsCouponVerView noCornerView1;
    public CmsCouponVerView noCornerView2;
    public CmsCouponVerView cornerView1;
    public CmsCouponVerView cornerView2;
    public CmsCouponVerView cornerView3;
    public View viewMore;

    /**
     * Created lazily by addDisposable, and created again there if a detach disposed it, so
     * requests made after reattaching are still tracked.
     */
    public CompositeDisposable disposables;
    /**
     * Resolved once per instance during field initialization, which runs before the constructor
     * body calls init.
     */
    public CmsApi service = ServiceLocator.getService(CmsApi.class);

    public Cms4View36007(Context context) {
        this(context, null);
    }

    public Cms4View36007(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4View36007(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor chains to this one, so the views are inflated and looked up exactly
        // once per instance.
        init();
    }

    public final void init() {
        initViews();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void setData(CmsModel cmsModel, CmsDisplayConfig cmsDisplayConfig) {
        // A null, invalid or foreign model hides the block with GONE so it takes no space. The
        // model field keeps its previous value in that case.
        if (null == cmsModel || !cmsModel.isValid() || !(cmsModel instanceof Cms4Model36007)) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        this.model = (Cms4Model36007) cmsModel;
        // The listener is replaced on every successful setData. It reads the model field when
        // clicked, so it uses whichever model was bound last.
        viewMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCmsViewClickListener(model, "https://app.shop.example/b/thb/coupon/#/center/1", false);
                }
            }
        });
        bindModel(model);
    }

    /**
     * The anchor setters and getCurrentAnchor carry no state. Only getIdCurrentAnchor returns
     * data, taken from the model's origin id.
     */
    @Override
    public void setCurrentAnchor(String currentAnchor) {
        // nothing
    }

    @Override
    public String getCurrentAnchor() {
        return null;
    }

    @Override
    public void setIdCurrentAnchor(String idCurrentAnchor) {
        // nothing
    }

    @Override
    public String getIdCurrentAnchor() {
        return null == model ? null : model.getOriginId();
    }

    public final void initViews() {
        // Inflating with this view as root attaches the layout's children directly to it, so the
        // findViewById calls below must come after this line.
        LayoutInflater.from(getContext()).inflate(R.layout.activity_cms_template_36007, this);

        // The bottom padding below reuses the same 9dp as the side margins.
        ViewGroup.MarginLayoutParams layoutParams = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int marginWidth = DimenUtil.dp2px(9.0f);
        layoutParams.leftMargin = marginWidth;
        layoutParams.rightMargin = marginWidth;
        // applyContainerMargin later changes only the top and bottom margins of the current
        // params, so these side margins remain as long as the params object is not replaced.
        setLayoutParams(layoutParams);
        setPadding(0, 0, 0, marginWidth);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.activity_cms_36007_coupon_bg));

        horView = findViewById(R.id.coupon_hor_view);
        noCornerView1 = findViewById(R.id.coupon_ver_no_corer_view1);
        noCornerView2 = findViewById(R.id.coupon_ver_no_corer_view2);
        cornerView1 = findViewById(R.id.coupon_ver_corer_view1);
        cornerView2 = findViewById(R.id.coupon_ver_corer_view2);
        cornerView3 = findViewById(R.id.coupon_ver_corer_view3);
        viewMore = findViewById(R.id.view_more);
    }

    @Override
    public void onCouponReceive(Cms4Model36007.CouponInfo coupon) {
        // A null coupon is ignored. Otherwise its resourceBatchId is appended to a fixed detail
        // path and the resulting link goes to the listener.
        if (coupon != null) {
            String scenarioId = coupon.resourceBatchId;
            String url = "https://app.shop.example/b/thb/coupon/#/couponDetail/" + scenarioId + "?hideFeedback=1";
            if (listener != null) {
                listener.onCmsViewClickListener(model, url, false);
            }
        }
    }

    @Override
    public void onCouponExpose(final Cms4Model36007.CouponInfo coupon) {
        // coupon must be non-null, because its md5 field is read before any check. The request is
        // subscribed on the io scheduler and its result is handled on the main thread. Both the
        // success consumer and the error consumer hide the loading indicator first.
        addDisposable(service.getCouponBatch(ApiPaths.COUPON_BATCH_PATH, coupon.resourceBatchMd5)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BApiDataEntity4<CmsCouponBatch>>() {
                    @Override
                    public void accept(BApiDataEntity4<CmsCouponBatch> batch) throws Exception {
                        hideLoading();
                        // A null body gets a fixed message, and an unsuccessful one uses the
                        // server's error message. Exceptions thrown in this consumer are passed by
                        // RxJava to the error consumer below, which shows the message as a toast.
                        if (batch == null) {
                            throw new RuntimeException("领取失败");
                        }
                        if (!batch.isSuccessful()) {
                            throw new RuntimeException(batch.getErrMsg());
                        }
                        // Sets the flag on the CouponInfo held in the model's list, then rebinds
                        // from the model field so the child views render the updated flag.
                        coupon.beReceive = true;
                        bindModel(model);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        ToastUtils2.showToast(getContext(), throwable.getMessage());
                    }
                }));
    }

    public final void showLoading() {
        // The loading indicator is shown only when the view's context is a KidBaseActivity itself.
        // With any other context, for example a wrapper, these calls do nothing.
        if (getContext() instanceof KidBaseActivity) {
            ((KidBaseActivity) getContext()).showLoadingProgress();
        }
    }

    public final void hideLoading() {
        if (getContext() instanceof KidBaseActivity) {
            ((KidBaseActivity) getContext()).hideLoadingProgress();
        }
    }

    public final void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a new container
        // is created after disposeAll.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels pending coupon requests so their callbacks no longer update this view after it
        // is detached.
        disposeAll();
    }

    public final void disposeAll() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    public final void bindModel(Cms4Model36007 model) {
        // Without style or container data, the horizontal layout is used and the margins stay as
        // they were. Example: styleSelect 3 with two coupons shows corner views 1 and 2 and leaves
        // the third INVISIBLE.
        if (model.style != null && model.style.container != null) {
            applyContainerMargin(model.style.container);
            // 2: vertical coupons without corner, 3: vertical coupons with corner, otherwise horizontal
            switch (model.style.container.styleSelect) {
                case 2:
                    bindVerNoCornerViews(model);
                    break;
                case 3:
                    bindVerCornerViews(model);
                    break;
                default:
                    bindHorView(model);
                    break;
            }
        } else {
            bindHorView(model);
        }
    }

    public final void applyContainerMargin(Cms4Model36007.Container container) {
        // Has an effect only when the current params are MarginLayoutParams. setLayoutParams is
        // called again because changing the params object alone does not request a new layout.
        if (container != null && getLayoutParams() instanceof MarginLayoutParams) {
            ((MarginLayoutParams) getLayoutParams()).topMargin = CmsUtil.convertPx(getContext(), container.marginTop);
            ((MarginLayoutParams) getLayoutParams()).bottomMargin = CmsUtil.convertPx(getContext(), container.marginBottom);
            setLayoutParams(getLayoutParams());
        }
    }

    public final void bindHorView(Cms4Model36007 model) {
        // Each binder hides the other two groups first, so rebinding with a different styleSelect
        // still leaves exactly one layout visible.
        setCouponVerNoCornerVisibility(GONE);
        setCouponVerCornerVisibility(GONE);
        horView.setVisibility(VISIBLE);
        // get(0) requires data and its list to be non-null and non-empty. Only the first coupon
        // appears in this layout.
        horView.setCouponInfo(model.data.list.get(0));
        horView.setOnCouponClickListener(this);
    }

    public final void bindVerNoCornerViews(Cms4Model36007 model) {
        setCouponVerNoCornerVisibility(VISIBLE);
        setCouponVerCornerVisibility(GONE);
        horView.setVisibility(GONE);

        // Listeners are set before binding so each child reports taps and exposures back to this
        // view.
        noCornerView1.setOnCouponClickListener(this);
        noCornerView2.setOnCouponClickListener(this);
        noCornerView1.setCouponInfo(model.data.list.get(0));
        // With a single coupon, the second slot is made INVISIBLE rather than GONE, so it still
        // occupies its space.
        if (model.data.list.size() > 1) {
            noCornerView2.setVisibility(VISIBLE);
            noCornerView2.setCouponInfo(model.data.list.get(1));
        } else {
            noCornerView2.setVisibility(INVISIBLE);
        }
    }

    public final void bindVerCornerViews(Cms4Model36007 model) {
        setCouponVerCornerVisibility(VISIBLE);
        setCouponVerNoCornerVisibility(GONE);
        horView.setVisibility(GONE);
        cornerView1.setOnCouponClickListener(this);
        cornerView2.setOnCouponClickListener(this);
        cornerView3.setOnCouponClickListener(this);
        cornerView1.setCouponInfo(model.data.list.get(0));
        // More than two coupons fill all three slots, and entries after the third are not shown.
        // With two coupons only the third slot is INVISIBLE; with one, both extra slots are.
        if (model.data.list.size() > 2) {
            cornerView2.setVisibility(VISIBLE);
            cornerView3.setVisibility(VISIBLE);
            cornerView2.setCouponInfo(model.data.list.get(1));
            cornerView3.setCouponInfo(model.data.list.get(2));
        } else if (model.data.list.size() > 1) {
            cornerView2.setVisibility(VISIBLE);
            cornerView3.setVisibility(INVISIBLE);
            cornerView2.setCouponInfo(model.data.list.get(1));
        } else {
            cornerView2.setVisibility(INVISIBLE);
            cornerView3.setVisibility(INVISIBLE);
        }
    }

    /**
     * Sets both vertical views without corners to the same visibility. The binders then adjust the
     * second one by coupon count.
     */
    private void setCouponVerNoCornerVisibility(int visibility) {
        noCornerView1.setVisibility(visibility);
        noCornerView2.setVisibility(visibility);
    }

    private void setCouponVerCornerVisibility(int visibility) {
        cornerView1.setVisibility(visibility);
        cornerView2.setVisibility(visibility);
        cornerView3.setVisibility(visibility);
    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        this.listener = listener;
    }
}
