/*
 * Shows, in a bottom sheet, the goods the host has currently chosen, each row drawn by a product
 * view holder picked from the item's own view type. The Builder stores the title and delete flag
 * in the fragment arguments, and initData reads them back along with the host's
 * ChooseGoodsCallback. initView sizes the list, copies the host's current list into
 * ChooseGoodsAdapter and registers an observer that keeps the count text in step with the adapter.
 * When delete buttons are shown, tapping one removes the item from the host, then from the
 * adapter, and then posts OnRemoveSelectedGoodsEvent. The attached context, if it is a
 * ProductPoolCallback, is handed to every view holder it creates.
 */
package com.daldenia.component.garnorex.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.ProductPoolCallback;
import app.event.EventBusHelper;
import adapter.AdapterItem;

import com.quarinex.common.dialog.BaseBottomSheetDialog;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.dialog.KidDialogFragment;
import com.daldenia.component.garnorex.R;
import com.daldenia.component.garnorex.eventbus.OnRemoveSelectedGoodsEvent;
import com.daldenia.component.garnorex.model.B2bProductInfo;
import com.daldenia.component.garnorex.model.MKTListModel;
import com.daldenia.component.garnorex.model.PTProductResponse;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.daldenia.component.garnorex.model.SPProductInfo;
import com.daldenia.component.garnorex.model.SalableMarketingListItem;
import com.daldenia.component.garnorex.model.TopicProductInfo;
import com.daldenia.component.garnorex.ui.adapter.AllPTProductViewHolder;
import com.daldenia.component.garnorex.ui.adapter.B2bFXProductViewHolder;
import com.daldenia.component.garnorex.ui.adapter.BDProductViewHolder;
import com.daldenia.component.garnorex.ui.adapter.MKTProductViewHolder;
import com.daldenia.component.garnorex.ui.adapter.PTNewProductViewHolder;
import com.daldenia.component.garnorex.ui.adapter.PTProductViewHolder;
import com.daldenia.component.garnorex.ui.adapter.SPProductViewHolder;
import com.daldenia.component.garnorex.ui.adapter.ServiceProductViewHolder;
import com.daldenia.component.garnorex.ui.adapter.TopicProductViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GarnoRexCurrentChooseGoodsDialog extends BaseBottomSheetDialog {

    public String title;
    /**
     * Read from the show_delete argument and consulted by bindDeleteButton for every row, so it
     * decides whether rows offer a delete button.
     */
    public boolean showDelete;
    public TextView countText;

    public ImageView closeButton;
    public RecyclerView recyclerView;
    public ChooseGoodsAdapter adapter;
    /**
     * Resolved in initData through KidDialogFragment.getDialogListener; it supplies the list to
     * show, receives removals and is notified from bindData.
     */
    public ChooseGoodsCallback listener;

    /**
     * Set only when the attached context implements ProductPoolCallback and cleared in onDetach,
     * so the view holders created in onCreateRealViewHolder can receive null here.
     */
    public ProductPoolCallback callback;
    /**
     * Kept as a field so onDestroy can unregister the same observer instance that initView
     * registered.
     */
    public RecyclerView.AdapterDataObserver dataObserver;

    /**
     * The keys written here, "title" and "show_delete", must match the keys initData reads.
     * Storing them as fragment arguments lets the values come back when the framework recreates
     * the dialog.
     */
    public static final class Builder {
        public Bundle arguments = new Bundle();

        public GarnoRexCurrentChooseGoodsDialog build() {
            GarnoRexCurrentChooseGoodsDialog dialog = new GarnoRexCurrentChooseGoodsDialog();
            dialog.setArguments(arguments);
            return dialog;
        }

        public Builder setTitle(String title) {
            this.arguments.putString("title", title);
            return this;
        }

        public Builder setShowDelete(boolean showDelete) {
            this.arguments.putBoolean("show_delete", showDelete);
            return this;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.garnorex_current_choose_goods_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The listener is only looked up when arguments exist. initView dereferences it, so a
            // dialog needs arguments, for example from the Builder, before its view is set up.
            this.listener = KidDialogFragment.getDialogListener(this, ChooseGoodsCallback.class);
            this.title = bundle.getString("title");
            // Defaults to true, so a dialog built without calling setShowDelete shows delete
            // buttons.
            this.showDelete = bundle.getBoolean("show_delete", true);
        }
    }

    @Override
    public void initView(View view) {
        countText = view.findViewById(R.id.tv_choose_goods_count);
        closeButton = view.findViewById(R.id.close);
        recyclerView = view.findViewById(R.id.recycler_view);

        // The list is fixed at 45% of the screen height, truncated to whole pixels: a 2000 px tall
        // display gives 900 px, whatever the item count.
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.height = (int) (heightPixels * 0.45F);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismissAllowingStateLoss lets the close tap succeed even after the host's state
                // has been saved, where a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChooseGoodsAdapter(getContext());
        // onChanged fires on notifyDataSetChanged, which initView and each delete tap both call.
        // An empty adapter blanks the count, and otherwise the count shows the number, so 3 items
        // read "3".
        this.dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (adapter.getItemCount() <= 0) {
                    countText.setText("");
                } else {
                    countText.setText(String.format("%s", adapter.getItemCount()));
                }
            }
        };
        adapter.registerAdapterDataObserver(dataObserver);

        // The adapter gets a fresh ArrayList rather than the host's list itself. Removals made
        // through the adapter therefore reach the host only through listener.remove.
        ArrayList<Object> filterData = new ArrayList<>();
        List<Object> entityList = listener.getCurrentChooseGoodsList();
        filterData.addAll(entityList);
        adapter.setData(filterData);
        recyclerView.setAdapter(adapter);
        // This notify runs after the observer is registered, so it fills in the count for the
        // initial list.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Other contexts leave callback null rather than failing the cast.
        if (context instanceof ProductPoolCallback){
            this.callback = (ProductPoolCallback) context;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is still null if initView never ran, and then there is no observer to
        // unregister.
        if (adapter != null){
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void bindData(Bundle savedInstanceState) {
        // Tells the host that the dialog has bound its data; the dialog does nothing else here.
        this.listener.onGarnoRexCurrentChooseCallback();
    }

    /**
     * The host implements this. getCurrentChooseGoodsList supplies the rows, and remove receives
     * the exact object that a delete tap took out.
     */
    public interface ChooseGoodsCallback {
        void onGarnoRexCurrentChooseCallback();

        void remove(Object entity);

        List<Object> getCurrentChooseGoodsList();
    }

    /**
     * Footer and load-more are both turned off, so every row is a real item from the chosen list.
     */
    public class ChooseGoodsAdapter extends KWRecyclerLoadMoreAdapter<Object> {

        public ChooseGoodsAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean isFooterEnabled() {
            return false;
        }

        @Override
        public boolean needLoadMore() {
            return false;
        }

        @Override
        public int getRealItemViewType(int position) {
            // Items implementing AdapterItem pick their own view type. Any other item falls back
            // to the base type.
            if (getData().get(position) instanceof AdapterItem) {
                return ((AdapterItem) getData().get(position)).getViewType();
            }
            return super.getRealItemViewType(position);
        }

        @Override
        public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each holder type expects one model class. Because the view type comes from the item
            // itself, the item at the position must be that class, or the cast throws. For
            // example, view type 131103 gives a BDProductViewHolder and needs a ProductInfo.
            super.onBindRealViewHolder(holder, position);
            if (holder instanceof BDProductViewHolder) {
                ProductInfo data = (ProductInfo) getData().get(position);
                ((BDProductViewHolder) holder).bind(data, position);

                bindDeleteButton(holder, position);
            }
            if (holder instanceof PTProductViewHolder) {
                PTProductResponse.PTProductInfo data = (PTProductResponse.PTProductInfo) getData().get(position);
                ((PTProductViewHolder) holder).bind(data, position);

                bindDeleteButton(holder, position);
            }

            if (holder instanceof AllPTProductViewHolder) {
                PTProductResponse.PTProductInfo data = (PTProductResponse.PTProductInfo) getData().get(position);
                ((AllPTProductViewHolder) holder).bind(data, position);

                bindDeleteButton(holder, position);
            }

            if (holder instanceof MKTProductViewHolder) {
                MKTListModel.ListBean data = (MKTListModel.ListBean) getData().get(position);
                ((MKTProductViewHolder) holder).bind(data, position);

                bindDeleteButton(holder, position);
            }

            if (holder instanceof ServiceProductViewHolder) {
                SalableMarketingListItem data = (SalableMarketingListItem) getData().get(position);
                ((ServiceProductViewHolder) holder).bind(data, position);

                bindDeleteButton(holder, position);
            }

            if (holder instanceof B2bFXProductViewHolder) {
                B2bProductInfo data = (B2bProductInfo) getData().get(position);
                ((B2bFXProductViewHolder) holder).bind(data, position);

                bindDeleteButton(holder, position);
            }

            if (holder instanceof TopicProductViewHolder) {
                TopicProductInfo data = (TopicProductInfo) getData().get(position);
                ((TopicProductViewHolder) holder).bind(data, position);

                bindDeleteButton(holder, position);
            }

            // This holder binds B2bProductInfo, the same model class that B2bFXProductViewHolder
            // binds.
            if (holder instanceof PTNewProductViewHolder) {
                B2bProductInfo data = (B2bProductInfo) getData().get(position);
                ((PTNewProductViewHolder) holder).bind(data, position);

                bindDeleteButton(holder, position);
            }

            if (holder instanceof SPProductViewHolder) {
                SPProductInfo data = (SPProductInfo) getData().get(position);
                ((SPProductViewHolder) holder).bind(data, position);

                bindDeleteButton(holder, position);
            }

        }

        /**
         * The delete button and divider come from the shared garnorex_choose_goods_item frame
         * that every holder here is inflated with.
         */
        public void bindDeleteButton(RecyclerView.ViewHolder holder, final int position) {
            // Without a holder or item view there are no delete button or divider to look up.
            if (holder == null || holder.itemView == null) {
                return;
            }

            TextView delete = holder.itemView.findViewById(R.id.tv_delete);
            View line = holder.itemView.findViewById(R.id.line);

            if (GarnoRexCurrentChooseGoodsDialog.this.showDelete) {
                delete.setVisibility(View.VISIBLE);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no host listener the tap does nothing, so the adapter never drops
                        // an item the host still holds.
                        if (getOuterDialog().listener == null) {
                            return;
                        }
                        // The position is captured at bind time. The host removes the item first,
                        // while getData().get(position) still returns it, and only then does the
                        // adapter drop it. The event is posted next, and the closing notify
                        // rebinds every row with fresh positions and updates the count through
                        // dataObserver.
                        getOuterDialog().listener.remove(getData().get(position));
                        ChooseGoodsAdapter.this.removeData(getData().get(position));
                        EventBusHelper.post(new OnRemoveSelectedGoodsEvent());
                        notifyDataSetChanged();
                    }
                });
            } else {
                delete.setVisibility(View.GONE);
            }
            // Only the final row hides its divider: with 3 items, position 2 hides it. After a
            // delete the full rebind moves this to the new last row.
            boolean isLastIndex = position == getItemCount() - 1;
            line.setVisibility(isLastIndex ? View.GONE : View.VISIBLE);
        }

        // View types as reported by the item models
        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 131103) {
                return new BDProductViewHolder(LayoutInflater.from(context).inflate(R.layout.garnorex_choose_goods_item, parent, false), R.layout.garnorex_product_info_bd_layout).setSelectionListener(callback).setAdapter(this);
            }

            if (viewType == 131119) {
                return new PTProductViewHolder(LayoutInflater.from(context).inflate(R.layout.garnorex_choose_goods_item, parent, false), R.layout.garnorex_product_info_pt_layout).setSelector(callback).setAdapter(this);
            }

            if (viewType == 131135) {
                return new AllPTProductViewHolder(LayoutInflater.from(context).inflate(R.layout.garnorex_choose_goods_item, parent, false), R.layout.garnorex_product_info_all_pt_layout).setSelectionListener(callback).setAdapter(this);
            }

            if (viewType == 131167) {
                return new MKTProductViewHolder(LayoutInflater.from(context).inflate(R.layout.garnorex_choose_goods_item, parent, false), R.layout.garnorex_product_info_mtk_layout).setSelectionListener(callback).setAdapter(this);
            }

            if (viewType == 131183) {
                return new ServiceProductViewHolder(LayoutInflater.from(context).inflate(R.layout.garnorex_choose_goods_item, parent, false), R.layout.garnorex_product_info_service_layout).setSelector(callback).setAdapter(this);
            }

            if (viewType == 131151) {
                return new B2bFXProductViewHolder(LayoutInflater.from(context).inflate(R.layout.garnorex_choose_goods_item, parent, false), R.layout.garnorex_product_info_b2b_fx_layout).setSelectionListener(callback).setAdapter(this);
            }

            if (viewType == 131199) {
                return new TopicProductViewHolder(LayoutInflater.from(context).inflate(R.layout.garnorex_choose_goods_item, parent, false), R.layout.garnorex_product_info_topic_layout).setSelector(callback).setAdapter(this);
            }

            if (viewType == 131215) {
                return new PTNewProductViewHolder(LayoutInflater.from(context).inflate(R.layout.garnorex_choose_goods_item, parent, false), R.layout.garnorex_product_info_pt_new_layout).setSelectionListener(callback).setAdapter(this);
            }

            if (viewType == 131231) {
                return new SPProductViewHolder(LayoutInflater.from(context).inflate(R.layout.garnorex_choose_goods_item, parent, false), R.layout.garnorex_product_info_sp_layout).setSelector(callback).setAdapter(this);
            }

            return super.onCreateRealViewHolder(parent, viewType);
        }

        /**
         * Lets the anonymous click listener in bindDeleteButton reach the dialog's listener.
         */
        final GarnoRexCurrentChooseGoodsDialog getOuterDialog() {
            return GarnoRexCurrentChooseGoodsDialog.this;
        }
    }

    /**
     * Reads the flag straight off the given dialog, so dialog must not be null.
     */
    public static boolean isShowDelete(GarnoRexCurrentChooseGoodsDialog dialog) {
        return dialog.showDelete;
    }
}
