package com.daldenia.component.lkui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.component.lkui.R;
import com.daldenia.component.lkui.dialog.AppUiDatePickerDialog;
import com.quarinex.common.dialog.simple.AppSimpleInputBottomDialog;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The UI component panel ("lkui_demo"): it lists the three demos, and each row opens its demo (the date picker,
 * the search bar, the add/subtract count); the search demo answers a search, the count demo counts and asks for
 * a number when its count is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUiDemoActivityTest {

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theRouteOpensThePanelAndEachRowItsDemo() {
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("lkui_demo").navigation(start);
        Intent routed = shadowOf(start).getNextStartedActivity();
        assertEquals(AppUiDemoActivity.class.getName(), routed.getComponent().getClassName());

        AppUiDemoActivity panel = open(AppUiDemoActivity.class, routed);
        RecyclerView list = panel.findViewById(R.id.rv_demo);
        assertEquals(3, list.getChildCount());
        assertEquals("日期选择组件", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppUiDatePickerDialog picker = (AppUiDatePickerDialog) panel.getSupportFragmentManager().getFragments().get(0);
        assertEquals("时间", ((TextView) picker.getView().findViewById(R.id.tv_title)).getText().toString());

        list.getChildAt(1).performClick();
        assertEquals(AppUiSearchDemoActivity.class.getName(), shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
        list.getChildAt(2).performClick();
        assertEquals(AppUiAddSubDemoActivity.class.getName(), shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theSearchDemoAnswersASearch() {
        AppUiSearchDemoActivity search = open(AppUiSearchDemoActivity.class, new Intent());
        EditText field = search.findViewById(R.id.et_search_str);
        assertEquals("请输入商品名称", field.getHint().toString());

        // At a phone's size the search button shows its word on the screen.
        TextView button = search.findViewById(R.id.tv_search);
        View shown = search.getWindow().getDecorView();
        shown.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        shown.layout(0, 0, 720, 1280);
        assertEquals("搜索", button.getText().toString());
        assertTrue(button.getGlobalVisibleRect(new Rect()));

        field.setText("milk");
        button.performClick();
        assertEquals("开始搜索", ShadowToast.getTextOfLatestToast());

        // With a word typed the clear icon shows its picture with room, and a tap on it empties the field.
        ImageView clear = search.findViewById(R.id.iv_clear);
        shown.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        shown.layout(0, 0, 720, 1280);
        assertTrue(clear.getDrawable() != null && clear.getGlobalVisibleRect(new Rect()) && clear.getHeight() > 0);
        clear.performClick();
        assertEquals("", field.getText().toString());
    }

    @Test
    public void theAddSubDemoCountsAndAsksForANumber() {
        AppUiAddSubDemoActivity addSub = open(AppUiAddSubDemoActivity.class, new Intent());
        TextView count = addSub.findViewById(R.id.tv_value);
        assertEquals("1", count.getText().toString());

        addSub.findViewById(R.id.iv_add).performClick();
        addSub.findViewById(R.id.iv_add).performClick();
        addSub.findViewById(R.id.iv_sub).performClick();
        assertEquals("2", count.getText().toString());

        count.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(addSub.getSupportFragmentManager().getFragments().get(0) instanceof AppSimpleInputBottomDialog);
    }
}
