/*
 * Shows a bottom sheet listing pick locations and lets the user mark one of them. The builder
 * stores the list and the current PdaPickBillInfo as parcelables in the arguments. initData reads
 * them back and looks up a LocationSelectListener through KidDialogFragment.getDialogListener.
 * initView configures the recycler and the confirm and close buttons, and bindData pushes the
 * whole list in as one load. Rows are ticked by comparing location codes with selectedInfo, which
 * row taps overwrite; confirm reports a changed selection, and close reports null.
 */
package com.daldenia.app.pick.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.dialog.BaseBottomDialog;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.component.dialog.KidDialogFragment;
import com.daldenia.app.pick.R;
import com.daldenia.app.pick.model.PdaPickBillInfo;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;
import com.daldenia.component.ui.view.decoration.AppSpacesItemDecoration;

import app.common2.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class PdaPickGoodsLocationListDialog extends BaseBottomDialog {
    public BBSRecyclerView2 recyclerView;
    public ArrayList<PdaPickBillInfo> locations;
    public LocationSelectListener listener;
    /**
     * Starts as the same object as initialInfo and is replaced by whichever row is tapped.
     */
    public PdaPickBillInfo selectedInfo;
    /**
     * Kept only so confirm can tell, by reference, whether a row tap has replaced the selection.
     */
    public PdaPickBillInfo initialInfo;

    public static final class LocationListBuilder {
        public Bundle arguments = new Bundle();



        public PdaPickGoodsLocationListDialog build() {
            PdaPickGoodsLocationListDialog result = new PdaPickGoodsLocationListDialog();
            result.setArguments(this.arguments);
            return result;
        }

        public LocationListBuilder setList(List<PdaPickBillInfo> billInfos) {
            if (billInfos != null) {
                // A null list leaves "list" unset, which initData turns into an empty list; the
                // copy is needed because the bundle call takes an ArrayList.
                arguments.putParcelableArrayList("list", new ArrayList<PdaPickBillInfo>(billInfos));
            }
            return this;
        }

        public LocationListBuilder setInfo(PdaPickBillInfo info) {
            if (info != null) {
                arguments.putParcelable("info", info);
            }
            return this;
        }
    }

    @Override
    public int bindLayoutId() {
        return R.layout.pda_pick_goods_loscation_list_dialog;
    }

    @Override
    public void bindData(Bundle instanceState) {
        // Paging is off, so the full list arrives as one successful load followed by a finish.
        recyclerView.getBbsExecuteListener().executeOnLoadDataSuccess(locations);
        recyclerView.getBbsExecuteListener().executeOnLoadFinish();

    }


    @Override
    public void initData(@Nullable Bundle manualParams, Bundle realParams) {
        Bundle arg = getArguments();
        if (arg != null) {
            // The listener is looked up only when arguments exist, so a dialog built without the
            // builder has no listener and its buttons just dismiss.
            listener = KidDialogFragment.getDialogListener(this, LocationSelectListener.class);

            Parcelable parcelable = arg.getParcelable("info");
            if(parcelable!=null&&parcelable instanceof PdaPickBillInfo){
                selectedInfo = (PdaPickBillInfo) parcelable;
                initialInfo = (PdaPickBillInfo) parcelable;
            }
            locations = arg.getParcelableArrayList("list");
            // Guarantees bindData and the adapter never see a null list.
            if (locations == null) {
                locations = new ArrayList<>();
            }
        }
    }

    @Override
    public void initView(View v) {
        recyclerView = v.findViewById(R.id.bbs_recyclerView);
        View confirm = v.findViewById(R.id.confirm);
        // Refresh and load-more are disabled and the request callbacks do nothing, so the recycler
        // never asks for more data.
        recyclerView.setBbsAdapter(new LocationAdapter(getContext())).setRefreshEnabled(false).setLoadMoreEnabled(false).setPageStart(1)
                .addDecoration(new AppSpacesItemDecoration(0, DensityUtil.dp2px(8.33f)))
                .setRecyclerPadding(new Rect(0, DensityUtil.dip2px(getContext(), 8), 0, DensityUtil.dip2px(getContext(), 8)))
                .addDecoration(new AppSpacesItemDecoration(0, DensityUtil.dp2px(0.5f), Color.parseColor("#fff6f6f6")))
                .setBbsRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
                    @Override
                    public void sendRequestData(boolean isPullList, int pageStart) {

                    }

                    @Override
                    public void sendRequestLoadMoreData(int currentSize) {

                    }
                }).build();
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is a reference comparison, so the callback fires only after a row tap has
                // put a different object into selectedInfo. With no tap, confirm just dismisses.
                if(listener!=null&&!(initialInfo==selectedInfo)){
                    listener.onPdaPickGoodsLocationListDialogCallback(selectedInfo);
                }
                dismiss();
            }
        });
        v.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // Null tells the listener the sheet was closed without a choice.
                    listener.onPdaPickGoodsLocationListDialogCallback(null);
                }
                dismiss();
            }
        });

    }


    /**
     * Inner class, so it reads and writes the dialog's selectedInfo directly.
     */
    public class LocationAdapter extends KWRecyclerLoadMoreAdapter<PdaPickBillInfo> {

        public LocationAdapter(Context context) {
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
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
            return RecyclerViewHolder.wrap(context, LayoutInflater.from(context).inflate(R.layout.pda_pick_bill_goods_location_item_layout, parent, false));
        }

        @Override
        public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindRealViewHolder(holder, position);
            if (holder instanceof RecyclerViewHolder) {
                RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
                final PdaPickBillInfo item = items.get(position);
                // Code and name are joined by two spaces, with missing parts left empty, e.g. code
                // "A01" with no name gives "A01  ".
                String name = ((TextUtils.isEmpty(item.getLocationCode()) ? "" : item.getLocationCode()) +
                        "  " +
                        (TextUtils.isEmpty(item.getLocationName()) ? "" : item.getLocationName()));
                ((TextView) viewHolder.getView(R.id.tv_name)).setText(name);
                // Matching is by location code, not object identity, so every row sharing the
                // selected code shows the tick.
                if(selectedInfo!=null&& TextUtils.equals(item.getLocationCode(),selectedInfo.getLocationCode())){
                    viewHolder.getView(R.id.iv_selected).setVisibility(View.VISIBLE);
                }else{
                    viewHolder.getView(R.id.iv_selected).setVisibility(View.GONE);
                }
                viewHolder.getView(R.id.cl_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedInfo =item;
                        // All rows are rebound so the tick moves off the previous row.
                        notifyDataSetChanged();

                    }
                });
            }
        }
    }


    public interface LocationSelectListener {
        void onPdaPickGoodsLocationListDialogCallback( PdaPickBillInfo info);
    }
}
