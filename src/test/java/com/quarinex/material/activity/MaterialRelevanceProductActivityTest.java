package com.quarinex.material.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.quarinex.material.R;
import com.quarinex.material.model.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/**
 * The products a material is linked to, opened as MaterialApi.openRelevanceProducts opens it: a
 * header row, then each product with its name and its price in yuan.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialRelevanceProductActivityTest {

    @Test
    public void theProductsHandedInAreListedUnderTheHeaderWithTheirNameAndPrice() {
        ArrayList<Product> products = new ArrayList<>();
        Product first = new Product();
        first.goods_name = "Bottle";
        first.goods_price = "1250";
        products.add(first);
        Product second = new Product();
        second.goods_name = "Stroller";
        second.goods_price = "99900";
        products.add(second);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MaterialRelevanceProductActivity.class)
                .putParcelableArrayListExtra("key_product_list", products);

        MaterialRelevanceProductActivity screen = Robolectric.buildActivity(MaterialRelevanceProductActivity.class, intent)
                .setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = screen.findViewById(R.id.rv_content);
        list.measure(0, 0);
        list.layout(0, 0, 720, 4000);

        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(2);
        assertEquals("Stroller", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("￥999.00", ((TextView) row.itemView.findViewById(R.id.tv_price)).getText().toString());
    }
}
