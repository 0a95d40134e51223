/*
 * A centered location picker that lists warehouse locations from a LocationResponse. Tapping a row
 * passes that location to a LocationSelectListener and closes the dialog; apart from a row tap,
 * only the close icon closes it. The response travels through the arguments Bundle and is restored
 * in initData, while the listener is kept only in a field set by newInstance. initView reads the
 * response, so it depends on initData having run first, and it replaces a null result list with an
 * empty one before handing it to the adapter.
 */
package com.daldenia.app.pos.pandian.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.dialog.BaseCenterDialogFragment;
import com.quarinex.pandian.R;
import com.daldenia.app.pos.pandian.model.LocationResponse;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public class PosSelectCurrentLocationDialog extends BaseCenterDialogFragment {
    public RecyclerView recyclerView;
    public LocationResponse response;
    public LocationSelectListener selectListener;

    public static PosSelectCurrentLocationDialog newInstance(LocationResponse response, LocationSelectListener selectListener) {
        PosSelectCurrentLocationDialog dialog = new PosSelectCurrentLocationDialog();
        dialog.selectListener = selectListener;
        Bundle bundle = new Bundle();
        // The key "resultBean" must match the key that initData reads.
        bundle.putSerializable("resultBean", response);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int bindLayoutId() {
        return R.layout.pos_list_select_location;
    }

    @Override
    public void setupWindow() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        final WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // With a 1080 px wide display this is 1080 * 86 / 100 = 928 px, since the integer division
        // drops the fraction; the height is 60 percent of the display height, computed the same
        // way.
        params.width = Resources.getSystem().getDisplayMetrics().widthPixels * 86 / 100;
        params.height = Resources.getSystem().getDisplayMetrics().heightPixels * 60 / 100;
        window.setLayout(params.width, params.height);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle savedViewState) {
        super.initData(savedInstanceState, savedViewState);
        Bundle bundle = getArguments();
        // Expects the arguments Bundle created by newInstance; the response stored under
        // "resultBean" is what initView lists.
        response = (LocationResponse) bundle.getSerializable("resultBean");
    }

    @Override
    public void initView(@Nullable View view) {
        super.initView(view);
        recyclerView = view.findViewById(R.id.rv_sheet);
        // A null result becomes an empty list, so the adapter always gets a list and an empty
        // response shows an empty dialog.
        if (response.getResult() == null) {
            response.setResult(new ArrayList<>());
        }
        LocationListAdapter listAdapter = new LocationListAdapter(getContext());
        listAdapter.clear();
        listAdapter.addAll(response.getResult());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(listAdapter);
        // Not cancelable means back presses and outside touches are both ignored, so only the
        // close icon or a row tap dismisses the dialog.
        setCancelable(false);
        view.findViewById(R.id.iv_close).setOnClickListener(view1 -> {
            dismiss();
        });
    }

    public class LocationListAdapter extends AbsAdapter<LocationResponse.LocationInfo> {
        public final LayoutInflater inflater;

        public LocationListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((LocationViewHolder) holder).bindItem(getItem(position));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.pos_select_localtion_item, parent, false);
            return new LocationViewHolder(view);
        }

        public class LocationViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public ImageView iconView;

            public LocationViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_name);
                iconView = itemView.findViewById(R.id.iv_choose);
                // Clears any padding the item layout sets on its root view, so rows sit flush with
                // the list edges.
                itemView.setPadding(0, 0, 0, 0);
            }

            public void bindItem(LocationResponse.LocationInfo locationInfo) {
                // For example, warehouse code "W01", warehouse name "Main", location code "A3" and
                // location name "Shelf" give "W01  Main-A3-Shelf". A null part appears as the text
                // "null", because string concatenation prints it that way.
                nameView.setText(locationInfo.getWarehouseCode()
                        + "  " +
                        locationInfo.getWarehouseName()
                        + "-" +
                        locationInfo.getLocationCode()
                        + "-" +
                        locationInfo.getLocationName());

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After recreation the field is null, so the tap only closes the dialog.
                        // The listener is notified before the dialog is dismissed.
                        LocationSelectListener listener = getSelectListener(PosSelectCurrentLocationDialog.this);
                        if (listener != null) {
                            listener.onLocationSelected(locationInfo);
                        }
                        dismiss();
                    }
                });
            }
        }
    }

    /**
     * The row click handler calls this to read the outer dialog's current listener at tap time
     * rather than when the row is bound.
     */
    public static LocationSelectListener getSelectListener(PosSelectCurrentLocationDialog dialog) {
        return dialog.selectListener;
    }

    public interface LocationSelectListener {
        void onLocationSelected(LocationResponse.LocationInfo info);
    }
}
