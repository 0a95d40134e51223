package com.quarinex.mine.activity;

import static com.quarinex.tool.fragment.LSToolHomeFragmentTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.mine.R;
import com.quarinex.mine.dialog.WifiConfigDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import print.barcode.PrintUtils;
import standin.server.StandInServer;

/**
 * The settings screen (the mine tab's gear): it shows the app's version; the WiFi printer's address set in its
 * dialog is shown, and is still shown when the screen is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class LSSettingActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("7");
        UserSession.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        PrintUtils.setIp("");
        PrintUtils.setPort("");
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void showsTheAppVersion() throws Exception {
        Activity settings = Robolectric.buildActivity(LSSettingActivity.class).setup().get();
        settle();
        assertEquals("v1.0.0", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void printerAddressIsKeptAfterReopening() throws Exception {
        Activity settings = Robolectric.buildActivity(LSSettingActivity.class).setup().get();
        settle();
        TextView printer = settings.findViewById(R.id.tv_wifi_ip);
        // No printer yet: the row's tap target still shows its word.
        assertTrue(!TextUtils.isEmpty(printer.getHint()) && printer.getWidth() > 0);
        printer.performClick();
        settle();
        DialogFragment dialog = null;
        for (Fragment shown : ((FragmentActivity) settings).getSupportFragmentManager().getFragments()) {
            if (shown instanceof WifiConfigDialog) {
                dialog = (DialogFragment) shown;
            }
        }
        ((EditText) dialog.getView().findViewById(R.id.et_ip)).setText("192.168.1.50");
        ((EditText) dialog.getView().findViewById(R.id.et_port)).setText("9100");
        dialog.getView().findViewById(R.id.tv_save).performClick();
        settle();
        assertEquals("192.168.1.50:9100", ((TextView) settings.findViewById(R.id.tv_wifi_ip)).getText().toString());

        Activity reopened = Robolectric.buildActivity(LSSettingActivity.class).setup().get();
        settle();
        assertEquals("192.168.1.50:9100", ((TextView) reopened.findViewById(R.id.tv_wifi_ip)).getText().toString());
    }
}
