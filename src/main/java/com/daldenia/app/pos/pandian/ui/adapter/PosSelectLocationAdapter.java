/*
 * Lists warehouse locations for selection and marks the one matching the current selection. Each
 * row shows warehouse and location codes and names; tapping the name text passes that location to
 * the contract view's selectFinishClickListener. The mark compares a "code:name" key built from
 * each location against the string given at construction. The empty view and load-more are off.
 */
package com.daldenia.app.pos.pandian.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.pandian.R;
import com.daldenia.app.pos.pandian.model.LocationResponse;
import com.daldenia.app.pos.pandian.ui.mvp.PosSelectLocationContract;

import io.reactivex.annotations.NonNull;

public class PosSelectLocationAdapter extends KWRecyclerLoadMoreAdapter<LocationResponse.LocationInfo> {

    public PosSelectLocationContract.View listener;
    /**
     * Expected as location code and name joined by a colon; if null, no row matches, since the
     * built key is never null.
     */
    public String selectedLocation;

    public PosSelectLocationAdapter(Context context, PosSelectLocationContract.View listener, String location) {
        super(context);
        this.listener = listener;
        this.selectedLocation = location;
    }

    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Base binding runs first, then location rows get their text, click and mark.
        super.onBindRealViewHolder(holder, position);
        if (holder instanceof LocationViewHolder) {
            (((LocationViewHolder) holder)).bindLocation(getData().get(position));
        }
    }

    @Override
    public boolean isShowEmptyView() {
        return false;
    }

    @Override
    public boolean needLoadMore() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same location row layout.
        return new LocationViewHolder(LayoutInflater.from(mContext).inflate(R.layout.pos_select_localtion_item, parent, false));
    }


    public class LocationViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView checkIcon;

        public LocationViewHolder(@NonNull View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            checkIcon = view.findViewById(R.id.iv_choose);
        }

        public void bindLocation(LocationResponse.LocationInfo target) {
            // Example: warehouse "W1" "Main" and location "L01" "Front" show as "W1
            // Main-L01-Front", with two spaces after the warehouse code.
            nameView.setText(target.getWarehouseCode() + "  " + target.getWarehouseName() + "-" + target.getLocationCode() + "-" + target.getLocationName());
            // Only the name text reacts to taps, not the whole row.
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.selectFinishClickListener(target);
                }
            });

            // The warehouse is not part of the key, so two locations with the same code and name
            // in different warehouses would both be marked. INVISIBLE keeps the icon's space so
            // names stay aligned.
            checkIcon.setVisibility(TextUtils.equals(selectedLocation, target.getLocationCode() + ":" + target.getLocationName()) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
