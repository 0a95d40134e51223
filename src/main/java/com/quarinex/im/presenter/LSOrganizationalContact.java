/*
 * Pairs an action that loads the organization list with a view that receives the resulting
 * LSOrganizationModel entries through updataDate.
 */
package com.quarinex.im.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.im.model.LSOrganizationModel;

import java.util.List;

public interface LSOrganizationalContact {
    public interface OrganizationalActions {
        void loadOrganizations();
    }
    public interface View extends BSBaseView {
        void updataDate(List<LSOrganizationModel> list);
    }
}
