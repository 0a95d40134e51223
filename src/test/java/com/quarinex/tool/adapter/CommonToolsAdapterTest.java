package com.quarinex.tool.adapter;

import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.module_tool.R;
import com.quarinex.tool.model.LSB2BToolsBaseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of common tools: once editing ends, a tool shown while editing loses the editing frame.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonToolsAdapterTest {

    @Test
    public void aToolShownWhileEditingLosesTheEditFrameWhenEditingEnds() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<LSB2BToolsBaseModel> tools = new ArrayList<>();
        LSB2BToolsBaseModel tool = new LSB2BToolsBaseModel();
        tool.setText("库存盘点");
        tool.setLocalImageRes(R.drawable.ls_empty_menu);
        tools.add(tool);
        CommonToolsAdapter adapter = new CommonToolsAdapter(host, tools);
        adapter.setEditState(true);
        RecyclerView grid = new RecyclerView(host);
        grid.setLayoutManager(new GridLayoutManager(host, 4));
        grid.setAdapter(adapter);
        host.setContentView(grid);
        layout(grid);

        adapter.setEditState(false);
        adapter.notifyDataSetChanged();
        layout(grid);

        assertNull(grid.getChildAt(0).getBackground());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }
}
