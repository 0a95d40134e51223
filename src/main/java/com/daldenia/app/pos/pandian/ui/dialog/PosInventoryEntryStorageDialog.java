/*
 * Lets the user pick a storage location for a count entry. Tapping ll_select_location opens the
 * "pos_select_location" route with the plan bill number, department code and current selection.
 * Any LocationEvents received on the main thread becomes selectedLocation and is shown. Confirm
 * reports that location to the callback as "code,name", and cancel reports onCancel. The dialog
 * stays registered with the event bus from onCreate until onDestroyView, and ButterKnife binds
 * views in onCreateView and unbinds them in onDestroyView.
 */
package com.daldenia.app.pos.pandian.ui.dialog;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.event.EventBusHelper;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.pandian.R;
import com.quarinex.router.Router;
import com.daldenia.app.pos.pandian.eventbus.LocationEvents;
import com.daldenia.app.pos.pandian.model.LocationResponse;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.poster.callback.SelectCallback;

public class PosInventoryEntryStorageDialog extends BaseDialogFragment {
    public SelectCallback callback;
    @BindView(3939)
    TextView btnCancel;
    @BindView(3940)
    TextView btnConfirm;

    @BindView(5155)
    TextView tv_title;

    @BindView(5145)
    TextView tv_storage;
    @BindView(4475)
    LinearLayout ll_select_location;

    public Unbinder binding;
    public String title;
    public String locationName;
    public String locationCode;
    public String deptCode;
    public String planBillNum;

    /**
     * Null until a LocationEvents arrives; while it is null, confirm only dismisses.
     */
    public LocationResponse.LocationInfo selectedLocation;

    public static PosInventoryEntryStorageDialog newInstance(String title, String oldLocationCode, String oldLocationName, String deptCode, String planBillNum, SelectCallback callback) {
        final PosInventoryEntryStorageDialog dialog = new PosInventoryEntryStorageDialog();
        dialog.title = title;
        dialog.deptCode = deptCode;
        dialog.planBillNum = planBillNum;
        // locationCode takes oldLocationName and locationName takes oldLocationCode, so the
        // initial text and preSelect read code first, the same order the event handler displays.
        dialog.locationCode = oldLocationName;
        dialog.locationName = oldLocationCode;
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
        EventBusHelper.registerSafely(this);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pos_inventory_entry_storage_dialog, container, false);
        view.setMinimumWidth(Resources.getSystem().getDisplayMetrics().widthPixels * 86 / 100);
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tv_title.setText(title);
        // Both parts must be non-empty; otherwise tv_storage keeps its layout text.
        if (!TextUtils.isEmpty(locationName) && !TextUtils.isEmpty(locationCode)) {
            tv_storage.setText(locationName + "  " + locationCode);
        }
        ll_select_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current selection goes out as "locationName:locationCode"; tv_storage
                // changes only when onEventMainThread receives an event.
                Router.getInstance()
                        .build("pos_select_location")
                        .withString("planBillNum", planBillNum)
                        .withString("deptCode", deptCode)
                        .withString("preSelect", locationName + ":" + locationCode)
                        .navigation(getContext());

            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs after dismissing: with code "A01" and name "Shelf 1" it
                // receives "A01,Shelf 1".
                dismissAllowingStateLoss();
                if (selectedLocation != null) {
                    callback.onSelect(selectedLocation.getLocationCode() + "," + selectedLocation.getLocationName());
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCancel();
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration from onCreate; binding.unbind then nulls the view fields.
        EventBusHelper.unregister(this);
        binding.unbind();
    }

    /**
     * Delivered on the main thread, where the TextView can be updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationEvents event) {
        // Skips a null event and any event arriving after unbind has cleared tv_storage.
        if (event != null && tv_storage != null) {
            selectedLocation = event.getLocationInfo();
            tv_storage.setText(selectedLocation.getLocationCode() + "  " + selectedLocation.getLocationName());
        }
    }
}
