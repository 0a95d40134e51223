package com.quarinex.basic.view.empty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quarinex.component.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StateLayoutTest {

    private static TextView shownMessage(StateLayout layout, View content) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child != content && child.getVisibility() == View.VISIBLE && child instanceof TextView) {
                return (TextView) child;
            }
        }
        return null;
    }

    @Test
    public void errorStateRetriesOnTapAndContentComesBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StateLayout layout = new StateLayout(activity);
        TextView content = new TextView(activity);
        layout.addView(content);
        activity.setContentView(layout);
        final int[] retries = {0};
        layout.setOnRetryClickListener(v -> retries[0]++);

        layout.showEmptyView();
        assertEquals(View.GONE, content.getVisibility());
        assertEquals("暂无数据", shownMessage(layout, content).getText().toString());

        layout.showErrorView();
        TextView error = shownMessage(layout, content);
        assertEquals("加载失败，点击重试", error.getText().toString());
        error.performClick();
        assertEquals(1, retries[0]);

        layout.showContentView();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertNull(shownMessage(layout, content));
    }

    @Test
    public void theGivenEmptyMessageIsShownOverTheDeclaredEmptyView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StateLayout layout = new StateLayout(activity);
        View declared = new View(activity);
        declared.setId(R.id.ll_empty);
        layout.addView(declared);
        layout.onFinishInflate();

        layout.showEmptyView("Nothing found");
        assertEquals(View.GONE, declared.getVisibility());
        assertEquals("Nothing found", shownMessage(layout, declared).getText().toString());
    }
}
