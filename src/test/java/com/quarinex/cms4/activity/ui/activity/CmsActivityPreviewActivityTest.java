package com.quarinex.cms4.activity.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.databinding.ActivityCmsTemplate31202ItemLayout1Binding;
import com.quarinex.cms4.activity.ui.activity.base.CmsActivityPreviewBaseFragment;
import com.quarinex.cms4.activity.view.Cms4View31202;
import com.quarinex.cms4.activity.view.Cms4View36011;
import com.quarinex.cms4.activity.view.Cms4View36013;
import com.quarinex.cms4.activity.view.Cms4View52003;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.mine.activity.LSNullActivity;
import com.quarinex.router.Router;
import com.quarinex.template.activity.view.Cms4View31213;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The activity page preview (route "s2cactivity"): it loads the page named by its src from the server and, for a
 * page that has a poster, offers sharing with the page's title and a mini program path back to the same page.
 */
@RunWith(RobolectricTestRunner.class)
public class CmsActivityPreviewActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("7");
        UserSession.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void aPageWithAPosterIsLoadedBySrcAndOffersSharing() throws Exception {
        server.putBody("/cms/poster", 200, "{\"poster_url\":\"spring-poster\",\"data\":{\"title\":\"春季上新\","
                + "\"share\":{\"miniProgramImgUrl\":\"http://img.example/spring.png\"},\"content\":[]}}");
        CmsActivityPreviewBaseFragment fragment = open("spring");

        StandInServer.Recorded call = server.takeRequest("/cms/poster", 1000);
        assertNotNull(call);
        assertEquals("spring", call.param("url"));
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.ll_share).getVisibility());
        JSONObject shared = fragment.shareParams;
        assertEquals("spring-poster", shared.getString("cmsName"));
        assertEquals("春季上新", shared.getString("title"));
        assertEquals("http://img.example/spring.png", shared.getString("mpThemeURL"));
        assertTrue(shared.getString("path"), shared.getString("path").startsWith("/pages/index/index?src=spring"));
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void thePageShowsTheModulesOfItsTemplateInOrder() throws Exception {
        server.putBody("/cms/poster", 200, "{\"data\":{\"content\":["
                + "{\"meta\":{\"code\":\"36011\"},\"data\":{\"data\":{\"name\":\"王店长\",\"companyName\":\"春风百货\"}}},"
                + "{\"meta\":{\"code\":\"31202\"},\"data\":{\"style\":{\"layout\":\"1\"},\"data\":{\"pools\":{\"id\":\"p1\","
                + "\"products\":[{\"name\":\"羊毛围巾\",\"skuId\":\"s1\"},{\"name\":\"棉手套\",\"skuId\":\"s2\"}]}}}},"
                + "{\"meta\":{\"code\":\"36013\"},\"data\":{\"data\":{\"header\":{\"title\":\"常用工具\"},"
                + "\"list\":[{\"title\":\"盘点\"}]}}},"
                + "{\"meta\":{\"code\":\"20015\"},\"data\":{\"data\":{\"info\":{\"title\":\"会员中心\"}}}},"
                + "{\"meta\":{\"code\":\"36007\"},\"data\":{\"data\":{\"list\":[{\"couponAmt\":1000,\"couponName\":\"满100减10\"}]}}},"
                + "{\"meta\":{\"code\":\"36012\"},\"data\":{\"style\":{\"divider\":{\"color\":\"#dbdbdb\"}},"
                + "\"data\":[{\"title\":\"门店\"},{\"title\":\"会员\"}]}}]}}");
        CmsActivityPreviewBaseFragment fragment = open("tools");
        ShadowLooper.idleMainLooper();

        RecyclerView list = fragment.recyclerView;
        assertEquals(6, list.getChildCount());
        assertTrue(list.getChildAt(0) instanceof Cms4View36011);
        assertTrue(texts(list.getChildAt(0)).containsAll(Arrays.asList("王店长", "春风百货")));
        assertTrue(list.getChildAt(1) instanceof Cms4View31202);
        assertTrue(texts(list.getChildAt(1)).containsAll(Arrays.asList("羊毛围巾", "棉手套")));
        // A product of the pool: its name under its picture, not drawn over it.
        View name = find(list.getChildAt(1), "羊毛围巾");
        View row = name;
        while (DataBindingUtil.getBinding(row) == null) {
            row = (View) row.getParent();
        }
        ActivityCmsTemplate31202ItemLayout1Binding product = DataBindingUtil.getBinding(row);
        int[] picture = new int[2];
        int[] named = new int[2];
        product.image.getLocationInWindow(picture);
        name.getLocationInWindow(named);
        assertTrue(product.image.getHeight() > 0 && named[1] >= picture[1] + product.image.getHeight());
        assertTrue(list.getChildAt(2) instanceof Cms4View36013);
        assertTrue(texts(list.getChildAt(2)).containsAll(Arrays.asList("常用工具", "盘点")));
        assertTrue(list.getChildAt(3) instanceof com.quarinex.template.activity.view.Cms4View20015);
        assertEquals(Arrays.asList("会员中心"), texts(list.getChildAt(3)));
        // The coupon shows its claim button and the way to more coupons; the list draws its divider.
        assertTrue(texts(list.getChildAt(4)).containsAll(Arrays.asList("满100减10", "立即领取", "查看更多")));
        assertTrue(list.getChildAt(5).findViewById(R.id.v_line).getHeight() > 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void theDataCardTheFixedTabAndTheMessageShowAndATapOpensTheLink() throws Exception {
        Router.getInstance().register("com.quarinex.android.annotation.routes.KW$$KRoute$$module_mine");
        server.putBody("/cms/poster", 200, "{\"data\":{\"content\":["
                + "{\"meta\":{\"code\":\"52003\"},\"data\":{\"data\":{\"title1\":\"今日销售\",\"data1\":\"1200\","
                + "\"last_update_time\":\"09:30\"}}},"
                + "{\"meta\":{\"code\":\"31213\"},\"data\":{\"data\":{\"list\":[{\"icon\":\"http://img.example/a.png\","
                + "\"link\":\"empty?title=A\"},{\"icon\":\"http://img.example/b.png\",\"link\":\"empty?title=B\"}]}}},"
                + "{\"meta\":{\"code\":\"20012\"},\"data\":{\"data\":{\"info\":{\"message\":\"新品到店\","
                + "\"link\":\"empty?title=Help\"}}}}]}}");
        CmsActivityPreviewBaseFragment fragment = open("news");
        ShadowLooper.idleMainLooper();

        View card = fragment.recyclerView.getChildAt(0);
        assertTrue(card instanceof Cms4View52003);
        assertTrue(texts(card).containsAll(Arrays.asList("今日销售", "09:30")));
        assertEquals(1, fragment.fixedTabLayout.getChildCount());
        assertTrue(fragment.fixedTabLayout.getChildAt(0) instanceof Cms4View31213);
        assertTrue(fragment.fixedTabLayout.getGlobalVisibleRect(new Rect()));
        TextView message = find(fragment.getView(), "新品到店");
        assertTrue(message.getGlobalVisibleRect(new Rect()));

        message.performClick();
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(LSNullActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("empty?title=Help", next.getStringExtra("UkFXX1BBVEg"));
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void aTapOnAToolsHeaderWithALinkOpensTheLink() throws Exception {
        Router.getInstance().register("com.quarinex.android.annotation.routes.KW$$KRoute$$module_mine");
        server.putBody("/cms/poster", 200, "{\"data\":{\"content\":[{\"meta\":{\"code\":\"36013\"},\"data\":{\"data\":{"
                + "\"header\":{\"title\":\"常用工具\",\"link\":\"empty?title=Tools\"},\"list\":[{\"title\":\"盘点\"}]}}}]}}");
        CmsActivityPreviewBaseFragment fragment = open("tools");
        ShadowLooper.idleMainLooper();

        fragment.recyclerView.getChildAt(0).findViewById(R.id.rl_title).performClick();
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals("empty?title=Tools", next.getStringExtra("UkFXX1BBVEg"));
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void aToolsModuleThatGainsDataOnARefreshShowsIt() throws Exception {
        server.putBody("/cms/poster", 200, "{\"data\":{\"content\":[{\"meta\":{\"code\":\"36013\"},\"data\":{}}]}}");
        CmsActivityPreviewBaseFragment fragment = open("tools");
        server.putBody("/cms/poster", 200, "{\"data\":{\"content\":[{\"meta\":{\"code\":\"36013\"},\"data\":{\"data\":{"
                + "\"header\":{\"title\":\"常用工具\"},\"list\":[{\"title\":\"盘点\"}]}}}]}}");

        fragment.loadData(false);
        for (int i = 0; i < 80 && !texts(fragment.recyclerView).contains("盘点"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(texts(fragment.recyclerView).containsAll(Arrays.asList("常用工具", "盘点")));
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void productsWhoseStyleNamesNoLayoutShowInOneColumn() throws Exception {
        server.putBody("/cms/poster", 200, "{\"data\":{\"content\":[{\"meta\":{\"code\":\"36052\"},\"data\":{"
                + "\"style\":{\"container\":{\"marginTop\":10}},\"data\":{\"proudcts\":[{\"skuTitle\":\"羊毛围巾\",\"skuId\":\"s1\"}]}}}]}}");
        CmsActivityPreviewBaseFragment fragment = open("picked");
        ShadowLooper.idleMainLooper();

        assertTrue(texts(fragment.recyclerView.getChildAt(0)).contains("羊毛围巾"));
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void aCountdownEndingAtNoonCountsTheHoursLeftTillNoon() throws Exception {
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 2);
        end.set(Calendar.HOUR_OF_DAY, 12);
        end.set(Calendar.MINUTE, 30);
        end.set(Calendar.SECOND, 0);
        String expire = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA).format(end.getTime());
        server.putBody("/cms/poster", 200, "{\"data\":{\"content\":[{\"meta\":{\"code\":\"20005\"},\"data\":{\"data\":{"
                + "\"item\":{\"text\":\"限时抢购\",\"expireTime\":\"" + expire + "\"}}}}]}}");
        CmsActivityPreviewBaseFragment fragment = open("sale");
        ShadowLooper.idleMainLooper();

        long hoursLeft = (end.getTimeInMillis() - System.currentTimeMillis()) / 3600000 % 24;
        TextView hours = fragment.recyclerView.getChildAt(0).findViewById(R.id.tv_hour);
        assertEquals(String.format(Locale.ROOT, "%02d", hoursLeft), hours.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void aTapOnAnEmptyCellOfTheToolsOpensNothing() throws Exception {
        Router.getInstance().register("com.quarinex.android.annotation.routes.KW$$KRoute$$module_mine");
        server.putBody("/cms/poster", 200, "{\"data\":{\"content\":[{\"meta\":{\"code\":\"36013\"},\"data\":{\"data\":{"
                + "\"header\":{\"title\":\"常用工具\"},\"list\":[{\"title\":\"盘点\",\"link\":\"empty?title=Stock\"}]}}}]}}");
        CmsActivityPreviewBaseFragment fragment = open("tools");
        ShadowLooper.idleMainLooper();

        ViewGroup cells = fragment.recyclerView.getChildAt(0).findViewById(R.id.usermeungv);
        cells.getChildAt(1).performClick();
        assertNull(shadowOf(fragment.getActivity()).getNextStartedActivity());
        cells.getChildAt(0).performClick();
        assertEquals("empty?title=Stock", shadowOf(fragment.getActivity()).getNextStartedActivity().getStringExtra("UkFXX1BBVEg"));
    }

    @Test
    public void aCouponModuleGetsItsCouponsBesideOneWithoutData() throws Exception {
        server.putBody("/cms/poster", 200, "{\"data\":{\"content\":[{\"meta\":{\"code\":\"31212\"},\"data\":{}},"
                + "{\"meta\":{\"code\":\"31212\"},\"data\":{\"data\":{\"list\":[{\"batchId\":\"b1\"}]}}}]}}");
        server.putBody("/cms/couponItems", 200, "{\"data\":{\"b1\":{\"coupon_name\":\"满100减10\",\"coupon_amt\":1000}}}");
        CmsActivityPreviewBaseFragment fragment = open("coupons");
        ShadowLooper.idleMainLooper();

        assertNotNull(find(fragment.recyclerView, "满100减10"));
    }

    /** Opens the page of src as the app does: its address, the route named by its cmd. */
    private CmsActivityPreviewBaseFragment open(String src) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("https://m.shop.example/activity?src=" + src + "&cmd=s2cactivity").navigation(host);
        Intent started = shadowOf(host).getNextStartedActivity();

        CmsActivityPreviewActivity page = Robolectric.buildActivity(CmsActivityPreviewActivity.class, started)
                .setup().get();
        CmsActivityPreviewBaseFragment fragment = (CmsActivityPreviewBaseFragment) page.currentFragment;
        for (int i = 0; i < 400 && !fragment.loaded; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }

        return fragment;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
