package money;

import static org.junit.Assert.assertEquals;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The price and picture rules of the CMS product modules.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceUtilsTest {

    @Test
    public void aPriceInCentsShowsInYuanWithASmallerSign() {
        SpannableString price = PriceUtils.priceSpan("1999");

        assertEquals("¥19.99", price.toString());
        RelativeSizeSpan[] spans = price.getSpans(0, price.length(), RelativeSizeSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, price.getSpanStart(spans[0]));
        assertEquals(1, price.getSpanEnd(spans[0]));
    }

    @Test
    public void aTextThatIsNoPriceShowsAsItIsAndNothingShowsNothing() {
        assertEquals("登录可见", PriceUtils.priceSpan("登录可见").toString());
        assertEquals(0, PriceUtils.priceSpan("登录可见").getSpans(0, 4, Object.class).length);
        assertEquals("", PriceUtils.priceSpan("").toString());
    }

    @Test
    public void aPictureIsAskedForAtItsSizeOrOnlyInItsFormat() {
        assertEquals("https://img.example/p.jpg?imageView2/2/w/600/h/600/format/webp/q/80",
                PriceUtils.buildImageUrl("https://img.example/p.jpg", 600, 600, 80));
        assertEquals("https://img.example/p.jpg?imageMogr2/format/webp/quality/80",
                PriceUtils.buildImageUrl("https://img.example/p.jpg", 0, 600, 80));
    }
}
