package com.quarinex.tool.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.module_tool.R;
import com.quarinex.tool.adapter.LSB2BToolsAdapter;
import com.quarinex.tool.model.LSB2BToolsBaseModel;
import com.quarinex.tool.model.LSB2BToolsItemModel;
import com.quarinex.tool.model.LSB2BToolsMenuModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A menu row of the tools list: a row that once showed a group with no tools shows the tools of the group it is
 * bound to next.
 */
@RunWith(RobolectricTestRunner.class)
public class LSB2BToolsMenuLayoutTest {

    @Test
    public void aRowReusedAfterAnEmptyGroupShowsTheNextGroupsTools() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        LSB2BToolsAdapter adapter = new LSB2BToolsAdapter(host);
        list.setAdapter(adapter);
        host.setContentView(list);

        adapter.replaceItems(Collections.singletonList(menu("失效工具")));
        layout(list);
        adapter.replaceItems(Collections.singletonList(menu("门店管理", "库存盘点", "收银台")));
        layout(list);

        View row = list.getChildAt(0);
        TextView title = row.findViewById(R.id.title);
        assertNotNull(title);
        assertTrue(title.isShown());
        assertTrue(((LSB2BToolsMenuLayout) row).menuLayout.isShown());
        assertTrue(((LSB2BToolsMenuLayout) row).menuLayout.getChildCount() > 0);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    private static LSB2BToolsItemModel menu(String title, String... names) {
        List<LSB2BToolsBaseModel> tools = new ArrayList<>();
        for (String name : names) {
            LSB2BToolsBaseModel tool = new LSB2BToolsBaseModel();
            tool.setText(name);
            tool.setLocalImageRes(R.drawable.ls_empty_menu);
            tools.add(tool);
        }
        LSB2BToolsMenuModel menu = new LSB2BToolsMenuModel();
        menu.setTitle(title);
        menu.setItems(tools);
        return menu;
    }
}
