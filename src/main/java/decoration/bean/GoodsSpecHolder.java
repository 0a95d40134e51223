/*
 * Plain holder pairing one goods detail result with its spec list, exposed through public fields
 * or the getters and setters.
 */
package decoration.bean;

import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;

import java.util.ArrayList;

public class GoodsSpecHolder {

    public GoodsDetails.ResultBean goods;

    public ArrayList<SpecsProductInfo> specsList;

    public GoodsDetails.ResultBean getGoods() {
        return goods;
    }

    /**
     * getList and setList read and write specsList directly without copying, so the caller and the
     * holder share one list.
     */
    public ArrayList<SpecsProductInfo> getList() {
        return specsList;
    }

    public void setGoods(GoodsDetails.ResultBean goods) {
        this.goods = goods;
    }

    public void setList(ArrayList<SpecsProductInfo> specsList) {
        this.specsList = specsList;
    }
}
