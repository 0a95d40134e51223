/*
 * Holds the InviteData being edited, taken from the bundle's invite_data parcelable or left as a
 * new empty instance, and shows it on the view. commit publishes the current data in a
 * SaveInviteDataEvent on the event bus, then closes the activity.
 */
package com.quarinex.decoration.marketing.presenter;

import android.os.Bundle;

import app.event.EventBusHelper;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.decoration.marketing.event.SaveInviteDataEvent;
import com.quarinex.decoration.marketing.model.InviteData;

public class InviteDataPresenter extends BSBasePresenterImpl<InviteDataContract.View>
        implements InviteDataContract.Presenter {


    public InviteData recommendData = new InviteData();

    public void setBundle(Bundle bundle) {
        if (null != bundle && bundle.containsKey("invite_data") && bundle.getParcelable("invite_data") != null) {
            recommendData = bundle.getParcelable("invite_data");
        }
        // Runs even when the bundle held no data, so the view shows the default instance; a view
        // must be attached.
        getView().update(recommendData);
    }


    public InviteData getRecommendData() {
        return recommendData;
    }

    public void setRecommendData(InviteData recommendData) {
        this.recommendData = recommendData;
    }

    @Override
    public void commit() {
        SaveInviteDataEvent event = new SaveInviteDataEvent();
        event.setRecommendData(recommendData);
        EventBusHelper.post(event);
        getView().finishActivity();
    }
}
