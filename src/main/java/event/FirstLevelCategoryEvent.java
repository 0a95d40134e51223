package event;

import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;

/**
 * Event posted on the event bus; carries the data its subscribers read.
 */
public class FirstLevelCategoryEvent {

    private GoodsCategoryTreeModel.ResultBean data;

    public GoodsCategoryTreeModel.ResultBean getData() {
        return data;
    }

    public void setData(GoodsCategoryTreeModel.ResultBean data) {
        this.data = data;
    }
}
