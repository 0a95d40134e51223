/*
 * Pairs a presenter that commits invitation data with a view that displays an InviteData value.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.marketing.model.InviteData;

public interface InviteDataContract {
    interface Presenter{
        void commit();
    }

    interface View extends BSBaseView {
        void update(InviteData data);
    }
}
