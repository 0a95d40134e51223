package com.daldenia.app.pos.pandian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.daldenia.app.pos.pandian.eventbus.ExpiryBatchEvents;
import com.daldenia.app.pos.pandian.model.PosBaseInventoryBeans;
import com.daldenia.app.pos.pandian.model.PosProductDetailBean;
import com.quarinex.pandian.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Another batch of a counted good (route "pos_add_other_batch", opened with the good): a batch number is asked
 * for, the production date is picked on the date picker, and confirming hands the batch on with the date as
 * yyyyMMdd.
 */
@RunWith(RobolectricTestRunner.class)
public class PosAddOtherBatchActivityTest {

    private ExpiryBatchEvents received;

    @Subscribe
    public void onBatch(ExpiryBatchEvents event) {
        received = event;
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aBatchNeedsItsNumberAndTakesThePickedDate() {
        EventBus.getDefault().register(this);
        PosProductDetailBean good = new PosProductDetailBean();
        good.setBatchNumIs("1");
        good.setProductDateIs("1");
        good.setExpireDateIs("0");
        PosBaseInventoryBeans bean = new PosBaseInventoryBeans();
        ArrayList<PosProductDetailBean> details = new ArrayList<>();
        details.add(good);
        bean.setPosProductDetailBeans(details);
        Intent started = new Intent(RuntimeEnvironment.getApplication(), PosAddOtherBatchActivity.class)
                .putExtra("resultBean", bean);
        PosAddOtherBatchActivity screen = Robolectric.buildActivity(PosAddOtherBatchActivity.class, started).setup().get();

        assertEquals("确定", ((TextView) screen.findViewById(R.id.tv_ensure)).getText().toString());
        assertEquals("取消", ((TextView) screen.findViewById(R.id.tv_cancle)).getText().toString());
        screen.findViewById(R.id.tv_ensure).performClick();
        // The bound clicks take one click a frame: the next is heard once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写批次号", ShadowToast.getTextOfLatestToast());
        assertNull(received);

        ((EditText) screen.findViewById(R.id.et_batch)).setText("B-77");
        // The date fields are blank until picked: each says which date it asks for.
        assertEquals("请选择开始日期", String.valueOf(((TextView) screen.findViewById(R.id.et_begin_date)).getHint()));
        assertEquals("请选择结束日期", String.valueOf(((TextView) screen.findViewById(R.id.et_end_date)).getHint()));
        screen.findViewById(R.id.et_begin_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.pickerView.isShowing());
        assertEquals("完成", ((TextView) screen.findViewById(R.id.tv_finish)).getText().toString());
        screen.findViewById(R.id.tv_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        assertEquals(today, ((TextView) screen.findViewById(R.id.et_begin_date)).getText().toString());

        screen.findViewById(R.id.tv_ensure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(received);
        assertEquals("B-77", received.getProductDetail().getBatchNum());
        assertEquals(today.replace("/", ""), received.getProductDetail().getProductDate());
        assertEquals("", received.getProductDetail().getExpireDate());
        assertTrue(screen.isFinishing());
    }
}
