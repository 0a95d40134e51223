package app.share.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quarinex.component.function.kibana.KWKibanaException;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.WWMediaLink;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.net.AuthAccount;
import app.net.KidInternal;
import app.share.ShareConfig;
import app.share.ShareListener;
import config.ConfigStore;
import tracking.KibanaLogger;

/**
 * A link shared to WeWork reaches the WeWork app (its stand-in) with the title and link given, signed
 * with the corp settings of the settings store, and the dialog's listener hears of the success.
 */
@RunWith(RobolectricTestRunner.class)
public class WeWorkImageLinkShareTest {

    @After
    public void tearDown() {
        KidInternal.getInstance().authAccount = null;
        KidInternal.getInstance().kibanaer = null;
        WWAPIFactory.lastMessage = null;
    }

    @Test
    public void linkReachesWeWorkWithTitleAndLink() throws Exception {
        ConfigStore.putString("third_weWorkCorpId", "corp-1");
        ConfigStore.putString("third_weWorkAgentId", "agent-2");
        ConfigStore.putString("third_weWorkSchema", "wwauth-3");
        KidInternal.getInstance().authAccount = (AuthAccount) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{AuthAccount.class}, (p, m, a) -> m.getName().equals("getPlatformNum") ? "88" : null);
        List<KWKibanaException> reports = new ArrayList<>();
        KidInternal.getInstance().kibanaer = (KibanaLogger) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{KibanaLogger.class}, (p, m, a) -> {
                    if (m.getName().equals("report") || m.getName().equals("onException")) reports.add((KWKibanaException) a[0]);
                    return null;
                });

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "share").commitNow();
        ShareEntity entity = new ShareEntity();
        entity.setTitle("Spring sale");
        entity.setLink("https://shop.example/sale?id=7");
        entity.setContent("Everything half price");
        ShareConfig config = new ShareConfig();
        config.setShareEntity(entity);
        final List<String> outcome = new ArrayList<>();
        ShareListener listener = new ShareListener() {
            @Override public void onShareSuccess(boolean needClose) { outcome.add("success"); }
            @Override public void onShareFail(boolean error) { outcome.add("fail"); }
            @Override public void onShareCancel() { outcome.add("cancel"); }
            @Override public void onShareDone() { outcome.add("done"); }
            @Override public void finishShare() { outcome.add("finish"); }
        };

        boolean started = new WeWorkImageLinkShare(null, null, null, null).share(fragment, config, "page", listener);
        for (int i = 0; i < 100 && outcome.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(started);
        assertEquals("[success]", outcome.toString());
        WWMediaLink sent = (WWMediaLink) WWAPIFactory.lastMessage;
        assertEquals("Spring sale", sent.title);
        assertEquals("https://shop.example/sale?id=7", sent.webpageUrl);
        assertEquals("Everything half price", sent.description);
        assertEquals("corp-1", sent.appId);
        assertEquals("agent-2", sent.agentId);
        assertEquals("wwauth-3", sent.schema);
        assertEquals(1, reports.size());
    }
}
