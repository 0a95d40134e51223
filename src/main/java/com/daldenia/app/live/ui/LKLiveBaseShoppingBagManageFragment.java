/*
 * Base fragment for editing a live room's shopping bag: it shows the goods in a list that has an
 * edit footer at its head, supports reordering by drag, editing promotion text and re-picking
 * goods in the product picker, and asks the presenter to save. createInstance packs goods, product
 * mode, token and activity id into arguments, initData unpacks them, and bindData renders the
 * first list. The add button sends the current goods to the picker, converts the picked items back
 * and redraws them with earlier promotion texts restored. The confirm button hands saving to the
 * presenter, and setSelectedGoods forwards the saved list to the host activity. Subclasses shape
 * behaviour through overridable hooks such as isPreLiveEnabled, getSourceType and
 * isDisplayEnabled.
 */
package com.daldenia.app.live.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.daldenia.app.live.im.message.ILiveMessage;
import com.daldenia.app.live.ui.adapter.LKLiveBaseShoppingBagRecyclerAdapter;
import com.daldenia.app.live.ui.dialog.LiveShoppingBagPromotionEditDialog;
import com.daldenia.app.live.ui.dialog.dialog.LiveShoppingBagDisplaySettingDialog;
import com.daldenia.app.live.ui.module.LiveRoomGoods;
import com.daldenia.app.live.ui.module.LiveRoomGoodsNew;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.app.live.ui.mvp.ILiveShoppingBagManageContract;
import com.daldenia.app.live.ui.mvp.LiveIMViewHelper;
import com.daldenia.app.live.ui.mvp.LiveShoppingBagManagePresenter;
import com.daldenia.app.live.ui.view.decoration.SpacesItemDecoration;
import com.daldenia.app.live.ui.view.touchhelper.LKLiveItemTouchHelperCallback;
import com.daldenia.component.live.R;
import com.daldenia.component.garnorex.api.GarnoRexApi;
import com.daldenia.component.garnorex.model.TabModel;
import com.daldenia.component.ui.view.EmptyLayout;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView;

import app.live.util.ArrayUtils;
import app.live.util.GoodsDataHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.CollectionUtils;

import callback.ConfirmCallback;

import app.common2.DensityUtil;

import dialog.ActionListener;

import listener.BagEditListener;

import app.config4.AppConfig;

import item.EditFooterItem;

import app.login.UserSession;

/**
 * Acts as the presenter's view, as the adapter's edit listener (passed in createAdapter) and as
 * the listener for the display setting dialog.
 */
public abstract class LKLiveBaseShoppingBagManageFragment extends BSBaseFragment<ILiveShoppingBagManageContract.View, LiveShoppingBagManagePresenter> implements ILiveShoppingBagManageContract.View, BagEditListener, LiveShoppingBagDisplaySettingDialog.DisplaySettingListener {

    public static final String KEY_TOKEN = "key_token";
    public static final String KEY_ACTIVITY_ID = "activity_id";
    public static final String KEY_PRODUCT_MODE = "key_product_mode";

    public static final String KEY_GOODS = "key_goods";

    /**
     * The cap is shared with the goods' parent list. With 20 parent items, selectGoods allows at
     * most 150 - 20 = 130.
     */
    public static final int MAX_GOODS_COUNT = 150;

    public BBSRecyclerView recyclerView;
    public LKLiveBaseShoppingBagRecyclerAdapter adapter;
    public ItemTouchHelper itemTouchHelper;

    /**
     * Set when a drag moves an item and cleared when the user confirms discarding changes.
     */
    public boolean goodsChanged;

    public String token, activityId;

    public LiveRoomInfo roomInfo;


    public View warningGroup, confirmGroup, confirmView, addView;

    /**
     * Stays null when the arguments carry no goods. Both extractGoodsList and selectGoods handle
     * that case.
     */
    public LiveRoomGoodsNew goodsNew;

    /**
     * Taken from the arguments, or -1 when absent. It decides the picker tabs, whether the warning
     * shows and how GoodsDataHelper converts items.
     */
    public int productMode;

    public GoodsDataHelper dataHelper;

    public LiveShoppingBagDisplaySettingDialog settingDialog;

    /**
     * Filled in initData. When the session's platform number is in this list and productMode is 2,
     * the picker gets the TAB_PT_ALL tab.
     */
    public List<String> platformWhitelist = new ArrayList<>();

    // promotion text per goods key, kept while goods are re-picked from the product pool
    public Map<String, String> promotionTexts = new HashMap<>();

    /**
     * Creates clz reflectively, so the subclass needs an accessible no-argument constructor. If
     * that fails, a plain Fragment is used instead, which still gets the same argument bundle.
     */
    public static Fragment createInstance(LiveRoomGoodsNew data, int productMode, String token, String activityId, Class<? extends LKLiveBaseShoppingBagManageFragment> clz) {
        Fragment fragment = null;
        try {
            fragment = clz.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        if (fragment == null) {
            fragment = new Fragment();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_GOODS, data);
        bundle.putInt(KEY_PRODUCT_MODE, productMode);
        bundle.putString(KEY_TOKEN, token);
        bundle.putString(KEY_ACTIVITY_ID, activityId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_fragment_shopping_bag_manage;
    }


    @Override
    public LiveShoppingBagManagePresenter createPresenter() {
        // The presenter is configured from the subclass hooks getSourceType and isDisplayEnabled.
        // Both return an empty string and false in this base class.
        return new LiveShoppingBagManagePresenter(getSourceType(), isDisplayEnabled());
    }

    @Override
    public void setRoomInfo(LiveRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    @Override
    public int getRoomState() {
        // Returns 0 until the presenter has supplied room info.
        return roomInfo == null ? 0 : roomInfo.getActivity_status();
    }

    @Override
    public void setOnlineNum(String num) {

    }

    @Override
    public void setWatchUserNum(String watchUserNum) {
        LiveIMViewHelper.onTipShown(this, watchUserNum);
    }

    @Override
    public void setFollowNum(String followNum) {

    }

    @Override
    public void setZanNum(String zanNum) {

    }

    @Override
    public void setWatchNum(String watchNum) {

    }

    @Override
    public void liveFinish(long time, String scene, LiveRoomInfo liveRoomInfo) {
    }

    @Override
    public void receiveMessage(ILiveMessage iLiveMessage) {
    }


    @Override
    public void onConnectSuccess() {
        LiveIMViewHelper.forceReLogin(this);
    }

    @Override
    public void setSelectedGoods(ArrayList<LiveRoomGoods> data) {
        // The saved list is forwarded only when the host is the manage activity, which reports it
        // and closes. Under any other host it is dropped.
        if (getActivity() != null && getActivity() instanceof LKLiveBaseShoppingBagManageActivity) {
            ((LKLiveBaseShoppingBagManageActivity) getActivity()).finish(data);
        }
    }

    @Override
    public void notifyGoodsActive(List<Integer> ids) {
    }

    @Override
    public void setOnlineUserIds(List onlineUsers) {
        LiveIMViewHelper.onHistoryList(this, onlineUsers);
    }

    @Override
    public void showIMError(String error) {
        LiveIMViewHelper.onUserBanned(this, error);
    }

    @Override
    public void showConfirmDialog(String title, String content, ActionListener listener, boolean isShowSubmit) {
        LiveIMViewHelper.showErrorDialog(this, title, content, listener, isShowSubmit);
    }

    @Override
    public void showSimpleDialog(String content, ActionListener listener, boolean isShowSubmit) {
        LiveIMViewHelper.showRetryDialog(this, content, listener, isShowSubmit);
    }

    @Override
    public boolean isEditEnable() {
        return !isShowWarning();
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Records that the order no longer matches the loaded data before the adapter moves the
        // item.
        goodsChanged = true;
        if (adapter != null) {
            adapter.moveItem(fromPosition, toPosition);
        }
    }

    /**
     * This method can only show the warning, never hide it. It needs isShowWarning and
     * isPreLiveStart to both hold.
     */
    public final void updateWarning(LiveRoomInfo roomInfo) {
        if (!isShowWarning()) {
            return;
        }

        if (!isPreLiveStart()) {
            return;
        }

        warningGroup.setVisibility(View.VISIBLE);
    }

    public boolean isShowWarning() {
        // With the base hook isPreLiveEnabled returning false, this is always false. A subclass
        // that enables pre-live sees the warning only in product mode 3.
        return isPreLiveEnabled() && productMode == 3;
    }

    public boolean isPreLiveEnabled() {
        return false;
    }

    public boolean isPreLiveStart() {
        return true;
    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        // The first render uses the goods from the arguments, then sets the confirm area and the
        // warning.
        refreshList(extractGoodsList(goodsNew));
        updateConfirmVisibility();
        updateWarning(null);
    }

    public List extractGoodsList(LiveRoomGoodsNew data) {
        // Returns null for missing data. The callers pass the result through ArrayUtils.safeCopy.
        if (data == null) {
            return null;
        }
        return data.getList();
    }

    public final String goodsKey(LiveRoomGoods goods) {
        // Joins type, sub type and id with underscores; for example, type 1, sub type 2 and id 30
        // give "1_2_30". This identifies the same product across a picker round trip.
        return new StringBuffer().append(goods.getObj_type()).append("_").append(goods.getObj_sub_type()).append("_").append(goods.getObj_id()).toString();
    }

    @Override
    public void editPromotion(LiveRoomGoods goods) {
        // The dialog opens prefilled with the goods' current promotion text, or with null when
        // there is none.
        LiveShoppingBagPromotionEditDialog.FACTORY.create(
                goods != null && goods.getObj_extend() != null ? goods.getObj_extend().getText() : null,
                new LiveShoppingBagPromotionEditDialog.OnEditPromotionListener() {
                    @Override
                    public void onPromotionEdited(String promotionDesc) {
                        if (goods != null) {
                            // ObjExtend is created on demand and the text is written into the same
                            // goods object held by the adapter. Redrawing the whole list then
                            // shows it.
                            LiveRoomGoods.ObjExtend objExtend = goods.getObj_extend();
                            if (objExtend == null) {
                                objExtend = new LiveRoomGoods.ObjExtend();
                                goods.setObj_extend(objExtend);
                            }
                            objExtend.setText(promotionDesc);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }).show(getChildFragmentManager(), null);
    }

    @Override
    public ArrayList<LiveRoomGoods> buildRequestData() {

        ArrayList<LiveRoomGoods> data = new ArrayList<>();
        // Builds a fresh list holding only the goods, with the footer excluded, so the caller can
        // use it freely.
        data.addAll(getProductList());

        return data;
    }

    public ArrayList<LiveRoomGoods> getProductList() {
        // The adapter data mixes the EditFooterItem with the goods, so only LiveRoomGoods entries
        // are kept.
        List<Object> items = adapter.getData();
        if (items == null) {
            return new ArrayList<>();
        }
        ArrayList<LiveRoomGoods> result = new ArrayList<>();
        for (Object o : items) {
            if (o instanceof LiveRoomGoods) {
                result.add((LiveRoomGoods) o);
            }
        }
        return result;
    }

    /**
     * At most one tab is built, and none when neither app check matches. For the Tlr app, modes 5
     * and 4 are checked first. Mode 2 with a whitelisted platform number gives TAB_PT_ALL, mode 6
     * gives TAB_SP_OP, and everything else, including mode 2 outside the whitelist or -1, falls to
     * TAB_PT.
     */
    public ArrayList<TabModel> getGarnoRexTab() {
        ArrayList<TabModel> tabs = new ArrayList<>();
        if (AppConfig.isLkerApp()) {
            tabs.add(new TabModel.Builder()
                    .setTabConfig(GarnoRexApi.TabConfig.TAB_B_FX)
                    .setSkuFlag(String.format("%s", 5))
                    .build());
        } else if (AppConfig.isTlrApp()) {
            String platformNum = UserSession.getInstance().getPlatformNum();
            if (productMode == 5) {
                tabs.add(new TabModel.Builder()
                        .setTabConfig(GarnoRexApi.TabConfig.TAB_PT_NEW)
                        .setSkuFlag(String.format("%s", 5))
                        .build());
            } else if (productMode == 4) {
                tabs.add(new TabModel.Builder()
                        .setTabConfig(GarnoRexApi.TabConfig.TAB_B_FX)
                        .setSkuFlag(String.format("%s", 5))
                        .build());
            } else if (platformWhitelist.contains(platformNum) && productMode == 2) {
                tabs.add(new TabModel.Builder()
                        .setTabConfig(GarnoRexApi.TabConfig.TAB_PT_ALL)
                        .build());
            } else if (productMode == 6) {
                tabs.add(new TabModel.Builder()
                        .setTabConfig(GarnoRexApi.TabConfig.TAB_SP_OP)
                        .build());
            } else {
                tabs.add(new TabModel.Builder()
                        .setTabConfig(GarnoRexApi.TabConfig.TAB_PT)
                        .build());
            }
        }
        return tabs;
    }

    @Override
    public void initData(@Nullable Bundle args, @Nullable Bundle savedInstanceState) {
        // These values are compared as strings with UserSession's platform number in
        // getGarnoRexTab.
        platformWhitelist.add("151826");
        platformWhitelist.add("151617");
        platformWhitelist.add("151601");
        Bundle data = getArguments();
        token = data.getString(KEY_TOKEN);
        activityId = args.getString(KEY_ACTIVITY_ID);
        Serializable serializable = data.getSerializable(KEY_GOODS);
        if (serializable != null) {
            goodsNew = (LiveRoomGoodsNew) serializable;
        }
        // Defaults to -1, which matches no mode branch anywhere in this class.
        productMode = data.getInt(KEY_PRODUCT_MODE, -1);
        // The helper is built with the mode, so it has to be created after productMode is read.
        dataHelper = new GoodsDataHelper(productMode);
    }

    @Override
    public void initView(@Nullable View view) {
        recyclerView = (BBSRecyclerView) findViewById(R.id.bbs_recyclerView);
        warningGroup = findViewById(R.id.group_warning);
        confirmGroup = findViewById(R.id.group_confirm);
        confirmView = findViewById(R.id.tv_confirm);
        addView = findViewById(R.id.tv_add);
        // Listeners and list setup come after the lookups because they dereference addView,
        // confirmView and recyclerView.
        initListener();
        setupRecyclerView();
    }

    public final void initListener() {
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker preselected with the goods currently shown, footer excluded.
                selectGoods(getProductList());
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving is left to the presenter, using the token from the arguments.
                mPresenter.saveShoppingBag(token);
            }
        });
    }

    @Override
    public void startDrag(@NonNull RecyclerView.ViewHolder viewHolder) {
        // Only view holders that implement DraggableItem can start a drag. Any other row stays
        // fixed.
        if (itemTouchHelper != null && viewHolder instanceof LKLiveItemTouchHelperCallback.DraggableItem) {
            itemTouchHelper.startDrag(viewHolder);
        }
    }

    public final void requestGoods() {
        mPresenter.loadRoomData(token);
    }

    @Override
    public boolean isBagEmpty() {
        // True in every case except the Thb app in product mode 2.
        return !AppConfig.isThbApp() || productMode != 2;
    }

    @Override
    public void clearShoppingBag() {
        // The dialog is kept in settingDialog so submitShoppingBag can close it later. The option
        // picked in it reaches the presenter through onOptionSelected.
        settingDialog = new LiveShoppingBagDisplaySettingDialog.Builder().build();
        settingDialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void onOptionSelected(int option) {
        mPresenter.setBagDisplay(option);
    }

    @Override
    public void submitShoppingBag() {
        if (settingDialog != null) {
            // Dismissing while allowing state loss avoids an exception when the fragment's state
            // has already been saved.
            settingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void selectGoods(List<LiveRoomGoods> data) {

        // The cap is reduced by the parent list size. When goodsNew is null or has no parent list,
        // the cap stays at 150.
        int maxCount = MAX_GOODS_COUNT - (goodsNew == null || CollectionUtils.isEmpty(goodsNew.getParent_list()) ? 0 : goodsNew.getParent_list().size());

        // A list that already holds maxCount or more goods never opens the picker. With the cap at
        // 130, 130 shown goods get the toast.
        if (data != null && data.size() >= maxCount) {
            showToast("商品数量达到上限");
            return;
        }

        // Clearing prevents texts from an earlier picker session from attaching to newly picked
        // goods.
        promotionTexts.clear();

        ArrayList<Object> prevData = new ArrayList<>();

        // Texts are saved by goodsKey because the picker result is rebuilt into new LiveRoomGoods
        // objects through dataHelper.
        for (LiveRoomGoods goods : data) {
            if (goods.getObj_extend() != null && !TextUtils.isEmpty(goods.getObj_extend().getText())) {
                promotionTexts.put(goodsKey(goods), goods.getObj_extend().getText());
            }
        }
        prevData.addAll(dataHelper.toGarnoRexList(data));

        GarnoRexApi.Callback listener = new GarnoRexApi.Callback() {
            @Override
            public void onChoose(List<Object> q) {
                // The picker's list is copied before conversion, so the helper never works on the
                // list the picker handed over.
                List<Object> tmpQ = new ArrayList<>();
                tmpQ.addAll(q);
                List<LiveRoomGoods> result = dataHelper.toLiveRoomGoodsList(tmpQ);
                // A kept product gets its old text back, creating ObjExtend when needed. A product
                // deselected in the picker loses its text with it.
                for (LiveRoomGoods tmp : result) {
                    String promotionText = promotionTexts.get(goodsKey(tmp));
                    if (!TextUtils.isEmpty(promotionText)) {
                        LiveRoomGoods.ObjExtend objExtend = tmp.getObj_extend();
                        if (objExtend == null) {
                            objExtend = new LiveRoomGoods.ObjExtend();
                            tmp.setObj_extend(objExtend);
                        }
                        objExtend.setText(promotionText);
                    }
                }
                refreshList(result);
            }
        };

        // The picker receives the mode-dependent tabs, the current goods as preselected items, and
        // the same cap used in the check above.
        new GarnoRexApi.Builder()
                .setTabs(getGarnoRexTab())
                .setSelected(prevData)
                .setMax(maxCount)
                .build()
                .open(getContext(), listener);
    }

    public EditFooterItem createEditFooter() {
        // Returns null when editing is off, and every caller then skips the footer.
        if (isEditEnable()) {
            return new EditFooterItem();
        }
        return null;
    }

    public final void setupRecyclerView() {
        adapter = createAdapter(this);
        RecyclerView recyclerView = this.recyclerView.getRecyclerView();
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        // Adds 12dp padding above and below the list.
        recyclerView.setPadding(0, DensityUtil.dp2px(12.0F), 0, DensityUtil.dp2px(12.0F));
        EmptyLayout emptyLayout = this.recyclerView.getEmptyLayout();
        emptyLayout.setNoDataContent("暂无直播商品哦～");
        emptyLayout.setNoDataImage(R.drawable.live_shopping_bag_no_data_icon);
        // Taps on the empty state do nothing.
        emptyLayout.setOnLayoutClickListener(null);
        // Refresh and load-more are off and the request listener is empty, because rows are only
        // pushed in through getBbsExecuteListener.
        this.recyclerView.withAdapter(adapter)
                .setRefreshEnable(false)
                .setLoadMoreEnable(false)
                .setBbsRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
                    @Override
                    public void sendRequestData(boolean isRefreshData, int nextPage) {

                    }

                    @Override
                    public void sendRequestLoadMoreData(int page) {
                    }
                })
                .build();
        // The drag callback routes each move to onItemMoved, so goodsChanged and the adapter stay
        // in step. It takes its Context from provideContext.
        itemTouchHelper = new ItemTouchHelper(new LKLiveItemTouchHelperCallback(new LKLiveItemTouchHelperCallback.ItemMoveListener() {
            @Override
            public void moveItem(int fromPosition, int toPosition) {
                onItemMoved(fromPosition, toPosition);
            }

            @Override
            public void notifyDataSetChanged() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public Context getContext() {
                return provideContext();
            }
        }));
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void setLiveRoomGoodsList(LiveRoomGoodsNew data) {
        // Unlike refreshList, this path adds the footer even when the list is empty, as long as
        // editing is enabled.
        List curList = ArrayUtils.safeCopy(extractGoodsList(data));
        EditFooterItem footer = createEditFooter();
        if (footer != null) {
            curList.add(0, footer);
        }
        // onSuccess delivers the rows and onFinish then ends the load state.
        recyclerView.getBbsExecuteListener().onSuccess(curList);
        recyclerView.getBbsExecuteListener().onFinish();
    }

    public LKLiveBaseShoppingBagRecyclerAdapter createAdapter(BagEditListener listener) {
        return new LKLiveBaseShoppingBagRecyclerAdapter(getContext(), listener);
    }

    public final RecyclerView.ItemDecoration createItemDecoration() {
        return new SpacesItemDecoration(0, DensityUtil.dp2px(5.0F));
    }

    public String getSourceType() {
        return "";
    }

    public boolean isDisplayEnabled() {
        return false;
    }


    public final void showDiscardDialog() {
        // Confirming clears goodsChanged and refreshes the list. Cancelling leaves everything as
        // it is.
        BaseConfirmDialog.newInstance("当前商品池已改变，确定抛弃修改结果?", true, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                goodsChanged = false;
                recyclerView.onRefresh();
            }

            @Override
            public void onCancel() {

            }
        }).show(getChildFragmentManager(), null);
    }

    public final void updateConfirmVisibility() {
        // The confirm area shows only when editing is enabled and isPreLiveFinish holds; the
        // latter is always true in this base class.
        confirmGroup.setVisibility((isEditEnable() && isPreLiveFinish()) ? View.VISIBLE : View.GONE);
    }

    public boolean isPreLiveFinish() {
        return true;
    }


    public final void refreshList(List<LiveRoomGoods> data) {
        // The list is reset before the new rows are delivered. Copying keeps the caller's list
        // unchanged when the footer is inserted.
        recyclerView.onRefresh();
        List curList = ArrayUtils.safeCopy(data);
        // the edit footer item always stays at the head of the list
        if (!curList.isEmpty() && !(curList.get(0) instanceof EditFooterItem)) {
            EditFooterItem footer = createEditFooter();
            if (footer != null) {
                curList.add(0, footer);
            }
        }
        recyclerView.getBbsExecuteListener().onSuccess(curList);
        recyclerView.getBbsExecuteListener().onFinish();
    }


    @Override
    public String getActivityId() {
        return activityId;
    }

    @Override
    public boolean isAddPromotionDesAble() {
        return false;
    }
}
