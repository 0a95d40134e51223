package com.quarinex.tool.fragment;

import static com.quarinex.tool.fragment.LSToolHomeFragmentTest.findText;
import static com.quarinex.tool.fragment.LSToolHomeFragmentTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.module_tool.R;
import com.quarinex.router.Router;
import com.quarinex.tool.activity.LSSearchToolsActivity;
import com.quarinex.tool.model.LSB2BToolsBaseModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.util.ArrayList;

import app.network2.RetrofitManager;
import app.urls.ApiUrls;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The tools search ("lssearchtools"), opened as the tools tab opens it with the tab's tools: it shows the hot keys
 * the CMS publishes, two a row; the tools whose name holds the typed text are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class LSSearchToolsFragmentTest {

    private static final String HOT_KEYS = "tools_hot_keys.json";

    @Before
    public void setUp() throws Exception {
        StandInServer.start().reset().pointApp()
                .put(URI.create(String.format(ApiUrls.cjyPublishUrlFormat, HOT_KEYS)).getPath(),
                        "{\"hotKey\":[{\"name\":\"盘点\"},{\"name\":\"收银\"},{\"name\":\"调拨\"}]}");
        ConfigStore.putString("cms_searchHotKeys", HOT_KEYS);
        RetrofitManager.setRetrofit(null);
    }

    @After
    public void tearDown() {
        ConfigStore.remove("cms_searchHotKeys");
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void typedTextListsTheToolsThatHoldIt() throws Exception {
        ArrayList<LSB2BToolsBaseModel> menu = new ArrayList<>();
        menu.add(tool("库存盘点", "pdainventory"));
        menu.add(tool("收银台", "cashier"));
        menu.add(tool("盘点记录", "inventoryhistory"));
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Router.getInstance().build("lssearchtools").withParcelableArrayList("menuItems", menu).navigation(home);
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(LSSearchToolsActivity.class.getName(), intent.getComponent().getClassName());

        Activity search = Robolectric.buildActivity(LSSearchToolsActivity.class, intent).setup().get();
        settle();
        // The hot keys come in, two a row: the second row shows under the first.
        long end = System.currentTimeMillis() + 10000;
        while (findText(search.getWindow().getDecorView(), "盘点") == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertNotNull(findText(search.getWindow().getDecorView(), "盘点"));
        assertNotNull(findText(search.getWindow().getDecorView(), "调拨"));
        ((EditText) search.findViewById(R.id.edit_tool_keys_word)).setText("盘点");
        settle();

        assertNotNull(findText(search.getWindow().getDecorView(), "库存盘点"));
        assertNotNull(findText(search.getWindow().getDecorView(), "盘点记录"));
        assertNull(findText(search.getWindow().getDecorView(), "收银台"));
    }

    private static LSB2BToolsBaseModel tool(String text, String link) {
        LSB2BToolsBaseModel model = new LSB2BToolsBaseModel();
        model.setText(text);
        model.setLink(link);
        return model;
    }
}
