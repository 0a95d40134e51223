/*
 * Plain holder for a list of ShopInfo, stored and returned without copying.
 */
package decoration.bean;

import com.quarinex.decoration.editer.model.ShopInfo;

import java.util.ArrayList;

public class ShopListHolder {

    public ArrayList<ShopInfo> shopList;

    public ArrayList<ShopInfo> getShopList() {
        return shopList;
    }

    public void setShopList(ArrayList<ShopInfo> shopList) {
        this.shopList = shopList;
    }
}
