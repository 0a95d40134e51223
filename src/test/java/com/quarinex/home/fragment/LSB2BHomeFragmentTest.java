package com.quarinex.home.fragment;

import static org.junit.Assert.assertEquals;

import com.quarinex.template.CmsData;
import com.quarinex.template.model.Cms4Model20004;
import com.quarinex.template.model.CmsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The B2B store home: its page joins the top modules and the goods pool, the float module (20007) after the top
 * ones and the bottom module (20010) last.
 */
@RunWith(RobolectricTestRunner.class)
public class LSB2BHomeFragmentTest {

    private static CmsModel module(int id) {
        Cms4Model20004 model = new Cms4Model20004();
        model.setModuleId(id);
        return model;
    }

    private static CmsData page(CmsModel... modules) {
        CmsData data = new CmsData();
        data.setList(new ArrayList<>(Arrays.asList(modules)));
        return data;
    }

    @Test
    public void theTopPageBeforeThePoolKeepsTheBottomModuleLastAndOnce() {
        LSB2BHomeFragment home = new LSB2BHomeFragment();
        CmsModel banner = module(20004);
        CmsModel floating = module(20007);
        CmsModel bottom = module(20010);
        CmsModel goods = module(20005);
        CmsData top = page(banner, floating, bottom);
        home.extractSpecialModules(top);

        // The top page arrives first, then the pool, as they usually do.
        home.mergeModules(top, null, false);
        home.mergeModules(top, page(goods), true);

        List<CmsModel> shown = top.getList();
        assertEquals(Arrays.asList(banner, floating, goods, bottom), shown);
    }
}
