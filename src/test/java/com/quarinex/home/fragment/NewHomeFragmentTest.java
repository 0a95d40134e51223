package com.quarinex.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.home.R;
import com.quarinex.home.dialog.NewHomeSelectTimeDialog;
import com.quarinex.home.model.NewHomeAssembleCardModel;
import com.quarinex.home.model.NewHomeNoticeModel;
import com.quarinex.home.viewholder.NewHomeKPIViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.login.UserSession;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;
import typed.TypedModel;
import urls.ApiUrls;

/**
 * The task home tab ("taskhome", as the main screen shows it): it asks the server for the signed-in employee's
 * home page and shows the day and its words over the store, notice and task report cards.
 */
@RunWith(RobolectricTestRunner.class)
public class NewHomeFragmentTest {

    private StandInServer server;
    private ActivityController<? extends FragmentActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10001");
        login.setCode("E100");
        login.setToken("run-token");
        login.setPlatformNum("880001");
        UserSession.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // The fragment leaves the event bus with its activity.
            controller.pause().stop().destroy();
        }
        UserSession.getInstance().clearLoginInfo();
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void theHomePageShowsTheDayItsWordsAndItsCards() throws Exception {
        String path = HttpUrl.get(ApiUrls.NEW_HOME_URL).encodedPath();
        server.put(path, JSON.parse("{"
                + "\"banner\": {\"details\": \"Sell well today\"},"
                + "\"time\": {\"day\": \"16\", \"monthZH\": \"12月\", \"week\": \"星期三\"},"
                + "\"currentStore\": {\"storeCode\": \"S1\", \"storeName\": \"Sample Store\"},"
                + "\"notice\": [{\"text\": \"Stock count at six\", \"link\": \"cmd=notice\"}],"
                + "\"taskDay\": {\"image\": \"\", \"link\": \"cmd=taskreport\"}}"));

        FragmentActivity activity = (controller = Robolectric.buildActivity(FragmentActivity.class).setup()).get();
        NewHomeFragment fragment = new NewHomeFragment();
        // As a tab that is not the selected one: the page still loads, and no page-view event goes to the monitor
        // (whose queue would outlive this test).
        fragment.setUserVisibleHint(false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        StandInServer.Recorded request = null;
        long asked = System.currentTimeMillis() + 20000;
        while (request == null && System.currentTimeMillis() < asked) {
            shadowOf(Looper.getMainLooper()).idle();
            request = server.takeRequest(path, 50);
        }
        assertNotNull("the home page was not asked for", request);
        assertEquals("E100", request.param("employeCode"));
        assertEquals("880001", request.param("_platform_num"));

        RecyclerView cards = fragment.getView().findViewById(R.id.recycler_view);
        long end = System.currentTimeMillis() + 10000;
        while ((cards.getAdapter().getItemCount() < 3 || cards.getChildCount() < 3) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals("Sell well today", ((TextView) fragment.getView().findViewById(R.id.tv_words)).getText().toString());
        assertEquals("16", ((TextView) fragment.getView().findViewById(R.id.tv_day)).getText().toString());
        assertEquals(3, cards.getAdapter().getItemCount());
        assertEquals("Sample Store", ((TextView) cards.findViewById(R.id.tv_store)).getText().toString());
        assertNotNull("no notice card", cards.findViewById(R.id.notice_layout));
        assertNotNull("no task report card", cards.findViewById(R.id.iv_task_report));
    }

    @Test
    public void theKpiCardsTimeRowListsThePeriodsAndThePickedOneIsAskedFor() throws Exception {
        String salePath = HttpUrl.get(ApiUrls.SALE_MESSAGE_URL).encodedPath();
        server.put(HttpUrl.get(ApiUrls.NEW_HOME_URL).encodedPath(),
                JSON.parse("{\"currentStore\": {\"storeCode\": \"S1\", \"storeName\": \"Sample Store\"}}"));
        FragmentActivity activity = (controller = Robolectric.buildActivity(FragmentActivity.class).setup()).get();
        NewHomeFragment fragment = new NewHomeFragment();
        fragment.setUserVisibleHint(false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals(salePath)));

        // The KPI card as the card list makes it, less its board: UserKPIBoardLayout parses colours the code
        // hides (empty strings) and cannot load here.
        LayoutInflater inflater = LayoutInflater.from(activity).cloneInContext(activity);
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                return name.endsWith("UserKPIBoardLayout") ? new View(context) : null;
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return onCreateView(null, name, context, attrs);
            }
        });
        NewHomeKPIViewHolder card = new NewHomeKPIViewHolder(inflater.inflate(R.layout.newhome_card_kpi, null));
        // The card's tap targets have room and show what they open: the time row its period, the store row its
        // store with the arrow, the help row its picture, the details entry its word.
        card.itemView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        card.itemView.layout(0, 0, 720, card.itemView.getMeasuredHeight());
        assertTrue(card.timeLayout.getHeight() > 0 && card.timeText.getParent() == card.timeLayout);
        assertTrue(card.storeLayout.getHeight() > 0 && card.storeText.getParent() == card.storeLayout);
        assertTrue(card.arrowIcon.getParent() == card.storeLayout && card.arrowIcon.getDrawable() != null);
        assertTrue(card.helpLayout.getHeight() > 0);
        assertEquals("查看详情", ((TextView) card.detailsText).getText().toString());
        card.timeLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewHomeSelectTimeDialog dialog = (NewHomeSelectTimeDialog) activity.getSupportFragmentManager().findFragmentByTag("edit_dialog");
        RecyclerView periods = dialog.recyclerView;
        String[] names = {"今日", "昨日", "本月", "上月", "今年"};
        assertEquals(names.length, periods.getChildCount());
        assertTrue(periods.getHeight() > 0);
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) periods.getChildAt(i).findViewById(R.id.tv_text)).getText().toString());
        }
        TextView cancel = (TextView) ((ViewGroup) dialog.cancelView).getChildAt(0);
        assertEquals("取消", cancel.getText().toString());
        assertTrue(cancel.getHeight() > 0);

        // 本月: the fragment asks for the store's sale message of that period.
        periods.getChildAt(2).performClick();
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals(salePath)
                && "3".equals(r.param("searchType")) && "S1".equals(r.param("storeCode"))));
    }

    @Test
    public void aCardOfATypeNotYetListedJoinsTheListInItsPlace() throws Exception {
        server.put(HttpUrl.get(ApiUrls.NEW_HOME_URL).encodedPath(), JSON.parse("{"
                + "\"currentStore\": {\"storeCode\": \"S1\", \"storeName\": \"Sample Store\"},"
                + "\"taskDay\": {\"image\": \"\", \"link\": \"cmd=taskreport\"}}"));
        FragmentActivity activity = (controller = Robolectric.buildActivity(FragmentActivity.class).setup()).get();
        NewHomeFragment fragment = new NewHomeFragment();
        fragment.setUserVisibleHint(false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView cards = fragment.getView().findViewById(R.id.recycler_view);
        waitFor(() -> cards.getChildCount() == 2);

        NewHomeNoticeModel.NoticeBean text = new NewHomeNoticeModel.NoticeBean();
        text.setText("Stock count at six");
        NewHomeNoticeModel notice = new NewHomeNoticeModel();
        notice.setNotice(Collections.singletonList(text));
        SparseArray<TypedModel> added = new SparseArray<>();
        added.put(NewHomeAssembleCardModel.TYPE_NOTICE, notice);
        List<String> told = new ArrayList<>();
        fragment.cardAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                told.add("inserted " + start);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                told.add("changed " + start);
            }
        });
        // The notice card comes between the store and task report cards, and the list is told so; a second
        // notice takes its place.
        fragment.cardAdapter.updateModels(added);
        fragment.cardAdapter.updateModels(added);
        assertEquals(Arrays.asList("inserted 1", "changed 1"), told);
        waitFor(() -> cards.getChildCount() == 3);
        assertNotNull("no notice card", cards.getChildAt(1).findViewById(R.id.notice_layout));
    }

    @Test
    public void aTapOnShareOpensThePosterWithTheStoresKeyFromTheMainThread() throws Exception {
        server.put(HttpUrl.get(ApiUrls.NEW_HOME_URL).encodedPath(), JSON.parse("{"
                + "\"banner\": {\"shareInfo\": {\"shareCodeURL\": \"https://poster.example/p?s=1\"}},"
                + "\"currentStore\": {\"storeCode\": \"S1\", \"storeName\": \"Sample Store\"},"
                + "\"taskDay\": {\"image\": \"\", \"link\": \"cmd=taskreport\"}}"));
        server.put(HttpUrl.get(app.config3.ApiUrls.oneKeyUrl).encodedPath(), JSON.parse("{\"result\": \"K9\"}"));
        ActivityController<IntelligenceHomeFragmentTest.Host> host = Robolectric.buildActivity(IntelligenceHomeFragmentTest.Host.class).setup();
        controller = host;
        IntelligenceHomeFragmentTest.Host activity = host.get();
        NewHomeFragment fragment = new NewHomeFragment();
        fragment.setUserVisibleHint(false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView cards = fragment.getView().findViewById(R.id.recycler_view);
        waitFor(() -> cards.getChildCount() == 2);

        fragment.getView().findViewById(R.id.ll_share).performClick();
        waitFor(() -> activity.poster != null);
        assertTrue(activity.poster.getStringExtra("shareInfo").contains("https://poster.example/p?s=1&bsharekey=K9"));
        assertTrue("opened off the main thread", activity.posterOnMainThread);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
