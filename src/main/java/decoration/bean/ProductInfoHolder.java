/*
 * Plain holder for one ProductInfo, read and written through the public field or its accessors.
 */
package decoration.bean;

import com.quarinex.decoration.editer.model.ProductInfo;

public class ProductInfoHolder {

    public ProductInfo info;

    public ProductInfo getInfo() {
        return info;
    }

    public void setInfo(ProductInfo info) {
        this.info = info;
    }
}
