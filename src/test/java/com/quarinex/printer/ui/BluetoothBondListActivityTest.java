package com.quarinex.printer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.quarinex.printer.R;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashSet;

import bluetooth.BluetoothAddressHelper;

/**
 * The bluetooth printer list (route printersetting): the device's paired printers are listed, the one tapped is
 * kept as the ticket printer and the list closes.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothBondListActivityTest {

    @Test
    public void listsThePairedPrintersAndKeepsTheOneTapped() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter bluetooth = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothDevice kitchen = bluetooth.getRemoteDevice("00:11:22:33:44:55");
        BluetoothDevice counter = bluetooth.getRemoteDevice("00:11:22:33:44:66");
        shadowOf(kitchen).setName("后厨打印机");
        shadowOf(counter).setName("前台打印机");
        shadowOf(bluetooth).setBondedDevices(new LinkedHashSet<>(Arrays.asList(kitchen, counter)));

        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("printersetting").navigation(settings);
        BluetoothBondListActivity screen = Robolectric.buildActivity(BluetoothBondListActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = screen.findViewById(R.id.lv_content);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("前台打印机", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_name)).getText().toString());
        shadowOf(list).performItemClick(1);

        assertEquals("00:11:22:33:44:66", BluetoothAddressHelper.getBluetoothAddress());
        assertEquals("前台打印机", BluetoothAddressHelper.getBluetoothLinkName());
        assertTrue(screen.isFinishing());
    }
}
