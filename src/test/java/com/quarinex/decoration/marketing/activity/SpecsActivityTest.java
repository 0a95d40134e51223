package com.quarinex.decoration.marketing.activity;

import static com.quarinex.decoration.marketing.activity.AddRuleActivityTest.showsWord;
import static com.quarinex.decoration.marketing.activity.AddRuleActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The specs of a temai's goods ("specschoice", opened as the temai opens it with the specs it has): at phone size
 * 选择商品, 重新选择 and 确定 show their words, the specs list has the room between them, and 重新选择 opens the goods picker.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecsActivityTest {

    @Test
    public void theSpecsShowWithRoomAndReselectOpensThePicker() {
        ArrayList<SpecsProductInfo> specs = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            SpecsProductInfo spec = new SpecsProductInfo();
            spec.setSkuId("sku-" + i);
            spec.setSkuName("Green tea " + i);
            specs.add(spec);
        }
        Activity temai = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("specschoice").withSerializable("list", specs).withString("tooltype", "temai").navigation(temai, 100);
        SpecsActivity screen = started(SpecsActivity.class, temai);

        showsWord(screen, R.id.choice, "选择商品");
        showsWord(screen, R.id.reset, "重新选择");
        showsWord(screen, R.id.commit, "确定");
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertTrue(list.getHeight() > 0);
        assertTrue(list.getChildCount() > 1);
        assertTrue(list.getChildAt(0).getHeight() < list.getHeight());

        screen.findViewById(R.id.reset).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(MarketingChooseProductActivity.class.getName(), picker.getComponent().getClassName());
    }
}
