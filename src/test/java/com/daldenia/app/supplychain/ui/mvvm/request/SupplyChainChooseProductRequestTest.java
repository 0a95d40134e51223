package com.daldenia.app.supplychain.ui.mvvm.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daldenia.app.supplychain.model.SupplyChainProductBrandOrCategory;
import com.daldenia.app.supplychain.model.SupplyChainSupplierInfo;
import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainChooseProductViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import api.SupplyChainUrls;
import app.network2.RetrofitManager;
import config.ConfigStore;
import okhttp3.HttpUrl;
import standin.server.StandInServer;

/**
 * The product filter of the choose-product page: the brands ticked name the filter and go with the next
 * product request of the chosen supplier; a reset clears them.
 */
@RunWith(RobolectricTestRunner.class)
public class SupplyChainChooseProductRequestTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
    }

    @After
    public void tearDown() {
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    @Test
    public void tickedBrandsGoWithTheProductRequestUntilReset() throws Exception {
        SupplyChainChooseProductViewModel vm = new SupplyChainChooseProductViewModel();
        // The page's layout observes the titles; that is what keeps the filter's derived values current.
        vm.getSelectedBrandListTitle().observeForever(title -> { });
        vm.getHasSelectedFilter().observeForever(selected -> { });
        SupplyChainProductBrandOrCategory rice = new SupplyChainProductBrandOrCategory("B1", "青禾", 0, 2);
        SupplyChainProductBrandOrCategory oil = new SupplyChainProductBrandOrCategory("B2", "远山", 0, 2);
        vm.getBrandList().setValue(new ArrayList<>(Arrays.asList(rice, oil)));
        SupplyChainSupplierInfo supplier = new SupplyChainSupplierInfo();
        supplier.setTenantId("T1");
        vm.getSelectedSupplierInfo().setValue(supplier);

        vm.getRequest().toggleBrand(rice);
        vm.getBrandList().setValue(vm.getBrandList().getValue());
        assertEquals("青禾", vm.getSelectedBrandListTitle().getValue());
        assertTrue(vm.getHasSelectedFilter().getValue());

        String path = HttpUrl.get(SupplyChainUrls.URL_GET_GOODS_INFO).encodedPath();
        vm.getRequest().loadProducts(2);
        StandInServer.Recorded query = null;
        for (int i = 0; i < 50 && query == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            query = server.takeRequest(path, 100);
        }
        assertNotNull(query);
        assertTrue(query.body, query.body.contains("\"pageIndex\":2"));
        assertTrue(query.body, query.body.contains("\"platformId\":\"T1\""));
        assertTrue(query.body, query.body.contains("\"skuBrandIdOffLine\":\"B1\""));

        vm.getRequest().reset();
        assertEquals("品牌", vm.getSelectedBrandListTitle().getValue());
        assertFalse(vm.getHasSelectedFilter().getValue());
    }
}
