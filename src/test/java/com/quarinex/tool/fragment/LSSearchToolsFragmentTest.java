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

import java.util.ArrayList;

import app.network2.RetrofitManager;
import config.ConfigStore;
import standin.server.StandInServer;

/**
 * The tools search ("lssearchtools"), opened as the tools tab opens it with the tab's tools: the tools whose
 * name holds the typed text are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class LSSearchToolsFragmentTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
    }

    @After
    public void tearDown() {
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
