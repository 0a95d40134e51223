package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.pos.R;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.view.SkuGroupLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import config.ApiPaths;
import standin.server.StandInServer;

/**
 * The suit's part picker ("posproductsuitvariousspecification", opened by the sale for a suit whose parts have
 * specs): the suit and its parts show as rows under the confirm, and confirming puts the suit into the cart with the
 * spec picked for its part and its fixed part.
 */
@RunWith(RobolectricTestRunner.class)
public class PosProductSuitVariousSpecificationActivityTest extends PosScreenCase {

    @Test
    public void theSpecPickedForThePartGoesIntoTheCartWithTheSuit() throws Exception {
        server.put(path(ApiPaths.SPU_DETAIL), "{\"result\":{\"skuList\":["
                + "{\"skuId\":11,\"skuState\":1,\"erpCode\":\"E11\",\"skusaleattr\":[{\"id\":1,\"name\":\"颜色\",\"attrdesc\":\"红\"}]},"
                + "{\"skuId\":12,\"skuState\":1,\"erpCode\":\"E12\",\"skusaleattr\":[{\"id\":1,\"name\":\"颜色\",\"attrdesc\":\"蓝\"}]}]}}");
        QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean shirt = new QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean();
        shirt.setRawSkuName("Shirt");
        shirt.setRawSpuId("SPU2");
        shirt.setBindSkuNum("1");
        QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean socks = new QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean();
        socks.setRawSkuName("Socks");
        socks.setRawSpuId("SPU3");
        socks.setRawSkuId(31);
        socks.setBindType(2);
        socks.setBatchNum(1);
        QueryGoodsResponse.ResultBean.RecordsBean suit = new QueryGoodsResponse.ResultBean.RecordsBean();
        suit.setSkuName("Set");
        suit.setErpCode("G1");
        suit.setSpuId("SPU1");
        suit.setSkuBindRef(new ArrayList<>(Arrays.asList(shirt, socks)));
        Bundle extras = new Bundle();
        extras.putSerializable("products", suit);
        extras.putString("posid", "POS-1");
        extras.putString("uid", "U1");
        PosProductSuitVariousSpecificationActivity screen = route(PosProductSuitVariousSpecificationActivity.class,
                "posproductsuitvariousspecification", extras);
        waitFor(() -> shirt.getSpuBean());

        RecyclerView rows = onPhone(screen).getRecyclerView();
        assertEquals(3, rows.getChildCount());
        assertTrue(shows(rows.getChildAt(2)));
        TextView submit = screen.findViewById(R.id.submit);
        assertEquals("确定", submit.getText().toString());
        View shirtRow = rows.getChildAt(1);
        ((SkuGroupLayout) shirtRow.findViewById(R.id.ly_sku)).tagGrid[0][1].getTextView().performClick();
        assertEquals("编码：E12", ((TextView) shirtRow.findViewById(R.id.tv_bm)).getText().toString());

        submit.performClick();
        StandInServer.Recorded added = waitFor(() -> server.takeRequest(path(ApiPaths.SHOP_CART_SKU), 20));
        assertEquals("SPU2,12|SPU3,31", added.param("skulist"));
        assertEquals("SPU1", added.param("spu"));
        assertEquals("POS-1", added.param("posid"));
    }
}
