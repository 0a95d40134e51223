/*
 * Describes product search: the view supplies the keywords, and the presenter adds nothing to the
 * shared refresh presenter contract.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.material.model.ProductInfoModel;

public interface MaterialProductSearchContract {

    public interface View extends BaseRecyclerRefreshContact.View {
        String getKeyWords();
    }

    public interface Presenter extends BaseRecyclerRefreshContact.Presenter<ProductInfoModel> {
    }

}
