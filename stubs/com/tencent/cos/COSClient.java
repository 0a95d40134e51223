// Stand-in for the Tencent COS v4 client (vendor SDK, not served): it keeps the list of its
// transfer tasks so that they can be listed, cancelled, paused and resumed by request id. It
// talks to no storage service.
package com.tencent.cos;

import android.content.Context;

import com.tencent.cos.task.Task;

import java.util.ArrayList;
import java.util.List;

public class COSClient {

    public final Context context;
    public final String appId;
    public final COSConfig config;
    public final String persistenceId;
    private final List<Task> tasks = new ArrayList<>();

    public COSClient(Context context, String appId, COSConfig config, String persistenceId) {
        this.context = context;
        this.appId = appId;
        this.config = config;
        this.persistenceId = persistenceId;
    }

    public synchronized List<Task> listTasks() {
        return new ArrayList<>(tasks);
    }

    public synchronized boolean cancelTask(int requestId) {
        Task task = find(requestId);
        return task != null && tasks.remove(task);
    }

    public synchronized boolean pauseTask(int requestId) {
        Task task = find(requestId);
        if (task == null) {
            return false;
        }
        task.paused = true;
        return true;
    }

    public synchronized boolean resumeTask(int requestId) {
        Task task = find(requestId);
        if (task == null || !task.paused) {
            return false;
        }
        task.paused = false;
        return true;
    }

    private Task find(int requestId) {
        for (Task task : tasks) {
            if (task.getRequestHandler().getCosRequest().getRequestId() == requestId) {
                return task;
            }
        }
        return null;
    }
}
