package com.quarinex.material.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.material.R;
import com.quarinex.material.activity.TestActivity;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The poster background picker, shown by the material demo screen (route testActivity): it lists the
 * component's backgrounds the server gives, a tapped one is handed back at once and checked, confirming
 * closes it; with no backgrounds it says so and confirming asks to choose one.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialPosterBgDialogTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    private static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static MaterialPosterBgDialog open() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("testActivity").navigation(home);
        TestActivity demo = Robolectric.buildActivity(TestActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        demo.findViewById(R.id.poster_selected).performClick();
        demo.getSupportFragmentManager().executePendingTransactions();
        for (Fragment fragment : demo.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MaterialPosterBgDialog) {
                return (MaterialPosterBgDialog) fragment;
            }
        }
        return null;
    }

    private static void lay(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 600);
    }

    private static String poster(String id, String image) {
        return "{\"product_id\":\"" + id + "\",\"content_type\":30001,\"content\":\"{\\\"image\\\":{\\\"image\\\":\\\""
                + image + "\\\",\\\"width\\\":750,\\\"height\\\":1334}}\"}";
    }

    @Test
    public void theComponentsBackgroundsAreListedAndATappedOneIsHandedBack() throws Exception {
        server.put("/material/componentMaterial", "{\"materials\":[" + poster("b1", "https://cdn.example/1.jpg")
                + "," + poster("b2", "https://cdn.example/2.jpg") + "]}");
        MaterialPosterBgDialog dialog = open();
        RecyclerView list = dialog.recyclerView;
        idleUntil(() -> list.getAdapter() != null);
        assertEquals("componentId", server.takeRequest("/material/componentMaterial", 1000).param("component_id"));
        assertEquals(2, list.getAdapter().getItemCount());
        lay(list);

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, first.findViewById(R.id.iv_selected).getVisibility());
        first.performClick();
        assertTrue(ShadowLog.getLogsForTag("mylog").stream().anyMatch(l -> l.msg.endsWith("接受到的素材Id:  b1")));
        lay(list);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_selected).getVisibility());
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_selected).getHeight() > 0);
        // The close and confirm buttons show with room.
        View content = dialog.getView();
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        content.layout(0, 0, 720, content.getMeasuredHeight());
        assertTrue(content.findViewById(R.id.iv_close).getHeight() > 0 && content.findViewById(R.id.iv_close).getBackground() != null);
        assertTrue(content.findViewById(R.id.iv_confirm).getHeight() > 0 && content.findViewById(R.id.iv_confirm).getBackground() != null);

        dialog.getView().findViewById(R.id.iv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("mylog").stream().anyMatch(l -> l.msg.contains("onConfirm")));
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }

    @Test
    public void withNoBackgroundsItSaysSoAndConfirmingAsksToChooseOne() throws Exception {
        server.put("/material/componentMaterial", "{\"materials\":[]}");
        MaterialPosterBgDialog dialog = open();
        idleUntil(() -> "没有找到可以用的背景图片哦~".equals(dialog.emptyMessageView.getText().toString()));
        assertTrue(dialog.emptyMessageView.isShown());

        dialog.getView().findViewById(R.id.iv_confirm).performClick();
        assertEquals("请选择背景", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
    }
}
