/*
 * Lists the Bluetooth devices already bonded with the phone and lets the user pick one as the
 * printer, storing its address and name through BluetoothAddressHelper. The intent extra
 * "printer_type" chooses the slot: "LABEL" writes the label-printer slot and any other value
 * writes the default slot. Tapping the device that is already saved clears the slot and keeps the
 * screen open; tapping any other device saves it and closes the screen. The list reloads in every
 * onResume, so a device paired in system Bluetooth settings (opened from the right title button)
 * appears on return. On Android 12 and above, the reload first asks for BLUETOOTH_CONNECT.
 */
package com.quarinex.printer.ui;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import printer.bluetooth.BluetoothDeviceAdapter;

import com.blankj.utilcode.util.PermissionUtils;
import com.quarinex.printer.R;

import permission.PermissionRequester;

import printer.PrinterHolder;

import bluetooth.BluetoothAddressHelper;

import router.Route;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@Route(path = "printersetting")
public class BluetoothBondListActivity extends Activity {

    public BluetoothDeviceAdapter adapter;
    public ListView listView;

    /**
     * getStringExtra can replace this with null when the extra is absent; TextUtils.equals(null,
     * "LABEL") is false, so null falls to the default slot.
     */
    public String printType = "";

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, BluetoothBondListActivity.class));
    }

    public final List<BluetoothDevice> getBondedDevices2(){
        List<BluetoothDevice> lists = new ArrayList<>();
        // The set is copied into a new list because the adapter takes a List.
        Set<BluetoothDevice> pairedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
        lists.addAll(pairedDevices);
        return lists;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_bonded);
        listView = findViewById(R.id.lv_content);
        if (getIntent() != null) {
            printType = getIntent().getStringExtra("printer_type");
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BluetoothBondListActivity.this.onBackPressed();
            }
        });
        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBluetoothSetting();
            }
        });
        // Starts empty; onResume, which follows onCreate, fills it.
        adapter = new BluetoothDeviceAdapter(this, new ArrayList<BluetoothDevice>(), printType);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BluetoothDevice device = (BluetoothDevice) adapter.getItem(position);
                String address = device.getAddress();
                // A device with an empty name is shown and stored by its address instead.
                String name = TextUtils.isEmpty(device.getName()) ? address : device.getName();

                boolean isSelect = false;
                // Works as a toggle. If the saved address is AA, tapping AA stores "" for both
                // address and name and stays open; tapping BB stores BB and finishes.
                if (TextUtils.equals(printType, "LABEL")) {
                    isSelect = TextUtils.equals(address, BluetoothAddressHelper.getLabelPrinterAddress());
                    BluetoothAddressHelper.setLabelPrinterAddress(isSelect ? "" : address);
                    BluetoothAddressHelper.setLabelPrinterName(isSelect ? "" : name);

                    // The message reads back from the helper, so after a clear it reports empty
                    // values.
                    String msg = String.format("选择 标签蓝牙打印机 地址=%s 名称=%s",
                            BluetoothAddressHelper.getLabelPrinterAddress(), BluetoothAddressHelper.getLabelPrinterName());

                    PrinterHolder.getPrinter().reportResult(msg);
                } else {
                    isSelect = TextUtils.equals(address, BluetoothAddressHelper.getBluetoothAddress());
                    BluetoothAddressHelper.setBluetoothAddress(isSelect ? "" : address);
                    BluetoothAddressHelper.setBluetoothLinkName(isSelect ? "" : name);

                    String msg = String.format("选择 蓝牙打印机 地址=%s 名称=%s",
                            BluetoothAddressHelper.getBluetoothAddress(), BluetoothAddressHelper.getBluetoothLinkName());

                    PrinterHolder.getPrinter().reportResult(msg);
                }

                // Redraws the rows so they reflect the changed selection.
                adapter.notifyDataSetChanged();

                // 选中状态 不退出
                if (!isSelect) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Android 12 (API level S) needs the runtime BLUETOOTH_CONNECT grant before bonded devices
        // can be read. On denial the list keeps its previous contents.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionRequester.requestAll(this, new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    //已授权
                    adapter.setLists(getBondedDevices2());
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onDenied() {
                    //拒绝授权
                }
            }, Manifest.permission.BLUETOOTH_CONNECT);
        } else {
            adapter.setLists(getBondedDevices2());
            adapter.notifyDataSetChanged();
        }
    }

    public void openBluetoothSetting() {
        Intent page = new Intent();
        page.setAction(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
        // NEW_TASK lets the system settings screen open in its own task.
        page.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Failures are only printed, so a device without this settings screen leaves the user on
        // the list instead of crashing.
        try {
            startActivity(page);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
