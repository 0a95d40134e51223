/*
 * Builds and runs one section of a publish form, in which a topic links either to a list of chosen
 * products or to an activity page with a title, a url and one uploaded cover image. attachTo
 * inflates the layout, looks up the views, wires the click handlers and ends in product mode. It
 * must run before setType, the fill methods or the clear methods, because all of them use the
 * views it finds. Products come from the GarnoRex picker and go into ProductAdapter; the activity
 * url and name come from a routed link list, and the cover comes from an album pick. fillFromTopic
 * restores a saved topic, while isInputValid and the getters feed the caller's publish step.
 */
package com.daldenia.app.officialaccounts.ui.view.editlayout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.router.Router;
import com.daldenia.app.officialaccounts.model.TopicModel;
import com.quarinex.material.dialog.MaterialMenuDialog;
import com.daldenia.component.officialaccounts.R;
import com.daldenia.component.garnorex.api.GarnoRexApi;
import com.daldenia.component.garnorex.model.MKTListModel;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.daldenia.component.garnorex.model.SalableMarketingListItem;
import com.daldenia.component.garnorex.model.TabModel;
import com.daldenia.component.garnorex.ui.adapter.BDProductViewHolder;
import com.daldenia.component.garnorex.ui.adapter.MKTProductViewHolder;
import com.daldenia.component.garnorex.ui.adapter.ServiceProductViewHolder;
import com.daldenia.component.ui.WeakRefResultReceiver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import adapter.AdapterItem;
import image.listener.ImageLoader2;
import menu.DividerMenuItem;
import menu.MenuItem;
import officialaccounts.publish.ProductConverter;
import publish.Ping;
import topic.PublishType;
import ui.ToastUtils2;
import upload2.DefaultUploadQueueManager;

public class GoodsEditLayout {

    /**
     * buildActivityUrl adds this prefix to picked urls only when it is not already there, so
     * applying it a second time leaves the url unchanged.
     */
    public static final String ACTIVITY_URL_PREFIX = "https://h5.example?cmd=activity&decorat=1&src=";

    /**
     * The two type values are compared with the topic's link_type in fillFromTopic; any other
     * value is stored but changes no view.
     */
    public static final int TYPE_PRODUCT = 0;

    public static final int TYPE_ACTIVITY = 1;

    /**
     * Passed to forResult in the add-picture handler. This class has no result handler, so the
     * album result reaches the host Activity.
     */
    public static final int ALBUM_REQUEST_CODE = 33001;

    public final int pageSize = 10;
    public Context context;

    public RecyclerView goodsRecyclerView;

    /**
     * Read only in attachTo (tag visibility) and isInputValid, so setRequired must come before
     * attachTo for the tag to match.
     */
    public boolean required = false;

    public TextView requiredTagView;

    public LinearLayout titleLayout;

    public TextView tipsView;

    /**
     * Sent to the picker through setMax each time it opens; the default is 10.
     */
    public int maxCount = 10;

    public ProductAdapter productAdapter;

    /**
     * Copied into tipsView once in attachTo, so a later setTips does not update the view.
     */
    public String tips;

    public int type = TYPE_PRODUCT;

    public View productLayout;

    public View activityLayout;

    public View activityTitleSpace;

    public TextView activityNameView;

    public View activityRelTitleSpace;

    public TextView activityTypeView;

    /**
     * Set by the link-list result or by setActivity, and reset to null by clearActivity.
     */
    public String activityTitle;

    public String activityUrl;

    public View deleteView;

    public View addPicView;

    public View uploadStatusView;

    public View uploadingTextView;

    public View uploadIconView;

    public ImageView imageView;

    /**
     * Current cover upload for the activity page; null means no image, and
     * getActivityCoverImageList then returns an empty list.
     */
    public Ping activityPing;

    /**
     * Stored only by setActivityCover; clearActivityImage needs it to remove the ping from the
     * queue.
     */
    public DefaultUploadQueueManager uploadQueue;

    /**
     * Must be set before the product picker opens, because getGarnoRexTab switches on it.
     */
    public PublishType topicType;

    public OnChooseListener chooseListener;


    public GoodsEditLayout(Context context) {
        this.context = context;
    }

    /**
     * Each branch hides the other mode's panel and wipes that mode's data: product mode clears the
     * activity title, url and image, and activity mode empties the product list.
     */
    public final void setType(int type) {
        this.type = type;
        if (type == TYPE_PRODUCT) {
            activityTypeView.setText("商品");
            applyTextColor(activityTypeView, true);
            productLayout.setVisibility(View.VISIBLE);
            activityLayout.setVisibility(View.GONE);
            clearActivity();
        } else if (type == TYPE_ACTIVITY) {
            activityTypeView.setText("活动页面");
            applyTextColor(activityTypeView, true);
            productLayout.setVisibility(View.GONE);
            activityLayout.setVisibility(View.VISIBLE);
            clearProducts();
        }
    }

    public final void showActivityTitle() {
        activityNameView.setText(activityTitle);
        applyTextColor(activityNameView, true);
    }

    /**
     * Replaces the adapter's contents with the topic's products in selectable form; when the
     * conversion gives null, the list is simply left empty.
     */
    public final void showProducts(TopicModel topicModel) {
        ProductConverter productConverter = new ProductConverter();
        List<Object> list = productConverter.toSelectableList(topicModel.getProducts());
        productAdapter.clear();
        if (list != null) {
            productAdapter.addData(list);
        }
        productAdapter.notifyDataSetChanged();
    }

    public void showActivityImage(DefaultUploadQueueManager defaultUploadQueueManager, Ping ping) {
        // The previous ping is removed from the queue passed in here, not from uploadQueue, before
        // the new one takes its place.
        if (activityPing != null) {
            defaultUploadQueueManager.remove(activityPing);
        }
        activityPing = ping;
        deleteView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        addPicView.setVisibility(View.GONE);
        // Three overlay states: success hides the overlay, failure shows the retry icon, and any
        // other status shows the uploading text.
        if (ping.isSuccess()) {
            uploadStatusView.setVisibility(View.GONE);
        } else if (ping.isFail()) {
            uploadStatusView.setVisibility(View.VISIBLE);
            uploadingTextView.setVisibility(View.GONE);
            uploadIconView.setVisibility(View.VISIBLE);
        } else {
            uploadStatusView.setVisibility(View.VISIBLE);
            uploadingTextView.setVisibility(View.VISIBLE);
            uploadIconView.setVisibility(View.GONE);
        }
        ImageLoader2.loadImage(context, ping.getFilePath(), imageView, null);
    }

    /**
     * True gives the colour for a chosen value, false the colour for the placeholder text, as used
     * by clearActivity.
     */
    public final void applyTextColor(TextView textView, boolean normal) {
        textView.setTextColor(Color.parseColor(normal ? "#121212" : "#999999"));
    }

    /**
     * Returns at most one cover, built from the current ping's url, and a fresh empty list when
     * there is none.
     */
    public List<TopicModel.CoverImgBean> getActivityCoverImageList() {
        if (activityPing == null) {
            return new ArrayList<>();
        }
        ArrayList<TopicModel.CoverImgBean> coverImgBeans = new ArrayList<>();
        TopicModel.CoverImgBean cover = new TopicModel.CoverImgBean();
        cover.setUrl(activityPing.getUrl());
        coverImgBeans.add(cover);
        return coverImgBeans;
    }

    /**
     * Before attachTo creates the adapter, this returns a new empty list.
     */
    public List<Object> getItems() {
        if (productAdapter != null) {
            return productAdapter.getData();
        }
        return new ArrayList<>();
    }

    /**
     * A plain list with load-more and the footer turned off; items that implement AdapterItem
     * choose their own view type.
     */
    public class ProductAdapter extends KWRecyclerLoadMoreAdapter<Object> {

        public ProductAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean needLoadMore() {
            return false;
        }

        @Override
        public boolean isFooterEnabled() {
            return false;
        }

        @Override
        public int getRealItemViewType(int i) {
            if (getData().get(i) instanceof AdapterItem) {
                return ((AdapterItem) getData().get(i)).getViewType();
            }
            return super.getRealItemViewType(i);
        }

        @Override
        public int getItemCount() {
            // Counts the items field directly and reports zero when it is null.
            return items != null ? items.size() : 0;
        }

        /**
         * Shows the item's delete label. A click removes the element at the position captured when
         * the holder was bound, then redraws the whole list so that the remaining rows are bound
         * again with new positions.
         */
        public void bindDeleteButton(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder != null && holder.itemView != null) {
                TextView textView = (TextView) holder.itemView.findViewById(R.id.tv_delete);
                textView.setVisibility(View.VISIBLE);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ProductAdapter.this.removeData(getData().get(position));
                        productAdapter.notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int i) {
            // Each holder type casts the item to its own model class, so an item whose view type
            // does not match its class would throw ClassCastException here.
            super.onBindRealViewHolder(holder, i);
            if (holder instanceof BDProductViewHolder) {
                ((BDProductViewHolder) holder).bind((ProductInfo) (getData().get(i)), i);
                bindDeleteButton(holder, i);
            }
            if (holder instanceof MKTProductViewHolder) {
                ((MKTProductViewHolder) holder).bind((MKTListModel.ListBean) (getData().get(i)), i);
                bindDeleteButton(holder, i);
            }
            if (holder instanceof ServiceProductViewHolder) {
                ((ServiceProductViewHolder) holder).bind((SalableMarketingListItem) (getData().get(i)), i);
                bindDeleteButton(holder, i);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
            // view types of the product pool items: BD, MKT and service products
            if (viewType == 131103) {
                // Every holder inflates the same outer item layout and is given a type-specific
                // inner layout; any other view type goes to the base adapter.
                return new BDProductViewHolder(LayoutInflater.from(context).inflate(R.layout.lk_official_account_publish_goods_item_layout, parent, false), com.daldenia.component.garnorex.R.layout.garnorex_product_info_bd_layout).setAdapter(this);
            }
            if (viewType == 131167) {
                return new MKTProductViewHolder(LayoutInflater.from(context).inflate(R.layout.lk_official_account_publish_goods_item_layout, parent, false), com.daldenia.component.garnorex.R.layout.garnorex_product_info_mtk_layout).setAdapter(this);
            }
            if (viewType == 131183) {
                return new ServiceProductViewHolder(LayoutInflater.from(context).inflate(R.layout.lk_official_account_publish_goods_item_layout, parent, false), com.daldenia.component.garnorex.R.layout.garnorex_product_info_service_layout).setAdapter(this);
            }
            return super.onCreateRealViewHolder(parent, viewType);
        }
    }

    public int getLayoutId() {
        return R.layout.lk_official_account_publish_goods_layout;
    }

    /**
     * Passes false, so the link-type selector stays hidden and the section offers products only
     * unless setType is called.
     */
    public void attachTo(ViewGroup parent) {
        attachTo(parent, false);
    }

    /**
     * Drops the image, then puts the placeholder name back in the muted colour and forgets the
     * picked title and url.
     */
    public final void clearActivity() {
        clearActivityImage();
        activityNameView.setText("请选择");
        applyTextColor(activityNameView, false);
        activityTitle = null;
        activityUrl = null;
    }

    public final void clearActivityImage() {
        // uploadQueue is set only by setActivityCover. Until then the ping is dropped from this
        // object without any queue call.
        if (activityPing != null && uploadQueue != null) {
            uploadQueue.remove(activityPing);
        }
        // After the ping is dropped, the views return to the add-picture state with no overlay or
        // delete icon.
        activityPing = null;
        addPicView.setVisibility(View.VISIBLE);
        uploadStatusView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        deleteView.setVisibility(View.GONE);
    }

    public final void clearProducts() {
        productAdapter.clear();
        productAdapter.notifyDataSetChanged();
    }

    public void attachTo(ViewGroup viewGroup, boolean attachToRoot) {
        // Inflating with a parent attaches the layout to it and returns that parent, so the
        // lookups below search the whole parent.
        View rootView = LayoutInflater.from(context).inflate(getLayoutId(), viewGroup);
        requiredTagView = (TextView) rootView.findViewById(R.id.tv_required_tag);
        if (required) {
            requiredTagView.setVisibility(View.VISIBLE);
        } else {
            requiredTagView.setVisibility(View.GONE);
        }
        tipsView = (TextView) rootView.findViewById(R.id.tv_goods_tips);
        tipsView.setText(tips);
        goodsRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_goods_list);
        goodsRecyclerView.setNestedScrollingEnabled(false);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        productAdapter = new ProductAdapter(context);
        // Starting with an empty list means openProductPicker can copy the data before anything
        // has been chosen.
        productAdapter.setData(new ArrayList<>());
        goodsRecyclerView.setAdapter(productAdapter);
        titleLayout = (LinearLayout) rootView.findViewById(R.id.ll_goods_title);
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current items go to the picker as its preselection, so opening it again
                // keeps earlier picks.
                openProductPicker(productAdapter.getData());
            }
        });
        productLayout = rootView.findViewById(R.id.cl_choose_product);
        activityLayout = rootView.findViewById(R.id.cl_activity_page);
        activityTitleSpace = rootView.findViewById(R.id.view_choose_activity_page_title_space);
        activityNameView = (TextView) rootView.findViewById(R.id.tv_choose_activity_page_name);
        activityRelTitleSpace = rootView.findViewById(R.id.view_activity_rel_title_space);
        activityTypeView = (TextView) rootView.findViewById(R.id.tv_activity_rel_type_name);
        activityRelTitleSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeChooser();
            }
        });
        activityTitleSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current url, when one is set, to the link list. The receiver ignores
                // a null result, runs the returned url through buildActivityUrl and falls back to
                // empty strings when the url or name is missing.
                Bundle bundle = new Bundle();
                if (activityUrl != null) {
                    bundle.putString("url", activityUrl);
                }
                bundle.putParcelable("key_finisher", new WeakRefResultReceiver<String>("") {
                    @Override
                    public void onResult(int resultCode, Bundle resultData, WeakReference<String> source) {
                        if (resultData == null) {
                            return;
                        }
                        activityUrl = buildActivityUrl(resultData.getString("url", ""));
                        activityTitle = resultData.getString("name", "");
                        showActivityTitle();
                    }
                });
                // Opens the link list by route name; the result returns through the receiver
                // stored in the bundle.
                Router.getInstance()
                        .build("promoteLinkActivityList")
                        .with(bundle)
                        .navigation(context);
            }
        });
        deleteView = rootView.findViewById(R.id.iv_delete_activity_page);
        addPicView = rootView.findViewById(R.id.ll_add_pic_activity_page);
        uploadStatusView = rootView.findViewById(R.id.fl_upload_status_activity_page);
        uploadingTextView = rootView.findViewById(R.id.tv_upload_status_activity_page);
        uploadIconView = rootView.findViewById(R.id.iv_upload_status_activity_page);
        imageView = (ImageView) rootView.findViewById(R.id.iv_image_activity_page);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearActivityImage();
            }
        });
        uploadIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry only switches the overlay back to the uploading text here; the final
                // state is drawn by showActivityImage.
                if (activityPing != null) {
                    activityPing.retry();
                    uploadIconView.setVisibility(View.GONE);
                    uploadingTextView.setVisibility(View.VISIBLE);
                }
            }
        });
        addPicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for a single photo, with the camera offered. Nothing happens when the
                // context is not an Activity.
                AlbumMediaOptions album = new AlbumMediaOptions.Builder()
                        .selectPhotoOnly()
                        .setShowCamera()
                        .setMultiSelectPhoto(false)
                        .build();
                if (context instanceof Activity) {
                    AlbumManager.newSelectionCreator()
                            .mediaOptions(album)
                            .forResult((Activity) context, ALBUM_REQUEST_CODE);
                }
            }
        });
        // without the flag the link type selector is hidden
        if (!attachToRoot) {
            activityRelTitleSpace.setVisibility(View.GONE);
            activityTypeView.setVisibility(View.GONE);
            rootView.findViewById(R.id.tv_activity_rel_title).setVisibility(View.GONE);
            rootView.findViewById(R.id.iv_activity_rel_arraw).setVisibility(View.GONE);
            rootView.findViewById(R.id.line_top).setVisibility(View.GONE);
        }
        // Ends in product mode, which also resets the activity side to its placeholder state.
        setType(TYPE_PRODUCT);
    }

    public void openProductPicker(List<Object> productSelectPoolList) {
        // The selection is copied into a new list, so the picker never receives the adapter's own
        // list.
        ArrayList<Object> version_2_data = new ArrayList<>();
        version_2_data.addAll(productSelectPoolList);
        GarnoRexApi.Callback callback = new GarnoRexApi.Callback() {
            @Override
            public void onChoose(List<Object> call_back_version_2_list) {
                if (chooseListener != null) {
                    chooseListener.onChooseList(call_back_version_2_list);
                }
                productAdapter.clear();
                productAdapter.addData(call_back_version_2_list);
                productAdapter.notifyDataSetChanged();
            }
        };
        new GarnoRexApi
                .Builder()
                .setMax(maxCount)
                .setTabs(getGarnoRexTab())
                .setSelected(version_2_data)
                .build()
                .open(context, callback);
    }

    /**
     * NEW_GOODS gets four tabs (BD, b_FX, MKT, service), IMAGES_TEXT and VIDEO get the first
     * three, and any other type gets no tabs. The format call turns 5 into the sku flag string
     * "5".
     */
    public ArrayList<TabModel> getGarnoRexTab() {
        ArrayList<TabModel> tabModels = new ArrayList<>();
        switch (topicType) {
            case NEW_GOODS:
                tabModels.add(new TabModel.Builder().setTabConfig(GarnoRexApi.TabConfig.TAB_BD).build());
                tabModels.add(new TabModel.Builder().setTabConfig(GarnoRexApi.TabConfig.TAB_b_FX).setSkuFlag(String.format("%s", 5)).build());
                tabModels.add(new TabModel.Builder().setTabConfig(GarnoRexApi.TabConfig.TAB_MKT).build());
                tabModels.add(new TabModel.Builder().setTabConfig(GarnoRexApi.TabConfig.TAB_SERV).build());
                break;
            case IMAGES_TEXT:
            case VIDEO:
                tabModels.add(new TabModel.Builder().setTabConfig(GarnoRexApi.TabConfig.TAB_BD).build());
                tabModels.add(new TabModel.Builder().setTabConfig(GarnoRexApi.TabConfig.TAB_b_FX).setSkuFlag(String.format("%s", 5)).build());
                tabModels.add(new TabModel.Builder().setTabConfig(GarnoRexApi.TabConfig.TAB_MKT).build());
                break;
        }
        return tabModels;
    }

    public void setMax(int max) {
        this.maxCount = max;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public interface OnChooseListener {

        void onChooseList(List<Object> items);

    }

    public GoodsEditLayout setOnChooseListener(OnChooseListener onChooseListener) {
        this.chooseListener = onChooseListener;
        return this;
    }

    /**
     * In activity mode the check fails only when a ping exists with upload status 2, and it shows
     * a toast. In product mode it fails, with a toast, only when the section is required and the
     * list is empty; any other type passes.
     */
    public boolean isInputValid() {
        if (type == TYPE_ACTIVITY) {
            if (activityPing != null && activityPing.getUploadStatus() == 2) {
                ToastUtils2.showToast(context, "关联活动图片上传中，请您耐心等待");
                return false;
            }
        } else if (type == TYPE_PRODUCT) {
            if (!required) {
                return true;
            } else {
                if (productAdapter.getItemCount() > 0) {
                    return true;
                } else {
                    ToastUtils2.showToast(context, "请选择商品");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Example: "abc" becomes ACTIVITY_URL_PREFIX + "abc", a url that already starts with the
     * prefix is returned unchanged, and null or "" are returned as they are.
     */
    public final String buildActivityUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith(ACTIVITY_URL_PREFIX)) {
            return url;
        } else {
            return ACTIVITY_URL_PREFIX + url;
        }
    }

    /**
     * Needs a FragmentActivity to show the dialog, and otherwise does nothing. The menu holds the
     * two type entries and a divider item, and each entry calls setType.
     */
    public final void showTypeChooser() {
        if (context instanceof FragmentActivity) {
            List<MenuItem> menuItems = new ArrayList<>();
            MenuItem productType = new MenuItem() {
                @Override
                public String getTitle() {
                    return "商品";
                }

                @Override
                public void onClick() {
                    setType(TYPE_PRODUCT);
                }
            };
            menuItems.add(productType);
            MenuItem activityType = new MenuItem() {
                @Override
                public String getTitle() {
                    return "活动页面";
                }

                @Override
                public void onClick() {
                    setType(TYPE_ACTIVITY);
                }
            };
            menuItems.add(activityType);
            MenuItem cancel = new DividerMenuItem();
            menuItems.add(cancel);
            MaterialMenuDialog.newInstance(menuItems)
                    .show(((FragmentActivity) context).getSupportFragmentManager(), "choose_activity_type");
        }
    }

    public void setTopicType(PublishType topicType) {
        this.topicType = topicType;
    }

    /**
     * Keeps the queue for later removals, then starts a new upload from the local file (flag
     * false) and shows it. Any previous ping is removed inside showActivityImage.
     */
    public void setActivityCover(DefaultUploadQueueManager uploadManager, String filePath) {
        uploadQueue = uploadManager;
        Ping ping = new Ping(uploadManager, filePath, false);
        ping.start();
        showActivityImage(uploadManager, ping);
    }

    /**
     * The title is shown as given and the url is normalised with buildActivityUrl. Without covers
     * the image area is left as it was.
     */
    public void setActivity(DefaultUploadQueueManager uploadManager,
                            String title,
                            String activityUrl,
                            List<TopicModel.CoverImgBean> coverImgBeans) {
        this.activityTitle = title;
        this.activityUrl = buildActivityUrl(activityUrl);
        showActivityTitle();
        if (coverImgBeans != null && !coverImgBeans.isEmpty()) {
            TopicModel.CoverImgBean cover = coverImgBeans.get(0);
            // This ping is built from the stored cover url and is not started, unlike the one in
            // setActivityCover. Only the first cover is used.
            Ping ping = new Ping(uploadManager, cover.getUrl(), true);
            showActivityImage(uploadManager, ping);
        }
    }

    /**
     * setType runs first so that the other mode's data is cleared before this mode is filled; a
     * link type other than 0 or 1 is only stored.
     */
    public void fillFromTopic(DefaultUploadQueueManager uploadManager, final TopicModel topicModel) {
        setType(topicModel.getLink_type());
        if (topicModel.getLink_type() == TYPE_PRODUCT) {
            showProducts(topicModel);
        } else if (topicModel.getLink_type() == TYPE_ACTIVITY) {
            setActivity(uploadManager,
                    topicModel.getActivity_title(),
                    topicModel.getActivity_url(),
                    topicModel.getActivity_img());
        }
    }

    public int getType() {
        return type;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public PublishType getTopicType() {
        return topicType;
    }

}
