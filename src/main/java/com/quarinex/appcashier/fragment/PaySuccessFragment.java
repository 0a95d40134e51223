/*
 * Shows the payment-success screen: a header item built from the order arguments, followed by a
 * two-column grid of paged product recommendations. onCreate builds the pay model and presenter
 * from the fragment arguments. onActivityCreated adds the header, then either applies coupon info
 * or asks the presenter for red-envelope info, and sets up the grid. onRecommendReceived turns
 * each received page into list items and completes the paging callback, while adapter callbacks
 * open products and coupons and start the share flow. A visibility flag plus view attach and
 * detach listeners send exposure start and end reports for recommendation items shown on screen.
 */
package com.quarinex.appcashier.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventBusHelper;

import com.alibaba.fastjson.JSON;
import com.quarinex.appcashier.activity.PaySuccessActivity;
import com.quarinex.appcashier.adapter.PayRecommentAdapter;
import com.quarinex.appcashier.dialog.PaySuccessCouponDialog;
import com.quarinex.appcashier.dialog.RedShareDialog;
import com.quarinex.appcashier.eventbus.RedShareEvent;
import com.quarinex.appcashier.model.CashierPaySuccessDianZongModel;
import com.quarinex.appcashier.model.KwStringRespModel;
import com.quarinex.appcashier.model.PaySucBtnModel;
import com.quarinex.appcashier.model.RecommendRespModel;
import com.quarinex.appcashier.model.router.EnterProductModel;
import com.quarinex.appcashier.mvp.CashierPresenter;
import com.quarinex.appcashier.mvp.IPayViews;
import com.quarinex.appcashier.service.KwEchoService;
import com.quarinex.appcashier.util.Utils;
import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.base.RefreshListFragment;
import com.quarinex.component.view.recommend.RecommendModel;

import app.net.KidInternal;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.network2.RetrofitManager;

import app.common2.PrefsStore;
import util.StringHelper;
import app.common2.TrackHelper2;

import adapter.ListItem;
import paging.PageDataService;
import paging.PageCallback;

import app.report2.ActionReport;
import app.report2.ReportService;

public class PaySuccessFragment extends RefreshListFragment<ListItem> implements PayRecommentAdapter.OnProductClickListener, PayRecommentAdapter.OnShareClickListener, IPayViews {
    /**
     * Banner coupon, applied to the pay model in getRedOrPromotionInfo; it must be set before
     * onActivityCreated to take effect there.
     */
    private PaySucBtnModel.CouponInfo mCouponBannerInfo = null;
    /**
     * Coupon shown as a dialog when the header is bound; like the banner, only read at bind time.
     */
    private PaySucBtnModel.CouponInfo mCouponDialogInfo = null;

    private RecommendRespModel.PayModelStub mPayModel;
    private CashierPresenter mCashierPresenter;
    private RecommendRespModel.RedShareInfo mRedShareInfo;
    private CashierPaySuccessDianZongModel mCashierPaySuccessDianZongModel = null;

    /**
     * Builds and sends one exposure report for a tagged recommendation view; despite implementing
     * Runnable, callers invoke run() directly, so it executes on the calling thread.
     */
    public class MultiThread implements Runnable {

        private Object item;
        /**
         * True marks an exposure start (start time is set), false an exposure end (end time is
         * set).
         */
        private boolean attached;

        private MultiThread(Object item, boolean attached) {
            this.item = item;
            this.attached = attached;
        }

        @Override
        public void run() {

            // Tags that are not RecommendModel, such as the header or tip items, produce no
            // report.
            if (item instanceof RecommendModel) {
                RecommendModel model = (RecommendModel) item;
                // Position is the index within its page, set in onRecommendReceived; with two
                // columns, position 5 gives row 2, column 1, reported 1-based as row 3, column 2.
                int row = model.getPosition() / 2;
                int column = model.getPosition() % 2;
                // The payload and msg id come from the fragment's most recently received page
                // (recModel), not from the tagged item itself.
                String json = JSON.toJSONString(recModel);
                ReportService trackClient = KidInternal.getInstance().getTrackClient();
                if (trackClient != null) {

                    if (attached) {
                        trackClient.sendActionReport(new ActionReport.Builder().setPlatformId("001")
                                .setEventId("20482")
                                .setData(json)
                                .setBusinessId("130101")
                                .setStartTime(String.valueOf(System.currentTimeMillis()))
                                .setPageId("10024")
                                .setRow(row + 1)
                                .setColumn(column + 1)
                                .setType(2)
                                .setMsgId(recModel.getMsgid()).build());
                    } else {
                        trackClient.sendActionReport(new ActionReport.Builder().setPlatformId("001")
                                .setEventId("20482")
                                .setData(json)
                                .setBusinessId("130101")
                                .setEndTime(String.valueOf(System.currentTimeMillis()))
                                .setPageId("10024")
                                .setRow(row + 1)
                                .setColumn(column + 1)
                                .setType(2)
                                .setMsgId(recModel.getMsgid()).build());
                    }
                }

            }
        }
    }

    private void bindPayData() {
        ItemAdapter<ListItem> adapter = getAdapter();
        // Both the adapter and the pay model must exist; otherwise nothing is added and the
        // activity is not notified.
        if (adapter != null && mPayModel != null) {
            getRedOrPromotionInfo();
            // Adding the header here, before any recommendation page arrives, keeps it as the
            // first item in the list.
            adapter.addItem(mPayModel);
            adapter.notifyDataSetChanged();
            if (getActivity() instanceof PaySuccessActivity) {
                ((PaySuccessActivity) getActivity()).onActivityCreated();
            }

        }
    }


    /**
     * With a null bundle no arguments are set, so onCreate leaves the pay model without order
     * values.
     */
    public static PaySuccessFragment getInstance(Bundle bundle) {
        PaySuccessFragment fragment = new PaySuccessFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Latest recommendation response, replaced by each onRecommendReceived call and read by
     * MultiThread when reporting.
     */
    private RecommendRespModel recModel;


    private void getRedOrPromotionInfo() {
        if (mPayModel == null) {
            return;
        }

        // The Dian Zong model is only copied onto the pay model if a setter supplied it before
        // binding.
        if (mCashierPaySuccessDianZongModel != null) {
            mPayModel.setCashierPaySuccessDianZongModel(mCashierPaySuccessDianZongModel);
        }

        //有优惠券信息时不用再去请求红包信息了
        if (mCouponBannerInfo != null || mCouponDialogInfo != null) {
            // Any coupon info suppresses the red-envelope request; the banner and the dialog are
            // applied independently, so either one or both may appear.
            if (mCouponBannerInfo != null)
                mPayModel.setCouponInfo(mCouponBannerInfo);

            if (mCouponDialogInfo != null) {
                PaySuccessCouponDialog.getInstance(mCouponDialogInfo.getLink(), mCouponDialogInfo
                        .getPic(), mPayModel.getOrdercode()).show(getFragmentManager(), null);
            }
        } else {
            // With no coupon info at all, red-envelope info is requested by order code instead.
            mCashierPresenter.getRedInfo(mPayModel.getOrdercode());
        }

    }

    @Override
    public void onRecommendReceived(int page, int count, RecommendRespModel recModel, PageCallback<ListItem> cb) {
        List<RecommendModel> rmdlist = recModel.getRmdlist();
        this.recModel = recModel;
        List<ListItem> kwRecommendRespModels = new ArrayList<>();
        // Only the first page gets the tip item heading the recommendations.
        if (page == 0) {
            kwRecommendRespModels.add(new RecommendRespModel.RecommendModelTip());
        }
        // Positions restart at 0 for every page, and every item gets the response's msg id for
        // later reporting.
        for (int i = 0, size = rmdlist.size(); i < size; i++) {
            rmdlist.get(i).setPosition(i);
            rmdlist.get(i).setMsgid(this.recModel.getMsgid());
        }
        kwRecommendRespModels.addAll(rmdlist);
        int nextPage = page + 1;
        // Paging stops when the pages so far cover the server's total count or a page comes back
        // short. Example with count 6 and total 10: page 0 gives 6 < 10 and a full page, so not
        // finished; page 1 gives 12 ≥ 10, so finished.
        boolean finished = nextPage * count >= recModel.getCount() || !(rmdlist.size() >= count);
        if (finished) {
            kwRecommendRespModels.add(new RecommendRespModel.RecommendModelEnd());

        }
        // When finished, the current page is passed again as the next page, and an end marker has
        // already been appended.
        cb.onSuccess(page, finished ? page : nextPage, kwRecommendRespModels);
    }

    @Override
    public ItemAdapter<ListItem> createAdapter() {
        return new PayRecommentAdapter(getActivity(), this, this);
    }

    @Override
    public PageDataService<ListItem> createService() {
        return new PageDataService<ListItem>() {
            @Override
            public void getPageData(int page, int count, PageCallback<ListItem> cb) {
                // Before onCreate creates the presenter, page requests are dropped without
                // completing the callback.
                if (mCashierPresenter != null) {
                    mCashierPresenter.getPayRecommend(page, count, cb);
                }

            }
        };
    }

    @Override
    public boolean isRefreshEnable() {
        // Pull-to-refresh is disabled; only paging loads data.
        return false;
    }

    @Override
    public int getPageSize() {
        // Six items per page fill three rows of the two-column grid.
        return 6;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding runs before the layout manager is set; the header item only needs the adapter.
        bindPayData();
        // Stored for reportInfo, which needs the recycler view after this point.
        recycleView = getRecyclerView();
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // items of view type 17 take half a row
                if (getAdapter().getItemViewType(position) == 17) {
                    // Type 17 items take one of two spans, so two of them share a row; every other
                    // item spans the full width.
                    return 1;
                } else {
                    return 2;
                }
            }
        });

        recycleView.setLayoutManager(manager);
        recycleView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                Object tag = view.getTag();
                if (tag != null) {
                    // A tagged child coming on screen starts its exposure immediately.
                    new MultiThread(tag, true).run();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Detach reports are skipped while the fragment is paused, since onPause already
                // reported the end for visible children.
                if (mCurrentVisible) {
                    Object tag = view.getTag();
                    if (tag != null) {
                        new MultiThread(tag, false).run();
                    }
                }
            }
        });


    }


    @Override
    public void onProductClick(String skuid) {
        // Without the shared instance or its router, a product click does nothing.
        if (KidInternal.getInstance() != null && KidInternal.getInstance().getRouter() != null) {
            EnterProductModel model = new EnterProductModel();
            model.setSkuid(skuid);
            KidInternal.getInstance().getRouter().kwOpenRouter(getActivity(), "kwproduct", model.toBundle());
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onShareClick() {
        // The share flow needs red-envelope info from setRedShareInfo; without it the click is
        // ignored.
        if (mRedShareInfo == null) {
            return;
        }
        if (KidInternal.getInstance() != null && KidInternal.getInstance().getShare() != null) {
            String sceneQuery;
            // The scene query is the link's query string (empty if it has none); without a link it
            // is assembled from cid, order code and token.
            if (!TextUtils.isEmpty(mRedShareInfo.getLink())) {
                sceneQuery = StringHelper.emptyIfNull(Uri.parse(mRedShareInfo.getLink()).getQuery());
            } else {
                sceneQuery = String.format(Locale.CHINA, "cid=%s&object_id=%s&token=%s", mRedShareInfo.getCid(), mPayModel
                        .getOrdercode(), mRedShareInfo.getToken());
            }
            // Captured as final so the subscriber can use it in the share path.
            final String finalSceneQuery = sceneQuery;
            Observable.just(sceneQuery)
                      .flatMap(new Function<String, ObservableSource<String>>() {
                          @Override
                          public ObservableSource<String> apply(String param) {
                              // The scene query is sent to the echo service under the "data" key.
                              Map<String, String> map = new HashMap<>(16);
                              map.put("data", param);
                              return RetrofitManager.createService(KwEchoService.class).kwStringConvert(map).map(new Function<KwStringRespModel, String>() {
                                  @Override
                                  public String apply(KwStringRespModel model) {
                                      // A non-zero code and any request error both map to an empty
                                      // string, so the subscriber always runs, even on failure.
                                      if (model.getCode() != 0) {
                                          return StringHelper.emptyIfNull(null);
                                      }
                                      return model.getData().getId();
                                  }
                              }).onErrorReturn(new Function<Throwable, String>() {
                                  @Override
                                  public String apply(Throwable throwable) {
                                      return StringHelper.emptyIfNull(null);
                                  }
                              });
                          }
                      })
                      .compose(PaySuccessFragment.this.bindToLifecycle())
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new Consumer<String>() {
                          @Override
                          public void accept(String shortCode) {
                              // The share target path is built from the scene query, not from the
                              // value the service returned.
                              String pathWithQuery = String.format(Locale.CHINA, "pages/red-envelope/index?%s", finalSceneQuery);
                              Bundle bundle = new Bundle();
                              // Extras passed to the share component, keyed by the share
                              // component's own names.
                              bundle.putBoolean("share_key_hide_user", true);
                              bundle.putBoolean("share_poster_first_when_wechat_circle", true);
                              KidInternal.getInstance().getShare()
                                         .setTitle(mRedShareInfo.getTitle())
                                         .setDescription(mRedShareInfo.getContent())
                                         .setLink2(mRedShareInfo.getLink())
                                         .setThumbUrl(mRedShareInfo.getIcon())
                                         .setImage(mRedShareInfo.getBigIcon())
                                         .setExtras(bundle)
                                         .share(getActivity());
                              // The final argument "1" marks the share click; onCouponClick sends
                              // "2" with the same other values.
                              TrackHelper2.trackClick("130101", "001", "10020", "",
                                      "200059", "1");
                          }
                      }, new Consumer<Throwable>() {
                          @Override
                          public void accept(Throwable throwable) {

                          }
                      });

        }
    }


    @Override
    public void onCouponClick() {
        // Needs the pay model and a banner coupon with a non-empty link; otherwise the click is
        // ignored.
        if (mPayModel == null || mCouponBannerInfo == null || TextUtils.isEmpty(mCouponBannerInfo.getLink())) {
            return;
        }
        try {
            // The order code is passed along with the coupon link to build the page URL; any
            // exception while opening is printed and swallowed.
            Utils.openH5(getActivity(), Utils.getValidH5String(mCouponBannerInfo.getLink(),
                    mPayModel.getOrdercode()));
            TrackHelper2.trackClick("130101", "001", "10020", "",
                    "200059", "2");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDianZongWxClick() {
        // A missing join link opens an empty URL rather than skipping the call.
        if (getContext() != null)
            Utils.openH5(getContext(), PrefsStore.getJoinWechatLink(getContext()) == null ? "" :
                    PrefsStore.getJoinWechatLink(getContext()));
    }

    @Override
    public void loadDone() {
        super.loadDone();
        // A finished load counts as visible, so exposures for the children now shown are reported.
        mCurrentVisible = true;
        reportInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCashierPresenter = new CashierPresenter();
        // The presenter is attached to this view before any page request or red-envelope request
        // can use it.
        mCashierPresenter.attach(this);
        // Registered here and unregistered in onDestroy, so RedShareEvent is received over the
        // whole lifecycle.
        EventBusHelper.registerSafely(this);
        mPayModel = new RecommendRespModel.PayModelStub();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Order fields come from the arguments; price defaults to 0, and the other numeric
            // keys default to 0 when absent.
            mPayModel.setPrice(bundle.getInt("key_orderprice", 0));
            mPayModel.setOrdercode(bundle.getString("key_ordercode"));
            mPayModel.setTime(bundle.getLong("key_ordertime"));
            mPayModel.setPayment(bundle.getInt("key_orderpayment"));
            mPayModel.setDiscount(bundle.getInt("key_orderdiscount"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RedShareEvent event) {
        // Copies the red-envelope info into the header model and redraws the list; without info
        // the event is ignored.
        if (mRedShareInfo != null) {
            RecyclerView.Adapter adapter = getAdapter();
            mPayModel.setRedShareInfo(mRedShareInfo);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCashierPresenter != null) {
            // Detaching the presenter ends its callbacks into this fragment; clearing the share
            // info makes later share clicks no-ops.
            mCashierPresenter.detach();
        }
        EventBusHelper.unregister(this);
        if (mRedShareInfo != null) {
            mRedShareInfo = null;
        }
    }

    /**
     * True between onResume or loadDone and onPause; it decides whether reports mark a start or an
     * end.
     */
    private boolean mCurrentVisible;
    private RecyclerView recycleView;

    @Override
    public void onPause() {
        super.onPause();
        // Pausing reports the end of exposure for every child still on screen.
        mCurrentVisible = false;
        reportInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming reports a new exposure start for every child on screen.
        mCurrentVisible = true;
        reportInfo();
    }

    private void reportInfo() {

        // The grid manager extends LinearLayoutManager, so this cast holds; NO_POSITION (-1) fails
        // the loop's i >= 0 check, so no reports are sent.
        int startPosition = ((LinearLayoutManager) recycleView.getLayoutManager()).findFirstVisibleItemPosition();
        int endPosition = ((LinearLayoutManager) recycleView.getLayoutManager()).findLastVisibleItemPosition();
        for (int i = startPosition; i >= 0 && i <= endPosition; i++) {
            // Children are indexed from the first visible one, so i - startPosition maps an
            // adapter position to a child index; a missing child ends the loop.
            View childAt = recycleView.getChildAt(i - startPosition);
            if (childAt == null) {
                break;
            }
            if (mCurrentVisible) {
                Object tag = childAt.getTag();
                if (tag != null) {
                    new MultiThread(tag, true).run();
                }
            } else if (!mCurrentVisible) {
                Object tag = childAt.getTag();
                if (tag != null) {
                    new MultiThread(tag, false).run();
                }
            }
        }
    }

    @Override
    public void showRedShareDialog(String title, String content, String moreUrl, String weixinIcon, String aliIcon) {
        // The packet click in the dialog runs the same share flow as the list's share button.
        RedShareDialog.getInstance(title,
                content,
                moreUrl,
                weixinIcon,
                aliIcon, new RedShareDialog.IPacketClickListener() {
                    @Override
                    public void onPacketClick() {
                        onShareClick();
                    }
                }).show(getFragmentManager(), null);
    }

    @Override
    public void setRedShareInfo(RecommendRespModel.RedShareInfo model) {
        // Only stores the info; the header shows it once a RedShareEvent arrives.
        mRedShareInfo = model;
    }

    /**
     * 设置优惠券信息(对应Banner)
     */
    public void setCouponBannerInfo(PaySucBtnModel.CouponInfo btnModel) {
        mCouponBannerInfo = btnModel;
    }

    /**
     * 设置优惠券信息(对应弹窗)
     */
    public void setCouponDialogInfo(PaySucBtnModel.CouponInfo btnModel) {
        mCouponDialogInfo = btnModel;
    }

    public void setCashierPaySuccessDianZongModel(CashierPaySuccessDianZongModel model) {
        mCashierPaySuccessDianZongModel = model;
    }

}
