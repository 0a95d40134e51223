package com.quarinex.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.InterceptorCallback;
import com.quarinex.router.facade.service.DegradeService;
import com.quarinex.router.facade.template.ICmdValueRoot;
import com.quarinex.router.facade.template.IInterceptor;
import com.quarinex.router.facade.template.IRouteRoot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import navigation.RouteBuilder;
import routing.CmdValue;

/**
 * The router as AppBootstrap builds it: tables registered by class name, interceptors in order,
 * a degrade service for lost paths. The targets are test-only screens.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    public static class PageActivity extends Activity {
    }

    public static class CmdActivity extends Activity {
    }

    public static class PageFragment extends Fragment {
    }

    /** A route table in the form of the generated ones. */
    public static class Table implements IRouteRoot, CmdValue {
        private Map<String, Class> routes;

        @Override
        public void loadInto() {
            if (routes == null) routes = new HashMap<>();
            routes.put("page", PageActivity.class);
            routes.put("pagefragment", PageFragment.class);
            routes.put("stopped", PageActivity.class);
        }

        @Override
        public Class kwFindValueByCmd(String cmd) {
            return routes.get(cmd);
        }
    }

    public static class Commands implements CmdValue {
        @Override
        public Class<?> kwFindValueByCmd(String cmd) {
            return "paycmd".equals(cmd) ? CmdActivity.class : null;
        }
    }

    /** A command-value table in the form of the generated one. */
    public static class CommandsRoot implements ICmdValueRoot {
        @Override
        public void loadInto(List<Class<? extends CmdValue>> list) {
            list.add(Commands.class);
        }
    }

    private final List<String> lost = new ArrayList<>();
    private final List<String> intercepted = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        new KWRouter.Builder()
                .setApplication(ApplicationProvider.getApplicationContext())
                .setAutoRegister(false)
                .kwAddTables(Table.class.getName(), CommandsRoot.class.getName(), "com.example.NotInTheBuild")
                .setDegradeService(new DegradeService() {
                    @Override
                    public void onLost(Context context, Postcard postcard) {
                        lost.add(postcard.getPath());
                    }

                    @Override
                    public void init(Context context) {
                    }
                })
                .kwAddInterceptor(recorder("first"))
                .kwAddInterceptor(new IInterceptor() {
                    @Override
                    public void process(Context context, Postcard postcard, InterceptorCallback callback) {
                        intercepted.add("second");
                        if ("stopped".equals(postcard.getDestinationKey())) {
                            callback.onInterrupt(null);
                        } else {
                            callback.onContinue(postcard);
                        }
                    }
                })
                .kwAddInterceptor(recorder("third"))
                .build();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private IInterceptor recorder(String name) {
        return (context, postcard, callback) -> {
            intercepted.add(name);
            callback.onContinue(postcard);
        };
    }

    @Test
    public void pathOpensItsActivityWithTheExtras() {
        Router.getInstance().build("page").withString("title", "Stock").withInt("count", 3)
                .navigation(activity, 7);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PageActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("Stock", started.intent.getStringExtra("title"));
        assertEquals(3, started.intent.getIntExtra("count", 0));
        assertEquals(7, started.requestCode);
        assertEquals(List.of("first", "second", "third"), intercepted);
    }

    @Test
    public void urlWithCmdAndQueryOpensTheSameActivity() {
        RouteBuilder.create("https://app.shop.example/m/download").setCmd("page")
                .putParam("billNumber", "B 42").navigate(activity);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("B 42", started.getStringExtra("billNumber"));
        assertEquals("page", started.getStringExtra("cmd"));
    }

    @Test
    public void interceptorThatStopsTheRouteStopsIt() {
        Object result = Router.getInstance().build("stopped").navigation(activity);

        assertNull(result);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(List.of("first", "second"), intercepted);
    }

    @Test
    public void unknownPathReachesTheDegradeService() {
        Object result = Router.getInstance().build("https://app.shop.example/m/help?id=1").navigation(activity);
        boolean opened = Router.getInstance().kwOpenRouter(activity, "nosuchpage");

        assertNull(result);
        assertTrue(opened);
        assertEquals(List.of("https://app.shop.example/m/help?id=1", "nosuchpage"), lost);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void fragmentPathReturnsTheFragmentWithItsArguments() {
        Object fragment = Router.getInstance().build("pagefragment").withString("tab", "all").skip()
                .navigation(activity);

        assertTrue(fragment instanceof PageFragment);
        assertEquals("all", ((Fragment) fragment).getArguments().getString("tab"));
        assertTrue(intercepted.isEmpty());
    }

    @Test
    public void cmdResolvesThroughACommandTable() {
        Router.getInstance().build("paycmd?orderId=9").navigation(activity);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CmdActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("9", started.getStringExtra("orderId"));
        assertEquals("paycmd?orderId=9", started.getStringExtra("UkFXX1BBVEg"));
        assertSame(CmdActivity.class, Router.getInstance().findClass("paycmd"));
    }
}
