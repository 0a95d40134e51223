/*
 * Holds a live-data stream of received socket message entities that observers can watch.
 */
package com.quarinex.kidgroupchat.external;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.message.MessageEntity;

public class GoSocketViewModel extends ViewModel {

    public final MutableLiveData<MessageEntity> socketEvents = new MutableLiveData<>();

}
