/*
 * Plain holder pairing one ProductInfo with a list of ProductInfo entries.
 */
package decoration.bean;

import com.quarinex.decoration.editer.model.ProductInfo;

import java.util.List;

public class ProductSelection {

    public ProductInfo info;

    public List<ProductInfo> productList;

    public ProductInfo getInfo() {
        return info;
    }

    /**
     * getList and setList work on productList; the list is handed over as is, so the caller and
     * the holder share it.
     */
    public List<ProductInfo> getList() {
        return productList;
    }

    public void setInfo(ProductInfo info) {
        this.info = info;
    }

    public void setList(List<ProductInfo> productList) {
        this.productList = productList;
    }
}
