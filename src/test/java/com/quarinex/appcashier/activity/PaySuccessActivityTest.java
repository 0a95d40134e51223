package com.quarinex.appcashier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.quarinex.appcashier.R;
import com.quarinex.appcashier.dialog.PaySuccessCouponDialog;
import com.quarinex.appcashier.dialog.RedShareDialog;
import com.quarinex.appcashier.model.router.EnterPaySuccessModel;
import com.quarinex.cashier.cmd.CashierCmdValue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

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
 * The pay-success screen, opened by the cashier's "kwpaysuccess" command with the paid order, shows the amount paid
 * and a home button that closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        KidInternal.getInstance().apiClient = new HttpClient.Builder(ApplicationProvider.getApplicationContext()).build();
        // The screen follows a payment, so a member is signed in.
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

    private static PaySuccessActivity openPaid() throws Exception {
        EnterPaySuccessModel paid = new EnterPaySuccessModel();
        paid.setOrdercode("PO-77");
        paid.setOrderprice(1234);
        Class<?> screen = new CashierCmdValue().kwFindValueByCmd("kwpaysuccess");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), screen);
        intent.putExtras(paid.toBundle());

        PaySuccessActivity activity = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
        for (int i = 0; i < 50 && activity.findViewById(R.id.tv_price) == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    private static <T> T awaitDialog(PaySuccessActivity activity, Class<T> type) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f)) {
                    ShadowLooper.idleMainLooper();
                    return type.cast(f);
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** With no buttons from the server, the home button shows its word at phone size and closes the screen. */
    @Test
    public void showsThePaidAmount() throws Exception {
        PaySuccessActivity activity = openPaid();
        TextView price = activity.findViewById(R.id.tv_price);
        assertTrue(String.valueOf(price == null ? null : price.getText()), price != null && price.getText().toString().contains("12.34"));

        View shown = activity.getWindow().getDecorView();
        shown.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        shown.layout(0, 0, 720, 1280);
        TextView home = activity.findViewById(R.id.tv_action_left);
        assertEquals("返回首页", home.getText().toString());
        assertTrue(home.getHeight() > 0 && home.isShown());
        home.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anOrderWithCouponsShowsTheCouponWhichOpensItsPage() throws Exception {
        server.put("/querymid/orderquerymid", "{\"couponsavailable\":1}");
        server.put("/publish/998/paycomplete.json",
                "{\"coupon_popUp\":{\"pic\":\"https://img.example/c.png\",\"link\":\"https://coupon.example/get\"}}");
        PaySuccessActivity activity = openPaid();
        PaySuccessCouponDialog coupon = awaitDialog(activity, PaySuccessCouponDialog.class);
        assertNotNull(coupon);
        coupon.getView().findViewById(R.id.pay_success_pack_iv).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertTrue(String.valueOf(page), page != null && page.toUri(0).contains("coupon.example"));
    }

    /** A failed consultant query leaves the coupon of the order shown. */
    @Test
    public void aFailedConsultantQueryStillShowsTheCoupon() throws Exception {
        server.put("/querymid/orderquerymid", "{\"couponsavailable\":1}");
        server.put("/publish/998/paycomplete.json",
                "{\"coupon_popUp\":{\"pic\":\"https://img.example/c.png\",\"link\":\"https://coupon.example/get\"}}");
        server.putBody("/api/v1/contact/user/special/contacters", 500, "");
        assertNotNull(awaitDialog(openPaid(), PaySuccessCouponDialog.class));
    }

    /**
     * After a payment with no coupon, the server's red packet for the order (code 1001, active, three pictures) shows
     * the red-packet dialog; a tap on its picture hands the packet's link to the share.
     */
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
        PaySuccessActivity screen = openPaid();

        RedShareDialog dialog = awaitDialog(screen, RedShareDialog.class);
        assertNotNull(dialog);
        assertEquals("PO-77", server.takeRequest("/rp/register", 1000).param("object_id"));
        assertEquals("Lucky packet", dialog.getArguments().getString("title"));
        assertEquals("Share it with friends", dialog.getArguments().getString("content"));

        dialog.getView().findViewById(R.id.pack_iv).performClick();
        for (int i = 0; i < 100 && !calls.containsKey("share"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("https://rp.example/get?cid=C9&token=T1", calls.get("setLink2")[0]);
        assertEquals("Lucky packet", calls.get("setTitle")[0]);
        assertEquals(screen, calls.get("share")[0]);
    }

    /** A red packet whose link has no query is shared all the same. */
    @Test
    public void aRedPacketLinkWithoutAQueryIsShared() throws Exception {
        server.putBody("/rp/register", 200, "{\"code\":1001,\"data\":{\"link\":\"https://rp.example/get\",\"token\":\"T1\","
                + "\"info\":{\"cid\":\"C9\",\"active\":true,\"title\":\"Lucky packet\",\"description\":\"Share it\","
                + "\"images\":[{\"url\":\"" + server.url() + "/0.png\"},{\"url\":\"" + server.url() + "/1.png\"},"
                + "{\"url\":\"" + server.url() + "/2.png\"}]}}}");
        Map<String, Object[]> calls = new HashMap<>();
        KidInternal.getInstance().share = (ShareBuilder) Proxy.newProxyInstance(ShareBuilder.class.getClassLoader(),
                new Class[]{ShareBuilder.class}, (proxy, method, args) -> {
                    calls.put(method.getName(), args);
                    return method.getReturnType() == ShareBuilder.class ? proxy : null;
                });
        RedShareDialog dialog = awaitDialog(openPaid(), RedShareDialog.class);
        dialog.getView().findViewById(R.id.pack_iv).performClick();
        for (int i = 0; i < 100 && !calls.containsKey("share"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("https://rp.example/get", calls.get("setLink2")[0]);
    }
}
