package app.supplychain.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.daldenia.app.supplychain.model.SupplyChainCartInfo;
import com.daldenia.app.supplychain.model.SupplyChainCartProductInfo;
import com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo;
import com.daldenia.app.supplychain.model.param.SupplyChainCartSupplierListParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cartdata.CartResult;

/**
 * The rules the supply cart rests on: how the server's cart is sorted into rows, and which goods a submit or
 * a tick sends.
 */
@RunWith(RobolectricTestRunner.class)
public class SupplyChainCartProcessorTest {

    private static SupplyChainCartProductInfo goods(String code, int state, int checked, int amount) {
        SupplyChainCartProductInfo goods = new SupplyChainCartProductInfo(code, "S" + code, null, null, null, null, null, null, null);
        goods.setGoodsState(state);
        goods.setCheckState(checked);
        goods.setAmount(amount);
        return goods;
    }

    @Test
    public void theCartIsSortedIntoNormalLostAndSoldOutRows() {
        SupplyChainCartProductInfo unbound = goods("G2", 0, 0, 1);
        SupplyChainCartProductInfo bound = goods("G1", 1, 1, 3);
        SupplyChainCartProductInfo soldOut = goods("G3", 2, 0, 2);
        SupplyChainCartSupplierInfo open = new SupplyChainCartSupplierInfo("C1", "青禾", "T1", 100.0,
                new ArrayList<>(Arrays.asList(bound, unbound, soldOut)));
        SupplyChainCartSupplierInfo noCredit = new SupplyChainCartSupplierInfo("C2", "远山", "T2", 0.0,
                new ArrayList<>(Arrays.asList(goods("G4", 1, 1, 5))));
        SupplyChainCartInfo cart = new SupplyChainCartInfo();
        cart.setSupplierList(Arrays.asList(open, noCredit));

        CartResult result = SupplyChainCartProcessor.INSTANCE.classifyCartInfo(cart, null);

        List<SupplyChainCartSupplierInfo> rows = cart.getCartSupplierProductList();
        assertEquals(4, rows.size());
        assertSame(open, rows.get(0));
        assertTrue(rows.get(1).getLoseEfficacyTitle());
        assertSame(noCredit, rows.get(2));
        assertTrue(rows.get(3).getSoldOut());
        assertEquals(Arrays.asList(soldOut), rows.get(3).getGoodsList());
        // The open supplier keeps its available goods, unbound ones first.
        assertEquals(Arrays.asList(unbound, bound), open.getGoodsList());
        assertEquals(Arrays.asList(noCredit, rows.get(3)), cart.getTotalLoseEfficacyList());
        assertEquals(Integer.valueOf(3), result.getCartProductCountMap().get("T1:G1:SG1"));
        assertEquals(Integer.valueOf(5), result.getCartProductCountMap().get("T2:G4:SG4"));
        assertEquals(4, result.getCartProductCountMap().size());
    }

    @Test
    public void aSupplierWithEveryGoodOnSaleTickedIsAllSelectedBesideItsSoldOutGood() {
        SupplyChainCartSupplierInfo open = new SupplyChainCartSupplierInfo("C1", "青禾", "T1", 100.0,
                new ArrayList<>(Arrays.asList(goods("G1", 1, 1, 3), goods("G2", 1, 1, 1), goods("G3", 2, 0, 2))));
        SupplyChainCartInfo cart = new SupplyChainCartInfo();
        cart.setSupplierList(Arrays.asList(open));

        SupplyChainCartProcessor.INSTANCE.classifyCartInfo(cart, null);

        assertTrue(open.getSelectAll());
        assertTrue(cart.getSelectAll());
    }

    @Test
    public void onlyTickedBoundGoodsAreSubmittedAndUnboundOnesAreTickedOnlyWhileEditing() {
        SupplyChainCartProductInfo ticked = goods("G1", 1, 1, 3);
        SupplyChainCartProductInfo unticked = goods("G2", 1, 0, 1);
        SupplyChainCartProductInfo unbound = goods("G3", 0, 0, 1);
        SupplyChainCartSupplierInfo supplier = new SupplyChainCartSupplierInfo("C1", "青禾", "T1", 100.0,
                new ArrayList<>(Arrays.asList(ticked, unticked, unbound)));
        SupplyChainCartSupplierInfo nothingTicked = new SupplyChainCartSupplierInfo("C2", "远山", "T2", 100.0,
                new ArrayList<>(Arrays.asList(goods("G4", 1, 0, 1))));

        SupplyChainCartSupplierListParam submit =
                SupplyChainCartProcessor.INSTANCE.toCheckedSupplierParams(Arrays.asList(supplier, nothingTicked));
        assertEquals(1, submit.getSupplierList().size());
        assertEquals(1, submit.getSupplierList().get(0).getGoodsList().size());
        assertEquals("G1", submit.getSupplierList().get(0).getGoodsList().get(0).getSupplierGoodsCode());

        Map<String, SupplyChainCartProductInfo> unboundTicks = new HashMap<>();
        SupplyChainCartInfo cart = new SupplyChainCartInfo();
        assertTrue(SupplyChainCartProcessor.INSTANCE.toggleProductSelection(false, cart, supplier, unbound, unboundTicks)
                .getSupplierList().isEmpty());
        assertTrue(unboundTicks.isEmpty());
        SupplyChainCartProcessor.INSTANCE.toggleProductSelection(true, cart, supplier, unbound, unboundTicks);
        assertSame(unbound, unboundTicks.get("T1:G3:SG3"));

        SupplyChainCartSupplierListParam tick =
                SupplyChainCartProcessor.INSTANCE.toggleProductSelection(false, cart, supplier, unticked, unboundTicks);
        assertEquals(Integer.valueOf(1), tick.getSupplierList().get(0).getGoodsList().get(0).getCheckState());
        // Every good of the supplier is now ticked, so the supplier reads as all selected.
        assertTrue(supplier.getSelectAll());
    }
}
