/*
 * Ties an upload queue to a lifecycle owner. onCreate builds a DefaultUploadQueueManager over the
 * upload manager from FileUpDownloadApi and registers a listener on it. onDestroy releases the
 * queue and then unregisters that listener. The fields are public and also reachable through
 * chaining setters and getters.
 */
package com.quarinex.decoration.marketing.mvvm.request;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.upload.FileUpDownloadApi;

import upload2.DefaultUploadQueueManager;
import upload2.UploadQueueListener;
import upload2.UploadTask;
import upload2.UploadQueueManager;

public class UploadManager implements DefaultLifecycleObserver {


    public DefaultUploadQueueManager queueManager;
    public UploadQueueListener uploadObserver;


    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

        // Runs on every onCreate and overwrites any queue stored earlier through setQueueManager.
        queueManager = new DefaultUploadQueueManager(FileUpDownloadApi.getInstance().getUploadManager());

        // The default listener ignores every queue change. A listener set after onCreate is not
        // registered, but onDestroy removes whatever the field holds at that time.
        uploadObserver = new UploadQueueListener() {
            @Override
            public void onQueueChanged(UploadQueueManager queueManager, UploadTask uploadTask) {

            }
        };
        queueManager.addListener(uploadObserver);
    }


    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        queueManager.release();
        queueManager.removeListener(uploadObserver);
    }


    /**
     * Returns this so calls can be chained.
     */
    public UploadManager setQueueManager(DefaultUploadQueueManager queueManager) {
        this.queueManager = queueManager;
        return this;
    }


    public UploadManager setUploadObserver(UploadQueueListener uploadObserver) {
        this.uploadObserver = uploadObserver;
        return this;
    }

    public DefaultUploadQueueManager getQueueManager() {
        return queueManager;
    }

    public UploadQueueListener getUploadObserver() {
        return uploadObserver;
    }
}
