/*
 * Wraps a Tencent COS client that is configured in the constructor, and lets callers cancel, pause
 * or resume its tasks by id. Ids arrive as strings and are parsed to int, and an id that fails to
 * parse, or the id 0, makes the operation return false without calling the client.
 */
package media;

import android.content.Context;

import com.tencent.cos.COSClient;
import com.tencent.cos.COSConfig;
import com.tencent.cos.common.COSEndPoint;
import com.tencent.cos.task.Task;

import java.util.List;

public class TaskController {

    public COSClient client;

    public TaskController(Context context, String appId) {
        COSConfig config = new COSConfig();
        // The client is fixed to COSEndPoint.COS_SH, with 30 * 1000 = 30000 for both timeouts, two
        // connections, two pool threads and three retries.
        config.setEndPoint(COSEndPoint.COS_SH);
        config.setConnectionTimeout(30 * 1000);// 连接超时
        config.setSocketTimeout(30 * 1000);// 超时时间
        config.setMaxConnectionsCount(2);// 最大连接数
        config.setThreadPoolSize(2);// 线程池大小
        config.setMaxRetryCount(3);// 重试次数

        // The last argument joins "kw_" with the package name, so its value differs from one
        // application to another.
        client = new COSClient(context, appId, config, "kw_" + context.getPackageName());
    }

    public void cancelAllTasks() {
        if (client != null) {
            List<Task> taskList = client.listTasks();
            if (taskList != null && !taskList.isEmpty()) {
                for (Task task : taskList) {
                    // Each task's id is read through its request handler's COS request, and it is
                    // the same int that cancelTask(String) gets after parsing.
                    int taskId = task.getRequestHandler().getCosRequest().getRequestId();
                    client.cancelTask(taskId);
                }
            }
        }
    }

    public boolean cancelTask(String taskIds) {
        // 0 doubles as the failure marker: parseInt throws NumberFormatException for "abc" or for
        // null, which is caught and printed and leaves 0, so "abc" and "0" both return false.
        int taskId = 0;
        try {
            taskId = Integer.parseInt(taskIds);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (taskId != 0 && client != null) {
            return client.cancelTask(taskId);
        }
        return false;
    }

    public boolean pauseTask(String taskIds) {
        int taskId = 0;
        try {
            taskId = Integer.parseInt(taskIds);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (taskId != 0 && client != null) {
            return client.pauseTask(taskId);
        }
        return false;
    }

    public boolean resumeTask(String taskIds) {
        int taskId = 0;
        try {
            taskId = Integer.parseInt(taskIds);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (taskId != 0 && client != null) {
            return client.resumeTask(taskId);
        }
        return false;
    }

}
