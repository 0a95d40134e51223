package money;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Amounts in cents shown in yuan.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyUtilsTest {

    @Test
    public void anAmountWithTrailingZerosClearedKeepsItsCents() {
        assertEquals("12.34", MoneyUtils.formatCentsTrimmed(1234, true));
        assertEquals("12.3", MoneyUtils.formatCentsTrimmed(1230, true));
        assertEquals("12", MoneyUtils.formatCentsTrimmed(1200, true));
        assertEquals("12.30", MoneyUtils.formatCentsTrimmed(1230, false));
    }
}
