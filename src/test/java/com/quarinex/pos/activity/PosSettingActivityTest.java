package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quarinex.pos.R;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.printer.ui.BluetoothBondListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.network2.RetrofitManager;
import config.ApiPaths;
import config.ConfigStore;
import okhttp3.HttpUrl;
import pos.util.PosSettingsHelper;
import standin.server.StandInServer;

/**
 * The POS settings screen ("possetting"): it offers the first store the employee may work at, each choice shows its
 * word, the printer settings open from their row, and saving (its button shows 保存) keeps that store with the member
 * and salesman switches chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class PosSettingActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start().reset().pointApp()
                .put(HttpUrl.get(ApiPaths.SYS_PARAMS).encodedPath(), "{\"result\":{}}")
                .put(HttpUrl.get(ApiPaths.SHOP_LIST_PATH).encodedPath(),
                        "{\"result\":{\"list\":[{\"storeid\":\"S01\",\"storename\":\"Main\"},{\"storeid\":\"S02\",\"storename\":\"East\"}]}}");
        RetrofitManager.setRetrofit(null);
        PosSettingsHelper.setPosSettingModel(new PosSettingModel());
    }

    @After
    public void tearDown() {
        PosSettingsHelper.setPosSettingModel(new PosSettingModel());
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void savingKeepsTheOfferedStoreAndTheSwitches() throws Exception {
        PosSettingActivity activity = Robolectric.buildActivity(PosSettingActivity.class).setup().get();
        TextView shop = activity.findViewById(R.id.shop);
        assertEquals("请选择门店", shop.getHint().toString());
        for (int i = 0; i < 50 && shop.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals("S01Main", shop.getText().toString());

        // Each choice names itself, and the printer settings' row has room and opens them.
        PosScreenCase.onPhone(activity);
        assertEquals("需要会员", ((TextView) activity.findViewById(R.id.member_on)).getText().toString());
        assertEquals("不需要会员", ((TextView) activity.findViewById(R.id.member_off)).getText().toString());
        assertEquals("需要营业员", ((TextView) activity.findViewById(R.id.sales_on)).getText().toString());
        assertEquals("不需要营业员", ((TextView) activity.findViewById(R.id.sales_off)).getText().toString());
        assertEquals("打印小票", ((TextView) activity.findViewById(R.id.print_on)).getText().toString());
        assertEquals("不打印小票", ((TextView) activity.findViewById(R.id.print_off)).getText().toString());
        assertEquals("询问是否打印", ((TextView) activity.findViewById(R.id.print_tips)).getText().toString());
        View printer = activity.findViewById(R.id.rl_ly);
        assertTrue(printer.getHeight() > 0 && PosScreenCase.shows(printer));
        printer.performClick();
        assertEquals(BluetoothBondListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.member_off).performClick();
        activity.findViewById(R.id.sales_off).performClick();
        assertEquals("保存", ((TextView) activity.findViewById(R.id.save)).getText().toString());
        activity.findViewById(R.id.save).performClick();

        PosSettingModel saved = PosSettingsHelper.getPosSettingModel();
        assertEquals("S01", saved.getDeptCode());
        assertEquals("Main", saved.getDeptName());
        assertEquals(1, saved.getIs_member());
        assertEquals(1, saved.getIs_sales());
        assertTrue(activity.isFinishing());
    }
}
