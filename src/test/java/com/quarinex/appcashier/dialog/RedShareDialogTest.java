package com.quarinex.appcashier.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.quarinex.appcashier.R;
import com.quarinex.appcashier.activity.PaySuccessActivity;
import com.quarinex.appcashier.model.router.EnterPaySuccessModel;
import com.quarinex.cashier.cmd.CashierCmdValue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import app.net.AuthAccount;
import app.net.KidInternal;
import app.net3.HttpClient;
import app.network2.RetrofitManager;
import config.ConfigStore;
import share2.ShareBuilder;
import standin.server.StandInServer;

/**
 * After a payment with no coupon, the server's red packet for the order (code 1001, active, three pictures) shows
 * the red-packet dialog on the pay success screen; a tap on its picture hands the packet's link to the share.
 */
@RunWith(RobolectricTestRunner.class)
public class RedShareDialogTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        KidInternal.getInstance().apiClient = new HttpClient.Builder(ApplicationProvider.getApplicationContext()).build();
        KidInternal.getInstance().authAccount = (AuthAccount) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{AuthAccount.class}, (p, m, a) -> m.getReturnType() == String.class ? "7001"
                        : m.getReturnType() == boolean.class ? Boolean.TRUE : m.getReturnType() == int.class ? 0 : null);
    }

    @After
    public void tearDown() {
        KidInternal.getInstance().share = null;
        KidInternal.getInstance().authAccount = null;
        KidInternal.getInstance().apiClient = null;
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void thePaidOrdersRedPacketIsShownAndItsPictureSharesTheLink() throws Exception {
        server.putBody("/rp/register", 200, "{\"code\":1001,\"data\":{\"link\":\"https://rp.example/get?cid=C9&token=T1\","
                + "\"token\":\"T1\",\"info\":{\"cid\":\"C9\",\"active\":true,\"title\":\"Lucky packet\","
                + "\"description\":\"Share it with friends\",\"images\":[{\"url\":\"" + server.url() + "/0.png\"},"
                + "{\"url\":\"" + server.url() + "/1.png\"},{\"url\":\"" + server.url() + "/2.png\"}]}}}");
        Map<String, Object[]> calls = new HashMap<>();
        KidInternal.getInstance().share = (ShareBuilder) Proxy.newProxyInstance(ShareBuilder.class.getClassLoader(),
                new Class[]{ShareBuilder.class}, (proxy, method, args) -> {
                    calls.put(method.getName(), args);
                    return method.getReturnType() == ShareBuilder.class ? proxy : null;
                });
        EnterPaySuccessModel paid = new EnterPaySuccessModel();
        paid.setOrdercode("PO-88");
        paid.setOrderprice(500);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(),
                new CashierCmdValue().kwFindValueByCmd("kwpaysuccess"));
        intent.putExtras(paid.toBundle());
        PaySuccessActivity screen = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();

        RedShareDialog dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                dialog = f instanceof RedShareDialog ? (RedShareDialog) f : dialog;
            }
        }
        assertNotNull(dialog);
        assertEquals("PO-88", server.takeRequest("/rp/register", 1000).param("object_id"));
        assertEquals("Lucky packet", dialog.getArguments().getString("title"));
        assertEquals("Share it with friends", dialog.getArguments().getString("content"));

        dialog.getView().findViewById(R.id.pack_iv).performClick();
        for (int i = 0; i < 100 && !calls.containsKey("share"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("https://rp.example/get?cid=C9&token=T1", calls.get("setLink2")[0]);
        assertEquals("Lucky packet", calls.get("setTitle")[0]);
        assertEquals(screen, calls.get("share")[0]);
    }
}
