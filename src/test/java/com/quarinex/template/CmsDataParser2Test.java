package com.quarinex.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quarinex.template.model.Cms4Model20007;
import com.quarinex.template.model.Cms4Model20012;
import com.quarinex.template.model.CmsModel10001;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CmsDataParser2Test {

    private static final String PAGE = "{\"siteId\":\"998\",\"pageId\":\"23\",\"data\":{\"content\":["
            + "{\"meta\":{\"code\":\"20012\"},\"data\":{\"data\":{\"info\":{\"message\":\"满100减10\",\"link\":\"coupon\"}}}},"
            + "{\"meta\":{\"code\":\"10001\"},\"data\":{\"_id\":\"banner\",\"data\":{\"info\":[{\"image\":\"a.png\",\"link\":\"a\"}]}}},"
            + "{\"meta\":{\"code\":\"20007\"},\"data\":{\"setting\":{\"anchor\":\"tabs\"},"
            + "\"data\":{\"list\":[{\"text\":\"新品\",\"link\":\"new\"},{\"text\":\"热卖\",\"link\":\"hot\"}]}}},"
            + "{\"meta\":{\"code\":\"10001\"},\"data\":{\"data\":{\"info\":[]}}},"
            + "{\"meta\":{\"code\":\"99999\"},\"data\":{}}"
            + "]}}";

    @Test
    public void aTemplatePageGivesItsListItsFloatingModuleAndItsAnchors() {
        CmsData page = CmsDataParser2.parse(PAGE);

        // The message bar floats; the banner and the tabs make the list. The empty banner and the
        // unknown module are left out.
        assertEquals(1, page.getFloatButton().size());
        assertEquals("满100减10", ((Cms4Model20012) page.getFloatButton().get(0)).getData().getInfo().getMessage());
        assertEquals(2, page.getList().size());
        assertTrue(page.getList().get(0) instanceof CmsModel10001);
        Cms4Model20007 tabs = (Cms4Model20007) page.getList().get(1);
        assertEquals(20007, tabs.getViewType());
        assertEquals("热卖", tabs.getData().getList().get(1).getText());
        assertEquals(Integer.valueOf(1), page.getAnchors().get("tabs"));
        assertEquals(Integer.valueOf(0), page.getIdAnchors().get("banner"));
        assertNull(page.getFixedTab());
        assertEquals("998", page.getPageInfoEntity().getSiteId());
    }

    @Test
    public void aPictureModuleWithoutAStyleIsKeptWhole() {
        String page = "{\"data\":{\"content\":[{\"meta\":{\"code\":\"20001\"},\"data\":{\"data\":{\"list\":["
                + "{\"image\":\"a.png\",\"link\":\"a\"},{\"image\":\"b.png\",\"link\":\"b\"}]}}}]}}";

        assertEquals(1, CmsDataParser2.parse(page).getList().size());
        assertEquals(1, CmsDataParser2.parse(page, "100").getList().size());
    }

    @Test
    public void anActivityPageReadsTheActivityModelsOfTheSameCodes() {
        CmsData page = CmsDataParser2.parse(PAGE, "100");

        assertTrue(page.getFloatButton().get(0) instanceof com.quarinex.template.activity.model.Cms4Model20012);
        assertEquals(10020012, page.getFloatButton().get(0).getViewType());
    }
}
