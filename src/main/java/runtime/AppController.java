/*
 * Contract to release an app's resources and manage its IPC caller pid.
 */
package runtime;

/**
 *
 * @Description 应用控制器  */
public interface AppController  {
    /**
     * 释放资源
     */
    void release();

    void clearIpcPid();

    void setIPCInvokePid(int pid);
}
