/*
 * Binds Bluetooth devices to list rows. Each row shows the device name, or its address when the
 * name is empty, and whether the device is the saved printer. printType chooses the saved address
 * to compare against: the label printer's for LABEL, the general one otherwise. Rows are recycled
 * through a ViewHolder kept in the view's tag.
 */
package printer.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarinex.printer.R;

import bluetooth.BluetoothAddressHelper;

import java.util.ArrayList;
import java.util.List;

public class BluetoothDeviceAdapter extends BaseAdapter {
    public List<BluetoothDevice> devices = new ArrayList<>();
    public Context context;
    public String printType;

    /**
     * The list is held by reference, so later changes to it appear after notifyDataSetChanged.
     */
    public BluetoothDeviceAdapter(Context context, List<BluetoothDevice> lists, String printType) {
        this.devices = lists;
        this.context = context;
        this.printType = printType;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when no recycled view is passed. Otherwise the holder stored
        // in the tag is reused, which avoids repeated findViewById calls.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_bluetooth, null, false);
            viewHolder.setNameView((TextView) convertView.findViewById(R.id.tv_name));
            viewHolder.setSelectView((TextView) convertView.findViewById(R.id.tv_select));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.getNameView().setText(TextUtils.isEmpty(devices.get(position).getName()) ? devices.get(position).getAddress() : devices.get(position).getName());
        // Selection is judged by address, so the mark follows the saved address even if a device's
        // name changes. 已选择 means selected and 未选择 means not selected.
        if (TextUtils.equals(printType, "LABEL")) {
            viewHolder.getSelectView().setText(!TextUtils.equals(devices.get(position).getAddress(), BluetoothAddressHelper.getLabelPrinterAddress()) ? "未选择" : "已选择");
        } else {
            viewHolder.getSelectView().setText(!TextUtils.equals(devices.get(position).getAddress(), BluetoothAddressHelper.getBluetoothAddress()) ? "未选择" : "已选择");
        }
        return convertView;
    }

    public static class ViewHolder {
        public TextView nameView;
        public TextView selectView;

        public TextView getNameView() {
            return nameView;
        }

        public TextView setNameView(TextView nameView) {
            this.nameView = nameView;
            return nameView;
        }

        public TextView getSelectView() {
            return selectView;
        }

        public TextView setSelectView(TextView selectView) {
            this.selectView = selectView;
            return selectView;
        }

    }

    public List<BluetoothDevice> getLists() {
        return devices;
    }

    /**
     * Replaces the list without notifying the view; call notifyDataSetChanged afterwards to
     * refresh the rows.
     */
    public void setLists(List<BluetoothDevice> lists) {
        this.devices = lists;
    }
}
