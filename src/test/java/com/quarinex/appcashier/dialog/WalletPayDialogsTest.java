package com.quarinex.appcashier.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quarinex.appcashier.R;
import com.quarinex.appcashier.activity.PayActivity;
import com.quarinex.appcashier.model.PayModel;
import com.quarinex.appcashier.util.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import app.net.AuthAccount;
import app.net.KidInternal;
import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * A wallet payment (pay type 1000) that the server refuses keeps the pay screen open with the refusal and a retry;
 * the retry asks for the wallet password, which is sent with a new pay request.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletPayDialogsTest {

    private static final String PAY = Uri.parse(Constants.URL.URL_GET_PAY_INFO_NEW).getPath();

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        KidInternal.getInstance().authAccount = (AuthAccount) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{AuthAccount.class}, (p, m, a) -> m.getReturnType() == String.class ? "7001"
                        : m.getReturnType() == boolean.class ? Boolean.TRUE : m.getReturnType() == int.class ? 0 : null);
        server.putError(PAY, "3", "Wrong wallet password");
    }

    @After
    public void tearDown() {
        KidInternal.getInstance().authAccount = null;
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static <T extends Fragment> T shown(PayActivity pay, Class<T> type) {
        return pay.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast)
                .findFirst().orElse(null);
    }

    private PayActivity payByWallet() throws InterruptedException {
        Activity cashier = Robolectric.buildActivity(Activity.class).setup().get();
        PayActivity.startPayActivity(cashier, new PayModel("O1001", 1000, 1, 2590, "P1", null, 0, 2590, 0, null,
                "Wallet", null, "30.00", null, 7, 2590, null, null, 0, null, null, null, null, null, 0));
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(cashier).getNextStartedActivity()).setup().get();
        await(() -> shown(pay, WalletPayFailDialog.class) != null);
        return pay;
    }

    @Test
    public void aRefusedWalletPaymentShowsTheRefusalAndPayingAnotherWayCloses() throws Exception {
        PayActivity pay = payByWallet();
        WalletPayFailDialog failed = shown(pay, WalletPayFailDialog.class);
        assertNotNull(failed);
        assertEquals("Wrong wallet password",
                ((TextView) failed.getView().findViewById(com.quarinex.component.R.id.message)).getText().toString());
        failed.getView().findViewById(com.quarinex.component.R.id.cacel_btn).performClick();
        assertTrue(pay.isFinishing());
    }

    @Test
    public void theRetryAsksForThePasswordAndSendsItWithTheAmount() throws Exception {
        PayActivity pay = payByWallet();
        shown(pay, WalletPayFailDialog.class).getView().findViewById(com.quarinex.component.R.id.ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WalletPayDialog wallet = shown(pay, WalletPayDialog.class);
        assertEquals("25.9", ((TextView) wallet.getView().findViewById(R.id.yingfuTv)).getText().toString().replaceAll("[^0-9.]", ""));
        server.reset();
        ((EditText) wallet.getView().findViewById(R.id.pwdEt)).setText("123456");
        StandInServer.Recorded request = server.takeRequest(PAY, 5000);
        assertNotNull(request);
        assertTrue(request.body, request.body.contains("password"));
    }
}
