package com.daldenia.app.supplychain.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainHomeViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.supplychain.cart.SupplyChainDataStore;

/**
 * The order placed: the success screen (route "supplyordersuccess") shows its title and asks the supply
 * chain home, whose view model the data store holds, to reload the cart and the orders.
 */
@RunWith(RobolectricTestRunner.class)
public class SupplyChainCreateOrderSuccessActivityTest {

    @After
    public void tearDown() {
        SupplyChainDataStore.getInstance().clear();
    }

    @Test
    public void theHomeIsAskedToReloadTheCartAndTheOrders() {
        SupplyChainHomeViewModel home = new SupplyChainHomeViewModel();
        SupplyChainDataStore.getInstance().setHomeViewModel(home);

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SupplyChainCreateOrderSuccessActivity.class);
        SupplyChainCreateOrderSuccessActivity screen =
                Robolectric.buildActivity(SupplyChainCreateOrderSuccessActivity.class, intent).setup().get();

        assertEquals("提交完成", screen.mPageViewModel.getTitle().get());
        assertEquals(Boolean.TRUE, home.getRefreshSelectProductCart().getValue());
        assertEquals(Boolean.TRUE, home.getRefreshOrder().getValue());
    }
}
