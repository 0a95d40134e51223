package com.quarinex.tool.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.module_tool.R;
import com.quarinex.tool.model.LSB2BToolsBaseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The tools grid of a menu row: bound again after its edit state changes, every tool shows in the edit state's cell,
 * with its choice mark.
 */
@RunWith(RobolectricTestRunner.class)
public class LSB2BToolsCustomMenuLayoutTest {

    @Test
    public void aGridBoundForEditingAfterBrowsingShowsTheChoiceMarks() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LSB2BToolsCustomMenuLayout grid = new LSB2BToolsCustomMenuLayout(host);
        grid.bindItems(tools(), 0);

        grid.setEditState(true);
        grid.bindItems(tools(), 0);

        assertEquals(4, grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertNotNull(grid.getChildAt(i).findViewById(R.id.select_icon));
        }
    }

    private static List<LSB2BToolsBaseModel> tools() {
        List<LSB2BToolsBaseModel> tools = new ArrayList<>();
        for (String name : new String[]{"库存盘点", "收银台", "调拨入库", "会员"}) {
            LSB2BToolsBaseModel tool = new LSB2BToolsBaseModel();
            tool.setText(name);
            tool.setLocalImageRes(R.drawable.ls_empty_menu);
            tools.add(tool);
        }
        return tools;
    }
}
