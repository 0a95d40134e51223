/*
 * Owns a screen's upload queue for the length of the screen's lifecycle. onCreate builds a queue
 * manager on the shared upload manager from FileUpDownloadApi and registers a queue listener.
 * onDestroy cancels every queued upload and unregisters that listener. Anything that calls
 * getQueueManager must run after onCreate, since the field is null before then. The other
 * lifecycle callbacks only pass through to the interface defaults.
 */
package com.daldenia.app.xiaotongren.mvvm.request;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.upload.FileUpDownloadApi;

import upload2.DefaultUploadQueueManager;
import upload2.UploadQueueListener;
import upload2.UploadQueueManager;
import upload2.UploadTask;

public class UploadManager implements DefaultLifecycleObserver {

    public UploadQueueListener uploadObserver;
    public DefaultUploadQueueManager queueManager;

    public UploadManager() {
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner lifecycleOwner) {
        this.queueManager = new DefaultUploadQueueManager(FileUpDownloadApi.getInstance().getUploadManager());
        // The listener ignores queue changes. It is kept in a field so onDestroy can remove the
        // same instance.
        this.uploadObserver = new UploadQueueListener() {
            @Override
            public void onQueueChanged(UploadQueueManager uploadQueueManager, UploadTask uploadTask) {

            }
        };

        this.queueManager.addListener(this.uploadObserver);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
        // Uploads are cancelled before the listener is removed. This assumes onCreate ran, since
        // queueManager is null otherwise.
        this.queueManager.cancelAll();
        this.queueManager.removeListener(this.uploadObserver);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onStart(lifecycleOwner);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onResume(lifecycleOwner);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onPause(lifecycleOwner);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onStop(lifecycleOwner);
    }

    public DefaultUploadQueueManager getQueueManager() {
        return this.queueManager;
    }

    public UploadQueueListener getUploadObserver() {
        return this.uploadObserver;
    }

    /**
     * Returns this so calls can be chained. A queue set here is replaced when onCreate runs.
     */
    public UploadManager setQueueManager(DefaultUploadQueueManager defaultUploadQueueManager) {
        this.queueManager = defaultUploadQueueManager;
        return this;
    }

    public UploadManager setUploadObserver(UploadQueueListener uploadQueueListener) {
        this.uploadObserver = uploadQueueListener;
        return this;
    }
}
