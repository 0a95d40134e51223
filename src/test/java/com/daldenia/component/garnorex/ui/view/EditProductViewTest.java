package com.daldenia.component.garnorex.ui.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

/**
 * The texts the picker's goods rows show: an activity's start time (server seconds or milliseconds), the price and
 * the commission earned, both given in fen.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProductViewTest {

    @Test
    public void startTimeReadsSecondsAndMillisecondsAlikeAndDropsWhatIsNoTime() {
        TimeZone before = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            assertEquals("11.15 06:13开始", EditProductView.formatStartTime("1700000000"));
            assertEquals("11.15 06:13开始", EditProductView.formatStartTime("1700000000000"));
            assertEquals("", EditProductView.formatStartTime(""));
            assertEquals("", EditProductView.formatStartTime("soon"));
        } finally {
            TimeZone.setDefault(before);
        }
    }

    @Test
    public void priceAndCommissionAreShownInYuan() {
        assertEquals("¥12.00", EditProductView.buildPriceText("1200").toString());
        assertEquals("赚 ¥1.50", EditProductView.buildProfitText("150").toString());
    }
}
