package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.quarinex.pos.R;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.view.SkuGroupLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import config.ApiPaths;
import standin.server.StandInServer;

/**
 * The goods specification picker ("posproductvariousspecification", opened by the sale for goods with specs): each
 * spec's values show as tags, a single value is picked at once, and the spec picked goes into the cart (an add lost
 * on the network closes the picker for the next goods). On a phone its title, the goods' name and barcode and its
 * confirm show.
 */
@RunWith(RobolectricTestRunner.class)
public class PosProductVariousSpecificationActivityTest extends PosScreenCase {

    @Test
    public void theSpecPickedFromItsTagsGoesIntoTheCart() throws Exception {
        server.put(path(ApiPaths.SPU_DETAIL), "{\"result\":{\"skuList\":["
                + "{\"skuId\":11,\"skuState\":1,\"erpCode\":\"E11\",\"barCode\":\"6911\",\"skusaleattr\":["
                + "{\"id\":1,\"name\":\"颜色\",\"attrdesc\":\"红\"},{\"id\":2,\"name\":\"尺码\",\"attrdesc\":\"L\"}]},"
                + "{\"skuId\":12,\"skuState\":1,\"erpCode\":\"E12\",\"barCode\":\"6912\",\"skusaleattr\":["
                + "{\"id\":1,\"name\":\"颜色\",\"attrdesc\":\"蓝\"},{\"id\":2,\"name\":\"尺码\",\"attrdesc\":\"L\"}]}]}}");
        QueryGoodsResponse.ResultBean.RecordsBean goods = new QueryGoodsResponse.ResultBean.RecordsBean();
        goods.setSpuId("SPU1");
        goods.setErpCode("G1");
        goods.setSkuName("T-shirt");
        PosProductVariousSpecificationActivity screen = open(goods);
        SkuGroupLayout specs = screen.ly_sku;
        waitFor(() -> specs.getChildCount() == 2);
        onPhone(screen);
        assertTitleShows(screen.tbl_title);
        assertTrue(shows(screen.tv_title) && shows(screen.tv_tm));
        assertEquals("确定", ((TextView) screen.findViewById(R.id.tv_ensure)).getText().toString());

        SkuGroupLayout.SkuTag blue = specs.tagGrid[0][1];
        assertEquals("蓝", blue.getTextView().getText().toString());
        assertNotNull(blue.getTextView().getParent());
        assertTrue(specs.tagGrid[1][0].getTextView().isSelected());
        blue.getTextView().performClick();
        assertEquals("编码：E12", screen.tv_bm.getText().toString());

        screen.findViewById(R.id.tv_ensure).performClick();
        StandInServer.Recorded added = waitFor(() -> server.takeRequest(path(ApiPaths.ADD_GOODS), 20));
        assertEquals("SPU1,12", added.param("skulist"));
        assertEquals("POS-1", added.param("posid"));
        assertEquals("U1", added.param("uid"));
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /** An add that fails on the network (not a refusal with a code) shows its message and closes for the next goods. */
    @Test
    public void anAddLostOnTheNetworkClosesForTheNextGoods() throws Exception {
        server.put(path(ApiPaths.SPU_DETAIL), "{\"result\":{\"skuList\":[{\"skuId\":11,\"skuState\":1,\"erpCode\":\"E11\","
                + "\"skusaleattr\":[{\"id\":1,\"name\":\"颜色\",\"attrdesc\":\"红\"}]}]}}")
                .putBody(path(ApiPaths.ADD_GOODS), 500, "");
        QueryGoodsResponse.ResultBean.RecordsBean goods = new QueryGoodsResponse.ResultBean.RecordsBean();
        goods.setSpuId("SPU1");
        goods.setErpCode("G1");
        PosProductVariousSpecificationActivity screen = open(goods);
        waitFor(() -> screen.ly_sku.getChildCount() == 1);

        screen.findViewById(R.id.tv_ensure).performClick();

        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(1, shadowOf(screen).getResultIntent().getIntExtra("index", 0));
    }

    /** The spec picker opened by its route for the goods (index 0, cashier POS-1, member U1). */
    private PosProductVariousSpecificationActivity open(QueryGoodsResponse.ResultBean.RecordsBean goods)
            throws Exception {
        Bundle extras = new Bundle();
        extras.putSerializable("products", goods);
        extras.putString("posid", "POS-1");
        extras.putString("uid", "U1");
        extras.putInt("index", 0);
        PosProductVariousSpecificationActivity screen = route(PosProductVariousSpecificationActivity.class,
                "posproductvariousspecification", extras);
        return screen;
    }
}
