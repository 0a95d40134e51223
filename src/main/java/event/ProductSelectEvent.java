package event;

import com.quarinex.decoration.editer.model.ProductDetailResponse;

/**
 * Event posted on the event bus; carries the data its subscribers read.
 */
public class ProductSelectEvent {

    private ProductDetailResponse.ResultBean data;

    public ProductDetailResponse.ResultBean getData() {
        return data;
    }

    public void setData(ProductDetailResponse.ResultBean data) {
        this.data = data;
    }
}
